/*
 * Listens for wearable data-layer messages. When one arrives on a path containing "oobe" and its
 * UTF-8 payload contains "app_disable" in any letter case, it disables this whole application
 * package through PackageManager. Messages on other paths are ignored without logging, and the
 * listener keeps no state between messages.
 */
package com.samsung.android.watch.cameracontroller;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.samsung.android.watch.cameracontroller.util.Logger;

import java.nio.charset.StandardCharsets;

public class OobeCompleteListener extends WearableListenerService {
    private static final String APP_DISABLE_MESSAGE = "app_disable";
    private static final String TAG = OobeCompleteListener.class.getSimpleName();

    public OobeCompleteListener() {
    }

    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        super.onDestroy();
    }

    public void onCreate() {
        super.onCreate();
        Logger.i(TAG, "onCreate");
    }

    @SuppressLint("LongLogTag")
    public void onMessageReceived(@NonNull MessageEvent messageEvent) {
        // The path is matched by substring, so both /oobe and /setup/oobe_done qualify.
        if (messageEvent.getPath().contains("oobe")) {
            String data = new String(messageEvent.getData(), StandardCharsets.UTF_8);
            Logger.i(TAG, "onMessageReceived: " + messageEvent.getPath() + " from " + messageEvent.getSourceNodeId() + ", " + data);
            // The payload is lowercased before the substring test, so a payload such as
            // "cmd:APP_DISABLE" also triggers the disable.
            if (data.toLowerCase().contains(APP_DISABLE_MESSAGE)) {
                Logger.i(TAG, "=== DISABLE (E) ===");
                // Flags 0 omit DONT_KILL_APP, so the process may be killed before the exit log line.
                this.getApplicationContext().getPackageManager()
                        .setApplicationEnabledSetting(this.getApplicationContext()
                                .getPackageName(), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
                Logger.i(TAG, "=== DISABLE (X) ===");
            }
        }
    }
}
