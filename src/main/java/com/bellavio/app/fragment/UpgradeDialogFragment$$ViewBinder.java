/*
 * Fills the title, message and progress-bar fields of UpgradeDialogFragment from the inflated view
 * and clears them again. bind looks each view up as required by id and casts it to the field's
 * type, with a field description for the finder's messages. unbind sets all three fields back to
 * null.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class UpgradeDialogFragment$$ViewBinder implements ButterKnife.ViewBinder<UpgradeDialogFragment> {

  public void bind(ButterKnife.Finder finder, UpgradeDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'mTextViewTitle'");
    target.mTextViewTitle = finder.castView(view, R.id.dialog_title, "field 'mTextViewTitle'");
    view = finder.findRequiredView(source, R.id.text_dialog_message, "field 'mTextViewMessage'");
    target.mTextViewMessage = finder.castView(view, R.id.text_dialog_message, "field 'mTextViewMessage'");
    view = finder.findRequiredView(source, R.id.dialog_update_progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.dialog_update_progress, "field 'mProgressBar'");
  }

  public void unbind(UpgradeDialogFragment target) {
    target.mTextViewTitle = null;
    target.mTextViewMessage = null;
    target.mProgressBar = null;
  }
}
