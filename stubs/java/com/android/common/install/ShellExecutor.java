// Stands in for com.android.common.install.ShellExecutor of the embedded install library: runs
// commands in a root shell ("su"), and tells whether such a shell is there.
package com.android.common.install;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class ShellExecutor {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

    /** True when an su binary of the device is present and its shell answers as uid 0. */
    public static boolean isRootAvailable() {
        boolean found = false;
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                found = true;
                break;
            }
        }
        if (!found) {
            return false;
        }
        String output = execAsRoot("id");
        return output != null && output.contains("uid=0");
    }

    /** The command's standard output and error, or null when no root shell could run it. */
    static String execAsRoot(String command) {
        Process process = null;
        try {
            process = new ProcessBuilder("su").redirectErrorStream(true).start();
            OutputStream in = process.getOutputStream();
            in.write((command + "\nexit\n").getBytes("UTF-8"));
            in.flush();
            in.close();
            StringBuilder output = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                }
            } finally {
                reader.close();
            }
            process.waitFor();
            return output.toString();
        } catch (Exception e) {
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
