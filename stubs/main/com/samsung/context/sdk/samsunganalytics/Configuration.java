/*
 * Stand-in for the Samsung Analytics SDK's Configuration (the SDK is not served): holds what the app
 * sets.
 */
package com.samsung.context.sdk.samsunganalytics;

public class Configuration {
    private String mTrackingId;
    private String mVersion;
    private boolean mIsAutoDeviceId;

    public Configuration setTrackingId(String trackingId) {
        mTrackingId = trackingId;
        return this;
    }

    public Configuration setVersion(String version) {
        mVersion = version;
        return this;
    }

    public Configuration enableAutoDeviceId() {
        mIsAutoDeviceId = true;
        return this;
    }
}
