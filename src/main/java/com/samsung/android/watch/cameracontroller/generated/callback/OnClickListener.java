/*
 * Forwards each View click to one shared Listener, together with the integer source id fixed at
 * construction, so a single Listener can serve many views and tell them apart by that id.
 */
package com.samsung.android.watch.cameracontroller.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    // listener class definition
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }

    // constructor
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View arg0) {
        this.mListener._internalCallbackOnClick(this.mSourceId , arg0);
    }
}
