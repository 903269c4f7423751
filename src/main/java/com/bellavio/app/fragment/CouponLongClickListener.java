/*
 * Long-pressing a coupon row copies that row's coupon code to the clipboard, then passes the
 * copy_coupon string resource to the host activity's onCount; the host must be a BaseActivity or
 * the cast throws.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.model.Refund;
import com.bellavio.app.util.AppUtils;

class CouponLongClickListener implements AdapterView.OnItemLongClickListener {

    final MyCouponFragment fragment;

    CouponLongClickListener(MyCouponFragment myCouponFragment) {
        super();
        this.fragment = myCouponFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of adapter indexes, so a long press at position 3 reads
        // adapter item 2.
        Refund coupon = (Refund) fragment.couponAdapter.getItem(position - 1);
        AppUtils.copyToClipboard(coupon.getCoupon());
        ((BaseActivity) fragment.getActivity()).onCount(R.string.copy_coupon);
        // Returning true marks the long press as consumed.
        return true;
    }
}
