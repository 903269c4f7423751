/*
 * Wraps each server endpoint as a static method that packs its arguments into RequestParams and
 * passes them to ApiClient.post with the caller's handler and tag. Results arrive asynchronously
 * on the handler, and the same tag can later cancel the call. Paths that start with "/" go
 * straight under the host root, and other names get the /apis/ prefix that ApiClient adds. Integer
 * arguments are turned into strings with String.valueOf before they are added, and account calls
 * send the credential parameter.
 */
package com.bellavio.app.net.api;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.bellavio.app.net.ApiClient;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppPrefs;
import com.bellavio.app.util.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Hashtable;

public class ApiEndpoints {

    public static void getUserInfo(String uid, String credential, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        ApiClient.post("/my/userinfo", params, handler, tag);
    }

    public static void getTopCategories(ResponseHandlerInterface handler, String tag) {
        ApiClient.post("gettopcates", new RequestParams(), handler, tag);
    }

    /**
     * The parent id travels as text, e.g. 12 becomes "12" under parent_cid, and it is logged
     * before the request goes out.
     */
    public static void getSubCategories(int pcid, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("parent_cid", String.valueOf(pcid));
        AppLog.log("getProductSubCate: " + pcid);
        ApiClient.post("getsubcates", params, handler, tag);
    }

    /**
     * Passes null instead of an empty RequestParams, as getAdvertActivities and getCountryList
     * also do.
     */
    public static void getRecommends(ResponseHandlerInterface handler, String tag) {
        ApiClient.post("recommends", null, handler, tag);
    }

    /**
     * The search text goes under the key "cond", not "q" as in searchAutoTips.
     */
    public static void searchItems(String q, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("cond", q);
        ApiClient.post("se", params, handler, tag);
    }

    /**
     * All four values are sent under their own names to /apis/login.
     */
    public static void login(String account, String pwd, String platform, String pushtoken, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("password", pwd);
        params.put("platform", platform);
        params.put("pushtoken", pushtoken);
        ApiClient.post("login", params, handler, tag);
    }

    /**
     * Some keys differ from the argument names: oauthchannel is sent as "channel" and mobileno as
     * "mobile".
     */
    public static void oauthLogin(String oauthtoken, String openid, String oauthchannel, String pushtoken,
                                   String nickname, String email, String avatarurl, String mobileno, String platform, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("oauthtoken", oauthtoken);
        params.put("openid", openid);
        params.put("channel", oauthchannel);
        params.put("pushtoken", pushtoken);
        params.put("nickname", nickname);
        params.put("email", email);
        params.put("avatarurl", avatarurl);
        params.put("mobile", mobileno);
        params.put("platform", platform);
        ApiClient.post("/apis/oauthlogin", params, handler, tag);
    }

    public static void register(String account, String pwd, String authorcode, String mobileno,
                                String platform, String pushtoken, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("username", pwd);
        params.put("password", authorcode);
        params.put("mobile", mobileno);
        params.put("platform", platform);
        params.put("pushtoken", pushtoken);
        // The install referrer is read from AppPrefs with "" as the default, so the field is
        // always present even when nothing is stored.
        params.put("install_referer", AppPrefs.getString2("APP_KEY_INSTALL_REFERER", ""));
        ApiClient.post("register", params, handler, tag);
    }

    /**
     * Shares the "opfav" endpoint with addFavorite; the "action" field chooses the operation, and
     * only the numeric id names the entry.
     */
    public static void removeFavorite(String uid, String credential, int id, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("action", "delete");
        params.put("id", String.valueOf(id));
        ApiClient.post("opfav", params, handler, tag);
    }

    /**
     * Uses action "add" on "opfav", and the entry is described by url, title, seller, price and
     * image instead of an id.
     */
    public static void addFavorite(String uid, String credential, String url, String title, String sellerNick, String price, String imageUrl, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("action", "add");
        params.put("url", url);
        params.put("title", title);
        params.put("seller_nick", sellerNick);
        params.put("price", price);
        params.put("image", imageUrl);
        ApiClient.post("opfav", params, handler, tag);
    }

    /**
     * Goes to "isfav" with no action field, describing the item the same way as addFavorite but
     * without price and image.
     */
    public static void checkFavorite(String uid, String credential, String url, String title, String sellerNick, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("url", url);
        params.put("title", title);
        params.put("seller_nick", sellerNick);
        ApiClient.post("isfav", params, handler, tag);
    }

    /**
     * The partial term goes under "q".
     */
    public static void searchAutoTips(String term, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("q", term);
        ApiClient.post("autotips", params, handler, tag);
    }

    /**
     * The type is fixed to "keyword", so callers cannot ask for any other kind.
     */
    public static void getHotSales(ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("type", "keyword");
        ApiClient.post("hotsales", params, handler, tag);
    }

    public static void getAdvertActivities(ResponseHandlerInterface handler, String tag) {
        ApiClient.post("advertactivities", null, handler, tag);
    }

    /**
     * Paging here uses the key "pagesize", while the /my list calls use "limit"; page 2 of size 20
     * sends page="2" and pagesize="20".
     */
    public static void getSpecialTopic(int topicid, int pageSize, int page, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("topicid", String.valueOf(topicid));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("page", String.valueOf(page));
        ApiClient.post("getspecialtopic", params, handler, tag);
    }

    /**
     * Sends the credential, the int argument converted to text under "id", and the note to
     * /my/item_check.
     */
    public static void checkItem(String uid, String credential, int postage, String note, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("id", String.valueOf(postage));
        params.put("note", note);
        ApiClient.post("/my/item_check", params, handler, tag);
    }

    /**
     * The first of several list calls that page with "page" and "limit", e.g. page 1 of 10 sends
     * page="1" and limit="10".
     */
    public static void getMyItems(String uid, String credential, int page, int pageSize, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        ApiClient.post("/my/items", params, handler, tag);
    }

    public static void getItemDetail(String uid, String credential, int id, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("id", String.valueOf(id));
        ApiClient.post("/my/detail_item", params, handler, tag);
    }

    /**
     * Uses add rather than put; each key is added once here, so the request carries one value per
     * key.
     */
    public static void changePassword(String uid, String credential, String oldPwd, String newPwd, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.add("credential", credential);
        params.add("old_password", oldPwd);
        params.add("new_password", newPwd);
        ApiClient.post("/my/save_pwd", params, handler, tag);
    }

    public static void getAllAddresses(String uid, String credential, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        ApiClient.post("/my/all_address", params, handler, tag);
    }

    /**
     * The address id is passed in as a String and sent as given, unlike deleteAddress, which takes
     * an int.
     */
    public static void setDefaultAddress(String uid, String credential, String addressId, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("id", addressId);
        ApiClient.post("/my/setDefaultAddress", params, handler, tag);
    }

    public static void deleteAddress(String uid, String credential, int addressid, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("id", String.valueOf(addressid));
        ApiClient.post("/my/delete_address", params, handler, tag);
    }

    /**
     * This overload sends the int id under "id". The overload below omits that field and otherwise
     * sends the same fields to the same path.
     */
    public static void saveAddress(String uid, String credential, int id, String recipient,
                                   String country, String city, String street, String postcode, String telphone,
                                   ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(id));
        params.add("credential", credential);
        params.add("recipient", recipient);
        params.add("country", country);
        params.add("city", city);
        params.add("street", street);
        params.add("postcode", postcode);
        params.add("telphone", telphone);
        ApiClient.post("/my/save_address", params, handler, tag);
    }

    public static void saveAddress(String uid, String credential, String recipient,
                                   String country, String city, String street, String postcode, String telphone,
                                   ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.add("credential", credential);
        params.add("recipient", recipient);
        params.add("country", country);
        params.add("city", city);
        params.add("street", street);
        params.add("postcode", postcode);
        params.add("telphone", telphone);
        ApiClient.post("/my/save_address", params, handler, tag);
    }

    public static void getCountryList(ResponseHandlerInterface handler, String tag) {
        ApiClient.post("/tool/countryList", null, handler, tag);
    }

    /**
     * The country string is sent unchanged as the only field.
     */
    public static void getShippingMethods(String country, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("country", country);
        ApiClient.post("/tool/getShippingMethodsByCountry", params, handler, tag);
    }

    public static void getBillings(String uid, String credential, int page, int pageSize, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        ApiClient.post("/my/billing", params, handler, tag);
    }

    public static void checkCoupon(String uid, String credential, String coupon, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("coupon", coupon);
        ApiClient.post("/my/check_coupon", params, handler, tag);
    }

    /**
     * Pages like getBillings and adds the int type as text, e.g. type 2 sends type="2".
     */
    public static void getPoints(String uid, String credential, int page, int pageSize, int type, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        params.put("type", String.valueOf(type));
        ApiClient.post("/my/points", params, handler, tag);
    }

    public static void getCoupons(String uid, String credential, int page, int pageSize, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        ApiClient.post("/my/coupons", params, handler, tag);
    }

    public static void getPackages(String uid, String credential, int page, int pageSize, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        ApiClient.post("/my/packages", params, handler, tag);
    }

    /**
     * itemsId is one String sent under "id", so a caller with several items must join them into
     * that single value itself.
     */
    public static void checkout(String userid, String credential, String itemsId, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.add("credential", credential);
        params.add("id", itemsId);
        ApiClient.post("/cart/checkout", params, handler, tag);
    }

    /**
     * Platform is fixed to "android"; the version name and the channel come from AppUtils, the
     * channel from the meta-data key bellavio_app_channel.
     */
    public static void checkUpdate(ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("platform", "android");
        params.put("clientver", AppUtils.getVersionName());
        params.put("channel", AppUtils.getMetaData("bellavio_app_channel"));
        ApiClient.post("checkupdate", params, handler, tag);
    }

    /**
     * Argument names map to other keys: itemIds to productsId, flag to discount_type, points to
     * point. addressId 5, flag 1 and points 0 send "5", "1" and "0".
     */
    public static void createPackage(String userid, String credential, int addressId, String itemIds, String shippingMethod, int flag, int points, String coupon, String note, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("addressId", String.valueOf(addressId));
        params.put("productsId", itemIds);
        params.put("shipping_method", shippingMethod);
        params.put("discount_type", String.valueOf(flag));
        params.put("point", String.valueOf(points));
        params.put("coupon", coupon);
        params.put("note", note);
        ApiClient.post("/my/dopackage", params, handler, tag);
    }

    public static void getPackageDetail(String userid, String credential, int packageId, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("id", String.valueOf(packageId));
        ApiClient.post("/my/detail_package", params, handler, tag);
    }

    /**
     * The score string is sent unchanged under "review" together with the package id.
     */
    public static void signPackage(String userid, String credential, int packageId, String score, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("id", String.valueOf(packageId));
        params.put("review", score);
        ApiClient.post("/my/sign_package", params, handler, tag);
    }

    public static void getCart(String userid, String credential, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        ApiClient.post("/cart/getItems", params, handler, tag);
    }

    /**
     * Each value is read from the Hashtable under the same key as its parameter and cast to
     * String; a non-String value throws ClassCastException here, before any request is sent.
     */
    public static void saveCart(Hashtable data, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", (String) data.get("credential"));
        params.put("id", (String) data.get("id"));
        params.put("sku_id", (String) data.get("sku_id"));
        params.put("sku_desc", (String) data.get("sku_desc"));
        params.put("num", (String) data.get("num"));
        params.put("img", (String) data.get("img"));
        params.put("price", (String) data.get("price"));
        params.put("note", (String) data.get("note"));
        ApiClient.post("/cart/save", params, handler, tag);
    }

    public static void deleteCartItem(String userid, String credential, String id, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("id", id);
        ApiClient.post("/cart/delete", params, handler, tag);
    }

    /**
     * The itemId argument is sent under "tid", next to the seller nick.
     */
    public static void getItemLogistics(String userid, String credential, String sellerNick, String itemId, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("seller_nick", sellerNick);
        params.put("tid", itemId);
        ApiClient.post("/my/itemLogistics", params, handler, tag);
    }

    /**
     * Same endpoint as getMyItems, with a fixed status value of 13 added to the paging fields.
     */
    public static void getMyItemsByStatus(String userid, String credential, int page, int pageSize, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("status", String.valueOf(13));
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        ApiClient.post("/my/items", params, handler, tag);
    }

    /**
     * Sends status "4" with no paging fields, so the request holds just the credential and status.
     */
    public static void getItemsByStatus4(String userid, String credential, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("status", "4");
        ApiClient.post("/my/items", params, handler, tag);
    }

    /**
     * The id argument is sent as "sort", while page and pageSize use the usual "page" and "limit"
     * keys.
     */
    public static void getShopItemList(String sellerNick, String id, int page, int pageSize, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("seller_nick", sellerNick);
        params.put("sort", id);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        ApiClient.post("getShopItemList", params, handler, tag);
    }

    /**
     * Sends only the account string to /apis/check_account.
     */
    public static void checkAccount(String account, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("account", account);
        ApiClient.post("check_account", params, handler, tag);
    }

    /**
     * The category goes under the key "tag". This differs from the tag argument, which labels the
     * request for cancellation and is never sent.
     */
    public static void getBaoyouPromotion(int category, int page, int pageSize, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("tag", String.valueOf(category));
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        ApiClient.post("/promotion/baoyou", params, handler, tag);
    }

    /**
     * The second argument is sent under the key "nickname", next to the account.
     */
    public static void forgetPassword(String account, String email, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("nickname", email);
        ApiClient.post("/tool/forget_pwd", params, handler, tag);
    }

    public static void getSplashAdvert(ResponseHandlerInterface handler, String tag) {
        ApiClient.post("splashadvert", new RequestParams(), handler, tag);
    }

    public static void getProductDetail(String url, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("url", url);
        AppLog.log("getProductDetail url: " + url);
        ApiClient.post("item", params, handler, tag);
    }

    /**
     * Sends the credential, push token and platform to /my/bindToken.
     */
    public static void bindPushToken(String uid, String credential, String pushtoken, String platform, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("pushtoken", pushtoken);
        params.put("platform", platform);
        ApiClient.post("/my/bindToken", params, handler, tag);
    }

    /**
     * Follows saveCart's Hashtable pattern with fourteen keys. Several names differ from
     * saveCart's, such as skudesc against sku_desc and imgurl against img, so a map built for one
     * cannot be reused for the other.
     */
    public static void addToCart(Hashtable data, ResponseHandlerInterface handler, String tag) {

        RequestParams params = new RequestParams();

        params.put("credential", (String) data.get("credential"));
        params.put("producturl", (String) data.get("producturl"));
        params.put("title", (String) data.get("title"));
        params.put("skudesc", (String) data.get("skudesc"));
        params.put("freight", (String) data.get("freight"));
        params.put("num", (String) data.get("num"));
        params.put("seller_nick", (String) data.get("seller_nick"));
        params.put("note", (String) data.get("note"));
        params.put("seller_type", (String) data.get("seller_type"));
        params.put("sku_id", (String) data.get("sku_id"));
        params.put("price", (String) data.get("price"));
        params.put("cid", (String) data.get("cid"));
        params.put("imgurl", (String) data.get("imgurl"));
        params.put("num_iid", (String) data.get("num_iid"));

        ApiClient.post("/cart/addtocart", params, handler, tag);
    }

    public static void getTaobaoItemHosts(ResponseHandlerInterface handler, String tag) {
        // The path spells out /apis itself; with the leading slash buildUrl sends it unchanged
        // after the host.
        ApiClient.post("/apis/getTaobaoItemHostList", new RequestParams(), handler, tag);
    }

    /**
     * The avatar is attached as a File; if the path is not found, the exception is printed and the
     * request is still sent without the avatar field.
     */
    public static void uploadAvatar(String userid, String path, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", userid);
        try {
            params.put("avatar", new File(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ApiClient.post("/my/upload_avatar", params, handler, tag);
    }

    /**
     * Pages the favorites list with "page" and "limit", like the other /my list calls.
     */
    public static void getFavorites(String uid, String credential, int page, int pageSize, ResponseHandlerInterface handler, String tag) {
        RequestParams params = new RequestParams();
        params.put("credential", credential);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        ApiClient.post("/my/favs", params, handler, tag);
    }
}
