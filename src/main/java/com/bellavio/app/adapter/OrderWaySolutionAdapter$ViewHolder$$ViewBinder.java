/*
 * Fills the nine view fields of OrderWaySolutionAdapter.ViewHolder from an inflated
 * layout_orderway_item row and clears them on unbind. ButterKnife.bind in the holder's constructor
 * finds this class by the holder's name and runs bind, and bind must complete before getView
 * touches any field.
 */
package com.bellavio.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class OrderWaySolutionAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<OrderWaySolutionAdapter.ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final OrderWaySolutionAdapter.ViewHolder target, Object source) {
    View view;
    // Each pair first looks the id up with findRequiredView, which throws and names the field if
    // the row lacks it. castView then casts to the field's declared type, so checkBoxSel must be a
    // CheckBox in the layout and layoutRight a LinearLayout.
    view = finder.findRequiredView(source, R.id.orderwayitem_checkbox, "field 'checkBoxSel'");
    target.checkBoxSel = finder.castView(view, R.id.orderwayitem_checkbox, "field 'checkBoxSel'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'orderwayName'");
    target.orderwayName = finder.castView(view, R.id.name_tv, "field 'orderwayName'");
    view = finder.findRequiredView(source, R.id.days_tv, "field 'orderwayDays'");
    target.orderwayDays = finder.castView(view, R.id.days_tv, "field 'orderwayDays'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'orderwayPrice'");
    target.orderwayPrice = finder.castView(view, R.id.price_tv, "field 'orderwayPrice'");
    view = finder.findRequiredView(source, R.id.arrow_checkbox, "field 'checkBoxShowProducts'");
    target.checkBoxShowProducts = finder.castView(view, R.id.arrow_checkbox, "field 'checkBoxShowProducts'");
    view = finder.findRequiredView(source, R.id.products_layout, "field 'layoutProducts'");
    target.layoutProducts = finder.castView(view, R.id.products_layout, "field 'layoutProducts'");
    view = finder.findRequiredView(source, R.id.orderwayitem_checkboxlayout, "field 'layoutLeft'");
    target.layoutLeft = finder.castView(view, R.id.orderwayitem_checkboxlayout, "field 'layoutLeft'");
    view = finder.findRequiredView(source, R.id.package_layout, "field 'layoutRight'");
    target.layoutRight = finder.castView(view, R.id.package_layout, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.product_top_weight, "field 'prospectWeight'");
    target.prospectWeight = finder.castView(view, R.id.product_top_weight, "field 'prospectWeight'");
  }

  /**
   * Nulling all nine fields releases the row views held by the holder, so the holder cannot be
   * used for drawing after this.
   */
  @Override public void unbind(OrderWaySolutionAdapter.ViewHolder target) {
    target.checkBoxSel = null;
    target.orderwayName = null;
    target.orderwayDays = null;
    target.orderwayPrice = null;
    target.checkBoxShowProducts = null;
    target.layoutProducts = null;
    target.layoutLeft = null;
    target.layoutRight = null;
    target.prospectWeight = null;
  }
}
