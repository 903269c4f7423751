/*
 * Lists the user's coupons in a pull-to-refresh list that grows page by page. Under the tag
 * CACHEKEY_FETCH_COUPONS, clearData requests page pageIndex of pageSize items with the logged-in
 * account, and parseData turns a status 0 reply into Refund items and records the server total.
 * onDataLoaded appends those items to coupons, the list handed to the adapter. After each load or
 * failure the view switches between the list with its header and an empty layout, and the header
 * shows a highlighted count of coupons whose status is 1. The loading tip is shown only while the
 * list is empty and is closed by a reply or failure in that state.
 */
package com.bellavio.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.adapter.MyCouponAdapter;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshablePagedFragment;
import com.bellavio.app.model.Refund;
import com.bellavio.app.model.UserAccount;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCouponFragment extends BaseRefreshablePagedFragment<Refund> {
    @Bind(R.id.voucher_head_layout)
    protected LinearLayout mLayoutHead;
    @Bind(R.id.voucher_head_title)
    protected TextView mTextViewNumHint;
    @Bind(R.id.listview)
    protected PullToRefreshListView mListview;
    @Bind(R.id.voucher_headdetail_layout)
    protected LinearLayout mLayoutCouponIntro;
    @Bind(R.id.voucher_null_layout)
    protected LinearLayout mLayoutEmpty;

    protected MyCouponAdapter couponAdapter;
    /**
     * Handed to the adapter at construction and grown across pages; getItemCount reports its size
     * to the paged base class.
     */
    protected ArrayList<Refund> coupons = new ArrayList<Refund>();

    public static MyCouponFragment newInstance() {
        MyCouponFragment f = new MyCouponFragment();
        // Attaches an empty arguments Bundle; nothing in this class reads from it.
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    protected void onDataLoaded(ArrayList<Refund> data, String tag) {
        final BaseActivity activity = (BaseActivity) getActivity();
        if (tag.equals("CACHEKEY_FETCH_COUPONS")) {
            // 只有第一次的时候才会显示loading。当用户手动刷新的时候不显示loading效果
            if (coupons.size() == 0) {
                activity.onFinish();
            }

            // Items are appended, never replaced, so each page extends the list;
            // notifyDataSetChanged then redraws the adapter built on that same list.
            for (int i = 0; i < data.size(); i++) {
                final Refund coupon = data.get(i);
                coupons.add(coupon);
            }
            couponAdapter.notifyDataSetChanged();

            // The choice depends on everything collected so far, so an empty later page keeps the
            // list visible.
            if (coupons.size() == 0) {
                setEmptyState(true);
            } else {
                setEmptyState(false);
            }
            updateCouponCountHint();
        }
        super.onDataLoaded(data, tag);
    }

    @Override
    protected ArrayList<Refund> parseData(JSONObject result, String tag) {
        final ArrayList<Refund> list = new ArrayList<Refund>();
        if (tag.equals("CACHEKEY_FETCH_COUPONS")) {
            // Any status other than 0 yields an empty list and leaves the total unchanged; a
            // missing coupons array yields an empty list after the total has been set.
            int status = result.optInt("status");
            if (status == 0) {
                setTotalSize(result.optInt("total"));
                JSONArray couponsArr = result.optJSONArray("coupons");
                if (couponsArr != null)
                    for (int i = 0; i < couponsArr.length(); i++) {
                        list.add(Refund.parse(couponsArr.optJSONObject(i)));
                    }
            }
        }
        return list;
    }

    @Override
    protected void clearData(String tag) {
        final BaseActivity activity = (BaseActivity) getActivity();
        // Requires a logged-in user, because the credential is read and dereferenced before the
        // tag is checked.
        UserAccount uc = BellavioApplication.getInstance().getLoginCredential();
        String userAcct = uc.getAccount();
        String userCredential = uc.getCredential();
        if (tag.equals("CACHEKEY_FETCH_COUPONS")) {
            // The loading tip is shown only while nothing has been loaded, matching the onFinish
            // calls in onDataLoaded and onLoadDataFailed that close it.
            if (coupons.size() == 0) {
                activity.showTip(activity, true);
            }
            // With pageSize set to 10 in onCreate, each call asks for up to ten coupons at the
            // current pageIndex kept by the base class.
            ApiEndpoints.getCoupons(userAcct, userCredential, pageIndex,
                    pageSize, createAdapter(),
                    "CACHEKEY_FETCH_COUPONS");
        }
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        return mListview;
    }

    @Override
    protected String getRequestTag(String tag) {
        return tag;
    }

    @Override
    protected void onLoadDataFailed(String tag) {
        final BaseActivity activity = (BaseActivity) getActivity();
        if (tag.equals("CACHEKEY_FETCH_COUPONS")) {
            // With nothing loaded, a failure closes the loading tip and shows the empty layout;
            // with coupons already loaded, the list stays visible.
            if (coupons.size() == 0) {
                activity.onFinish();
                setEmptyState(true);
            } else {
                setEmptyState(false);
            }
        }
        super.onLoadDataFailed(tag);
    }

    /**
     * true shows only the empty layout; false shows the list and its header. The intro layout is
     * left as it is in both cases.
     */
    protected void setEmptyState(boolean b) {
        if (b) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mListview.setVisibility(View.GONE);
            mLayoutHead.setVisibility(View.GONE);
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
            mListview.setVisibility(View.VISIBLE);
            mLayoutHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String[] getRequestTags() {
        return new String[]{"CACHEKEY_FETCH_COUPONS"};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_coupon;
    }

    @Override
    protected int getItemCount() {
        return coupons.size();
    }

    @Override
    public void initView(View view) {
        // The adapter is set before the base initView runs, so the list already has it during the
        // base class setup.
        setupAdapter();
        super.initView(view);
    }

    protected void setupAdapter() {
        // The guard keeps a single adapter across repeated initView calls; each new view gets it
        // and the long-click listener, and the header text is cleared every time.
        if (couponAdapter == null) {
            couponAdapter = new MyCouponAdapter(getContext(), coupons);
        }
        mListview.setAdapter(couponAdapter);
        ((ListView) mListview.getRefreshableView()).setOnItemLongClickListener(new CouponLongClickListener(this));
        mTextViewNumHint.setText("");
    }

    protected void updateCouponCountHint() {
        // Counts only coupons whose status equals 1. For example, statuses 1, 0, 1 give 2, so the
        // count can be smaller than the number loaded.
        int total = 0;
        for (int i = 0; i < coupons.size(); i++) {
            Refund coupon = (Refund) coupons.get(i);
            if (coupon.getStatus() == 1) {
                total++;
            }
        }
        mTextViewNumHint.setText(getString(R.string.voucher_head_nooverdue, total));
        // highlight the count between '有' and the last '张'
        SpannableStringBuilder style = new SpannableStringBuilder(mTextViewNumHint.getText().toString());
        int start = 0;
        String couponIndicator = mTextViewNumHint.getText().toString();
        start = couponIndicator.indexOf('有');
        int end = 0;
        couponIndicator = mTextViewNumHint.getText().toString();
        end = couponIndicator.lastIndexOf('张');
        // The span runs from just after '有' up to, but not including, the last '张'. If '有' is at
        // index 2 and '张' at index 4, only index 3 is coloured. The formatted resource must
        // contain both characters in that order for these indices to be valid.
        style.setSpan(new ForegroundColorSpan(Color.rgb(0xff, 0, 0)), start + 1, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The styled copy replaces the plain text set above; only the colour differs.
        mTextViewNumHint.setText(style);
    }

    public void toggleIntroVisibility() {
        // Any state other than INVISIBLE, including GONE, becomes INVISIBLE; only INVISIBLE
        // becomes VISIBLE.
        if (mLayoutCouponIntro.getVisibility() == View.INVISIBLE) {
            mLayoutCouponIntro.setVisibility(View.VISIBLE);
        } else {
            mLayoutCouponIntro.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageSize is set here, before initView or any request reads it, and the loading-more flag
        // starts cleared.
        this.pageSize = 10;
        setLoadingMore(false);
    }

}
