/*
 * Stand-in for the Wearable data layer message event: one message received from a node.
 */
package com.google.android.gms.wearable;

public interface MessageEvent {
    byte[] getData();

    String getPath();

    String getSourceNodeId();

    int getRequestId();
}
