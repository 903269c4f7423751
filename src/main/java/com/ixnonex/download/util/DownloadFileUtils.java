/*
 * A single shared instance is made by init, and getInstance returns null until init has run.
 * getApkFiles gathers folder paths in an ordered set: the configured folder, then each mount
 * point, then internal storage. A path that shows up twice is scanned only once, and only the
 * direct files of each folder are checked, not subfolders.
 */
package com.ixnonex.download.util;

import android.content.Context;

import com.ixnonex.tvpay.common.download.DownloadConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the downloaded .apk files: those in the download folder (DESTINATION_SUB_PATH) under the
 * configured root, under every mount point and under the app's internal files dir.
 */
public class DownloadFileUtils {

    private static DownloadFileUtils instance;

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DownloadFileUtils();
        }
    }

    public static synchronized DownloadFileUtils getInstance() {
        return instance;
    }

    public List<File> getApkFiles(Context context) {
        String subPath = DownloadConfiguration.DESTINATION_SUB_PATH;
        // LinkedHashSet drops duplicate paths but keeps insertion order, so results follow the
        // folder order above.
        Set<String> folders = new LinkedHashSet<String>();
        folders.add(DownloadConfiguration.getInstance(context).getDefaultDestinationFolder());
        for (StorageUtils.MountPoint mountPoint : StorageUtils.getAllMountPoints(context)) {
            folders.add(new File(mountPoint.path, subPath).getAbsolutePath());
        }
        folders.add(new File(StorageUtils.getInternalFilesDir(context), subPath).getAbsolutePath());

        List<File> apks = new ArrayList<File>();
        for (String folder : folders) {
            // listFiles gives null for a folder that is missing or unreadable, and such a folder
            // is skipped.
            File[] files = new File(folder).listFiles();
            if (files != null) {
                for (File file : files) {
                    // Lowercasing the name makes ".APK" match as well.
                    if (file.isFile() && file.getName().toLowerCase().endsWith(".apk")) {
                        apks.add(file);
                    }
                }
            }
        }
        return apks;
    }
}
