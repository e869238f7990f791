/*
 * Keeps gallery items as two parallel lists, one of Uris and one of int types, that add and
 * removeAll always change together, so index i in one list matches index i in the other.
 */
package com.samsung.android.watch.cameracontroller.model;

import android.net.Uri;

import java.util.ArrayList;

public class GalleryModel {

    private final ArrayList<Integer> mTypes = new ArrayList<>();
    private final ArrayList<Uri> mUris = new ArrayList<>();

    public void add(Uri uri, int type) {
        mUris.add(uri);
        mTypes.add(type);
    }

    /**
     * Returns a copy, so changes made by the caller never reach the model.
     */
    public ArrayList<Integer> getTypes() {
        return new ArrayList<>(mTypes);
    }

    public ArrayList<Uri> getUris() {
        return new ArrayList<>(mUris);
    }

    public boolean isEmpty() {
        return mUris.isEmpty();
    }

    public void removeAll() {
        mUris.clear();
        mTypes.clear();
    }

}
