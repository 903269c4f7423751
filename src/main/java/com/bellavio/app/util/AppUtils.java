/*
 * Static helpers that reach the application context through BellavioApplication. They cover
 * package and manifest data, version info, keyboard and clipboard, phone calls, cache folders,
 * Facebook logout and two web URL builders. The version helpers share getPackageInfo2, which
 * yields null when the lookup fails; they turn that into null or 0. Each cache-path helper uses
 * external cache storage when it is mounted, else internal cache, and appends a fixed subfolder
 * name.
 */
package com.bellavio.app.util;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bellavio.app.BellavioApplication;
import com.facebook.login.LoginManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * APP相关辅助函数
 */
public class AppUtils
{
	/**
	 * Looks up this app's own package with no flags; on NameNotFoundException the trace is printed
	 * and null is returned.
	 */
	public static PackageInfo getPackageInfo2()
	{
		PackageInfo pinfo = null;
		try
		{
			String pkgName = getPackageName2();
			// 获取包信息
			pinfo = BellavioApplication.getAppContext().getPackageManager().getPackageInfo(pkgName, 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return pinfo;
	}

	/**
	 * Any exception, including a null metaData Bundle, leaves the result as the empty string; a
	 * missing key also gives "".
	 */
	public static String getMetaData(String key)
	{
		String result = "";
		String pkgName = BellavioApplication.getAppContext().getPackageName();
		try
		{
			ApplicationInfo info = BellavioApplication.getAppContext().getPackageManager()
					.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
			result = info.metaData.getString(key, "");
		}
		catch (Exception ex)
		{
		}
		return result;
	}

	public static String buildServiceUrl(String keyword, String from, String version,
			String account)
	{
		// The whole chain is URL-encoded in UTF-8, so its & and = stay inside the referer value.
		// For example "x&from=app" becomes "x%26from%3Dapp". keyword is also encoded the same way
		// in its own parameter.
		String referer = keyword + "&from=" + from + "&version=" + version + "&account=" + account;
		// String.valueOf turns a null keyword into "null", so encode never receives null.
		String encodedKeyword = String.valueOf(keyword);
		try
		{
			referer = URLEncoder.encode(referer, "UTF-8");
			encodedKeyword = URLEncoder.encode(encodedKeyword, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
		}
		String service = String.format("http://www1.53kf.com/webCompany.php?arg=COMPANY_ID&style=1&language=cn&lytype=0&charset=GBK&kflist=off&kf=KF_ID&zdkf_type=2&tfrom=1&tpl=crystal_blue&keyword=%s&referer=%s", encodedKeyword, referer);
		return service;
	}

	public static void callPhone(Context context, String number)
	{
		// Starts a direct call; a SecurityException, such as when the call permission is not
		// granted, is swallowed and nothing happens.
		Intent smsintent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		try
		{
			context.startActivity(smsintent);
		}
		catch (SecurityException ex)
		{
		}
	}

	public static void hideKeyboard(View view)
	{
		// A null view is ignored; otherwise the keyboard is closed for the view's window token.
		if (view != null)
		{
			InputMethodManager imm = (InputMethodManager) BellavioApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static String getPackageName2()
	{
		return BellavioApplication.getAppContext().getPackageName();
	}

	public static void showKeyboard(View view)
	{
		InputMethodManager imm = (InputMethodManager) BellavioApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT marks the request as implicit rather than forced, so the system may
		// decline it.
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	@SuppressWarnings("deprecation")
	public static void copyToClipboard(String value)
	{
		// Null or empty values are not copied. From Honeycomb on, a plain-text clip labelled
		// "label" is set; older devices use the text ClipboardManager.
		if (!TextUtils.isEmpty(value))
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				android.content.ClipboardManager cm = (android.content.ClipboardManager) BellavioApplication.getAppContext().getSystemService(
						Context.CLIPBOARD_SERVICE);
				ClipData clipData = ClipData.newPlainText("label", value);
				cm.setPrimaryClip(clipData);
			}
			else
			{
				android.text.ClipboardManager cm = (android.text.ClipboardManager) BellavioApplication.getAppContext().getSystemService(
						Context.CLIPBOARD_SERVICE);
				cm.setText(value);
			}
		}
	}

	public static String getVersionName()
	{
		PackageInfo pinfo = getPackageInfo2();
		if (pinfo != null)
		{
			return pinfo.versionName;
		}
		else
		{
			return null;
		}
	}

	public static String buildDetailUrl(String guid)
	{
		// guid is appended as-is, without URL encoding.
		return "http://h5.m.taobao.com/awp/core/detail.htm?id=" +  guid;
	}

	public static int getVersionCode()
	{
		PackageInfo pinfo = getPackageInfo2();
		if (pinfo != null)
		{
			return pinfo.versionCode;
		}
		else
		{
			return 0;
		}
	}

	public static String getCachePath()
	{
		String cachePath = null;
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED))
		{
			// The File is concatenated through its toString path, while the internal branch uses
			// getAbsolutePath.
			cachePath = BellavioApplication.getAppContext().getExternalCacheDir()
					+ File.separator + "cache";
		}
		else
		{
			cachePath = BellavioApplication.getAppContext().getCacheDir()
					.getAbsolutePath() + File.separator + "cache";
		}
		return cachePath;
	}

	/**
	 * Same rule as getCachePath but with a different subfolder, so the two caches never share a
	 * directory.
	 */
	public static String getNetworkImageCachePath()
	{
		String cachePath = null;
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED))
		{
			cachePath = BellavioApplication.getAppContext().getExternalCacheDir()
					+ File.separator + "networkimagecache";
		}
		else
		{
			cachePath = BellavioApplication.getAppContext().getCacheDir()
					.getAbsolutePath() + File.separator + "networkimagecache";
		}
		return cachePath;
	}

	public static void logoutFacebook()
	{
		// Clears the Facebook SDK login state through its LoginManager singleton.
		LoginManager.getInstance().logOut();
	}
}
