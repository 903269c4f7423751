/*
 * Wires DeliveryDetailFragment's view fields to the views in its layout, and clears them again.
 * bind looks up each view in source by its resource id through the ButterKnife finder, casts it to
 * the field's type and stores it on the target. For the product icon, the remark button and the
 * two section title rows it also attaches a click listener built from this binder and the target.
 * unbind sets each field that bind assigned back to null, so the fragment must not touch those
 * views afterwards.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class DeliveryDetailFragment$$ViewBinder implements ButterKnife.ViewBinder<DeliveryDetailFragment> {
  /**
   * findRequiredView throws when an id is absent from source, and castView throws when a view has
   * the wrong type; both put the quoted description in the message. The layout must therefore
   * contain every id below with a compatible view type, or binding fails at the first mismatch.
   */
  public void bind(final ButterKnife.Finder finder, final DeliveryDetailFragment target, Object source) {
    View view;
    // The local view is kept so one lookup serves both the field and the click listener, which is
    // why the description names both the field and the handler method.
    view = finder.findRequiredView(source, R.id.freight_product_img, "field 'mIconProduct' and method 'onProductIconClicked'");
    target.mIconProduct = finder.castView(view, R.id.freight_product_img, "field 'mIconProduct'");
    view.setOnClickListener(new DeliveryDetailProductIconListener(this,target));
    target.mTextViewTitle = finder.castView(finder.findRequiredView(source, R.id.freight_list_item_text, "field 'mTextViewTitle'"), R.id.freight_list_item_text, "field 'mTextViewTitle'");
    target.mTextViewId = finder.castView(finder.findRequiredView(source, R.id.freight_id_num, "field 'mTextViewId'"), R.id.freight_id_num, "field 'mTextViewId'");
    target.mTextViewPrice = finder.castView(finder.findRequiredView(source, R.id.freight_view_price, "field 'mTextViewPrice'"), R.id.freight_view_price, "field 'mTextViewPrice'");
    target.mTextViewState = finder.castView(finder.findRequiredView(source, R.id.freight_view_state, "field 'mTextViewState'"), R.id.freight_view_state, "field 'mTextViewState'");
    target.mTextViewNum = finder.castView(finder.findRequiredView(source, R.id.freight_view_num, "field 'mTextViewNum'"), R.id.freight_view_num, "field 'mTextViewNum'");
    target.mTextViewSkuDesc = finder.castView(finder.findRequiredView(source, R.id.freight_view_skuremark, "field 'mTextViewSkuDesc'"), R.id.freight_view_skuremark, "field 'mTextViewSkuDesc'");
    // Same lookup, cast and listen sequence as the product icon, here pairing the remark button
    // with onBtnMessageClicked.
    view = finder.findRequiredView(source, R.id.productdetail_remark_btn, "field 'mBtnEditRemark' and method 'onBtnMessageClicked'");
    target.mBtnEditRemark = finder.castView(view, R.id.productdetail_remark_btn, "field 'mBtnEditRemark'");
    view.setOnClickListener(new DeliveryDetailMessageListener(this,target));
    target.mTextViewRemark = finder.castView(finder.findRequiredView(source, R.id.productdetail_remark_text, "field 'mTextViewRemark'"), R.id.productdetail_remark_text, "field 'mTextViewRemark'");
    // The express and progress title rows get listeners paired with onLayoutExpressClicked and
    // onLayoutProgressClicked, which toggle the check box bound right after each row.
    view = finder.findRequiredView(source, R.id.productdetail_express_titlelayout, "field 'mLayoutExpress' and method 'onLayoutExpressClicked'");
    target.mLayoutExpress = finder.castView(view, R.id.productdetail_express_titlelayout, "field 'mLayoutExpress'");
    view.setOnClickListener(new DeliveryDetailExpressLayoutListener(this,target));
    target.mCheckBoxExpress = finder.castView(finder.findRequiredView(source, R.id.productdetail_express_box, "field 'mCheckBoxExpress'"), R.id.productdetail_express_box, "field 'mCheckBoxExpress'");
    target.mLayoutExpressSimpleMsg = finder.castView(finder.findRequiredView(source, R.id.productdetail_express_relayout, "field 'mLayoutExpressSimpleMsg'"), R.id.productdetail_express_relayout, "field 'mLayoutExpressSimpleMsg'");
    target.mTextViewExpressSimpleMsg = finder.castView(finder.findRequiredView(source, R.id.productdetail_express_text, "field 'mTextViewExpressSimpleMsg'"), R.id.productdetail_express_text, "field 'mTextViewExpressSimpleMsg'");
    target.mProgressBarExpress = finder.castView(finder.findRequiredView(source, R.id.productdetail_express_pb, "field 'mProgressBarExpress'"), R.id.productdetail_express_pb, "field 'mProgressBarExpress'");
    target.mLayoutExpressDetailedMsg = finder.castView(finder.findRequiredView(source, R.id.productdetail_express_layout, "field 'mLayoutExpressDetailedMsg'"), R.id.productdetail_express_layout, "field 'mLayoutExpressDetailedMsg'");
    view = finder.findRequiredView(source, R.id.productdetail_progress_titlelayout, "field 'mLayoutProgress' and method 'onLayoutProgressClicked'");
    target.mLayoutProgress = finder.castView(view, R.id.productdetail_progress_titlelayout, "field 'mLayoutProgress'");
    view.setOnClickListener(new DeliveryDetailProgressLayoutListener(this,target));
    target.mCheckBoxProgress = finder.castView(finder.findRequiredView(source, R.id.productdetail_progress_box, "field 'mCheckBoxProgress'"), R.id.productdetail_progress_box, "field 'mCheckBoxProgress'");
    target.mLayoutProgressDetailedMsg = finder.castView(finder.findRequiredView(source, R.id.productdetail_progress_layout, "field 'mLayoutProgressDetailedMsg'"), R.id.productdetail_progress_layout, "field 'mLayoutProgressDetailedMsg'");
    target.mLayoutProgressSimpleMsg = finder.castView(finder.findRequiredView(source, R.id.productdetail_progress_relayout, "field 'mLayoutProgressSimpleMsg'"), R.id.productdetail_progress_relayout, "field 'mLayoutProgressSimpleMsg'");
    target.mTextViewProgressSimpleMsg = finder.castView(finder.findRequiredView(source, R.id.productdetail_progress_text, "field 'mTextViewProgressSimpleMsg'"), R.id.productdetail_progress_text, "field 'mTextViewProgressSimpleMsg'");
    target.mProgressBarProgress = finder.castView(finder.findRequiredView(source, R.id.productdetail_progress_pb, "field 'mProgressBarProgress'"), R.id.productdetail_progress_pb, "field 'mProgressBarProgress'");
    target.mLayoutRemark = finder.castView(finder.findRequiredView(source, R.id.layout_remark, "field 'mLayoutRemark'"), R.id.layout_remark, "field 'mLayoutRemark'");
  }

  /**
   * Nulls the same 22 fields that bind assigns; the click listeners attached in bind stay on the
   * views, and only the fragment's references are dropped.
   */
  public void unbind(DeliveryDetailFragment target) {
    target.mIconProduct = null;
    target.mTextViewTitle = null;
    target.mTextViewId = null;
    target.mTextViewPrice = null;
    target.mTextViewState = null;
    target.mTextViewNum = null;
    target.mTextViewSkuDesc = null;
    target.mBtnEditRemark = null;
    target.mTextViewRemark = null;
    target.mLayoutExpress = null;
    target.mCheckBoxExpress = null;
    target.mLayoutExpressSimpleMsg = null;
    target.mTextViewExpressSimpleMsg = null;
    target.mProgressBarExpress = null;
    target.mLayoutExpressDetailedMsg = null;
    target.mLayoutProgress = null;
    target.mCheckBoxProgress = null;
    target.mLayoutProgressDetailedMsg = null;
    target.mLayoutProgressSimpleMsg = null;
    target.mTextViewProgressSimpleMsg = null;
    target.mProgressBarProgress = null;
    target.mLayoutRemark = null;
  }
}
