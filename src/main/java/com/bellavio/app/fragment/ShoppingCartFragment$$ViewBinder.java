/*
 * Generated glue that connects the cart fragment's layout to its fields and click handlers. bind
 * looks up fourteen views by resource id in the given source, casts each to the type of the
 * matching field on target, and attaches debounced click listeners that forward to five handler
 * methods of the fragment. unbind clears the same fourteen fields, so bind must run before the
 * fragment touches them and unbind only once the view is gone.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellavio.app.R;

public class ShoppingCartFragment$$ViewBinder<T extends com.bellavio.app.fragment.ShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception quoting the description string when an id is absent from
   * source, so a layout lacking one of these ids stops binding there; fields assigned before that
   * point keep their views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shoppingcart_home_null_layout, "field 'mLayoutCartEmpty'");
    target.mLayoutCartEmpty = finder.castView(view, R.id.shoppingcart_home_null_layout, "field 'mLayoutCartEmpty'");
    // One lookup serves both the field and the click listener, which is why the description names
    // both uses.
    view = finder.findRequiredView(source, R.id.shoppingcart_home_null_btn, "field 'mBtnGotoHome' and method 'onGotoHomeClicked'");
    target.mBtnGotoHome = finder.castView(view, R.id.shoppingcart_home_null_btn, "field 'mBtnGotoHome'");
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks until the main thread has
    // finished with the first, so a rapid double tap reaches onGotoHomeClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onGotoHomeClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.shoppingcart_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.shoppingcart_listview, "field 'mListView'");
    // The listener goes on checkall_layout rather than on the checkbox; the handler reads the
    // checkbox state to decide which way to toggle.
    view = finder.findRequiredView(source, R.id.checkall_layout, "field 'mLayoutBottonBtns' and method 'onLayoutCheckAllClicked'");
    target.mLayoutBottonBtns = finder.castView(view, R.id.checkall_layout, "field 'mLayoutBottonBtns'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onLayoutCheckAllClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.cartproduct_price, "field 'mTextViewTotalSellPrice'");
    target.mTextViewTotalSellPrice = finder.castView(view, R.id.cartproduct_price, "field 'mTextViewTotalSellPrice'");
    view = finder.findRequiredView(source, R.id.cartproduct_freight, "field 'mTextViewInternalFreight'");
    target.mTextViewInternalFreight = finder.castView(view, R.id.cartproduct_freight, "field 'mTextViewInternalFreight'");
    view = finder.findRequiredView(source, R.id.layout_bottomright, "field 'mLayoutFreightAndServiceFee' and method 'onLayoutServiceFeeClicked'");
    target.mLayoutFreightAndServiceFee = finder.castView(view, R.id.layout_bottomright, "field 'mLayoutFreightAndServiceFee'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onLayoutServiceFeeClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_cost, "field 'mBtnTextViewCalculateFreight' and method 'onBtnCostClicked'");
    target.mBtnTextViewCalculateFreight = finder.castView(view, R.id.btn_cost, "field 'mBtnTextViewCalculateFreight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onBtnCostClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.shoppingcart_checkall, "field 'mCheckBoxCheckCartAll'");
    target.mCheckBoxCheckCartAll = finder.castView(view, R.id.shoppingcart_checkall, "field 'mCheckBoxCheckCartAll'");
    view = finder.findRequiredView(source, R.id.shoppingcart_submit_btn, "field 'mBtnSubmit' and method 'onBtnSubmitClicked'");
    target.mBtnSubmit = finder.castView(view, R.id.shoppingcart_submit_btn, "field 'mBtnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onBtnSubmitClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_productcount, "field 'mTextViewProductCount'");
    target.mTextViewProductCount = finder.castView(view, R.id.bottom_productcount, "field 'mTextViewProductCount'");
    view = finder.findRequiredView(source, R.id.bottom_productprice, "field 'mTextViewProductTotalPrice'");
    target.mTextViewProductTotalPrice = finder.castView(view, R.id.bottom_productprice, "field 'mTextViewProductTotalPrice'");
    view = finder.findRequiredView(source, R.id.shoppingcart_fragment_header, "field 'mLayoutTitleBar'");
    target.mLayoutTitleBar = finder.castView(view, R.id.shoppingcart_fragment_header, "field 'mLayoutTitleBar'");
    view = finder.findRequiredView(source, R.id.shoppingcart_title2, "field 'mTextViewTitleBarTitle'");
    target.mTextViewTitleBarTitle = finder.castView(view, R.id.shoppingcart_title2, "field 'mTextViewTitleBarTitle'");
  }

  /**
   * Releases every view reference bind set so the old hierarchy can be collected; target code must
   * not use these fields afterwards.
   */
  @Override public void unbind(T target) {
    target.mLayoutCartEmpty = null;
    target.mBtnGotoHome = null;
    target.mListView = null;
    target.mLayoutBottonBtns = null;
    target.mTextViewTotalSellPrice = null;
    target.mTextViewInternalFreight = null;
    target.mLayoutFreightAndServiceFee = null;
    target.mBtnTextViewCalculateFreight = null;
    target.mCheckBoxCheckCartAll = null;
    target.mBtnSubmit = null;
    target.mTextViewProductCount = null;
    target.mTextViewProductTotalPrice = null;
    target.mLayoutTitleBar = null;
    target.mTextViewTitleBarTitle = null;
  }
}
