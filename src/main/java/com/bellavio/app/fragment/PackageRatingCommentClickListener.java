/*
 * Routes a comment-button click, with its view, to the package rating fragment; the debouncing
 * base class ignores taps repeated in quick succession.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PackageRatingCommentClickListener extends DebouncingOnClickListener {
    final PackageRatingFragment$$ViewBinder binder;
    final PackageRatingFragment fragment;

    PackageRatingCommentClickListener(PackageRatingFragment$$ViewBinder viewBinder, PackageRatingFragment fragment) {
        this.binder = viewBinder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBtnCommentClicked(v);
    }
}
