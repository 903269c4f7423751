/*
 * Drives an update download through DownloadHelper under Robolectric against an HttpServer on a
 * free loopback port, which answers every path with the same 300 KiB of seeded random bytes in 16
 * KiB chunks. setUp registers a callback that keeps the content object of each download event in
 * arrival order. settleUntil calls host.settle(50) until the newest of those events has the wanted
 * app id and status_int. The slow handler and the test meet through the paused latch: the first
 * slow answer stalls three quarters in until the test has seen the pause, so the resumed request
 * is the only one with a Range header.
 */
package com.ixnonex.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bellavio.app.host.AppHost;
import com.bellavio.app.host.AppTestRunner;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The update path of UpgradeDialogFragment: DownloadHelper -> DownloadManagerHelper -> the
 * download provider and service, fetching a file served on this machine, then the installer.
 */
@RunWith(AppTestRunner.class)
public class DownloadHelperTest {

    private HttpServer server;
    /**
     * 300 * 1024 = 307200 bytes; setUp fills it from Random seed 7, so every run serves the same
     * bytes, and the tests compare the downloaded file to it byte for byte.
     */
    private final byte[] payload = new byte[300 * 1024];
    /**
     * Synchronized because the handler adds to it on the server's thread while the test reads it.
     */
    private final List<String> rangeRequests = Collections.synchronizedList(new ArrayList<String>());
    private final List<JSONObject> downloadEvents = new ArrayList<JSONObject>();
    /**
     * Counted down by the test once the slow download reports paused; until then the first slow
     * answer waits, at most 10 seconds, after its last chunk.
     */
    private final CountDownLatch paused = new CountDownLatch(1);
    private final AppHost host = new AppHost();
    private Application app;
    private String base;

    @Before
    public void setUp() throws IOException {
        new Random(7).nextBytes(payload);
        // Port 0 lets the system choose a free port, read back into base below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean slow = exchange.getRequestURI().getPath().startsWith("/slow");
                String range = exchange.getRequestHeaders().getFirst("Range");
                int from = 0;
                if (range != null) {
                    rangeRequests.add(range);
                    // Turns an open-ended range such as bytes=245760- into 245760, the first byte
                    // to send.
                    from = Integer.parseInt(range.replaceAll("bytes=(\\d+)-", "$1"));
                }
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                // The declared length is what is left: from 245760 gives 307200 - 245760 = 61440
                // bytes, with 206 for a range request and 200 otherwise.
                exchange.sendResponseHeaders(range != null ? 206 : 200, payload.length - from);
                OutputStream out = exchange.getResponseBody();
                try {
                    for (int at = from; at < payload.length; at += 16 * 1024) {
                        out.write(payload, at, Math.min(16 * 1024, payload.length - at));
                        out.flush();
                        // paced, so that the download is seen running before it ends
                        Thread.sleep(slow ? 60 : 10);
                        // three quarters in, the slow first answer ends once the test has paused
                        // the download: the rest comes with the resumed one
                        if (slow && range == null && at >= payload.length * 3 / 4) {
                            paused.await(10, TimeUnit.SECONDS);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // the client went away (a paused download)
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        app = RuntimeEnvironment.getApplication();
        DownloadHelper.init(app, new JavaCallbackInterface() {
            @Override
            public void onCallback(int what, String json) {
                try {
                    // A body that is not JSON or lacks tag or content becomes an AssertionError
                    // with the raw text; a wrong tag fails through assertEquals directly, since
                    // AssertionError is not an Exception.
                    JSONObject root = new JSONObject(json);
                    if (what == DownloadHelper.KEY_TAG_DOWNLOAD_INT) {
                        assertEquals("download", root.getString("tag"));
                        downloadEvents.add(root.getJSONObject("content"));
                    } else {
                        System.out.println("callback " + what + " " + json);
                    }
                } catch (Exception e) {
                    throw new AssertionError("not {tag, content}: " + json, e);
                }
            }
        });
        host.settle(300);
    }

    @After
    public void tearDown() {
        DownloadHelper.exit();
        server.stop(0);
    }

    private JSONObject last() {
        return downloadEvents.isEmpty() ? null : downloadEvents.get(downloadEvents.size() - 1);
    }

    /**
     * Only the newest event is checked, so a status replaced by a later event before a check is
     * missed; 8 and 4 are DownloadManager's STATUS_SUCCESSFUL and STATUS_PAUSED, and the timeout
     * is in wall-clock milliseconds.
     */
    private void settleUntil(String appId, int statusInt, long timeout) throws Exception {
        long end = System.currentTimeMillis() + timeout;
        while (System.currentTimeMillis() < end) {
            host.settle(50);
            JSONObject last = last();
            if (last != null && appId.equals(last.getString("app_id")) && last.getInt("status_int") == statusInt) {
                return;
            }
        }
        throw new AssertionError("no status " + statusInt + " for " + appId + "; events: " + downloadEvents);
    }

    @Test
    public void downloadsTheUpdateAndStartsTheInstaller() throws Exception {
        DownloadHelper.sendDownloadRequest(base + "/files/update.apk", "101", "2.0", 2, payload.length,
                "the new version", "md5", "1.0");
        settleUntil("101", 8, 10000);

        System.out.println("events: " + downloadEvents);
        assertTrue("progress before the end: " + downloadEvents, downloadEvents.size() >= 2);
        JSONObject done = last();
        assertEquals("STATUS_SUCCESSFUL", done.getString("download_status"));
        assertEquals(payload.length, done.getLong("total_bytes"));
        assertEquals(payload.length, done.getLong("current_bytes"));
        assertEquals("2.0", done.getString("version"));
        assertEquals(2, done.getInt("version_int"));
        File dest = new File(done.getString("dest_path"));
        assertArrayEquals(payload, Files.readAllBytes(dest.toPath()));

        DownloadHelper.installAppByAppId("101");
        // Robolectric records activities started on the application; null means no installer was
        // launched.
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertNotNull("no installer intent", installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(dest.getAbsolutePath(), installer.getData().getPath());
    }

    @Test
    public void pausedDownloadResumesWithRangeAndRemoveDeletesIt() throws Exception {
        DownloadHelper.sendDownloadRequest(base + "/slow/update.apk", "102", "2.0", 2, payload.length,
                "the new version", "md5", "1.0");
        long end = System.currentTimeMillis() + 10000;
        // Waits for a progress event with bytes written, so the pause hits a running download; the
        // deadline is checked before each settle.
        while (last() == null || last().getLong("current_bytes") == 0) {
            assertTrue("no progress: " + downloadEvents, System.currentTimeMillis() < end);
            host.settle(50);
        }
        DownloadHelper.pauseDownload("102");
        settleUntil("102", 4, 5000);
        // Only now may the server end the stalled first answer; the settle that follows comes
        // before the partial length is read.
        paused.countDown();
        host.settle(1000);
        File dest = new File(last().getString("dest_path"));
        long partial = dest.length();
        // Strictly between empty and complete, so the resume has to continue from a partial file.
        assertTrue("partial file: " + partial, partial > 0 && partial < payload.length);

        DownloadHelper.resumeDownload("102");
        settleUntil("102", 8, 10000);
        // The first slow request carried no Range, so the single recorded one is the resume.
        assertEquals(1, rangeRequests.size());
        assertArrayEquals(payload, Files.readAllBytes(dest.toPath()));

        // the dialog's end: its listeners go first, so the removed row leaves no observer behind
        DownloadHelper.exit();
        DownloadHelper.removeDownload("102");
        assertFalse("file removed", dest.exists());
        // A removed id gives an empty string from queryDownload.
        assertEquals("", DownloadHelper.queryDownload("102"));
    }
}
