/*
 * Fills an AddressListAdapter.ViewHolder with the views of one address row through ButterKnife.
 * For each field, bind finds the view by id with findRequiredView, casts it to the field's type
 * with castView and assigns it. unbind sets the same nine fields back to null. The quoted text
 * passed with each id names the field that the lookup is for.
 */
package com.bellavio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class AddressListAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<AddressListAdapter.ViewHolder> {

    @Override
    public void bind(final ButterKnife.Finder finder, final AddressListAdapter.ViewHolder target, Object source) {
        View view;
        // Field names and layout ids differ for several views: street is address_detail, btnModify
        // is address_edit and btnSelOrder is image_myorder_select. Renaming one side needs the
        // matching change here.
        view = finder.findRequiredView(source, R.id.address_name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.address_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.address_phone, "field 'phone'");
        target.phone = (TextView) finder.castView(view, R.id.address_phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.address_detail, "field 'street'");
        target.street = (TextView) finder.castView(view, R.id.address_detail, "field 'street'");
        view = finder.findRequiredView(source, R.id.address_country, "field 'country'");
        target.country = (TextView) finder.castView(view, R.id.address_country, "field 'country'");
        view = finder.findRequiredView(source, R.id.address_zipcode, "field 'zipcode'");
        target.zipcode = (TextView) finder.castView(view, R.id.address_zipcode, "field 'zipcode'");
        view = finder.findRequiredView(source, R.id.address_city, "field 'city'");
        target.city = (TextView) finder.castView(view, R.id.address_city, "field 'city'");
        view = finder.findRequiredView(source, R.id.address_del, "field 'btnDel'");
        target.btnDel = (ImageView) finder.castView(view, R.id.address_del, "field 'btnDel'");
        view = finder.findRequiredView(source, R.id.address_edit, "field 'btnModify'");
        target.btnModify = (ImageView) finder.castView(view, R.id.address_edit, "field 'btnModify'");
        view = finder.findRequiredView(source, R.id.image_myorder_select, "field 'btnSelOrder'");
        target.btnSelOrder = (ImageView) finder.castView(view, R.id.image_myorder_select, "field 'btnSelOrder'");
    }

    @Override
    public void unbind(AddressListAdapter.ViewHolder target) {
        // Drops every view reference that bind set, so the holder keeps none of the row's views
        // afterwards.
        target.name = null;
        target.phone = null;
        target.street = null;
        target.country = null;
        target.zipcode = null;
        target.city = null;
        target.btnDel = null;
        target.btnModify = null;
        target.btnSelOrder = null;
    }
}
