/*
 * Connects a ShipDetailFragment to its inflated layout through ButterKnife. bind looks up each
 * required view by id in the source and casts it into the matching fragment field. It also
 * attaches debounced click listeners that forward to the fragment's handlers. unbind later nulls
 * every field that bind assigned. bind must run once the layout exists and before the fragment
 * reads any bound field, and unbind belongs after the views are gone so the fragment keeps no
 * references to them.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellavio.app.R;

/**
 * Implements ButterKnife's ViewBinder contract for ShipDetailFragment, pairing a bind pass with
 * the matching unbind pass over the same twenty-two fields.
 */
public class ShipDetailFragment$$ViewBinder implements ButterKnife.ViewBinder<ShipDetailFragment> {
  @Override
  public void bind(ButterKnife.Finder finder, final ShipDetailFragment target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reassigning it does not affect listeners already attached.
    View view;
    view = finder.findRequiredView(source, R.id.shipdetail_confirm_btn, "field \'mBtnConfirm\' and method \'onBtnConfirmClicked\'");
    target.mBtnConfirm = finder.castView(view, R.id.shipdetail_confirm_btn, "field \'mBtnConfirm\'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a quick double tap on confirm starts the rating screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onBtnConfirmClicked takes no parameters, so the clicked view p0 is not passed on, unlike
        // the other three handlers.
        target.onBtnConfirmClicked();
      }
    });
    // The top layout is both a field and a click target, so a single lookup serves both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.layout_shipdetail_top, "field \'mLayoutTop\' and method \'onLayoutTopClicked\'");
    target.mLayoutTop = finder.castView(view, R.id.layout_shipdetail_top, "field \'mLayoutTop\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutTopClicked(p0);
      }
    });
    // From here to the web view, each lookup only fills a field; none of these views gets a
    // listener.
    view = finder.findRequiredView(source, R.id.layout_flex_shiptail, "field \'mLayoutTopDetail\'");
    target.mLayoutTopDetail = finder.castView(view, R.id.layout_flex_shiptail, "field \'mLayoutTopDetail\'");
    view = finder.findRequiredView(source, R.id.shipdetail_arrow, "field \'mCheckboxShipDetail\'");
    target.mCheckboxShipDetail = finder.castView(view, R.id.shipdetail_arrow, "field \'mCheckboxShipDetail\'");
    view = finder.findRequiredView(source, R.id.text_shipdetail_shipid, "field \'mTextViewShipId\'");
    target.mTextViewShipId = finder.castView(view, R.id.text_shipdetail_shipid, "field \'mTextViewShipId\'");
    view = finder.findRequiredView(source, R.id.text_shipdetail_submittime, "field \'mTextViewShipTime\'");
    target.mTextViewShipTime = finder.castView(view, R.id.text_shipdetail_submittime, "field \'mTextViewShipTime\'");
    view = finder.findRequiredView(source, R.id.text_shipdetail_state, "field \'mTextViewShipState\'");
    target.mTextViewShipState = finder.castView(view, R.id.text_shipdetail_state, "field \'mTextViewShipState\'");
    view = finder.findRequiredView(source, R.id.text_shipdetail_consignee, "field \'mTextViewRecipient\'");
    target.mTextViewRecipient = finder.castView(view, R.id.text_shipdetail_consignee, "field \'mTextViewRecipient\'");
    view = finder.findRequiredView(source, R.id.text_shipdetail_address, "field \'mTextViewAddress\'");
    target.mTextViewAddress = finder.castView(view, R.id.text_shipdetail_address, "field \'mTextViewAddress\'");
    view = finder.findRequiredView(source, R.id.text_shipdetail_country, "field \'mTextViewCountry\'");
    target.mTextViewCountry = finder.castView(view, R.id.text_shipdetail_country, "field \'mTextViewCountry\'");
    view = finder.findRequiredView(source, R.id.text_shipdetail_city, "field \'mTextViewCity\'");
    target.mTextViewCity = finder.castView(view, R.id.text_shipdetail_city, "field \'mTextViewCity\'");
    view = finder.findRequiredView(source, R.id.text_shipdetail_phone, "field \'mTextViewPhone\'");
    target.mTextViewPhone = finder.castView(view, R.id.text_shipdetail_phone, "field \'mTextViewPhone\'");
    view = finder.findRequiredView(source, R.id.text_shipdetail_zipnum, "field \'mTextViewZipCode\'");
    target.mTextViewZipCode = finder.castView(view, R.id.text_shipdetail_zipnum, "field \'mTextViewZipCode\'");
    view = finder.findRequiredView(source, R.id.shipdetail_arrow_prolist, "field \'mCheckBoxProducts\'");
    target.mCheckBoxProducts = finder.castView(view, R.id.shipdetail_arrow_prolist, "field \'mCheckBoxProducts\'");
    view = finder.findRequiredView(source, R.id.shipdetail_flex_prolist, "field \'mLayoutProductsContainer\'");
    target.mLayoutProductsContainer = finder.castView(view, R.id.shipdetail_flex_prolist, "field \'mLayoutProductsContainer\'");
    view = finder.findRequiredView(source, R.id.ship_btn_layout, "field \'mLayoutOperationBtn\'");
    target.mLayoutOperationBtn = finder.castView(view, R.id.ship_btn_layout, "field \'mLayoutOperationBtn\'");
    view = finder.findRequiredView(source, R.id.packagedelivery_remark_text, "field \'mTextViewDeliveryNote\'");
    target.mTextViewDeliveryNote = finder.castView(view, R.id.packagedelivery_remark_text, "field \'mTextViewDeliveryNote\'");
    view = finder.findRequiredView(source, R.id.shipdetail_shipNo_detail, "field \'mTextViewLogisticsNo\'");
    target.mTextViewLogisticsNo = finder.castView(view, R.id.shipdetail_shipNo_detail, "field \'mTextViewLogisticsNo\'");
    view = finder.findRequiredView(source, R.id.shipdetail_shipTransfer_detail, "field \'mTextViewLogisticsName\'");
    target.mTextViewLogisticsName = finder.castView(view, R.id.shipdetail_shipTransfer_detail, "field \'mTextViewLogisticsName\'");
    view = finder.findRequiredView(source, R.id.shipdetail_express_text, "field \'mTextViewNoExpressHint\'");
    target.mTextViewNoExpressHint = finder.castView(view, R.id.shipdetail_express_text, "field \'mTextViewNoExpressHint\'");
    view = finder.findRequiredView(source, R.id.shipdetail_express_pb, "field \'mProgressBar\'");
    target.mProgressBar = finder.castView(view, R.id.shipdetail_express_pb, "field \'mProgressBar\'");
    view = finder.findRequiredView(source, R.id.logistics_webview, "field \'mWebView\'");
    target.mWebView = finder.castView(view, R.id.logistics_webview, "field \'mWebView\'");
    // These two ids have click handlers but no fields, so the view is found only to attach a
    // listener and is never cast or stored.
    view = finder.findRequiredView(source, R.id.layout_shipdetail_prolist, "method \'onLayoutProductsClicked\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutProductsClicked(p0);
      }
    });
    // The handler reached from this listener has an empty body in the fragment, so clicks on this
    // layout currently do nothing.
    view = finder.findRequiredView(source, R.id.layout_shipdetail_international, "method \'onLayoutLogisticsClicked\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutLogisticsClicked(p0);
      }
    });
  }

  @Override
  public void unbind(ShipDetailFragment target) {
    target.mBtnConfirm = null;
    target.mLayoutTop = null;
    target.mLayoutTopDetail = null;
    target.mCheckboxShipDetail = null;
    target.mTextViewShipId = null;
    target.mTextViewShipTime = null;
    target.mTextViewShipState = null;
    target.mTextViewRecipient = null;
    target.mTextViewAddress = null;
    target.mTextViewCountry = null;
    target.mTextViewCity = null;
    target.mTextViewPhone = null;
    target.mTextViewZipCode = null;
    target.mCheckBoxProducts = null;
    target.mLayoutProductsContainer = null;
    target.mLayoutOperationBtn = null;
    target.mTextViewDeliveryNote = null;
    target.mTextViewLogisticsNo = null;
    target.mTextViewLogisticsName = null;
    target.mTextViewNoExpressHint = null;
    target.mProgressBar = null;
    target.mWebView = null;
  }
}
