/*
 * Drives the signed-in demo account through checkout, top-up, account, order, shipment, coupon and
 * credit screens, with a real shop server answering over HTTP. Before each test, logIn posts the
 * login form straight to the server and stores the answer in prefs and in the application, so
 * every screen opens already logged in. A test either seeds server state with post, as the cart
 * tests do, or opens a screen with open or host.launch and then drives it by id names and shown
 * texts. Method names fix the run order, so a rename can move a test before or after the state
 * another one leaves.
 */
package com.bellavio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.activity.DepositActivity;
import com.bellavio.app.activity.MyCouponActivity;
import com.bellavio.app.activity.MyCreditsActivity;
import com.bellavio.app.activity.MyOrdersActivity;
import com.bellavio.app.activity.MyRMBAccountActivity;
import com.bellavio.app.activity.MyShippmentActivity;
import com.bellavio.app.activity.ShoppingCartActivity;
import com.bellavio.app.fragment.WebBrowserFragment;
import com.bellavio.app.host.AppHost;
import com.bellavio.app.host.AppTestRunner;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.util.AppPrefs;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Jobs on the demo account: cart checkout, top-up, RMB account, orders, item detail and
 * reply, shipment creation, shipments, coupons and credits. Runs in name order: j22 packs the
 * arrived items that j20 lists.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrderPackageJobsTest {

    /**
     * JUnit 4 builds a new instance for each test method, so each test drives its own host.
     */
    private final AppHost host = new AppHost();

    /** Posts a form to the shop server and returns its data object. */
    static JSONObject post(String path, String form) throws Exception {
        // The server's host name comes from the bellavio.api.host system property; the path is
        // appended as given.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("bellavio.api.host") + path).openConnection();
        // With output enabled, HttpURLConnection sends the request as a POST once the body is
        // written.
        c.setDoOutput(true);
        // The form must already be URL-encoded; try-with-resources closes the body stream before
        // the answer is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // The \A delimiter makes Scanner return the whole body as one token. getJSONObject throws
        // if "data" is missing or is not an object, so a failure answer fails the calling test.
        return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
    }

    /** Logs in as the login screen does on success. */
    @Before
    public void logIn() throws Exception {
        // The login answer's data object is parsed the same way the app parses it, so
        // getCredential carries the server's credential for later screens.
        UserAccount user = UserAccount.parse(post("/apis/login", "account=demo@example.com&password=demo123"));
        AppPrefs.putString("KEY_LASTLOGINED_USER_ACCOUNT", user.getAccount());
        AppPrefs.putString("KEY_LASTLOGINED_USER_CREDENTIAL", user.getCredential());
        BellavioApplication.getInstance().setLoginCredential(user);
        BellavioApplication.getInstance().setLoggedIn(true);
    }

    /** Opens the screen and runs the app until its server's answer shows the given text. */
    private void open(Class<? extends android.app.Activity> type, String shown) {
        host.launch(type);
        host.await(shown);
    }

    /**
     * Seeds two items at 29.9 plus 6 freight directly on the server, so the expected total is 2 ×
     * 29.9 + 6 = 65.80.
     */
    @Test
    public void j17CheckoutCartPaysFromBalance() throws Exception {
        post("/cart/addtocart", "credential=demo-credential&num=2&price=29.9&freight=6&producturl=http://x/item?id=1003"
                + "&title=Tee&seller_nick=sunnyshop&num_iid=1003");
        open(ShoppingCartActivity.class, "Tee");
        host.tap("shoppingcart_submit_btn");
        assertEquals("¥65.80", host.text("payment_total"));
        host.tap("payment_btn_pay");
        host.await("pay_success_info");
        assertEquals("SubmitOrderSuccessActivity", host.top().getClass().getSimpleName());
        // The success text is checked for 65.8, the same sum as the pay screen's total.
        assertTrue(host.screen(), host.text("pay_success_info").contains("65.8"));
    }

    /** A new account has no balance: the pay screen asks for the shortfall as a deposit. */
    @Test
    public void j17ShortBalanceOffersDepositOfTheShortfall() throws Exception {
        // System.nanoTime makes the e-mail new on each run, so the account starts with no balance.
        // Only the application gets this credential; the prefs keep the demo login from logIn.
        UserAccount user = UserAccount.parse(post("/apis/register", "account=short" + System.nanoTime()
                + "@example.com&username=short&password=secret1"));
        BellavioApplication.getInstance().setLoginCredential(user);
        post("/cart/addtocart", "credential=" + user.getCredential() + "&num=1&price=35.5&freight=8"
                + "&producturl=http://x/item?id=1006&title=Cup&seller_nick=homelight&num_iid=1006");
        open(ShoppingCartActivity.class, "Cup");
        host.tap("shoppingcart_submit_btn");
        // With a zero balance, the amount needed is the whole 35.5 + 8 = 43.50, and the pay button
        // is not shown at all.
        assertEquals("¥43.50", host.text("payment_need"));
        assertTrue(host.screen(), host.find("payment_btn_pay") == null);
        host.tap("payment_btn_deposit");
        host.settle(600);
        // The deposit page is opened with the shortfall as its total, in the same post-data form
        // that j18 checks in full.
        assertTrue(host.top().getIntent().getStringExtra("KEY_BROWSER_POSTDATA").endsWith("&total=43.50"));
    }

    /**
     * The first tap is made with no amount typed, and the screen must stay on DepositActivity;
     * only after 50 is typed does the tap open the browser.
     */
    @Test
    public void j18RechargeBalance() {
        host.launch(DepositActivity.class);
        host.tap("payment_btn_deposit");
        host.settle(600);
        assertEquals("DepositActivity", host.top().getClass().getSimpleName());
        host.type("charge_amount", "50");
        host.tap("payment_btn_deposit");
        host.settle(600);
        assertEquals("WebBrowserActivity", host.top().getClass().getSimpleName());
        WebView web = (WebView) host.top().findViewById(com.bellavio.app.R.id.webview);
        assertEquals("credential=" + AppPrefs.getString2("KEY_LASTLOGINED_USER_CREDENTIAL", "") + "&total=50", host.top().getIntent().getStringExtra("KEY_BROWSER_POSTDATA"));
        // Robolectric's WebView shadow hands back the object the fragment registered as
        // "JavaScriptInterface", so its methods can be called as a page script would call them.
        WebBrowserFragment.JavascriptCommunication page = (WebBrowserFragment.JavascriptCommunication) shadowOf(web).getJavascriptInterface("JavaScriptInterface");
        // read_credential answers by the last page start the client saw, so each check is preceded
        // by the page start it depends on.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.shop.example/app/recharge", null); // as the web engine tells of each page
        assertEquals(AppPrefs.getString2("KEY_LASTLOGINED_USER_CREDENTIAL", ""), page.read_credential());
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://news.other.example/", null);
        assertEquals("", page.read_credential()); // another site's page gets no credential
        // Reports the page as done before leaving; after back no activity is left on top.
        page.set_webpage_result(true, "");
        host.tap("titlebar_btnback");
        host.settle(600);
        assertTrue(host.screen(), host.top() == null);
    }

    @Test
    public void j19RmbAccountAndBillingRecords() {
        host.launch(MyRMBAccountActivity.class);
        // The balance value changes between runs, so only its format is checked: two decimals
        // after the yen sign.
        assertTrue(host.text("account_balance"), host.text("account_balance").matches("Balance: ¥\\d+\\.\\d\\d"));
        assertEquals("Credits: 1200", host.text("account_credit"));
        host.tap("pay_record");
        host.await("2024-02-01");
        // Rotating recreates the screen; the second wait shows the records come back after it.
        host.rotate();
        host.await("2024-02-01");
        String screen = host.screen();
        // The screen dump quotes each text, so the quoted pieces match whole cells rather than
        // parts of other texts.
        assertTrue(screen, screen.contains("\"In\"") && screen.contains("\"¥800.00\"") && screen.contains("\"2024-02-01\""));
    }

    /**
     * The summary text in deliveryMsgTv is checked on the tab's first load and again after order
     * 803 is tapped.
     */
    @Test
    public void j20OrdersByStatus() {
        open(MyOrdersActivity.class, "Order no. 806");
        assertTrue(host.screen(), host.find("Order no. 806") != null);
        host.tap("tabbutton_tab2");
        host.await("已选中2件商品，预估重量:1954g");
        assertEquals("已选中2件商品，预估重量:1954g", host.text("deliveryMsgTv"));
        host.tap("Order no. 803");
        host.settle(600);
        assertEquals("已选中1件商品，预估重量:1609g", host.text("deliveryMsgTv"));
    }

    /**
     * Tab 3 lists order 805; its progress section has to be opened before the problem note is
     * loaded.
     */
    @Test
    public void j21ItemDetailProgressAndReply() {
        open(MyOrdersActivity.class, "Order no. 806");
        host.tap("tabbutton_tab3");
        host.tap("Order no. 805");
        host.tap("productdetail_progress_titlelayout");
        host.await("Problem: size sold out");
        assertTrue(host.screen(), host.find("Problem: size sold out") != null);
        host.tap("productdetail_remark_btn");
        host.settle(600);
        host.type("message_detail_edit", "Take size 42");
        host.tap("message_detail_send");
        // Sending the reply returns to MyOrdersActivity, where that tab now shows its empty view.
        host.await("questionableEmptyView");
        assertEquals("MyOrdersActivity", host.top().getClass().getSimpleName());
        assertTrue(host.screen(), host.find("questionableEmptyView") != null);
    }

    /**
     * Packs the items j20 lists, so it must run after j20. Choosing EMS leads to a settlement
     * screen whose amount due is 295.43.
     */
    @Test
    public void j22CreateShipment() {
        open(MyOrdersActivity.class, "Order no. 806");
        host.tap("tabbutton_tab2");
        host.await("已选中2件商品，预估重量:1954g");
        host.tap("commitBtn");
        host.tap("btn_order_confirm");
        host.tap("EMS");
        host.tap("btn_orderway_next");
        host.settle(600);
        assertEquals("295.43", host.text("ordersettle_needpay"));
        host.tap("ordersettle_confirmpay");
        host.tap("payment_btn_pay");
        host.await("pay_success_info");
        assertEquals("SubmitPackageSuccessActivity", host.top().getClass().getSimpleName());
    }

    /**
     * The rotation before the tap checks that the shipment list still responds after the screen is
     * recreated.
     */
    @Test
    public void j23ShipmentTrackingAndConfirmReceipt() {
        host.launch(MyShippmentActivity.class);
        host.await("Order no. 901");
        host.rotate();
        host.tap("Order no. 901");
        host.await("Tracking no.: EE123456789US");
        assertEquals("Tracking no.: EE123456789US", host.text("shipdetail_shipNo_detail"));
        host.tap("shipdetail_confirm_btn");
        host.settle(600);
        host.type("shipevaluate_editext", "Great");
        host.tap("btn_evaluate_submit");
        host.await("State: Confirmed");
        assertEquals("State: Confirmed", host.text("text_shipdetail_state"));
        host.back();
        host.settle(1000);
        // After back the detail's confirm button is gone, and a screen is still on top.
        assertTrue(host.screen(), host.find("shipdetail_confirm_btn") == null && host.top() != null);
    }

    @Test
    public void j24Coupons() {
        // The header title must contain 1, matching the one coupon listed.
        open(MyCouponActivity.class, "Coupon code: SAVE10");
        assertTrue(host.text("voucher_head_title"), host.text("voucher_head_title").contains("1"));
        // await returns the row that shows the code, and the two-argument tap acts on that view;
        // the code must then be on the clipboard.
        host.tap(host.await("Coupon code: SAVE10"), true);
        host.settle(600);
        // Robolectric's application gives the clipboard service the app wrote to.
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SAVE10", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void j25Credits() {
        open(MyCreditsActivity.class, "Sign-up bonus");
        // The total of 1200 matches the credits line that j19 checks on the account screen.
        assertEquals("1200", host.text("credit_total"));
        assertTrue(host.screen(), host.find("Sign-up bonus") != null);
        // Tab 3 leaves out the sign-up bonus entry, and the title bar's right button opens a
        // window that the screen dump marks as such.
        host.tap("tabbutton_tab3");
        host.settle(600);
        assertFalse(host.screen(), host.screen().contains("Sign-up bonus"));
        host.tap("titlebar_btnright");
        host.settle(600);
        assertTrue(host.screen(), host.screen().contains("-- window --"));
    }
}
