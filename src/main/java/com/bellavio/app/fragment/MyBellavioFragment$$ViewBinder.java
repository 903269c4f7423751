/*
 * Connects MyBellavioFragment to its inflated layout: bind looks up each required view in source,
 * stores the typed view in the fragment's matching field and, for views tied to handler methods,
 * attaches a click listener that forwards to that method. Some views get only a field, some only a
 * listener, and two get both. unbind reverses just the field part by nulling the nine fields, and
 * the listeners stay on the views.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.bellavio.app.R;

public class MyBellavioFragment$$ViewBinder implements ViewBinder<MyBellavioFragment> {
  /**
   * The Finder decides how source is searched. Each lookup uses findRequiredView, which fails with
   * the quoted description when the id is absent, so a layout missing any of these views stops
   * binding at that lookup and leaves the later fields unset.
   */
  @Override public void bind(final Finder finder, final MyBellavioFragment target, Object source) {
    // Reused for every lookup; each listener calls through the final target rather than this
    // variable, so reassigning it later does not change handlers already attached.
    View view;
    view = finder.findRequiredView(source, 2131689880, "field 'mImageViewBtnMore' and method 'onBtnMoreClicked'");
    // castView converts the found view to the field's declared type and uses the description in
    // its error if the types do not match.
    target.mImageViewBtnMore = finder.castView(view, 2131689880, "field 'mImageViewBtnMore'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap calls onBtnMoreClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnMoreClicked(p0);
      }
    });
    // Field-only bindings start here: these views get no listener, so any click behaviour for them
    // must be set by the fragment itself.
    view = finder.findRequiredView(source, R.id.mybudaigou_message, "field 'mImageViewBtnMessage'");
    target.mImageViewBtnMessage = finder.castView(view, R.id.mybudaigou_message, "field 'mImageViewBtnMessage'");
    view = finder.findRequiredView(source, R.id.mybudaigou_message_num, "field 'mTextViewMessageNum'");
    target.mTextViewMessageNum = finder.castView(view, R.id.mybudaigou_message_num, "field 'mTextViewMessageNum'");
    view = finder.findRequiredView(source, R.id.mybudaigou_rmb_balance, "field 'mTextViewBalance'");
    target.mTextViewBalance = finder.castView(view, R.id.mybudaigou_rmb_balance, "field 'mTextViewBalance'");
    view = finder.findRequiredView(source, R.id.mybudaigou_order_show, "field 'mTextViewProductState'");
    target.mTextViewProductState = finder.castView(view, R.id.mybudaigou_order_show, "field 'mTextViewProductState'");
    // Cast to the fragment's ZoomScrollView field type; the fragment later registers itself as
    // this view's delegate.
    view = finder.findRequiredView(source, R.id.refreshContainer, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.refreshContainer, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.mybudaigou_user_name, "field 'mTextViewUsername'");
    target.mTextViewUsername = finder.castView(view, R.id.mybudaigou_user_name, "field 'mTextViewUsername'");
    // The avatar view is both a field and a click target; its handler opens the icon selection
    // dialog.
    view = finder.findRequiredView(source, 2131689881, "field 'mImageViewUserIcon' and method 'onImageUserIconClicked'");
    target.mImageViewUserIcon = finder.castView(view, 2131689881, "field 'mImageViewUserIcon'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onImageUserIconClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iconupload_progress_pb, "field 'mProgressBarUploading'");
    target.mProgressBarUploading = finder.castView(view, R.id.iconupload_progress_pb, "field 'mProgressBarUploading'");
    // Method-only binding: nothing is stored on target, so this view is reachable only through its
    // listener and unbind leaves it alone.
    view = finder.findRequiredView(source, 2131689896, "method 'onBtnCouponClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnCouponClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689904, "method 'onBtnFavoriteClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnFavoriteClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689886, "method 'onBtnMyOrdersClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnMyOrdersClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689888, "method 'onBtnMyShippmentClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnMyShippmentClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689890, "method 'onBtnMyRMBAccountClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnMyRMBAccountClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689900, "method 'onBtnOnlineServiceClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnOnlineServiceClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689892, "method 'onBtnCreditsClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnCreditsClicked(p0);
      }
    });
  }

  /**
   * Only fields are cleared, and click listeners stay attached to their views; fragment code that
   * reads any of these fields afterwards sees null.
   */
  @Override public void unbind(MyBellavioFragment target) {
    target.mImageViewBtnMore = null;
    target.mImageViewBtnMessage = null;
    target.mTextViewMessageNum = null;
    target.mTextViewBalance = null;
    target.mTextViewProductState = null;
    target.mScrollView = null;
    target.mTextViewUsername = null;
    target.mImageViewUserIcon = null;
    target.mProgressBarUploading = null;
  }
}
