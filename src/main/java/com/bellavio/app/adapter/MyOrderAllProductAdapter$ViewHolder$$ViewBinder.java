/*
 * Connects the nine view fields of MyOrderAllProductAdapter.ViewHolder to the views of an inflated
 * order row, and releases them again. ButterKnife.bind, called from the holder's constructor,
 * reaches bind with the row as source. unbind is the reverse and leaves every field null.
 */
package com.bellavio.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class MyOrderAllProductAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<MyOrderAllProductAdapter.ViewHolder> {
  /**
   * Each field takes two steps. findRequiredView looks the id up in source and fails with the
   * quoted field name if the view is absent. castView then converts the view to the field's
   * declared type and fails the same way on a mismatch, such as a view under
   * order_list_item_layout that is not a LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final MyOrderAllProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_list_item_layout, "field 'cellContainer'");
    target.cellContainer = finder.castView(view, R.id.order_list_item_layout, "field 'cellContainer'");
    view = finder.findRequiredView(source, R.id.order_product_img, "field 'productImg'");
    target.productImg = finder.castView(view, R.id.order_product_img, "field 'productImg'");
    view = finder.findRequiredView(source, R.id.order_product_img_mask, "field 'productImgMask'");
    target.productImgMask = finder.castView(view, R.id.order_product_img_mask, "field 'productImgMask'");
    view = finder.findRequiredView(source, R.id.order_view_price, "field 'productPrice'");
    target.productPrice = finder.castView(view, R.id.order_view_price, "field 'productPrice'");
    view = finder.findRequiredView(source, R.id.order_list_item_text, "field 'productTitle'");
    target.productTitle = finder.castView(view, R.id.order_list_item_text, "field 'productTitle'");
    view = finder.findRequiredView(source, R.id.order_statu_iv, "field 'productStatus'");
    target.productStatus = finder.castView(view, R.id.order_statu_iv, "field 'productStatus'");
    view = finder.findRequiredView(source, R.id.order_view_num, "field 'productNum'");
    target.productNum = finder.castView(view, R.id.order_view_num, "field 'productNum'");
    view = finder.findRequiredView(source, R.id.skuremark_tv, "field 'skudesc'");
    target.skudesc = finder.castView(view, R.id.skuremark_tv, "field 'skudesc'");
    view = finder.findRequiredView(source, R.id.freight_id_num, "field 'idnum'");
    target.idnum = finder.castView(view, R.id.freight_id_num, "field 'idnum'");
  }

  /**
   * Clears exactly the fields set in bind, so a field added there needs a matching null here.
   */
  @Override public void unbind(MyOrderAllProductAdapter.ViewHolder target) {
    target.cellContainer = null;
    target.productImg = null;
    target.productImgMask = null;
    target.productPrice = null;
    target.productTitle = null;
    target.productStatus = null;
    target.productNum = null;
    target.skudesc = null;
    target.idnum = null;
  }
}
