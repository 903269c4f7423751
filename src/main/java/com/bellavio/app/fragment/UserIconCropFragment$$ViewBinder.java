/*
 * Binds the crop layout and the two buttons of UserIconCropFragment, and attaches click listeners
 * to the cancel and ok buttons. Each view is looked up as required by id and cast to its field's
 * type, and each listener is given both this binder and the target. unbind nulls the three fields
 * but leaves the listeners set on the views.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class UserIconCropFragment$$ViewBinder implements ButterKnife.ViewBinder<UserIconCropFragment> {

  public void bind(ButterKnife.Finder finder, final UserIconCropFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_img_view, "field 'mCropLayout'");
    target.mCropLayout = finder.castView(view, R.id.user_img_view, "field 'mCropLayout'");
    view = finder.findRequiredView(source, R.id.user_icon_crop_cancle, "field 'mBtnCancel' and method 'onBtnCancelClicked'");
    target.mBtnCancel = finder.castView(view, R.id.user_icon_crop_cancle, "field 'mBtnCancel'");
    view.setOnClickListener(new UserIconCropCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.user_icon_crop_ok, "field 'mBtnOk' and method 'onBtnOkClicked'");
    target.mBtnOk = finder.castView(view, R.id.user_icon_crop_ok, "field 'mBtnOk'");
    view.setOnClickListener(new UserIconCropOkClickListener(this, target));
  }

  public void unbind(UserIconCropFragment target) {
    target.mCropLayout = null;
    target.mBtnCancel = null;
    target.mBtnOk = null;
  }
}
