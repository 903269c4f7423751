package com.ixnonex.download.util;

import android.content.Context;

/**
 * Device name and unique key, as DeviceId gives them.
 */
public class DeviceInfoUtil {

    public static String getDeviceName() {
        return DeviceId.getModel();
    }

    public static String getUniqueKey(Context context) {
        return DeviceId.getDeviceId(context);
    }
}
