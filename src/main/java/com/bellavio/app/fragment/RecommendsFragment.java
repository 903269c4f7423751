/*
 * Shows a pull-to-refresh screen with an advert pager and a stack of topic fragments, filled from
 * two keyed loads. The overridden hooks work in tag pairs: getRequestTags lists two cache tags,
 * clearData sends the matching network request, getRequestTag maps the request tag back to its
 * cache tag, and parseData turns the JSON into model lists. onDataLoaded then routes each list.
 * Adverts go to the pager in container_autoscroll_advert. Topic groups are kept in topicGroups,
 * the child fragments tagged "tag0", "tag1", … are rebuilt when their kinds no longer match, and
 * each fragment is sent its own group. A reload starts from refreshIfStale when no data is held or
 * two hours have passed since lastRefreshTime.
 */
package com.bellavio.app.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.callback.DataCallback;
import com.bellavio.app.model.Advert;
import com.bellavio.app.model.Product2;
import com.bellavio.app.model.RecommendTopic;
import com.bellavio.app.model.TopicGroup;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendsFragment extends BaseRefreshableFragment {

    /**
     * Last advert list delivered by onDataLoaded. It starts empty so refreshIfStale treats a fresh
     * screen as needing a load.
     */
    protected ArrayList adverts = new ArrayList();

    /**
     * Last topic-group list. Its order decides which child fragment, found by the tag "tag"+index,
     * shows which group.
     */
    protected ArrayList topicGroups = new ArrayList();

    /**
     * Time in ms when the last refresh started. The value 0 makes isStale true at first, since the
     * gap from the epoch is far beyond two hours.
     */
    protected long lastRefreshTime = 0L;


    @Bind(R.id.pulltorefresh_container)
    PullToRefreshScrollView mPullToRefreshScrollView;

    /**
     * Holds the topic fragments. It is made visible only once topic data has arrived.
     */
    @Bind(R.id.container_recommend_topics)
    View mContainerRecommends;


    /**
     * Builds Advert models from the "items" array, looping over the count given by "itemsize"
     * rather than the array length. Missing keys give empty strings, 0 for the id and false for
     * require_credential.
     */
    private ArrayList parseAdverts(JSONObject response) {

        int itemSize = response.optInt("itemsize");
        JSONArray items = response.optJSONArray("items");

        ArrayList adverts = new ArrayList();

        for (int i = 0; i < itemSize; i++) {
            JSONObject one = items.optJSONObject(i);

            String title = one.optString("title");

            String imgUrl = one.optString("imgurl");

            String target = one.optString("target");

            String weburl = one.optString("weburl");

            int id = one.optInt("advertid");

            //extra
            String imgbig_url = one.optString("imgbig_url", "");

            String desc = one.optString("desc", "");

            boolean requireCredential = one.optBoolean("require_credential", false);

            Advert advert = new Advert(id, title, target, imgUrl, weburl, requireCredential, imgbig_url, desc);

            adverts.add(advert);
        }

        return adverts;
    }

    /**
     * Turns each item into a TopicGroup made of a title (from "advertname"), a type and the parsed
     * topics. The type later chooses between the single-topic and the multi-topic fragment.
     */
    private ArrayList parseTopicGroups(JSONObject response) {
        ArrayList groups = new ArrayList();

        int itemSize = response.optInt("itemsize");
        JSONArray items = response.optJSONArray("items");

        for (int i = 0; i < itemSize; i++) {
            AppLog.log("parseRecommendTopicsResponse: " + i);

            JSONObject one = items.optJSONObject(i);

            String title = one.optString("advertname");
            String type = one.optString("type");

            ArrayList topics = new ArrayList();

            JSONArray topicsJsonArray = one.optJSONArray("topics");
            // A group without a "topics" array still becomes a group, with an empty topic list.
            if (topicsJsonArray != null) {
                int size = topicsJsonArray.length();

                for (int j = 0; j < size; j++) {
                    JSONObject topic = topicsJsonArray.optJSONObject(j);

                    RecommendTopic recommendTopic = parseTopic(topic);
                    topics.add(recommendTopic);
                }
            }

            TopicGroup group = new TopicGroup(title, type, topics);
            groups.add(group);
        }

        return groups;
    }

    /**
     * Reads one topic and its products. An absent or empty "products" array gives an empty product
     * list.
     */
    private RecommendTopic parseTopic(JSONObject object) {
        int topicId = object.optInt("topicid");
        String topicName = object.optString("topicname");

        String imageicon = object.optString("imageicon");
        String imagebig = object.optString("imagebig");

        String desc = object.optString("desc");

        ArrayList recommendProducts = new ArrayList();

        JSONArray products = object.optJSONArray("products");

        if (products != null && products.length() > 0) {
            for (int i = 0; i < products.length(); i++) {

                JSONObject one = products.optJSONObject(i);

                int productId = one.optInt("id");
                String name = one.optString("name");
                String url = one.optString("url");
                String img = one.optString("img");
                // The price passes through a double, so 19.9 becomes the BigDecimal 19.9 by way of
                // its shortest decimal form.
                BigDecimal price = BigDecimal.valueOf(one.optDouble("price"));

                Product2 tmp = new Product2(productId, name, url, img, price);

                recommendProducts.add(tmp);
            }
        }

        return new RecommendTopic(topicId, topicName, imageicon, imagebig, desc, recommendProducts);
    }

    /**
     * Finds the fragment by the tag set in rebuildTopicFragments, so index 2 looks up "tag2". It
     * returns null when no fragment has that tag.
     */
    protected Fragment getTopicFragment(int index) {
        Fragment topicFragment = getChildFragmentManager().findFragmentByTag("tag" + index);
        return topicFragment;
    }


    @Override
    protected void onDataLoaded(ArrayList data, String tag) {

        if (tag.equals("HOMERECOMMEND_ADVERTLIST_CACHE")) {
            // Adverts are pushed to the pager only if the pager exists and implements
            // DataCallback. The list is stored either way, so setupAdvertPager can send it later.
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container_autoscroll_advert);
            if (fragment != null && fragment instanceof DataCallback) {
                DataCallback callback = (DataCallback) fragment;
                callback.onDataLoaded(data);
            }

            adverts = data;
        } else if (tag.equals("HOMERECOMMEND_RECOMMENDTOPIC_LIST_CACHE")) {
            AppLog.log("onLoadDataSuccess: " + data.size());

            topicGroups = data;
            // Fragments are rebuilt only when their count or kinds differ from the new groups.
            // Otherwise the existing fragments are kept and only get new data below.
            boolean b = hasTopicChanged(data);
            if (b) {
                AppLog.log("onLoadSuccess NeedRebuildTopicRecommendLayout");
                rebuildTopicFragments(topicGroups);
            }

            AppLog.log("onLoadDataSuccess foreach: " + data.size() + " fragments: " + countTopicFragments());

            // Also runs after a rebuild, because the rebuild executes its transactions at once and
            // the new fragments can already be found by tag.
            buildTopicViews();

            mContainerRecommends.setVisibility(View.VISIBLE);

        }

        super.onDataLoaded(data, tag);
    }

    /**
     * Returns false only when the number of topic fragments equals the number of groups and every
     * group's type matches the kind of its fragment. Example: groups typed topic, topics against a
     * RecommendedTopicFragment at tag0 and a RecommendedTopicsFragment at tag1 give false. With no
     * topic fragments at all it returns true, even for an empty list.
     */
    protected boolean hasTopicChanged(ArrayList data) {

        boolean bRet = true;

        int currentTopicSize = countTopicFragments();

        if (currentTopicSize == 0) return bRet;

        int sizeSelfUI = currentTopicSize;
        int sizeNewUI = data.size();

        if (sizeSelfUI != sizeNewUI) {
            return bRet;
        }


        for (int i = 0; i < sizeNewUI; i++) {
            TopicGroup group = (TopicGroup) data.get(i);
            String type = group.getType();

            DataCallback fragment = (DataCallback) getTopicFragment(i);

            String correctType;

            if (fragment instanceof RecommendedTopicsFragment) {
                correctType = "topics";
            } else if (fragment instanceof RecommendedTopicFragment) {
                correctType = "topic";
            } else {
                // A missing fragment, or a fragment of any other kind, counts as "topic".
                correctType = "topic";
            }

            if (!type.equals(correctType)) {
                bRet = true;
                break;
            }

            // Reached only after a match. A later mismatch sets the result back to true and ends
            // the loop.
            bRet = false;
        }

        return bRet;
    }

    /**
     * Chooses the parser by request tag. Any other tag yields null.
     */
    @Override
    protected ArrayList parseData(JSONObject rootObject, String tag) {
        AppLog.log("parseNetworkResponse: " + tag);

        ArrayList data = null;

        if (tag.equals("APIREQUEST_FETCH_ACTIVITIES")) {
            AppLog.log("parse recommend activities");

            data = parseAdverts(rootObject);

        } else if (tag.equals("APIREQUEST_FETCH_RECOMMENDLISTS")) {
            data = parseTopicGroups(rootObject);
        }

        return data;
    }


    /**
     * Sends the network request that belongs to a cache tag, passing the request tag that
     * parseData and getRequestTag expect to get back.
     */
    @Override
    protected void clearData(String tag) {
        AppLog.log("requestNetworkData: " + tag);


        if (tag.equals("HOMERECOMMEND_ADVERTLIST_CACHE")) {
            ApiEndpoints.getAdvertActivities(createAdapter(), "APIREQUEST_FETCH_ACTIVITIES");
        } else if (tag.equals("HOMERECOMMEND_RECOMMENDTOPIC_LIST_CACHE")) {
            ApiEndpoints.getRecommends(createAdapter(), "APIREQUEST_FETCH_RECOMMENDLISTS");
        }
    }

    /**
     * Replaces all topic fragments with one per group, tagged by index. The removal is executed at
     * once, so the adds below start from zero topic fragments and each tag stays unique. A group
     * whose type is neither "topic" nor "topics" gets no fragment but still uses up its index. For
     * example, types topic, other, topics give tags tag0 and tag2, and the fragment count then no
     * longer equals the group count.
     */
    protected void rebuildTopicFragments(ArrayList data) {
        FragmentManager fm = getChildFragmentManager();

        int count = countTopicFragments();

        if (count != 0) {
            FragmentTransaction transaction = getChildFragmentManager()
                    .beginTransaction();

            List<Fragment> fragments = fm.getFragments();
            if (fragments != null) {
                for (Fragment fg : fragments) {
                    if (fg instanceof RecommendedTopicFragment
                            || fg instanceof RecommendedTopicsFragment) {
                        transaction.remove(fg);
                    }
                }
            }

            transaction.commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        }


        FragmentTransaction transaction2 = getChildFragmentManager()
                .beginTransaction();

        AppLog.log("when create fragments: " + data.size());
        for (int i = 0; i < data.size(); ++i) {
            TopicGroup group = (TopicGroup) data.get(i);
            String type = group.getType();
            if (type.equals("topic")) {
                transaction2.add(R.id.container_recommend_topics, new RecommendedTopicFragment(), "tag" + i);
            } else if (type.equals("topics")) {
                transaction2.add(R.id.container_recommend_topics, new RecommendedTopicsFragment(), "tag" + i);
            }
        }

        // Executed at once so that buildTopicViews, which onDataLoaded calls right after, can find
        // the new fragments.
        transaction2.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
    }

    @Override protected boolean isAutoRefresh() {
        return false;
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        return mPullToRefreshScrollView;
    }

    /**
     * Maps a request tag back to its cache tag. Unknown tags fall through to the topic-list cache
     * tag.
     */
    @Override
    protected String getRequestTag(String tag) {
        String ret;

        if (tag.equals("APIREQUEST_FETCH_ACTIVITIES")) {
            ret = "HOMERECOMMEND_ADVERTLIST_CACHE";
        } else if (tag.equals("APIREQUEST_FETCH_RECOMMENDLISTS")) {
            ret = "HOMERECOMMEND_RECOMMENDTOPIC_LIST_CACHE";
        } else {
            ret = "HOMERECOMMEND_RECOMMENDTOPIC_LIST_CACHE";
        }

        return ret;
    }


    @Override
    protected void onLoadDataFailed(String tag) {
        AppLog.log("RecommendsFragment onLoadDataFailed" + tag);

        super.onLoadDataFailed(tag);
    }

    @Override
    protected String[] getRequestTags() {
        return new String[] {
                "HOMERECOMMEND_ADVERTLIST_CACHE",
                "HOMERECOMMEND_RECOMMENDTOPIC_LIST_CACHE"
        };
    }

    /**
     * Starts a reload when neither list holds data or isStale is true, and only if the view is not
     * already refreshing. The time is stamped before the refresh begins, so further calls within
     * two hours do nothing while any data is held.
     */
    protected void refreshIfStale() {
        if ((topicGroups.size() == 0 && adverts.size() == 0) || isStale()) {
            if (!mPullToRefreshScrollView.isRefreshing()) {

                Calendar c = Calendar.getInstance();
                lastRefreshTime = c.getTimeInMillis();

                mPullToRefreshScrollView.setRefreshing();
                // setRefreshing in pull-to-refresh 2.1.1 does not call the refresh listener.
                onRefreshData();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommends;
    }

    protected boolean isStale() {
        Calendar c = Calendar.getInstance();
        long current = c.getTimeInMillis();

        // Counts whole seconds against 7200. A gap of 7,200,000 ms is stale, while 7,199,999 ms
        // truncates to 7199 s and is not.
        long interval = (current - lastRefreshTime) / 1000;
        long TWO_HOURS_SECONDS = 2 * 60 * 60;

        return interval >= TWO_HOURS_SECONDS;
    }


    /**
     * Adds the advert pager once, then sends any stored adverts to it. The add is committed but
     * not executed here, so on the first call getAdvertPager can still return null and the send is
     * skipped.
     */
    protected void setupAdvertPager() {

        if (getAdvertPager() == null) {
            AppLog.log("RecommendsFragment init advert --------- ");
            HomeAdvertPagerFragment fg = new HomeAdvertPagerFragment();

            FragmentTransaction transaction = getChildFragmentManager()
                    .beginTransaction();
            transaction.add(R.id.container_autoscroll_advert, fg);
            transaction.commitAllowingStateLoss();
        }

        if (adverts != null && adverts.size() > 0) {
            AppLog.log("sent data to advert fragment");
            HomeAdvertPagerFragment fg = getAdvertPager();
            if (fg != null) {
                fg.onDataLoaded(adverts);
            }
        }

    }

    /**
     * Sets up the pager and pushes any topic groups already loaded, before the superclass's view
     * setup runs.
     */
    @Override public void initView(View view) {
        AppLog.log("RecommendsFragment initView");
        setupAdvertPager();
        buildTopicViews();

        super.initView(view);
    }

    protected HomeAdvertPagerFragment getAdvertPager() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container_autoscroll_advert);
        // Any other fragment type in that container would make this cast throw.
        return fragment != null ? (HomeAdvertPagerFragment)fragment : null;
    }

    /**
     * Sends each group, wrapped in a one-element list, to the fragment at the same index. Nothing
     * is sent unless the fragment and group counts match, since index i must find "tag"+i.
     */
    protected void buildTopicViews() {
        AppLog.log("buildTopicUI, mtopics: " + topicGroups.size() + " fragment counts: " + countTopicFragments());
        if (topicGroups.size() > 0) {
            if (countTopicFragments() == topicGroups.size()) {
                for (int i = 0; i < topicGroups.size(); ++i) {
                    AppLog.log("buildTopicUI, set data: " + i);
                    DataCallback topicFragment = (DataCallback) getTopicFragment(i);
                    TopicGroup group = (TopicGroup) topicGroups.get(i);

                    ArrayList toSend = new ArrayList();
                    toSend.add(group);

                    topicFragment.onDataLoaded(toSend);
                }
            }
        }
    }

    /**
     * Counts child fragments of the two topic kinds only. The advert pager and any other fragments
     * are ignored.
     */
    protected int countTopicFragments() {
        int count = 0;
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fg : fragments) {
                if (fg instanceof RecommendedTopicFragment
                        || fg instanceof RecommendedTopicsFragment) {
                    ++count;
                }
            }
        }

        return count;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * Posts a refresh task 500 ms after resuming, and only while the fragment is visible. The
     * Handler uses the looper of the thread that calls onResume.
     */
    @Override public void onResume() {
        super.onResume();
        AppLog.log("RecommendsFragment onResume");
        if (isVisible()) {
            Handler handler = new Handler();
            handler.postDelayed(new RecommendsRefreshRunnable(this), 500);
        } else {
            AppLog.log("RecommendsFragment onResume but invisible");
        }
    }
}
