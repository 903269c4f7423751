/*
 * Connects StartFragment to its splash layout. The advert image, background image and loading
 * indicator are looked up by R.id and stored. The skip label is found by numeric id, stored, and
 * given a debouncing click listener that calls onBtnSkipClicked. A missing view makes
 * findRequiredView throw, with the quoted text in the error, and unbind clears all four fields.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellavio.app.R;

public class StartFragment$$ViewBinder<T extends StartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_start_advert, "field 'mAdvertImage'");
    target.mAdvertImage = finder.castView(view, R.id.img_start_advert, "field 'mAdvertImage'");
    view = finder.findRequiredView(source, R.id.img_start_background, "field 'mBackgroundImage'");
    target.mBackgroundImage = finder.castView(view, R.id.img_start_background, "field 'mBackgroundImage'");
    view = finder.findRequiredView(source, R.id.start_loadingindicator, "field 'mLoadingIndicator'");
    target.mLoadingIndicator = finder.castView(view, R.id.start_loadingindicator, "field 'mLoadingIndicator'");
    // Only the skip label gets a listener; the other three views are only displayed.
    view = finder.findRequiredView(source, 2131690111, "field 'mTextViewSkip' and method 'onBtnSkipClicked'");
    target.mTextViewSkip = finder.castView(view, 2131690111, "field 'mTextViewSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBtnSkipClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mAdvertImage = null;
    target.mBackgroundImage = null;
    target.mLoadingIndicator = null;
    target.mTextViewSkip = null;
  }
}
