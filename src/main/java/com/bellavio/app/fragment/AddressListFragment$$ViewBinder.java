/*
 * Binds the fragment's list field to the view with id address_list and sets that field back to
 * null on unbind, so the fragment holds no view reference afterwards.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class AddressListFragment$$ViewBinder implements ButterKnife.ViewBinder<AddressListFragment> {

  @Override public void bind(final ButterKnife.Finder finder, final AddressListFragment target, Object source) {
    target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.address_list, "field 'mListView'"), R.id.address_list, "field 'mListView'");
  }

  @Override public void unbind(final AddressListFragment target) {
    target.mListView = null;
  }
}
