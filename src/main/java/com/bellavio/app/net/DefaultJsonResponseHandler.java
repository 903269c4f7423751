/*
 * Turns loopj JSON responses into two callbacks that subclasses supply, handleSuccess and
 * handleFailure, each given the request's tag. Every transport or parse failure is reported as
 * code 400 with "invalid response", whatever the HTTP status was. A JSON object counts as success
 * only when its "code" is 0 and it holds a "data" object.
 */
package com.bellavio.app.net;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.bellavio.app.BellavioApplication;
import com.bellavio.app.util.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * implementation of handing return json data
 */
public abstract class DefaultJsonResponseHandler extends JsonHttpResponseHandler {

    protected boolean cancelled = false;
    protected boolean completed = false;
    protected int errorCode = 0;

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray json) {
        // The tag is cast to String, so it must be a String or null.
        String tag = (String) getTag();
        AppLog.log("onFailure: " + json);
        handleFailure(400, "invalid response", tag);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject json) {
        String tag = (String) getTag();
        AppLog.log("onFailure: " + json);
        handleFailure(400, "invalid response", tag);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        AppLog.log("onFailure: " + response);
        handleFailure(400, "invalid response", (String) getTag());
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject json) {

        AppLog.log("DefaultJsonResponseHandler onSuccess");
        AppLog.log(json.toString());


        // optInt returns 0 when "code" is absent, so a reply without a code takes the success
        // path.
        int code = json.optInt("code");
        JSONObject data;
        String tag = (String) getTag();
        if (code != 0) {
            handleFailure(code, json.optString("msg", "unknown error"), tag);
        } else {
            String msg = json.optString("msg", "ok");
            try {
                // getJSONObject throws when "data" is missing or not an object, so such a reply
                // ends in the catch below as failure 400 rather than reaching handleSuccess.
                data = json.getJSONObject("data");
                if(data != null) {
                    int internal = data.optInt("status", 0);
                    // A data status of -1 or -2 makes the application refresh its top activity
                    // before handleSuccess runs.
                    if(internal == -1 || internal == -2) {
                        // refresh the top
                        BellavioApplication.getInstance().refreshTopActivity();
                    }
                }
                handleSuccess(code, msg, data, tag);
            } catch (JSONException e) {
                handleFailure(400, "invalid response", tag);
            }
        }
    }

    protected abstract void handleSuccess(int code, String msg, JSONObject data, String tag);

    protected abstract void handleFailure(int code, String msg, String tag);
}
