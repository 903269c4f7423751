/*
 * Attaches click listeners, each built from this binder and the dialog, to the cancel, support
 * message and open-in-browser views of the options dialog. No views are kept in fields, which is
 * why unbind has nothing to clear.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class WebShoppingOptionDialogFragment$$ViewBinder implements ButterKnife.ViewBinder<WebShoppingOptionDialogFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final WebShoppingOptionDialogFragment target, Object source) {
    View view;
    // Each id must exist in the inflated layout, or findRequiredView fails with this description.
    view = finder.findRequiredView(source, R.id.shopping_cancle, "method 'onCancelClicked'");
    view.setOnClickListener(new WebShoppingOptionCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.shopping_message, "method 'onBtnSupportClicked'");
    view.setOnClickListener(new WebShoppingOptionSupportClickListener(this, target));
    view = finder.findRequiredView(source, R.id.shopping_browser, "method 'onBtnOpenInBrowserClicked'");
    view.setOnClickListener(new WebShoppingOptionOpenBrowserClickListener(this, target));
  }

  @Override public void unbind(WebShoppingOptionDialogFragment target) {
  }
}
