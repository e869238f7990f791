/*
 * Stand-in for the Wearable data layer listener service: turns the MESSAGE_RECEIVED intent that
 * PhoneStandIn starts into one onMessageReceived call, then stops.
 */
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
    static final String ACTION_MESSAGE_RECEIVED = "com.google.android.gms.wearable.MESSAGE_RECEIVED";
    static final String EXTRA_PATH = "path";
    static final String EXTRA_DATA = "data";
    static final String EXTRA_SOURCE_NODE_ID = "source_node_id";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only messages reach subclasses here; unlike the Wearable API, data changes and
        // capability changes never arrive at this service.
        if (intent != null && ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String path = intent.getStringExtra(EXTRA_PATH);
            byte[] data = intent.getByteArrayExtra(EXTRA_DATA);
            onMessageReceived(PhoneStandIn.newMessageEvent(path == null ? "" : path,
                    data == null ? new byte[0] : data,
                    intent.getStringExtra(EXTRA_SOURCE_NODE_ID), 0));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }
}
