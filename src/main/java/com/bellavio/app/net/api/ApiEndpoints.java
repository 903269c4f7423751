package com.bellavio.app.net.api;

import com.a.a.a.ab;
import com.a.a.a.f;
import com.bellavio.app.net.ApiClient;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppPrefs;
import com.bellavio.app.util.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Hashtable;

public class ApiEndpoints {

    public static void getUserInfo(String uid, String credential, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        ApiClient.post("/my/userinfo", params, handler, tag);
    }

    public static void getTopCategories(f handler, String tag) {
        ApiClient.post("gettopcates", new ab(), handler, tag);
    }

    public static void getSubCategories(int pcid, f handler, String tag) {
        ab params = new ab();
        params.b("parent_cid", String.valueOf(pcid));
        AppLog.log("getProductSubCate: " + pcid);
        ApiClient.post("getsubcates", params, handler, tag);
    }

    public static void getRecommends(f handler, String tag) {
        ApiClient.post("recommends", null, handler, tag);
    }

    public static void searchItems(String q, f handler, String tag) {
        ab params = new ab();
        params.b("cond", q);
        ApiClient.post("se", params, handler, tag);
    }

    public static void login(String account, String pwd, String platform, String pushtoken, f handler, String tag) {
        ab params = new ab();
        params.b("account", account);
        params.b("password", pwd);
        params.b("platform", platform);
        params.b("pushtoken", pushtoken);
        ApiClient.post("login", params, handler, tag);
    }

    public static void oauthLogin(String oauthtoken, String openid, String oauthchannel, String pushtoken,
                                   String nickname, String email, String avatarurl, String mobileno, String platform, f handler, String tag) {
        ab params = new ab();
        params.b("oauthtoken", oauthtoken);
        params.b("openid", openid);
        params.b("channel", oauthchannel);
        params.b("pushtoken", pushtoken);
        params.b("nickname", nickname);
        params.b("email", email);
        params.b("avatarurl", avatarurl);
        params.b("mobile", mobileno);
        params.b("platform", platform);
        ApiClient.post("/apis/oauthlogin", params, handler, tag);
    }

    public static void register(String account, String pwd, String authorcode, String mobileno,
                                String platform, String pushtoken, f handler, String tag) {
        ab params = new ab();
        params.b("account", account);
        params.b("username", pwd);
        params.b("password", authorcode);
        params.b("mobile", mobileno);
        params.b("platform", platform);
        params.b("pushtoken", pushtoken);
        params.b("install_referer", AppPrefs.getString2("APP_KEY_INSTALL_REFERER", ""));
        ApiClient.post("register", params, handler, tag);
    }

    public static void removeFavorite(String uid, String credential, int id, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("action", "delete");
        params.b("id", String.valueOf(id));
        ApiClient.post("opfav", params, handler, tag);
    }

    public static void addFavorite(String uid, String credential, String url, String title, String sellerNick, String price, String imageUrl, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("action", "add");
        params.b("url", url);
        params.b("title", title);
        params.b("seller_nick", sellerNick);
        params.b("price", price);
        params.b("image", imageUrl);
        ApiClient.post("opfav", params, handler, tag);
    }

    public static void checkFavorite(String uid, String credential, String url, String title, String sellerNick, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("url", url);
        params.b("title", title);
        params.b("seller_nick", sellerNick);
        ApiClient.post("isfav", params, handler, tag);
    }

    public static void searchAutoTips(String term, f handler, String tag) {
        ab params = new ab();
        params.b("q", term);
        ApiClient.post("autotips", params, handler, tag);
    }

    public static void getHotSales(f handler, String tag) {
        ab params = new ab();
        params.b("type", "keyword");
        ApiClient.post("hotsales", params, handler, tag);
    }

    public static void getAdvertActivities(f handler, String tag) {
        ApiClient.post("advertactivities", null, handler, tag);
    }

    public static void getSpecialTopic(int topicid, int pageSize, int page, f handler, String tag) {
        ab params = new ab();
        params.b("topicid", String.valueOf(topicid));
        params.b("pagesize", String.valueOf(pageSize));
        params.b("page", String.valueOf(page));
        ApiClient.post("getspecialtopic", params, handler, tag);
    }

    public static void checkItem(String uid, String credential, int postage, String note, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("id", String.valueOf(postage));
        params.b("note", note);
        ApiClient.post("/my/item_check", params, handler, tag);
    }

    public static void getMyItems(String uid, String credential, int page, int pageSize, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("page", String.valueOf(page));
        params.b("limit", String.valueOf(pageSize));
        ApiClient.post("/my/items", params, handler, tag);
    }

    public static void getItemDetail(String uid, String credential, int id, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("id", String.valueOf(id));
        ApiClient.post("/my/detail_item", params, handler, tag);
    }

    public static void changePassword(String uid, String credential, String oldPwd, String newPwd, f handler, String tag) {
        ab params = new ab();
        params.a("credential", credential);
        params.a("old_password", oldPwd);
        params.a("new_password", newPwd);
        ApiClient.post("/my/save_pwd", params, handler, tag);
    }

    public static void getAllAddresses(String uid, String credential, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        ApiClient.post("/my/all_address", params, handler, tag);
    }

    public static void setDefaultAddress(String uid, String credential, String addressId, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("id", addressId);
        ApiClient.post("/my/setDefaultAddress", params, handler, tag);
    }

    public static void deleteAddress(String uid, String credential, int addressid, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("id", String.valueOf(addressid));
        ApiClient.post("/my/delete_address", params, handler, tag);
    }

    public static void saveAddress(String uid, String credential, int id, String recipient,
                                   String country, String city, String street, String postcode, String telphone,
                                   f handler, String tag) {
        ab params = new ab();
        params.a("id", String.valueOf(id));
        params.a("credential", credential);
        params.a("recipient", recipient);
        params.a("country", country);
        params.a("city", city);
        params.a("street", street);
        params.a("postcode", postcode);
        params.a("telphone", telphone);
        ApiClient.post("/my/save_address", params, handler, tag);
    }

    public static void saveAddress(String uid, String credential, String recipient,
                                   String country, String city, String street, String postcode, String telphone,
                                   f handler, String tag) {
        ab params = new ab();
        params.a("credential", credential);
        params.a("recipient", recipient);
        params.a("country", country);
        params.a("city", city);
        params.a("street", street);
        params.a("postcode", postcode);
        params.a("telphone", telphone);
        ApiClient.post("/my/save_address", params, handler, tag);
    }

    public static void getCountryList(f handler, String tag) {
        ApiClient.post("/tool/countryList", null, handler, tag);
    }

    public static void getShippingMethods(String country, f handler, String tag) {
        ab params = new ab();
        params.b("country", country);
        ApiClient.post("/tool/getShippingMethodsByCountry", params, handler, tag);
    }

    public static void getBillings(String uid, String credential, int page, int pageSize, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("page", String.valueOf(page));
        params.b("limit", String.valueOf(pageSize));
        ApiClient.post("/my/billing", params, handler, tag);
    }

    public static void checkCoupon(String uid, String credential, String coupon, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("coupon", coupon);
        ApiClient.post("/my/check_coupon", params, handler, tag);
    }

    public static void getPoints(String uid, String credential, int page, int pageSize, int type, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("page", String.valueOf(page));
        params.b("limit", String.valueOf(pageSize));
        params.b("type", String.valueOf(type));
        ApiClient.post("/my/points", params, handler, tag);
    }

    public static void getCoupons(String uid, String credential, int page, int pageSize, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("page", String.valueOf(page));
        params.b("limit", String.valueOf(pageSize));
        ApiClient.post("/my/coupons", params, handler, tag);
    }

    public static void getPackages(String uid, String credential, int page, int pageSize, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("page", String.valueOf(page));
        params.b("limit", String.valueOf(pageSize));
        ApiClient.post("/my/packages", params, handler, tag);
    }

    public static void checkout(String userid, String credential, String itemsId, f handler, String tag) {
        ab params = new ab();
        params.a("credential", credential);
        params.a("id", itemsId);
        ApiClient.post("/cart/checkout", params, handler, tag);
    }

    public static void checkUpdate(f handler, String tag) {
        ab params = new ab();
        params.b("platform", "android");
        params.b("clientver", AppUtils.getVersionName());
        params.b("channel", AppUtils.getMetaData("bellavio_app_channel"));
        ApiClient.post("checkupdate", params, handler, tag);
    }

    public static void createPackage(String userid, String credential, int addressId, String itemIds, String shippingMethod, int flag, int points, String coupon, String note, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("addressId", String.valueOf(addressId));
        params.b("productsId", itemIds);
        params.b("shipping_method", shippingMethod);
        params.b("discount_type", String.valueOf(flag));
        params.b("point", String.valueOf(points));
        params.b("coupon", coupon);
        params.b("note", note);
        ApiClient.post("/my/dopackage", params, handler, tag);
    }

    public static void getPackageDetail(String userid, String credential, int packageId, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("id", String.valueOf(packageId));
        ApiClient.post("/my/detail_package", params, handler, tag);
    }

    public static void signPackage(String userid, String credential, int packageId, String score, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("id", String.valueOf(packageId));
        params.b("review", score);
        ApiClient.post("/my/sign_package", params, handler, tag);
    }

    public static void getCart(String userid, String credential, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        ApiClient.post("/cart/getItems", params, handler, tag);
    }

    public static void saveCart(Hashtable data, f handler, String tag) {
        ab params = new ab();
        params.b("credential", (String) data.get("credential"));
        params.b("id", (String) data.get("id"));
        params.b("sku_id", (String) data.get("sku_id"));
        params.b("sku_desc", (String) data.get("sku_desc"));
        params.b("num", (String) data.get("num"));
        params.b("img", (String) data.get("img"));
        params.b("price", (String) data.get("price"));
        params.b("note", (String) data.get("note"));
        ApiClient.post("/cart/save", params, handler, tag);
    }

    public static void deleteCartItem(String userid, String credential, String id, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("id", id);
        ApiClient.post("/cart/delete", params, handler, tag);
    }

    public static void getItemLogistics(String userid, String credential, String sellerNick, String itemId, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("seller_nick", sellerNick);
        params.b("tid", itemId);
        ApiClient.post("/my/itemLogistics", params, handler, tag);
    }

    public static void getMyItemsByStatus(String userid, String credential, int page, int pageSize, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("status", String.valueOf(13));
        params.b("page", String.valueOf(page));
        params.b("limit", String.valueOf(pageSize));
        ApiClient.post("/my/items", params, handler, tag);
    }

    public static void getItemsByStatus4(String userid, String credential, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("status", "4");
        ApiClient.post("/my/items", params, handler, tag);
    }

    public static void getShopItemList(String sellerNick, String id, int page, int pageSize, f handler, String tag) {
        ab params = new ab();
        params.b("seller_nick", sellerNick);
        params.b("sort", id);
        params.b("page", String.valueOf(page));
        params.b("limit", String.valueOf(pageSize));
        ApiClient.post("getShopItemList", params, handler, tag);
    }

    public static void checkAccount(String account, f handler, String tag) {
        ab params = new ab();
        params.b("account", account);
        ApiClient.post("check_account", params, handler, tag);
    }

    public static void getBaoyouPromotion(int category, int page, int pageSize, f handler, String tag) {
        ab params = new ab();
        params.b("tag", String.valueOf(category));
        params.b("page", String.valueOf(page));
        params.b("limit", String.valueOf(pageSize));
        ApiClient.post("/promotion/baoyou", params, handler, tag);
    }

    public static void forgetPassword(String account, String email, f handler, String tag) {
        ab params = new ab();
        params.b("account", account);
        params.b("nickname", email);
        ApiClient.post("/tool/forget_pwd", params, handler, tag);
    }

    public static void getSplashAdvert(f handler, String tag) {
        ApiClient.post("splashadvert", new ab(), handler, tag);
    }

    public static void getProductDetail(String url, f handler, String tag) {
        ab params = new ab();
        params.b("url", url);
        AppLog.log("getProductDetail url: " + url);
        ApiClient.post("item", params, handler, tag);
    }

    public static void bindPushToken(String uid, String credential, String pushtoken, String platform, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("pushtoken", pushtoken);
        params.b("platform", platform);
        ApiClient.post("/my/bindToken", params, handler, tag);
    }

    public static void addToCart(Hashtable data, f handler, String tag) {

        ab params = new ab();

        params.b("credential", (String) data.get("credential"));
        params.b("producturl", (String) data.get("producturl"));
        params.b("title", (String) data.get("title"));
        params.b("skudesc", (String) data.get("skudesc"));
        params.b("freight", (String) data.get("freight"));
        params.b("num", (String) data.get("num"));
        params.b("seller_nick", (String) data.get("seller_nick"));
        params.b("note", (String) data.get("note"));
        params.b("seller_type", (String) data.get("seller_type"));
        params.b("sku_id", (String) data.get("sku_id"));
        params.b("price", (String) data.get("price"));
        params.b("cid", (String) data.get("cid"));
        params.b("imgurl", (String) data.get("imgurl"));
        params.b("num_iid", (String) data.get("num_iid"));

        ApiClient.post("/cart/addtocart", params, handler, tag);
    }

    public static void getTaobaoItemHosts(f handler, String tag) {
        ApiClient.post("/apis/getTaobaoItemHostList", new ab(), handler, tag);
    }

    public static void uploadAvatar(String userid, String path, f handler, String tag) {
        ab params = new ab();
        params.b("credential", userid);
        try {
            params.a("avatar", new File(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ApiClient.post("/my/upload_avatar", params, handler, tag);
    }

    public static void getFavorites(String uid, String credential, int page, int pageSize, f handler, String tag) {
        ab params = new ab();
        params.b("credential", credential);
        params.b("page", String.valueOf(page));
        params.b("limit", String.valueOf(pageSize));
        ApiClient.post("/my/favs", params, handler, tag);
    }
}
