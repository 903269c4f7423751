package com.bellavio.app.net;

import android.os.Build;

import com.a.a.a.a_2;
import com.a.a.a.ab;
import com.a.a.a.f;
import com.a.a.a.z;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppUtils;

import java.util.Locale;

public class ApiClient {

    public static a_2 client = null;

    public static String buildUserAgent() {
        StringBuilder agent = new StringBuilder("ShopAppClient/");
        agent.append("android").append("/")
                .append(AppUtils.getVersionName()).append("_")
                .append(AppUtils.getVersionCode()).append("/")
                .append(Build.VERSION.RELEASE).append("/")
                .append(Build.MODEL);
        return agent.toString();
    }

    public static void init(a_2 client) {
        if(ApiClient.client == null) {
            ApiClient.client = client;
            ApiClient.client.a("Accept-Language", Locale.getDefault().toString());
            ApiClient.client.a("Host", "app.shop.example");
            client.a().a().a("http.protocol.allow-circular-redirects", Boolean.valueOf(true));
            ApiClient.client.a(20000);
            setUserAgent(buildUserAgent());
        }
    }

    public static void setUserAgent(String userAgent) {
        client.a(userAgent);
    }

    public static void post(String uri, ab params, f responseHandler, String tag) {
        if(client != null) {
            AppLog.log("post destination: " + buildUrl(uri));
            z handle = client.a(buildUrl(uri), params, responseHandler);
            if(tag != null) {
                handle.a(tag);
            }
        }
    }

    public static void cancelRequests(String tag) {
        if(client != null) {
            client.a(tag, true);
        }
    }

    private static String buildUrl(String uri) {
        if(uri.startsWith("/")) {
            return String.format("http://app.shop.example%s", uri);
        } else {
            return String.format("http://app.shop.example/apis/%s", uri);
        }
    }
}
