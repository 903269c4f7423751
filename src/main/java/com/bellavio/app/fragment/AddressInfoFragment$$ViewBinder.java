/*
 * Wires AddressInfoFragment to its layout: bind looks up each view the fragment needs by resource
 * id, casts it into the matching field, and attaches click handlers that forward to the fragment's
 * submit and country-picker methods; unbind clears those fields again. bind must run after the
 * fragment's view exists, and unbind drops the view references once that view is gone.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellavio.app.R;

public class AddressInfoFragment$$ViewBinder implements ButterKnife.ViewBinder<AddressInfoFragment> {

  @Override
  public void bind(final ButterKnife.Finder finder, final AddressInfoFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // inflated layout, so renaming an id in the layout without changing it here breaks binding at
    // runtime.
    view = finder.findRequiredView(source, R.id.orderinfo_name, "field 'mEditTextName'");
    target.mEditTextName = finder.castView(view, R.id.orderinfo_name, "field 'mEditTextName'");
    view = finder.findRequiredView(source, R.id.orderinfo_country, "field 'mTextViewUserCountry'");
    target.mTextViewUserCountry = finder.castView(view, R.id.orderinfo_country, "field 'mTextViewUserCountry'");
    view = finder.findRequiredView(source, R.id.orderinfo_city, "field 'mEditTextCity'");
    target.mEditTextCity = finder.castView(view, R.id.orderinfo_city, "field 'mEditTextCity'");
    view = finder.findRequiredView(source, R.id.orderinfo_address, "field 'mEditTextAddress'");
    target.mEditTextAddress = finder.castView(view, R.id.orderinfo_address, "field 'mEditTextAddress'");
    view = finder.findRequiredView(source, R.id.orderinfo_postcode, "field 'mEditTextZipcode'");
    target.mEditTextZipcode = finder.castView(view, R.id.orderinfo_postcode, "field 'mEditTextZipcode'");
    view = finder.findRequiredView(source, R.id.orderinfo_call, "field 'mEditTextPhoneNumber'");
    target.mEditTextPhoneNumber = finder.castView(view, R.id.orderinfo_call, "field 'mEditTextPhoneNumber'");
    view = finder.findRequiredView(source, R.id.orderinfo_mail, "field 'mEditTextEmail'");
    target.mEditTextEmail = finder.castView(view, R.id.orderinfo_mail, "field 'mEditTextEmail'");
    view = finder.findRequiredView(source, R.id.btn_oderinfo_confirm, "field 'mBtnSubmit' and method 'onBtnSubmitClicked'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_oderinfo_confirm, "field 'mBtnSubmit'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on submit does not
    // call onBtnSubmitClicked twice before the fragment disables the button.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onBtnSubmitClicked(clickedView);
        }
      });
    // The country row gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.layout_usercountry, "method 'onBtnChooseCountryClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onBtnChooseCountryClicked(clickedView);
        }
      });
  }

  @Override
  public void unbind(AddressInfoFragment target) {
    target.mEditTextName = null;
    target.mTextViewUserCountry = null;
    target.mEditTextCity = null;
    target.mEditTextAddress = null;
    target.mEditTextZipcode = null;
    target.mEditTextPhoneNumber = null;
    target.mEditTextEmail = null;
    target.mBtnSubmit = null;
  }
}
