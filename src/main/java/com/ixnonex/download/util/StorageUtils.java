/*
 * Chooses a directory with enough free space for storing files, and lists the device's mount
 * points. Candidate mount paths come from /system/etc/vold.fstab, /proc/mounts and
 * StorageManager's getVolumePaths. They are merged without duplicates and turned into MountPoint
 * records holding existence, writability and usable space. Path selection tries external storage
 * first, then the first writable mount point with enough space, then the app's internal files
 * directory. It returns null when none has more than minSize bytes free.
 */
package com.ixnonex.download.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

public class StorageUtils {

    /**
     * Returns -1 if any query throws. Before SDK 9, block size and available block count are
     * widened to long before they are multiplied, because 4096 × 1,000,000 = 4,096,000,000 would
     * overflow an int.
     */
    @SuppressLint("NewApi")
    public static long getUsableSpace(File path) {
        long space = -1;
        try {
            if (Build.VERSION.SDK_INT >= 9){
                space = path.getUsableSpace();
            } else {
                StatFs stats = new StatFs(path.getPath());
                space = (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
            }
        }catch(Exception e){
        }
        return space;
    }

    /**
     * Snapshot of one mount path, taken when the record is created. For a path that does not
     * exist, usableSpace stays 0 and canWrite stays false. usableSpace is -1 if the space query
     * failed.
     */
    public static class MountPoint {
        public String path;
        public boolean exist;
        public boolean canWrite;
        public long usableSpace;
        @Override
        public String toString() {
            return "MountPoint [path=" + path + ", exist=" + exist
                    + ", canWrite=" + canWrite + ", usableSpace="
                    + usableSpace + "]";
        }
    }

    private static MountPoint createMountPoint(String path) {
        MountPoint mp = new MountPoint();
        mp.path = path;
        File file = new File(path);
        if (file.exists()) {
            long usable = getUsableSpace(file);
            mp.exist = true;
            mp.usableSpace = usable;
            mp.canWrite = file.canWrite();
        } else {
            mp.exist = false;
        }
        return mp;
    }

    public static File getInternalFilesDir(Context context) {
        return context.getFilesDir();
    }

    /**
     * Free space must strictly exceed minSize. With minSize 0, a location needs at least one
     * usable byte, and a failed query (-1) never qualifies.
     */
    public static String getAvailableStoragePath(Context context, long minSize) {
        String ret = null;
        String sdCardState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sdCardState)) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            sdCardDir.getAbsoluteFile();
            long space = getUsableSpace(sdCardDir);
            sdCardDir.canWrite();
            if (minSize < space) {
                ret = sdCardDir.getAbsolutePath();
            }
        }
        // Mount points are checked in HashSet iteration order, so when several qualify, which one
        // wins is not defined.
        if (ret == null) {
            List<MountPoint> mountPoints = getAllMountPoints(context);
            for (MountPoint mountPoint : mountPoints) {
                if (mountPoint.exist && mountPoint.canWrite) {
                    if (minSize < mountPoint.usableSpace) {
                        ret = mountPoint.path;
                        break;
                    }
                }
            }
            // The internal files directory is the last resort; null means no candidate had enough
            // space.
            if (ret == null) {
                File dataDir = StorageUtils.getInternalFilesDir(context);
                long dataDirSpace = getUsableSpace(dataDir);
                if (dataDirSpace > minSize)
                    ret = dataDir.getAbsolutePath();
            }
        }
        return ret;
    }
    /**
     * <p>
     * 返回扩展存储的路径，注意小于minSize的也会被遗弃
     * </p>
     * @param context
     * @param minSize 小于此最小空间则抛弃
     * @param exclue 如果exclue以某个目录的路径开头，则遗弃该目录
     * @return 返回可用存储的路径，如果无合适路径返回null
     */
    public static String getAvailableStoragePathExcluding(Context context,
            long minSize, String exclue) {
        String ret = null;
        String sdCardState = Environment.getExternalStorageState();

        String excluePath = exclue;
        if (Environment.MEDIA_MOUNTED.equals(sdCardState)) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            sdCardDir.getAbsoluteFile();
            
            long space = getUsableSpace(sdCardDir);
            sdCardDir.canWrite();
            String sdCardPath = sdCardDir.getAbsolutePath();
            // A location is skipped when the excluded path starts with its path, so exclue
            // /mnt/sdcard/dl skips /mnt/sdcard. A qualifying external directory is returned at
            // once.
            if (minSize < space && !excluePath.startsWith(sdCardPath)) {
                return sdCardPath;
            }
        }
        
        List<MountPoint> mountPoints = getAllMountPoints(context);
        for (MountPoint mountPoint : mountPoints) {
            String mountPath = mountPoint.path;
            if (mountPoint.exist && mountPoint.canWrite) {
                if (minSize < mountPoint.usableSpace) {
                    if (!excluePath.startsWith(mountPath)) {
                        ret = mountPoint.path;
                        break;
                    }
                }
            }
        }
        // The internal files directory is not compared with the excluded path.
        if (ret == null) {
            File dataDir = StorageUtils.getInternalFilesDir(context);
            long dataDirSpace = getUsableSpace(dataDir);
            if (dataDirSpace > minSize)
                ret = dataDir.getAbsolutePath();
        }

        return ret;
    }

    /**
     * Collects the second whitespace-separated field of each /proc/mounts line that starts with
     * /dev/block/vold/, so "/dev/block/vold/x /mnt/sdcard vfat rw" yields /mnt/sdcard. On an
     * exception, the paths found so far are returned.
     */
    private static List<String> getMountPointsFromProc() {
        List<String> ret = new ArrayList<String>(10);
        try {
            File mountsFile = new File("/proc/mounts");
            if (mountsFile.exists()) {
                Scanner sc = new Scanner(mountsFile);
                try {
                while (sc.hasNext()) {
                    String line = sc.nextLine();
                    if (line.startsWith("/dev/block/vold/")) {
                        String[] fields = line.split("\\s+");
                        ret.add(fields[1]);
                    }
                }
                } finally {
                    sc.close();
                }
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return ret;
    }

    /**
     * get default storage path with minSize = 0
     * 
     * @param context
     * @return availableStoragePath
     */
    public static String getDefaultStoragePath(Context context) {
        return getAvailableStoragePath(context, 0);
    }

    /**
     * Reads the mount points of the dev_mount lines in /system/etc/vold.fstab.
     * 
     * @return
     */
    private static List<String> getMountPointsFromVoldFstab() {
        List<String> ret = new ArrayList<String>(10);
        try {
            File fstabFile = new File("/system/etc/vold.fstab");
            if (fstabFile.exists()) {
                Scanner sc = new Scanner(fstabFile);
                try {
                while (sc.hasNext()) {
                    String line = sc.nextLine();
                    if (line.startsWith("dev_mount")) {
                        String[] fields = line.split("\\s+");
                        // The third field is the mount path, and everything from its first colon
                        // on is dropped, so /mnt/sdcard:auto yields /mnt/sdcard. A missing file
                        // gives an empty list.
                        String mountPoint = fields[2];
                        if (mountPoint.contains(":")) {
                            mountPoint = mountPoint.substring(0, mountPoint
                                    .indexOf(":"));
                        }
                        ret.add(mountPoint);
                    }
                }
                } finally {
                    sc.close();
                }
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * Uses the same candidates as getAllMountPoints, keeping only paths that exist and are
     * writable.
     */
    public static List<MountPoint> getWritableMountPoints(Context context){
        List<MountPoint> source = getAllMountPoints(context);
        List<MountPoint> result = new ArrayList<StorageUtils.MountPoint>();
        for (MountPoint mountPoint : source) {
            if (mountPoint.exist && mountPoint.canWrite) {
                result.add(mountPoint);
            }
        }
        return result;
    }
    
    /**
     * Duplicates are removed by exact string, so /mnt/sdcard and /mnt/sdcard/ both survive. Paths
     * that do not exist are kept with exist false. Every call re-reads all three sources and
     * re-queries each path.
     */
    public static  List<MountPoint> getAllMountPoints(Context context) {
        List<String> paths = getMountPointsFromVoldFstab();
        List<String> paths2 = getMountPointsFromProc();
        List<String> paths3 = getVolumePaths(context);

        Set<String> pathsSet = new HashSet<String>();
        pathsSet.addAll(paths);
        pathsSet.addAll(paths2);
        pathsSet.addAll(paths3);

        List<MountPoint> mps = new ArrayList<MountPoint>();
        for (String path : pathsSet) {
            MountPoint mp = createMountPoint(path);
            mps.add(mp);
        }
        return mps;
    }

    /**
     * getVolumePaths is looked up by name through reflection. If it is absent, throws, or returns
     * null or an empty array, the result is an empty list.
     */
    private static List<String> getVolumePaths(Context context) {
        ArrayList<String> paths = new ArrayList<String>();
        try {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Method method = sm.getClass().getMethod("getVolumePaths");
            String[] ary = (String[]) method.invoke(sm);
            if (ary != null && ary.length > 0) {
                for (String string : ary) {
                    paths.add(string);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paths;
    }


}
