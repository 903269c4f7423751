/*
 * Installs the file at the given path on a separate thread through PackageUtils.installViaAdb. A
 * status of 1 is reported as success, with a null app id; any other status goes through
 * mapInstallError.
 */
package com.ixnonex.download;

import com.android.common.install.PackageUtils;

final class InstallCheckThread extends Thread {
	final String target;

	InstallCheckThread(String target) {
		this.target = target;
	}

	public void run() {
		int status = PackageUtils.installViaAdb(target);
        if(status == 1) {
			DownloadHelper.reportInstallResult(null, target, true, DownloadHelper.INSTALL_SUCCESS);
        } else {
			DownloadHelper.reportInstallResult(null, target, false,
					DownloadHelper.mapInstallError(status));
		}

	}
}
