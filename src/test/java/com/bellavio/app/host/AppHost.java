package com.bellavio.app.host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bellavio.app.ActivityStack;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part of Android under Robolectric: it starts the activities that the app asks
 * for, finishes them, hands results back, runs the main looper, and lets a caller see and operate
 * the screen on top.
 */
public class AppHost {

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private int toastsSaid;
    /** An album or camera request waiting for a picture: who asked, what, and under which code. */
    private Activity asker;
    private Intent asked;
    private int askedCode;

    /**
     * A new host for a new app: what earlier runs in this process left in statics is dropped (the
     * app's activity list, and a tap's pending click debounce).
     */
    public AppHost() {
        ActivityStack.getInstance().finishAll();
        ((Runnable) ReflectionHelpers.getStaticField(DebouncingOnClickListener.class, "ENABLE_AGAIN")).run();
    }

    public Activity launch(Class<? extends Activity> type) {
        return launch(new Intent(InstrumentationRegistry.getInstrumentation().getTargetContext(), type));
    }

    public Activity launch(Intent intent) {
        start(intent, -1);
        settle(0);
        return top();
    }

    /**
     * Closes the app's activities and their windows, then starts the launcher activity from the icon
     * again; the preferences and the login stay, as after leaving the app and opening it again.
     */
    public Activity relaunch() {
        while (!stack.isEmpty()) {
            top().finish();
            stack.remove(stack.size() - 1).controller.close();
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        back(); // a popup left showing
        Application app = application();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Turns the screen: the top activity is made anew, and a retained fragment keeps its instance. */
    public Activity rotate() {
        stack.get(stack.size() - 1).controller.recreate();
        settle(300);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Runs the main looper for the given time, in real time too, so that network answers arrive. */
    public void settle(long millis) {
        // The app's clock moves with the real one on a busy machine too, but a slow step (classes
        // loading) moves it by 100 ms at most, so that no timer is passed over at once.
        long last = System.currentTimeMillis();
        long end = last + millis;
        do {
            runDue();
            draw();
            if (!pump()) {
                long now = System.currentTimeMillis();
                if (now - last < 20) {
                    sleep(20 - (now - last));
                    now = System.currentTimeMillis();
                }
                ShadowSystemClock.advanceBy(Duration.ofMillis(Math.min(now - last, 100)));
                runDue();
                last = now;
            }
        } while (System.currentTimeMillis() < end);
        while (pump()) {
            runDue();
        }
    }

    /**
     * Runs the main looper's tasks that are due, a thousand at most, so that a task that posts
     * itself again at once (a time-driven animation) lets the clock move on, as it does on a phone.
     */
    private static void runDue() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /**
     * Draws the windows, as a phone does each frame: scrolls and flings move on while drawing. A
     * picture records the drawing whole, so that no view is passed over as out of sight.
     */
    private void draw() {
        for (View root : windows()) {
            Picture picture = new Picture();
            root.draw(picture.beginRecording(Math.max(1, root.getWidth()), Math.max(1, root.getHeight())));
            picture.endRecording();
        }
    }

    /** Starts what was asked for and ends what finished; true when it changed the stack. */
    private boolean pump() {
        boolean changed = false;
        Application app = application();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            startService(service);
        }
        ShadowActivity.IntentForResult next;
        while (top() != null && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity();
            start(next.intent, next.requestCode);
            changed = true;
        }
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            start(started, -1);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (!activity.isDestroyed()) {
                    entry.controller.pause().stop().destroy();
                }
                if (wasTop && !stack.isEmpty() && !top().isFinishing()) {
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1).controller;
                    below.restart();
                    if (entry.requestCode >= 0) {
                        ShadowActivity shadow = shadowOf(activity);
                        shadowOf(below.get()).internalCallDispatchActivityResult(null, entry.requestCode,
                                shadow.getResultCode(), shadow.getResultIntent());
                    }
                    below.resume().visible();
                }
                changed = true;
            }
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (Exception e) {
            System.out.println("not started (no service of this app): " + intent);
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (Exception e) {
            if (requestCode >= 0 && Arrays.asList(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK,
                    MediaStore.ACTION_IMAGE_CAPTURE).contains(intent.getAction())) {
                asker = top();
                asked = intent;
                askedCode = requestCode;
                System.out.println("waiting for a picture (pick FILE): " + intent);
            } else {
                System.out.println("not started (no activity of this app): " + intent);
            }
            return;
        }
        int flags = intent.getFlags();
        for (int i = stack.size() - 1; i >= 0; i--) {
            boolean isTop = i == stack.size() - 1;
            if (stack.get(i).controller.get().getClass() == type
                    && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    || (isTop && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0))) {
                while (stack.size() > i + 1) {
                    stack.remove(stack.size() - 1).controller.pause().stop().destroy();
                }
                ActivityController<? extends Activity> found = stack.get(i).controller;
                if (!isTop) {
                    found.restart();
                }
                found.newIntent(intent);
                if (!isTop) {
                    found.resume().visible();
                }
                return;
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(new Entry(controller, requestCode));
        controller.setup();
    }

    private static Application application() {
        return (Application) InstrumentationRegistry.getInstrumentation().getTargetContext().getApplicationContext();
    }

    // ---- the screen ----

    /** The windows on top, topmost first: a showing dialog, a showing popup, then the activity. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                roots.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        PopupWindow popup = shadowOf(application()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null) {
            roots.add(popup.getContentView().getRootView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("== ").append(top == null ? "(no activity)" : top.getClass().getSimpleName()).append('\n');
        for (View root : windows()) {
            if (top == null || root != top.getWindow().getDecorView()) {
                out.append("-- window --\n");
            }
            describe(root, out, 0);
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out, int depth) {
        if (!shown(view)) {
            return;
        }
        String line = line(view);
        if (line != null) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(line).append('\n');
            depth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (view instanceof AdapterView && shown(child)) {
                    int position = ((AdapterView<?>) view).getPositionForView(child);
                    StringBuilder row = new StringBuilder();
                    describe(child, row, depth + 1);
                    for (int d = 0; d < depth; d++) {
                        out.append("  ");
                    }
                    out.append("row ").append(position).append(":\n").append(row);
                } else {
                    describe(child, out, depth);
                }
            }
        }
    }

    /** Not hidden and partly in sight; a web view, which Robolectric gives no size, where not hidden. */
    private static boolean shown(View view) {
        return view.isShown() && (view.getParent() == null || view instanceof WebView
                || view.getGlobalVisibleRect(new Rect()));
    }

    private static String line(View view) {
        StringBuilder text = new StringBuilder();
        String name = idName(view);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = textView.getText();
            if (shown.length() > 0) {
                text.append('"').append(shown.toString().replace('\n', ' ')).append('"');
            } else if (textView.getHint() != null) {
                text.append("hint \"").append(textView.getHint()).append('"');
            }
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            text.append("page ").append(((ViewPager) view).getCurrentItem() + 1).append(" of ")
                    .append(((ViewPager) view).getAdapter().getCount());
        }
        if (view instanceof WebView) {
            PostedWebViewShadow web = Shadow.extract(view);
            if (web.getLastLoadedUrl() != null) {
                text.append("url \"").append(web.getLastLoadedUrl()).append(web.wasPosted() ? "\" (POST)" : "\"");
            } else if (web.getLastLoadData() != null) {
                text.append("page \"").append(Html.fromHtml(web.getLastLoadData().data, 0).toString().trim()
                        .replaceAll("\\s+", " ")).append('"');
            }
        }
        // a view that shows its parent's state (a tag in its holder) is checked or disabled with it
        View state = view.isDuplicateParentStateEnabled() && view.getParent() instanceof View ? (View) view.getParent() : view;
        if (name == null && text.length() == 0 && !(view instanceof CompoundButton)) {
            return null;
        }
        if (state instanceof Checkable) {
            text.append(((Checkable) state).isChecked() ? " [x]" : " [ ]");
        }
        if (!state.isEnabled()) {
            text.append(" (disabled)");
        }
        return ((name == null ? view.getClass().getSimpleName() : name) + " " + text).trim();
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() <= 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- operating it ----

    /** The first shown view, topmost window first, whose id name or shown text is the given one. */
    public View find(String key) {
        return find(key, 1);
    }

    /** The n-th (from 1) such view, in the order the screen is printed. */
    public View find(String key, int n) {
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            find(root, key, found);
        }
        return n >= 1 && n <= found.size() ? found.get(n - 1) : null;
    }

    private static void find(View view, String key, List<View> found) {
        if (!shown(view)) {
            return;
        }
        if (key.equals(idName(view))
                || (view instanceof TextView && key.equals(((TextView) view).getText().toString()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), key, found);
            }
        }
    }

    /** Runs the app until a view of that id name or text shows (15 s at most), and returns it. */
    public View await(String key) {
        long end = System.currentTimeMillis() + 15000;
        while (find(key) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + key + " on\n" + screen());
            }
            settle(100);
        }
        return find(key);
    }

    /** Taps the view of that id name or text once it shows, and lets the app answer. */
    public View tap(String key) {
        View view = await(key);
        tap(view, false);
        settle(300);
        return view;
    }

    /** The text of the view of that id name, once it shows. */
    public String text(String key) {
        return ((TextView) await(key)).getText().toString();
    }

    /**
     * A finger's tap (or long press) on the view, delivered through its window at the middle of
     * what shows of it, once scrolling has brought it into sight and it stands still; the click
     * that follows has run on return. False when nothing of it shows.
     */
    public boolean tap(View view, boolean longClick) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] was = new int[2];
        int[] at = {-1, -1};
        for (int i = 0; i < 100 && !Arrays.equals(was, at); i++) {
            view.getLocationInWindow(was);
            settle(0);
            view.getLocationInWindow(at);
        }
        Rect seen = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(seen)) {
            return false;
        }
        View root = view.getRootView();
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        if (longClick) {
            settle(ViewConfiguration.getLongPressTimeout() + 100);
        }
        boolean handled = root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        return handled;
    }

    /** Drags a finger across the view (or the first shown pager): left, right, up or down. */
    public boolean swipe(String key, String direction) {
        return swipe(direction, key == null ? null : find(key));
    }

    public boolean swipe(String direction, View view) {
        for (int i = 0; view == null && i < windows().size(); i++) {
            view = firstPager(windows().get(i));
        }
        if (view == null) {
            return false;
        }
        boolean across = direction.equals("left") || direction.equals("right");
        boolean back = direction.equals("left") || direction.equals("up");
        float length = across ? view.getWidth() : view.getHeight();
        float from = length * (back ? 0.9f : 0.1f);
        float to = length * (back ? 0.1f : 0.9f);
        float middle = (across ? view.getHeight() : view.getWidth()) / 2f;
        long time = SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float at = from + (to - from) * Math.min(step, 10) / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, action,
                    across ? at : middle, across ? middle : at, 0));
        }
        return true;
    }

    private static View firstPager(View view) {
        if (!shown(view)) {
            return null;
        }
        if (view instanceof ViewPager) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean type(String key, String text) {
        View view = find(key);
        if (!(view instanceof EditText)) {
            return false;
        }
        ((EditText) view).setText(text);
        return true;
    }

    /** Presses and lets go a key (enter, del, search...) on the view, or on the focused one. */
    public boolean key(String name, View view) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase(Locale.ROOT));
        List<View> windows = windows();
        View target = view != null ? view : windows.isEmpty() ? null : windows.get(0);
        if (code == KeyEvent.KEYCODE_UNKNOWN || target == null) {
            return false;
        }
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        return true;
    }

    /**
     * Stands in for the album or the camera that the app asked for a picture: the album hands back
     * the file's address, the camera writes the picture where it was told to; both answer OK.
     */
    public boolean pick(File picture) throws IOException {
        if (asked == null || asker.isDestroyed()) {
            return false;
        }
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            Files.copy(picture.toPath(), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
        }
        Intent answer = output != null ? null : new Intent().setData(Uri.fromFile(picture.getAbsoluteFile()));
        asked = null;
        shadowOf(asker).internalCallDispatchActivityResult(null, askedCode, Activity.RESULT_OK, answer);
        return true;
    }

    /** What the toasts shown since the last call say, one a toast. */
    public List<String> toasts() {
        List<Toast> shown = shadowOf(application()).getShownToasts();
        List<String> said = new ArrayList<>();
        for (; toastsSaid < shown.size(); toastsSaid++) {
            said.add(ReflectionHelpers.getField(Shadow.extract(shown.get(toastsSaid)), "text"));
        }
        return said;
    }

    public void back() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                dialogs.get(i).onBackPressed();
                return;
            }
        }
        PopupWindow popup = shadowOf(application()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return;
        }
        Activity top = top();
        if (top != null) {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** Draws the activity's window, then the dialogs and popups above it where they stand. */
    public void shot(String file) throws IOException {
        View base = top().getWindow().getDecorView();
        Rect screen = new Rect(0, 0, Math.max(1, base.getWidth()), Math.max(1, base.getHeight()));
        Bitmap bitmap = Bitmap.createBitmap(screen.width(), screen.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            WindowManager.LayoutParams window = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (window.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect();
            Gravity.apply(window.gravity, root.getWidth(), root.getHeight(), screen, window.x, window.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
