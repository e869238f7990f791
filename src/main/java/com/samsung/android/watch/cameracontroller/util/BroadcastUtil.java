package com.samsung.android.watch.cameracontroller.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class BroadcastUtil {
    private static final String TAG = BroadcastUtil.class.getSimpleName();

    private BroadcastUtil() {
    }

    /**
     * A receiver that names the actions it listens for.
     */
    public abstract static class Receiver extends BroadcastReceiver {
        public abstract void setIntentFilter(IntentFilter intentFilter);
    }

    public static void register(Context context, Receiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        receiver.setIntentFilter(intentFilter);
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Callers stop without knowing whether they registered, so an unregistered receiver is skipped.
     */
    public static void unregister(Context context, Receiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "unregister: skip, " + e.getMessage());
        }
    }
}
