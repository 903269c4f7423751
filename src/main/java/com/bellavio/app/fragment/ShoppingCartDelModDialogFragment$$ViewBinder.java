/*
 * Connects ShoppingCartDelModDialogFragment to its inflated view. The two title labels are looked
 * up by R.id and only stored. The preview, modify and delete labels are found by numeric id,
 * stored, and given click listeners that call the matching handler on the fragment.
 * findRequiredView throws when a view is absent, with the quoted text used in that error, and
 * unbind clears all five fields. The debouncing listeners drop clicks repeated in quick
 * succession.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellavio.app.R;

public class ShoppingCartDelModDialogFragment$$ViewBinder<T extends ShoppingCartDelModDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached when the fragment's onViewCreated calls ButterKnife.bind(this, view), with that view
   * as source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialogcart_title, "field 'mTextViewTitle'");
    target.mTextViewTitle = finder.castView(view, R.id.dialogcart_title, "field 'mTextViewTitle'");
    view = finder.findRequiredView(source, R.id.dialogcart_title2, "field 'mTextViewTitle2'");
    target.mTextViewTitle2 = finder.castView(view, R.id.dialogcart_title2, "field 'mTextViewTitle2'");
    view = finder.findRequiredView(source, 2131689659, "field 'mTextViewPreview' and method 'onBtnPreviewClicked'");
    target.mTextViewPreview = finder.castView(view, 2131689659, "field 'mTextViewPreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBtnPreviewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131689660, "field 'mTextViewModify' and method 'onBtnModifyClicked'");
    target.mTextViewModify = finder.castView(view, 2131689660, "field 'mTextViewModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBtnModifyClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131689661, "field 'mTextViewDelete' and method 'onBtnDeleteClicked'");
    target.mTextViewDelete = finder.castView(view, 2131689661, "field 'mTextViewDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBtnDeleteClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTextViewTitle = null;
    target.mTextViewTitle2 = null;
    target.mTextViewPreview = null;
    target.mTextViewModify = null;
    target.mTextViewDelete = null;
  }
}
