/*
 * Updates the SKU dialog's selection when a tag chip is tapped. Each TagFlowLayout carries its
 * property type name as its view tag. The tapped chip's checked state decides whether that type's
 * index and value id are stored or cleared. The selectedValueIds map is then used as a lookup key
 * in skuByProperties to pick the matching SKU, and the fragment's text, price, quantity, icon and
 * disabled options are refreshed.
 */
package com.bellavio.app.fragment;

import android.view.View;

import com.bellavio.app.model.ProductSku;
import com.bellavio.app.model.SkuOption;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.widget.flowlayout.TagAdapter;
import com.bellavio.app.widget.flowlayout.TagCheckable;
import com.bellavio.app.widget.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;

class ChooseSkuTagClickListener implements TagFlowLayout.OnTagClickListener {
  final ChooseSkuDialogFragment target;

  ChooseSkuTagClickListener(ChooseSkuDialogFragment target) {
    this.target = target;
  }

  @Override
  public boolean onTagClick(View view, int position, FlowLayout parent) {

    AppLog.log("onTagClick, position: " + position);

    String typeName = (String) parent.getTag();

    TagFlowLayout flowLayout = (TagFlowLayout) parent;
    TagCheckable mTagView = (TagCheckable) flowLayout.getChildAt(position);
    if(mTagView.isChecked()){
      target.selectedIndexes.put(typeName, position);
      // The value id comes from the TagAdapter registered under the same type name, at the tapped
      // position.
      String skuValueId = ((SkuOption)((TagAdapter) target.tagAdapters.get(typeName)).getItem(position)).getValueId();
      target.selectedValueIds.put(typeName, skuValueId);
    } else {
      target.selectedIndexes.remove(typeName);
      target.selectedValueIds.remove(typeName);
    }

    target.logSelection();
    // The lookup uses the whole selection map as its key. If no SKU matches, for example when only
    // one of two properties is chosen, skuId keeps its previous value.
    if (target.skuByProperties.containsKey(target.selectedValueIds)) {
      ProductSku productSku = (ProductSku) target.skuByProperties.get(target.selectedValueIds);
      target.skuId = productSku.getSkuId();
      AppLog.log("update selected skuid to: " + target.skuId);
    }

    target.updateTypeNameText();
    target.updatePriceAndQuantity();
    target.updateIcon();
    target.refreshDisabledOptions();
    // Returning true reports the tag click as handled.
    return true;
  }
}
