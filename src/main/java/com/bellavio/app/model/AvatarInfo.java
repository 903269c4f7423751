/*
 * Result of an avatar upload: parse reads the status, which defaults to 0, and the avatar path.
 */
package com.bellavio.app.model;

import org.json.JSONObject;

/**
 * 头像上传状态
 */
public class AvatarInfo extends BaseModel {

	private int status;
	private String avatar;
	
	public static AvatarInfo parse(JSONObject uploadResponse) {
		int status = uploadResponse.optInt("status", 0);
		String path = "";
		// The path is read only for status 0; any other status, such as 2, leaves avatar as the
		// empty string.
		if (status == 0) {
			path = uploadResponse.optString("avatar", "");
		}
		AvatarInfo info = new AvatarInfo(status, path);
		return info;
	}

	public AvatarInfo(int status, String path) {
		this.status = status;
		this.avatar = path;
	}

	public int getStatus() {
		return status;
	}

	public String getAvatar() {
		return avatar;
	}
	
	
}
