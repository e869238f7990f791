/*
 * Serializes objects to JSON and back with Gson, skipping transient fields. Setting the modifier
 * list replaces Gson's default exclusions, so static fields are included. Each call builds a new
 * Gson from the one shared builder.
 */
package com.samsung.android.watch.cameracontroller.util;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

public class GsonUtil {
    private static final GsonBuilder gsonBuilder;
    static {
         gsonBuilder = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT);
    }

    public static String toJson(Object obj) {
        return gsonBuilder.create().toJson(obj);
    }

    public static <T> T toObject(String json, Class<T> classOfT) {
        return gsonBuilder.create().fromJson(json, classOfT);
    }
}
