/*
 * Passes the GoodsItem from the KEY_PRODUCT_INFO intent extra to OrderMessageContactFragment,
 * shown in the fragment-holder screen titled R.string.sendmsg_toservice.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.OrderMessageContactFragment;
import com.bellavio.app.model.GoodsItem;

public class OrderMessageContactActivity extends BaseFragmentHolderActivity {
    /**
     * Stays null when the intent is null or has no such extra, and the fragment then receives
     * null.
     */
    protected GoodsItem productInfo;

    // @see com.bellavio.app.base.BaseFragmentHolderActivity#createFragment()
    @Override
    protected Fragment createFragment() {
        return OrderMessageContactFragment.newInstance(productInfo);
    }

    // @see com.bellavio.app.base.BaseFragmentHolderActivity#getTitleResId()
    @Override
    protected int getTitleResId() {
        return R.string.sendmsg_toservice;
    }

    // @see com.bellavio.app.base.BaseFragmentHolderActivity#handleIntent(android.content.Intent)
    @Override
    protected void handleIntent(Intent pIntent) {
        if (null != pIntent) {
            // The cast requires the extra to be a GoodsItem. Any other Serializable type throws
            // ClassCastException.
            productInfo = (GoodsItem)pIntent.getSerializableExtra("KEY_PRODUCT_INFO");
        }
    }

    // @see com.bellavio.app.base.BaseFragmentHolderActivity#onCreate(android.os.Bundle)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
