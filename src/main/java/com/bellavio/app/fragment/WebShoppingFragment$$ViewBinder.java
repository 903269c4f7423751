/*
 * Wires WebShoppingFragment to its layout by looking up each view by resource id. It stores five
 * of those views in the fragment's fields and attaches a listener object, built from this binder
 * and the fragment, to seven clickable views. findRequiredView raises an error carrying the
 * description string when an id is absent from the source, so every id here must exist in the
 * inflated layout.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class WebShoppingFragment$$ViewBinder implements ButterKnife.ViewBinder<WebShoppingFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final WebShoppingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'mTextViewTitle'");
    target.mTextViewTitle = finder.castView(view, R.id.titlebar_title, "field 'mTextViewTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    // The back and forward buttons are both stored and made clickable, so one lookup serves the
    // field and the listener.
    view = finder.findRequiredView(source, R.id.product_web_back, "field 'mBtnGoBack' and method 'onBtnBackClicked'");
    target.mBtnGoBack = finder.castView(view, R.id.product_web_back, "field 'mBtnGoBack'");
    view.setOnClickListener(new WebShoppingBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.product_web_forward, "field 'mBtnGoForward' and method 'onBtnForwardClicked'");
    target.mBtnGoForward = finder.castView(view, R.id.product_web_forward, "field 'mBtnGoForward'");
    view.setOnClickListener(new WebShoppingForwardClickListener(this, target));
    view = finder.findRequiredView(source, R.id.shoppingCartNumIndicator, "field 'mTextViewShoppingCartNum'");
    target.mTextViewShoppingCartNum = finder.castView(view, R.id.shoppingCartNumIndicator, "field 'mTextViewShoppingCartNum'");
    // Close, refresh, more, buy and add-to-cart are only given listeners, and no field keeps them.
    view = finder.findRequiredView(source, R.id.titlebar_close, "method 'onBtnCloseClicked'");
    view.setOnClickListener(new WebShoppingCloseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.titlebar_refresh, "method 'onBtnRefreshClicked'");
    view.setOnClickListener(new WebShoppingRefreshClickListener(this, target));
    view = finder.findRequiredView(source, R.id.titlebar_more, "method 'onBtnMoreClicked'");
    view.setOnClickListener(new WebShoppingMoreClickListener(this, target));
    view = finder.findRequiredView(source, R.id.product_detail_buy, "method 'onBtnBuyClicked'");
    view.setOnClickListener(new WebShoppingBuyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.product_detail_addcart, "method 'onBtnCartClicked'");
    view.setOnClickListener(new WebShoppingCartClickListener(this, target));
  }

  /**
   * Only the five fields are cleared, and the click listeners set in bind remain on their views.
   */
  @Override public void unbind(WebShoppingFragment target) {
    target.mTextViewTitle = null;
    target.mWebView = null;
    target.mBtnGoBack = null;
    target.mBtnGoForward = null;
    target.mTextViewShoppingCartNum = null;
  }
}
