package com.bellavio.app.jobs;

import com.bellavio.app.host.AppHost;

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
        host.settle(800);
        type(host, "register_user", "Newbie");
        type(host, "login_register_psw", PASSWORD);
        host.tap("register_register");
        host.settle(1000);
        return email;
    }

    static void type(AppHost host, String key, String text) {
        assertTrue("no field " + key + " on\n" + host.screen(), host.type(key, text));
        host.settle(50);
    }
}
