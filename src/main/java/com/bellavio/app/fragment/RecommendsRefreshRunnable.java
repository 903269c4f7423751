/*
 * Logs and then calls RecommendsFragment.refreshIfStale on whichever thread runs it. Whoever
 * schedules it decides that thread and the timing.
 */
package com.bellavio.app.fragment;

import com.bellavio.app.util.AppLog;

class RecommendsRefreshRunnable implements Runnable {
	final RecommendsFragment fragment;

	RecommendsRefreshRunnable(RecommendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		AppLog.log("RecommendsFragment Handler run");
		fragment.refreshIfStale();
	}
}
