/*
 * Binds MainActivity.mTabhost to the view with id android.R.id.tabhost when bind runs, failing if
 * that view is absent, and sets it back to null on unbind.
 */
package com.bellavio.app.activity;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder implements ButterKnife.ViewBinder<MainActivity> {
  @Override
  public void bind(final ButterKnife.Finder finder, final MainActivity target, Object source) {
    target.mTabhost = finder.castView(finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabhost'"), android.R.id.tabhost, "field 'mTabhost'");
  }

  @Override
  public void unbind(MainActivity target) {
    target.mTabhost = null;
  }
}
