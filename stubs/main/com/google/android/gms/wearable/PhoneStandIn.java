/*
 * Stand-in for the phone at the other end of the Wearable data layer: records what the watch
 * sends and lets whoever plays the phone send messages and data items back. It never answers by
 * itself. Thread-safe: the app sends from background threads.
 */
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PhoneStandIn {
    public static final String NODE_ID = "phone";
    public static final String CAPABILITY = "camera_controller_for_watch";

    static final Node NODE = new Node() {
        @Override
        public String getId() {
            return NODE_ID;
        }

        @Override
        public String getDisplayName() {
            return "Phone";
        }

        @Override
        public boolean isNearby() {
            return true;
        }

        @Override
        public String toString() {
            return "Node{id=" + NODE_ID + ", name=Phone, nearby=true}";
        }
    };

    private static final List<String> sSentTexts = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> sSentPaths = Collections.synchronizedList(new ArrayList<>());

    private static volatile boolean sReachable = true;
    private static volatile boolean sNodeQueryFails = false;
    private static int sNextRequestId = 1;

    private PhoneStandIn() {
    }

    public static List<String> sentTexts() {
        return new ArrayList<>(sSentTexts);
    }

    public static List<String> sentPaths() {
        return new ArrayList<>(sSentPaths);
    }

    public static void sendMessage(Context context, String path, String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (MessageClient.OnMessageReceivedListener listener
                    : Wearable.sMessageClient.listeners()) {
                listener.onMessageReceived(newMessageEvent(path, data, NODE_ID, 0));
            }
        });
        Intent intent = new Intent(WearableListenerService.ACTION_MESSAGE_RECEIVED,
                Uri.parse("wear://" + NODE_ID + path))
                .setPackage(context.getPackageName())
                .putExtra(WearableListenerService.EXTRA_PATH, path)
                .putExtra(WearableListenerService.EXTRA_DATA, data)
                .putExtra(WearableListenerService.EXTRA_SOURCE_NODE_ID, NODE_ID);
        context.startService(intent);
    }

    /**
     * Unlike the Wearable API, this delivers the item only to DataClient listeners in this process
     * and never to a WearableListenerService, and the event type is always TYPE_CHANGED.
     */
    public static void putDataItem(Context context, String path, DataMap map) {
        DataItem item = new DataMapItem.MapDataItem(Uri.parse("wear://" + NODE_ID + path),
                new DataMap(map));
        DataEvent event = new DataEvent() {
            @Override
            public int getType() {
                return TYPE_CHANGED;
            }

            @Override
            public DataItem getDataItem() {
                return item;
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> {
            for (DataClient.OnDataChangedListener listener : Wearable.sDataClient.listeners()) {
                listener.onDataChanged(new DataEventBuffer(Collections.singletonList(event)));
            }
        });
    }

    public static void setReachable(boolean reachable) {
        sReachable = reachable;
    }

    /** Whether the watch's connected-nodes query fails, as it does while the API is unavailable. */
    public static void setNodeQueryFails(boolean fails) {
        sNodeQueryFails = fails;
    }

    public static synchronized void reset() {
        Wearable.sMessageClient.clearListeners();
        Wearable.sDataClient.clearListeners();
        sSentTexts.clear();
        sSentPaths.clear();
        sReachable = true;
        sNodeQueryFails = false;
        sNextRequestId = 1;
    }

    static boolean isReachable() {
        return sReachable;
    }

    static boolean nodeQueryFails() {
        return sNodeQueryFails;
    }

    /** Records one message from the watch and returns its request id. */
    static synchronized int receive(String path, String text) {
        sSentPaths.add(path);
        sSentTexts.add(text);
        return sNextRequestId++;
    }

    static MessageEvent newMessageEvent(String path, byte[] data, String sourceNodeId,
            int requestId) {
        return new MessageEvent() {
            @Override
            public byte[] getData() {
                return data;
            }

            @Override
            public String getPath() {
                return path;
            }

            @Override
            public String getSourceNodeId() {
                return sourceNodeId;
            }

            @Override
            public int getRequestId() {
                return requestId;
            }
        };
    }
}
