/*
 * Wires views from ArrivedOrderProductFragment's layout into its fields, and clears them again.
 * bind looks up each required view by resource id, casts it to the type of the field, and assigns
 * it. The submit button also gets a click listener. unbind nulls the same four fields, so the
 * fragment stops referencing views from a destroyed layout.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class ArrivedOrderProductFragment$$ViewBinder implements ButterKnife.ViewBinder<com.bellavio.app.fragment.ArrivedOrderProductFragment> {
  @Override
  public void bind(final ButterKnife.Finder finder, final com.bellavio.app.fragment.ArrivedOrderProductFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arrivedProductListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.arrivedProductListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.bottomLayout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.bottomLayout, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.deliveryMsgTv, "field 'mDeliveryMsg'");
    target.mDeliveryMsg = finder.castView(view, R.id.deliveryMsgTv, "field 'mDeliveryMsg'");
    view = finder.findRequiredView(source, R.id.commitBtn, "field 'mBtnSubmit' and method 'onBtnSubmitClicked'");
    target.mBtnSubmit = finder.castView(view, R.id.commitBtn, "field 'mBtnSubmit'");
    // The variable view still holds the commitBtn view here, so the listener goes on the submit
    // button. The lookup description names onBtnSubmitClicked as the method this click handles.
    view.setOnClickListener(new ArrivedOrderSubmitClickListener(this, target));
  }

  @Override
  public void unbind(com.bellavio.app.fragment.ArrivedOrderProductFragment target) {
    target.mListView = null;
    target.mBottomLayout = null;
    target.mDeliveryMsg = null;
    target.mBtnSubmit = null;
  }
}
