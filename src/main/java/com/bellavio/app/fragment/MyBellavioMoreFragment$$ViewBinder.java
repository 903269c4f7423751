/*
 * Connects MyBellavioMoreFragment to its inflated layout. bind looks up each required view in
 * source, stores the version text view in the fragment's field, and attaches a debouncing click
 * listener to six rows; each listener forwards the tap to the matching handler on the fragment.
 * unbind clears only the stored text view field, because the click listeners are held by the views
 * rather than by the fragment.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellavio.app.R;

public class MyBellavioMoreFragment$$ViewBinder implements ButterKnife.ViewBinder<MyBellavioMoreFragment> {
  /**
   * The description string passed with each lookup names the field or method being bound, and it
   * is what the lookup reports when that id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final MyBellavioMoreFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_version_show, "field 'mTextViewCheckUpdateResult'");
    target.mTextViewCheckUpdateResult = finder.castView(view, R.id.app_version_show, "field 'mTextViewCheckUpdateResult'");
    view = finder.findRequiredView(source, R.id.layout_user_guide, "method 'onBtnGuideClicked'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap on a row is
    // handled once rather than opening two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBtnGuideClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.more_user_adress, "method 'onBtnManageAddressClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBtnManageAddressClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.more_change_pass, "method 'onBtnChangePwdClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBtnChangePwdClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.more_exit_button, "method 'onBtnLogoutClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBtnLogoutClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_about_mybudaigouapp, "method 'onBtnAboutApp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBtnAboutApp(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_inspection_new, "method 'onBtnCheckVerClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBtnCheckVerClicked(p0);
        }
      });
  }

  @Override public void unbind(MyBellavioMoreFragment target) {
    target.mTextViewCheckUpdateResult = null;
  }
}
