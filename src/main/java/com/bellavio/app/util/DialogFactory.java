/*
 * Thin static factory that passes the context and outside-touch cancel flag unchanged to
 * LoadingDialog.create and SimpleLoadingDialog.create. Only the full loading dialog also takes
 * display text.
 */
package com.bellavio.app.util;

import android.content.Context;

import com.bellavio.app.widget.LoadingDialog;
import com.bellavio.app.widget.SimpleLoadingDialog;

public class DialogFactory
{
	public static LoadingDialog createLoadingDialog(Context context, boolean touchOutsideCancelable, String text)
	{
		return LoadingDialog.create(context, touchOutsideCancelable, text);
	}

	public static SimpleLoadingDialog createSimpleLoadingDialog(Context context, boolean touchOutsideCancelable)
	{
		return SimpleLoadingDialog.create(context, touchOutsideCancelable);
	}
}
