/*
 * Builds one TextView chip per SkuOption for a TagFlowLayout in the SKU dialog. The Object
 * overload that TagAdapter requires casts its item and delegates to the typed overload.
 */
package com.bellavio.app.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bellavio.app.R;
import com.bellavio.app.model.SkuOption;
import com.bellavio.app.widget.flowlayout.TagAdapter;
import com.bellavio.app.widget.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

class ChooseSkuTagAdapter extends TagAdapter {
  final ChooseSkuDialogFragment target;
  final TagFlowLayout layout;

  ChooseSkuTagAdapter(ChooseSkuDialogFragment target, List arrayList,
      TagFlowLayout optionsLayout) {
    super(arrayList);
    this.target = target;
    this.layout = optionsLayout;
  }

  public View createTagView(FlowLayout parent, int position, SkuOption skuOption) {
    // Inflated against the layout with attachToRoot false, so the chip gets that layout's params
    // while TagFlowLayout adds the view itself.
    TextView tv = (TextView) LayoutInflater.from(target.getActivity()).inflate(
        R.layout.layout_sku_tagview, layout, false);
    // The option is read back through getItem(position) rather than from the skuOption argument.
    SkuOption item = (SkuOption) getItem(position);
    String originValue = item.getName();
    // The alias wins when it is neither null nor empty. For example, alias "Crimson" with name
    // "Red" shows "Crimson", and a null alias shows "Red".
    String displayValue = !TextUtils.isEmpty(item.getAlias()) ? item.getAlias() : originValue;
    tv.setText(displayValue);
    return tv;
  }

  @Override
  public View createTagView(FlowLayout flowLayout, int i, Object o) {
    return createTagView(flowLayout, i, (SkuOption) o);
  }
}
