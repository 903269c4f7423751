package com.bellavio.app.util;

import android.util.Log;

public class AppLog
{
	/**
	 * Public and mutable; false silences every log call made with the "bellavio" debug tag.
	 */
	public static boolean enabled = true;
	
	public static final void log(String message)
	{
		if (enabled)
		{
			Log.d("bellavio", message);
		}
	}
}
