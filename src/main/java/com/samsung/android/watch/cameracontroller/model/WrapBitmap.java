package com.samsung.android.watch.cameracontroller.model;

import android.graphics.Bitmap;
import android.net.Uri;

public class WrapBitmap {

    private final Bitmap mBitmap;
    private final Uri mUri;
    private final int mType;

    public WrapBitmap(Bitmap bitmap, Uri uri) {
        mBitmap = bitmap;
        mUri = uri;
        // Type -1 marks a bitmap created without a type.
        mType = -1;
    }

    public WrapBitmap(Bitmap bitmap, Uri uri, int type) {
        mBitmap = bitmap;
        mUri = uri;
        mType = type;
    }

    public Bitmap get() {
        return mBitmap;
    }

    public int getType() {
        return mType;
    }

    public Uri getUri() {
        return mUri;
    }

    /**
     * True only for a non-null Uri whose path is non-empty.
     */
    public boolean hasValidUri() {
        return mUri != null && !mUri.getPath().isEmpty();
    }

}
