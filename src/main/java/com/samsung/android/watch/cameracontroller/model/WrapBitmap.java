/*
 * Immutable holder pairing a Bitmap with its Uri and an int type; the two-argument constructor
 * fills the type with Constants.UNSET_VALUE.
 */
package com.samsung.android.watch.cameracontroller.model;

import android.graphics.Bitmap;
import android.net.Uri;

import com.samsung.android.watch.cameracontroller.interfaces.Constants;

public class WrapBitmap {

    private final Bitmap mBitmap;
    private final Uri mUri;
    private final int mType;

    public WrapBitmap(Bitmap bitmap, Uri uri) {
        mBitmap = bitmap;
        mUri = uri;
        mType = Constants.UNSET_VALUE;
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
     * True only when a Uri is set and its path is non-empty.
     */
    public boolean hasValidUri() {
        return mUri != null && !mUri.getPath().isEmpty();
    }

}
