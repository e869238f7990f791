/*
 * Stand-in for the Wearable data layer asset: a blob of bytes (such as a JPEG) kept in memory.
 */
package com.google.android.gms.wearable;

public class Asset {
    private final byte[] mData;

    private Asset(byte[] data) {
        mData = data;
    }

    public static Asset createFromBytes(byte[] data) {
        if (data == null) {
            throw new IllegalArgumentException("data is null");
        }
        return new Asset(data.clone());
    }

    byte[] getData() {
        return mData;
    }
}
