/*
 * Exercises flows that span the app against the same test server: update prompts and downloads,
 * the web shopping and browser screens, the guide and about pages, credential expiry, and push
 * registration. Tests that need a login skip the login screen. They write the logged-in state
 * straight into the application and its preferences through logIn, so the credential string they
 * pass is what the app sends. Web checks read the last loaded address from the WebView shadow, and
 * checks on started activities read the application shadow. Each download test ends by calling
 * DownloadHelper.exit().
 */
package com.bellavio.app.jobs;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.android.common.download.Downloads;
import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.activity.AboutActivity;
import com.bellavio.app.activity.LoginActivity;
import com.bellavio.app.activity.MainActivity;
import com.bellavio.app.activity.MyBellavioMoreActivity;
import com.bellavio.app.activity.ProductDetailActivity;
import com.bellavio.app.activity.StartActivity;
import com.bellavio.app.activity.WebBrowserActivity;
import com.bellavio.app.activity.WebShoppingActivity;
import com.bellavio.app.activity.WelcomeActivity;
import com.bellavio.app.host.AppHost;
import com.bellavio.app.host.AppTestRunner;
import com.bellavio.app.model.AppUpdate;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.util.AppPrefs;
import com.ixnonex.download.DownloadHelper;
import com.ixnonex.tvpay.common.download.DownloadManagerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App-wide jobs: upgrade, web shopping, customer service, guide, about, relogin, push. */
@RunWith(AppTestRunner.class)
public class AppWideJobsTest {

    private final AppHost host = new AppHost();

    /**
     * Sets both the in-memory login and the stored preferences, so a screen launched next sees a
     * logged-in demo account without any server login. Different credentials lead to different
     * answers, as the expiry test shows.
     */
    private void logIn(String credential) {
        BellavioApplication.getInstance().setLoginCredential(new UserAccount("demo@example.com", credential));
        BellavioApplication.getInstance().setLoggedIn(true);
        AppPrefs.putString("KEY_LASTLOGINED_USER_ACCOUNT", "demo@example.com");
        AppPrefs.putString("KEY_LASTLOGINED_USER_CREDENTIAL", credential);
    }

    /**
     * Reads the address most recently given to the screen's webview to load.
     */
    private String loadedUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void upgradeDownloadsAndStartsInstaller() {
        // Not a first start, so the splash goes on without showing the welcome pages.
        BellavioApplication.setFirstStart(false);
        host.launch(StartActivity.class);
        // Waits for the splash's update check to be answered before the test looks for the prompt.
        Until.updateAnswered();
        host.await("New version found");
        host.tap("OK");
        host.await("Update ready");
        // The second OK starts the installer; idling the main looper runs the work posted by that
        // tap, so the started intent is recorded before it is read.
        host.tap(host.find("OK"), false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no installer started", installer);
        // The installer intent must carry the Android package type and point at a downloaded file
        // that is not empty.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(new File(installer.getData().getPath()).length() > 0);
        // Stops the download helper that this test set going.
        DownloadHelper.exit();
    }

    /**
     * Me > More > version row: one result dialog, also when one more change notice of the finished
     * download's row comes (each notice reads the row, so a late one reads the success again).
     */
    @Test
    public void upgradeFromMoreShowsOneResult() {
        host.launch(MyBellavioMoreActivity.class);
        host.await("app_version_show");
        host.tap("layout_inspection_new");
        host.tap("OK");
        host.await("Update ready");
        Context app = RuntimeEnvironment.getApplication();
        // The app's download row is looked up by its app id, so that a change notice can be sent
        // for that exact row.
        long id = DownloadManagerHelper.getInstance(app).queryDownloadForAppId("101").get(0).getDownloadId();
        // This extra notice makes the app read the finished row once more.
        app.getContentResolver().notifyChange(ContentUris.withAppendedId(Downloads.Impl.CONTENT_URI, id), null);
        host.settle(1000);
        String screen = host.screen();
        // split with limit -1 keeps trailing empty parts, so the number of parts minus one counts
        // the occurrences; for example "x Update ready" splits into 2 parts, which means one
        // dialog.
        assertEquals(screen, 1, screen.split("Update ready", -1).length - 1);
        DownloadHelper.exit();
    }

    @Test
    public void forcedUpdateGoesStraightToDownloadAndReportsFailure() {
        // nothing listens on port 1: the download cannot connect
        BellavioApplication.getInstance().setAppUpdate(new AppUpdate("android", true, "9.0",
                "http://127.0.0.1:1/update.apk", 100, "Must update", true, 900, ""));
        // The update is marked forced, so launching the main screen with it set goes to the
        // download without asking.
        host.launch(MainActivity.class);
        // The failure dialog's text is the only outcome checked.
        host.await("Update failed");
        DownloadHelper.exit();
    }

    @Test
    public void webShoppingLoadsSiteAndOptions() {
        host.launch(MainActivity.class);
        host.tap("Shop");
        host.tap("go_shopping_taobao");
        Activity shop = host.top();
        assertTrue(shop instanceof WebShoppingActivity);
        // The first load must be the shop's full address taken from the app's resources.
        String site = shop.getString(R.string.taobao_shopping_fullurl);
        assertEquals(site, loadedUrl(shop));
        // Buy on the shop's start page is refused with the invalid-address toast.
        host.tap("product_detail_buy");
        assertEquals(shop.getString(R.string.webshopping_invalid_url), ShadowToast.getTextOfLatestToast());
        host.tap("titlebar_more");
        // host.await returns the menu view once it shows, so that view can be tapped directly.
        host.tap(host.await("shopping_browser"), false);
        // Opening the page in a browser starts a VIEW intent for the shop address.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(site, browser.getDataString());
    }

    @Test
    public void webShoppingBuysOnlyOnListedHosts() {
        host.launch(MainActivity.class);
        host.tap("Shop");
        host.tap("go_shopping_taobao");
        // The shopping fragment's private productPrefixes list is read through reflection, and the
        // test waits until that list is no longer empty.
        Object shopping = ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        Until.holds(host, () -> !((List<?>) ReflectionHelpers.getField(shopping, "productPrefixes")).isEmpty());
        // A product address on the test server's own host.
        String product = "http://" + System.getProperty("bellavio.api.host") + "/item.htm?id=1001";
        ((WebView) host.top().findViewById(R.id.webview)).loadUrl(product);
        // Buy passes the loaded address on to the product screen unchanged.
        host.tap("product_detail_buy");
        assertTrue(host.top() instanceof ProductDetailActivity);
        assertEquals(product, host.top().getIntent().getStringExtra("KEY_PRODUCT_URL"));
    }

    @Test
    public void onlineServiceOpensWebChat() {
        // A demo credential is stored so that the Me tab opens as logged in.
        logIn("demo-credential");
        host.launch(MainActivity.class);
        host.tap("Me");
        // The view is found by its id in the top activity and tapped directly.
        host.tap(host.top().findViewById(R.id.mybudaigou_onlineservice), false);
        host.settle(500);
        assertTrue(host.top() instanceof WebBrowserActivity);
        String url = loadedUrl(host.top());
        // The referer value is percent-encoded as one parameter; it carries the source, the
        // platform, the version and the account.
        assertTrue(url, url.contains("keyword=mybudaigou&referer=mybudaigou%26from%3Dandroid%26version%3D1.0%26account%3Ddemo%40example.com"));
    }

    @Test
    public void userGuideOpensPagesAndService() {
        host.launch(MyBellavioMoreActivity.class);
        host.tap("User guide");
        // A down and an up at the same point, 50 ms apart, act as a click on the pager's current
        // page, which opens that guide page in the browser screen.
        View banner = host.await("guideviewpager");
        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        host.settle(500);
        assertTrue(host.top() instanceof WebBrowserActivity);
        assertEquals("http://www.shop.example/h5/guide1.html", loadedUrl(host.top()));
        host.await("Guide 1");
        // Back returns to the guide, whose service row then opens the chat with the myshop
        // keyword.
        host.back();
        host.settle(300);
        host.tap("guide_service_container");
        assertTrue(loadedUrl(host.top()).contains("keyword=myshop&"));
    }

    @Test
    public void aboutIntroductionReplaysWelcomeAndReturns() {
        host.launch(MyBellavioMoreActivity.class);
        host.tap("layout_about_mybudaigouapp");
        host.tap("about_btn_introduction");
        assertTrue(host.top() instanceof WelcomeActivity);
        // Up to eight left swipes, 1.5 s apart, go through the welcome pages; the loop ends early
        // once the about screen is on top again.
        for (int i = 0; i < 8 && !(host.top() instanceof AboutActivity); i++) {
            host.swipe(null, "left");
            host.settle(1500);
        }
        assertTrue(host.screen(), host.top() instanceof AboutActivity);
    }

    @Test
    public void expiredCredentialAsksToLogInAgain() {
        // With the expired credential the main screen offers a relogin button. The "-" default
        // below shows that the key holds the empty string, not that it is missing.
        logIn("expired-credential");
        host.launch(MainActivity.class);
        host.tap("credential_expire_btn_relogin");
        assertTrue(host.top() instanceof LoginActivity);
        assertFalse(BellavioApplication.getInstance().isLoggedIn());
        assertEquals("", AppPrefs.getString2("KEY_LASTLOGINED_USER_CREDENTIAL", "-"));
    }

    @Test
    public void pushRegistersAndBindsTokenOnStart() {
        logIn("demo-credential");
        host.launch(MainActivity.class);
        // Waits until the push nickname is stored, and only then checks the registration flag.
        Until.holds(host, () -> !AppPrefs.getString2("KEY_APP_LAST_REGED_PUSH_NICK", "").isEmpty());
        assertTrue(AppPrefs.getBoolean2("KEY_APP_PUSH_REGSTATUS", false));
        assertEquals("demo@example.com", AppPrefs.getString2("KEY_APP_LAST_REGED_PUSH_NICK", ""));
    }
}
