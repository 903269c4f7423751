package com.bellavio.app.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.host.AppHost;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * Waits for an answer of the server where the host's await finds nothing to wait for: a toast, a
 * screen that closes, a text that changes in a view already shown. It only waits; the test checks.
 */
final class Until {

    private Until() {
    }

    /** Runs the app until the condition holds, 15 s at most as the host's await. */
    static void holds(AppHost host, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            host.settle(100);
        }
    }

    /**
     * Runs the app's main looper with its clock held until the update answer of the start is in (15 s
     * at most), as on a fast network: the main screen reads it once, 1.5 s after it opens.
     */
    static void updateAnswered() {
        long end = System.currentTimeMillis() + 15000;
        while (BellavioApplication.getInstance().getAppUpdate() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(20_000_000L); // real time: the app's clock stays
        }
    }

    /** Runs the app until the latest toast is the given text. */
    static void toast(AppHost host, String text) {
        holds(host, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the app until the first shown view of that id name shows the given text. */
    static void text(AppHost host, String key, String text) {
        holds(host, () -> {
            View view = host.find(key);
            return view instanceof TextView && text.equals(((TextView) view).getText().toString());
        });
    }
}
