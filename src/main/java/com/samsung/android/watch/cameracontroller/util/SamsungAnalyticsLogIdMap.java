/*
 * Fixed analytics identifiers: screen ids that SamsungAnalyticsLogUtil attaches to each event, one
 * event id per user action, and the dimension keys and values sent with them. ResourceUtil maps
 * timer strings onto the timer detail values.
 */
package com.samsung.android.watch.cameracontroller.util;

public class SamsungAnalyticsLogIdMap {
    // camera
    public static final String SCREEN_CAMERA = "CAM001";
    /**
     * Camera-screen events; they share one numbering with the video events below, running from
     * CAM0001 to CAM0008.
     */
    public static final String EVENT_TIMER = "CAM0001";
    public static final String EVENT_VIEW_IMAGE = "CAM0002";
    public static final String EVENT_TAKE_A_SHOT = "CAM0003";
    public static final String EVENT_AUTO_FOCUS = "CAM0004";
    /**
     * Logged for the on/off timer scheme, whose values are TIMER_NEW_DETAIL_VALUE_OFF and
     * TIMER_NEW_DETAIL_VALUE_ON.
     */
    public static final String EVENT_TIMER_NEW = "CAM0008";

    public static final String TAKE_A_SHOT_DETAIL_MODE_KEY = "Mode";
    public static final String TAKE_A_SHOT_DETAIL_LENS_KEY = "Lens";
    public static final String TAKE_A_SHOT_DETAIL_LENS_VALUE_FRONT = "Front";
    public static final String TAKE_A_SHOT_DETAIL_LENS_VALUE_REAR = "Rear";
    /**
     * Separate keys for the old and new timer schemes when logging a shot.
     */
    public static final String TAKE_A_SHOT_DETAIL_TIMER_KEY = "Timer_Old";
    public static final String TAKE_A_SHOT_DETAIL_TIMER_NEW_KEY = "Timer_New";
    public static final String TIMER_DETAIL_KEY = "det";
    public static final String TIMER_DETAIL_VALUE_OFF = "OFF";
    public static final String TIMER_DETAIL_VALUE_2S = "2S";
    public static final String TIMER_DETAIL_VALUE_5S = "5S";
    public static final String TIMER_DETAIL_VALUE_10S = "10S";
    /**
     * Same key text as TIMER_DETAIL_KEY; the two timer events are told apart by event id, not by
     * key.
     */
    public static final String TIMER_NEW_DETAIL_KEY = "det";
    public static final String TIMER_NEW_DETAIL_VALUE_OFF = "OFF";
    public static final String TIMER_NEW_DETAIL_VALUE_ON = "ON";

    // video
    public static final String SCREEN_VIDEO_RECORDING = "CAM002";
    public static final String EVENT_RECORDING_PAUSE = "CAM0005";
    public static final String EVENT_RECORDING_STOP = "CAM0006";
    public static final String EVENT_RECORDING_CAPTURE = "CAM0007";
}
