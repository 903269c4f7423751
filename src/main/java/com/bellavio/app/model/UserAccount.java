/*
 * Signed-in user's profile, built by parse from a login response. It holds account, credential,
 * name, avatar, points, balance, cost, phone, grade and discount, plus a cart count and three item
 * totals summed from an items array. parse returns null unless the status is 0 or 1. The
 * two-argument constructor fills only account and credential, and balance, avatarUrl and cartNum
 * have setters.
 */
package com.bellavio.app.model;

import android.text.TextUtils;

import com.bellavio.app.util.AppPrefs;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户账户类
 */
public class UserAccount extends BaseModel {

	private String account;
	private String credential;
	private String username;
	private String avatarUrl;
	private int point;
	private BigDecimal balance;
	private BigDecimal cost;
	private String phone;
	private String grade;
	private BigDecimal discount;
	private int itemCount;
	private int typeFourCount;
	private int typeThirteenCount;
	
	private int cartNum;
	
	public static UserAccount parse(JSONObject loginedResponse) {
		int status = loginedResponse.optInt("status", 0);
		// A missing status defaults to 0 and is therefore accepted; a status of 2 makes parse
		// return null.
		if (status == 0 || status == 1) {
			JSONObject userInfoJson = loginedResponse.optJSONObject("userinfo");
			// Profile data may sit under userinfo or, failing that, under user; one of the two
			// must be present for the reads below.
			if (userInfoJson == null) {
				userInfoJson = loginedResponse.optJSONObject("user");
			}
			// point must hold a whole number; a missing key or a value such as 12.5 makes
			// Integer.parseInt throw NumberFormatException.
			int point = Integer.parseInt(userInfoJson.optString("point"));
			double balance = userInfoJson.optDouble("balance");
			String phone = userInfoJson.optString("phone");
			String username = userInfoJson.optString("username");
			String grade = userInfoJson.optString("grade");
			String account = userInfoJson.optString("account");
			String credential = userInfoJson.optString("credential", "");
			// An empty or missing credential falls back to the one saved under
			// KEY_LASTLOGINED_USER_CREDENTIAL, or to empty if none is saved.
			if (TextUtils.isEmpty(credential)) {
				credential = AppPrefs.getString2("KEY_LASTLOGINED_USER_CREDENTIAL", "");
			}
			double cost = userInfoJson.optDouble("cost");
			String avatarUrl = userInfoJson.optString("avatarurl");
			double discount = userInfoJson.optDouble("discount");
			
			int itemCount = 0;
			int typeFourCount = 0;
			int typeThirteenCount = 0;
			
			// Each entry's v is added to itemCount, and also to typeFourCount or typeThirteenCount
			// when t is 4 or 13. For [{t:4,v:2},{t:13,v:3},{t:1,v:5}] the totals are 10, 2 and 3.
			// A missing or empty array leaves all three at 0.
			JSONArray itemsJson = loginedResponse.optJSONArray("items");
			if (itemsJson != null && itemsJson.length() > 0) {
				for (int i = 0; i < itemsJson.length(); i++) {
					JSONObject itemJson = itemsJson.optJSONObject(i);
					int t = itemJson.optInt("t");
					int v = itemJson.optInt("v");
					itemCount += v;
					if (t == 4) {
						typeFourCount += v;
					}
					if (t == 13) {
						typeThirteenCount += v;
					}
				}
			}
			
			int cartNum = loginedResponse.optInt("cartNum", 0);

			// balance, cost and discount need numeric values, because BigDecimal.valueOf throws
			// NumberFormatException on the NaN that optDouble returns for missing keys.
			UserAccount userAccount = new UserAccount(account, credential, username, avatarUrl, point, BigDecimal.valueOf(balance), BigDecimal.valueOf(cost), phone,
					grade, BigDecimal.valueOf(discount), itemCount, typeFourCount, typeThirteenCount, cartNum);
			return userAccount;
		} else {
			return null;
		}
	}
	
	public UserAccount(String account, String credential) {
		this.account = account;
		this.credential = credential;
	}

	public UserAccount(String account, String credential, String username, String avatarUrl, int point, BigDecimal balance, BigDecimal cost, String phone,
			String grade, BigDecimal discount, int itemCount, int typeFourCount, int typeThirteenCount, int cartNum) {
		this.account = account;
		this.credential = credential;
		this.username = username;
		this.avatarUrl = avatarUrl;
		this.point = point;
		this.balance = balance;
		this.cost = cost;
		this.phone = phone;
		this.grade = grade;
		this.discount = discount;
		this.itemCount = itemCount;
		this.typeFourCount = typeFourCount;
		this.typeThirteenCount = typeThirteenCount;
		
		this.cartNum = cartNum;
	}

	public String getAccount() {
		return account;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public String getCredential() {
		return credential;
	}

	public String getUsername() {
		return username;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	
	public int getPoint() {
		return point;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public String getGrade() {
		return grade;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public int getItemCount() {
		return itemCount;
	}

	public int getTypeFourCount() {
		return typeFourCount;
	}

	public int getTypeThirteenCount() {
		return typeThirteenCount;
	}

	public void setCartNum(int cartNum) {
		this.cartNum = cartNum;
	}

	public int getCartNum() {
		return cartNum;
	}
	
}
