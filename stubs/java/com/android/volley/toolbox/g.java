// Stands in for the image loader of the Volley toolbox as DownloadHelper uses it under its
// shortened name g (an ImageLoader reached as a singleton): a() gives the loader, a(url, appId,
// expectInstantResult, listener) fetches the image over HTTP on a worker thread and hands the
// bitmap to the listener on the main thread, c() cancels every load not yet answered.
// g.b_2 is the image container (in Volley: ImageLoader.ImageContainer), a() its bitmap.
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class g {

    private static g instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor = Executors.newFixedThreadPool(2);

    public static synchronized g a() {
        if (instance == null) {
            instance = new g();
        }
        return instance;
    }

    public static class b_2 {
        private final Bitmap bitmap;
        private final String url;

        b_2(Bitmap bitmap, String url) {
            this.bitmap = bitmap;
            this.url = url;
        }

        public Bitmap a() {
            return bitmap;
        }

        @Override
        public String toString() {
            return "ImageContainer[" + url + "]";
        }
    }

    /** appId and expectInstantResult are taken as given; every answer comes with isImmediate false. */
    public synchronized void a(final String url, String appId, boolean expectInstantResult, final f listener) {
        final ExecutorService owner = executor;
        owner.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                VolleyError error = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        error = new VolleyError("HTTP " + code + " for " + url);
                    } else {
                        InputStream in = connection.getInputStream();
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        if (bitmap == null) {
                            error = new VolleyError("not an image: " + url);
                        }
                    }
                } catch (Exception e) {
                    error = new VolleyError(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final Bitmap result = bitmap;
                final VolleyError failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (owner.isShutdown()) {
                            return;
                        }
                        if (failure != null) {
                            listener.a(failure);
                        } else {
                            listener.a(new b_2(result, url), false);
                        }
                    }
                });
            }
        });
    }

    /** Cancels every load: none of them answers any more. */
    public synchronized void c() {
        executor.shutdownNow();
        executor = Executors.newFixedThreadPool(2);
    }
}
