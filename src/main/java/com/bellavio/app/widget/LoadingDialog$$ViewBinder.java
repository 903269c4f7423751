/*
 * ButterKnife binder that looks up LoadingDialog's animated image and message text by id in the
 * inflated layout and casts them into its two fields.
 */
package com.bellavio.app.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.bellavio.app.R;

public class LoadingDialog$$ViewBinder implements ViewBinder<LoadingDialog> {
  /**
   * findRequiredView requires both ids to be present in the dialog's layout.
   */
  @Override public void bind(Finder finder, final LoadingDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_progress_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.dialog_progress_image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.dialog_progress_text, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.dialog_progress_text, "field 'mTextView'");
  }

  /**
   * Clears both view references so the dialog no longer holds them after unbinding.
   */
  @Override public void unbind(LoadingDialog target) {
    target.mImageView = null;
    target.mTextView = null;
  }
}
