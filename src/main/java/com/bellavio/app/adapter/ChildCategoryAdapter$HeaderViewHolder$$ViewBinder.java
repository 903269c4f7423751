/*
 * Binds the header's title TextView, found under the platform id android.R.id.text1, to
 * mGroupTitleView, and sets it back to null on unbind.
 */
package com.bellavio.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChildCategoryAdapter$HeaderViewHolder$$ViewBinder implements ButterKnife.ViewBinder<ChildCategoryAdapter.HeaderViewHolder> {

    @Override
    public void bind(final ButterKnife.Finder finder, final ChildCategoryAdapter.HeaderViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.text1, "field 'mGroupTitleView'");
        target.mGroupTitleView = (TextView) finder.castView(view, android.R.id.text1, "field 'mGroupTitleView'");
    }

    @Override
    public void unbind(ChildCategoryAdapter.HeaderViewHolder target) {
        target.mGroupTitleView = null;
    }
}
