/*
 * Describes the Android app update offered by a server response. parse looks only at the nested
 * android object and maps its haveupdate, ver, apk, bytes, desc, forceupdate, verint and md5 keys
 * onto the fields. platform is set to android in both branches.
 */
package com.bellavio.app.model;

import org.json.JSONObject;

public class AppUpdate extends BaseModel {

	private String platform;
	private boolean haveUpdate;
	private String version;
	private String apkUrl;
	private int bytes;
	private String desc;
	private boolean forceUpdate;
	/**
	 * versionCode comes from the verint key and is 0 when that key is absent.
	 */
	private int versionCode;
	private String md5;
	
	public static AppUpdate parse(JSONObject response) {
		JSONObject appJson = response.optJSONObject("android");
		AppUpdate app = null;
		if (appJson != null) {
			app = new AppUpdate(
							"android",
							appJson.optBoolean("haveupdate"), 
							appJson.optString("ver"),
							appJson.optString("apk"),
							appJson.optInt("bytes"),
							appJson.optString("desc"),
							appJson.optBoolean("forceupdate"), 
							appJson.optInt("verint"),
							appJson.optString("md5"));
		} else {
			// Without an android object, the result reports no update and no forced update, with a
			// null version, URL and description. Callers should therefore check isHaveUpdate
			// before using those values.
			app = new AppUpdate("android", false, null, null, 0, null, false, 0, "");
		}
		return app;
	}
	
	public AppUpdate(String platform, boolean haveupdate, String version, String apkUrl, int bytes, String desc, boolean forceUpdate, int versionCode, String md5) {
		this.platform = platform;
		this.haveUpdate = haveupdate;
		this.version = version;
		this.apkUrl = apkUrl;
		this.bytes = bytes;
		this.desc = desc;
		this.forceUpdate = forceUpdate;
		this.versionCode = versionCode;
		this.md5 = md5;
	}

	public boolean isHaveUpdate() {
		return haveUpdate;
	}

	public String getVersion() {
		return version;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	public int getBytes() {
		return bytes;
	}

	public String getDesc() {
		return desc;
	}

	public boolean isForceUpdate() {
		return forceUpdate;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getMd5() {
		return md5;
	}
	
}
