/*
 * Fixes the string vocabulary of the sync channel: one URI path, two sets of message names
 * (MessageFrom and MessageTo), the keys used inside a message (MessageKey) and common values
 * (MessageValue). Every group is a SOURCE-retention @StringDef, so lint can check a string
 * argument against the listed values while nothing of the annotation survives compilation.
 * Matching is by exact string equality, and spelling styles differ between groups. Message names
 * are lower-case and hyphenated, while most keys are camelCase and a few are snake_case, so a new
 * entry must copy the exact spelling of its counterpart.
 */
package com.samsung.android.watch.cameracontroller.interfaces;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SyncConstants {
    /**
     * Begins with a slash and has no trailing slash, so any code appending a segment must add its
     * own separator.
     */
    String SYNC_URI_PATH = "/camera_controller";

    /**
     * Each MessageFrom value is its constant name lower-cased with underscores turned into
     * hyphens, except ON_TIMER_START. For example, ON_SET_LENS_STATE becomes on-set-lens-state.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({MessageFrom.ON_WFD_FREQUENCY,
        MessageFrom.CAMERA_IS_OPENED,
        MessageFrom.SCREEN_LOCKED,
        MessageFrom.SCREEN_UNLOCKED,
        MessageFrom.PHONE_CAMERA_NOT_SUPPORT_CONTROLLER,
        MessageFrom.PHONE_BLUETOOTH_IS_OFF,
        MessageFrom.PHONE_MIRRORED_WITH_OTHER,
        MessageFrom.PHONE_VIDEO_CALL,
        MessageFrom.FILE_TRANSFER_FAILED,
        MessageFrom.ON_CAMERA_STARTED,
        MessageFrom.ON_CAMERA_TERMINATED,
        MessageFrom.ON_NORMAL_CAMERA_STARTED,
        MessageFrom.ON_NORMAL_CAMERA_STOPPED,
        MessageFrom.CAMERA_AF_SUPPORTED,
        MessageFrom.ON_SET_LENS_STATE,
        MessageFrom.ON_SET_PREVIEW_STATE,
        MessageFrom.ON_FOLD_STATE,
        MessageFrom.ON_FOLDED_DEVICE_STATE,
        MessageFrom.ON_PRESENTATION_INITIALIZED,
        MessageFrom.ON_SET_CAMERA_STATE,
        MessageFrom.FOCUS_MODE_ON,
        MessageFrom.FOCUS_MODE_OFF,
        MessageFrom.ON_COUNT_BURST,
        MessageFrom.ON_START_BURST,
        MessageFrom.ON_STOP_BURST,
        MessageFrom.ON_PICTURE_TAKEN,
        MessageFrom.ON_START_RECORDING,
        MessageFrom.ON_STOP_RECORDING,
        MessageFrom.ON_PAUSE_RECORDING,
        MessageFrom.ON_RESUME_RECORDING,
        MessageFrom.ON_UPDATE_THUMBNAIL,
        MessageFrom.ON_START_CAPTURE,
        MessageFrom.ON_STOP_CAPTURE,
        MessageFrom.ON_SET_TIMER_STATE,
        MessageFrom.ON_TIMER_START,
        MessageFrom.ON_CANCEL_TIMER,
        MessageFrom.ON_SET_FLASH_STATE,
        MessageFrom.ON_SET_ORIENTATION_STATE,
        MessageFrom.ON_SET_ZOOM_RANGE,
        MessageFrom.ON_UPDATE_THUMBNAIL2,
        MessageFrom.ON_SET_ZOOM_LEVEL,
        MessageFrom.ON_START_QUICK_TAKE_RECORDING,
        MessageFrom.ON_COMPLETE_QUICK_TAKE_RECORDING,
        MessageFrom.ON_CANCEL_CAPTURE,
        MessageFrom.ON_ERROR,
        MessageFrom.ON_DISPLAY_ROTATION,
        MessageFrom.ON_SET_SPECIAL_STATES,
        MessageFrom.ON_SET_CURRENT_STATES,
    })
    @interface MessageFrom {
        String ON_WFD_FREQUENCY = "on-wfd-frequency";
        String CAMERA_IS_OPENED = "camera-is-opened";
        String SCREEN_LOCKED = "screen-locked";
        String SCREEN_UNLOCKED = "screen-unlocked";
        String PHONE_CAMERA_NOT_SUPPORT_CONTROLLER = "phone-camera-not-support-controller";
        String PHONE_BLUETOOTH_IS_OFF = "phone-bluetooth-is-off";
        String PHONE_MIRRORED_WITH_OTHER = "phone-mirrored-with-other";
        String PHONE_VIDEO_CALL = "phone-video-call";
        String FILE_TRANSFER_FAILED = "file-transfer-failed";
        String ON_CAMERA_STARTED = "on-camera-started";
        String ON_CAMERA_TERMINATED = "on-camera-terminated";
        String ON_NORMAL_CAMERA_STARTED = "on-normal-camera-started";
        String ON_NORMAL_CAMERA_STOPPED = "on-normal-camera-stopped";
        String CAMERA_AF_SUPPORTED = "camera-af-supported";
        // Shares its name with an ApplicationConstants id, but the value here is the short
        // hyphenated form, so the two never compare equal.
        String ON_SET_LENS_STATE = "on-set-lens-state";
        String ON_SET_PREVIEW_STATE = "on-set-preview-state";
        String ON_FOLD_STATE = "on-fold-state";
        String ON_FOLDED_DEVICE_STATE = "on-folded-device-state";
        String ON_PRESENTATION_INITIALIZED = "on-presentation-initialized";
        String ON_SET_CAMERA_STATE = "on-set-camera-state";
        String FOCUS_MODE_ON = "focus-mode-on";
        String FOCUS_MODE_OFF = "focus-mode-off";
        // ON_COUNT_BURST sits beside ON_START_BURST and ON_STOP_BURST, but only the start and stop
        // names have MessageTo request counterparts.
        String ON_COUNT_BURST = "on-count-burst";
        String ON_START_BURST = "on-start-burst";
        String ON_STOP_BURST = "on-stop-burst";
        String ON_PICTURE_TAKEN = "on-picture-taken";
        String ON_START_RECORDING = "on-start-recording";
        String ON_STOP_RECORDING = "on-stop-recording";
        String ON_PAUSE_RECORDING = "on-pause-recording";
        String ON_RESUME_RECORDING = "on-resume-recording";
        // ON_UPDATE_THUMBNAIL and ON_UPDATE_THUMBNAIL2 are distinct strings. startsWith on the
        // shorter one would also match the longer, so compare them with equals.
        String ON_UPDATE_THUMBNAIL = "on-update-thumbnail";
        String ON_START_CAPTURE = "on-start-capture";
        String ON_STOP_CAPTURE = "on-stop-capture";
        String ON_SET_TIMER_STATE = "on-set-timer-state";
        // Uses underscores where every other MessageFrom value uses hyphens, so it must be
        // compared exactly as written. Deriving the string from the naming rule would give
        // on-timer-start, which does not match.
        String ON_TIMER_START = "on_timer_start";
        String ON_CANCEL_TIMER = "on-cancel-timer";
        String ON_SET_FLASH_STATE = "on-set-flash-state";
        String ON_SET_ORIENTATION_STATE = "on-set-orientation-state";
        String ON_SET_ZOOM_RANGE = "on-set-zoom-range";
        String ON_UPDATE_THUMBNAIL2 = "on-update-thumbnail2";
        String ON_SET_ZOOM_LEVEL = "on-set-zoom-level";
        String ON_START_QUICK_TAKE_RECORDING = "on-start-quick-take-recording";
        String ON_COMPLETE_QUICK_TAKE_RECORDING = "on-complete-quick-take-recording";
        String ON_CANCEL_CAPTURE = "on-cancel-capture";
        String ON_ERROR = "on-error";
        String ON_DISPLAY_ROTATION = "on-display-rotation";
        String ON_SET_SPECIAL_STATES = "on-set-special-states";
        String ON_SET_CURRENT_STATES = "on-set-current-states";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({MessageTo.NOTIFY_SUCCESS_MIRRORING,
        MessageTo.SET_TIMER_STATE,
        MessageTo.SET_LENS_STATE,
        MessageTo.NOTIFY_APP_VERSION,
        MessageTo.NOTIFY_MAC_ADDRESS,
        MessageTo.REQUEST_WFD_ON,
        MessageTo.REQUEST_WFD_DISCONNECT,
        MessageTo.REQUEST_CURRENT_STATES,
        MessageTo.REQUEST_CANCEL_TIMER,
        MessageTo.REQUEST_TAKE_PICTURE,
        MessageTo.REQUEST_START_BURST,
        MessageTo.REQUEST_STOP_BURST,
        MessageTo.REQUEST_STOP_SINGLE_TAKE_CAPTURE,
        MessageTo.REQUEST_START_RECORDING,
        MessageTo.REQUEST_STOP_RECORDING,
        MessageTo.REQUEST_PAUSE_RECORDING,
        MessageTo.REQUEST_RESUME_RECORDING,
        MessageTo.REQUEST_SWITCH_TO_PHOTO,
        MessageTo.REQUEST_CAMERA_START,
        MessageTo.REQUEST_CAMERA_TERMINATE,
        MessageTo.SET_TOUCH_FOCUS,
        MessageTo.NOTIFY_POPUP_SHOWN,
        MessageTo.NOTIFY_CAMERA_CONTROLLER_APP_LAUNCHED,
        MessageTo.NOTIFY_CAMERA_CONTROLLER_APP_TERMINATED,
        MessageTo.NOTIFY_CAMERA_CONTROLLER_APP_PAUSED,
        MessageTo.NOTIFY_CAMERA_CONTROLLER_APP_RESUMED,
    })
    @interface MessageTo {
        String NOTIFY_SUCCESS_MIRRORING = "notify-success-mirroring";
        String NOTIFY_MAC_ADDRESS = "notify-mac-address";
        String NOTIFY_APP_VERSION = "notify-app-version";
        String NOTIFY_POPUP_SHOWN = "notify-popup-shown";
        String SET_TIMER_STATE = "set-timer-state";
        String SET_LENS_STATE = "set-lens-state";
        String REQUEST_WFD_ON = "request-wfd-on";
        String REQUEST_WFD_DISCONNECT = "request-wfd-disconnect";
        String REQUEST_CURRENT_STATES = "request-current-states";
        // REQUEST_CAMERA_START and REQUEST_CAMERA_TERMINATE put the verb last, unlike names such
        // as REQUEST_START_RECORDING, so look them up by exact name.
        String REQUEST_CAMERA_START = "request-camera-start";
        String REQUEST_CAMERA_TERMINATE = "request-camera-terminate";
        String REQUEST_CANCEL_TIMER = "request-cancel-timer";
        String REQUEST_TAKE_PICTURE = "request-take-picture";
        String REQUEST_START_BURST = "request-start-burst";
        String REQUEST_STOP_BURST = "request-stop-burst";
        String REQUEST_STOP_SINGLE_TAKE_CAPTURE = "request-stop-single-take-capture";
        String SET_TOUCH_FOCUS = "set-touch-focus";
        String REQUEST_START_RECORDING = "request-start-recording";
        String REQUEST_STOP_RECORDING = "request-stop-recording";
        String REQUEST_PAUSE_RECORDING = "request-pause-recording";
        String REQUEST_RESUME_RECORDING = "request-resume-recording";
        String REQUEST_SWITCH_TO_PHOTO = "request-switch-to-photo";
        String NOTIFY_CAMERA_CONTROLLER_APP_LAUNCHED = "notify-camera-controller-app-launched";
        String NOTIFY_CAMERA_CONTROLLER_APP_TERMINATED = "notify-camera-controller-app-terminated";
        String NOTIFY_CAMERA_CONTROLLER_APP_PAUSED = "notify-camera-controller-app-paused";
        String NOTIFY_CAMERA_CONTROLLER_APP_RESUMED = "notify-camera-controller-app-resumed";
    }

    /**
     * The key strings do not follow one rule derived from the constant names, so spell them from
     * the values rather than the names.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({MessageKey.LENS_STATE,
        MessageKey.PREVIEW_HEIGHT,
        MessageKey.PREVIEW_WIDTH,
        MessageKey.ORIENTATION,
        MessageKey.MODE_NAME,
        MessageKey.TIMER_STATE,
        MessageKey.ZOOM_LEVEL,
        MessageKey.ZOOM_MAX,
        MessageKey.ZOOM_MIN,
        MessageKey.ZOOM_STEP,
        MessageKey.FLASH_STATE,
        MessageKey.VALUE,
        MessageKey.MAC,
        MessageKey.IS_SUPPORTED,
        MessageKey.RECORDING_NOT_AVAILABLE,
        MessageKey.SWITCH_TO_PHOTO_FAILED,
        MessageKey.THUMBNAIL_ERROR_OCCURRED,
        MessageKey.RECORDING_IS_NOT_IN_PROGRESS,
        MessageKey.CAPTURE_NOT_AVAILABLE,
        MessageKey.IS_STORAGE_AVAILABLE,
        MessageKey.TOUCH_X,
        MessageKey.TOUCH_Y,
        MessageKey.APP_VERSION,
        MessageKey.CLOSE_REOPEN_POPUP,
        MessageKey.POPUP_TYPE,
        MessageKey.POPUP_SHOWN,
        MessageKey.DYNAMIC_SHOT_CAPTURE_DURATION,
        MessageKey.PRO_DYNAMIC_SHOT_CAPTURE_DURATION,
        MessageKey.CAMERA_SETTING_STATUS,
        MessageKey.PROVIDER_VERSION,
        MessageKey.CALL_STATUS,
        MessageKey.IS_RECORDING_SNAPSHOT_AVAILABLE,
        MessageKey.RECORDING_TIME,
        MessageKey.CAMERA_VERSION,
        MessageKey.TIMESTAMP,
        MessageKey.MSG_ID,
        MessageKey.IS_RECORDING_MODE,
    })
    @interface MessageKey {
        // LENS_STATE, TIMER_STATE and FLASH_STATE share names with the LensState, TimerState and
        // FlashState groups in Constants.
        String LENS_STATE = "lensState";
        String PREVIEW_HEIGHT = "previewHeight";
        String PREVIEW_WIDTH = "previewWidth";
        String ORIENTATION = "orientation";
        String MODE_NAME = "modeName";
        String TIMER_STATE = "timerState";
        String ZOOM_LEVEL = "zoomLevel";
        String ZOOM_MAX = "zoomMax";
        String ZOOM_MIN = "zoomMin";
        String ZOOM_STEP = "zoomStep";
        String FLASH_STATE = "flashState";
        String VALUE = "value";
        // The only all-capital key. Because matching is case-sensitive, mac or Mac would not find
        // it.
        String MAC = "MAC";
        String IS_SUPPORTED = "isSupported";
        // These six keys share their names with the nonzero Constants.ERROR_* codes, in the same
        // order, so they pair one to one. Five are snake_case; IS_STORAGE_AVAILABLE is camelCase,
        // isStorageAvailable.
        String RECORDING_NOT_AVAILABLE = "recording_not_available";
        // The value does not follow the constant name: SWITCH_TO_PHOTO_FAILED holds
        // changing_shooting_mode_not_available.
        String SWITCH_TO_PHOTO_FAILED = "changing_shooting_mode_not_available";
        String THUMBNAIL_ERROR_OCCURRED = "thumbnail_error_occurred";
        String RECORDING_IS_NOT_IN_PROGRESS = "recording_is_not_in_progress";
        String CAPTURE_NOT_AVAILABLE = "capture_not_available";
        String IS_STORAGE_AVAILABLE = "isStorageAvailable";
        String TOUCH_X = "touchX";
        String TOUCH_Y = "touchY";
        String APP_VERSION = "appVersion";
        String CLOSE_REOPEN_POPUP = "closeReopenPopup";
        String POPUP_TYPE = "popupType";
        String POPUP_SHOWN = "popupShown";
        String DYNAMIC_SHOT_CAPTURE_DURATION = "dynamicShotCaptureDuration";
        String PRO_DYNAMIC_SHOT_CAPTURE_DURATION = "proDynamicShotCaptureDuration";
        String CAMERA_SETTING_STATUS = "cameraSettingStatus";
        String PROVIDER_VERSION = "providerVersion";
        String CALL_STATUS = "callStatus";
        String IS_RECORDING_SNAPSHOT_AVAILABLE = "isRecordingSnapshotAvailable";
        String RECORDING_TIME = "recordingTime";
        String CAMERA_VERSION = "cameraVersion";
        String TIMESTAMP = "timestamp";
        String MSG_ID = "msgId";
        String IS_RECORDING_MODE = "isRecordingMode";
    }

    /**
     * FALSE_0 and TIMER_STATE_0 are both "0", so a received 0 cannot show which one was meant from
     * the value alone. The key it arrived under decides.
     */
    @StringDef({
        MessageValue.ON,
        MessageValue.OFF,
        MessageValue.TRUE_1,
        MessageValue.FALSE_0,
        MessageValue.TIMER_STATE_0,
        MessageValue.TIMER_STATE_2,
        MessageValue.TIMER_STATE_5,
        MessageValue.TIMER_STATE_10,
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface MessageValue {
        String ON = "on";
        String OFF = "off";
        // TRUE_1 and FALSE_0 carry booleans as the digit strings 1 and 0. Boolean.parseBoolean
        // would read both as false, so compare against these constants instead.
        String TRUE_1 = "1";
        String FALSE_0 = "0";
        // The timer values match the digits of Constants.TimerState, but this group has no
        // disabled value.
        String TIMER_STATE_0 = "0";
        String TIMER_STATE_2 = "2";
        String TIMER_STATE_5 = "5";
        String TIMER_STATE_10 = "10";
    }
}
