/*
 * Binds the icon and name views of a category cell into the holder by id, casting each to its
 * field's type. It throws with the quoted field name when a view is absent or mismatched.
 */
package com.bellavio.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

/**
 * Fills the holder fields by view id when ButterKnife.bind runs on an item_child_category cell.
 */
public class SuperCategoryAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<SuperCategoryAdapter.ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final SuperCategoryAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.procategory_icon, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.procategory_icon, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.procategory_text, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.procategory_text, "field 'mTextView'");
  }

  /**
   * Nulls both view references held by the holder.
   */
  @Override public void unbind(SuperCategoryAdapter.ViewHolder target) {
    target.mImageView = null;
    target.mTextView = null;
  }
}
