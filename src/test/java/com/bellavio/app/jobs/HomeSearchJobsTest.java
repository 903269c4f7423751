/*
 * Walks the browsing side of the app against the test server: the splash and welcome pages, the
 * Home tab's banner, topics and hot sale list, category browsing, and typed search with its sort,
 * grid and price filter. main() launches the main screen as a returning user. searchTab() then
 * dismisses the start's update prompt and opens the Search tab, and enter() presses Enter in a
 * field to run a search. Several tests rotate the screen partway through and then keep tapping
 * items by their texts.
 */
package com.bellavio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.activity.MainActivity;
import com.bellavio.app.activity.ProductDetailActivity;
import com.bellavio.app.activity.SearchResultActivity;
import com.bellavio.app.activity.StartActivity;
import com.bellavio.app.activity.TopicActivity;
import com.bellavio.app.activity.WelcomeActivity;
import com.bellavio.app.host.AppHost;
import com.bellavio.app.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Splash, welcome pages, Home tab, topics, hot sale, categories and search. */
@RunWith(AppTestRunner.class)
public class HomeSearchJobsTest {

    private final AppHost host = new AppHost();

    /**
     * Sends a full Enter press, down and then up, to the field as a hardware key would, then
     * settles so the search can start.
     */
    private void enter(String key) {
        View edit = host.await(key);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        host.settle(300);
    }

    /**
     * Not a first start, so no welcome pages come before the main screen.
     */
    private void main() {
        BellavioApplication.setFirstStart(false);
        host.launch(MainActivity.class);
    }

    private void searchTab() {
        main();
        host.settle(300);
        host.back(); // the start's update prompt
        host.tap("Search");
    }

    @Test
    public void splashLeadsToMain() {
        BellavioApplication.setFirstStart(false);
        host.launch(StartActivity.class);
        // Back is pressed once the update check is answered, and the splash must not close on it.
        Until.updateAnswered();
        host.back();
        host.settle(1000);
        assertTrue("back is swallowed on the splash", host.top() instanceof StartActivity);
        // Four more seconds let the splash move on to the main screen by itself.
        host.settle(4000);
        assertTrue(host.screen(), host.top() instanceof MainActivity);
        host.await("New version found"); // the update check the splash made reaches the main screen
    }

    @Test
    public void welcomeSwipedPastLastPageOpensMain() {
        // On a first start the splash opens the welcome pages and clears the flag right away.
        BellavioApplication.setFirstStart(true);
        host.launch(StartActivity.class);
        host.settle(300);
        assertTrue(host.screen(), host.top() instanceof WelcomeActivity);
        assertFalse(BellavioApplication.isFirstStart());
        // Five left swipes go past the last welcome page, which opens the main screen.
        for (int i = 0; i < 5; i++) {
            host.swipe(null, "left");
            host.settle(200);
        }
        assertTrue(host.screen(), host.top() instanceof MainActivity);
    }

    @Test
    public void homeShowsAdvertBannerAndTopicGroups() {
        main();
        // Awaiting a topic group shows that Home has loaded; back then closes the update prompt.
        host.await("Hot this week");
        host.back();
        // The banner's indicator reads page 1 of 2, so there are two adverts.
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
        // The opened screen must show the content of the advert that was tapped.
        assertNotNull(host.await(topicAdvert ? "Run in style" : "How to buy"));
    }

    @Test
    public void topicShowsItsProducts() {
        main();
        host.await("Hot this week");
        host.back();
        // Look-all opens the topic; after the rotation its product can still be tapped by name.
        host.tap("recommendtopic_lookall");
        host.await("Light dresses for hot days.");
        assertTrue(host.top() instanceof TopicActivity);
        host.rotate();
        host.tap("Long evening dress");
        assertTrue(host.top() instanceof ProductDetailActivity);
        host.await("Long evening dress");
    }

    @Test
    public void hotSaleListOpensProduct() {
        main();
        host.settle(300);
        host.back();
        // A left swipe on Home moves to the hot sale list.
        host.swipe(null, "left");
        host.tap("Canvas sneakers classic");
        assertTrue(host.screen(), host.top() instanceof ProductDetailActivity);
        host.await("product_detail_price");
    }

    @Test
    public void categoriesLeadToSearchResults() {
        searchTab();
        host.tap("Clothing");
        host.await("Dresses");
        // The rotation comes between opening a category and tapping one of its subcategories.
        host.rotate();
        host.tap("Dresses");
        assertTrue(host.top() instanceof SearchResultActivity);
        host.await("Summer floral dress");
        // A sneaker missing from the dress results shows that the search kept to the category.
        assertNull("a dress search lists no sneakers", host.find("Canvas sneakers classic"));
    }

    @Test
    public void typedSearchShowsHotKeywordsAndSuggestions() {
        searchTab();
        // Focus on the empty field shows the hot keywords; typing dre brings up suggestions, among
        // them Dresses.
        host.await("title_search_edit").requestFocus();
        host.await("sneakers"); // hot keyword
        host.type("title_search_edit", "dre");
        host.tap("Dresses"); // suggestion
        assertTrue(host.top() instanceof SearchResultActivity);
        host.await("Summer floral dress");
    }

    @Test
    public void searchResultsSortFilterAndGrid() {
        searchTab();
        host.tap("Clothing");
        host.tap("Dresses");
        host.await("Summer floral dress");
        host.tap("searchfilter_misc");
        // The misc menu opens the sort options; the credit item sorts by rating, and then Sales is
        // chosen.
        host.tap("searchingorder_credit_container");
        host.await("Sort by rating");
        host.tap("Sales");
        // The display-style button switches the results to a grid.
        host.tap("search_displaystyle");
        host.await("gridview");
        host.tap("Filter");
        host.settle(600); // the filter drawer slides in
        // With a price range of 100 to 300 the 89 item must leave the grid; Until.holds waits for
        // the new results.
        host.type("edit_price_low", "100");
        host.type("edit_price_high", "300");
        host.tap("btn_filteroption_confirm");
        Until.holds(host, () -> host.find("¥89.0") == null);
        // the grid shows prices only: 1002 (199) stays, 1001 (89) goes
        assertNull(host.screen(), host.find("¥89.0"));
        host.tap("¥199.0");
        assertTrue(host.top() instanceof ProductDetailActivity);
        host.await("Long evening dress");
    }

    @Test
    public void searchForProductLinkOpensProductAndEmptySearchSaysNoProducts() {
        searchTab();
        host.await("title_search_edit").requestFocus();
        // A product link on the test server's host, searched as plain text, is answered by opening
        // that product directly.
        host.type("title_search_edit", "http://" + System.getProperty("bellavio.api.host") + "/item?id=1003");
        enter("title_search_edit");
        host.await("product_detail_name"); // the search's answer opens the product
        assertTrue(host.screen(), host.top() instanceof ProductDetailActivity);
        host.await("Cotton T-shirt basic");
        // Back from the product closes the results page too, so the main screen is on top again.
        host.back();
        host.settle(500);
        assertTrue("the results page finished", host.top() instanceof MainActivity);
        // The redo-search button starts a new search from the main screen.
        host.tap("imagebutton_redosearch");
        host.await("title_search_edit").requestFocus();
        host.type("title_search_edit", "zzzz");
        enter("title_search_edit");
        // A search with no hits shows the no-products toast and stays on the results screen.
        Until.toast(host, "No products found");
        assertTrue(host.top() instanceof SearchResultActivity);
        assertEquals("No products found", ShadowToast.getTextOfLatestToast());
    }
}
