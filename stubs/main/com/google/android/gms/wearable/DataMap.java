/*
 * Stand-in for the Wearable data layer data map: typed values by key; a missing key or a value of
 * another type reads as the default (or null).
 */
package com.google.android.gms.wearable;

import java.util.HashMap;
import java.util.Map;

public class DataMap {
    private final Map<String, Object> mValues = new HashMap<>();

    public DataMap() {
    }

    DataMap(DataMap other) {
        mValues.putAll(other.mValues);
    }

    public void putAsset(String key, Asset value) {
        mValues.put(key, value);
    }

    public Asset getAsset(String key) {
        Object value = mValues.get(key);
        return value instanceof Asset ? (Asset) value : null;
    }

    public void putLong(String key, long value) {
        mValues.put(key, value);
    }

    public long getLong(String key, long defaultValue) {
        Object value = mValues.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public void putInt(String key, int value) {
        mValues.put(key, value);
    }

    public int getInt(String key, int defaultValue) {
        Object value = mValues.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }
}
