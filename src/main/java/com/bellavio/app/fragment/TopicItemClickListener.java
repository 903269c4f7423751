/*
 * Opens the product detail screen for a tapped topic item, using the product id of the Product2 at
 * that position in the fragment's items.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.Product2;
import com.bellavio.app.util.IntentLauncher;

class TopicItemClickListener
    implements AdapterView.OnItemClickListener
{
	final TopicFragment fragment;
    TopicItemClickListener(TopicFragment paramTopicFragment)
    {
        this.fragment = paramTopicFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        // Taps while items is null are ignored; otherwise the position must be inside the list.
        if (fragment.items != null)
            IntentLauncher.startProductDetail(fragment.getActivity(), ((Product2)fragment.items.get(paramInt)).getProductId());
    }
}
