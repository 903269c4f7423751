/*
 * Carries three product counts from the launching intent into MyOrdersFragment, shown in the
 * fragment-holder screen titled R.string.mybudaigou_delivery. handleIntent fills the fields and
 * createFragment passes them on, so the fragment sees the counts only if handleIntent ran first.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.MyOrdersFragment;

public class MyOrdersActivity extends BaseFragmentHolderActivity {
    protected int totalProducts;
    protected int arrivedProducts;
    protected int pendingProducts;

    // @see com.bellavio.app.base.BaseFragmentHolderActivity#createFragment()
    @Override
    protected Fragment createFragment() {
        return MyOrdersFragment.newInstance(totalProducts, arrivedProducts, pendingProducts);
    }

    // @see com.bellavio.app.base.BaseFragmentHolderActivity#getTitleResId()
    @Override
    protected int getTitleResId() {
        return R.string.mybudaigou_delivery;
    }

    // @see com.bellavio.app.base.BaseFragmentHolderActivity#handleIntent(android.content.Intent)
    @Override
    protected void handleIntent(Intent pIntent) {
        if (null != pIntent) {
            // A missing extra, or a null intent, leaves a count at 0. For example, an intent
            // carrying only KEY_TOTAL_PRODUCTS = 5 gives the fragment 5, 0, 0.
            totalProducts = pIntent.getIntExtra("KEY_TOTAL_PRODUCTS", 0);
            arrivedProducts = pIntent.getIntExtra("KEY_ARRIVED_PRODUCTS", 0);
            pendingProducts = pIntent.getIntExtra("KEY_PENDING_PRODUCTS", 0);
        }
    }

    // @see com.bellavio.app.base.BaseFragmentHolderActivity#onCreate(android.os.Bundle)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
