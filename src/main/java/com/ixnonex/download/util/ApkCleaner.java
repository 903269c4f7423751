/*
 * Background thread that scans the APK files listed by DownloadFileUtils and deletes each one
 * whose package name cannot be read or whose package is already installed. APKs of packages that
 * are not installed are kept.
 */
package com.ixnonex.download.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.List;

public class ApkCleaner extends Thread {

    private Context context;
    
    public ApkCleaner(Context context){
        this.context = context;
    }
    
    /**
     * Delegates to Thread.start, so a second call on the same instance throws
     * IllegalThreadStateException.
     */
    public void startCleaning(){
        start();
    }
    
    @Override
    public void run() {
        DownloadFileUtils.init(context);
        List<File> apks = DownloadFileUtils.getInstance().getApkFiles(context);
        Log.d("ApkCleaner", "apks " + apks);
        if (apks != null && apks.size() > 0){
            for (File file : apks) {
               String  packagename = ApkHelper.getApkPackageName(context, file.getAbsolutePath());
               if (TextUtils.isEmpty(packagename)){
                   ApkHelper.deleteApk(file);
               } else if(ApkHelper.isPackageInstalled(context, packagename)){
                   ApkHelper.deleteApk(file);
               }
            }
        }
    }

}
