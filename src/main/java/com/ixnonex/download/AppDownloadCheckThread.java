package com.ixnonex.download;

import android.net.Uri;

import com.android.common.install.PackageUtils;
import com.ixnonex.tvpay.common.download.DownloadStatus;
import com.ixnonex.tvpay.common.download.ext.DownloadAppItem;

import java.util.List;

final class AppDownloadCheckThread extends Thread {
	final String appId;

	AppDownloadCheckThread(String appId) {
		this.appId = appId;
	}

	public void run() {
		List<DownloadAppItem> list = DownloadHelper.getDownloadManager()
				.queryDownloadForAppId(appId);
		if (list != null && !list.isEmpty()) {
			// Only the first record is used. An empty list is reported as a failure like a null
			// one.
			assert (list.size() == 1);
			DownloadAppItem item = list.get(0);

			if (DownloadHelper.isDownloadValid(item) && item.getStatus() == DownloadStatus.STATUS_SUCCESSFUL) {
				// The stored destination is parsed as a URI, and only its path is handed to the
				// installer.
				final Uri uri = Uri.parse(item.getDest());
				int status = PackageUtils.installViaAdb(uri.getPath());
	            if(status == 1) {
					DownloadHelper.reportInstallResult(appId, null, true, DownloadHelper.INSTALL_SUCCESS);
	            } else {
					DownloadHelper.reportInstallResult(appId, null, false,
							DownloadHelper.mapInstallError(status));
				}
			} else {
				// INSTALL_FAILED_FILE_NOT_EXIST is reported both when the record fails validation and
				// when the query returns null or nothing.
				DownloadHelper.reportInstallResult(appId, null, false, DownloadHelper.INSTALL_FAILED_FILE_NOT_EXIST);
			}
		} else {
			DownloadHelper.reportInstallResult(appId, null, false, DownloadHelper.INSTALL_FAILED_FILE_NOT_EXIST);
		}
	}
}
