/*
 * Sets the logger's tag prefix before the first log line so that line already carries it, then
 * starts the analytics log utility with this application; onTerminate only logs before handing off
 * to the platform.
 */
package com.samsung.android.watch.cameracontroller;

import com.samsung.android.watch.cameracontroller.util.Logger;
import com.samsung.android.watch.cameracontroller.util.SamsungAnalyticsLogUtil;

/**
 * Watch Camera {@link Application}
 */
public class Application extends android.app.Application {
    private static final String TAG = "CAMERA_CTRL";
    public static final String PERMISSION_SIGNATURE = "android.support.constraint.permission.SIGNATURE";

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.setTagPrefix(TAG);
        Logger.i(TAG, "onCreate");
        SamsungAnalyticsLogUtil.init(this);
    }

    @Override
    public void onTerminate() {
        Logger.i(TAG, "onTerminate");
        super.onTerminate();
    }

}
