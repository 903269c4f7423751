/*
 * Shows one product page. It fetches the product's JSON through the refreshable base class, turns
 * it into a ProductDetail with the nested ProductDetailParser, fills the header views and shop
 * ratings, and loads a description page into the footer web view only when the TBLayout switches
 * to the footer. SKU choice goes through ChooseSkuDialogFragment, whose result fields (skuId,
 * quantity, propDesc and the rest) are then sent by add-to-cart and buy-now. Actions that need an
 * account start login with a request code, and onActivityResult resumes the same action by that
 * code. Preview mode hides the back button, SKU row and action bar, and on failure dismisses the
 * parent dialog instead of finishing the activity.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.callback.PaymentCallback;
import com.bellavio.app.model.BaseModel;
import com.bellavio.app.model.ProductDetail;
import com.bellavio.app.model.ProductSku;
import com.bellavio.app.model.ShopRating;
import com.bellavio.app.model.SkuOption;
import com.bellavio.app.model.SkuProperty;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppUtils;
import com.bellavio.app.util.ImageOptions;
import com.bellavio.app.util.IntentLauncher;
import com.bellavio.app.widget.BellavioWebView;
import com.bellavio.app.widget.CommonToast;
import com.bellavio.app.widget.TBLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own pull and content-change listener for the TBLayout: it answers whether the
 * header is scrolled to its end and the footer to its start, and reacts when the visible section
 * changes.
 */
public class ProductDetailFragment extends BaseRefreshableFragment implements TBLayout.OnPullListener, TBLayout.OnContentChangeListener {
    /**
     * Read from the arguments in onCreate, defaulting to an empty string; every API call and the
     * clipboard copy use it as the product's identity.
     */
    String productUrl;
    /**
     * These fields hold the last accepted SKU choice; onActivityResult fills them from the chooser
     * result, and add-to-cart and buy-now send them. Until a choice arrives, skuId, remark and
     * skuImageUrl are null and skuPrice is 0.0.
     */
    protected String skuId;
    protected String skuImageUrl;
    protected String remark;
    protected double skuPrice;

    protected String propDesc;
    protected String propDescDetailed;

    /**
     * quantity starts at 1 and skuChosen at false; skuChosen becomes true on the first accepted
     * chooser result and nothing in this class resets it, so later taps on cart or buy skip the
     * chooser.
     */
    protected int quantity = 1;
    protected boolean skuChosen = false;
    /**
     * Stays null until a valid response reaches onDataLoaded; every method that reads it either
     * checks for null first or is reachable only after a chooser result, and the chooser opens
     * only once a product is set.
     */
    private ProductDetail product;

    // 标识是否是预览模式
    // 预览模式：在dialog中使用，隐藏返回按钮、规格选择和操作按钮
    private boolean previewMode = false;

    /**
     * These fields are filled by the ViewBinder during bind and set back to null on unbind, so
     * none of them may be used before the view exists or after unbinding.
     */
    @Bind(R.id.product_taobao_container)    protected TBLayout mTaobaoLayout;
    @Bind(R.id.header)              protected ScrollView mScrollHeader;
    @Bind(R.id.footer)              protected ScrollView mScrollFooter;
    @Bind(R.id.header_content)      protected LinearLayout mHeaderContent;
    @Bind(R.id.footer_content)      protected LinearLayout mFooterContent;
    @Bind(R.id.layout_product_btn)  protected LinearLayout mOpButtonsContainer;
    @Bind(R.id.layout_product_sku)  protected RelativeLayout mLayoutChooseSku;

    @Bind(R.id.product_detail_btn_back)         protected ImageButton mBtnBack;
    @Bind(R.id.product_detail_btn_favorite)     protected ImageButton mBtnFavorite;
    @Bind(R.id.product_detail_btn_message)      protected ImageButton mBtnMessage;

    @Bind(R.id.product_detail_name)     protected TextView mProductNameTV;
    @Bind(R.id.product_detail_price)    protected TextView mProductPriceTV;
    @Bind(R.id.product_detail_amount)   protected TextView mProductSoldQuantityTV;
    @Bind(R.id.product_detail_freight)  protected TextView mProductFreightTV;
    @Bind(R.id.product_detail_sku)      protected TextView mProductSkuTV;
    @Bind(R.id.product_shop)            protected TextView mProductShopNameTV;
    @Bind(R.id.product_detail_webview)  protected BellavioWebView mWebView;
    @Bind(R.id.product_cart_num)        protected TextView mTextViewShoppingCartNum;
    @Bind(R.id.product_shop_level)      protected ImageView mImageViewShopLevel;
    @Bind(R.id.shop_rate_state)         protected LinearLayout mLayoutRateState;


    @Bind(R.id.shop_register_time)          protected TextView mTextViewShopCreated;
    @Bind(R.id.shop_goodrate_ratio)         protected TextView mTextViewShopGoodRateRatio;
    @Bind(R.id.shop_deliveryspeed_title)    protected TextView mTextViewShopDeliverySpeedTitle;
    @Bind(R.id.shop_deliveryspeed_value)    protected TextView mTextViewShopDeliverySpeedValue;

    @Bind(R.id.shop_deliveryspeed_title_level)          protected TextView mTextViewShopDeliverySpeedTitleLevel;
    @Bind(R.id.shop_deliveryspeed_title_level_value)    protected TextView mTextViewShopDeliverySppedTitleLevelValue;

    @Bind(R.id.shop_attitude_title)         protected TextView mTextViewShopAttitudeTitle;
    @Bind(R.id.shop_attitude_value)         protected TextView mTextViewShopAttitudeValue;

    @Bind(R.id.shop_attitude_title_level)               protected TextView mTextViewShopAttitudeTitleLevel;
    @Bind(R.id.shop_attitude_title_level_value)         protected TextView mTextViewShopAttitudeTitleLevelValue;

    @Bind(R.id.shop_productmatch_title)                 protected TextView mTextViewProductMatchTitle;
    @Bind(R.id.shop_productmatch_value)                 protected TextView mTextViewProductMatchValue;
    @Bind(R.id.shop_productmatch_title_level)           protected TextView mTextViewProductMatchTitleLevel;
    @Bind(R.id.shop_productmatch_title_level_value)     protected TextView mTextViewProductMatchTitleLevelValue;

    /**
     * The URL and preview flag go into the arguments rather than into fields, so they survive the
     * fragment being recreated; onCreate reads them back under the same two keys.
     */
    public static ProductDetailFragment newInstance(String productUrl, boolean previewMode) {
        ProductDetailFragment productDetail = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PRODUCT_URL", productUrl);
        bundle.putBoolean("KEY_PRODUCT_PREVIEWMODE", previewMode);
        productDetail.setArguments(bundle);
        return productDetail;
    }

    @Override
    public void onContentChanged(int isHeader) {
        switch (isHeader) {
            case 11: // 头部内容
                AppLog.log("header content");
                break;
            case 12: // 底部内容（商品描述）
                AppLog.log("footer content");
                // The description page is requested only while the web view reports no loaded page
                // and still flags a first load, so switching to the footer repeatedly does not
                // reload it.
                if (!mWebView.isPageLoaded() && mWebView.isFirstLoad()) {
                    // The product URL is percent-encoded so that its own ? and & characters stay
                    // inside the url query parameter instead of splitting it.
                    String url = "http://app.shopping.example/apis/itemDesc?url=" + Uri.encode(productUrl);
                    mWebView.loadUrl(url);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills one rating row with the title, the score to one decimal, and the gap to the comparison
     * value, coloured and labelled by its sign. Example: score 4.83 and gap -1.234 show "4.8", the
     * lower-than label in dark green, and "1.23%".
     */
    protected void bindShopRating(ShopRating shopRate, TextView titleTV, TextView scoreTV, TextView higherLabel, TextView gapTV) {
        String rateTitle = shopRate.getTitle();
        double rateScore = shopRate.getScore();
        double rateGap = shopRate.getHighGap();
        int evaluatorCount = shopRate.getEvaluatorCount();

        titleTV.setText(rateTitle);
        scoreTV.setText(new DecimalFormat("0.0").format(rateScore));
        // A gap of exactly 0 falls into the green lower-than branch; only a strictly positive gap
        // is shown in red.
        if (rateGap > 0) {
            higherLabel.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
            gapTV.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            higherLabel.setText(R.string.shop_ratevalue_highthan);
        } else {
            higherLabel.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_green));
            gapTV.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_green));
            higherLabel.setText(R.string.shop_ratevalue_lowthan);
        }
        // The label and colour already carry the sign, so the number is shown without it.
        rateGap = Math.abs(rateGap);
        gapTV.setText(new DecimalFormat("0.00").format(rateGap) + "%");
    }

    @Override
    protected void onDataLoaded(ArrayList dataList, String refreshType) {
        super.onDataLoaded(dataList, refreshType);
        BaseActivity act = (BaseActivity)getActivity();
        act.hideLoading();

        ProductDetail result = (ProductDetail)dataList.get(0);
        // A non-zero status marks the product as unavailable; the parser then built a model
        // holding only the status, so no other field may be read on this branch.
        int isValid = result.getStatus();
        if (isValid != 0) {
            act.onCount(R.string.product_invalid);
            // In preview mode the fragment sits inside a dialog, so the dialog is dismissed rather
            // than the host activity finished; a null parent leaves everything open.
            if (previewMode) {
                DialogFragment dlg = (DialogFragment)getParentFragment();
                if (dlg != null) {
                    dlg.dismiss();
                }
            } else {
                act.finish();
            }
        } else {
            // The slides fragment may not exist yet, because initImageSlides only schedules its
            // transaction; the null check skips the images in that case.
            Fragment slidesFragment = getChildFragmentManager().findFragmentById(R.id.fragmentProductSlides);
            if (slidesFragment != null) {
                ((ProductDetailImageSlidesFragment)slidesFragment).onDataLoaded(result.getImages());
            }

            product = result;
            mProductNameTV.setText(product.getTitle());
            mProductPriceTV.setText(getString(R.string.money, product.getPrice()));
            mProductSoldQuantityTV.setText(getString(R.string.product_detail_amount, product.getSoldQuantity()));
            mProductFreightTV.setText(getString(R.string.product_freight, String.valueOf(product.getFreight())));
            mProductShopNameTV.setText(product.getShopTitle());
            String shopLevelUrl = product.getShopLevelUrl();
            // A null or empty shop-level URL leaves the image view as the layout set it.
            if (!TextUtils.isEmpty(shopLevelUrl)) {
                ImageLoader.getInstance().displayImage(shopLevelUrl, mImageViewShopLevel, ImageOptions.createImageOptions());
            }
            updateSkuText();
            updateShopRating();

            // Tag 0 means the product is not a favorite: onBtnFavoriteClicked adds when the tag is
            // 0, and otherwise passes the tag as the id to remove. It is reset before
            // checkFavorite, so an id from an earlier load is not reused.
            mBtnFavorite.setTag(0);
            checkFavorite();
        }
    }

    @Override
    public boolean isHeaderAtBottom(MotionEvent ev) {
        return mScrollHeader.getScrollY() + mScrollHeader.getHeight() >= mHeaderContent.getHeight();
    }

    @Override
    protected ArrayList parseData(JSONObject response, String refreshType) {
        AppLog.log("on response: " + response);

        ArrayList<BaseModel> resultList = new ArrayList<>();
        ProductDetailParser parser = new ProductDetailParser(response);
        resultList.add(parser.parse());

        return resultList;
    }

    /**
     * Turns the product JSON into a ProductDetail; parse is the entry point, and each of the three
     * helpers reads one array into a list.
     */
    public static class ProductDetailParser {
        private JSONObject json;

        public ProductDetailParser(JSONObject json) {
            this.json = json;
        }

        public BaseModel parse() {
            int status = 0;
            String title;
            String iId;
            String price;
            String shopId;
            String sellerNick;
            String userNumId;
            String shopTitle;
            String sellerType;
            BigDecimal freight;
            String cid;
            String itemNumId;
            String soldQuantity;
            ProductDetail result;

            JSONObject data = json;
            // A missing status counts as 0, meaning valid; any other value skips all other fields
            // and yields a model that holds only the status.
            status = data.optInt("status", 0);
            if (status == 0) {
                title = data.optString("title");
                // num_iid is read twice, into iId and itemNumId, so both constructor arguments
                // carry the same value.
                iId = data.optString("num_iid");
                price = data.optString("price");
                ArrayList<String> imageList = parseImages(data);
                ArrayList<ProductSku> skuCombination = parseSkus(data);
                ArrayList<SkuProperty> skuPropList = parseSkuProps(data);
                soldQuantity = data.optString("soldQuantity");
                // optJSONObject returns null when seller is absent, and the next line then throws
                // NullPointerException; the same holds for rate below, so a valid response must
                // carry both objects.
                JSONObject sellerObj = data.optJSONObject("seller");

                sellerNick = sellerObj.optString("seller_nick");
                userNumId = sellerObj.optString("userNumId");
                shopId = sellerObj.optString("shopId");
                shopTitle = sellerObj.optString("shopTitle");
                // A missing freight gives NaN from optDouble, which BigDecimal.valueOf rejects
                // with NumberFormatException.
                freight = BigDecimal.valueOf(data.optDouble("freight"));
                cid = data.optString("cid");
                sellerType = data.optString("seller_type");
                itemNumId = data.optString("num_iid");

                JSONObject rateObj = sellerObj.optJSONObject("rate");
                String goodRateRatio = rateObj.optString("goodRatePercentage");
                String shopCredit = rateObj.optString("credit");
                String shopRegistryDate = rateObj.optString("userRegDate");
                ArrayList<ShopRating> shopRatings = new ArrayList<>();
                JSONArray serviceRateArray = rateObj.optJSONArray("service");

                // Without a service array the ratings list stays empty, and updateShopRating then
                // binds no rating rows.
                if (serviceRateArray != null) {
                    for (int i = 0; i < serviceRateArray.length(); ++i) {
                        // Each entry must be a JSON object, because a non-object yields null here
                        // and fails on the next line; a missing score or highGap becomes NaN.
                        JSONObject serviceRateObj = serviceRateArray.optJSONObject(i);
                        String title2 = serviceRateObj.optString("title");
                        double score = serviceRateObj.optDouble("score");
                        double highGap = serviceRateObj.optDouble("highGap");
                        int evaluatorCount = serviceRateObj.optInt("evaluatorCount");
                        shopRatings.add(new ShopRating(title2, score, highGap, evaluatorCount));
                    }
                }

                result = new ProductDetail(title, iId, price, imageList, soldQuantity, sellerNick, userNumId, shopId, shopTitle, sellerType, freight,
                        cid, itemNumId, skuCombination, skuPropList, status, goodRateRatio, shopCredit, shopRegistryDate, shopRatings);
            } else {
                result = new ProductDetail(status);
            }

            return result;
        }

        /**
         * Returns the imgUrl entries as strings, in order. A missing or empty array gives an empty
         * list rather than null, which openSkuChooser and addFavorite rely on when they check
         * size.
         */
        protected ArrayList<String> parseImages(JSONObject data) {
            JSONArray images = data.optJSONArray("imgUrl");
            ArrayList<String> imageList = new ArrayList<>();

            if (images != null && images.length() > 0) {
                for (int i = 0; i < images.length(); i++) {
                    String singleImage = images.optString(i);
                    imageList.add(singleImage);
                }
            }

            return imageList;
        }

        /**
         * Builds one ProductSku per skus entry, pairing its prices, stock and skuId with the
         * property-to-value map parsed from ppath.
         */
        protected ArrayList<ProductSku> parseSkus(JSONObject data) {
            ArrayList<ProductSku> combination = new ArrayList<>();
            JSONArray combinations = data.optJSONArray("skus");

            if (combinations != null && combinations.length() > 0) {
                for (int i = 0; i < combinations.length(); ++i) {
                    AppLog.log("parseSkuCombinations: " + i);
                    JSONObject combinationObj = combinations.optJSONObject(i);
                    // Here too, a missing price gives NaN, which BigDecimal.valueOf rejects. A
                    // missing price_promo falls back to the price.
                    BigDecimal price = BigDecimal.valueOf(combinationObj.optDouble("price"));
                    BigDecimal promoPrice = BigDecimal.valueOf(combinationObj.optDouble("price_promo", price.doubleValue()));
                    // A missing quantity reads as 0.
                    int quantity = combinationObj.optInt("quantity");
                    String skuId = combinationObj.optString("skuId");
                    String path = combinationObj.optString("ppath");

                    // ppath 形如 "propId:valueId;propId:valueId"
                    HashMap<String, String> combinationMap = new HashMap<>();
                    // Example: ppath "p1:v1;p2:v2" gives {p1=v1, p2=v2}. A piece without exactly
                    // one colon, such as "p3" or "a:b:c", is skipped, and a repeated propId keeps
                    // its last value.
                    if (path != null && !TextUtils.isEmpty(path)) {
                        String[] paths = path.split(";");
                        AppLog.log("paths : " + paths);
                        if (paths.length > 0) {
                            for (int j = 0; j < paths.length; ++j) {
                                String m = paths[j];
                                String[] propInfo = m.split(":");
                                if (propInfo.length == 2) {
                                    String propId = propInfo[0];
                                    String optValueId = propInfo[1];
                                    combinationMap.put(propId, optValueId);
                                }
                            }
                        }
                    }
                    ProductSku combinationModel = new ProductSku(skuId, price, promoPrice, quantity, combinationMap);
                    combination.add(combinationModel);
                }
            }

            AppLog.log("combination size:  " + combination.size());
            return combination;
        }

        /**
         * Reads each skuProps entry into a SkuProperty holding its SkuOption values in JSON order;
         * a property without a values array gets an empty option list.
         */
        protected ArrayList<SkuProperty> parseSkuProps(JSONObject data) {
            ArrayList<SkuProperty> skus = new ArrayList<>();
            JSONArray skuProps = data.optJSONArray("skuProps");

            if (skuProps != null && skuProps.length() > 0) {
                for (int i = 0; i < skuProps.length(); ++i) {
                    JSONObject skuPropObj = skuProps.optJSONObject(i);
                    String propId = skuPropObj.optString("propId");
                    String propName = skuPropObj.optString("propName");
                    ArrayList<SkuOption> pmArray = new ArrayList<>();
                    JSONArray pmArray2 = skuPropObj.optJSONArray("values");

                    if (pmArray2 != null && pmArray2.length() > 0) {
                        for (int j = 0; j < pmArray2.length(); ++j) {
                            JSONObject pmObj = pmArray2.optJSONObject(j);
                            String valueId = pmObj.optString("valueId");
                            String name = pmObj.optString("name");
                            String valueAlias = pmObj.optString("valueAlias");
                            String imgUrl = pmObj.optString("imgUrl");
                            SkuOption pmModel = new SkuOption(valueId, name, valueAlias, imgUrl);
                            pmArray.add(pmModel);
                        }
                    }
                    SkuProperty skSkuProperty = new SkuProperty(propId, propName, pmArray);
                    skus.add(skSkuProperty);
                }
            }
            return skus;
        }
    }

    @Override
    protected void clearData(String requestTag) {
        if (requestTag.equals("CACHE_KEY_PRODUCT_DETAIL")) {
            ApiEndpoints.getProductDetail(productUrl, createAdapter(), "REQUEST_TAG_FETCHDETAIL");
        }
    }

    @Override
    public boolean isFooterAtTop(MotionEvent ev) {
        // The footer counts as at its top only when it is not scrolled at all.
        return mScrollFooter.getScrollY() == 0;
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        return null;
    }

    @Override
    protected String getRequestTag(String requestTag) {
        String cacheKey = "";

        if (requestTag.equals("REQUEST_TAG_FETCHDETAIL")) {

        }
        cacheKey = "CACHE_KEY_PRODUCT_DETAIL";
        return cacheKey;
    }

    /**
     * Opens the SKU chooser for the loaded product and does nothing before product is set.
     * loginToken becomes the target request code, which onActivityResult reads: 0 only records the
     * choice, while 1 and 2 go on to add to cart or buy.
     */
    protected void openSkuChooser(int loginToken) {
        if (product != null) {
            String itemUrl = productUrl;
            String title = product.getTitle();
            int quantity = this.quantity;
            String remark = this.remark;
            String skuId = this.skuId;

            ArrayList<String> imgUrlList = product.getImages();
            String imgUrl = "";
            if (imgUrlList.size() > 0) {
                // The first image with a size suffix appended serves as the thumbnail; a product
                // without images passes an empty string.
                imgUrl = imgUrlList.get(0) + "_120x120.jpg";
            }
            String price = product.getPrice();
            ArrayList<SkuProperty> props = product.getProps();
            ArrayList<ProductSku> combination = product.getSkus();
            AppLog.log("props size: " + props.size());
            AppLog.log("skus size: " + combination.size());
            ChooseSkuDialogFragment chooseSkuFragment = ChooseSkuDialogFragment
                    .newInstance(itemUrl, title, quantity, price, imgUrl, remark, skuId, props, combination, false, 0);
            chooseSkuFragment.setTargetFragment(this, loginToken);
            chooseSkuFragment.show(getChildFragmentManager(), "TAG_REQUEST_SKU");
        }
    }

    @Override
    protected void onLoadDataFailed(String refreshType) {
        super.onLoadDataFailed(refreshType);
        BaseActivity act = (BaseActivity)getActivity();
        act.hideLoading();
        if (previewMode) {
            DialogFragment dlg = (DialogFragment)getParentFragment();
            if (dlg != null) {
                dlg.dismiss();
            }
        } else {
            act.onCount(R.string.netConnectError);
            act.finish();
        }
    }

    @Override
    protected String[] getRequestTags() {
        return new String[]{"CACHE_KEY_PRODUCT_DETAIL"};
    }

    protected void refreshCartBadge() {
        // Logged in with a credential, the badge is shown only for a positive count, though its
        // text is updated either way. Logged out, it is hidden. Logged in without a credential, it
        // is left as it was.
        if (BellavioApplication.getInstance().isLoggedIn()) {
            UserAccount credential = BellavioApplication.getInstance().getLoginCredential();
            if (credential != null) {
                int cartNum = credential.getCartNum();
                if (cartNum > 0) {
                    mTextViewShoppingCartNum.setVisibility(View.VISIBLE);
                } else {
                    mTextViewShoppingCartNum.setVisibility(View.INVISIBLE);
                }
                mTextViewShoppingCartNum.setText(String.valueOf(cartNum));
            }
        } else {
            mTextViewShoppingCartNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_productdetail;
    }

    protected void initImageSlides() {
        // Adds the slides child fragment only when the container holds none, so a fragment
        // restored by the child manager is not duplicated. commitAllowingStateLoss lets this run
        // even after state has been saved, and like any commit it executes later, not at once.
        FragmentManager fManager = getChildFragmentManager();
        Fragment frag = fManager.findFragmentById(R.id.fragmentProductSlides);
        if (frag == null) {
            ProductDetailImageSlidesFragment imageSlidesFragment = ProductDetailImageSlidesFragment.newInstance();
            FragmentTransaction fTransaction = fManager.beginTransaction();
            fTransaction.add(R.id.fragmentProductSlides, imageSlidesFragment);
            fTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Bumps only the cached count on the credential; the badge reflects it after the next
     * refreshCartBadge. Without a credential nothing changes.
     */
    protected void increaseCartCount() {
        UserAccount credential = BellavioApplication.getInstance().getLoginCredential();
        if (credential != null) {
            int cartNum = credential.getCartNum();
            credential.setCartNum(++cartNum);
        }
    }

    @Override
    protected boolean isAutoRefresh() {
        return true;
    }

    @Override
    public void initView(View view) {
        initImageSlides();

        if (previewMode) {
            mBtnBack.setVisibility(View.GONE);
            mLayoutChooseSku.setVisibility(View.GONE);
            mOpButtonsContainer.setVisibility(View.GONE);
        }

        super.initView(view);
    }

    /**
     * Runs from onDataLoaded and onResume. Before login, or before a product is loaded, it sends
     * nothing, so the onResume call on first display does nothing until data arrives.
     */
    protected void checkFavorite() {
        if (BellavioApplication.getInstance().isLoggedIn() && product != null) {
            UserAccount credential = BellavioApplication.getInstance().getLoginCredential();
            String token = credential.getAccount();
            String platformTicket = credential.getCredential();
            FavoriteStatusCallback taobaoFavoriteCallback = new FavoriteStatusCallback(this);
            ApiEndpoints.checkFavorite(token, platformTicket, productUrl, product.getTitle(), product.getSellerNick(), taobaoFavoriteCallback, "REQUEST_TAG_FETCHFAVORITE");
        }
    }

    /**
     * The caller must ensure a login credential and a loaded product, because both are
     * dereferenced without checks; a product without images is sent with an empty image string.
     */
    protected void addFavorite() {
        UserAccount credential = BellavioApplication.getInstance().getLoginCredential();
        String token = credential.getAccount();
        String platformTicket = credential.getCredential();

        String productUrl = this.productUrl;
        String title = product.getTitle();
        String sellerNick = product.getSellerNick();
        String price = product.getPrice();
        ArrayList<String> imageList = product.getImages();

        String image = "";
        if (imageList.size() > 0) {
            image = imageList.get(0);
        }
        FavoriteAddCallback taobaoFavoriteCallback = new FavoriteAddCallback(this);
        ApiEndpoints.addFavorite(token, platformTicket, productUrl, title, sellerNick, price, image, taobaoFavoriteCallback, "REQUEST_TAG_FETCHFAVORITE");
    }

    /**
     * The tag is unboxed to int, so it must hold an Integer; onBtnFavoriteClicked reaches this
     * method only when that value is non-zero.
     */
    protected void removeFavorite() {
        UserAccount credential = BellavioApplication.getInstance().getLoginCredential();
        String token = credential.getAccount();
        String platformTicket = credential.getCredential();

        FavoriteCancelCallback taobaoFavoriteCallback = new FavoriteCancelCallback(this);
        ApiEndpoints.removeFavorite(token, platformTicket, (int)mBtnFavorite.getTag(), taobaoFavoriteCallback, "REQUEST_TAG_REMOVEFAVORITE");
    }

    /**
     * Shows the chosen property text when there is one; otherwise it shows one of two prompts,
     * depending on whether a choice was already accepted.
     */
    protected void updateSkuText() {
        if (TextUtils.isEmpty(propDesc)) {
            if (skuChosen) {
                mProductSkuTV.setText(R.string.product_detail_choose);
            } else {
                mProductSkuTV.setText(R.string.product_detail_sku_choose);
            }
        } else {
            mProductSkuTV.setText(propDesc);
        }
    }

    /**
     * Binds up to three service ratings, read in order as delivery speed, attitude and product
     * match.
     */
    protected void updateShopRating() {
        mLayoutRateState.setVisibility(View.VISIBLE);
        String registryDate = product.getRegDate();
        mTextViewShopCreated.setText(getString(R.string.shop_register_date, registryDate));
        String percentage = product.getGoodRatePercentage();
        mTextViewShopGoodRateRatio.setText(getString(R.string.shop_goodrate_ratio, percentage));

        // Ratings beyond the third are not shown, and with fewer than three the remaining rows
        // keep the text they already had.
        int ratingCount = product.getShopRatings().size();
        if (ratingCount > 0) {
            bindShopRating((ShopRating) product.getShopRatings().get(0), mTextViewShopDeliverySpeedTitle, mTextViewShopDeliverySpeedValue, mTextViewShopDeliverySpeedTitleLevel,
                    mTextViewShopDeliverySppedTitleLevelValue);
        }
        if (ratingCount > 1) {
            bindShopRating((ShopRating) product.getShopRatings().get(1), mTextViewShopAttitudeTitle, mTextViewShopAttitudeValue, mTextViewShopAttitudeTitleLevel,
                    mTextViewShopAttitudeTitleLevelValue);
        }
        if (ratingCount > 2) {
            bindShopRating((ShopRating) product.getShopRatings().get(2), mTextViewProductMatchTitle, mTextViewProductMatchValue, mTextViewProductMatchTitleLevel,
                    mTextViewProductMatchTitleLevelValue);
        }
    }

    // requestCode: 0 选择规格，1 选规格后加入购物车，2 选规格后立即购买，
    // 3-6 登录后继续：加入购物车、立即购买、查看购物车、收藏
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled login or chooser, changes nothing.
        AppLog.log("ProductDetailFragment onActivityResult, requestCode: " + requestCode + " resultCode: " + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0 ||
                    requestCode == 1 ||
                    requestCode == 2) {
                // Codes 0 to 2 all come from the chooser and need a non-null data intent; missing
                // extras fall back to null, quantity 1 and price 0.0.
                skuChosen = true;

                skuImageUrl = data.getStringExtra("KEY_CHOOSERESULT_IMGURL");
                quantity = data.getIntExtra("KEY_CHOOSERESULT_NUMBER", 1);
                propDesc = data.getStringExtra("KEY_CHOOSERESULT_PROPDESC");
                propDescDetailed = data.getStringExtra("KEY_CHOOSERESULT_PROPDESCDETAILED");
                remark = data.getStringExtra("KEY_CHOOSERESULT_REMARK");
                skuPrice = data.getDoubleExtra("KEY_CHOOSERESULT_PRICE", 0.0);
                skuId = data.getStringExtra("KEY_CHOOSERESULT_SKUID");

                AppLog.log("img: " + skuImageUrl);
                AppLog.log("number: " + quantity);
                AppLog.log("propdesc: " + propDesc);
                AppLog.log("usernote: " + remark);
                AppLog.log("price: " + skuPrice);
                AppLog.log("skuid: " + skuId);

                updateSkuText();
            }

            // With skuChosen now true, codes 1 and 2 re-enter the button handlers and go straight
            // to the cart request instead of reopening the chooser.
            if (requestCode == 1) {
                onBtnAddToCartClicked(null);
            }
            if (requestCode == 2) {
                onBtnBuyNowClicked(null);
            }
            // Codes 3 and 4 are posted to a Handler on the current thread's looper, so their
            // runnables run after this callback returns rather than inside it.
            if (requestCode == 3) {
                new Handler().post(new ProductDetailAddToCartRunnable(this));
            }
            if (requestCode == 4) {
                new Handler().post(new ProductDetailBuyNowRunnable(this));
            }
            if (requestCode == 5) {
                onBtnGotoShoppingCartClicked(null);
            }
            if (requestCode == 6) {
                onBtnFavoriteClicked(null);
            }
        }
    }

    @OnClick(R.id.product_detail_btn_addtocart)
    public void onBtnAddToCartClicked(View view) {
        if (!BellavioApplication.getInstance().isLoggedIn()) {
            IntentLauncher.startLoginForResult(this, 3);
        } else {
            if (skuChosen) {
                FragmentActivity host = getActivity();
                // The progress tip appears only when the host activity implements PaymentCallback.
                if (host instanceof PaymentCallback) {
                    ((PaymentCallback)host).showTipWithCode(host, true, R.string.addtocart_processing);
                }
                UserAccount credential = BellavioApplication.getInstance().getLoginCredential();
                String token = credential.getAccount();
                String platformTicket = credential.getCredential();
                String productUrl = this.productUrl;
                String title = product.getTitle();
                // The detailed property text is preferred, and the short one is used when it is
                // empty.
                String skuDesc = TextUtils.isEmpty(propDescDetailed) ? propDesc : propDescDetailed;
                String shippingFee = String.valueOf(product.getFreight());
                String quantity = String.valueOf(this.quantity);
                String sellerNick = product.getSellerNick();
                String remark = this.remark;
                String sellerType = product.getSellerType();
                String skuId = this.skuId;
                // Hashtable.put throws NullPointerException on a null value, so a missing skuId is
                // replaced by an empty string before it is stored; the other values go in as they
                // are.
                if (TextUtils.isEmpty(skuId)) {
                    skuId = "";
                }
                // String.valueOf of the double: a price of 59.9 gives "59.9", and an unset price
                // gives "0.0".
                String skuPrice = String.valueOf(this.skuPrice);
                String cid = product.getCid();
                String imgUrl = skuImageUrl;
                String numIID = product.getNumIid();

                Hashtable<String, String> params = new Hashtable<>();
                params.put("account", token);
                params.put("credential", platformTicket);
                params.put("producturl", productUrl);
                params.put("title", title);
                params.put("skudesc", skuDesc);
                params.put("freight", shippingFee);
                params.put("num", quantity);
                params.put("seller_nick", sellerNick);
                params.put("note", remark);
                params.put("seller_type", sellerType);
                params.put("sku_id", skuId);
                params.put("price", skuPrice);
                params.put("cid", cid);
                params.put("imgurl", imgUrl);
                params.put("num_iid", numIID);

                // AddToCartRefreshCallback handles the response; buy-now sends the same request
                // with a different callback.
                AddToCartRefreshCallback taobaoAddingCallback = new AddToCartRefreshCallback(this);
                ApiEndpoints.addToCart(params, taobaoAddingCallback, "addcart");
            } else {
                openSkuChooser(1);
            }
        }
    }

    @OnClick(R.id.product_detail_btn_back)
    public void onBtnBackClicked(View view) {
        getActivity().finish();
    }

    @OnClick(R.id.product_detail_btn_buy)
    public void onBtnBuyNowClicked(View view) {
        if (!BellavioApplication.getInstance().isLoggedIn()) {
            IntentLauncher.startLoginForResult(this, 4);
        } else {
            if (skuChosen) {
                FragmentActivity host = getActivity();
                if (host instanceof PaymentCallback) {
                    ((PaymentCallback)host).showTipWithCode(host, true, R.string.addtocart_processing);
                }
                UserAccount credential = BellavioApplication.getInstance().getLoginCredential();
                String token = credential.getAccount();
                String platformTicket = credential.getCredential();
                String productUrl = this.productUrl;
                String title = product.getTitle();
                String skuDesc = TextUtils.isEmpty(propDescDetailed) ? propDesc : propDescDetailed;
                String shippingFee = String.valueOf(product.getFreight());
                String quantity = String.valueOf(this.quantity);
                String sellerNick = product.getSellerNick();
                String remark = this.remark;
                String sellerType = product.getSellerType();
                String skuId = this.skuId;
                if (TextUtils.isEmpty(skuId)) {
                    skuId = "";
                }
                String skuPrice = String.valueOf(this.skuPrice);
                String cid = product.getCid();
                String imgUrl = skuImageUrl;
                String numIID = product.getNumIid();

                Hashtable<String, String> params = new Hashtable<>();
                params.put("account", token);
                params.put("credential", platformTicket);
                params.put("producturl", productUrl);
                params.put("title", title);
                params.put("skudesc", skuDesc);
                params.put("freight", shippingFee);
                params.put("num", quantity);
                params.put("seller_nick", sellerNick);
                params.put("note", remark);
                params.put("seller_type", sellerType);
                params.put("sku_id", skuId);
                params.put("price", skuPrice);
                params.put("cid", cid);
                params.put("imgurl", imgUrl);
                params.put("num_iid", numIID);

                AddToCartGoToCartCallback taobaoAddingCallback = new AddToCartGoToCartCallback(this);
                ApiEndpoints.addToCart(params, taobaoAddingCallback, "addcart");
            } else {
                openSkuChooser(2);
            }
        }
    }

    @OnClick(R.id.product_detail_btn_favorite)
    public void onBtnFavoriteClicked(View view) {
        if (!BellavioApplication.getInstance().isLoggedIn()) {
            IntentLauncher.startLoginForResult(this, 6);
        } else if (product != null) {
            // The button is disabled before the request goes out, so a second tap cannot send
            // another request while the first is pending.
            mBtnFavorite.setEnabled(false);
            if ((int)mBtnFavorite.getTag() == 0) {
                addFavorite();
            } else {
                removeFavorite();
            }
        }
    }

    @OnClick(R.id.layout_product_shop)
    public void onBtnGotoSellerShopClicked(View view) {
        AppLog.log("onBtnGotoSellerShopClicked");
        if (product != null) {
            // The seller-shop screen receives the shop title, not the seller nick.
            String sellerNick = product.getShopTitle();
            IntentLauncher.startSellerShop(getActivity(), sellerNick);
        }
    }

    @OnClick(R.id.product_btn_cart)
    public void onBtnGotoShoppingCartClicked(View view) {
        AppLog.log("onBtnGoToShoppingCartClicked");
        if (!BellavioApplication.getInstance().isLoggedIn()) {
            IntentLauncher.startLoginForResult(this, 5);
        } else {
            IntentLauncher.startShoppingCart(getActivity());
        }
    }

    @OnClick(R.id.product_detail_international)
    public void onBtnInternationalFeeClicked(View view) {
        // Needs neither login nor a loaded product.
        IntentLauncher.startCostEstimate(getActivity());
    }

    @OnClick(R.id.product_detail_btn_message)
    public void onBtnMessageClicked(View view) {
        AppUtils.copyToClipboard(productUrl);
        final BaseActivity act = (BaseActivity)getActivity();
        new Handler(Looper.getMainLooper()).postDelayed(new ProductDetailSendMessageRunnable(this, act), 2000L);
        mBtnMessage.setEnabled(false);
        Toast toast = CommonToast.makeToastFromResource(act, R.string.copy_url, CommonToast.ToastType.ToastCommonNotice, CommonToast.ToastPosition.ToastPositionBottom, 2000);
        // Keeps the toast's own gravity and moves it 130 px along the y axis from that position.
        toast.setGravity(toast.getGravity(), 0, 130);
        toast.show();
    }

    @OnClick(R.id.product_detail_evaluation)
    public void onBtnSellerCommentsClicked(View view) {
        AppLog.log("onBtnSellerCommentsClicked");
        // The comments page URL is built from the shop id and opened with the evaluation string as
        // its title.
        if (product != null) {
            String title = getString(R.string.product_detail_evaluation);
            String url = AppUtils.buildDetailUrl(product.getShopId());
            IntentLauncher.startWebBrowserWithOptions(getActivity(), title, url, false, false, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        productUrl = bundle.getString("KEY_PRODUCT_URL", "");
        previewMode = bundle.getBoolean("KEY_PRODUCT_PREVIEWMODE", false);
        AppLog.log("ProductDetailFragment onCreate, previewMode: " + previewMode);
    }

    @OnClick(R.id.layout_product_sku)
    public void onLayoutChooseSkuClicked(View view) {
        AppLog.log("onLayoutChooseSkuClicked");
        // With code 0, the chooser result only updates the stored choice and the SKU text.
        openSkuChooser(0);
    }

    @Override
    public void onResume() {
        super.onResume();

        checkFavorite();
        refreshCartBadge();
    }

    /**
     * The loading tip shows only while no product is loaded. hideLoading in onDataLoaded or
     * onLoadDataFailed closes it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (product == null) {
            FragmentActivity host = getActivity();
            if (host instanceof PaymentCallback) {
                ((PaymentCallback)host).showTipWithCode(host, true, R.string.loading);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTaobaoLayout.setOnPullListener(this);
        mTaobaoLayout.setOnContentChangeListener(this);
    }
}
