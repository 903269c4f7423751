/*
 * Drives the app by text commands. main runs the single test through JUnitCore, prints any failure
 * traces and exits with 0 or 1. session starts StartActivity on an AppHost and prints the screen.
 * It then reads standard input line by line and maps each command to an AppHost call. After each
 * command that succeeds, except shot, it lets the app run for 300 ms and prints the screen again,
 * with the toasts shown since.
 */
package com.bellavio.app.host;

import android.view.View;

import com.bellavio.app.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the app as Android would (its application class, then the launcher activity) under
 * Robolectric, against the shop server replacement, and operates it by commands read from
 * standard input, one a line. Each command is answered with the screen as text.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppConsole {

    public static void main(String[] args) {
        // Going through JUnitCore lets the runner named in @RunWith set up Robolectric before
        // session runs.
        org.junit.runner.Result result = new JUnitCore().run(AppConsole.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Any exception thrown by a command ends the session and gives exit code 1.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        AppHost host = new AppHost();
        host.launch(StartActivity.class);
        show(host);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        // The session ends, as a success, when standard input closes.
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            // The limit of 3 keeps the typed text whole: "type email a b" gives words type, email
            // and "a b".
            String[] words = line.split("\\s+", 3);
            // All text after the first space, so "tap Sign in" looks for the view showing "Sign
            // in".
            String argument = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
            switch (words[0]) {
                case "tap":
                case "longtap":
                    View view = view(host, argument);
                    if (view == null) {
                        System.out.println("no view: " + argument);
                        // continue skips the settling and the screen, so a failed command prints
                        // only its message.
                        continue;
                    }
                    host.tap(view, words[0].equals("longtap"));
                    break;
                case "type":
                    if (words.length < 3 || !host.type(words[1], words[2])) {
                        System.out.println("no text field: " + (words.length > 1 ? words[1] : ""));
                        continue;
                    }
                    break;
                case "swipe":
                    if ((words.length < 2 || !words[1].matches("left|right|up|down"))) {
                        System.out.println("swipe takes left, right, up or down, then an optional view");
                        continue;
                    }
                    // An unknown view name gives null here, and AppHost then swipes the first
                    // shown pager instead.
                    if (!host.swipe(words[1], words.length > 2 ? view(host, words[2]) : null)) {
                        System.out.println("nothing to swipe");
                        continue;
                    }
                    break;
                case "key":
                    View on = words.length > 2 ? view(host, words[2]) : null;
                    // A view that is named but not found is reported here, rather than passing
                    // null, which would send the key to the topmost window.
                    if (words.length > 2 && on == null) {
                        System.out.println("no view: " + words[2]);
                        continue;
                    }
                    if (words.length < 2 || !host.key(words[1], on)) {
                        System.out.println("key takes a key name (enter, del, tab...), then an optional view");
                        continue;
                    }
                    break;
                case "back":
                    host.back();
                    break;
                case "launch":
                    host.relaunch();
                    break;
                case "pick":
                    // This check comes first, because a path that is not a file would otherwise
                    // fail later while the picture is being copied.
                    if (!new File(argument).isFile()) {
                        System.out.println("no file: " + argument);
                        continue;
                    }
                    if (!host.pick(new File(argument))) {
                        System.out.println("no album or camera waits for a picture");
                        continue;
                    }
                    break;
                case "wait":
                    try {
                        // The 300 ms settle below still follows, so "wait 2000" runs the app for
                        // about 2300 ms.
                        host.settle(Long.parseLong(argument));
                    } catch (NumberFormatException e) {
                        System.out.println("wait takes milliseconds: " + argument);
                        continue;
                    }
                    break;
                case "screen":
                    break;
                case "shot":
                    host.shot(argument);
                    System.out.println("saved " + argument);
                    // No settle and no screen follow; an IOException while saving ends the
                    // session.
                    continue;
                default:
                    System.out.println("unknown command: " + words[0]
                            + " (tap, longtap, type, key, swipe, back, launch, pick, wait, screen, shot)");
                    continue;
            }
            // This gives clicks, animations and network answers time to reach the screen before it
            // is printed.
            host.settle(300);
            show(host);
        }
    }

    /** The view of that id name or shown text; or, for "KEY N", the N-th view of that key. */
    private static View view(AppHost host, String key) {
        View view = host.find(key);
        // The numbered form is tried only when the whole key matches no view, so "Buy 2" first
        // looks for the text "Buy 2", then for the second view found by "Buy".
        Matcher numbered = Pattern.compile("(.+)\\s+(\\d+)").matcher(key);
        return view == null && numbered.matches() ? host.find(numbered.group(1), Integer.parseInt(numbered.group(2))) : view;
    }

    /** The screen, then what the toasts shown since the last command said. */
    private static void show(AppHost host) {
        System.out.print(host.screen());
        // AppHost counts the toasts it has handed out, so each toast is printed once.
        for (String toast : host.toasts()) {
            System.out.println("toast \"" + toast + "\"");
        }
    }
}
