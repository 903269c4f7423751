/*
 * Wires the three buttons of the user icon dialog to click listeners. Each listener is built with
 * this binder and the target, and the description string names the handler method. unbind does
 * nothing, because bind sets no fields on the target.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

// Generated code from Butter Knife. Do not modify!
public class SelectUserIconDialogFragment$$ViewBinder implements ButterKnife.ViewBinder<SelectUserIconDialogFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final SelectUserIconDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_button_cancle, "method 'onBtnCancelClicked'");
    view.setOnClickListener(
      new SelectUserIconCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.dialog_button_camera, "method 'onBtnCameraClicked'");
    view.setOnClickListener(
      new SelectUserIconCameraClickListener(this, target));
    view = finder.findRequiredView(source, R.id.dialog_button_album, "method 'onBtnAlbumClicked'");
    view.setOnClickListener(
      new SelectUserIconAlbumClickListener(this, target));
  }

  @Override public void unbind(SelectUserIconDialogFragment target) {
  }
}
