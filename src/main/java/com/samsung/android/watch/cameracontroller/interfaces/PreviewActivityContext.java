/*
 * Supplies the hosting FragmentActivity and two Handlers, named main and background, for posting
 * work.
 */
package com.samsung.android.watch.cameracontroller.interfaces;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

public interface PreviewActivityContext {
    FragmentActivity getActivity();
    Handler getMainHandler();
    Handler getBackgroundHandler();
}
