// Stands in for com.android.common.install.PackageUtils of the embedded install library: installs
// an APK silently through the package manager command of a root shell, or hands it to the system
// installer with an intent.
package com.android.common.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PackageUtils {

    static final int INSTALL_SUCCEEDED = 1;
    // PackageManager INSTALL_FAILED_* codes
    static final int INSTALL_FAILED_ALREADY_EXISTS = -1;
    static final int INSTALL_FAILED_INVALID_URI = -3;
    static final int INSTALL_FAILED_INSUFFICIENT_STORAGE = -4;
    static final int INSTALL_FAILED_DUPLICATE_PACKAGE = -5;
    static final int INSTALL_FAILED_OLDER_SDK = -12;
    static final int INSTALL_FAILED_MISSING_FEATURE = -17;
    /** No root shell: the silent install is not permitted. */
    static final int INSTALL_FAILED_NO_PERMISSION = -100;
    static final int INSTALL_FAILED_INTERNAL_ERROR = -110;

    /**
     * Runs "pm install -r" on the file in a root shell. Returns 1 on success, otherwise a negative
     * INSTALL_FAILED code: -100 without root, -3 for a missing file, else the code that pm names.
     */
    public static int installViaAdb(String apkPath) {
        if (apkPath == null || !new File(apkPath).isFile()) {
            return INSTALL_FAILED_INVALID_URI;
        }
        if (!ShellExecutor.isRootAvailable()) {
            return INSTALL_FAILED_NO_PERMISSION;
        }
        String output = ShellExecutor.execAsRoot("pm install -r \"" + apkPath.replace("\"", "\\\"") + "\"");
        if (output == null) {
            return INSTALL_FAILED_NO_PERMISSION;
        }
        if (output.contains("Success")) {
            return INSTALL_SUCCEEDED;
        }
        Matcher matcher = Pattern.compile("INSTALL_FAILED_[A-Z_]+").matcher(output);
        String failure = matcher.find() ? matcher.group() : "";
        if ("INSTALL_FAILED_ALREADY_EXISTS".equals(failure)) {
            return INSTALL_FAILED_ALREADY_EXISTS;
        } else if ("INSTALL_FAILED_INSUFFICIENT_STORAGE".equals(failure)) {
            return INSTALL_FAILED_INSUFFICIENT_STORAGE;
        } else if ("INSTALL_FAILED_DUPLICATE_PACKAGE".equals(failure)) {
            return INSTALL_FAILED_DUPLICATE_PACKAGE;
        } else if ("INSTALL_FAILED_OLDER_SDK".equals(failure)) {
            return INSTALL_FAILED_OLDER_SDK;
        } else if ("INSTALL_FAILED_MISSING_FEATURE".equals(failure)) {
            return INSTALL_FAILED_MISSING_FEATURE;
        }
        return INSTALL_FAILED_INTERNAL_ERROR;
    }

    /** Opens the system installer on the file. */
    public static void startInstallIntent(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
