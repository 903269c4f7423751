/*
 * Carries the app fields of a DownloadAppItem as one JSON string inside a stored download's
 * description, and reads them back. Parsing fills the given item in place and returns true only
 * when the text is a JSON object holding an app id; IdDownloadComprator relies on that result to
 * match stored downloads with an app id. One shared instance serves all callers, and it keeps no
 * state between calls.
 */
package com.ixnonex.tvpay.common.download.ext;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the app fields of a DownloadAppItem as one JSON object.
 */
public class SampleDBDataParser implements DBDataParser {

    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_VERSION = "version";
    private static final String KEY_VERSION_INT = "version_int";
    private static final String KEY_SIZE = "size";
    private static final String KEY_IS_FORCED = "is_forced";
    private static final String KEY_SAVE_NAME = "save_name";
    private static final String KEY_PACKAGE_NAME = "package_name";
    private static final String KEY_EXTRA = "extra";

    private static final SampleDBDataParser instance = new SampleDBDataParser();

    public static SampleDBDataParser getInstance() {
        return instance;
    }

    @Override
    public boolean parseDBExtraData(String json, DownloadAppItem item) {
        // A null or empty description carries no app fields, so the item is left as it was.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(json);
            // Without an app id the object does not describe an app; returning here, before any
            // field is set, leaves the item unchanged on false.
            if (!object.has(KEY_APP_ID)) {
                return false;
            }
            item.gameId = object.getString(KEY_APP_ID);
            // The null fallback keeps a missing key as null rather than an empty string, so a null
            // field composed below reads back as null.
            item.version = object.optString(KEY_VERSION, null);
            // Missing numbers read as 0; for example {"app_id":"7"} gives versionInt 0 and size 0.
            item.versionInt = object.optInt(KEY_VERSION_INT);
            item.size = object.optLong(KEY_SIZE);
            item.isForced = object.optString(KEY_IS_FORCED, null);
            item.saveName = object.optString(KEY_SAVE_NAME, null);
            item.packageName = object.optString(KEY_PACKAGE_NAME, null);
            // This replaces whatever extra the item already had, with null when the key is absent.
            item.setExtra(object.optString(KEY_EXTRA, null));
            return true;
        } catch (JSONException e) {
            // Text that is not a JSON object fails in the constructor, before any field is set.
            return false;
        }
    }

    @Override
    public String composeDBExtraData(DownloadAppItem item) {
        JSONObject object = new JSONObject();
        try {
            // A null value given to put removes the key instead of storing it, so null fields are
            // simply left out of the string.
            object.put(KEY_APP_ID, item.gameId);
            object.put(KEY_VERSION, item.version);
            object.put(KEY_VERSION_INT, item.versionInt);
            object.put(KEY_SIZE, item.size);
            object.put(KEY_IS_FORCED, item.isForced);
            object.put(KEY_SAVE_NAME, item.saveName);
            object.put(KEY_PACKAGE_NAME, item.packageName);
            object.put(KEY_EXTRA, item.getExtra());
        } catch (JSONException e) {
            // only numbers that are not finite fail here, and there are none
        }
        // The result is compact JSON, for example {"app_id":"7","version_int":3,"size":1024}, and
        // parseDBExtraData reads it back field for field.
        return object.toString();
    }
}
