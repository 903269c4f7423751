/*
 * Runnable that starts the given intent from any Context, first adding FLAG_ACTIVITY_NEW_TASK to
 * that same intent object.
 */
package com.ixnonex.download;

import android.content.Context;
import android.content.Intent;

final class StartActivityTask implements Runnable {
	final Intent intent;
	final Context context;

	StartActivityTask(Intent intent, Context context) {
		this.intent = intent;
		this.context = context;
	}

	public void run() {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
