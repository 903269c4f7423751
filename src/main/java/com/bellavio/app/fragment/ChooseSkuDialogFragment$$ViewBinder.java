/*
 * Binds the choose-SKU dialog's views into its fields and hooks up its two buttons. bind looks up
 * each required view in source by id and casts it to the field's type. It stores each view in the
 * target's field and attaches click listeners that forward to the target's cancel and confirm
 * methods. unbind clears the same view fields again. bind must run once the dialog's layout exists
 * and before the target reads any bound field.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellavio.app.R;

/**
 * Works on any ChooseSkuDialogFragment subtype, so the same binding logic serves the fragment and
 * classes derived from it.
 */
public class ChooseSkuDialogFragment$$ViewBinder<T extends ChooseSkuDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field (and method) in the error
   * ButterKnife raises when a required view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_product_icon, "field 'mImageViewProductIcon'");
    target.mImageViewProductIcon = finder.castView(view, R.id.dialog_product_icon, "field 'mImageViewProductIcon'");
    view = finder.findRequiredView(source, R.id.dialog_product_name, "field 'mTextViewProductTitle'");
    target.mTextViewProductTitle = finder.castView(view, R.id.dialog_product_name, "field 'mTextViewProductTitle'");
    view = finder.findRequiredView(source, R.id.dialog_product_price, "field 'mTextViewProductPrice'");
    target.mTextViewProductPrice = finder.castView(view, R.id.dialog_product_price, "field 'mTextViewProductPrice'");
    view = finder.findRequiredView(source, R.id.dialog_product_quantity, "field 'mTextViewProductQuantity'");
    target.mTextViewProductQuantity = finder.castView(view, R.id.dialog_product_quantity, "field 'mTextViewProductQuantity'");
    view = finder.findRequiredView(source, R.id.dialog_product_typename, "field 'mTextViewProductTypeName'");
    target.mTextViewProductTypeName = finder.castView(view, R.id.dialog_product_typename, "field 'mTextViewProductTypeName'");
    // This view serves both as a field and as a click source, so one lookup feeds the cast and the
    // listener below.
    view = finder.findRequiredView(source, R.id.dialog_product_cancel, "field 'mImageButtonCancel' and method 'onCancelClicked'");
    target.mImageButtonCancel = finder.castView(view, R.id.dialog_product_cancel, "field 'mImageButtonCancel'");
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not dismiss or
    // confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onCancelClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_product_amount, "field 'mNumberPicker'");
    target.mNumberPicker = finder.castView(view, R.id.dialog_product_amount, "field 'mNumberPicker'");
    view = finder.findRequiredView(source, R.id.dialog_product_remark, "field 'mEditTextNote'");
    target.mEditTextNote = finder.castView(view, R.id.dialog_product_remark, "field 'mEditTextNote'");
    view = finder.findRequiredView(source, R.id.dialog_product_confirm, "field 'mBtnConfirm' and method 'onConfirmClicked'");
    target.mBtnConfirm = finder.castView(view, R.id.dialog_product_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onConfirmClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_sku_content, "field 'mSkuOptionsContainer'");
    target.mSkuOptionsContainer = finder.castView(view, R.id.dialog_sku_content, "field 'mSkuOptionsContainer'");
    view = finder.findRequiredView(source, R.id.topmost_relative_layout, "field 'mFocusableRelativeLayout'");
    target.mFocusableRelativeLayout = finder.castView(view, R.id.topmost_relative_layout, "field 'mFocusableRelativeLayout'");
    view = finder.findRequiredView(source, R.id.dialog_sku_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.dialog_sku_scrollview, "field 'mScrollView'");
  }

  /**
   * Drops every view reference bound above so the fragment holds no views after its layout goes
   * away; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mImageViewProductIcon = null;
    target.mTextViewProductTitle = null;
    target.mTextViewProductPrice = null;
    target.mTextViewProductQuantity = null;
    target.mTextViewProductTypeName = null;
    target.mImageButtonCancel = null;
    target.mNumberPicker = null;
    target.mEditTextNote = null;
    target.mBtnConfirm = null;
    target.mSkuOptionsContainer = null;
    target.mFocusableRelativeLayout = null;
    target.mScrollView = null;
  }
}
