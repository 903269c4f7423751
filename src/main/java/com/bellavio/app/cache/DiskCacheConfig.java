/*
 * Static disk cache settings; init stores the directory and version and creates the directory if
 * it does not exist.
 */
package com.bellavio.app.cache;

import java.io.File;

public class DiskCacheConfig {
    private static int cacheMode = 1;
    private static File cacheDir = null;
    private static int maxCacheSize = 10 * 1024 * 1024;
    private static int cacheVersion = 0;

    public static void init(File dir, int version) {
        cacheDir = dir;
        cacheVersion = version;
        if (!dir.exists())
            dir.mkdirs();
    }


}
