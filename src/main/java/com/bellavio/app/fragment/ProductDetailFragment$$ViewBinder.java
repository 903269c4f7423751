/*
 * Connects a ProductDetailFragment to its inflated layout. bind looks up each view by resource id
 * in source through the ButterKnife Finder, casts it to the field's type and stores it on the
 * target. For each clickable view it also attaches one listener object built from this binder and
 * the target. unbind clears every view field again but leaves the listeners on the views. bind
 * must run before the fragment touches any of these fields, the fields are null after unbind, and
 * because every lookup is required, a layout lacking any of these ids fails the whole bind.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

/**
 * Implements the ButterKnife.ViewBinder contract for this one target type, so ButterKnife.bind and
 * ButterKnife.unbind on a ProductDetailFragment dispatch to these two methods.
 */
public class ProductDetailFragment$$ViewBinder implements ButterKnife.ViewBinder<com.bellavio.app.fragment.ProductDetailFragment> {
  @Override
  public void bind(ButterKnife.Finder finder, final com.bellavio.app.fragment.ProductDetailFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field in that error, so a missing view reports which binding failed instead of surfacing
    // later as a NullPointerException in the fragment.
    view = finder.findRequiredView(source, R.id.product_taobao_container, "field 'mTaobaoLayout'");
    // castView converts to the declared field type, here the TBLayout of mTaobaoLayout; a view of
    // another class fails the cast, and the same description appears in that message.
    target.mTaobaoLayout = finder.castView(view, R.id.product_taobao_container, "field 'mTaobaoLayout'");
    // The header and footer scroll views and their content layouts feed the fragment's
    // isHeaderAtBottom and isFooterAtTop checks, so these four must be bound before the TBLayout
    // starts asking them.
    view = finder.findRequiredView(source, R.id.header, "field 'mScrollHeader'");
    target.mScrollHeader = finder.castView(view, R.id.header, "field 'mScrollHeader'");
    view = finder.findRequiredView(source, R.id.footer, "field 'mScrollFooter'");
    target.mScrollFooter = finder.castView(view, R.id.footer, "field 'mScrollFooter'");
    view = finder.findRequiredView(source, R.id.header_content, "field 'mHeaderContent'");
    target.mHeaderContent = finder.castView(view, R.id.header_content, "field 'mHeaderContent'");
    view = finder.findRequiredView(source, R.id.footer_content, "field 'mFooterContent'");
    target.mFooterContent = finder.castView(view, R.id.footer_content, "field 'mFooterContent'");
    // mOpButtonsContainer, mLayoutChooseSku and mBtnBack are the views the fragment hides in
    // preview mode, which is why they are kept as fields even where they also serve as click
    // targets.
    view = finder.findRequiredView(source, R.id.layout_product_btn, "field 'mOpButtonsContainer'");
    target.mOpButtonsContainer = finder.castView(view, R.id.layout_product_btn, "field 'mOpButtonsContainer'");
    // When one view backs both a field and a click handler, the description names both, so a
    // failure points at the field and at the method that would have lost its trigger.
    view = finder.findRequiredView(source, R.id.layout_product_sku, "field 'mLayoutChooseSku' and method 'onLayoutChooseSkuClicked'");
    target.mLayoutChooseSku = finder.castView(view, R.id.layout_product_sku, "field 'mLayoutChooseSku'");
    // The listener gets the binder and the target; a new one is created on every bind, and
    // setOnClickListener replaces whatever listener the view had before.
    view.setOnClickListener(
      new com.bellavio.app.fragment.ProductDetailChooseSkuClickListener(this, target));
    view = finder.findRequiredView(source, R.id.product_detail_btn_back, "field 'mBtnBack' and method 'onBtnBackClicked'");
    target.mBtnBack = finder.castView(view, R.id.product_detail_btn_back, "field 'mBtnBack'");
    view.setOnClickListener(
      new com.bellavio.app.fragment.ProductDetailBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.product_detail_btn_favorite, "field 'mBtnFavorite' and method 'onBtnFavoriteClicked'");
    target.mBtnFavorite = finder.castView(view, R.id.product_detail_btn_favorite, "field 'mBtnFavorite'");
    view.setOnClickListener(
      new com.bellavio.app.fragment.ProductDetailFavoriteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.product_detail_btn_message, "field 'mBtnMessage' and method 'onBtnMessageClicked'");
    target.mBtnMessage = finder.castView(view, R.id.product_detail_btn_message, "field 'mBtnMessage'");
    view.setOnClickListener(
      new com.bellavio.app.fragment.ProductDetailMessageClickListener(this, target));
    view = finder.findRequiredView(source, R.id.product_detail_name, "field 'mProductNameTV'");
    target.mProductNameTV = finder.castView(view, R.id.product_detail_name, "field 'mProductNameTV'");
    view = finder.findRequiredView(source, R.id.product_detail_price, "field 'mProductPriceTV'");
    target.mProductPriceTV = finder.castView(view, R.id.product_detail_price, "field 'mProductPriceTV'");
    view = finder.findRequiredView(source, R.id.product_detail_amount, "field 'mProductSoldQuantityTV'");
    target.mProductSoldQuantityTV = finder.castView(view, R.id.product_detail_amount, "field 'mProductSoldQuantityTV'");
    view = finder.findRequiredView(source, R.id.product_detail_freight, "field 'mProductFreightTV'");
    target.mProductFreightTV = finder.castView(view, R.id.product_detail_freight, "field 'mProductFreightTV'");
    view = finder.findRequiredView(source, R.id.product_detail_sku, "field 'mProductSkuTV'");
    target.mProductSkuTV = finder.castView(view, R.id.product_detail_sku, "field 'mProductSkuTV'");
    view = finder.findRequiredView(source, R.id.product_shop, "field 'mProductShopNameTV'");
    target.mProductShopNameTV = finder.castView(view, R.id.product_shop, "field 'mProductShopNameTV'");
    // mWebView is declared as BellavioWebView, so the layout element with this id must be that
    // class or a subclass, or the cast fails.
    view = finder.findRequiredView(source, R.id.product_detail_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.product_detail_webview, "field 'mWebView'");
    // mTextViewShoppingCartNum is the cart badge whose visibility and text the fragment sets in
    // refreshCartBadge.
    view = finder.findRequiredView(source, R.id.product_cart_num, "field 'mTextViewShoppingCartNum'");
    target.mTextViewShoppingCartNum = finder.castView(view, R.id.product_cart_num, "field 'mTextViewShoppingCartNum'");
    view = finder.findRequiredView(source, R.id.product_shop_level, "field 'mImageViewShopLevel'");
    target.mImageViewShopLevel = finder.castView(view, R.id.product_shop_level, "field 'mImageViewShopLevel'");
    view = finder.findRequiredView(source, R.id.shop_rate_state, "field 'mLayoutRateState'");
    target.mLayoutRateState = finder.castView(view, R.id.shop_rate_state, "field 'mLayoutRateState'");
    view = finder.findRequiredView(source, R.id.shop_register_time, "field 'mTextViewShopCreated'");
    target.mTextViewShopCreated = finder.castView(view, R.id.shop_register_time, "field 'mTextViewShopCreated'");
    view = finder.findRequiredView(source, R.id.shop_goodrate_ratio, "field 'mTextViewShopGoodRateRatio'");
    target.mTextViewShopGoodRateRatio = finder.castView(view, R.id.shop_goodrate_ratio, "field 'mTextViewShopGoodRateRatio'");
    view = finder.findRequiredView(source, R.id.shop_deliveryspeed_title, "field 'mTextViewShopDeliverySpeedTitle'");
    target.mTextViewShopDeliverySpeedTitle = finder.castView(view, R.id.shop_deliveryspeed_title, "field 'mTextViewShopDeliverySpeedTitle'");
    view = finder.findRequiredView(source, R.id.shop_deliveryspeed_value, "field 'mTextViewShopDeliverySpeedValue'");
    target.mTextViewShopDeliverySpeedValue = finder.castView(view, R.id.shop_deliveryspeed_value, "field 'mTextViewShopDeliverySpeedValue'");
    view = finder.findRequiredView(source, R.id.shop_deliveryspeed_title_level, "field 'mTextViewShopDeliverySpeedTitleLevel'");
    target.mTextViewShopDeliverySpeedTitleLevel = finder.castView(view, R.id.shop_deliveryspeed_title_level, "field 'mTextViewShopDeliverySpeedTitleLevel'");
    view = finder.findRequiredView(source, R.id.shop_deliveryspeed_title_level_value, "field 'mTextViewShopDeliverySppedTitleLevelValue'");
    target.mTextViewShopDeliverySppedTitleLevelValue = finder.castView(view, R.id.shop_deliveryspeed_title_level_value, "field 'mTextViewShopDeliverySppedTitleLevelValue'");
    view = finder.findRequiredView(source, R.id.shop_attitude_title, "field 'mTextViewShopAttitudeTitle'");
    target.mTextViewShopAttitudeTitle = finder.castView(view, R.id.shop_attitude_title, "field 'mTextViewShopAttitudeTitle'");
    view = finder.findRequiredView(source, R.id.shop_attitude_value, "field 'mTextViewShopAttitudeValue'");
    target.mTextViewShopAttitudeValue = finder.castView(view, R.id.shop_attitude_value, "field 'mTextViewShopAttitudeValue'");
    view = finder.findRequiredView(source, R.id.shop_attitude_title_level, "field 'mTextViewShopAttitudeTitleLevel'");
    target.mTextViewShopAttitudeTitleLevel = finder.castView(view, R.id.shop_attitude_title_level, "field 'mTextViewShopAttitudeTitleLevel'");
    view = finder.findRequiredView(source, R.id.shop_attitude_title_level_value, "field 'mTextViewShopAttitudeTitleLevelValue'");
    target.mTextViewShopAttitudeTitleLevelValue = finder.castView(view, R.id.shop_attitude_title_level_value, "field 'mTextViewShopAttitudeTitleLevelValue'");
    view = finder.findRequiredView(source, R.id.shop_productmatch_title, "field 'mTextViewProductMatchTitle'");
    target.mTextViewProductMatchTitle = finder.castView(view, R.id.shop_productmatch_title, "field 'mTextViewProductMatchTitle'");
    view = finder.findRequiredView(source, R.id.shop_productmatch_value, "field 'mTextViewProductMatchValue'");
    target.mTextViewProductMatchValue = finder.castView(view, R.id.shop_productmatch_value, "field 'mTextViewProductMatchValue'");
    view = finder.findRequiredView(source, R.id.shop_productmatch_title_level, "field 'mTextViewProductMatchTitleLevel'");
    target.mTextViewProductMatchTitleLevel = finder.castView(view, R.id.shop_productmatch_title_level, "field 'mTextViewProductMatchTitleLevel'");
    view = finder.findRequiredView(source, R.id.shop_productmatch_title_level_value, "field 'mTextViewProductMatchTitleLevelValue'");
    target.mTextViewProductMatchTitleLevelValue = finder.castView(view, R.id.shop_productmatch_title_level_value, "field 'mTextViewProductMatchTitleLevelValue'");
    // From here on the views are bound only for their clicks: the fragment keeps no field for
    // them, so each lookup result is used just to attach a listener, and unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.product_btn_cart, "method 'onBtnGotoShoppingCartClicked'");
    view.setOnClickListener(
      new com.bellavio.app.fragment.ProductDetailShoppingCartClickListener(this, target));
    view = finder.findRequiredView(source, R.id.product_detail_btn_buy, "method 'onBtnBuyNowClicked'");
    view.setOnClickListener(
      new com.bellavio.app.fragment.ProductDetailBuyNowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.product_detail_btn_addtocart, "method 'onBtnAddToCartClicked'");
    view.setOnClickListener(
      new com.bellavio.app.fragment.ProductDetailAddToCartClickListener(this, target));
    view = finder.findRequiredView(source, R.id.product_detail_international, "method 'onBtnInternationalFeeClicked'");
    view.setOnClickListener(
      new com.bellavio.app.fragment.ProductDetailInternationalFeeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.product_detail_evaluation, "method 'onBtnSellerCommentsClicked'");
    view.setOnClickListener(
      new com.bellavio.app.fragment.ProductDetailSellerCommentsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_product_shop, "method 'onBtnGotoSellerShopClicked'");
    view.setOnClickListener(
      new com.bellavio.app.fragment.ProductDetailSellerShopClickListener(this, target));
  }

  /**
   * Resets every field that bind assigned, in the same order, so the fragment stops holding
   * references to the views.
   */
  @Override
  public void unbind(com.bellavio.app.fragment.ProductDetailFragment target) {
    target.mTaobaoLayout = null;
    target.mScrollHeader = null;
    target.mScrollFooter = null;
    target.mHeaderContent = null;
    target.mFooterContent = null;
    target.mOpButtonsContainer = null;
    target.mLayoutChooseSku = null;
    target.mBtnBack = null;
    target.mBtnFavorite = null;
    target.mBtnMessage = null;
    target.mProductNameTV = null;
    target.mProductPriceTV = null;
    target.mProductSoldQuantityTV = null;
    target.mProductFreightTV = null;
    target.mProductSkuTV = null;
    target.mProductShopNameTV = null;
    // After this, fragment code that reads these fields, such as onContentChanged calling into
    // mWebView, would hit null until the next bind.
    target.mWebView = null;
    target.mTextViewShoppingCartNum = null;
    target.mImageViewShopLevel = null;
    target.mLayoutRateState = null;
    target.mTextViewShopCreated = null;
    target.mTextViewShopGoodRateRatio = null;
    target.mTextViewShopDeliverySpeedTitle = null;
    target.mTextViewShopDeliverySpeedValue = null;
    target.mTextViewShopDeliverySpeedTitleLevel = null;
    target.mTextViewShopDeliverySppedTitleLevelValue = null;
    target.mTextViewShopAttitudeTitle = null;
    target.mTextViewShopAttitudeValue = null;
    target.mTextViewShopAttitudeTitleLevel = null;
    target.mTextViewShopAttitudeTitleLevelValue = null;
    target.mTextViewProductMatchTitle = null;
    target.mTextViewProductMatchValue = null;
    target.mTextViewProductMatchTitleLevel = null;
    target.mTextViewProductMatchTitleLevelValue = null;
  }
}
