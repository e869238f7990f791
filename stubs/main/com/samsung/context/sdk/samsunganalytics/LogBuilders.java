/*
 * Stand-in for the Samsung Analytics SDK's log builders (the SDK is not served): each builds a log
 * as a map of its fields.
 */
package com.samsung.context.sdk.samsunganalytics;

import java.util.HashMap;
import java.util.Map;

public class LogBuilders {

    public static class ScreenViewBuilder {
        private final Map<String, String> mLog = new HashMap<>();

        public ScreenViewBuilder setScreenView(String screenId) {
            mLog.put("pn", screenId);
            mLog.put("t", "pv");
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mLog);
        }
    }

    public static class EventBuilder {
        private final Map<String, String> mLog = new HashMap<>();

        public EventBuilder setScreenView(String screenId) {
            mLog.put("pn", screenId);
            return this;
        }

        public EventBuilder setEventName(String eventId) {
            mLog.put("en", eventId);
            mLog.put("t", "ev");
            return this;
        }

        public EventBuilder setDimension(Map<String, String> dimension) {
            if (dimension != null) {
                mLog.putAll(dimension);
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mLog);
        }
    }
}
