/*
 * Binds the single title field of a search-suggestion row holder to its TextView by resource id
 * and nulls it on unbind. A missing id makes the required lookup throw an exception naming the
 * field.
 */
package com.bellavio.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class KeywordSearchSuggestAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<KeywordSearchSuggestAdapter.ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final KeywordSearchSuggestAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchsuggest_title, "field 'mTitleView'");
    target.mTitleView = (TextView) finder.castView(view, R.id.searchsuggest_title, "field 'mTitleView'");
  }

  @Override public void unbind(KeywordSearchSuggestAdapter.ViewHolder target) {
    target.mTitleView = null;
  }
}
