/*
 * Handles a tap on an arrived-order product row by flipping the row's checkbox and keeping the
 * fragment's selectedIds in step with its new state. It then asks the fragment to refresh its
 * delivery message.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.adapter.MyOrderArrivedProductAdapter;
import com.bellavio.app.model.GoodsItem;

class ArrivedOrderItemClickListener implements AdapterView.OnItemClickListener {
  final ArrivedOrderProductFragment target;

  ArrivedOrderItemClickListener(ArrivedOrderProductFragment target) {
    this.target = target;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position,
      long rowId) {
    // The id comes from the GoodsItem the fragment's adapter holds at the tapped position; rowId
    // is not used.
    int id = ((GoodsItem)target.adapter.getItem(position)).getId();
    MyOrderArrivedProductAdapter.ViewHolder holder = (MyOrderArrivedProductAdapter.ViewHolder) view.getTag();
    if (holder != null) {
      holder.checkBox.setChecked(!holder.checkBox.isChecked());
    }
    if (holder.checkBox.isChecked()) {
      target.selectedIds.add(id);
    } else {
      target.selectedIds.remove(id);
    }
    // Runs after every tap, whether it added or removed an id, so the message always reflects the
    // current selection.
    target.updateDeliveryMsg();
  }
}
