/*
 * Holds the string ids for messages passed inside the wearable app. Each value is the package
 * prefix followed by the constant's own name, which keeps every value distinct. A new id should
 * follow the same pattern so that no two ids compare equal. Several ids come in pairs where the
 * second inserts ON_, such as SET_LENS_STATE and ON_SET_LENS_STATE.
 */
package com.samsung.android.watch.cameracontroller.interfaces;

public interface ApplicationConstants {

    /**
     * wearable app internal message id [start]
     */
    String ACTION_MSG_ID_SET_TIMER_STATE = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_SET_TIMER_STATE";
    /**
     * Pairs with the timer-state id above it. Both have counterparts by name in
     * SyncConstants.MessageTo (SET_TIMER_STATE and REQUEST_CANCEL_TIMER), but those use short
     * hyphenated values, so a value from one set never equals a value from the other.
     */
    String ACTION_MSG_ID_CANCEL_TIMER = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_CANCEL_TIMER";

    String ACTION_MSG_ID_WFD_ON = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_WFD_ON";
    String ACTION_MSG_ID_WFD_DISCONNECT = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_WFD_DISCONNECT";

    String ACTION_MSG_ID_ON_FILE_TRANSFER_COMPLETED = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_ON_FILE_TRANSFER_COMPLETED";

    String ACTION_MSG_ID_SET_LENS_STATE = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_SET_LENS_STATE";

    String ACTION_MSG_ID_TAKE_PICTURE = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_TAKE_PICTURE";

    String ACTION_MSG_ID_START_BURST = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_START_BURST";
    String ACTION_MSG_ID_STOP_BURST = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_STOP_BURST";
    /**
     * Its SyncConstants counterpart by name is MessageTo.REQUEST_STOP_SINGLE_TAKE_CAPTURE. The
     * burst ids above likewise mirror REQUEST_START_BURST and REQUEST_STOP_BURST.
     */
    String ACTION_MSG_ID_STOP_SINGLE_TAKE_CAPTURE = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_STOP_SINGLE_TAKE_CAPTURE";

    /**
     * Unlike most ids here, no constant in SyncConstants shares this name.
     */
    String ACTION_MSG_ID_PREVIEW_READY = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_PREVIEW_READY";

    String ACTION_MSG_ID_START_RECORDING = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_START_RECORDING";
    String ACTION_MSG_ID_STOP_RECORDING = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_STOP_RECORDING";
    String ACTION_MSG_ID_PAUSE_RECORDING = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_PAUSE_RECORDING";
    String ACTION_MSG_ID_RESUME_RECORDING = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_RESUME_RECORDING";

    String ACTION_MSG_ID_SWITCH_TO_PHOTO = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_SWITCH_TO_PHOTO";

    String ACTION_MSG_ID_SET_TOUCH_FOCUS = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_SET_TOUCH_FOCUS";

    /**
     * The five app lifecycle ids parallel the NOTIFY_CAMERA_CONTROLLER_APP_* entries in
     * SyncConstants.MessageTo, except RELAUNCHED, which has no counterpart there.
     */
    String ACTION_MSG_ID_APP_LAUNCHED = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_APP_LAUNCHED";
    String ACTION_MSG_ID_APP_TERMINATED = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_APP_TERMINATED";
    String ACTION_MSG_ID_APP_RELAUNCHED = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_APP_RELAUNCHED";
    String ACTION_MSG_ID_APP_PAUSED = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_APP_PAUSED";
    String ACTION_MSG_ID_APP_RESUMED = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_APP_RESUMED";

    String ACTION_MSG_ID_ON_SET_TIMER_STATE = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_ON_SET_TIMER_STATE";
    /**
     * CURRENT_STATE is singular here, while SyncConstants.MessageFrom uses ON_SET_CURRENT_STATES
     * in the plural, so look up each by its exact name.
     */
    String ACTION_MSG_ID_ON_SET_CURRENT_STATE = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_ON_SET_CURRENT_STATE";
    String ACTION_MSG_ID_ON_SET_SPECIAL_STATES = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_ON_SET_SPECIAL_STATES";
    String ACTION_MSG_ID_ON_SET_LENS_STATE = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_ON_SET_LENS_STATE";

    String ACTION_MSG_ID_ON_START_RECORDING = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_ON_START_RECORDING";
    String ACTION_MSG_ID_ON_STOP_RECORDING = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_ON_STOP_RECORDING";
    String ACTION_MSG_ID_ON_PAUSE_RECORDING = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_ON_PAUSE_RECORDING";
    String ACTION_MSG_ID_ON_RESUME_RECORDING = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_ON_RESUME_RECORDING";

    /**
     * The 2 suffix matches SyncConstants.MessageFrom.ON_UPDATE_THUMBNAIL2, which is distinct from
     * ON_UPDATE_THUMBNAIL. This set has no id without the suffix.
     */
    String ACTION_MSG_ID_ON_UPDATE_THUMBNAIL2 = "com.samsung.android.watch.cameracontroller.ACTION_MSG_ID_ON_UPDATE_THUMBNAIL2";
    /**
     * wearable app internal message id [end]
     */
}
