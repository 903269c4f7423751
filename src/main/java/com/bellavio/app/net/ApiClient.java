/*
 * Keeps one shared AsyncHttpClient in a static field and sends every request through it as a POST
 * to an absolute http URL on HOST. init must run first: post and cancelRequests do nothing while
 * the field is null, and setUserAgent would throw. A tag given to post lets cancelRequests abort
 * that group of calls later.
 */
package com.bellavio.app.net;

import android.os.Build;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.RequestHandle;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppUtils;

import java.util.Locale;

public class ApiClient {

    public static AsyncHttpClient client = null;

    /**
     * Read once when the class loads; the system property wins over the built-in default.
     */
    private static final String HOST = System.getProperty("bellavio.api.host", "app.shop.example");

    public static String buildUserAgent() {
        StringBuilder agent = new StringBuilder("ShopAppClient/");
        agent.append("android").append("/")
                .append(AppUtils.getVersionName()).append("_")
                .append(AppUtils.getVersionCode()).append("/")
                .append(Build.VERSION.RELEASE).append("/")
                .append(Build.MODEL);
        return agent.toString();
    }

    public static void init(AsyncHttpClient client) {
        // Only the first client passed in is configured and kept; any later call, and the client
        // it carries, is ignored.
        if(ApiClient.client == null) {
            ApiClient.client = client;
            ApiClient.client.addHeader("Accept-Language", Locale.getDefault().toString());
            ApiClient.client.addHeader("Host", "app.shop.example");
            client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", Boolean.valueOf(true));
            ApiClient.client.setTimeout(20000);
            // Must follow the assignment above, because setUserAgent dereferences the static
            // field.
            setUserAgent(buildUserAgent());
        }
    }

    public static void setUserAgent(String userAgent) {
        client.setUserAgent(userAgent);
    }

    public static void post(String uri, RequestParams params, ResponseHandlerInterface responseHandler, String tag) {
        if(client != null) {
            AppLog.log("post destination: " + buildUrl(uri));
            RequestHandle handle = client.post(buildUrl(uri), params, responseHandler);
            if(tag != null) {
                handle.setTag(tag);
            }
        }
    }

    public static void cancelRequests(String tag) {
        if(client != null) {
            // The true flag lets loopj interrupt requests already running, not only queued ones.
            client.cancelRequestsByTAG(tag, true);
        }
    }

    private static String buildUrl(String uri) {
        if(uri.startsWith("/")) {
            return String.format("http://%s%s", HOST, uri);
        } else {
            return String.format("http://%s/apis/%s", HOST, uri);
        }
    }
}
