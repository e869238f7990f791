/*
 * Stand-in for the Samsung Analytics SDK (an analytics service, not served here): keeps the
 * configuration and every log it is sent, in order, instead of uploading them.
 */
package com.samsung.context.sdk.samsunganalytics;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SamsungAnalytics {
    private static final SamsungAnalytics sInstance = new SamsungAnalytics();

    private static Configuration sConfiguration;

    private final List<Map<String, String>> mLogs = new ArrayList<>();

    public static void setConfiguration(Application application, Configuration configuration) {
        sConfiguration = configuration;
    }

    public static SamsungAnalytics getInstance() {
        return sInstance;
    }

    public synchronized int sendLog(Map<String, String> log) {
        mLogs.add(log);
        return 0;
    }

    public synchronized List<Map<String, String>> getLogs() {
        return new ArrayList<>(mLogs);
    }
}
