package com.bellavio.app.model;

/**
 * One message of an order conversation, from the user or from customer service.
 */
public class ChatMessage extends BaseModel {

	private boolean user;
	private String nickname;
	private String content;

	public ChatMessage(boolean isUser, String nickname, String content) {
		this.user = isUser;
		this.nickname = nickname;
		this.content = content;
	}

	public boolean isUser() {
		return user;
	}

	public String getNickname() {
		return nickname;
	}

	public String getContent() {
		return content;
	}
}
