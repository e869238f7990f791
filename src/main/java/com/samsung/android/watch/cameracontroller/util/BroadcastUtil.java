package com.samsung.android.watch.cameracontroller.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class BroadcastUtil {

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

    public static void unregister(Context context, Receiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
