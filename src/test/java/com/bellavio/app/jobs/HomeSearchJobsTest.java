package com.bellavio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.bellavio.app.ActivityStack;
import com.bellavio.app.BellavioApplication;
import com.bellavio.app.activity.MainActivity;
import com.bellavio.app.activity.ProductDetailActivity;
import com.bellavio.app.activity.SearchResultActivity;
import com.bellavio.app.activity.StartActivity;
import com.bellavio.app.activity.TopicActivity;
import com.bellavio.app.activity.WelcomeActivity;
import com.bellavio.app.host.AppHost;
import com.bellavio.app.host.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** J1, J2, J4-J9: splash, welcome pages, Home tab, topics, hot sale, categories and search. */
@RunWith(AppTestRunner.class)
public class HomeSearchJobsTest {

    private final AppHost host = new AppHost();

    @Before
    public void forgetEarlierActivities() {
        ActivityStack.getInstance().finishAll(); // a static list: it outlives earlier tests
    }

    /** Runs the app until the view is shown (at most 6 s) and returns it. */
    private View await(String key) {
        for (int i = 0; i < 60 && host.find(key) == null; i++) {
            host.settle(100);
        }
        assertNotNull(key + " not shown on\n" + host.screen(), host.find(key));
        return host.find(key);
    }

    private void tap(String key) {
        host.tap(await(key), false);
        host.settle(300);
    }

    /** The host does not draw; drawer animations advance only on draw. */
    private void frames() {
        View root = host.top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            root.draw(new Canvas(bitmap));
            host.settle(20);
        }
    }

    private void enter(String key) {
        View edit = await(key);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        host.settle(300);
    }

    private void main() {
        BellavioApplication.setFirstStart(false);
        host.launch(MainActivity.class);
    }

    private void searchTab() {
        main();
        host.settle(300);
        host.back(); // the update prompt of J3
        tap("Search");
    }

    @Test
    public void splashLeadsToMain() {
        BellavioApplication.setFirstStart(false);
        host.launch(StartActivity.class);
        host.back();
        host.settle(1000);
        assertTrue("back is swallowed on the splash", host.top() instanceof StartActivity);
        host.settle(4000);
        assertTrue(host.screen(), host.top() instanceof MainActivity);
        assertNotNull(BellavioApplication.getInstance().getAppUpdate());
    }

    @Test
    public void welcomeSwipedPastLastPageOpensMain() {
        BellavioApplication.setFirstStart(true);
        host.launch(StartActivity.class);
        host.settle(300);
        assertTrue(host.screen(), host.top() instanceof WelcomeActivity);
        assertFalse(BellavioApplication.isFirstStart());
        for (int i = 0; i < 5; i++) {
            host.swipe(null, "left");
            host.settle(200);
        }
        assertTrue(host.screen(), host.top() instanceof MainActivity);
    }

    @Test
    public void homeShowsAdvertBannerAndTopicGroups() {
        main();
        await("Hot this week");
        host.back();
        assertTrue(host.screen(), host.screen().contains("page 1 of 2"));
        android.support.v4.view.ViewPager banner = (android.support.v4.view.ViewPager)
                host.find("container_autoscroll_advert").findViewById(com.bellavio.app.R.id.viewpager);
        boolean topicAdvert = banner.getCurrentItem() == 0; // it turns every 4 s
        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        host.settle(300);
        assertTrue(host.screen(), topicAdvert ? host.top() instanceof TopicActivity
                : host.top() instanceof com.bellavio.app.activity.WebBrowserActivity);
        assertNotNull(await(topicAdvert ? "Run in style" : "How to buy"));
    }

    @Test
    public void topicShowsItsProducts() {
        main();
        await("Hot this week");
        host.back();
        tap("recommendtopic_lookall");
        await("Light dresses for hot days.");
        assertTrue(host.top() instanceof TopicActivity);
        tap("Long evening dress");
        assertTrue(host.top() instanceof ProductDetailActivity);
        await("Long evening dress");
    }

    @Test
    public void hotSaleListOpensProduct() {
        main();
        host.settle(300);
        host.back();
        host.swipe(null, "left");
        tap("Canvas sneakers classic");
        assertTrue(host.screen(), host.top() instanceof ProductDetailActivity);
        await("product_detail_price");
    }

    @Test
    public void categoriesLeadToSearchResults() {
        searchTab();
        tap("Clothing");
        tap("Dresses");
        assertTrue(host.top() instanceof SearchResultActivity);
        await("Summer floral dress");
        assertNull("a dress search lists no sneakers", host.find("Canvas sneakers classic"));
    }

    @Test
    public void typedSearchShowsHotKeywordsAndSuggestions() {
        searchTab();
        await("title_search_edit").requestFocus();
        await("sneakers"); // hot keyword
        host.type("title_search_edit", "dre");
        tap("Dresses"); // suggestion
        assertTrue(host.top() instanceof SearchResultActivity);
        await("Summer floral dress");
    }

    @Test
    public void searchResultsSortFilterAndGrid() {
        searchTab();
        tap("Clothing");
        tap("Dresses");
        await("Summer floral dress");
        tap("searchfilter_misc");
        tap("searchingorder_credit_container");
        await("Sort by rating");
        tap("Sales");
        tap("search_displaystyle");
        await("gridview");
        tap("Filter");
        frames();
        host.type("edit_price_low", "100");
        host.type("edit_price_high", "300");
        tap("btn_filteroption_confirm");
        host.settle(1500);
        // the grid shows prices only: 1002 (199, listed 259) stays, 1001 (89, listed 129) goes
        assertNull(host.screen(), host.find("¥129.0"));
        tap("¥259.0");
        assertTrue(host.top() instanceof ProductDetailActivity);
        await("Long evening dress");
    }

    @Test
    public void searchForProductLinkOpensProductAndEmptySearchSaysNoProducts() {
        searchTab();
        await("title_search_edit").requestFocus();
        host.type("title_search_edit", "http://" + System.getProperty("bellavio.api.host") + "/item?id=1003");
        enter("title_search_edit");
        host.settle(1500);
        assertTrue(host.screen(), host.top() instanceof ProductDetailActivity);
        await("Cotton T-shirt basic");
        host.back();
        host.settle(500);
        assertTrue("the results page finished", host.top() instanceof MainActivity);
        tap("imagebutton_redosearch");
        await("title_search_edit").requestFocus();
        host.type("title_search_edit", "zzzz");
        enter("title_search_edit");
        host.settle(1500);
        assertTrue(host.top() instanceof SearchResultActivity);
        assertEquals("No products found", ShadowToast.getTextOfLatestToast());
    }
}
