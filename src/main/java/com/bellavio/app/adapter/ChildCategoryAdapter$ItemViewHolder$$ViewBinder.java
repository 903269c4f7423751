/*
 * Binds the category cell's icon ImageView and label TextView by id through ButterKnife, casting
 * each to its field's type. unbind sets both back to null.
 */
package com.bellavio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class ChildCategoryAdapter$ItemViewHolder$$ViewBinder implements ButterKnife.ViewBinder<ChildCategoryAdapter.ItemViewHolder> {

    @Override
    public void bind(final ButterKnife.Finder finder, final ChildCategoryAdapter.ItemViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.procategory_icon, "field 'mImageView'");
        target.mImageView = (ImageView) finder.castView(view, R.id.procategory_icon, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.procategory_text, "field 'mTextView'");
        target.mTextView = (TextView) finder.castView(view, R.id.procategory_text, "field 'mTextView'");
    }

    @Override
    public void unbind(ChildCategoryAdapter.ItemViewHolder target) {
        target.mImageView = null;
        target.mTextView = null;
    }
}
