/*
 * Binds the single country-name TextView of a row to mTextViewName through ButterKnife, and sets
 * it back to null on unbind.
 */
package com.bellavio.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class CountryListAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<CountryListAdapter.ViewHolder> {

    @Override
    public void bind(final ButterKnife.Finder finder, final CountryListAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.country_name, "field 'mTextViewName'");
        target.mTextViewName = (TextView) finder.castView(view, R.id.country_name, "field 'mTextViewName'");
    }

    @Override
    public void unbind(CountryListAdapter.ViewHolder target) {
        target.mTextViewName = null;
    }
}
