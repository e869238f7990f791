package com.samsung.android.watch.cameracontroller.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {
    private static final String TAG = PackageUtil.class.getSimpleName();

    private PackageUtil() {
    }

    /**
     * Returns the versionName of this package, or "" when the package cannot be found.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getAppVersion", e);
            return "";
        }
    }
}
