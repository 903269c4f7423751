/*
 * Drives the splash screen. On create it finishes at once if MainActivity is already on the
 * activity stack, or, on first start, opens the welcome screen and finishes. Otherwise it runs
 * three requests keyed by tag: splash advert, update check and country list. clearData issues each
 * request, parseData turns the JSON for a key into a list, and onDataLoaded stores the update and
 * the countries in the application object and shows the advert image. initView also hides the skip
 * label and posts StartFinishRunnable to run after 4.5 seconds, and the label reappears only when
 * the advert request fails.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellavio.app.ActivityStack;
import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.activity.MainActivity;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.model.AppUpdate;
import com.bellavio.app.model.BaseModel;
import com.bellavio.app.model.ItemGroup;
import com.bellavio.app.model.Label;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.ImageOptions;
import com.bellavio.app.util.IntentLauncher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import org.json.JSONObject;

public class StartFragment extends BaseRefreshableFragment {

    public static StartFragment newInstance () {
        return new StartFragment();
    }

    @Bind(R.id.skip)
    protected TextView mTextViewSkip;

    @Bind(R.id.img_start_advert)
    public ImageView mAdvertImage;

    @Bind(R.id.img_start_background)
    public ImageView mBackgroundImage;

    @Bind(R.id.start_loadingindicator)
    public ProgressBar mLoadingIndicator;

    /**
     * Counts successful responses; incremented in onDataLoaded.
     */
    protected int loadCount = 0;

    /**
     * Counts failed requests; incremented in onLoadDataFailed.
     */
    protected int finishCount = 0;

    @Override
    protected PullToRefreshBase getRefreshView() {
        // This screen has no pull-to-refresh view.
        return null;
    }

    @Override
    protected String getRequestTag(String keys) {
        // Each request's tag is its key unchanged, so responses are matched back by the same
        // strings.
        return keys;
    }

    @Override
    protected void clearData(String key) {
        if (key.equals("KEY_CHECK_UPGRADE")) {
            ApiEndpoints.checkUpdate(createAdapter(), "KEY_CHECK_UPGRADE");
        } else if (key.equals("KEY_FETCH_SPLASHADS")) {
            ApiEndpoints.getSplashAdvert(createAdapter(), "KEY_FETCH_SPLASHADS");
        } else if (key.equals("KEY_FETCH_COUNTRYLIST")) {
            ApiEndpoints.getCountryList(createAdapter(), "KEY_FETCH_COUNTRYLIST");
        }
    }

    protected BaseModel parseSplashAd (JSONObject obj) {
        String image = obj.optString("imgurl");
        Label label = new Label(image);
        return label;
    }

    protected BaseModel parseUpgrade (JSONObject jsonObject) {
        AppUpdate update = AppUpdate.parse(jsonObject);
        return update;
    }

    protected ArrayList parseCountryList (JSONObject jsonObject) {
        CountryListFragment.CountryParser countryParser = new CountryListFragment.CountryParser(jsonObject);

        return countryParser.getCountries();
    }

    @Override
    protected ArrayList parseData(JSONObject jsonObject, String keys) {
        ArrayList dataArrayList = new ArrayList();
        if (keys.equals("KEY_FETCH_SPLASHADS")) {
            dataArrayList.add(parseSplashAd(jsonObject));
        } else if (keys.equals("KEY_CHECK_UPGRADE")) {
            dataArrayList.add(parseUpgrade(jsonObject));
        } else if (keys.equals("KEY_FETCH_COUNTRYLIST")) {
            dataArrayList = parseCountryList(jsonObject);
        }
        return dataArrayList;
    }

    @Override
    protected String[] getRequestTags() {
        return new String[] {
                "KEY_FETCH_SPLASHADS",
                "KEY_CHECK_UPGRADE",
                "KEY_FETCH_COUNTRYLIST"
        };
    }

    @Override
    protected void onLoadDataFailed(String keys) {
        // Only a failed advert request shows the skip label, which initView hides.
        finishCount ++;
        if (keys.equals("KEY_FETCH_SPLASHADS")) {
            mTextViewSkip.setVisibility(View.VISIBLE);
        }
        super.onLoadDataFailed(keys);
    }

    @Override
    protected void onDataLoaded(ArrayList arrayList, String key) {
        // The advert and update branches read element 0, relying on parseData having put exactly
        // one element there.
        loadCount ++;
        if (key.equals("KEY_FETCH_SPLASHADS")) {
            Label label = (Label) arrayList.get(0);
            // The label text is the imgurl value from the advert JSON and is used as the image
            // URI. StartImageLoadListener receives this fragment so it can react to the load.
            ImageLoader.getInstance().displayImage(label.getText(), mAdvertImage, ImageOptions.createImageOptions(), new StartImageLoadListener(this));
        } else if (key.equals("KEY_CHECK_UPGRADE")) {
            AppUpdate update = (AppUpdate) arrayList.get(0);
            BellavioApplication.getInstance().setAppUpdate(update);
        } else if (key.equals("KEY_FETCH_COUNTRYLIST")) {
            ArrayList<ItemGroup> countries = new ArrayList<>();
            // Copies the elements into a typed list; each element must be an ItemGroup, or the
            // cast throws a ClassCastException.
            for (int i = 0; i < arrayList.size(); ++ i) {
                ItemGroup group = (ItemGroup) arrayList.get(i);
                countries.add(group);
            }
            BellavioApplication.getInstance().setDataList(countries);
        }
        super.onDataLoaded(arrayList, key);
    }

    public boolean isBackKey(int keyCode, KeyEvent event) {
        // True only for KEYCODE_BACK; the event argument is not read.
        return (keyCode == KeyEvent.KEYCODE_BACK);
    }

    @OnClick(R.id.skip)
    protected void onBtnSkipClicked(View view) {
        // Skipped once the activity is finishing, so a late tap does not start MainActivity again.
        if (!getActivity().isFinishing()) {
            IntentLauncher.startMainClearTop(getActivity());
            getActivity().finish();
        }
    }

    @Override
    public void onCreate (Bundle savedInstance) {
        super.onCreate(savedInstance);
        // A MainActivity on the stack means the app is already running, so this splash activity
        // just closes. On first start the flag is cleared before finishing, so the next launch
        // goes through the normal splash path.
        boolean isMainExists = ActivityStack.getInstance().findActivity(MainActivity.class) != null;
        if (isMainExists) {
            getActivity().finish();
        } else if (BellavioApplication.isFirstStart()) {
            IntentLauncher.startWelcome(getActivity());
            BellavioApplication.setFirstStart(false);
            getActivity().finish();

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start;
    }

    @Override
    public void initView(View rootView) {
        mTextViewSkip.setVisibility(View.GONE);
        // Posting on the skip view runs StartFinishRunnable on the main thread 4500 ms (4.5 s)
        // after initView, whether or not the requests have finished.
        mTextViewSkip.postDelayed(new StartFinishRunnable(this), 4500);
        super.initView(rootView);
    }

    @Override
    protected boolean isAutoRefresh() {
        // Auto refresh stays off while the first-start flag is set.
        return !BellavioApplication.isFirstStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
