/*
 * Thin front for android.util.Log that prefixes every tag with one shared, mutable APP_TAG so the
 * app's messages can be filtered together. Each level method only joins prefix and tag before
 * delegating at that level.
 */
package com.samsung.android.watch.cameracontroller.util;

import android.text.TextUtils;
import android.util.Log;

public final class Logger {

    /**
     * Shared by every call; setTagPrefix replaces it for all later logs, not only for its own
     * caller.
     */
    private static String APP_TAG = "CAMERA_CTRL$";

    private Logger() {
    }

    /**
     * A null or empty keyword removes the prefix entirely; otherwise "$" separates it from the
     * tag, e.g. keyword "CAM" with tag "JsonUtils" logs as "CAM$JsonUtils".
     */
    public static void setTagPrefix(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            APP_TAG = "";
        } else {
            APP_TAG = keyword + "$";
        }
    }

    public static void d(String tag, String msg) {
        Log.d(APP_TAG.concat(tag), msg);
    }

    public static void d(String tag, String msg, Throwable t) {
        Log.d(APP_TAG.concat(tag), msg, t);
    }

    public static void i(String tag, String msg) {
        Log.i(APP_TAG.concat(tag), msg);
    }

    public static void w(String tag, String msg) {
        Log.w(APP_TAG.concat(tag), msg);
    }

    public static void e(String tag, String msg) {
        Log.e(APP_TAG.concat(tag), msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(APP_TAG.concat(tag), msg, t);
    }

    public static void v(String tag, String msg) {
        Log.v(APP_TAG.concat(tag), msg);
    }

    public static void v(String tag, String msg, Throwable t) {
        Log.v(APP_TAG.concat(tag), msg, t);
    }
}
