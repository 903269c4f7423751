/*
 * Shows the guide home screen: an auto-scrolling banner of five guide pages with a page indicator,
 * plus three entry buttons. initView fills pages before attaching the adapter, then sets up the
 * indicator and scrolling. The buttons open the cost estimate screen, an IP lookup web page, or an
 * authorized web browser that receives the app version and the signed-in account.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.model.GuidePage;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.util.AppUtils;
import com.bellavio.app.util.IntentLauncher;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import me.zaldenor.autoscrollviewpager.AutoScrollViewPager;

public class GuideFragment extends BaseFragment {
    @Bind(R.id.guideviewpager) protected AutoScrollViewPager mViewPager;
    @Bind(R.id.guideviewpager_indicator) protected CirclePageIndicator mPageIndicator;

    protected ArrayList<GuidePage> pages = new ArrayList<GuidePage>();
    /**
     * Created with the fragment and attached in initView after loadGuidePages has filled pages.
     */
    PagerAdapter pagerAdapter = new GuidePagerAdapter(this);

    public static GuideFragment newInstance() {
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected void loadGuidePages() {
        // Clearing first keeps the list at five pages when the view is created again.
        pages.clear();

        String title = getString(R.string.guide_pagetitle_1);
        GuidePage page = new GuidePage(title, "http://www.shop.example/h5/guide1.html", R.mipmap.guide_page_image1);
        pages.add(page);

        title = getString(R.string.guide_pagetitle_2);
        page = new GuidePage(title, "http://www.shop.example/h5/guide2.html", R.mipmap.guide_page_image2);
        pages.add(page);

        title = getString(R.string.guide_pagetitle_3);
        page = new GuidePage(title, "http://www.shop.example/h5/guide3.html", R.mipmap.guide_page_image3);
        pages.add(page);

        title = getString(R.string.guide_pagetitle_4);
        page = new GuidePage(title, "http://www.shop.example/h5/guide4.html", R.mipmap.guide_page_image4);
        pages.add(page);

        title = getString(R.string.guide_pagetitle_5);
        page = new GuidePage(title, "http://www.shop.example/h5/guide5.html", R.mipmap.guide_page_image5);
        pages.add(page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Page titles come from string resources, so the fragment must be attached to a context at
        // this point.
        loadGuidePages();

        mViewPager.setAdapter(pagerAdapter);
        mPageIndicator.setViewPager(mViewPager);
        mPageIndicator.setSnap(true);
        mViewPager.setScrollFactgor(5.0d);
        // With five pages, a limit of four covers every page from any position.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.startAutoScroll(4000);
        mViewPager.setOnPageClickListener(new GuideBannerPageChangeListener(this));
    }

    @OnClick(R.id.guide_estimate_container)
    protected void onBtnEstimateClicked(View btn) {
        IntentLauncher.startCostEstimate(getActivity());
    }

    @OnClick(R.id.guide_rate_container)
    protected void onBtnRateClicked(View btn) {
        IntentLauncher.startIpLookupWeb(getActivity());
    }

    @OnClick(R.id.guide_service_container)
    protected void onBtnServiceClicked(View btn) {
        String title = getString(R.string.guide_home_sendmsg);
        String source = "myshop";
        String owner = "android";
        String version = AppUtils.getVersionName();
        String account = "";
        BellavioApplication app = BellavioApplication.getInstance();
        UserAccount userAccount = app.getLoginCredential();
        if(userAccount != null) {
            account = userAccount.getAccount();
        }

        IntentLauncher.startAuthorizedWebBrowser(getActivity(), title, source, owner, version, account);
    }
}
