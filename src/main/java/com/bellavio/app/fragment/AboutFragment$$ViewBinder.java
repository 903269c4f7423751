/*
 * Finds the introduction button in the about layout and sets on it a click listener built from
 * this binder and the fragment. If the button is missing, the lookup throws with a message naming
 * onBtnIntroduction.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class AboutFragment$$ViewBinder implements ButterKnife.ViewBinder<AboutFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final AboutFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_btn_introduction, "method 'onBtnIntroduction'");
    view.setOnClickListener(
      new AboutIntroductionClickListener(this, target));
  }

  /**
   * Nothing to clear, since the fragment holds no bound view fields.
   */
  @Override public void unbind(AboutFragment target) {
  }
}
