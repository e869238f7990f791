/*
 * Sends analytics screen views and events through the analytics SDK, after init configures it with
 * the app's version. The static mScreenId holds the current screen: setSAScreenId updates it and
 * sends a screen view on change, and both sendSALog overloads tag their event with whichever id
 * was set last. So the screen must be switched before logging events that belong to it.
 */
package com.samsung.android.watch.cameracontroller.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.samsung.context.sdk.samsunganalytics.Configuration;
import com.samsung.context.sdk.samsunganalytics.LogBuilders;
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics;

import java.util.Map;

public class SamsungAnalyticsLogUtil {
    private static final String TAG = SamsungAnalyticsLogUtil.class.getSimpleName();
    private static final String TRACKING_ID = "YOUR_TRACKING_ID";
    private static final String DEFAULT_VERSION = "1.0";
    /**
     * Starts at the camera screen, so events logged before any setSAScreenId call are attributed
     * to it.
     */
    private static String mScreenId = SamsungAnalyticsLogIdMap.SCREEN_CAMERA;

    private SamsungAnalyticsLogUtil() {
    }

    public static void init(Application app) {
        // Only major.minor is reported; see getVersionName.
        String versionName = getVersionName(app.getApplicationContext());
        Logger.i(TAG, "init: setSAConfiguration, versionName=" + versionName);
        SamsungAnalytics.setConfiguration(app, new Configuration()
                .setTrackingId(TRACKING_ID)
                .setVersion(versionName)
                .enableAutoDeviceId()
        );
    }

    /**
     * Set SA ID
     * @param screenId SA ScreenView ID
     */
    public static void setSAScreenId(final String screenId) {
        Logger.i(TAG, "setSAScreenId screenID = " + screenId);
        // A screen view is sent only when the id changes. mScreenId starts as SCREEN_CAMERA, so a
        // first call with the camera id sends nothing. screenId must not be null.
        if (!screenId.equals(mScreenId)) {
            LogBuilders.ScreenViewBuilder screenViewBuilder = new LogBuilders.ScreenViewBuilder();
            SamsungAnalytics.getInstance().sendLog(screenViewBuilder.setScreenView(screenId).build());
        }
        mScreenId = screenId;
    }

    /**
     * SA Event Log
     * @param eventId      SA EventId
     * @param customDimen  Custom Dimension
     */
    public static void sendSALog(final String eventId, final Map<String, String> customDimen) {
        Logger.i(TAG, "sendSALog" +" screenID = " + mScreenId + ", eventId = " + eventId + ", customDimen = " + customDimen);
        LogBuilders.EventBuilder eventBuilder = new LogBuilders.EventBuilder();
        // The dimension map goes to the builder as given; the log line above prints it through its
        // toString.
        SamsungAnalytics.getInstance().sendLog(
                eventBuilder.setScreenView(mScreenId).setEventName(eventId)
                        .setDimension(customDimen).build());
    }

    public static void sendSALog(final String eventId) {
        Logger.i(TAG, "sendSALog" + " screenID = " + mScreenId + ", eventId = " + eventId);
        LogBuilders.EventBuilder eventBuilder = new LogBuilders.EventBuilder();
        SamsungAnalytics.getInstance().sendLog(eventBuilder.setScreenView(mScreenId).setEventName(eventId).build());
    }

    /**
     * Keeps the first two dot parts only when there are at least three, e.g. "2.3.14" gives "2.3",
     * while "2.3", an empty name or a missing package all give DEFAULT_VERSION.
     */
    private static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = packageInfo.versionName;
            if (!version.isEmpty()) {
                Logger.i(TAG, "getVersionName:" + version);
                // split takes a regex, so the dot is escaped to split on literal dots.
                String[] versionParts = version.split("\\.");
                if (versionParts.length > 2) {
                    return versionParts[0] + "." + versionParts[1];
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return DEFAULT_VERSION;
    }
}
