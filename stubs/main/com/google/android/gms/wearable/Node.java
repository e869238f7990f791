/*
 * Stand-in for the Wearable data layer node: a connected device (here only the phone stand-in).
 */
package com.google.android.gms.wearable;

public interface Node {
    String getId();

    String getDisplayName();

    boolean isNearby();
}
