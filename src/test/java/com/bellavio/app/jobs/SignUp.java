package com.bellavio.app.jobs;

import com.bellavio.app.activity.LoginActivity;
import com.bellavio.app.activity.LoginOrRegisterActivity;
import com.bellavio.app.host.AppHost;

import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import static org.junit.Assert.assertTrue;

/** Registers a fresh account through the login screens, so that no other test's state matters. */
final class SignUp {

    static final String PASSWORD = "secret1";

    private SignUp() {
    }

    /** From the login screen on top: a new e-mail, then the register form; returns the e-mail. */
    static String fromLoginScreen(AppHost host) {
        String email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        type(host, "login_account", email);
        host.tap("login_btn_next");
        host.await("register_user");
        type(host, "register_user", "Newbie");
        type(host, "login_register_psw", PASSWORD);
        send(host, "register_register");
        return email;
    }

    /**
     * Taps the login or register button, then runs the app until the server's answer shows: the
     * login screens close, or a toast tells why not.
     */
    static void send(AppHost host, String button) {
        int toasts = ShadowToast.shownToastCount();
        host.tap(button);
        Until.holds(host, () -> !(host.top() instanceof LoginActivity || host.top() instanceof LoginOrRegisterActivity)
                || ShadowToast.shownToastCount() > toasts);
    }

    static void type(AppHost host, String key, String text) {
        assertTrue("no field " + key + " on\n" + host.screen(), host.type(key, text));
        host.settle(50);
    }
}
