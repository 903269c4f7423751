/*
 * Shows one topic as a header, made of a cover image and a description, above a two-column grid of
 * products loaded a page at a time inside a pull-to-refresh scroll view. newInstance stores the
 * topic id, cover URL and description as arguments, and onCreate reads them back. initView then
 * wraps the shared items list in the adapter and fills or hides the header. clearData sends the
 * page request under the tag CACHEKEY_FETCH_TOPIC, parseData turns the JSON reply into Product2
 * objects, and onDataLoaded appends them to items, resizes the grid and refreshes the adapter.
 */
package com.bellavio.app.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellavio.app.R;
import com.bellavio.app.adapter.RecommendTopicAdapter;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshablePagedFragment;
import com.bellavio.app.model.Product2;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.ImageOptions;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicFragment extends BaseRefreshablePagedFragment {
    private int topicId;
    private RecommendTopicAdapter adapter;
    /**
     * Handed to RecommendTopicAdapter in initView. Pages are appended here and then made visible with
     * notifyDataSetChanged.
     */
    ArrayList items = new ArrayList();
    private String topicDesc;
    private String coverImageUrl;

    @Bind(R.id.pulltorefresh_container) protected PullToRefreshScrollView mPullToRefreshScrollView;
    @Bind(R.id.topic_gridview) protected GridView mGridView;
    @Bind(R.id.topic_top) LinearLayout mTopicTop;
    @Bind(R.id.topic_image)
    ImageView mTopicImageView;
    @Bind(R.id.topic_desc)
    TextView mTopicDescTextView;

    /**
     * Paging starts at page 1 with 10 products per request, and clearData sends both values with
     * each request.
     */
    public TopicFragment() {
        pageIndex = 1;
        pageSize = 10;
    }

    /**
     * The three keys are the ones onCreate reads back.
     */
    public static TopicFragment newInstance(String image, String desc, int topicId) {
        TopicFragment fragment = new TopicFragment();

        Bundle args = new Bundle();
        args.putInt("KEY_TOPIC_ID", topicId);
        args.putString("KEY_COVER_IMAGE", image);
        args.putString("KEY_TOPIC_DESC", desc);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the grid's height by measuring one item per two-column row. If each row measures 200 px
     * it adds 200*1.15+10 = 240 px, so 5 items make 3 rows (i = 0, 2, 4) and 720 px plus the
     * grid's top and bottom padding. The compound += on an int truncates at each step, so a 201 px
     * row adds 241, not 241.15.
     */
    protected void fitGridHeight(GridView table) {
        RecommendTopicAdapter adapter = (RecommendTopicAdapter) table.getAdapter();
        if (adapter != null) {
            int height = mGridView.getPaddingBottom() + mGridView.getPaddingTop();
            // fixme should use gridview's numColumns to calc adapter items
            // count but not "/2"
            for (int i = 0; i < adapter.getCount(); i+=2) {
                // Passing null as the recycled view makes the adapter build a new item just for
                // measuring.
                View listItem = adapter.getView(i, null, table);
                listItem.measure(0, 16777215);
                AppLog.log("add height: " + listItem.getMeasuredHeight());
                // scale each row height and add a fixed margin
                height += listItem.getMeasuredHeight()*1.15 + 10 ;
            }
            AppLog.log("total height: " + height);
            ViewGroup.LayoutParams layoutParams = table.getLayoutParams();
            layoutParams.height = height;
            table.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only the topic tag yields products, and any other tag returns an empty list. The reply's
     * totalsize is handed to setTotalSize before the items are read.
     */
    @Override
    protected ArrayList parseData(JSONObject result, String tag) {
        AppLog.log("TopicFragment: " + result);
        ArrayList arrayList = new ArrayList();
        if (tag.equals("CACHEKEY_FETCH_TOPIC")) {
            setTotalSize(result.optInt("totalsize"));
            JSONArray products = result.optJSONArray("items");
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.optJSONObject(i);
                int ProductId = product.optInt("id");
                String ProductName = product.optString("name");
                String ProductUrl = product.optString("url");
                String ProductImg = product.optString("img");
                // BigDecimal.valueOf goes through the double's string form, so a price of 19.9
                // becomes exactly 19.9 rather than its binary expansion.
                BigDecimal ProductPrice = BigDecimal.valueOf(product.optDouble("price"));
                arrayList.add(new Product2(ProductId, ProductName, ProductUrl, ProductImg, ProductPrice));
            }
        }
        return arrayList;
    }

    @Override
    protected void onDataLoaded(ArrayList list, String key) {
        AppLog.log("TopicFragment: onLoadDataSuccess");
        BaseActivity ba = (BaseActivity) getActivity();
        if (key.equals("CACHEKEY_FETCH_TOPIC")) {
            // An empty items list before appending marks the first page, so onFinish is called
            // only then. This pairs with the showTip in clearData, which also runs only while
            // items is empty.
            if (items.size() == 0) {
                ba.onFinish();
            }
            for (int i = 0; i < list.size(); i++) {
                Product2 product = (Product2) list.get(i);
                items.add(product);
            }
            // Products are added to items first, and the adapter shares that list, so the height
            // is measured over the new rows before notifyDataSetChanged redraws them.
            fitGridHeight(mGridView);
            adapter.notifyDataSetChanged();
        }
        // super runs after appending, so getItemCount already reports the new total there.
        super.onDataLoaded(list, key);
    }

    @Override
    protected void onLoadDataFailed(String key) {
        BaseActivity ba = (BaseActivity) getActivity();
        if (key.equals("CACHEKEY_FETCH_TOPIC")) {
            if (items.size() == 0) {
                ba.onFinish();
            }
        }
        super.onLoadDataFailed(key);
    }

    /**
     * Sends the request for the current page and clears nothing; items is left as it is. The reply
     * comes back through createAdapter with the topic tag that parseData and onDataLoaded check.
     */
    @Override
    protected void clearData(String category) {
        AppLog.log("TopicFragment requestNetworkData: " + category + " topicId: " + topicId + " pagesize: "
                + pageSize + " curPage: " + pageIndex);
        BaseActivity ba = (BaseActivity) getActivity();
        if (category.equals("CACHEKEY_FETCH_TOPIC")) {
            if (items.size() == 0) {
                ba.showTip(ba, true);
            }
            ApiEndpoints.getSpecialTopic(topicId, pageSize, pageIndex, createAdapter(),
                    "CACHEKEY_FETCH_TOPIC");
        }
    }

    @Override
    protected int getItemCount() {
        return items.size();
    }

    @Override
    protected String getRequestTag(String category) {
        return "CACHEKEY_FETCH_TOPIC";
    }

    @Override
    protected String[] getRequestTags() {
        return new String[] { "CACHEKEY_FETCH_TOPIC" };
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        return mPullToRefreshScrollView;
    }

    @Override
    public void initView(View parent) {
        // The adapter is created once, so a rebuilt view gets it along with the items already
        // loaded.
        if (adapter == null) {
            this.adapter = new RecommendTopicAdapter(getContext(), items);
        }
        mGridView.setAdapter(adapter);
        // The header shows when either the description or the image URL is non-empty, and it is
        // hidden only when both are empty.
        if (!topicDesc.equals("") || !coverImageUrl.equals("")) {
            mTopicDescTextView.setText(topicDesc);
            ImageLoader.getInstance().displayImage(coverImageUrl, mTopicImageView, ImageOptions.createImageOptions());
        } else {
            mTopicTop.setVisibility(View.GONE);
        }
        // fitGridHeight relies on two columns when it steps through items by 2.
        mGridView.setNumColumns(2);
        mGridView.setSelector(new ColorDrawable(0));
        mGridView.setVerticalSpacing(5);
        mGridView.setHorizontalSpacing(5);
        mGridView.setOnItemClickListener(new TopicItemClickListener(this));
        super.initView(parent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            topicId = args.getInt("KEY_TOPIC_ID");
            topicDesc = args.getString("KEY_TOPIC_DESC");
            coverImageUrl = args.getString("KEY_COVER_IMAGE");
        }
    }

    @Override
    protected boolean isAutoRefresh() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic;
    }
}
