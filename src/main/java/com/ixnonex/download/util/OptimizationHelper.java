/*
 * Frees memory by asking the system to kill background processes. cleanMemory samples available
 * memory and collects every package of each running process whose importance is above 200. It
 * passes them to killProcesses, which calls killBackgroundProcesses once per package, then samples
 * again and returns the difference in bytes. getAvailMemory returns ActivityManager's availMem and
 * parses /proc/meminfo only for logging. The result can be zero or negative if other processes
 * allocate memory between the two samples.
 */
package com.ixnonex.download.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 任务优化
 * 内存优化
 */

public class OptimizationHelper {

    public static long cleanMemory(Context paramContext) {
        int num_process = 0;
        ActivityManager localActivityManager = (ActivityManager) paramContext.getSystemService("activity");
        List localList1 = localActivityManager.getRunningAppProcesses();
        localActivityManager.getRunningServices(100);

        long beforeMem = getAvailMemory(paramContext);
        android.util.Log.d("OptimizationHelper", "Memory info at Point A : " + beforeMem);

        List targetProcesses = new ArrayList();
        if(localList1 != null){
            for (int i = 0; i < localList1.size(); i++) {
                ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) localList1.get(i);
                android.util.Log.d("OptimizationHelper", "[process]: " + localRunningAppProcessInfo.processName);
                android.util.Log.d("OptimizationHelper", "[importance]: " + localRunningAppProcessInfo.importance);
                // Importance above 200 excludes foreground (100) and visible (200) processes and
                // targets those ranked lower, such as service (300) and cached (400) processes.
                if (localRunningAppProcessInfo.importance > 200) {
                    String[] arrayOfString = localRunningAppProcessInfo.pkgList;
                    for (int j = 0; j < arrayOfString.length; j++) {
                        android.util.Log.e("OptimizationHelper", "[package]It will be killed, package name : " + arrayOfString[j]);
                        // A process that hosts several packages adds each of them, so num_process
                        // counts packages rather than processes, and a package seen in two
                        // processes is added twice.
                        targetProcesses.add(arrayOfString[j]);
                        num_process++;
                    }
                }
            }
        }

        if (targetProcesses.size() > 0) {
            killProcesses(paramContext, targetProcesses);
        }
        long afterMem = getAvailMemory(paramContext);
        android.util.Log.d("OptimizationHelper", "Memory info at Point B : " + afterMem);
        android.util.Log.d("OptimizationHelper", "Clear " + num_process + " process(es), release mem: " + (afterMem - beforeMem));
        return afterMem - beforeMem;
    }

    public static void killBackgroundApp(ActivityManager paramActivityManager, String paramString) {
        try {
            // Any exception, such as a SecurityException when the kill-background permission is
            // missing, is printed, and the caller's loop continues with the next package.
            paramActivityManager.killBackgroundProcesses(paramString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void killProcesses(Context paramContext, List paramList) {
        ActivityManager localActivityManager = (ActivityManager) paramContext.getSystemService("activity");
        Iterator catchIterator = paramList.iterator();
        while (catchIterator.hasNext()) {
            String str = (String) catchIterator.next();
            killBackgroundApp(localActivityManager, str);
        }
    }


    private static ActivityManager getActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static long getAvailMemory(Context context) {
        ActivityManager.MemoryInfo localMemoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = getActivityManager(context);
        activityManager.getMemoryInfo(localMemoryInfo);
        long availMem = localMemoryInfo.availMem;
        // 方法二
        long freeMem = 0;
        BufferedReader localBufferedReader = null;
        try {
            localBufferedReader = new BufferedReader(new FileReader("/proc/meminfo"));
            // The first line of /proc/meminfo is skipped and the value is taken from the second
            // field of the second line, in kB.
            localBufferedReader.readLine();
            String memTotalLine = localBufferedReader.readLine();
            String freeMemLine = memTotalLine.split("\\s+")[1];
            // Converts kB to bytes, e.g. "MemFree: 123456 kB" gives 123456 * 1024 = 126418944; any
            // read or parse failure leaves freeMem at 0.
            freeMem = Integer.valueOf(freeMemLine).intValue() * 1024L;
            localBufferedReader.close();
        } catch (Exception e) {

        }

        android.util.Log.d("OptimizationHelper", "availMem(API version):" + availMem + " " + android.text.format.Formatter.formatFileSize(context, availMem));
        android.util.Log.d("OptimizationHelper", "freeMemory(file version):" + freeMem + " " + android.text.format.Formatter.formatFileSize(context, freeMem));
        // Only the API value is returned; the /proc/meminfo figure is used just for the log line
        // above.
        return availMem;
    }

}
