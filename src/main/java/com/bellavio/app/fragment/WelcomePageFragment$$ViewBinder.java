/*
 * Looks up the guide image view by id and stores it in mImageView, failing with the given
 * description if the layout lacks it, and unbind clears that field.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class WelcomePageFragment$$ViewBinder implements ButterKnife.ViewBinder<WelcomePageFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final WelcomePageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guidepage_imageview, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.guidepage_imageview, "field 'mImageView'");
  }

  @Override public void unbind(WelcomePageFragment target) {
    target.mImageView = null;
  }
}
