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
			ArrayList<String> staleDataPaths = new ArrayList<String>();
			ArrayList<String> keepDataPaths = new ArrayList<String>();
			// Both lists are filled here before removeStaleFiles reads them. Any exception is
			// logged and swallowed, so the thread ends quietly.
			DownloadHelper.collectValidDownloads(path, staleDataPaths,
					keepDataPaths);
			DownloadHelper.removeStaleFiles(staleDataPaths, keepDataPaths);
		} catch (Exception ex) {
			Log.e("DownloadHelper", "Remove invalid data error", ex);
		}
	}

}
