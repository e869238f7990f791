/*
 * Stand-in for the Wearable data layer data item: addressed by a wear://<node><path> URI.
 */
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {
    Uri getUri();
}
