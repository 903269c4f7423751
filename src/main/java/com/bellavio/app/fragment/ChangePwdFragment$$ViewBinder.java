/*
 * Binds ChangePwdFragment's two password fields, its show-password check box and its confirm
 * button. It also attaches click listeners to the check box and the button. Each view is looked up
 * as required by id and cast to its field's type. unbind nulls all four fields.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class ChangePwdFragment$$ViewBinder implements ButterKnife.ViewBinder<com.bellavio.app.fragment.ChangePwdFragment> {
  @Override
  public void bind(final ButterKnife.Finder finder, final com.bellavio.app.fragment.ChangePwdFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nowpass_edit, "field 'mEditCurPassword'");
    target.mEditCurPassword = finder.castView(view, R.id.nowpass_edit, "field 'mEditCurPassword'");
    view = finder.findRequiredView(source, R.id.newpass_edit, "field 'mEditNewPassword'");
    target.mEditNewPassword = finder.castView(view, R.id.newpass_edit, "field 'mEditNewPassword'");
    view = finder.findRequiredView(source, R.id.showpass_box, "field 'mCheckBoxShowPwd' and method 'onCheckBoxClicked'");
    target.mCheckBoxShowPwd = finder.castView(view, R.id.showpass_box, "field 'mCheckBoxShowPwd'");
    // view still holds the check box here, so this listener goes on it. The lookup description
    // names onCheckBoxClicked as the method this click handles.
    view.setOnClickListener(new ChangePwdCheckBoxClickListener(this, target));
    view = finder.findRequiredView(source, R.id.changepass_confirm, "field 'mBtnSubmit' and method 'onBtnSubmitClicked'");
    target.mBtnSubmit = finder.castView(view, R.id.changepass_confirm, "field 'mBtnSubmit'");
    // view now holds the confirm button. The listener receives this binder and the target, and the
    // lookup description names onBtnSubmitClicked.
    view.setOnClickListener(new ChangePwdSubmitClickListener(this, target));
  }

  @Override
  public void unbind(com.bellavio.app.fragment.ChangePwdFragment target) {
    target.mEditCurPassword = null;
    target.mEditNewPassword = null;
    target.mCheckBoxShowPwd = null;
    target.mBtnSubmit = null;
  }
}
