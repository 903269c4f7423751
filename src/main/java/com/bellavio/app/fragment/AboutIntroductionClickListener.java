/*
 * Passes clicks to AboutFragment.onBtnIntroduction with the clicked view, and the
 * DebouncingOnClickListener base drops rapid repeat clicks so doClick runs once per burst.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutIntroductionClickListener extends DebouncingOnClickListener {
  final AboutFragment$$ViewBinder binder;
  final AboutFragment target;

  AboutIntroductionClickListener(AboutFragment$$ViewBinder binder, AboutFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onBtnIntroduction(view);
  }
}
