/*
 * Message holding an app version string wrapped in a nested Value; getValue unwraps it, while
 * getMsgId returns null, so the id can be read only through the static msgId field.
 */
package com.samsung.android.watch.cameracontroller.model.message;

import com.samsung.android.watch.cameracontroller.interfaces.Message;

public class NotifyAppVersion implements Message {

    public static final String msgId = "notify-app-version";
    private final Value value;

    public NotifyAppVersion(String appVersion) {
        value = new Value(appVersion);
    }

    @Override
    public String getValue() {
        return value.getAppVersion();
    }

    @Override
    public String getMsgId() {
        return null;
    }

    /**
     * Single-field wrapper around the version string.
     */
    public static class Value {
        private final String appVersion;

        public Value(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getAppVersion() {
            return appVersion;
        }

    }

}
