/*
 * Groups the shared int and string values the app compares against: error codes, a message display
 * time, and typed value sets for camera mode, timer, flash, lens, orientation, thumbnail,
 * vibration index, recording, guide, call status and action extras. Most groups are Android
 * @IntDef or @StringDef annotations, which let lint flag an argument outside the listed values.
 * Where SOURCE retention is set, only the constants survive compilation, not the annotations.
 */
package com.samsung.android.watch.cameracontroller.interfaces;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Constants {
    /**
     * -1 lies outside every int group below, all of whose values are 0 or more, so it can mark an
     * unset value without colliding with a real one.
     */
    int UNSET_VALUE = -1;

    /**
     * Codes run from 0 to 6, and every nonzero code shares its suffix with a
     * SyncConstants.MessageKey entry, in the same order.
     */
    int ERROR_NONE = 0;
    int ERROR_RECORDING_NOT_AVAILABLE = 1;
    int ERROR_SWITCH_TO_PHOTO_FAILED = 2;
    int ERROR_THUMBNAIL_ERROR_OCCURRED = 3;
    int ERROR_RECORDING_IS_NOT_IN_PROGRESS = 4;
    int ERROR_CAPTURE_NOT_AVAILABLE = 5;
    int ERROR_IS_STORAGE_AVAILABLE = 6;

    /**
     * Evaluates to 2000 at compile time, so the value is inlined into each class that reads it.
     */
    int MESSAGE_DISPLAY_DURATION = 2 * 1000;

    @IntDef({ContentViewType.PHOTO, ContentViewType.VIDEO, ContentViewType.GUIDE})
    @interface ContentViewType {
        int PHOTO = 1;
        int VIDEO = 2;
        int GUIDE = 3;
    }

    /**
     * Values are display-style strings with spaces and capitals, and they are compared with exact,
     * case-sensitive equals. DIRECTORS_VIEW and DUAL_RECORDING hold values unlike their names:
     * Multi recording and Dual view recording.
     */
    @StringDef({CameraMode.MORE,
        CameraMode.PHOTO,
        CameraMode.PRO,
        CameraMode.VIDEO,
        CameraMode.PANORAMA,
        CameraMode.PORTRAIT,
        CameraMode.NIGHT,
        CameraMode.FOOD,
        CameraMode.MACRO,
        CameraMode.SUPER_SLOW_MOTION,
        CameraMode.SLOW_MOTION,
        CameraMode.PRO_VIDEO,
        CameraMode.PORTRAIT_VIDEO,
        CameraMode.AR_EMOJI,
        CameraMode.AR_DOODLE,
        CameraMode.HYPERLAPSE,
        CameraMode.SINGLE_TAKE,
        CameraMode.SINGLE_TAKE_VIDEO,
        CameraMode.SPORTS,
        CameraMode.LIVE_FOCUS,
        CameraMode.LIVE_FOCUS_VIDEO,
        CameraMode.SELECTIVE_FOCUS,
        CameraMode.WIDE_SELFIE,
        CameraMode.DIRECTORS_VIEW,
        CameraMode.DUAL_RECORDING
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface CameraMode {
        String MORE = "More";
        String PHOTO = "Photo";
        String PRO = "Pro";
        String VIDEO = "Video";
        String PANORAMA = "Panorama";
        String PORTRAIT = "Portrait";
        String NIGHT = "Night";
        String FOOD = "Food";
        String MACRO = "Macro";
        String SUPER_SLOW_MOTION = "Super slow motion";
        String SLOW_MOTION = "Slow motion";
        String PRO_VIDEO = "Pro video";
        String PORTRAIT_VIDEO = "Portrait video";
        String AR_EMOJI = "AR Emoji";
        String AR_DOODLE = "AR Doodle";
        String HYPERLAPSE = "Hyperlapse";
        String SINGLE_TAKE = "Single take photo";
        String SINGLE_TAKE_VIDEO = "Single take video";
        String SPORTS = "Sports";
        String LIVE_FOCUS = "Live focus";
        String LIVE_FOCUS_VIDEO = "Live focus video";
        String SELECTIVE_FOCUS = "Selective focus";
        String WIDE_SELFIE = "Wide selfie";
        String DIRECTORS_VIEW = "Multi recording";
        String DUAL_RECORDING = "Dual view recording";
    }

    /**
     * Four values are digit strings but DISABLED is not, so code that turns a state into a number
     * must check for it first, because Integer.parseInt("disabled") throws NumberFormatException.
     */
    @StringDef({TimerState.CAMERA_TIMER_STATE_DISABLED,
        TimerState.CAMERA_TIMER_STATE_OFF,
        TimerState.CAMERA_TIMER_STATE_2SEC,
        TimerState.CAMERA_TIMER_STATE_5SEC,
        TimerState.CAMERA_TIMER_STATE_10SEC})
    @Retention(RetentionPolicy.SOURCE)
    @interface TimerState {
        String CAMERA_TIMER_STATE_DISABLED = "disabled";
        String CAMERA_TIMER_STATE_OFF = "0";
        String CAMERA_TIMER_STATE_2SEC = "2";
        String CAMERA_TIMER_STATE_5SEC = "5";
        String CAMERA_TIMER_STATE_10SEC = "10";
    }

    @StringDef({FlashState.CAMERA_FLASH_STATE_OFF,
        FlashState.CAMERA_FLASH_STATE_ON,
        FlashState.CAMERA_FLASH_STATE_AUTO_OFF})
    @Retention(RetentionPolicy.SOURCE)
    @interface FlashState {
        // OFF and ON equal SyncConstants.MessageValue.OFF and ON, so one equals check works for
        // both groups.
        String CAMERA_FLASH_STATE_OFF = "off";
        String CAMERA_FLASH_STATE_ON = "on";
        String CAMERA_FLASH_STATE_AUTO_OFF = "auto_off";
    }

    @StringDef({LensState.CAMERA_LENS_STATE_FRONT, LensState.CAMERA_LENS_STATE_BACK})
    @Retention(RetentionPolicy.SOURCE)
    @interface LensState {
        String CAMERA_LENS_STATE_FRONT = "front";
        String CAMERA_LENS_STATE_BACK = "back";
    }

    /**
     * Degrees in steps of 90, so dividing by 90 gives a quarter-turn count, for example 270 / 90 =
     * 3.
     */
    @IntDef({OrientationType.DEGREE_0,
        OrientationType.DEGREE_90,
        OrientationType.DEGREE_180,
        OrientationType.DEGREE_270})
    @Retention(RetentionPolicy.SOURCE)
    @interface OrientationType {
        int DEGREE_0 = 0;
        int DEGREE_90 = 90;
        int DEGREE_180 = 180;
        int DEGREE_270 = 270;
    }

    @IntDef({ThumbnailType.THUMBNAIL_PHOTO, ThumbnailType.THUMBNAIL_VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    @interface ThumbnailType {
        int THUMBNAIL_PHOTO = 0;
        int THUMBNAIL_VIDEO = 1;
    }

    /**
     * START_RECORDING and STOP_RECORDING share 38, so the annotation accepts either for both, and
     * a switch cannot list both as case labels.
     */
    @IntDef({SemVibrationIndex.START_RECORDING,
        SemVibrationIndex.STOP_RECORDING,
        SemVibrationIndex.TIMER,
        SemVibrationIndex.PHOTO_SHUTTER,
        SemVibrationIndex.TIMER_CAPTURE_DONE,
        SemVibrationIndex.PHOTO_CAPTURE_DONE})
    @Retention(RetentionPolicy.SOURCE)
    @interface SemVibrationIndex {
        int START_RECORDING = 38;
        int STOP_RECORDING = 38;
        int TIMER = 54;
        int PHOTO_SHUTTER = 37;
        int TIMER_CAPTURE_DONE = 70;
        int PHOTO_CAPTURE_DONE = 48;
    }

    /**
     * STOP is 0, the default for an int field, so a field of this type that was never assigned
     * reads as STOP.
     */
    @IntDef({RecordingState.STOP,
        RecordingState.START,
        RecordingState.PAUSE,
        RecordingState.RESUME})
    @Retention(RetentionPolicy.SOURCE)
    @interface RecordingState {
        int STOP = 0;
        int START = 1;
        int PAUSE = 2;
        int RESUME = 3;
    }

    /**
     * Values run from 1 to 11 with no gaps. 0 is not among them, so an int left at its default
     * matches no guide.
     */
    @interface GuideType {
        int BT_DISCONNECTED = 1;
        int CAMERA_TERMINATED = 2;
        int FINISH_ACTIVITY = 3;
        int MIRRORING_FAILED = 4;
        int MODE_NOT_SUPPORTED_MORE = 5;
        int MODE_NOT_SUPPORTED = 6;
        int NEED_TO_RESTART = 7;
        int MIRRORING_WITH_OTHER = 8;
        int VIDEO_CALL = 9;
        int FOLDED_DEVICE = 10;
        int BT_OFF = 11;
    }

    @CallStatus
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CallStatus.CALL_STATE_OFF})
    @interface CallStatus {
        String CALL_STATE_OFF = "call_state_off";
    }

    /**
     * TOUCH_X and TOUCH_Y equal SyncConstants.MessageKey.TOUCH_X and TOUCH_Y, so a touch
     * coordinate keeps the same key name in both places.
     */
    @ActionExtraKey
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ActionExtraKey.TOUCH_X, ActionExtraKey.TOUCH_Y, ActionExtraKey.VIEW_WIDTH, ActionExtraKey.VIEW_HEIGHT, ActionExtraKey.FILE_PATH})
    @interface ActionExtraKey {
        String TOUCH_X = "touchX";
        String TOUCH_Y = "touchY";
        String VIEW_WIDTH = "viewWidth";
        String VIEW_HEIGHT = "viewHeight";
        String FILE_PATH = "filePath";
    }

    /**
     * Holds the same five strings as TimerState, so a timer value passes between the two groups
     * unchanged.
     */
    @ActionExtraValue
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ActionExtraValue.TIMER_STATE_DISABLED, ActionExtraValue.TIMER_STATE_0, ActionExtraValue.TIMER_STATE_2, ActionExtraValue.TIMER_STATE_5, ActionExtraValue.TIMER_STATE_10})
    @interface ActionExtraValue {
        String TIMER_STATE_DISABLED = "disabled";
        String TIMER_STATE_0 = "0";
        String TIMER_STATE_2 = "2";
        String TIMER_STATE_5 = "5";
        String TIMER_STATE_10 = "10";
    }
}
