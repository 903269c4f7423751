/*
 * Connects ShopFilterFragment to its layout. bind looks up the four sort labels and the
 * display-mode button by numeric id, stores each one in the matching target field, and gives each
 * a click listener that forwards to the target's handler. unbind clears those five fields again.
 * findRequiredView throws when a view is missing, and the quoted field and method names serve only
 * as text for that error. Each listener is a DebouncingOnClickListener, which drops repeat clicks
 * that arrive in quick succession instead of running the handler several times.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShopFilterFragment$$ViewBinder<T extends ShopFilterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The view variable is reused for every lookup. castView casts it to the field's declared type
   * (TextView or ImageButton), and the listener is attached to that same view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690087, "field 'mTextViewSortByDate' and method 'onSortByDateClicked'");
    target.mTextViewSortByDate = finder.castView(view, 2131690087, "field 'mTextViewSortByDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSortByDateClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131690088, "field 'mTextViewSortBySales' and method 'onSortBySalesClicked'");
    target.mTextViewSortBySales = finder.castView(view, 2131690088, "field 'mTextViewSortBySales'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSortBySalesClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131690089, "field 'mTextViewSortByPrice' and method 'onSortByPriceClicked'");
    target.mTextViewSortByPrice = finder.castView(view, 2131690089, "field 'mTextViewSortByPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSortByPriceClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131690090, "field 'mTextViewSortByPromo' and method 'onSortByPromoClicked'");
    target.mTextViewSortByPromo = finder.castView(view, 2131690090, "field 'mTextViewSortByPromo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSortByPromoClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131690091, "field 'mImageButtonDisplayMode' and method 'onDisplayModeClicked'");
    target.mImageButtonDisplayMode = finder.castView(view, 2131690091, "field 'mImageButtonDisplayMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onDisplayModeClicked(v);
      }
    });
  }

  /**
   * Only the five field references are cleared; the click listeners attached in bind stay on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.mTextViewSortByDate = null;
    target.mTextViewSortBySales = null;
    target.mTextViewSortByPrice = null;
    target.mTextViewSortByPromo = null;
    target.mImageButtonDisplayMode = null;
  }
}
