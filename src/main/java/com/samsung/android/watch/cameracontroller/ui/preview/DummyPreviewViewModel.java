/*
 * A PreviewViewModel whose overrides of init, destroy, the capture, photo-switch, terminate, state
 * and touch-focus requests and onCleared all have empty bodies, so callers can use it wherever a
 * PreviewViewModel is expected and these calls then have no effect; any members it does not
 * override keep the base class behavior.
 */
package com.samsung.android.watch.cameracontroller.ui.preview;

import android.content.Context;

public class DummyPreviewViewModel extends PreviewViewModel {

    private static final String TAG = DummyPreviewViewModel.class.getSimpleName();

    @Override
    void init(Context context) {
    }

    @Override
    protected void destroy() {
    }

    @Override
    void requestSwitchToPhoto() {
    }

    @Override
    void requestCapture() {
    }

    @Override
    void requestCameraTerminate() {
    }

    @Override
    void requestCurrentState() {
    }

    @Override
    void requestTouchFocus(int viewWidth, int viewHeight, double touchX, double touchY, int surfaceViewWidth, int surfaceViewHeight) {
    }

    @Override
    protected void onCleared() {
    }
}
