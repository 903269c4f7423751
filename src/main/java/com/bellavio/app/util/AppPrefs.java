/*
 * Static wrapper around one private SharedPreferences file. init must run with a Context before
 * any other call, since getPrefs dereferences the stored context. Each put method opens an editor,
 * writes one key and hands the editor to applyEditor. applyEditor uses asynchronous apply on
 * Gingerbread or later and synchronous commit before that.
 */
package com.bellavio.app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.bellavio.app.BellavioApplication;

public class AppPrefs
{
	private static Context appContext = null;

	public static SharedPreferences getPrefs()
	{
		return AppPrefs.appContext
				.getSharedPreferences("budaigouapp.pref",
						Context.MODE_PRIVATE);
	}

	public static void init(Context ctx)
	{
		AppPrefs.appContext = ctx;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static void applyEditor(SharedPreferences.Editor editor)
	{
		if (BellavioApplication.isGingerbreadOrLater())
		{
			editor.apply();
		}
		else
		{
			editor.commit();
		}
	}

	public static void putString(String key, String value)
	{
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(key, value);
		AppPrefs.applyEditor(editor);
	}

	public static void putBoolean(String key, boolean value)
	{
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean(key, value);
		AppPrefs.applyEditor(editor);
	}

	/**
	 * Returns defValue when the key is absent.
	 */
	public static String getString2(String key, String defValue)
	{
		return getPrefs().getString(key, defValue);
	}

	public static boolean getBoolean2(String key, boolean defValue)
	{
		return getPrefs().getBoolean(key, defValue);
	}
}
