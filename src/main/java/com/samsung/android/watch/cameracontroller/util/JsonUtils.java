/*
 * Lenient JSON access helpers over org.json. Each reader takes either a parsed JSONObject or raw
 * JSON text plus a key, and never throws: a null object, empty text, missing key, wrong type or
 * parse error becomes a fixed fallback, and errors are logged as warnings through Logger. The
 * String overloads parse the whole text on every call, so code reading several keys from one
 * message can parse once with createJsonObject and then use the JSONObject overloads. Fallbacks
 * differ by type (null, false, 0 or -1), so callers that must tell a stored value from a failure
 * can test hasKey first.
 */
package com.samsung.android.watch.cameracontroller.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private static final String TAG = "JsonUtils";

    /**
     * Null and empty text both return null without a warning; only malformed text reaches the
     * logged catch.
     */
    public static JSONObject createJsonObject(String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return new JSONObject(json);
        } catch (JSONException e) {
            Logger.w(TAG, "getObject: e : " + e.getMessage());
            return null;
        }
    }

    /**
     * A String is parsed, a JSONObject is returned as the same instance, and any other type,
     * including null, falls through with jsonObject still null.
     */
    public static JSONObject getJsonObject(Object value) {
        JSONObject jsonObject = null;
        try {
            if (value instanceof String) {
                jsonObject = new JSONObject((String) value);
            } else if (value instanceof JSONObject) {
                jsonObject = (JSONObject) value;
            }
            return jsonObject;
        } catch (JSONException e) {
            Logger.w(TAG, "getString: e : " + e.getMessage());
            return null;
        }
    }

    /**
     * The value may be a nested object or a string holding JSON text; a missing key or any other
     * value gives null.
     */
    public static JSONObject getJsonObject(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return null;
        }
        try {
            if (jsonObject.has(key)) {
                Object value = jsonObject.get(key);
                if (value instanceof JSONObject) {
                    return (JSONObject) value;
                }
                // Reached for values that are not objects: a string holding JSON object text
                // parses, while numbers, arrays or plain text throw JSONException and end at the
                // null below.
                return new JSONObject(value.toString());
            }
        } catch (JSONException e) {
            Logger.w(TAG, "getJsonObject: e : " + e.getMessage());
        }
        return null;
    }

    public static JSONArray getJsonArray(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return null;
        }
        try {
            // getJSONArray throws for a missing key and for a value that is not an array, so both
            // cases return null.
            return jsonObject.getJSONArray(key);
        } catch (JSONException e) {
            Logger.w(TAG, "getJsonArray: e : " + e.getMessage());
            return null;
        }
    }

    public static JSONArray getJsonArray(String json, String key) {
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return new JSONObject(json).getJSONArray(key);
        } catch (JSONException e) {
            Logger.w(TAG, "getJsonArray: e : " + e.getMessage());
            return null;
        }
    }

    public static String getString(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return null;
        }
        try {
            return jsonObject.getString(key);
        } catch (JSONException e) {
            Logger.w(TAG, "getString: e : " + e.getMessage());
            return null;
        }
    }

    /**
     * Parses the text anew on each call; a missing key and malformed text both end in null.
     */
    public static String getString(String json, String key) {
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return new JSONObject(json).getString(key);
        } catch (JSONException e) {
            Logger.w(TAG, "getString: e : " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns false on failure, so a stored false and a missing key look the same to the caller.
     */
    public static boolean getBoolean(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return false;
        }
        try {
            return jsonObject.getBoolean(key);
        } catch (JSONException e) {
            Logger.w(TAG, "getLong: e : " + e.getMessage());
            return false;
        }
    }

    public static boolean getBoolean(String json, String key) {
        try {
            if (TextUtils.isEmpty(json)) {
                return false;
            }
            return new JSONObject(json).getBoolean(key);
        } catch (JSONException e) {
            Logger.w(TAG, "getString: e : " + e.getMessage());
            return false;
        }
    }

    /**
     * Falls back to 0, while the String overload below falls back to -1, so switching between the
     * two overloads changes the failure value.
     */
    public static long getLong(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return 0;
        }
        try {
            return jsonObject.getLong(key);
        } catch (JSONException e) {
            Logger.w(TAG, "getLong: e : " + e.getMessage());
            return 0;
        }
    }

    /**
     * Empty text and any parse or lookup error give -1.
     */
    public static long getLong(String json, String key) {
        try {
            if (TextUtils.isEmpty(json)) {
                return -1;
            }
            return new JSONObject(json).getLong(key);
        } catch (JSONException e) {
            Logger.w(TAG, "getString: e : " + e.getMessage());
            return -1;
        }
    }

    /**
     * -1 is both the failure value and a value a message may hold: {"timer":-1} and {} both return
     * -1 for key "timer".
     */
    public static int getInt(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return -1;
        }
        try {
            return jsonObject.getInt(key);
        } catch (JSONException e) {
            Logger.w(TAG, "getLong: e : " + e.getMessage());
            return -1;
        }
    }

    public static int getInt(String json, String key) {
        try {
            if (TextUtils.isEmpty(json)) {
                return -1;
            }
            return new JSONObject(json).getInt(key);
        } catch (JSONException e) {
            Logger.w(TAG, "getString: e : " + e.getMessage());
            return -1;
        }
    }

    /**
     * The same -1.0 comes back for a null object and for a missing or non-numeric value.
     */
    public static double getDouble(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return -1.0d;
        }
        try {
            return jsonObject.getDouble(key);
        } catch (JSONException e) {
            Logger.w(TAG, "getLong: e : " + e.getMessage());
            return -1.0d;
        }
    }

    public static double getDouble(String json, String key) {
        try {
            if (TextUtils.isEmpty(json)) {
                return -1.0d;
            }
            return new JSONObject(json).getDouble(key);
        } catch (JSONException e) {
            Logger.w(TAG, "getString: e : " + e.getMessage());
            return -1.0d;
        }
    }

    /**
     * Only checks presence: a key mapped to JSON null still counts as present.
     */
    public static boolean hasKey(JSONObject jsonObject, String key) {
        if (jsonObject == null || !jsonObject.has(key)) {
            return false;
        }
        return true;
    }
}
