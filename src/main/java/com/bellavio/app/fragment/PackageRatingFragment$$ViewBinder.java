/*
 * Wires the rating screen's comment field and submit button into a PackageRatingFragment. bind
 * looks each view up by id in the source, casts it into the target's field and gives the button a
 * click listener. unbind nulls both fields.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class PackageRatingFragment$$ViewBinder implements ButterKnife.ViewBinder<PackageRatingFragment> {
  @Override
  public void bind(final ButterKnife.Finder finder, final PackageRatingFragment target, Object source) {
    View view;
    // If the id is absent, findRequiredView fails, and its error message uses the description
    // string.
    view = finder.findRequiredView(source, R.id.shipevaluate_editext, "field 'mEditTextComment'");
    target.mEditTextComment = finder.castView(view, R.id.shipevaluate_editext, "field 'mEditTextComment'");
    view = finder.findRequiredView(source, R.id.btn_evaluate_submit, "field 'mBtnSubmit' and method 'onBtnCommentClicked'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_evaluate_submit, "field 'mBtnSubmit'");
    // The listener gets both this binder and the target, so a click can reach the fragment's
    // submit handler.
    view.setOnClickListener(new PackageRatingCommentClickListener(this, target));
  }

  @Override
  public void unbind(PackageRatingFragment target) {
    target.mEditTextComment = null;
    target.mBtnSubmit = null;
  }
}
