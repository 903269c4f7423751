/*
 * Attaches OrderMessageContactFragment's icon, title, message list, text field and send button to
 * their views by id, and unbind clears those five fields. A missing id makes findRequiredView fail
 * with the quoted description.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellavio.app.R;

public class OrderMessageContactFragment$$ViewBinder implements ButterKnife.ViewBinder<OrderMessageContactFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final OrderMessageContactFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_detail_img, "field 'mImageViewIcon'");
    target.mImageViewIcon = finder.castView(view, R.id.message_detail_img, "field 'mImageViewIcon'");
    view = finder.findRequiredView(source, R.id.message_detail_title, "field 'mTextViewTitle'");
    target.mTextViewTitle = finder.castView(view, R.id.message_detail_title, "field 'mTextViewTitle'");
    view = finder.findRequiredView(source, R.id.message_detail_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.message_detail_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.message_detail_edit, "field 'mEditTextMsg'");
    target.mEditTextMsg = finder.castView(view, R.id.message_detail_edit, "field 'mEditTextMsg'");
    view = finder.findRequiredView(source, R.id.message_detail_send, "field 'mImageViewSend' and method 'onBtnSendClicked'");
    target.mImageViewSend = finder.castView(view, R.id.message_detail_send, "field 'mImageViewSend'");
    // Send clicks reach onBtnSendClicked through a DebouncingOnClickListener, which ignores clicks
    // arriving too soon after an accepted one; the fragment also disables the button while a send
    // is pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onBtnSendClicked(v);
      }
    });
  }

  @Override public void unbind(OrderMessageContactFragment target) {
    target.mImageViewIcon = null;
    target.mTextViewTitle = null;
    target.mListView = null;
    target.mEditTextMsg = null;
    target.mImageViewSend = null;
  }
}
