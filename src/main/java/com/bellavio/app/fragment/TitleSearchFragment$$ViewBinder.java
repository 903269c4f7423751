/*
 * Binds TitleSearchFragment's ten view fields: bind looks up each id in the source view, casts the
 * view to the field's declared type and assigns it, and unbind sets all ten back to null. No
 * listeners are attached here; the fragment sets its own in initView.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class TitleSearchFragment$$ViewBinder<T extends com.bellavio.app.fragment.TitleSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view found is
    // not of the field's type. Each id here must therefore exist in the layout with a matching
    // widget class. The quoted field name appears only in those error messages.
    view = finder.findRequiredView(source, R.id.title_btn_finish, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.title_btn_finish, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.title_text, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.textview_cancelsearch, "field 'mCancelSearchTextView'");
    target.mCancelSearchTextView = finder.castView(view, R.id.textview_cancelsearch, "field 'mCancelSearchTextView'");
    view = finder.findRequiredView(source, R.id.imagebutton_redosearch, "field 'mRedoSearchImageButton'");
    target.mRedoSearchImageButton = finder.castView(view, R.id.imagebutton_redosearch, "field 'mRedoSearchImageButton'");
    view = finder.findRequiredView(source, R.id.layout_searchcomponent_container, "field 'mSearchComponentContainer'");
    target.mSearchComponentContainer = finder.castView(view, R.id.layout_searchcomponent_container, "field 'mSearchComponentContainer'");
    view = finder.findRequiredView(source, R.id.hotsearchtags_layout, "field 'mHotTagsComponentContainer'");
    target.mHotTagsComponentContainer = finder.castView(view, R.id.hotsearchtags_layout, "field 'mHotTagsComponentContainer'");
    view = finder.findRequiredView(source, R.id.relatedkeywords_layout, "field 'mRelatedKeywordsComponentContainer'");
    target.mRelatedKeywordsComponentContainer = finder.castView(view, R.id.relatedkeywords_layout, "field 'mRelatedKeywordsComponentContainer'");
    view = finder.findRequiredView(source, R.id.title_search_edit, "field 'mSearchEdit'");
    target.mSearchEdit = finder.castView(view, R.id.title_search_edit, "field 'mSearchEdit'");
    // hotsearchtags_container goes to mTagFlowLayout, which initView gives the hot tag adapter.
    // hotsearchtags_layout goes to mHotTagsComponentContainer, the panel that updateUiForState
    // shows or hides.
    view = finder.findRequiredView(source, R.id.hotsearchtags_container, "field 'mTagFlowLayout'");
    target.mTagFlowLayout = finder.castView(view, R.id.hotsearchtags_container, "field 'mTagFlowLayout'");
    view = finder.findRequiredView(source, R.id.searchsuggest_listview, "field 'mSearchSuggestListview'");
    target.mSearchSuggestListview = finder.castView(view, R.id.searchsuggest_listview, "field 'mSearchSuggestListview'");
  }

  /**
   * Unbinding only drops the field references; listeners that initView set on these views remain
   * attached to them.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitleTextView = null;
    target.mCancelSearchTextView = null;
    target.mRedoSearchImageButton = null;
    target.mSearchComponentContainer = null;
    target.mHotTagsComponentContainer = null;
    target.mRelatedKeywordsComponentContainer = null;
    target.mSearchEdit = null;
    target.mTagFlowLayout = null;
    target.mSearchSuggestListview = null;
  }
}
