/*
 * Binds the fragment's category grid field from the inflated layout during bind, then sets it back
 * to null during unbind so the fragment no longer holds that view.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class SearchProductFragment$$ViewBinder<T extends SearchProductFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, so the layout must include this grid.
        view = finder.findRequiredView(source, R.id.product_cates_gridview, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.product_cates_gridview, "field 'mGridView'");
    }

    @Override public void unbind(T target) {
        target.mGridView = null;
    }
}
