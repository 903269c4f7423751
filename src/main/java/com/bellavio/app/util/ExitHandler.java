/*
 * Implements press-back-twice-to-exit, with a main-looper Handler and ExitResetRunnable sharing
 * the pressedOnce flag and toast. The first back press shows a hint toast and schedules a reset
 * 2000 ms later. A second press before then cancels the reset and toast, then exits through
 * ActivityStack. Other keys return false so the caller can handle them.
 */
package com.bellavio.app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.bellavio.app.ActivityStack;
import com.bellavio.app.R;

/**
 * 实现“双击退出”的处理逻辑
 */
public class ExitHandler
{
	private Handler handler;
	private Activity activity;
	/**
	 * Package-private so ExitResetRunnable can clear them.
	 */
	boolean pressedOnce = false;
	Toast toast;
	private Runnable resetRunnable = new ExitResetRunnable(this);

	public ExitHandler(Activity activity)
	{
		this.activity = activity;
		this.handler = new Handler(Looper.getMainLooper());
	}

	public boolean handleBackKey(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			handled = true;
			if (this.pressedOnce)
			{
				this.handler.removeCallbacks(this.resetRunnable);
				if (this.toast != null)
				{
					this.toast.cancel();
					this.toast = null;
				}
				ActivityStack.getInstance().exitApp();
			}
			else
			{
				this.pressedOnce = true;
				if (this.toast == null)
				{
					this.toast = Toast.makeText(this.activity, R.string.double_click_toexitapp, 2000);
				}
				this.toast.show();
				this.handler.postDelayed(resetRunnable, 2000L);
			}
		}
		return handled;
	}
}
