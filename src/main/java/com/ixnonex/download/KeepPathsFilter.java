/*
 * File filter that rejects every file whose name occurs inside one of the kept path strings and
 * accepts all others, logging its inputs.
 */
package com.ixnonex.download;

import android.util.Log;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Iterator;

final class KeepPathsFilter implements FileFilter {
	final ArrayList pathsToKeep;

	KeepPathsFilter(ArrayList pathsToKeep) {
		this.pathsToKeep = pathsToKeep;
	}

	public boolean accept(File pathname) {

		Log.d("DownloadHelper", "accept pathsToKeep " + pathsToKeep);
		Log.d("DownloadHelper", "accept pathname " + pathname);
		boolean flag = true;
		Iterator iterator = pathsToKeep.iterator();
		while (iterator.hasNext()) {
			String path = (String) iterator.next();
			// This is a substring test, not equality: a kept path /d/x/app.apk rejects a file
			// named app.apk. An empty kept list accepts every file.
			if (path.contains(pathname.getName())) {
				flag = false;
				return flag;
			}
		}

		Log.d("DownloadHelper", "accept flag " + flag);
		return flag;
	}
}
