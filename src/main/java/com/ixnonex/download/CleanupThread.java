/*
 * Runs DownloadHelper.initDestinationFolder on a separate thread once started.
 */
package com.ixnonex.download;

final class CleanupThread extends Thread {
	public void run() {
		DownloadHelper.initDestinationFolder();
	}
}
