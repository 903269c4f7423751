/*
 * Clears stale download data for one path on a separate thread. Two empty lists go to
 * collectValidDownloads and then the same lists go to removeStaleFiles, so anything the first call
 * adds reaches the second. Any exception is logged and swallowed.
 */
package com.ixnonex.download;

import android.util.Log;

import java.util.ArrayList;

final class InvalidDataRemoverThread extends Thread {
	final String path;

	InvalidDataRemoverThread(String path) {
		this.path = path;
	}

	public void run() {
		try {
			ArrayList<String> retainedFiles = new ArrayList<String>();
			ArrayList<Long> idsToRemove = new ArrayList<Long>();
			DownloadHelper.collectValidDownloads(path, retainedFiles,
					idsToRemove);
			DownloadHelper.removeStaleFiles(retainedFiles, idsToRemove);
		} catch (Exception ex) {
			Log.e("DownloadHelper", "Remove invalid data error", ex);
		}
	}

}
