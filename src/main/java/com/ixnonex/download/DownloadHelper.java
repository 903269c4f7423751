/*
 * Static entry point that lets a Lua or Java host start, track, pause, resume and remove app
 * downloads through DownloadManagerHelper, install or uninstall the resulting APKs, launch apps,
 * load images and prune stale download files. init must run first: it stores the Context that most
 * methods reach through getContext, which throws until then, and it starts the cleanup threads and
 * the download manager. Results go back as JSON built by JsonBuilder, from a per-app
 * ProgressListener, from the install paths and from ImageLoadListener. Each report goes both to
 * the Lua function registered under "reportStatus" and to the Java callback with a KEY_TAG_*_INT
 * key. Shared static state (context, both callback interfaces, the listener cache, ignored ids and
 * function ids) is read and written mostly inside static synchronized methods, and exit tears it
 * down.
 */
package com.ixnonex.download;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.android.common.install.PackageUtils;
import com.android.common.install.ShellExecutor;
import com.android.volley.toolbox.g;
import com.android.volley.VolleyError;
import com.ixnonex.download.util.ApkCleaner;
import com.ixnonex.download.util.DeviceInfoUtil;
import com.ixnonex.download.util.OptimizationHelper;
import com.ixnonex.download.util.StorageUtils;
import com.ixnonex.luaj.LuaJInterface;
import com.ixnonex.tvpay.common.download.DownloadConfiguration;
import com.ixnonex.tvpay.common.download.DownloadManagerHelper;
import com.ixnonex.tvpay.common.download.DownloadStatus;
import com.ixnonex.tvpay.common.download.ext.DownloadAppItem;
import com.ixnonex.tvpay.common.download.ext.SampleDownloadItemListener;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collections here are raw Map, Set and List, which is why unchecked warnings are suppressed;
 * every member is static, so one set of state exists per process and class loader.
 */
@SuppressWarnings("unchecked")
public class DownloadHelper {

    /**
     * Age limit for downloaded files in milliseconds: 1000 * 3600 * 24 * 15 = 1,296,000,000, which
     * is fifteen days. isFileRecent adds it to a file's modification time. It is public and not
     * final, so other code can change the limit at run time.
     */
    public static long INVALID_INTERVAL = 1000L * 3600 * 24 * 15;
    private static Context appContext;
    /**
     * App ids whose pending or running progress ProgressListener does not report; failed, paused
     * and successful states are still reported. Filled by ignoreDownloadProgress and emptied only
     * by exit.
     */
    private static Set ignoredProgressIds = new HashSet();
    /**
     * Cache from app id to its ProgressListener, so that repeated requests for one app reuse a
     * single listener instead of stacking new ones on the download manager.
     */
    public static Map downloadListeners = new HashMap();

    /**
     * Maps a Lua-side function name to the numeric id that LuaJInterface calls; the only name
     * registered and looked up here is "reportStatus".
     */
    private static Map functionIds = new HashMap();
    /**
     * Returned by the query methods when there is nothing valid to report, instead of null.
     */
    public static String NULL = "";
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * First segment of the download sub-folder that initDestinationFolder builds, followed by the
     * package name and a hash.
     */
    public static final String DOWNLOAD_SUB_PATH = "appdownload";

    /**
     * Keys of the "file" report built by toFileJson: the image URL and whether loading it
     * succeeded.
     */
    public static final String KEY_FILE_URL = "url";
    public static final String KEY_FILE_STATUS = "flag";

    public static final String KEY_TAG_APP = "app";
    public static final String KEY_TAG_FILE = "file";

    /**
     * keyId values handed to JavaCallbackInterface.onCallback: 100 for download reports, 102 for
     * install reports and 104 for file (image) reports.
     */
    public static final int KEY_TAG_DOWNLOAD_INT = 100;
    public static final int KEY_TAG_DOWNLOAD_LIST_INT = 101;
    public static final int KEY_TAG_INSTALL_INT = 102;
    public static final int KEY_TAG_APP_INT = 103;
    public static final int KEY_TAG_FILE_INT = 104;
    /**
     * Values of the "tag" key that tell the receiver which kind of content a JSON report carries.
     */
    public static final String KEY_TAG_DOWNLOAD = "download";
    public static final String KEY_TAG_DOWNLOAD_LIST = "download_list";
    public static final String KEY_TAG_INSTALL = "install";
    public static final String KEY_VERSION = "version";
    public static final String KEY_VERSION_INT = "version_int";
    public static final String KEY_TOTAL_BYTES = "total_bytes";
    public static final String KEY_CURRENT_BYTES = "current_bytes";
    public static final String KEY_DOWNLOAD_STATUS = "download_status";
    public static final String KEY_DOWNLOAD_STATUS_INT = "status_int";
    /**
     * The download failure reason and the install failure code below share the JSON key
     * "fail_reason"; the envelope tag tells them apart.
     */
    public static final String KEY_FIAL_REASON = "fail_reason";
    public static final String KEY_FIAL_REASON_INT = "reason_int";
    public static final String KEY_APP_ID = "app_id";
    public static final String KEY_PACKAGE_NAME = "package_name";
    public static final String KEY_DEST_PATH = "dest_path";
    public static final String KEY_INSTALL_RESULT = "install_result";
    public static final String KEY_INSTALL_FAIL_REASON = "fail_reason";
    /**
     * Every report is an envelope {"tag": ..., "content": ...}, with the payload under "content".
     */
    public static final String KEY_1_TAG = "tag";
    public static final String KEY_1_CONTENT = "content";
    /**
     * Install outcome codes sent in install reports: 1 for success, negative values for the
     * failure kinds that mapInstallError and the install paths produce.
     */
    public static final int INSTALL_SUCCESS = 0x01;
    public static final int INSTALL_FAILED_ALREADY_EXISTS = -1;
    public static final int INSTALL_FAILED_INSUFFICIENT_STORAGE = -2;
    public static final int INSTALL_FAILED_OLDER_SDK = -3;
    public static final int INSTALL_FAILED_MISSING_FEATURE = -4;
    public static final int INSTALL_FAILED_PERMISSION = -5;
    public static final int INSTALL_FAILED_FILE_NOT_EXIST = -6;
    public static final int INSTALL_FAILED_OTHER = -7;
    /**
     * Both receivers may be null at once; each report then only logs an error and is dropped.
     */
    private static LuaJInterface luaJInterface;
    private static JavaCallbackInterface javaCallbackInterface;


    /**
     * Builds a DownloadAppItem for the request, gives it a save name derived from the URL and the
     * version, and hands it to the download manager with the cached listener for destAppId.
     * Returns the manager's request id; callers treat a negative value as failure.
     */
    private static long startDownload(String originUrl, String destAppId, String version, int versionInt,
                                      long size, String downloadExtra,
                                      String isForced, String pluginPackageName) {
        DownloadAppItem appItem = new DownloadAppItem(originUrl, destAppId, downloadExtra, null,
                version, versionInt, size, isForced);
        // The save name is derived from the URL, not from the app id; the first parameter of
        // buildSaveName receives originUrl.
        String saveName = buildSaveName(originUrl, version, versionInt, pluginPackageName);
        appItem.setSaveName(saveName);
        appItem.setPackageName(pluginPackageName);
        // Attaching the listener here means progress for this app id starts flowing into
        // reportDownloadStatus as soon as the manager reports it.
        long requestId = getDownloadManager().downloadApp(appItem, false, getItemListener(destAppId));
        return requestId;
    }

    /**
     * Resolves the launcher activity of pkgName and returns an intent that starts it, or null when
     * the package does not resolve to exactly one launcher activity.
     */
    private static Intent buildLaunchIntent(String pkgName, PackageManager pm) {
        Intent returnIntent = null;
        Intent intentToResolve = new Intent(Intent.ACTION_MAIN, null);
        intentToResolve.addCategory(Intent.CATEGORY_LAUNCHER);
        intentToResolve.setPackage(pkgName);
        List<ResolveInfo> ris = pm.queryIntentActivities(intentToResolve, 0);

        // Both zero matches and several launcher activities give null, so an app with two launcher
        // entries cannot be started this way.
        if (ris == null || ris.size() != 1) {
            returnIntent = null;
        } else {
            ResolveInfo ri = ris.get(0);
            ComponentName cn = new ComponentName(pkgName, ri.activityInfo.name);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(cn);
            // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from an application
            // Context rather than an Activity; the reset flags bring an existing task back to its
            // launcher state.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            returnIntent = intent;
        }
        return returnIntent;
    }

    /**
     * Returns the installed package's info with signatures, metadata and permissions, or null when
     * no package of that name is installed.
     */
    private static PackageInfo getInstalledPackageInfo(PackageManager pm, String packageName) {
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES | PackageManager.GET_META_DATA
                            | PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            pi = null;
        }
        return pi;
    }

    private static String buildSaveName(String destAppId, String appVersion,
                                        int appVersionInt, String pluginPackageName) {
        // lastIndexOf returns -1 when there is no slash, so +1 makes substring start at 0 and the
        // whole string is kept.
        String tempSaveName = destAppId.substring(destAppId.lastIndexOf('/') + 1);
        String saveName;
        String nameSuffix = "";
        // Splits at the last dot only: "pack.tar.gz" gives base "pack.tar" and suffix "gz".
        if (tempSaveName.contains(".")) {
            int suffixStart = tempSaveName.lastIndexOf(".");
            saveName = tempSaveName.substring(0, suffixStart);
            nameSuffix = tempSaveName.substring(suffixStart + 1);
        } else {
            saveName = tempSaveName;
        }
        String dompletedSaveName;
        // A plugin package name replaces the base taken from the URL entirely, and the suffix is
        // always appended after a dot in this branch.
        if (!TextUtils.isEmpty(pluginPackageName)) {
            dompletedSaveName = pluginPackageName + "_" + appVersion + "_" + appVersionInt + "." + nameSuffix;
        } else {
            // A base made only of identifier-like segments is kept with the readable version text;
            // any other base gets hashed version parts instead.
            if (isValidClassName(saveName)) {
                dompletedSaveName = saveName + "_" + appVersion + "_" + appVersionInt;
            } else {
                // Example: base "game-v2" fails isValidClassName because of the hyphen, so version
                // "1.2" and versionInt 12 become abs("1.2".hashCode()) = 48565 and
                // abs("12".hashCode()) = 1569, giving "game-v2_48565_1569" before the suffix.
                dompletedSaveName = saveName + "_" + Math.abs(appVersion.hashCode()) + "_" + Math.abs(String.valueOf(appVersionInt).hashCode());
            }
            if (!"".equals(nameSuffix)) {
                dompletedSaveName = dompletedSaveName + "." + nameSuffix;
            }
        }
        return dompletedSaveName;
    }

    /**
     * Synchronized on the class, like the registration methods, so a callback never runs while
     * another thread swaps or clears the interface.
     */
    private static synchronized void callJavaCallback(int keyId, String jsonStr) {
        JavaCallbackInterface javaCallback = getJavaCallback();
        if (javaCallback != null) {
            javaCallback.onCallback(keyId, jsonStr);
        } else {
            Log.e("DownloadHelper", "JavaCallbackInterface is null, cannot call lua method, you should 'registerJavaInterface' first!");
        }
    }

    private static synchronized void registerFunctionId(String functionName, int keyId) {
        functionIds.put(functionName, keyId);
    }

    /**
     * Needs registerDownloadReportMethod to have stored an id for functionName and a LuaJInterface
     * to be registered; if either is missing the report is logged and dropped, with no exception.
     */
    private static synchronized void callLuaFunction(String functionName, String jsonStr) {
        Integer functionId = (Integer) functionIds.get(functionName);
        if (functionId == null) {
            Log.e("DownloadHelper", String.format("Cannot find funcation id for %s", functionName));
        } else {
            LuaJInterface luaJInterface = getLuaJInterface();
            if (luaJInterface != null) {
                luaJInterface.callLuaFunctionWithString(functionId, jsonStr);
            } else {
                Log.e("DownloadHelper", "LuaJInterface is null, cannot call lua method, you should 'registerLuaJInterface' first!");
            }
        }
    }

    /**
     * Accepts dotted sequences of identifiers made of letters, digits, '_' and '$', where no
     * segment starts with a digit. Because the pattern is anchored at both ends, find() acts as a
     * full match: "game" and "a.b" pass, "1abc" and "a..b" fail.
     */
    static boolean isValidClassName(String className) {
        Pattern p =
                Pattern.compile("^([\\p{L}_$][\\p{L}\\p{N}_$]*\\.)*[\\p{L}_$][\\p{L}\\p{N}_$]*$");
        Matcher m = p.matcher(className);

        return m.find();
    }

    /**
     * Reattaches the cached ProgressListener to every unfinished download the manager knows about,
     * so that progress for those downloads is reported again.
     */
    public static void addDownloadListener() {
        DownloadManagerHelper downloadManager = getDownloadManager();
        List downloads = downloadManager.queryAllDownloads(getContext());
        if (downloads != null && downloads.size() > 0) {
            for (Iterator iterator = downloads.iterator(); iterator.hasNext(); ) {
                DownloadAppItem downloadListener = (DownloadAppItem) iterator.next();
                // Pending, running, paused and failed items get a listener; successful items and
                // any other status are skipped.
                if (downloadListener.getStatus() == DownloadStatus.STATUS_PENDING || downloadListener.getStatus() == DownloadStatus.STATUS_RUNNING || downloadListener.getStatus() == DownloadStatus.STATUS_PAUSED || downloadListener.getStatus() == DownloadStatus.STATUS_FAILED) {
                    downloadManager.addDownloadItemListener(getContext(),
                            downloadListener.getDownloadId(),
                            getItemListener(downloadListener.getGameId()));
                }
            }
        }
    }

    /**
     * Serialises download, install, app and file results into the tag/content envelope. On a
     * JSONException most builders log it and return null.
     */
    static class JsonBuilder {
        public static String toAppJson(PackageInfo appInfo) {
            JSONObject objRoot = new JSONObject();
            JSONObject objContent = new JSONObject();
            String jsonStr = null;
            try {
                // Only versionName, versionCode and packageName are copied; the signatures and
                // permissions that getInstalledPackageInfo loads are not sent.
                objContent.put(KEY_VERSION, appInfo.versionName);
                objContent.put(KEY_VERSION_INT, appInfo.versionCode);
                objContent.put(KEY_PACKAGE_NAME, appInfo.packageName);
                objRoot.put(KEY_1_TAG, KEY_TAG_APP);
                objRoot.put(KEY_1_CONTENT, objContent);
                jsonStr = objRoot.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonStr;
        }

        /**
         * Reports one download: versions, byte counts, app id, local path, status (both the enum
         * value and its numeric code) and failure reason.
         */
        public static String toDownloadJson(DownloadAppItem appItem) {
            JSONObject objRoot = new JSONObject();
            JSONObject objContent = new JSONObject();
            String jsonStr = null;
            try {
                objContent.put(KEY_VERSION, appItem.getVersion());
                objContent.put(KEY_VERSION_INT, appItem.getVersionInt());
                objContent.put(KEY_TOTAL_BYTES, appItem.getTotalBytes());
                objContent.put(KEY_CURRENT_BYTES, appItem.getCurrentBytes());
                objContent.put(KEY_APP_ID, appItem.getGameId());
                if (!TextUtils.isEmpty(appItem.getDest())) {
                    objContent.put(KEY_DEST_PATH, Uri.parse(appItem.getDest()).getPath());
                } else {
                    objContent.put(KEY_DEST_PATH, "");
                }

                objContent.put(KEY_DOWNLOAD_STATUS, appItem.getStatus());
                objContent.put(KEY_DOWNLOAD_STATUS_INT, appItem.getStatus().getStatusCode());
                if (appItem.getReason() != null) {
                    objContent.put(KEY_FIAL_REASON, appItem.getReason());
                } else {
                    objContent.put(KEY_FIAL_REASON, "");
                }
                objRoot.put(KEY_1_TAG, KEY_TAG_DOWNLOAD);
                objRoot.put(KEY_1_CONTENT, objContent);
                // Android's JSON writer escapes '/' as "\/". Removing every backslash turns
                // "\/sdcard\/x.apk" back into "/sdcard/x.apk", but it also drops any other escape
                // in the text.
                jsonStr = objRoot.toString().replace("\\", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonStr;
        }

        /**
         * A null destAppId or destPath leaves that key out, since JSONObject.put with a null value
         * removes the mapping; installs started by path send no app_id, and installs started by
         * app id send no dest_path.
         */
        public static String toInstallJson(String destAppId, String destPath, boolean success, int reason) {
            JSONObject objRoot = new JSONObject();
            JSONObject objContent = new JSONObject();
            String jsonStr = null;
            try {
                objContent.put(KEY_INSTALL_RESULT, success);
                objContent.put(KEY_APP_ID, destAppId);
                objContent.put(KEY_DEST_PATH, destPath);
                objContent.put(KEY_INSTALL_FAIL_REASON, reason);
                objRoot.put(KEY_1_TAG, KEY_TAG_INSTALL);
                objRoot.put(KEY_1_CONTENT, objContent);
                jsonStr = objRoot.toString().replace("\\", "");
            } catch (JSONException e) {
                e.printStackTrace();
                // On failure this builder still returns whatever the envelope holds, unstripped,
                // instead of null.
                jsonStr = objRoot.toString();
            }
            return jsonStr;
        }

        /**
         * Reports whether an image request for url finished with data (true) or with an error or
         * no data (false).
         */
        public static String toFileJson(String url, boolean isSuccess) {
            JSONObject objRoot = new JSONObject();
            JSONObject objContent = new JSONObject();
            String jsonStr = null;
            try {
                objContent.put(KEY_FILE_URL, url);
                objContent.put(KEY_FILE_STATUS, isSuccess);
                objRoot.put(KEY_1_TAG, KEY_TAG_FILE);
                objRoot.put(KEY_1_CONTENT, objContent);
                jsonStr = objRoot.toString().replace("\\", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonStr;
        }

        public static String toDownloadListJson(List<DownloadAppItem> downloadList) {
            JSONObject objRoot = new JSONObject();
            JSONArray objArray = new JSONArray();
            for (DownloadAppItem appItem : downloadList) {
                objArray.put(toDownloadJson(appItem));
            }
            try {
                objRoot.put(KEY_1_TAG, KEY_TAG_DOWNLOAD_LIST);
                objRoot.put(KEY_1_CONTENT, objArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unlike the single-item builders, the list envelope is not stripped of backslashes;
            // the escaped quotes inside the entries depend on that.
            return objRoot.toString();
        }
    }

    // Maps a package manager install error code to one of the INSTALL_FAILED_* codes.
    static int mapInstallError(int installFlag) {
        // Example: -5 and -1 both give INSTALL_FAILED_ALREADY_EXISTS (-1), -4 gives
        // INSTALL_FAILED_INSUFFICIENT_STORAGE (-2), and any code not listed, including 0 or
        // positive values, gives INSTALL_FAILED_OTHER (-7).
        int reason;
        switch (installFlag) {
            case -100:
                reason = INSTALL_FAILED_PERMISSION;
                break;
            case -17:
                reason = INSTALL_FAILED_MISSING_FEATURE;
                break;
            case -12:
                reason = INSTALL_FAILED_OLDER_SDK;
                break;
            case -5:
            case -1:
                reason = INSTALL_FAILED_ALREADY_EXISTS;
                break;
            case -4:
                reason = INSTALL_FAILED_INSUFFICIENT_STORAGE;
                break;
            default:
                reason = INSTALL_FAILED_OTHER;
                break;
        }
        return reason;
    }

    /**
     * Install results take the same two routes as download and file reports, under key 102 for the
     * Java side.
     */
    static void reportInstallResult(String destAppId, String destPath, boolean success, int reason) {
        String jsonStr = JsonBuilder.toInstallJson(destAppId, destPath, success, reason);
        callLuaFunction("reportStatus", jsonStr);
        callJavaCallback(KEY_TAG_INSTALL_INT, jsonStr);
    }

    // Sorts the recorded downloads into files to keep and download ids to remove.
    static void collectValidDownloads(String destAppId, ArrayList<String> retainedFiles, ArrayList<Long> idsToRemove) {
        // Rules per record: a null path or app id, or a missing file, is removed. Other apps'
        // files are kept only if modified within INVALID_INTERVAL. The record for destAppId is
        // kept unless its versionInt is lower than the installed versionCode.
        Context context = DownloadHelper.getContext();
        String packageName = context.getPackageName();
        // The versionCode compared below is the one of the app running this code, looked up by its
        // own package name, not of the downloaded package.
        PackageInfo packageInfo = getInstalledPackageInfo(getContext().getPackageManager(), packageName);
        int installedVersionInt = packageInfo.versionCode;
        DownloadManagerHelper downloadManager = getDownloadManager();
        List downloads = downloadManager.queryAllDownloads(context);
        if (downloads != null) {
            for (Iterator iterator = downloads.iterator(); iterator.hasNext(); ) {
                DownloadAppItem appItem = (DownloadAppItem) iterator.next();
                String gameId = appItem.getGameId();
                String path = Uri.parse(appItem.getDest()).getPath();
                if (path != null && gameId != null) {
                    if (!fileExists(path)) {
                        Log.d("DownloadHelper", String.format("path %s not exitst, remove %s", path, appItem.getTitle()));
                        idsToRemove.add(appItem.getDownloadId());
                    } else {
                        if (!gameId.equals(destAppId)) {
                            if (!isFileRecent(path)) {
                                Log.d("DownloadHelper", String.format("path %s is not valid, remove %s", path, appItem.getTitle()));
                                idsToRemove.add(appItem.getDownloadId());
                            } else {
                                Log.d("DownloadHelper", String.format("path %s is valid, keep %s", path, appItem.getTitle()));
                                retainedFiles.add(path);
                            }
                        } else {
                            // Example: installed versionCode 20 and a recorded versionInt of 18
                            // removes the record; 20 or above keeps its file.
                            if (installedVersionInt > appItem.getVersionInt()) {
                                Log.d("DownloadHelper", String.format("app version is old, remove %s", appItem.getTitle()));
                                idsToRemove.add(appItem.getDownloadId());
                            } else {
                                Log.d("DownloadHelper", String.format("app version is newer, keep %s", appItem.getTitle()));
                                retainedFiles.add(path);
                            }
                        }
                    }
                } else {
                    // Records with no usable path or app id are always dropped, whatever their
                    // file state.
                    Log.e("DownloadManager", String.format("path(%s) or id(%s) is null, remove %s. ", path, gameId, appItem.getTitle()));
                    idsToRemove.add(appItem.getDownloadId());
                }
            }
        }
    }

    /**
     * Deletes entries accepted by a KeepPathsFilter built from retainedFiles under the download
     * sub-folder of every mount point and of internal storage. It then removes the download
     * records in idsToRemove. DESTINATION_SUB_PATH must already be set, which
     * initDestinationFolder does.
     */
    static void removeStaleFiles(ArrayList<String> retainedFiles, ArrayList<Long> idsToRemove) {
        String pathExtra = DownloadConfiguration.DESTINATION_SUB_PATH;
        List<StorageUtils.MountPoint> storageDevices = StorageUtils.getAllMountPoints(DownloadHelper.getContext());
        // The filter goes to File.listFiles, so only entries it accepts are listed, recursed into
        // and deleted, both at the top level and inside subfolders.
        KeepPathsFilter fileFilter = new KeepPathsFilter(retainedFiles);
        for (StorageUtils.MountPoint stableStorageDevice : storageDevices) {
            File file = new File(stableStorageDevice.path, pathExtra);
            removeFile(file.getAbsolutePath(), fileFilter);
        }
        File internal = StorageUtils.getInternalFilesDir(DownloadHelper.getContext());
        File file = new File(internal, pathExtra);
        removeFile(file.getAbsolutePath(), fileFilter);
        // Records are removed only after the files are handled, one manager call per id; an empty
        // list removes nothing.
        for (long idRemoved : idsToRemove) {
            DownloadManagerHelper downloadManager = getDownloadManager();
            downloadManager.removeDownload(idRemoved);
        }
    }

    /**
     * Only successful downloads are checked; any other status counts as valid. A missing file also
     * removes the record from the manager as a side effect, while a size mismatch only marks the
     * item invalid and keeps the record.
     */
    static boolean isDownloadValid(DownloadAppItem downloadItem) {
        boolean isItemValid = true;
        DownloadManagerHelper downloadManager = getDownloadManager();
        String path = Uri.parse(downloadItem.getDest()).getPath();
        if (downloadItem.getStatus() == DownloadStatus.STATUS_SUCCESSFUL) {
            File destFile = new File(path);
            if (!destFile.exists()) {
                Log.e("DownloadHelper", String.format("checkFile file(%s) not exists", destFile));
                downloadManager.removeDownload(downloadItem.getDownloadId());
                isItemValid = false;
            } else if (destFile.length() != downloadItem.getTotalBytes()) {
                Log.e("DownloadHelper", String.format("checkFile file(%s) size not matches", destFile));
                isItemValid = false;
            }
        }
        return isItemValid;
    }


    /**
     * Sets the global download sub-path for this app and points the download configuration at the
     * default storage root; with no storage found only the sub-path changes.
     */
    static void initDestinationFolder() {
        String packageName = DownloadHelper.getContext().getPackageName();
        // Gives "appdownload/<package>.<abs of package hashCode>", so apps sharing the same
        // storage write to different folders.
        DownloadConfiguration.DESTINATION_SUB_PATH = DOWNLOAD_SUB_PATH + "/" + packageName + "." + Math.abs(packageName.hashCode());
        String bestMatchsFolder = StorageUtils.getDefaultStoragePath(DownloadHelper.getContext());
        if (bestMatchsFolder == null) {
            Log.e("DownloadHelper", "No storge");
        } else {
            Log.d("DownloadHelper", "bestMatchsFolder is " + bestMatchsFolder);
            DownloadConfiguration.getInstance(getContext()).setDefaultDestinationRootFolder(bestMatchsFolder);
        }
    }


    public static void cleanApks() {
        new ApkCleaner(getContext()).startCleaning();
    }

    private static synchronized LuaJInterface getLuaJInterface() {
        return luaJInterface;
    }

    /**
     * A file is recent when lastModified + INVALID_INTERVAL is not before now. Example: modified
     * sixteen days ago fails and fourteen days ago passes. A missing file has lastModified 0 and
     * so always fails.
     */
    private static boolean isFileRecent(String path) {
        File file = new File(path);
        long modified = file.lastModified();
        return modified + INVALID_INTERVAL >= System.currentTimeMillis();
    }

    /**
     * Starts a download without the deduplication and resume logic of sendDownloadRequest and
     * without reporting a failure.
     */
    public static boolean download(String originUrl, String destAppId, String version, int versionInt,
                                   long size, String downloadExtra, String isForced, String pluginPackageName) {
        long count = startDownload(originUrl, destAppId, version, versionInt, size,
                downloadExtra, isForced, pluginPackageName);
        // Any request id of 0 or above counts as success.
        return count > -1;
    }

    private static synchronized JavaCallbackInterface getJavaCallback() {
        return javaCallbackInterface;
    }

    private static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Needs init to have run, because removeAllListeners calls getContext, which throws otherwise.
     * Unregistering the callbacks first means no report reaches a receiver while listeners are
     * being detached.
     */
    public static synchronized void exit() {
        unregisterDownloadReportMethod();
        unregisterLuaJInterface();
        unregisterJavaInterface();
        removeAllListeners();
        ignoredProgressIds.clear();
        downloadListeners.clear();
        functionIds.clear();
        g.a().c();
    }

    /**
     * Throws a RuntimeException instead of returning null, so any call before init fails at once.
     */
    private static synchronized Context getContext() {
        if (appContext != null) {
            return appContext;
        } else {
            throw new RuntimeException("Context is null! Please call 'init' firstly!");
        }
    }

    /**
     * Cleanup runs on its own thread, so init and removeInvalidFiles return before it finishes.
     */
    private static void startInvalidFileCleanup(String pathExtra) {
        InvalidDataRemoverThread invalidDataRemover = new InvalidDataRemoverThread(pathExtra);
        invalidDataRemover.start();
    }

    static DownloadManagerHelper getDownloadManager() {
        return DownloadManagerHelper.getInstance(getContext());
    }

    /**
     * The parameter receives an app id (destAppId or gameId), not a manager download id, and is
     * the key into downloadListeners. The first call creates the listener and later calls return
     * the same object until the cache is cleared.
     */
    private static synchronized SampleDownloadItemListener getItemListener(String downloadId) {
        ProgressListener progressListener = (ProgressListener) downloadListeners.get(downloadId);
        if (progressListener == null) {
            progressListener = new ProgressListener(getContext(), downloadId);
            downloadListeners.put(downloadId, progressListener);
        }
        return progressListener;
    }


    public static String getDeviceName() {
        String deviceName = DeviceInfoUtil.getDeviceName();
        return deviceName;
    }

    public static String getUniqueKey() {
        String uniqueKey = DeviceInfoUtil.getUniqueKey(getContext());
        return uniqueKey;
    }

    /**
     * Returns the usable bytes of external storage as text, or "-1" when it is not mounted or the
     * query throws.
     */
    public static String getUsableSpace() {
        long usableSize = -1L;
        try {
            if ("mounted".equals(Environment.getExternalStorageState())) {
                usableSize = StorageUtils.getUsableSpace(Environment.getExternalStorageDirectory().getAbsoluteFile());
                Log.i("DeviceUtil", "getUsableSpace(/) " + usableSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(usableSize);
    }

    /**
     * Detaches listeners from every known download before clearing the cache, so no old listener
     * keeps reporting after exit.
     */
    private static synchronized void removeAllListeners() {
        DownloadManagerHelper downloadManager = getDownloadManager();
        List downloads = downloadManager.queryAllDownloads(getContext());
        if (downloads != null && downloads.size() > 0) {
            for (Iterator iterator = downloads.iterator(); iterator.hasNext(); ) {
                DownloadAppItem item = (DownloadAppItem) iterator.next();
                downloadManager.removeAllDownloadItemListener(getContext(), item.getDownloadId());
            }
        }
        downloadListeners.clear();
    }

    private static synchronized void reportFileStatus(String jsonStr) {
        callLuaFunction("reportStatus", jsonStr);
        callJavaCallback(KEY_TAG_FILE_INT, jsonStr);
    }

    /**
     * Parses the size as a long; non-numeric text such as "12MB" returns false. A value such as
     * "1048576" returns true when StorageUtils finds a storage path with room for it.
     */
    public static boolean hasEnougthSpace(String size) {
        boolean canAddPackage = false;
        long apkSize;
        try {
            apkSize = Long.parseLong(size);
        } catch (Exception e) {
            return canAddPackage;
        }
        Context context = DownloadHelper.getContext();
        String bestMatchsFolder = StorageUtils.getAvailableStoragePath(context, apkSize);
        Log.d("DownloadHelper", "getBestMatchsFolder " + bestMatchsFolder + " for " + apkSize);
        if (bestMatchsFolder != null) {
            canAddPackage = true;
        } else {
            canAddPackage = false;
        }
        return canAddPackage;
    }

    private static synchronized void reportDownloadStatus(String jsonStr) {
        callLuaFunction("reportStatus", jsonStr);
        callJavaCallback(KEY_TAG_DOWNLOAD_INT, jsonStr);
    }

    /**
     * Suppresses only pending and running progress for appId; failed, paused and successful
     * reports still reach the callbacks.
     */
    public static synchronized void ignoreDownloadProgress(String appId) {
        ignoredProgressIds.add(appId);
    }

    /**
     * Every overload ends in the three-argument init, and each replaces both callback interfaces,
     * so init(context) clears interfaces registered before it.
     */
    public static synchronized void init(Context context) {
        init(context, null, null);
    }

    public static synchronized void init(Context context, JavaCallbackInterface javaCallbackInterface) {
        init(context, null, javaCallbackInterface);
    }

    public static synchronized void init(Context context, LuaJInterface luaJInterface) {
        init(context, luaJInterface, null);
    }

    public static synchronized void init(Context context, LuaJInterface luaJInterface, JavaCallbackInterface javaCallbackInterface) {
        // The context must be stored first, since getDownloadManager and the cleanup below go
        // through getContext.
        appContext = context;
        DownloadHelper.luaJInterface = luaJInterface;
        DownloadHelper.javaCallbackInterface = javaCallbackInterface;

        if (DownloadHelper.luaJInterface == null && DownloadHelper.javaCallbackInterface == null) {
            Log.e("DownloadHelper", "LuaJInterface and JavaCallbackInterface both are null, you should call 'registerLuaJInterface' or 'registerJavaInterface' if you expect to get notified ");
        }

        // A fresh CleanupThread, download manager start and invalid-file cleanup thread run on
        // every init call, not only the first.
        new CleanupThread().start();
        getDownloadManager().start();
        removeInvalidFiles(null);
    }

    /**
     * Installs a finished download for an app id: a valid, successful record goes first to
     * PackageUtils.installViaAdb, and any other result falls back to the system installer. A
     * missing or invalid record is reported as INSTALL_FAILED_FILE_NOT_EXIST.
     */
    public static void installAppByAppId(String fileId) {
        List queryDownloadForAppIdResult = getDownloadManager().queryDownloadForAppId(fileId);
        if (queryDownloadForAppIdResult != null) {
            assert queryDownloadForAppIdResult.size() == 1;
            DownloadAppItem downloadPluginItem = (DownloadAppItem) queryDownloadForAppIdResult.get(0);
            // isDownloadValid alone returns true for unfinished downloads, so the status check is
            // needed to keep partial files from being installed.
            boolean isDownloadValid = isDownloadValid(downloadPluginItem)
                    && downloadPluginItem.getStatus() == DownloadStatus.STATUS_SUCCESSFUL;
            if (isDownloadValid) {
                int result = PackageUtils.installViaAdb(Uri.parse(downloadPluginItem.getDest()).getPath());
                // 1 means the silent install succeeded
                if (result == 1) {
                    reportInstallResult(fileId, null, true, INSTALL_SUCCESS);
                } else {
                    // The fallback only opens the installer; its result is not reported here, and
                    // success is reported only for the silent install.
                    installAppNormallyByPath(Uri.parse(downloadPluginItem.getDest()).getPath());
                }
            } else {
                reportInstallResult(fileId, null, false, INSTALL_FAILED_FILE_NOT_EXIST);
            }
        } else {
            reportInstallResult(fileId, null, false, INSTALL_FAILED_FILE_NOT_EXIST);
        }
    }


    public static void installAppByPath(String path) {
        if (path.startsWith("file://")) {
            path = Uri.parse(path).getPath();
        }
        // Runs before either install route, so an APK in private /data/data storage can be read
        // for both.
        setPermission(path);
        boolean supportAdb = ShellExecutor.isRootAvailable();
        if (supportAdb) {
            int result = PackageUtils.installViaAdb(path);
            // 1 means the silent install succeeded
            if (result == 1) {
                reportInstallResult(null, path, true, INSTALL_SUCCESS);
            } else {
                installAppNormallyByPath(path);
            }
        } else {
            installAppNormallyByPath(path);
        }
    }

    /**
     * Skips the validity and status checks of installAppByAppId and always opens the system
     * installer for the recorded path.
     */
    public static void installAppNormallyByAppId(String fileId) {
        List queryDownloadForAppIdResult = getDownloadManager().queryDownloadForAppId(fileId);
        if (queryDownloadForAppIdResult != null) {
            assert queryDownloadForAppIdResult.size() == 1;
            DownloadAppItem downloadPluginItem = (DownloadAppItem) queryDownloadForAppIdResult.get(0);
            String path = Uri.parse(downloadPluginItem.getDest()).getPath();
            installAppNormallyByPath(path);
        } else {
            reportInstallResult(fileId, null, false, INSTALL_FAILED_FILE_NOT_EXIST);
        }
    }

    /**
     * Opens the system installer for path; success is not reported, and only failure to open the
     * file or start the installer sends INSTALL_FAILED_FILE_NOT_EXIST with the path.
     */
    public static void installAppNormallyByPath(String path) {
        if (path.startsWith("file://")) {
            path = Uri.parse(path).getPath();
        }
        File file = new File(path);
        try {
            ContentResolver contetnResolver = DownloadHelper.getContext().getContentResolver();
            // Opening a read descriptor through the ContentResolver checks that the file exists
            // and is readable; it is closed at once, and a failure jumps to the catch.
            ParcelFileDescriptor fileDescriptor = contetnResolver.openFileDescriptor(Uri.fromFile(file), "r");
            fileDescriptor.close();
            setPermission(path);
            PackageUtils.startInstallIntent(DownloadHelper.getContext(), file.getAbsolutePath());
        } catch (Exception e) {
            Log.e("installAppNormallyByPath", String.format("installAppNormallyByPath error(%s)", path), e);
            reportInstallResult(null, path, false, INSTALL_FAILED_FILE_NOT_EXIST);
        }
    }

    /**
     * The app-id install check runs on its own thread, so this call returns at once.
     */
    public static void installAppSilentlyByAppId(String fileId) {
        AppDownloadCheckThread installChecker = new AppDownloadCheckThread(fileId);
        installChecker.start();
    }

    public static void installAppSilentlyByPath(String destPath) {
        InstallCheckThread installCheckThread = new InstallCheckThread(destPath);
        installCheckThread.start();
    }

    public static synchronized boolean isIgnoredDownloadProgress(String appId) {
        return ignoredProgressIds.contains(appId);
    }

    /**
     * Delegates to OptimizationHelper.cleanMemory with the stored application context.
     */
    public static void killApps() {
        Context context = getContext();
        OptimizationHelper.cleanMemory(context);
    }

    /**
     * The result for url is reported through ImageLoadListener as a "file" report; appId and
     * expectInstantResult are passed through unchanged.
     */
    public static void loadImage(String url, String appId, boolean expectInstantResult) {
        g.a().a(url, appId, expectInstantResult, new ImageLoadListener(url));
    }

    /**
     * Looks up the single record for the app id and pauses it by its manager download id; an
     * unknown app id only logs.
     */
    public static void pauseDownload(String destAppId) {
        List result = getDownloadManager().queryDownloadForAppId(destAppId);
        if (result == null) {
            Log.e("DownloadHelper", String.format("cann not pauseDownload for %s", destAppId));
        } else {
            assert result.size() == 1;
            DownloadAppItem downloadAppItem = (DownloadAppItem) result.get(0);
            pauseDownload(downloadAppItem.getDownloadId());
        }
    }

    public static void pauseDownload(long... requestId) {
        getDownloadManager().pauseDownload(requestId);
    }

    /**
     * Returns the JSON list of valid downloads, or NULL when the manager has no records or none
     * pass isDownloadValid.
     */
    public static String queryAllDownloads() {
        List downloads = getDownloadManager().queryAllDownloads(getContext());
        String jsonStr;
        if (downloads != null) {
            List validDownloads = new ArrayList();
            for (Iterator iterator = downloads.iterator(); iterator.hasNext(); ) {
                DownloadAppItem app = (DownloadAppItem) iterator.next();
                // Validation can remove records whose finished file is missing, so calling this
                // query also prunes the manager.
                boolean isDownloadValid = isDownloadValid(app);
                if (isDownloadValid) {
                    validDownloads.add(app);
                }
            }
            if (validDownloads.size() > 0) {
                jsonStr = JsonBuilder.toDownloadListJson(validDownloads);
            } else {
                jsonStr = NULL;
            }
        } else {
            jsonStr = NULL;
        }
        return jsonStr;
    }

    /**
     * Same rules as queryAllDownloads for one app id: a single download envelope when valid, NULL
     * otherwise.
     */
    public static String queryDownload(String destAppId) {
        List queryDownloadForAppIdResult = getDownloadManager().queryDownloadForAppId(destAppId);
        String jsonStr;
        if (queryDownloadForAppIdResult != null) {
            assert queryDownloadForAppIdResult.size() == 1;
            DownloadAppItem downloadAppItem = (DownloadAppItem) queryDownloadForAppIdResult.get(0);
            boolean isValid = isDownloadValid(downloadAppItem);
            if (isValid) {
                jsonStr = JsonBuilder.toDownloadJson(downloadAppItem);
            } else {
                jsonStr = NULL;
            }
        } else {
            jsonStr = NULL;
        }
        return jsonStr;
    }

    /**
     * fileId is used as a package name; a package that is not installed gives NULL.
     */
    public static String queryPackageInfo(String fileId) {
        Context context = DownloadHelper.getContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo appInfo = getInstalledPackageInfo(pm, fileId);
        return appInfo == null ? NULL : JsonBuilder.toAppJson(appInfo);
    }

    /**
     * Must be called before any report can reach Lua, because callLuaFunction looks up the id
     * stored under "reportStatus".
     */
    public static void registerDownloadReportMethod(int functionId) {
        Log.d("DownloadHelper", String.format("registerDownloadReportMethod %s", functionId));
        registerFunctionId("reportStatus", functionId);
    }

    public static synchronized void registerJavaInterface(JavaCallbackInterface javaCallbackInterface) {
        DownloadHelper.javaCallbackInterface = javaCallbackInterface;
    }

    public static synchronized void registerLuaJInterface(LuaJInterface luaJInterface) {
        DownloadHelper.luaJInterface = luaJInterface;
    }

    /**
     * Removes the manager record for the app id; an unknown id only logs.
     */
    public static void removeDownload(String destAppId) {
        List result = getDownloadManager().queryDownloadForAppId(destAppId);
        if (result == null) {
            Log.e("DownloadHelper", String.format("cann not removeDownload for %s", destAppId));
        } else {
            assert result.size() == 1;
            DownloadAppItem downloadAppItem = (DownloadAppItem) result.get(0);
            getDownloadManager().removeDownload(downloadAppItem.getDownloadId());
        }
    }

    /**
     * Deletes path recursively: the contents of a directory first, then the path itself. The
     * result is only that of deleting the top path, so it is false when anything inside could not
     * be removed.
     */
    public static boolean removeFile(String path) {
        File file = new File(path);
        if (file.isDirectory() && file.exists()) {
            File entries[] = file.listFiles();
            if (entries != null) {
                for (int i = 0; i < entries.length; i++) {
                    if (entries[i] != null && entries[i].isDirectory()) {
                        removeFile(entries[i].getAbsolutePath());
                    } else {
                        entries[i].delete();
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * Only entries accepted by fileFilter are deleted, inside subfolders as well. The final delete
     * of path succeeds only when the folder ends up empty, so a folder that still holds kept files
     * survives.
     */
    public static boolean removeFile(String path, FileFilter fileFilter) {
        File file = new File(path);
        if (file.isDirectory() && file.exists()) {
            File entries[] = file.listFiles(fileFilter);
            if (entries != null) {
                for (int i = 0; i < entries.length; i++) {
                    if (entries[i] != null && entries[i].isDirectory()) {
                        removeFile(entries[i].getAbsolutePath(), fileFilter);
                    } else {
                        entries[i].delete();
                        Log.v("DownloadManager", "deleting  file " + entries[i]);
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * Runs InvalidDataRemoverThread with pathExtra in the background; init passes null.
     */
    public static void removeInvalidFiles(String pathExtra) {
        startInvalidFileCleanup(pathExtra);
    }

    /**
     * Looks up the single record for the app id and resumes it by its manager download id; an
     * unknown app id only logs.
     */
    public static void resumeDownload(String destAppId) {
        List result = getDownloadManager().queryDownloadForAppId(destAppId);
        if (result == null) {
            Log.e("DownloadHelper", String.format("can not resumeDownload for %s", destAppId));
        } else {
            assert result.size() == 1;
            DownloadAppItem downloadAppItem = (DownloadAppItem) result.get(0);
            getDownloadManager().resumeDownload(downloadAppItem.getDownloadId());
        }
    }

    /**
     * Requests a download for an app while reusing an existing record when it is usable. The
     * record is kept when its file exists and its versionInt is at least the requested one;
     * otherwise it is removed and a new download starts. A start that returns a negative id is
     * reported as a failed download.
     */
    public static void sendDownloadRequest(String originUrl, String destAppId, String version,
                                           int versionInt, int size,
                                           String downloadExtra, String isForced, String pluginPackageName) {
        DownloadManagerHelper downloadManager = getDownloadManager();
        List downloads = downloadManager.queryDownloadForAppId(destAppId);
        List allDownloads = downloadManager.queryAllDownloads(getContext());
        Log.d("DownloadHelper", String.format("sendDownloadRequest download data for (%s): %s ", destAppId, downloads));
        Log.d("DownloadHelper", String.format("sendDownloadRequest download data for all: %s ", allDownloads));
        if (downloads != null && downloads.size() != 0) {
            assert downloads.size() == 1;
            DownloadAppItem downloadAppItem = (DownloadAppItem) downloads.get(0);
            String path = Uri.parse(downloadAppItem.getDest()).getPath();
            File destFile = new File(path);
            // A record whose file is gone is removed, and control falls through to a fresh start.
            if (!destFile.exists()) {
                downloadManager.removeDownload(downloadAppItem.getDownloadId());
            } else {
                DownloadStatus operateResult = downloadAppItem.getStatus();
                String currentAppId = downloadAppItem.getGameId();
                String currentAppVersion = downloadAppItem.getVersion();
                int currentAppVersionCode = downloadAppItem.getVersionInt();
                // Example: a record at versionInt 12 with a request for 12 is reused according to
                // its status; a request for 13 removes it and downloads again.
                if (currentAppVersionCode >= versionInt) {
                    Context context = getContext();
                    switch (operateResult) {
                        // Already in progress: only a listener is attached, and the cached
                        // listener means no duplicate is created.
                        case STATUS_PENDING:
                        case STATUS_RUNNING:
                            Log.d("DownloadHelper", String.format("downloadAndUpdate status is [%s], so continue.", operateResult));
                            downloadManager.addDownloadItemListener(getContext(),
                                    downloadAppItem.getDownloadId(),
                                    getItemListener(destAppId));
                            break;
                        // Stopped downloads get a listener first and are then resumed, so the
                        // resume's progress is reported.
                        case STATUS_PAUSED:
                        case STATUS_FAILED:
                            Log.d("DownloadHelper", String.format("downloadAndUpdate status is [%s]", operateResult));
                            downloadManager.addDownloadItemListener(getContext(),
                                    downloadAppItem.getDownloadId(),
                                    getItemListener(destAppId));
                            downloadManager.resumeDownload(downloadAppItem.getDownloadId());
                            break;
                        // Already finished: the listeners are removed and the success is reported
                        // once straight away.
                        case STATUS_SUCCESSFUL:
                            Log.d("DownloadHelper", String.format(
                                    "downloadAndUpdate status is STATUS_SUCCESSFUL, so remove download listener."));
                            downloadManager.removeAllDownloadItemListener(getContext(),
                                    downloadAppItem.getDownloadId());
                            String downloadStatusJson = JsonBuilder
                                    .toDownloadJson(downloadAppItem);
                            reportDownloadStatus(downloadStatusJson);
                            break;
                        default:
                            break;
                    }
                    // Any reused record ends the request here, including statuses not listed
                    // above, which do nothing.
                    return;
                } else {
                    downloadManager.removeDownload(downloadAppItem.getDownloadId());
                }
            }
        }
        long count = startDownload(originUrl, destAppId, version, versionInt, size,
                downloadExtra, isForced, pluginPackageName);
        // The item built here exists only to carry the request fields and a STATUS_FAILED status
        // into the report.
        if (count < 0) {
            DownloadAppItem resultModel = new DownloadAppItem(originUrl, destAppId, downloadExtra, null,
                    version, versionInt, size, isForced);
            resultModel.setStatus(DownloadStatus.STATUS_FAILED);
            reportDownloadStatus(JsonBuilder.toDownloadJson(resultModel));
        }
    }

    /**
     * Only for files under /data/data: the file becomes readable by all users. Each folder between
     * the ".../files" or ".../cache" folder and the file becomes readable and executable by all
     * and writable by its owner only. Paths elsewhere are left unchanged.
     */
    @SuppressLint("NewApi")
    public static void setPermission(String path) {
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        File target = new File(path);
        if (target.getAbsolutePath().startsWith("/data/data")) {
            target.setReadable(true, false);
            // ".../files" is tried before ".../cache", and the loop stops at the first pattern
            // that matches; when neither matches, only the file itself was changed.
            String checkPaths[] = {"^/data/data/.+/files", "^/data/data/.+/cache"};
            String validPath = null;
            for (String regex : checkPaths) {
                Matcher matcher = Pattern.compile(regex).matcher(path);
                boolean isFind = matcher.find();
                if (isFind) {
                    validPath = matcher.group();
                }
                if (isFind) {
                    break;
                }
            }
            if (validPath == null) {
                return;
            }
            // Example: "/data/data/com.a/files/appdownload/x/y.apk" matches
            // "/data/data/com.a/files", so subPath is "appdownload/x/y.apk" and the folders
            // "appdownload" and "x" are changed in that order.
            int dataDataLength = validPath.length();
            String subPath = path.substring(dataDataLength + 1);
            String[] pathList = subPath.split("/");
            ArrayList<String> fileDirList = new ArrayList<String>();
            // The last segment is the file itself, already handled above, so only the folder
            // segments are collected.
            for (int i = 0; i < pathList.length - 1; i++) {
                fileDirList.add(pathList[i]);
            }

            File innerTarget = null;
            for (int i = 0; i < fileDirList.size(); i++) {
                if (innerTarget == null) {
                    innerTarget = new File(validPath, fileDirList.get(i));
                } else {
                    innerTarget = new File(innerTarget.getAbsolutePath(), fileDirList.get(i));
                }
                innerTarget.setReadable(true, false);
                innerTarget.setWritable(true, true);
                innerTarget.setExecutable(true, false);
            }
        }
    }


    /**
     * Builds the launch intent for pkgName and posts a StartActivityTask to the main thread;
     * exceptions thrown while posting are ignored.
     */
    public static void startApp(String pkgName) {
        Context context = DownloadHelper.getContext();
        PackageManager pm = context.getPackageManager();
        Intent launchIntent = buildLaunchIntent(pkgName, pm);
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            StartActivityTask startActivityTask = new StartActivityTask(launchIntent, context);
            handler.post(startActivityTask);
        } catch (Exception e) {
        }
    }


    /**
     * Image URLs loaded by testLoadImage.
     */
    static String[] testImageUrls = {
            "http://i2.sinaimg.cn/dy/2013/1225/U10074P1DT20131225200323.png",
    };

    /**
     * Passes a folder under external storage as the appId argument of loadImage for each test URL.
     */
    public static void testLoadImage() {
        String defaultSdcard = Environment.getExternalStorageDirectory() + "/ixnonex/";
        for (String string : testImageUrls) {
            loadImage(string, defaultSdcard, false);
        }
    }

    /**
     * Opens the system uninstall prompt for pkgName; NEW_TASK is needed because the start comes
     * from an application Context.
     */
    public static void uninstallApp(String pkgName) {
        Context context = DownloadHelper.getContext();
        Uri packageUri = Uri.parse("package:" + pkgName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(uninstallIntent);
    }

    /**
     * After this, Lua reports are logged and dropped until registerDownloadReportMethod runs
     * again; the Java callback is unaffected.
     */
    public static void unregisterDownloadReportMethod() {
        functionIds.clear();
    }

    public static synchronized void unregisterJavaInterface() {

        DownloadHelper.javaCallbackInterface = null;
    }

    public static synchronized void unregisterLuaJInterface() {

        DownloadHelper.luaJInterface = null;
    }

    /**
     * One listener per app id, created by getItemListener, that turns manager progress callbacks
     * into download reports for the Lua and Java receivers.
     */
    static class ProgressListener extends SampleDownloadItemListener {

        /**
         * Time of the previous callback in milliseconds; it only feeds the elapsed value in the
         * log.
         */
        long reportTimeInterval = -1;
        private String downloadId;

        public ProgressListener(Context context, String downloadId) {
            super(context);
            this.downloadId = downloadId;
        }

        /**
         * Reports failed and paused states every time, pending and running only when the app id is
         * not ignored, and success once after detaching listeners. A null item is only logged.
         */
        @Override
        public void onDownloadProcessing(DownloadAppItem item) {
            if (item == null) {
                Log.e("DownloadHelper", String.format("onDownloadProcessing-[item(%s) is null, maybe cancle download]", downloadId));
            } else {
                // On the first callback the stored value is -1, so the logged gap is the current
                // time plus one rather than a real interval.
                long last = System.currentTimeMillis() - reportTimeInterval;
                Log.d("reportProgress",
                        String.format("onDownloadProcessing-[item(%s), %s, %s] ", item.getStatus(), item.getCurrentBytes(), last));
                reportTimeInterval = System.currentTimeMillis();
                switch (item.getStatus()) {
                    case STATUS_FAILED:
                        reportDownloadStatus(JsonBuilder.toDownloadJson(item));
                        break;
                    case STATUS_PAUSED:
                        reportDownloadStatus(JsonBuilder.toDownloadJson(item));
                        break;
                    case STATUS_PENDING:
                    case STATUS_RUNNING:
                        if (!isIgnoredDownloadProgress(downloadId)) {
                            reportDownloadStatus(JsonBuilder.toDownloadJson(item));
                        }
                        break;
                    case STATUS_SUCCESSFUL:
                        // finished: as in sendDownloadRequest, the listener goes, so that a later
                        // change notice of the row does not report the success again
                        getDownloadManager().removeAllDownloadItemListener(context, item.getDownloadId());
                        reportDownloadStatus(JsonBuilder.toDownloadJson(item));
                        break;
                    default:
                        break;
                }
            }
        }

    }


    /**
     * Turns the outcome of one image request into a "file" report for its url.
     */
    static class ImageLoadListener implements com.android.volley.toolbox.f {

        String url;

        public ImageLoadListener(String url) {
            super();
            this.url = url;
            Log.d("DownloadHelper", "start loading " + url);
        }

        /**
         * Any load error reports the url as failed.
         */
        @Override
        public void a(VolleyError error) {
            Log.e("DownloadHelper", "onErrorResponse " + url, error);
            reportFileStatus(JsonBuilder.toFileJson(url, false));
        }

        /**
         * Immediate responses are skipped and only the later response reports; a non-null
         * container.a() reports success and a null one reports failure.
         */
        @Override
        public void a(g.b_2 container, boolean isImmediate) {
            Log.i("DownloadHelper", "onResponse " + url + " " + container + " isImmediate " + isImmediate);
            if (!isImmediate) {
                if (container.a() != null) {
                    reportFileStatus(JsonBuilder.toFileJson(url, true));
                } else {
                    reportFileStatus(JsonBuilder.toFileJson(url, false));
                }
            }
        }

    }
}
