/*
 * Builds explicit Intents that open the app's screens, packs each screen's inputs as string-keyed
 * extras, and starts them from either a Context or a support Fragment. The Context methods start
 * the screen and expect nothing back, while the ForResult methods call
 * Fragment.startActivityForResult so the closing screen's result returns to that fragment with the
 * caller's request code. Extra keys are plain literals that must match exactly what each target
 * activity reads. Several screens are reached by more than one method (the web browser, address
 * info, pay and welcome screens), which share keys but set different mode or flag values. No state
 * is kept between calls; the only outside reads are AppPrefs, for a stored credential, and
 * AppUtils, for an authorized service URL.
 */
package com.bellavio.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.bellavio.app.R;
import com.bellavio.app.activity.AboutActivity;
import com.bellavio.app.activity.AddressInfoActivity;
import com.bellavio.app.activity.AddressListActivity;
import com.bellavio.app.activity.BillingRecordActivity;
import com.bellavio.app.activity.ChangePwdActivity;
import com.bellavio.app.activity.ChildCategoryActivity;
import com.bellavio.app.activity.CostEstimateActivity;
import com.bellavio.app.activity.CountryListActivity;
import com.bellavio.app.activity.DeliveryDetailActivity;
import com.bellavio.app.activity.DeliveryMethodActivity;
import com.bellavio.app.activity.DepositActivity;
import com.bellavio.app.activity.EstimateResultActivity;
import com.bellavio.app.activity.ForgetPwdActivity;
import com.bellavio.app.activity.GuideActivity;
import com.bellavio.app.activity.LoginActivity;
import com.bellavio.app.activity.LoginOrRegisterActivity;
import com.bellavio.app.activity.MainActivity;
import com.bellavio.app.activity.MyBellavioMoreActivity;
import com.bellavio.app.activity.MyCouponActivity;
import com.bellavio.app.activity.MyCreditsActivity;
import com.bellavio.app.activity.MyFavoriteActivity;
import com.bellavio.app.activity.MyOrdersActivity;
import com.bellavio.app.activity.MyRMBAccountActivity;
import com.bellavio.app.activity.MyShippmentActivity;
import com.bellavio.app.activity.OrderMessageContactActivity;
import com.bellavio.app.activity.OrderSettleActivity;
import com.bellavio.app.activity.PackageRatingActivity;
import com.bellavio.app.activity.PayActivity;
import com.bellavio.app.activity.ProductDetailActivity;
import com.bellavio.app.activity.SearchResultActivity;
import com.bellavio.app.activity.SellerShopActivity;
import com.bellavio.app.activity.ShipDetailActivity;
import com.bellavio.app.activity.ShoppingCartActivity;
import com.bellavio.app.activity.SubmitOrderSuccessActivity;
import com.bellavio.app.activity.SubmitPackageSuccessActivity;
import com.bellavio.app.activity.TopicActivity;
import com.bellavio.app.activity.UserIconCropActivity;
import com.bellavio.app.activity.WebBrowserActivity;
import com.bellavio.app.activity.WebShoppingActivity;
import com.bellavio.app.activity.WelcomeActivity;
import com.bellavio.app.model.Address;
import com.bellavio.app.model.GoodsItem;
import com.bellavio.app.model.ParcelOrder;
import com.bellavio.app.model.ShippingRule;
import com.bellavio.app.fragment.AddressInfoFragment;
import com.bellavio.app.fragment.AddressListFragment;
import com.bellavio.app.fragment.LoginOrRegisterFragment;
import com.bellavio.app.fragment.PayFragment;
import com.bellavio.app.fragment.SearchResultFragment;

import java.math.BigDecimal;

/**
 * Has no fields, and every method builds a fresh Intent, so settings from one launch never carry
 * into the next.
 */
public class IntentLauncher {
	
	/**
	 * Sends no extras. Use startLoginForResult when the caller needs a callback once the login
	 * screen closes.
	 */
	public static void startLogin(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}
	
	/**
	 * The three counts are forwarded unchanged under separate int keys. For example, 10, 6 and 3
	 * arrive as exactly those values, and nothing here relates them to one another.
	 */
	public static void startMyOrders(Context context, int totalProduct, int arrivedProduct, int pendingProduct) {
		Intent myOrders = new Intent(context, MyOrdersActivity.class);
		myOrders.putExtra("KEY_TOTAL_PRODUCTS", totalProduct);
		myOrders.putExtra("KEY_ARRIVED_PRODUCTS", arrivedProduct);
		myOrders.putExtra("KEY_PENDING_PRODUCTS", pendingProduct);
		context.startActivity(myOrders);
	}
	
	/**
	 * GoodsItem can only be passed through putExtra if it is Serializable or Parcelable. The same
	 * two keys are used by startDeliveryDetailForResult, so the detail screen reads both launches
	 * the same way.
	 */
	public static void startDeliveryDetail(Context context, int productId, GoodsItem info) {
		Intent product = new Intent(context, DeliveryDetailActivity.class);
		product.putExtra("KEY_PRODUCT_ID", productId);
		product.putExtra("KEY_PRODUCT_INFO", info);
		context.startActivity(product);
	}
	
	/**
	 * The id and the display name travel together, so the child category screen can show a title
	 * without looking it up first.
	 */
	public static void startChildCategory(Context context, int childId, String title) {
		Intent category = new Intent(context, ChildCategoryActivity.class);
		category.putExtra("KEY_CHILDCATEGORY_ID", childId);
		category.putExtra("KEY_CHILDCATEGORY_NAME", title);
		context.startActivity(category);
	}
	
	/**
	 * Sets ModeUpdate, whereas startAddressUpdateForResult sends the same eight fields with
	 * ModeOrderUpdate. The enum goes as a Serializable extra, so the receiver must read it with
	 * getSerializableExtra and cast it.
	 */
	public static void startAddressUpdate(Context context, int addressId,
				String username, String country, String city, String detailed, String zipcode, String phoneNumber, String email) {
		Intent addressUpdate = new Intent(context, AddressInfoActivity.class);
		addressUpdate.putExtra("KEY_ADDRESS_WORKMODE", AddressInfoFragment.WorkMode.ModeUpdate);
		addressUpdate.putExtra("KEY_ADDRESS_ID", addressId);
		addressUpdate.putExtra("KEY_ADDRESS_USERNAME", username);
		addressUpdate.putExtra("KEY_ADDRESS_COUNTRY", country);
		addressUpdate.putExtra("KEY_ADDRESS_CITY", city);
		addressUpdate.putExtra("KEY_ADDRESS_DETAILED", detailed);
		addressUpdate.putExtra("KEY_ADDRESS_ZIPCODE", zipcode);
		addressUpdate.putExtra("KEY_ADDRESS_PHONENUMBER", phoneNumber);
		addressUpdate.putExtra("KEY_ADDRESS_EMAIL", email);
		context.startActivity(addressUpdate);
	}
	
	/**
	 * BigDecimal is Serializable, so the amount goes in as a Serializable extra and keeps its
	 * exact scale. These keys use the "BUNDLEKEY_" spelling, not "BUNDLE_KEY_", and must be copied
	 * exactly.
	 */
	public static void startSubmitOrderSuccess(Context context, int items, BigDecimal amount) {
		Intent orderSuccess = new Intent(context, SubmitOrderSuccessActivity.class);
		orderSuccess.putExtra("BUNDLEKEY_ORDER_ITEMS", items);
		orderSuccess.putExtra("BUNDLEKEY_ORDER_AMOUNT", amount);
		context.startActivity(orderSuccess);
	}
	
	/**
	 * The product ids travel as one String. Its format is whatever the caller builds, and it is
	 * passed through without being parsed.
	 */
	public static void startDeliveryMethod(Context context, Address deliveryAddress, String productIds) {
		Intent deliveryMethod = new Intent(context, DeliveryMethodActivity.class);
		deliveryMethod.putExtra("KEY_DELIVERY_ADDRESS", deliveryAddress);
		deliveryMethod.putExtra("KEY_DELIVERY_PRODUCTS", productIds);
		context.startActivity(deliveryMethod);
	}
	
	/**
	 * Only the product page URL is sent; the detail screen has no id or item object to work from.
	 */
	public static void startProductDetail(Context context, String productUrl) {
		Intent product = new Intent(context, ProductDetailActivity.class);
		product.putExtra("KEY_PRODUCT_URL", productUrl);
		context.startActivity(product);
	}
	
	/**
	 * Weight is an int and price a BigDecimal. The receiver must read each under its own type, or
	 * it gets the getter's default instead.
	 */
	public static void startEstimateResult(Context context, String countryName, int totalWeight, BigDecimal totalPrice) {
		Intent estimateResult = new Intent(context, EstimateResultActivity.class);
		estimateResult.putExtra("BUNDLE_KEY_COUNTRYNAME", countryName);
		estimateResult.putExtra("BUNDLE_KEY_TOTALWEIGHT", totalWeight);
		estimateResult.putExtra("BUNDLE_KEY_TOTALPRICE", totalPrice);
		context.startActivity(estimateResult);
	}
	
	/**
	 * Uses a fixed flag set: sharing off; navigator, progress, JS communication and fit scaling
	 * on. startWebBrowserWithOptions lets the caller choose the first three.
	 */
	public static void startWebBrowser(Context context, String title, String url) {
		Intent webBrowser = new Intent(context, WebBrowserActivity.class);
		// The title and share keys use the "KEY_WEBBROWSER_" prefix, while the URL and the other
		// flags use "KEY_BROWSER_". Both prefixes are read by the same screen, so keep each key
		// spelled as it is.
		webBrowser.putExtra("KEY_WEBBROWSER_TITLE", title);	
		webBrowser.putExtra("KEY_BROWSER_URL", url);
		webBrowser.putExtra("KEY_WEBBROWSER_ENABLE_SHARETO", false);
		webBrowser.putExtra("KEY_BROWSER_ENABLE_NAVIGATOR", true);
		webBrowser.putExtra("KEY_BROWSER_ENABLE_PROGRESS", true);
		webBrowser.putExtra("KEY_BROWSER_ENABLE_JS_COMMUNICATION", true);
		webBrowser.putExtra("KEY_BROWSER_AUTOSCALE_FIT", true);
		context.startActivity(webBrowser);
	}
	
	/**
	 * Cover image, description, id and name are all passed, so the topic screen can render its
	 * header from the extras alone.
	 */
	public static void startTopic(Context context, String coverImage, String topicDesc, int topicId, String topicName) {
		Intent topic = new Intent(context, TopicActivity.class);
		topic.putExtra("KEY_COVER_IMAGE", coverImage);
		topic.putExtra("KEY_TOPIC_DESC", topicDesc);
		topic.putExtra("KEY_TOPIC_ID", topicId);
		topic.putExtra("KEY_TOPIC_NAME", topicName);
		context.startActivity(topic);
	}
	
	/**
	 * The site id is a String here, unlike the int ids other launches pass.
	 */
	public static void startWebShopping(Context context, String siteId, String siteTitle, String siteUrl) {
		Intent webShopping = new Intent(context, WebShoppingActivity.class);
		webShopping.putExtra("KEY_SITE_ID", siteId);
		webShopping.putExtra("KEY_SITE_TITLE", siteTitle);
		webShopping.putExtra("KEY_SITE_URL", siteUrl);
		context.startActivity(webShopping);
	}
	
	/**
	 * Builds the target URL from host, path, version and user through AppUtils.buildServiceUrl,
	 * then opens it with the navigator and JS communication turned off, unlike startWebBrowser.
	 */
	public static void startAuthorizedWebBrowser(Context context, 
			String browserTitle, String host, String servicePath, String version, String user) {
		
		// TextUtils.isEmpty is true for both null and "", so either one becomes "guest" before the
		// URL is built. A user of "" therefore yields the same URL as a user of null.
		if (TextUtils.isEmpty(user))
			user = "guest";
		
		String authorizedServiceUrl = AppUtils.buildServiceUrl(host, servicePath, version, user);
		Intent webBrowser = new Intent(context, WebBrowserActivity.class);
		webBrowser.putExtra("KEY_WEBBROWSER_TITLE", browserTitle);
		webBrowser.putExtra("KEY_BROWSER_URL", authorizedServiceUrl);
		webBrowser.putExtra("KEY_WEBBROWSER_ENABLE_SHARETO", false);
		webBrowser.putExtra("KEY_BROWSER_ENABLE_NAVIGATOR", false);
		webBrowser.putExtra("KEY_BROWSER_ENABLE_PROGRESS", true);
		webBrowser.putExtra("KEY_BROWSER_ENABLE_JS_COMMUNICATION", false);
		webBrowser.putExtra("KEY_BROWSER_AUTOSCALE_FIT", true);
		context.startActivity(webBrowser);	
	}
	
	/**
	 * The keys come from SearchResultFragment constants, so the writer and the reader stay in
	 * step. The category goes under ARG_CONDITION and the boolean under ARG_JUMP_FROM_ACTIVITY.
	 */
	public static void startSearchResult(Context context, String keyword, String category, boolean filter) {
		Intent searchResult = new Intent(context, SearchResultActivity.class);
		searchResult.putExtra(SearchResultFragment.ARG_KEYWORD, keyword);
		searchResult.putExtra(SearchResultFragment.ARG_CONDITION, category);
		searchResult.putExtra(SearchResultFragment.ARG_JUMP_FROM_ACTIVITY, filter);
		context.startActivity(searchResult);
	}
	
	/**
	 * The caller sets sharing, navigator and progress, while JS communication and fit scaling are
	 * always on. Passing false, true, true gives the same extras as startWebBrowser.
	 */
	public static void startWebBrowserWithOptions(Context context, String title, String url, 
			boolean shareTo, boolean navigator, boolean progress) {
		Intent webBrowser = new Intent(context, WebBrowserActivity.class);
		webBrowser.putExtra("KEY_WEBBROWSER_TITLE", title);	
		webBrowser.putExtra("KEY_BROWSER_URL", url);
		webBrowser.putExtra("KEY_WEBBROWSER_ENABLE_SHARETO", shareTo);
		webBrowser.putExtra("KEY_BROWSER_ENABLE_NAVIGATOR", navigator);
		webBrowser.putExtra("KEY_BROWSER_ENABLE_PROGRESS", progress);
		webBrowser.putExtra("KEY_BROWSER_ENABLE_JS_COMMUNICATION", true);
		webBrowser.putExtra("KEY_BROWSER_AUTOSCALE_FIT", true);
		context.startActivity(webBrowser);
	}
	
	/**
	 * Sets no working mode, unlike startPayForResult, which adds ModeSettle. Both put the amount
	 * under "BUNDLE_KEY_PAY_AMOUNT", so the pay screen finds it under one key in either flow.
	 */
	public static void startPay(
			Context context, BigDecimal totalAmount, int numberOfProduct, String cartIds) {
		Intent pay = new Intent(context, PayActivity.class);
		pay.putExtra("BUNDLE_KEY_PAY_AMOUNT", totalAmount);
		pay.putExtra("BUNDLE_KEY_PAY_ITEMS", numberOfProduct);
		pay.putExtra("BUNDLEKEY_PAY_CARTIDS", cartIds);
		context.startActivity(pay);	
	}
	
	/**
	 * getActivity() supplies the package context for the Intent, so the fragment must be attached
	 * when this is called. The result is delivered to this fragment with requestCode.
	 */
	public static void startLoginForResult(Fragment fragment, int requestCode) {
		Intent login = new Intent(fragment.getActivity(), LoginActivity.class);
		fragment.startActivityForResult(login, requestCode);
	}
	
	/**
	 * Uses the same extras as startDeliveryDetail, but the outcome comes back to the fragment with
	 * requestCode.
	 */
	public static void startDeliveryDetailForResult(Fragment fragment, int productId, GoodsItem info, int requestCode) {
		Intent product = new Intent(fragment.getActivity(), DeliveryDetailActivity.class);
		product.putExtra("KEY_PRODUCT_ID", productId);
		product.putExtra("KEY_PRODUCT_INFO", info);
		fragment.startActivityForResult(product, requestCode);
	}
	
	/**
	 * Carries the checkout choices: address, item ids, shipping method code, discount type,
	 * points, coupon, remark and amount. ModeSettle tells the pay screen it is in the settlement
	 * flow. Most keys use "BUNDLEKEY_", but the amount key is shared with startPay.
	 */
	public static void startPayForResult(
			Fragment fragment, int addrId, String orderItemIds, String methodCode, int discountType, 
			int usePoint, String coupon, String remark, BigDecimal paymentAmount, int requestCode) {
		Intent pay = new Intent(fragment.getActivity(), PayActivity.class);
		pay.putExtra("BUNDLEKEY_PAY_ADDRID", addrId);
		pay.putExtra("BUNDLEKEY_PAY_PRODUCTIDS", orderItemIds);
		pay.putExtra("BUNDLEKEY_PAY_SHIPPING_METHOD", methodCode);
		pay.putExtra("BUNDLEKEY_PAY_DISCOUNTTYPE", discountType);
		pay.putExtra("BUNDLEKEY_PAY_POINT", usePoint);
		pay.putExtra("BUNDLEKEY_PAY_COUPON", coupon);
		pay.putExtra("BUNDLEKEY_PAY_USER_REMARK", remark);
		pay.putExtra("BUNDLE_KEY_PAY_AMOUNT", paymentAmount);
		pay.putExtra("BUNDLEKEY_PAY_WORKINGMODE", PayFragment.WorkingMode.ModeSettle);
		fragment.startActivityForResult(pay, requestCode);
	}
	
	/**
	 * Identical to startAddressUpdate apart from ModeOrderUpdate and the result route. Changing a
	 * key in one method means changing it in the other.
	 */
	public static void startAddressUpdateForResult(Fragment fragment, int addressId,
			String username, String country, String city, String detailed, String zipcode, String phoneNumber, String email, int requestCode) {
		Intent addressUpdate = new Intent(fragment.getActivity(), AddressInfoActivity.class);
		addressUpdate.putExtra("KEY_ADDRESS_WORKMODE", AddressInfoFragment.WorkMode.ModeOrderUpdate);
		addressUpdate.putExtra("KEY_ADDRESS_ID", addressId);
		addressUpdate.putExtra("KEY_ADDRESS_USERNAME", username);
		addressUpdate.putExtra("KEY_ADDRESS_COUNTRY", country);
		addressUpdate.putExtra("KEY_ADDRESS_CITY", city);
		addressUpdate.putExtra("KEY_ADDRESS_DETAILED", detailed);
		addressUpdate.putExtra("KEY_ADDRESS_ZIPCODE", zipcode);
		addressUpdate.putExtra("KEY_ADDRESS_PHONENUMBER", phoneNumber);
		addressUpdate.putExtra("KEY_ADDRESS_EMAIL", email);
		fragment.startActivityForResult(addressUpdate, requestCode);
	}
	
	/**
	 * The ParcelOrder record goes under "KEY_SHIPPMENT_RECORD", the same key that
	 * startPackageRatingForResult uses.
	 */
	public static void startShipDetailForResult(Fragment fragment, ParcelOrder shipmentData, int requestCode) {
		Intent shipDetail = new Intent(fragment.getActivity(), ShipDetailActivity.class);
		shipDetail.putExtra("KEY_SHIPPMENT_RECORD", shipmentData);
		fragment.startActivityForResult(shipDetail, requestCode);
	}
	
	/**
	 * Passes only the item object, under the key that the delivery detail launches also use for
	 * it.
	 */
	public static void startOrderMessageContactForResult(Fragment fragment, GoodsItem info, int requestCode) {
		Intent goodsItem = new Intent(fragment.getActivity(), OrderMessageContactActivity.class);		
		goodsItem.putExtra("KEY_PRODUCT_INFO", info);
		fragment.startActivityForResult(goodsItem, requestCode);
	}
	
	/**
	 * Extras are keyed, so the order in which they are put differs from the parameter order
	 * without effect. The three charges stay BigDecimal to keep exact amounts, and the
	 * ShippingRule goes under "KEY_DELIVERY_METHOD".
	 */
	public static void startOrderSettleForResult(
			Fragment fragment, ShippingRule information, int addrId, String remark, String orderItems, int items, 
			BigDecimal freight, BigDecimal serviceCharge, BigDecimal storageCharge, int requestCode) {
		Intent orderSettled = new Intent(fragment.getActivity(), OrderSettleActivity.class);
		orderSettled.putExtra("KEY_DELIVERY_METHOD", information);
		orderSettled.putExtra("KEY_DELIVERY_ITEMIDS", orderItems);
		orderSettled.putExtra("KEY_DELIVERY_ITEMS_NUM", items);
		orderSettled.putExtra("KEY_DELIVERY_FREIGHT", freight);
		orderSettled.putExtra("KEY_DELIVERY_SERVICEFEE", serviceCharge);
		orderSettled.putExtra("KEY_DELIVERY_STORAGEFEE", storageCharge);
		orderSettled.putExtra("KEY_DELIVERY_ADDRID", addrId);
		orderSettled.putExtra("KEY_DELIVERY_REMARK", remark);
		fragment.startActivityForResult(orderSettled, requestCode);
	}
	
	/**
	 * Opens the recharge page in the in-app browser, with the last stored login credential and the
	 * total prepared as a form body. The result returns to the fragment with requestCode.
	 */
	public static void startDepositForResult(Fragment fragment, String total, int requestCode) {
		Intent deposit = new Intent(fragment.getActivity(), WebBrowserActivity.class);
		// The default "" applies when no credential is stored, so the body then starts
		// "credential=&total=".
		String credential = AppPrefs.getString2("KEY_LASTLOGINED_USER_CREDENTIAL", "");
		// Values are joined exactly as given. A total of 50.00 yields "...&total=50.00", so the
		// caller must pass the total as final text.
		String postData = "credential=" + credential + "&total=" + total;
		
		/* no navigator */
		deposit.putExtra("KEY_WEBBROWSER_TITLE", fragment.getResources().getString(R.string.deposit_activity_title));
		deposit.putExtra("KEY_WEBBROWSER_ENABLE_SHARETO", false);
		// The page address is fixed; the amount travels in the post body, not in the URL.
		deposit.putExtra("KEY_BROWSER_URL", "https://www.shop.example/app/recharge");
		deposit.putExtra("KEY_BROWSER_ENABLE_NAVIGATOR", false);
		deposit.putExtra("KEY_BROWSER_ENABLE_PROGRESS", true);
		// "line" is set only by the two deposit launches and the two tool pages; the other browser
		// launches leave the style to the screen's default.
		deposit.putExtra("KEY_BROWSER_PROGRESS_STYLE", "line");
		deposit.putExtra("KEY_BROWSER_ENABLE_JS_COMMUNICATION", true);
		deposit.putExtra("KEY_BROWSER_AUTOSCALE_FIT", true);
		// Only the two deposit launches put a post body; every other browser launch leaves this
		// key absent.
		deposit.putExtra("KEY_BROWSER_POSTDATA", postData);
		fragment.startActivityForResult(deposit, requestCode);
	}
	
	/**
	 * Both a file path and a Uri are passed alongside an int source type. The Uri is Parcelable,
	 * so it can go directly into the Intent.
	 */
	public static void startUserIconCropForResult(Fragment fragment, String sourcePath, Uri sourceUri, int sourceType, int requestCode) {
		Intent cropImage = new Intent(fragment.getActivity(), UserIconCropActivity.class);
		cropImage.putExtra("KEY_USERICON_CROP_SOURCEPATH", sourcePath);
		cropImage.putExtra("KEY_USERICON_CROP_SOURCETYPE", sourceType);
		cropImage.putExtra("KEY_USERICON_CROP_SOURCEURI", sourceUri);
		fragment.startActivityForResult(cropImage, requestCode);
	}
	
	/**
	 * The login mode goes as its name() String rather than as a Serializable enum, so the receiver
	 * must turn it back with LoginMode.valueOf. Renaming a constant breaks launches that are
	 * already built.
	 */
	public static void startLoginOrRegisterForResult(Fragment fragment,
			String emailName, LoginOrRegisterFragment.LoginMode loginType, int requestCode) {
		Intent forgotPwd = new Intent(fragment.getActivity(), LoginOrRegisterActivity.class);
		forgotPwd.putExtra("KEY_REGISTERORLOGIN_EMAILNAME", emailName);
		// Calling name() on a null loginType throws a NullPointerException, so callers must always
		// supply a mode.
		forgotPwd.putExtra("KEY_REGISTERORLOGIN_TYPE", loginType.name());
		fragment.startActivityForResult(forgotPwd, requestCode);
	}
	
	/**
	 * Opens the cart with no extras; the cart screen loads its own contents.
	 */
	public static void startShoppingCart(Context context) {
		context.startActivity(new Intent(context,ShoppingCartActivity.class));
	}
	
	/**
	 * Item count and cost are forwarded as given, with the cost as a Serializable BigDecimal.
	 */
	public static void startSubmitPackageSuccess(Context context, int items, BigDecimal cost) {
		Intent result = new Intent(context, SubmitPackageSuccessActivity.class);
		result.putExtra("KEY_PACKAGE_ITEMS", items);
		result.putExtra("KEY_PACKAGE_PRICE", cost);
		context.startActivity(result);
	}
	
	/**
	 * The seller is identified only by the nick String.
	 */
	public static void startSellerShop(Context context, String sellerNick) {
		Intent sellerShop = new Intent(context, SellerShopActivity.class);
		sellerShop.putExtra("KEY_SHOP_SELLERNICK", sellerNick);
		context.startActivity(sellerShop);
	}

	/**
	 * Sends no extras; the chosen country returns to the fragment through requestCode.
	 */
	public static void startCountryListForResult(Fragment fragment, int requestCode) {
		Intent countryList = new Intent(fragment.getActivity(), CountryListActivity.class);
		fragment.startActivityForResult(countryList, requestCode);
	}
	
	/**
	 * Uses the same record key as startShipDetailForResult, so one ParcelOrder can be handed to
	 * either screen.
	 */
	public static void startPackageRatingForResult(Fragment fragment, ParcelOrder shipment, int requestCode) {
		Intent packageRating = new Intent(fragment.getActivity(), PackageRatingActivity.class);
		packageRating.putExtra("KEY_SHIPPMENT_RECORD", shipment);
		fragment.startActivityForResult(packageRating, requestCode);
	}
	
	/**
	 * Sends no destination extra, unlike startWelcomeAbout, so the welcome screen follows whatever
	 * path it takes by default.
	 */
	public static void startWelcome(Context context) {
		Intent welcome = new Intent(context, WelcomeActivity.class);
		context.startActivity(welcome);
	}
	
	/**
	 * Sends the same extras and body as startDepositForResult, but reads the title through the
	 * Context and expects no result.
	 */
	public static void startDepositWeb(Context context, String total) {
		Intent deposit = new Intent(context, WebBrowserActivity.class);
		String credential = AppPrefs.getString2("KEY_LASTLOGINED_USER_CREDENTIAL", "");
		String postData = "credential=" + credential + "&total=" + total;
		
		/* no navigator */
		deposit.putExtra("KEY_WEBBROWSER_TITLE", context.getResources().getString(R.string.deposit_activity_title));
		deposit.putExtra("KEY_WEBBROWSER_ENABLE_SHARETO", false);
		deposit.putExtra("KEY_BROWSER_URL", "https://www.shop.example/app/recharge");
		deposit.putExtra("KEY_BROWSER_ENABLE_NAVIGATOR", false);
		deposit.putExtra("KEY_BROWSER_ENABLE_PROGRESS", true);
		deposit.putExtra("KEY_BROWSER_PROGRESS_STYLE", "line");
		deposit.putExtra("KEY_BROWSER_ENABLE_JS_COMMUNICATION", true);
		deposit.putExtra("KEY_BROWSER_AUTOSCALE_FIT", true);
		deposit.putExtra("KEY_BROWSER_POSTDATA", postData);
		context.startActivity(deposit);
	}
	
	/**
	 * Opens the "more" screen and routes its result back to the fragment with requestCode.
	 */
	public static void startMyBellavioMoreForResult(Fragment fragment, int requestCode) {
		Intent more = new Intent(fragment.getActivity(),MyBellavioMoreActivity.class);
		fragment.startActivityForResult(more, requestCode);
	}
	
	/**
	 * The Destination enum goes as a Serializable extra and sets where the welcome screen goes on
	 * finishing.
	 */
	public static void startWelcomeAbout(Context context) {
		Intent welcome = new Intent(context, WelcomeActivity.class);
		welcome.putExtra("KEY_WELCOME_FINISH_DESTINATION", WelcomeActivity.Destination.DestinationAbout);
		context.startActivity(welcome);
	}
	
	/**
	 * ModeOrder puts the address list into its order flow, and the product ids go with it for the
	 * later checkout steps.
	 */
	public static void startAddressListForOrder(Context context, String productIds) {
		Intent addressList = new Intent(context, AddressListActivity.class);
		addressList.putExtra("KEY_ADDRESSLIST_MODE", AddressListFragment.AddressMode.ModeOrder);
		addressList.putExtra("KEY_ADDRESSLIST_PRODUCTIDS", productIds);
		context.startActivity(addressList);
	}
	
	/**
	 * With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task has the activities
	 * above it finished and receives onNewIntent instead of being recreated. Without SINGLE_TOP, a
	 * standard-mode instance would be destroyed and built again.
	 */
	public static void startMainClearTop(Context context) {
		Intent main = new Intent(context, MainActivity.class);
		main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(main);
	}
	
	/**
	 * Opens the native estimate screen; the two tool methods below open web pages instead.
	 */
	public static void startCostEstimate(Context context) {
		context.startActivity(new Intent(context, CostEstimateActivity.class));
	}
	
	/**
	 * Like the postage tool, this shows the navigator, a line-style progress bar and JS
	 * communication, and takes its title from a string resource.
	 */
	public static void startWeightToolWeb(Context context) {
		Intent weightTool = new Intent(context, WebBrowserActivity.class);
		weightTool.putExtra("KEY_WEBBROWSER_TITLE", context.getResources().getString(R.string.cost_product_table));
		weightTool.putExtra("KEY_WEBBROWSER_ENABLE_SHARETO", false);
		weightTool.putExtra("KEY_BROWSER_URL", "http://app.shop.example/tool/mweight");
		weightTool.putExtra("KEY_BROWSER_ENABLE_NAVIGATOR", true);
		weightTool.putExtra("KEY_BROWSER_ENABLE_PROGRESS", true);
		weightTool.putExtra("KEY_BROWSER_PROGRESS_STYLE", "line");
		weightTool.putExtra("KEY_BROWSER_ENABLE_JS_COMMUNICATION", true);
		weightTool.putExtra("KEY_BROWSER_AUTOSCALE_FIT", true);
		context.startActivity(weightTool);
	}
	
	/**
	 * Differs from the weight tool only in the title resource and the fixed page address.
	 */
	public static void startPostageToolWeb(Context context) {
		Intent postageCountTool = new Intent(context, WebBrowserActivity.class);
		postageCountTool.putExtra("KEY_WEBBROWSER_TITLE", context.getResources().getString(R.string.cost_product_freight));
		postageCountTool.putExtra("KEY_WEBBROWSER_ENABLE_SHARETO", false);
		postageCountTool.putExtra("KEY_BROWSER_URL", "http://app.shop.example/tool/postage");
		postageCountTool.putExtra("KEY_BROWSER_ENABLE_NAVIGATOR", true);
		postageCountTool.putExtra("KEY_BROWSER_ENABLE_PROGRESS", true);
		postageCountTool.putExtra("KEY_BROWSER_PROGRESS_STYLE", "line");
		postageCountTool.putExtra("KEY_BROWSER_ENABLE_JS_COMMUNICATION", true);
		postageCountTool.putExtra("KEY_BROWSER_AUTOSCALE_FIT", true);
		context.startActivity(postageCountTool);
	}
	
	/**
	 * The following launchers send no extras, so each target screen starts in its own default
	 * state.
	 */
	public static void startForgetPwd(Context context) {
		context.startActivity(new Intent(context, ForgetPwdActivity.class));
	}
	
	public static void startAbout(Context context){
		context.startActivity(new Intent(context,AboutActivity.class));
	}
	
	public static void startChangePwd(Context context){
		context.startActivity(new Intent(context,ChangePwdActivity.class));
	}
	
	public static void startMyRmbAccount(Context context){
		context.startActivity(new Intent(context,MyRMBAccountActivity.class));
	}
	
	public static void startAddressList(Context context){
		context.startActivity(new Intent(context,AddressListActivity.class));
	}
	
	/**
	 * Sets no work mode, whereas startAddressAdd sets ModeOrderAdd and the two update launches set
	 * their own modes.
	 */
	public static void startAddressInfo(Context context){
		context.startActivity(new Intent(context,AddressInfoActivity.class));
	}
	
	public static void startAddressAdd(Context context){
		Intent addressAdd = new Intent(context,AddressInfoActivity.class);
		addressAdd.putExtra("KEY_ADDRESS_WORKMODE", AddressInfoFragment.WorkMode.ModeOrderAdd);
		context.startActivity(addressAdd);
	}
	
	public static void startMyShippment(Context context){
		context.startActivity(new Intent(context,MyShippmentActivity.class));
	}
	
	public static void startBillingRecord(Context context){
		context.startActivity(new Intent(context,BillingRecordActivity.class));
	}
	
	/**
	 * Opens the native deposit screen, not the web recharge page that startDepositWeb and
	 * startDepositForResult open.
	 */
	public static void startDeposit(Context context){
		context.startActivity(new Intent(context,DepositActivity.class));
	}
	
	public static void startMyFavorite(Context context){
		context.startActivity(new Intent(context,MyFavoriteActivity.class));
	}
	
	public static void startMyCoupon(Context context){
		context.startActivity(new Intent(context,MyCouponActivity.class));
	}
	
	public static void startMyCredits(Context context){
		context.startActivity(new Intent(context,MyCreditsActivity.class));
	}
	
	/**
	 * Opens the guide with no extras.
	 */
	public static void startGuide(Context context) {
		context.startActivity(new Intent(context, GuideActivity.class));
	}
	
	/**
	 * Opens a fixed outside page with the navigator on and JS communication off, using a guide
	 * string resource as the title.
	 */
	public static void startIpLookupWeb(Context context) {
		Intent ipLookup = new Intent(context, WebBrowserActivity.class);		
		ipLookup.putExtra("KEY_WEBBROWSER_TITLE", context.getString(R.string.guide_home_rote));
		ipLookup.putExtra("KEY_BROWSER_URL", 
				"http://qq.ip138.com/hl.asp");
		ipLookup.putExtra("KEY_WEBBROWSER_ENABLE_SHARETO", false);
		ipLookup.putExtra("KEY_BROWSER_ENABLE_NAVIGATOR", true);
		ipLookup.putExtra("KEY_BROWSER_ENABLE_PROGRESS", true);
		ipLookup.putExtra("KEY_BROWSER_ENABLE_JS_COMMUNICATION", false);
		ipLookup.putExtra("KEY_BROWSER_AUTOSCALE_FIT", true);
		context.startActivity(ipLookup);
	}
	
}
