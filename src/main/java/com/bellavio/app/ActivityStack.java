/*
 * Keeps one process-wide stack of open activities, with the most recently pushed one on top.
 * Callers reach it through getInstance, whose first call also creates the shared stack. Removing
 * an entry also finishes its activity unless it is already finishing. exitApp finishes every
 * activity, tells the Umeng analytics agent the process is ending, and then kills the process.
 */
package com.bellavio.app;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {

	private static ActivityStack instance;
	/**
	 * Raw static Stack created only by the private constructor, so every instance method relies on
	 * getInstance having been called first.
	 */
	private static Stack activityStack;

	private ActivityStack() {
		if (activityStack == null) {
			activityStack = new Stack();
		}
	}

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * Scans from the bottom to the top and returns the first activity whose exact runtime class
	 * equals cls, so subclasses don't match; returns null when nothing matches.
	 */
	public Activity findActivity(Class cls) {
		Activity activity = null;
		for (Iterator iterator = activityStack.iterator(); iterator.hasNext();) {
			activity = (Activity) iterator.next();
			if (activity.getClass().equals(cls))
				return activity;
		}

		activity = null;
		return activity;
	}

	public void pushActivity(Activity activity) {
		activityStack.add(activity);
	}

	public Activity getTopActivity() {
		// No activity on the stack yet or any more
		if (activityStack.isEmpty()) {
			return null;
		}
		Activity activity = (Activity) activityStack.lastElement();
		return activity;
	}

	/**
	 * A null activity is not finished but is still passed to remove.
	 */
	public void removeActivity(Activity activity) {
		if (activity != null && !activity.isFinishing())
			activity.finish();
		activityStack.remove(activity);
	}

	public void finishOthers(Class cls) {
		// Walks from the top down to index 1, so the entry at index 0 is never examined and stays;
		// going downward keeps the lower indices valid after each remove(i).
		for (int i = activityStack.size() - 1; i > 0; i--) {
			Activity activity = (Activity) activityStack.get(i);
			if (activity == null || !activity.getClass().equals(cls)) {
				activityStack.remove(i);
				if (activity != null && !activity.isFinishing())
					activity.finish();
			}
		}
	}

	public void finishAll() {
		// Walk backwards, removeActivity shrinks the stack
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity activity = (Activity) activityStack.get(i);
			if (activity != null) {
				removeActivity(activity);
			}
		}
		activityStack.clear();
	}

	public void exitApp() {
		// Any exception raised during the shutdown sequence is swallowed.
		try {
			finishAll();
			MobclickAgent.onKillProcess(BellavioApplication.getInstance()
					.getApplicationContext());
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		} catch (Exception e) {
		}
	}
}
