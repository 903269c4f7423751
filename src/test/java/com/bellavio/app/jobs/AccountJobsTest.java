/*
 * Drives the account screens end to end through AppHost, against the shop server that
 * AppTestRunner starts, and checks screens, toasts, stored preferences and the application's login
 * state. The helpers type into fields through SignUp, log in from the login screen, register a
 * fresh account, and pick a row from the country list. Most tests begin with register() or with
 * the launch of one activity. They then tap views by their id names or their visible texts.
 * Several tests read the preference keys that the app writes on login and log out. The avatar test
 * also asks the server directly, through OrderPackageJobsTest.post, for the URL it stores.
 */
package com.bellavio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.activity.CostEstimateActivity;
import com.bellavio.app.activity.EstimateResultActivity;
import com.bellavio.app.activity.LoginActivity;
import com.bellavio.app.activity.MainActivity;
import com.bellavio.app.activity.MyBellavioMoreActivity;
import com.bellavio.app.host.AppHost;
import com.bellavio.app.host.AppTestRunner;
import com.bellavio.app.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/** Addresses, countries, cost estimate, login, passwords, log out, account page, avatar. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own host and no
     * screen state carries over through this field.
     */
    private final AppHost host = new AppHost();

    /**
     * Delegates to SignUp, so every field in these tests is filled the same way the sign-up helper
     * fills its own fields.
     */
    private void type(String key, String text) {
        SignUp.type(host, key, text);
    }

    /**
     * Formats a string resource with the running application, so expected toasts and texts follow
     * the app's own wording; for example string(R.string.money, "130.0") gives the app's money
     * format applied to 130.0.
     */
    private static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** On the login screen: the e-mail, then the password of an existing account. */
    private void logIn(String email, String password) {
        type("login_account", email);
        host.tap("login_btn_next");
        // The password field appears only after Next accepts the e-mail, so the test waits for it
        // before typing.
        host.await("login_register_psw");
        type("login_register_psw", password);
        SignUp.send(host, "register_login");
    }

    /** Registers a new account through the login screen and returns its e-mail. */
    private String register() {
        host.launch(LoginActivity.class);
        // Each call goes through the login screen's own sign-up path and so makes a new account;
        // the returned e-mail is the caller's only handle on that account.
        return SignUp.fromLoginScreen(host);
    }

    private void pickCountry(String name) {
        // Waiting for the name first lets the list fill, because only the rows already laid out as
        // children of the ListView are searched below; the match is exact, and the first matching
        // row wins.
        host.await(name);
        ListView list = (ListView) host.find("country_listview");
        assertNotNull(host.screen(), list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.country_name)).getText().toString())) {
                // The half-second settle lets the list screen close and the chosen country reach
                // the calling screen before the caller reads it.
                host.tap(row, false);
                host.settle(500);
                return;
            }
        }
        // The screen dump in the message shows which countries were present when none of them
        // matched.
        throw new AssertionError("no country " + name + " on\n" + host.screen());
    }

    @Test
    public void logInOrRegister() {
        String email = register();
        // A successful registration closes the login screen, so no activity is left on top.
        assertNull(host.top());
        assertTrue(BellavioApplication.getInstance().isLoggedIn());
        assertEquals(email, BellavioApplication.getInstance().getLoginCredential().getAccount());

        // The second launch checks that the login screen remembers the account, and that a plain
        // login with the registered password also works.
        host.launch(LoginActivity.class);
        assertEquals(email, host.text("login_account"));   // the e-mail hint from the last login
        logIn(email, SignUp.PASSWORD);
        assertNull(host.top());
        // Login stores the account under this key, and that stored account fills the hint checked
        // above.
        assertEquals(email, AppPrefs.getString2("KEY_LASTLOGINED_USER_ACCOUNT", ""));
    }

    @Test
    public void logInReportsBadEmailAndWrongPassword() {
        host.launch(LoginActivity.class);
        type("login_account", "not-an-email");
        host.tap("login_btn_next");
        // A text not in e-mail form must be refused with the format toast; Until.toast waits until
        // that toast appears.
        Until.toast(host, string(R.string.email_format_invalid));
        assertEquals(string(R.string.email_format_invalid), ShadowToast.getTextOfLatestToast());
        // A well-formed e-mail with a wrong password gets through to the password step, is refused
        // there, and leaves the app logged out.
        logIn("demo@example.com", "wrong12");
        assertEquals(string(R.string.login_password_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(BellavioApplication.getInstance().isLoggedIn());
    }

    @Test
    public void manageDeliveryAddresses() {
        // The address list is opened from the More screen, after a fresh account has been
        // registered.
        register();
        host.launch(MyBellavioMoreActivity.class);
        host.tap("more_user_adress");
        host.tap("titlebar_btnright");
        type("orderinfo_name", "Ann");
        type("orderinfo_city", "Perth");
        type("orderinfo_address", "1 Bay Rd");
        type("orderinfo_postcode", "6000");
        // Confirm is tapped while the call field and the country are still empty, so the form must
        // refuse with the missing-field toast.
        host.tap("btn_oderinfo_confirm");
        assertEquals(string(R.string.orderinfo_null), ShadowToast.getTextOfLatestToast());
        type("orderinfo_call", "0400");
        host.tap("layout_usercountry");
        // Once the call field and the country are filled the save succeeds, and the address list
        // shows the country.
        pickCountry("Australia");
        host.tap("btn_oderinfo_confirm");
        assertEquals("Australia", host.text("address_country"));

        // Edit reopens the form with its saved values, so only the city is retyped; Until.text
        // waits for the list to show the new city.
        host.tap("address_edit");
        type("orderinfo_city", "Fremantle");
        host.tap("btn_oderinfo_confirm");
        Until.text(host, "address_city", "Fremantle");
        assertEquals("Fremantle", host.text("address_city"));

        // Deleting the only address leaves no address_name view on the screen.
        host.tap("address_del");
        Until.toast(host, string(R.string.address_delete_success));
        assertNull(host.find("address_name"));
    }

    @Test
    public void pickDestinationCountry() {
        // This test runs without logging in.
        host.launch(CostEstimateActivity.class);
        host.tap("layout_choose_country");
        pickCountry("Malaysia");
        assertEquals("Malaysia", host.text("estimate_country"));
    }

    @Test
    public void estimateShippingCost() {
        host.launch(CostEstimateActivity.class);
        // A weight without a country or a price is refused with the incomplete-hint toast.
        type("estimate_weight", "1200");
        host.tap("btn_estimate_start");
        assertEquals(string(R.string.estimate_hint_incomplete), ShadowToast.getTextOfLatestToast());
        host.tap("layout_choose_country");
        pickCountry("Malaysia");
        type("estimate_price", ".");
        host.tap("btn_estimate_start"); // a lone point is no price, and the screen stays
        assertTrue(host.top() instanceof CostEstimateActivity);
        type("estimate_price", "100");
        host.tap("btn_estimate_start");
        // Waiting for the EMS label waits for the result screen to fill; each shipping way's label
        // sits in a row whose parent view also holds that way's prices.
        host.await("EMS");
        assertTrue(host.top() instanceof EstimateResultActivity);
        // EMS: 80 + ceil(700/500) * 25 = 130; service (130 + 8 + 100) * 0.1 = 23.8; total 261.8
        View ems = ((View) host.find("EMS").getParent());
        assertEquals(string(R.string.money, "130.0"), ((TextView) ems.findViewById(R.id.delivery_shipprice)).getText().toString());
        assertEquals(string(R.string.money, "23.8"), ((TextView) ems.findViewById(R.id.delivery_serviceprice)).getText().toString());
        assertEquals(string(R.string.money, "261.8"), ((TextView) ems.findViewById(R.id.delivery_totalprice)).getText().toString());
        // Sea Freight: 200 g over the 1000 g base, less than one 1000 g step, still costs one step
        View sea = ((View) host.find("Sea Freight").getParent());
        assertEquals(string(R.string.money, "55.0"), ((TextView) sea.findViewById(R.id.delivery_shipprice)).getText().toString());
    }

    @Test
    public void forgotPassword() {
        host.launch(LoginActivity.class);
        type("login_account", "demo@example.com");
        host.tap("login_btn_next");
        // The forgot link sits on the password step, which is reached by pressing Next with an
        // e-mail.
        host.tap("register_forget");
        type("forgetpwd_account", "demo@example.com");
        host.tap("forgetpwd_btn_submit");
        // Submitting the account alone asks for the nickname as well.
        assertEquals(string(R.string.forgetpwd_hint_nickname), ShadowToast.getTextOfLatestToast());
        type("forgetpwd_nickname", "demo");
        host.tap("forgetpwd_btn_submit");
        // The confirmation text is awaited after the account and the nickname are submitted
        // together.
        host.await(string(R.string.forgetpwd_emailsent_notice));
        assertNotNull(host.screen(), host.find(string(R.string.forgetpwd_emailsent_notice)));
    }

    @Test
    public void changePassword() {
        // The e-mail is kept so that the test can log in again with the changed password.
        String email = register();
        host.launch(MyBellavioMoreActivity.class);
        host.tap("more_change_pass");
        // A wrong current password must be refused with the old-password toast.
        type("nowpass_edit", "wrong12");
        type("newpass_edit", "secret2");
        host.tap("changepass_confirm");
        Until.toast(host, string(R.string.changepass_oldpass_error));
        assertEquals(string(R.string.changepass_oldpass_error), ShadowToast.getTextOfLatestToast());
        // Only the current-password field is retyped; the new-password field keeps secret2 from
        // the refused try.
        type("nowpass_edit", SignUp.PASSWORD);
        host.tap("changepass_confirm");
        Until.toast(host, string(R.string.changepass_success));
        assertEquals(string(R.string.changepass_success), ShadowToast.getTextOfLatestToast());

        // the change closed the password screen; the new password logs in and closes the login screen
        host.launch(LoginActivity.class);
        logIn(email, "secret2");
        assertTrue(host.top() instanceof MyBellavioMoreActivity);
    }

    @Test
    public void myAccountSummary() {
        host.launch(MainActivity.class);
        // Tapping Me while logged out opens the login screen; backing out of it must return to the
        // main screen.
        host.tap("Me");
        host.back();
        host.settle(500);
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(0, ((TabHost) host.find("tabhost")).getCurrentTab());   // cancelled login -> Home

        host.tap("Me");
        // The demo account's name and its 500.00 balance are the shop server's answers for that
        // login.
        logIn("demo@example.com", "demo123");
        host.await("demo");
        assertEquals("demo", host.text("mybudaigou_user_name"));
        assertEquals(string(R.string.money, "500.00"), host.text("mybudaigou_rmb_balance"));
        // the order ticker turns every 3 s through: can deliver, 2 arrived, 1 with problems
        List<String> states = Arrays.asList(string(R.string.mybudaigou_order_arrive_can_delivery),
                string(R.string.mybudaigou_order_arrive, 2), string(R.string.mybudaigou_order_exception, 1));
        // before is whichever ticker text shows now; if it is the second state (index 1), the next
        // expected text is index (1 + 1) % 3 = 2, the problems line, and after the third state the
        // index wraps to the first.
        String before = host.text("mybudaigou_order_show");
        // Up to 35 polls of 100 ms give 3.5 s, a little more than one 3 s turn; the loop stops as
        // soon as the text changes.
        for (int i = 0; i < 35 && before.equals(host.text("mybudaigou_order_show")); i++) {
            host.settle(100);
        }
        // A text not in the list gives indexOf -1, so the expected text is then the first state,
        // (-1 + 1) % 3 = 0.
        assertEquals(states.get((states.indexOf(before) + 1) % 3), host.text("mybudaigou_order_show"));
    }

    @Test
    public void logOut() {
        host.launch(MainActivity.class);
        host.tap("Me");
        logIn("demo@example.com", "demo123");
        // Log out is on the More screen, which is reached from the Me tab.
        host.tap("mybudaigou_more");
        host.tap("more_exit_button");
        // The settle gives the log-out time to return to the main screen before the checks run.
        host.settle(700);
        assertTrue(host.top() instanceof MainActivity);
        assertFalse(BellavioApplication.getInstance().isLoggedIn());
        // After log out, the stored credential must read as empty.
        assertEquals("", AppPrefs.getString2("KEY_LASTLOGINED_USER_CREDENTIAL", ""));
        // Logged out, the Me tab shows no user name.
        assertNull(host.find("mybudaigou_user_name"));
    }

    @Test
    public void changeAvatar() throws Exception {
        register();
        host.launch(MainActivity.class);
        host.tap("Me");
        // Tapping the avatar opens a dialog; its album button starts a picker that the test
        // answers itself, below.
        host.tap("mybudaigou_user_img");
        host.tap("dialog_button_album");
        // the album's part: it hands back a picture file the test writes
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // A plain 400 by 300 bitmap in one colour, saved as a JPEG at quality 90, is enough for
        // the crop screen to load.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(host.top()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        host.settle(500);
        // Confirming the crop starts the upload.
        host.tap("user_icon_crop_ok");
        // The upload shows its progress until its answer stores the URL. A user-info answer that the
        // server sent before the upload may then store the account's former URL (the next sync
        // stores the new one), so the URL checked is the one the server holds for the account.
        Until.holds(host, () -> host.top() instanceof MainActivity && host.find("iconupload_progress_pb") == null);
        assertTrue(host.top() instanceof MainActivity);

        // The credential from the app's login state tells the server which account to look up.
        String credential = BellavioApplication.getInstance().getLoginCredential().getCredential();
        String url = OrderPackageJobsTest.post("/my/userinfo", "credential=" + credential).getJSONObject("user").getString("avatarurl");
        // The stored avatar URL must point at this same test server, under /avatar/; the URL is
        // also the failure message.
        assertTrue(url, url.startsWith("http://" + System.getProperty("bellavio.api.host") + "/avatar/"));
        // read returns -1 only on an empty stream, so one byte read shows the server serves the
        // uploaded file.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }
}
