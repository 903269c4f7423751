/*
 * Connects the web browser fragment to its layout. bind looks up seven views by id and stores each
 * in the target's matching field. It also gives the back, forward, stop and refresh buttons click
 * listeners that call the target's handler methods. unbind clears the same seven fields, so the
 * fields are usable only between the two calls.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellavio.app.R;

public class WebBrowserFragment$$ViewBinder implements ButterKnife.ViewBinder<WebBrowserFragment> {
  @Override
  public void bind(ButterKnife.Finder finder, final WebBrowserFragment target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout. castView fails the same way when the view is not the field's type. So a layout
    // change that drops or retypes a view breaks here rather than on first use.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.webview_hidden, "field 'mHiddenWebView'");
    target.mHiddenWebView = finder.castView(view, R.id.webview_hidden, "field 'mHiddenWebView'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onBtnBackClicked'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    // The debouncing listener drops a repeat click that arrives before the main thread has moved
    // past the first one, so a quick double tap calls the handler once. The same holds for the
    // three buttons below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnBackClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_forward, "field 'mBtnForward' and method 'onBtnForwardClicked'");
    target.mBtnForward = finder.castView(view, R.id.btn_forward, "field 'mBtnForward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnForwardClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_stop, "field 'mBtnStop' and method 'onBtnStopClicked'");
    target.mBtnStop = finder.castView(view, R.id.btn_stop, "field 'mBtnStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnStopClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'mBtnRefresh' and method 'onBtnRefreshClicked'");
    target.mBtnRefresh = finder.castView(view, R.id.btn_refresh, "field 'mBtnRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnRefreshClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_webview_navigate_btn, "field 'mBtnContainer'");
    target.mBtnContainer = finder.castView(view, R.id.layout_webview_navigate_btn, "field 'mBtnContainer'");
  }

  @Override
  public void unbind(WebBrowserFragment target) {
    // Clears every field that bind set so the fragment stops referring to the old view tree; the
    // click listeners remain on the views themselves.
    target.mWebView = null;
    target.mHiddenWebView = null;
    target.mBtnBack = null;
    target.mBtnForward = null;
    target.mBtnStop = null;
    target.mBtnRefresh = null;
    target.mBtnContainer = null;
  }
}
