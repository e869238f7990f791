/*
 * Data binding property ids; the mapper's name table turns 0 and 1 back into these names.
 */
package com.samsung.android.watch.cameracontroller;

public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
