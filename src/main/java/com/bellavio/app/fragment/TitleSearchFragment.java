/*
 * Runs a title bar with a search box that switches among four SearchState layouts and loads two
 * keyword lists. newInstance stores the starting state, keyword and flags as arguments. onCreate
 * restores them and takes the parent fragment as Callbacks, and initView wires the listener
 * classes and applies the state. Loading is keyed by two tag strings: clearData sends the
 * hot-keyword or auto-tip request for a tag, parseData turns the JSON into KeywordItem lists, and
 * onDataLoaded copies them into hotKeywords or relatedKeywords and refreshes the matching adapter.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bellavio.app.R;
import com.bellavio.app.adapter.KeywordSearchSuggestAdapter;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.model.KeywordItem;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TitleSearchFragment extends BaseRefreshableFragment {
    /**
     * Constants travel through the arguments by name and come back via valueOf, so renaming one
     * also changes the stored string.
     */
    public enum SearchState {
        // 聚焦无搜索词
        StateFocusedNonKeyword,
        // 聚焦带搜索词
        StateFocusedWithKeyword,
        // 非聚焦已搜索
        StateNonFocusedSearched,
        // 非聚焦无搜索词
        StateNonFocusedNonSearched
    }

    protected LayoutInflater inflater;
    @Bind(R.id.title_btn_finish)
    protected ImageButton mBtnBack;
    @Bind(R.id.title_text)
    protected TextView mTitleTextView;
    @Bind(R.id.textview_cancelsearch)
    protected TextView mCancelSearchTextView;
    @Bind(R.id.imagebutton_redosearch)
    protected ImageButton mRedoSearchImageButton;
    @Bind(R.id.layout_searchcomponent_container)
    protected RelativeLayout mSearchComponentContainer;
    @Bind(R.id.hotsearchtags_layout)
    protected LinearLayout mHotTagsComponentContainer;
    @Bind(R.id.relatedkeywords_layout)
    protected LinearLayout mRelatedKeywordsComponentContainer;
    @Bind(R.id.title_search_edit)
    protected EditText mSearchEdit;
    @Bind(R.id.hotsearchtags_container)
    protected TagFlowLayout mTagFlowLayout;
    @Bind(R.id.searchsuggest_listview)
    protected ListView mSearchSuggestListview;
    protected KeywordSearchSuggestAdapter suggestAdapter;
    private boolean finishable = false;
    /**
     * Current layout state. It stays null until onCreate reads the arguments, and initView passes
     * it straight into a switch, which throws on null.
     */
    private SearchState state;
    /**
     * Shown as the title in StateNonFocusedSearched and put into the search box by initView;
     * StateNonFocusedNonSearched resets it to an empty string.
     */
    String searchedKeyword;
    boolean phathomSearchState = false;
    Callbacks callbacks;
    /**
     * hotKeywords and relatedKeywords are cleared and refilled in place by onDataLoaded and never
     * reassigned, so the lists handed to the two adapters remain the same objects.
     */
    ArrayList hotKeywords = new ArrayList();
    private ArrayList relatedKeywords = new ArrayList();

    protected TagAdapter hotTagAdapter = new TitleSearchKeywordAdapter(this, hotKeywords);

    /**
     * Implemented by the parent fragment; onCreate obtains it through setCallbacks and onDestroy
     * drops it.
     */
    public interface Callbacks {
        void onSearchRequested(String keyword, String logstr);
        void onFinish();
        void onSearchStarted();
        void onSearchCancelled();
    }

    public static TitleSearchFragment newInstance(final SearchState searchState, final String searchedKeyword,
            final boolean isfinishable, final boolean isSearchStatePhathom) {
        TitleSearchFragment titleSearchFragment = new TitleSearchFragment();
        Bundle bundle = new Bundle();
        // The enum is stored as its name, so StateFocusedWithKeyword becomes the string
        // "StateFocusedWithKeyword"; a null searchState throws here.
        bundle.putString("KEY_SEARCHFRAGMENT_STATE", searchState.name());
        bundle.putString("KEY_SEARCHED_KEYWORD", searchedKeyword);
        bundle.putBoolean("KEY_SEARCHFRAGMENT_ISFINISHABLE", isfinishable);
        bundle.putBoolean("KEY_SEARCHFRAGMENT_ISSEARCHSTATE_PHATHOM", isSearchStatePhathom);
        titleSearchFragment.setArguments(bundle);
        return titleSearchFragment;
    }

    /**
     * Maps each object in the "keywords" array to a KeywordItem built from its "k" and "v" fields.
     * A missing array yields an empty list, and a missing field becomes an empty string. Example:
     * {"keywords":[{"k":"tea","v":"12"}]} gives one item ("tea", "12").
     */
    protected ArrayList parseRelatedKeywords(JSONObject json) {
        ArrayList items = new ArrayList();
        JSONArray keywordsArr = json.optJSONArray("keywords");
        if (keywordsArr != null){
            for (int i = 0; i < keywordsArr.length(); i++) {
                JSONObject jsonviewpoint = keywordsArr.optJSONObject(i);
                String k = jsonviewpoint.optString("k");
                String v = jsonviewpoint.optString("v");
                KeywordItem item = new KeywordItem(k, v);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Casting null succeeds, so a fragment with no parent leaves callbacks null; only a non-null
     * parent that does not implement Callbacks raises the ClassCastException.
     */
    public void setCallbacks(Fragment fragment) {
        try {
            callbacks = (Callbacks)fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString() + "must implement Callbacks interface");
        }
    }

    /**
     * Each state sets the visibility of all six views explicitly, so the result does not depend on
     * the previous state. Only the two non-focused states hide the keyboard, and only
     * StateFocusedWithKeyword moves focus and the caret to the end of the text.
     */
    public void updateUiForState(SearchState state) {
        AppLog.log("updateUIAccordingToFragmentState current state: " + this.state + " new state: " + state);
        this.state = state;
        switch (state) {
            case StateNonFocusedNonSearched:
                mSearchComponentContainer.setVisibility(View.VISIBLE);
                mCancelSearchTextView.setVisibility(View.GONE);
                mRedoSearchImageButton.setVisibility(View.GONE);
                mHotTagsComponentContainer.setVisibility(View.GONE);
                mRelatedKeywordsComponentContainer.setVisibility(View.GONE);
                // 处理标题
                mTitleTextView.setVisibility(View.GONE);
                mTitleTextView.setText("");
                searchedKeyword = "";
                AppUtils.hideKeyboard(mSearchEdit);
                break;
            case StateFocusedNonKeyword:
                mSearchComponentContainer.setVisibility(View.VISIBLE);
                mCancelSearchTextView.setVisibility(View.VISIBLE);
                mRedoSearchImageButton.setVisibility(View.GONE);
                mHotTagsComponentContainer.setVisibility(View.VISIBLE);
                mRelatedKeywordsComponentContainer.setVisibility(View.GONE);
                mTitleTextView.setVisibility(View.GONE);
                break;
            case StateFocusedWithKeyword:
                mSearchComponentContainer.setVisibility(View.VISIBLE);
                mCancelSearchTextView.setVisibility(View.VISIBLE);
                mRedoSearchImageButton.setVisibility(View.GONE);
                mRelatedKeywordsComponentContainer.setVisibility(View.VISIBLE);
                mHotTagsComponentContainer.setVisibility(View.GONE);
                mTitleTextView.setVisibility(View.GONE);
                mSearchEdit.requestFocus();
                mSearchEdit.setSelection(mSearchEdit.getText().length());
                break;
            case StateNonFocusedSearched:
                mSearchComponentContainer.setVisibility(View.GONE);
                mCancelSearchTextView.setVisibility(View.GONE);
                mHotTagsComponentContainer.setVisibility(View.GONE);
                mRelatedKeywordsComponentContainer.setVisibility(View.GONE);
                // 处理标题
                mTitleTextView.setVisibility(View.VISIBLE);
                mRedoSearchImageButton.setVisibility(View.VISIBLE);
                // With an empty searchedKeyword the title keeps its old text.
                // StateNonFocusedNonSearched empties both the title and the keyword, so going from
                // there to this state shows an empty title.
                if (!TextUtils.isEmpty(searchedKeyword)) {
                    mTitleTextView.setText(searchedKeyword);
                }
                AppUtils.hideKeyboard(mSearchEdit);
                break;
            default:
                break;
        }
    }

    /**
     * canSkip only changes the log line; the UI is updated for newState every time, even when it
     * equals the current state.
     */
    public void setFragmentState(SearchState newState, boolean canSkip) {
        AppLog.log("setFragmentState, currentstate: " + state + " newstate: " + newState);
        if (canSkip) {
            AppLog.log("func skip when state same");
        } else {
            AppLog.log("func no skip");
        }
        updateUiForState(newState);
    }

    @Override
    protected void onDataLoaded(ArrayList items, String requestTag)
    {
        //加载热搜词
        if (requestTag.equals("CACHEKEY_SEARCH_HOTKEYWORD"))
        {
            // Each tag fills only its own list, and super.onDataLoaded runs afterwards for both
            // tags and for any other tag.
            hotKeywords.clear();
            for (int i = 0; i < items.size(); i ++)
            {
                KeywordItem item = (KeywordItem) items.get(i);
                hotKeywords.add(item);
            }
            AppLog.log("hot searching keywords loaded successful");
            hotTagAdapter.notifyDataChanged();
        }else if (requestTag.equals("CACHEKEY_SEARCH_RELATEDKEYWORD")) //加载智能搜索词
        {
            relatedKeywords.clear();
            for (int i = 0; i < items.size(); i ++)
            {
                KeywordItem item = (KeywordItem) items.get(i);
                relatedKeywords.add(item);
            }
            // suggestAdapter is created in initView, so related-keyword results must arrive after
            // initView has run.
            suggestAdapter.notifyDataSetChanged();
        }
        super.onDataLoaded(items, requestTag);
    }

    /**
     * The response must carry an "items" array, because optJSONArray returns null otherwise and
     * length() then throws. Example: [{"text":"shoes","value":"7"}] gives KeywordItem("shoes",
     * "7").
     */
    protected ArrayList parseHotKeywords(JSONObject json)
    {
        ArrayList items = new ArrayList();
        JSONArray jsonArray = json.optJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i ++)
        {
            JSONObject jsonviewpoint = jsonArray.optJSONObject(i);
            String text = jsonviewpoint.optString("text");
            String value = jsonviewpoint.optString("value");
            KeywordItem item = new KeywordItem(text, value);
            items.add(item);
        }
        return items;
    }

    @Override
    protected ArrayList parseData(JSONObject json, String requestTag)
    {
        ArrayList items = new ArrayList();
        ArrayList refreshedItems;
        // Any tag other than the hot-keyword tag is parsed as related keywords; the loop then
        // copies the parsed items into a fresh list.
        if (requestTag.equals("CACHEKEY_SEARCH_HOTKEYWORD")) //加载热搜词
        {
           refreshedItems = parseHotKeywords(json);
        } else {
            refreshedItems = parseRelatedKeywords(json);
        }

        // 填充数据
        for (int i = 0; i < refreshedItems.size(); i++) {
            KeywordItem item = (KeywordItem) refreshedItems.get(i);
            items.add(item);
        }
        return items;
    }

    @Override
    protected void clearData(String requestTag)
    {
        // Despite its name, this sends the request for the tag. The hot-keyword tag always
        // fetches, while the related tag fetches only when the search box holds text, so an empty
        // box leaves the earlier suggestions in relatedKeywords.
        if (requestTag.equals("CACHEKEY_SEARCH_HOTKEYWORD")) //加载热搜词
        {
            ApiEndpoints.getHotSales(createAdapter(), "CACHEKEY_SEARCH_HOTKEYWORD");
        }else if (requestTag.equals("CACHEKEY_SEARCH_RELATEDKEYWORD")) {
            String keyword = mSearchEdit.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                ApiEndpoints.searchAutoTips(keyword, createAdapter(), "CACHEKEY_SEARCH_RELATEDKEYWORD");
            }
        }
    }

    /**
     * Needs mBtnBack to be bound already; initView calls this with the flag restored from the
     * arguments.
     */
    public void setBackButtonVisible(boolean isShow)
    {
        finishable = isShow;
        if (finishable)
        {
            mBtnBack.setVisibility(View.VISIBLE);
        }else
        {
            mBtnBack.setVisibility(View.GONE);
        }
    }

    @Override
    protected PullToRefreshBase getRefreshView()
    {
        return null;
    }

    @Override
    protected String getRequestTag(String requestTag)
    {
        return requestTag;
    }

    @Override
    protected void onLoadDataFailed(String requestTag)
    {
        super.onLoadDataFailed(requestTag);
    }

    @Override
    protected String[] getRequestTags()
    {
        // These strings must match the literals compared in clearData, parseData and onDataLoaded,
        // since each branch there tests equality against them.
        return new String[] {"CACHEKEY_SEARCH_HOTKEYWORD", "CACHEKEY_SEARCH_RELATEDKEYWORD"};
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_title_search;
    }

    @Override
    public void initView(View contentView)
    {
        // The restored state is applied before the search box is filled, and the text watcher is
        // attached only after setText, so the initial keyword does not reach the watcher.
        inflater = LayoutInflater.from(getActivity());
        // 后退按键
        mBtnBack.setOnClickListener(new TitleSearchBackClickListener(this));
        setBackButtonVisible(finishable);
        setFragmentState(state, false);
        if(!TextUtils.isEmpty(searchedKeyword)) {
            AppLog.log("set searched keyword");
            mSearchEdit.setText(searchedKeyword);
        }
        TitleSearchTextWatcher watcher = new TitleSearchTextWatcher(this);
        mSearchEdit.removeTextChangedListener(watcher);
        mSearchEdit.addTextChangedListener(watcher);
        mSearchEdit.setOnKeyListener(new TitleSearchKeyListener(this));
        mSearchEdit.setOnFocusChangeListener(new TitleSearchFocusChangeListener(this));

        // 相关搜索词
        if (suggestAdapter == null) {
            AppLog.log("create related keywords adapter");
            suggestAdapter = new KeywordSearchSuggestAdapter(getActivity(), relatedKeywords);
        }
        // suggestAdapter is created once per fragment instance around relatedKeywords and is
        // reattached to the list view each time initView runs.
        mSearchSuggestListview.setAdapter(suggestAdapter);
        mSearchSuggestListview.setOnItemClickListener(new TitleSearchItemClickListener(this));
        // 取消搜索
        mCancelSearchTextView.setOnClickListener(new TitleSearchCancelClickListener(this));
        // 执行搜索
        mRedoSearchImageButton.setOnClickListener(new TitleSearchFocusClickListener(this));
        //热词区
        mTagFlowLayout.setAdapter(hotTagAdapter);
        mTagFlowLayout.setOnTagClickListener(new TitleSearchTagClickListener(this));
        // The base initView runs last, after every view here has its listeners and adapters.
        super.initView(contentView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            // valueOf throws if the stored name is null or no longer matches a constant.
            String state = extras.getString("KEY_SEARCHFRAGMENT_STATE");
            String searchedKeyword = extras.getString("KEY_SEARCHED_KEYWORD");
            boolean isfinishable = extras.getBoolean("KEY_SEARCHFRAGMENT_ISFINISHABLE");
            boolean isSearchStatePhathom = extras.getBoolean("KEY_SEARCHFRAGMENT_ISSEARCHSTATE_PHATHOM");
            this.searchedKeyword = searchedKeyword;
            this.state = SearchState.valueOf(state);
            this.finishable = isfinishable;
            this.phathomSearchState = isSearchStatePhathom;
        }
        // Callbacks are taken from the parent fragment on every onCreate, including when the
        // fragment is re-created.
        setCallbacks(getParentFragment());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clearing callbacks releases the reference to the parent fragment once this fragment is
        // destroyed.
        callbacks = null;
    }
}
