/*
 * Static PackageManager helpers that read an APK file's package name, delete an APK file and check
 * whether a package is installed.
 */
package com.ixnonex.download.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;

public class ApkHelper{
    /**
     * <p>
     * 获取未安装的apk的包名称
     * </p>
     * @param context
     * @param path apk的文件路径
     * @return 包名称如果获取失败返回null
     */
    public static String getApkPackageName(Context context, String path){
        Context con = context;
        PackageManager pm = con.getPackageManager();
        String packageName = null;
        try {
            // getPackageArchiveInfo returns null for a file it cannot parse. The resulting
            // NullPointerException is caught, so null is returned.
            PackageInfo info = pm.getPackageArchiveInfo(path, 0);
            ApplicationInfo appInfo = info.applicationInfo;
            packageName = appInfo.packageName;
        } catch (Exception e) {
        }
        return packageName;
    }
    /**
     * <p>
     * 删除一个apk文件
     * </p>
     * @param file apk文件
     * @return 删除成功返回true，否则false
     */
    public static boolean deleteApk(File file) {
        Log.d("ApkHelper", "deleteApk:" + file);
        // Returns false instead of throwing when the file is missing or cannot be deleted.
        return file.delete();
    }
    /**
     * <p>
     * 检测一个app包名是否安装
     * </p>
     * @param context
     * @param packName 包名
     * @return 已安装返回true 未安装返回false
     */
    public static boolean isPackageInstalled(Context context,
            String packName) {
        boolean installed = false;
        Context con = context;
        PackageManager pm = con.getPackageManager();
        try {
            
            // An unknown package makes getPackageInfo throw NameNotFoundException, and the catch
            // turns that into false.
            PackageInfo info = pm.getPackageInfo(packName,
                    PackageManager.GET_META_DATA);
            if (info != null) {
                installed = true;
            }
        } catch (Exception e) {

            installed = false;
        }

        return installed;
    }
}
