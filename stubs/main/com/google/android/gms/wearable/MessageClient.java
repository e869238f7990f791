/*
 * Stand-in for the Wearable data layer message client: sends the watch's messages to
 * PhoneStandIn, which records them, and keeps the listeners the phone's messages go to.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageClient {
    private final List<OnMessageReceivedListener> mListeners =
            Collections.synchronizedList(new ArrayList<>());

    MessageClient() {
    }

    public interface OnMessageReceivedListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        if (!PhoneStandIn.NODE_ID.equals(nodeId)) {
            return Tasks.forException(new Exception("INVALID_TARGET_NODE: " + nodeId));
        }
        if (!PhoneStandIn.isReachable()) {
            return Tasks.forException(new Exception("TARGET_NODE_NOT_CONNECTED: " + nodeId));
        }
        String text = data == null ? "" : new String(data, StandardCharsets.UTF_8);
        // The task here completes at once and the message only goes into PhoneStandIn's record,
        // unlike the Wearable API, whose send task completes later, once delivery to the node
        // finishes.
        return Tasks.forResult(PhoneStandIn.receive(path, text));
    }

    public Task<Void> addListener(OnMessageReceivedListener listener) {
        synchronized (mListeners) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
        return Tasks.forResult(mListeners.remove(listener));
    }

    List<OnMessageReceivedListener> listeners() {
        return new ArrayList<>(mListeners);
    }

    void clearListeners() {
        mListeners.clear();
    }
}
