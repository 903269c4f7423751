package com.bellavio.app.model;

import org.json.JSONObject;

/**
 * Holds a server reply's result flag and data string, along with cache text and a cache time that
 * this class stores but exposes no getters for.
 */
public class CachedResult extends BaseModel {
    private boolean success;    
    private String data;
    
    private String cache;
    private int cacheTime;

    public CachedResult(boolean success, String data, String cache, int cacheTime) {
        this.success = success;
        this.data = data;
        this.cache = cache;
        this.cacheTime = cacheTime;
    }
    
    /**
     * Missing keys fall back to false, empty strings and 0, so a reply without "result" reads as a
     * failure.
     */
    public static CachedResult fromJson(JSONObject jsonObject) {
        boolean success = jsonObject.optBoolean("result", false);
        String data = jsonObject.optString("data", "");
        String cache = jsonObject.optString("cache", "");
        int cacheTime = jsonObject.optInt("cachetime", 0);
        
        return new CachedResult(success, data, cache, cacheTime);
    }

    public boolean getSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
