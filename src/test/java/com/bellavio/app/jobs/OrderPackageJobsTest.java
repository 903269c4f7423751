package com.bellavio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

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
 * Jobs J17-J25 on the demo account: cart checkout, top-up, RMB account, orders, item detail and
 * reply, shipment creation, shipments, coupons and credits. Runs in name order: J22 packs the
 * arrived items that J20 lists.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrderPackageJobsTest {

    private final AppHost host = new AppHost();

    /** Posts a form to the shop server and returns its data object. */
    private static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("bellavio.api.host") + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
    }

    /** Logs in as the login screen does on success. */
    @Before
    public void logIn() throws Exception {
        UserAccount user = UserAccount.parse(post("/apis/login", "account=demo@example.com&password=demo123"));
        AppPrefs.putString("KEY_LASTLOGINED_USER_ACCOUNT", user.getAccount());
        AppPrefs.putString("KEY_LASTLOGINED_USER_CREDENTIAL", user.getCredential());
        BellavioApplication.getInstance().setLoginCredential(user);
        BellavioApplication.getInstance().setLoggedIn(true);
    }

    /** Taps and waits; drawing lets pagers finish their smooth scrolls. */
    private void tap(String key, boolean longClick) {
        View view = host.find(key);
        assertTrue(key + " not on\n" + host.screen(), view != null);
        host.tap(view, longClick);
        host.settle(600);
        for (int i = 0; i < 10 && host.top() != null; i++) {
            host.top().getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            host.settle(30);
        }
    }

    private void tap(String key) {
        tap(key, false);
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private void open(Class<? extends android.app.Activity> type) {
        host.launch(type);
        host.settle(1500);
    }

    @Test
    public void j17CheckoutCartPaysFromBalance() throws Exception {
        post("/cart/addtocart", "credential=demo-credential&num=2&price=29.9&freight=6&producturl=http://x/item?id=1003"
                + "&title=Tee&seller_nick=sunnyshop&num_iid=1003");
        open(ShoppingCartActivity.class);
        tap("shoppingcart_submit_btn");
        assertEquals("¥65.80", text("payment_total"));
        tap("payment_btn_pay");
        assertEquals("SubmitOrderSuccessActivity", host.top().getClass().getSimpleName());
        assertTrue(host.screen(), text("pay_success_info").contains("65.8"));
    }

    /** A new account has no balance: the pay screen asks for the shortfall as a deposit. */
    @Test
    public void j17ShortBalanceOffersDepositOfTheShortfall() throws Exception {
        UserAccount user = UserAccount.parse(post("/apis/register", "account=short" + System.nanoTime()
                + "@example.com&username=short&password=secret1"));
        BellavioApplication.getInstance().setLoginCredential(user);
        post("/cart/addtocart", "credential=" + user.getCredential() + "&num=1&price=35.5&freight=8"
                + "&producturl=http://x/item?id=1006&title=Cup&seller_nick=homelight&num_iid=1006");
        open(ShoppingCartActivity.class);
        tap("shoppingcart_submit_btn");
        assertEquals("¥43.50", text("payment_need"));
        assertTrue(host.screen(), host.find("payment_btn_pay") == null);
        tap("payment_btn_deposit");
        assertTrue(host.top().getIntent().getStringExtra("KEY_BROWSER_POSTDATA").endsWith("&total=43.50"));
    }

    @Test
    public void j18RechargeBalance() {
        open(DepositActivity.class);
        tap("payment_btn_deposit");
        assertEquals("DepositActivity", host.top().getClass().getSimpleName());
        host.type("charge_amount", "50");
        tap("payment_btn_deposit");
        assertEquals("WebBrowserActivity", host.top().getClass().getSimpleName());
        WebView web = (WebView) host.top().findViewById(com.bellavio.app.R.id.webview);
        assertEquals("credential=" + AppPrefs.getString2("KEY_LASTLOGINED_USER_CREDENTIAL", "") + "&total=50", host.top().getIntent().getStringExtra("KEY_BROWSER_POSTDATA"));
        ((WebBrowserFragment.JavascriptCommunication) shadowOf(web).getJavascriptInterface("JavaScriptInterface"))
                .set_webpage_result(true, "");
        tap("titlebar_btnback");
        assertTrue(host.screen(), host.top() == null);
    }

    @Test
    public void j19RmbAccountAndBillingRecords() {
        open(MyRMBAccountActivity.class);
        assertTrue(text("account_balance"), text("account_balance").matches("Balance: ¥\\d+\\.\\d\\d"));
        assertEquals("Credits: 1200", text("account_credit"));
        tap("pay_record");
        host.settle(1000);
        String screen = host.screen();
        assertTrue(screen, screen.contains("\"In\"") && screen.contains("\"¥800.00\"") && screen.contains("\"2024-02-01\""));
    }

    @Test
    public void j20OrdersByStatus() {
        open(MyOrdersActivity.class);
        assertTrue(host.screen(), host.find("Order no. 806") != null);
        tap("tabbutton_tab2");
        assertEquals("已选中2件商品，预估重量:1954g", text("deliveryMsgTv"));
        tap("Order no. 803");
        assertEquals("已选中1件商品，预估重量:1609g", text("deliveryMsgTv"));
    }

    @Test
    public void j21ItemDetailProgressAndReply() {
        open(MyOrdersActivity.class);
        tap("tabbutton_tab3");
        tap("Order no. 805");
        tap("productdetail_progress_titlelayout");
        assertTrue(host.screen(), host.find("Problem: size sold out") != null);
        tap("productdetail_remark_btn");
        host.type("message_detail_edit", "Take size 42");
        tap("message_detail_send");
        host.settle(800);
        assertEquals("MyOrdersActivity", host.top().getClass().getSimpleName());
        assertTrue(host.screen(), host.find("questionableEmptyView") != null);
    }

    @Test
    public void j22CreateShipment() {
        open(MyOrdersActivity.class);
        tap("tabbutton_tab2");
        tap("commitBtn");
        tap("btn_order_confirm");
        tap("EMS");
        tap("btn_orderway_next");
        assertEquals("295.43", text("ordersettle_needpay"));
        tap("ordersettle_confirmpay");
        tap("payment_btn_pay");
        assertEquals("SubmitPackageSuccessActivity", host.top().getClass().getSimpleName());
    }

    @Test
    public void j23ShipmentTrackingAndConfirmReceipt() {
        open(MyShippmentActivity.class);
        tap("Order no. 901");
        assertEquals("Tracking no.: EE123456789US", text("shipdetail_shipNo_detail"));
        tap("shipdetail_confirm_btn");
        host.type("shipevaluate_editext", "Great");
        tap("btn_evaluate_submit");
        assertEquals("State: Confirmed", text("text_shipdetail_state"));
        host.back();
        host.settle(1000);
        assertTrue(host.screen(), host.find("shipdetail_confirm_btn") == null && host.top() != null);
    }

    @Test
    public void j24Coupons() {
        open(MyCouponActivity.class);
        assertTrue(text("voucher_head_title"), text("voucher_head_title").contains("1"));
        tap("Coupon code: SAVE10", true);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SAVE10", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void j25Credits() {
        open(MyCreditsActivity.class);
        assertEquals("1200", text("credit_total"));
        assertTrue(host.screen(), host.find("Sign-up bonus") != null);
        tap("tabbutton_tab3");
        assertFalse(host.screen(), host.screen().contains("Sign-up bonus"));
        tap("titlebar_btnright");
        assertTrue(host.screen(), host.screen().contains("-- window --"));
    }
}
