/*
 * ButterKnife binder that finds SimpleLoadingDialog's progress image by id in the inflated layout,
 * casts it into the image field, and sets that field back to null on unbind.
 */
package com.bellavio.app.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.bellavio.app.R;

public class SimpleLoadingDialog$$ViewBinder implements ViewBinder<SimpleLoadingDialog> {
  @Override public void bind(Finder finder, final SimpleLoadingDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_progress_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.dialog_progress_image, "field 'mImageView'");
  }

  @Override public void unbind(SimpleLoadingDialog target) {
    target.mImageView = null;
  }
}
