/*
 * Holds process-wide download settings behind one lazily created instance. The root folder and the
 * limits are static, so every caller shares them, while the network flags belong to the instance.
 * The destination folder is created only by init or when a new root is set.
 */
package com.ixnonex.tvpay.common.download;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class DownloadConfiguration {
	public static String DESTINATION_SUB_PATH = "appdownload";
	private Context context;
	private static DownloadConfiguration instance;
	private boolean mobileNetworkAllowed = true;
	private boolean roamingAllowed = true;
	/**
	 * This is resolved once, when the class loads; the download folder is this root plus
	 * DESTINATION_SUB_PATH.
	 */
	private static String defaultRootFolder = Environment.getExternalStoragePublicDirectory(
	        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

	public enum LocalFailReason {
		INVALID_URL("下载地址错误"),
		ALREADY_DOWNLOAD("已经在下载中"),
		INVALID_PARAMTER("非法参数"),
		SDCARD_NOT_READ("无法读取内存卡"),
		SDCARD_NO_SPACE("内存卡空间不足");

		public final String msg;

		LocalFailReason(String msg) {
			this.msg = msg;
		}
	};

	static class DownloadLimits {
		public static int maxTaskCount = 2;
		public static int maxRetryCount = 1;
	}

	private DownloadConfiguration(Context context) {
		this.context = context;
	}

	/**
	 * A failed mkdirs is not reported and any exception is only logged, so callers cannot tell
	 * whether the folder exists afterwards.
	 */
	private void ensureDestinationFolder() {
		File downloadFolder;
		String downloadFolderName;

		try {
			downloadFolderName = getDefaultDestinationFolder();
			downloadFolder = new File(downloadFolderName);

			if (!downloadFolder.exists()) {
				downloadFolder.mkdirs();
			}
		} catch (Exception e) {

			Log.e("DownloadConfiguration", "internalInit error", e);
		}
	}

	/**
	 * The context is kept only from the first call; contexts passed on later calls are ignored.
	 */
	public static synchronized DownloadConfiguration getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadConfiguration(context);
		}

		return instance;
	}

	public String getDefaultDestinationFolder() {
		return new File(defaultRootFolder, DESTINATION_SUB_PATH).getAbsolutePath();
	}

	public String getDefaultDestinationRootFolder() {
		return defaultRootFolder;
	}

	public void init() {
		ensureDestinationFolder();
	}

	public boolean isMobileNetworkAllowed() {
		return mobileNetworkAllowed;
	}

	public boolean isRoamingAllowed() {
		return roamingAllowed;
	}

	/**
	 * Unlike init, an exception thrown while creating the folder here is not caught and reaches
	 * the caller.
	 */
	public void setDefaultDestinationRootFolder(String rootPath) {
		defaultRootFolder = rootPath;
		String dir = getDefaultDestinationFolder();
		File downloadFolder = new File(dir);

		if (!downloadFolder.exists()) {
			downloadFolder.mkdirs();
		}
	}

	/**
	 * Values below 1 are ignored, so setMaxRetryCount(0) keeps the current count.
	 */
	public void setMaxRetryCount(int maxRetryCount) {
		if (maxRetryCount >= 1) {
			DownloadLimits.maxRetryCount = maxRetryCount;
		}
	}

	public void setMaxTaskNumber(int maxNumber) {
		if (maxNumber >= 1) {
			DownloadLimits.maxTaskCount = maxNumber;
		}
	}

	public void setMobileNetworkAllowed(boolean mobileNetworkAllowed) {
		this.mobileNetworkAllowed = mobileNetworkAllowed;
	}

	public void setRoamingAllowed(boolean roamingAllowed) {
		this.roamingAllowed = roamingAllowed;
	}

}
