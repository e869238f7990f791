/*
 * Maps camera-controller state to what the watch shows and sends: timer values, their icons,
 * accessibility text and analytics values, mode names to localized labels, and guide types to
 * string pairs. Two timer schemes run side by side, chosen by useNewTimer: the old one cycles "0",
 * "2", "5", "10" seconds, the new one toggles "-1" (off) and "3" (on). The timer string is the
 * common key: getNextTimerString advances it, getTimerResource picks its icon, getTimerString
 * reads it back from an icon, and the converters give the forms sent to the phone camera or the
 * analytics log.
 */
package com.samsung.android.watch.cameracontroller.util;

import android.content.Context;
import android.util.Pair;

import com.samsung.android.watch.cameracontroller.R;
import com.samsung.android.watch.cameracontroller.interfaces.Constants.GuideType;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ResourceUtil {

    /**
     * Keys are the timer strings of both schemes; getTimerResource returns null for any other key.
     */
    private static final Map<String, Integer> mTimerResourceMap = new HashMap<String, Integer>() {{
        put("0", R.drawable.ic_camera_quick_ic_timer_off);
        put("2", R.drawable.ic_camera_quick_ic_timer_2_on);
        put("5", R.drawable.ic_camera_quick_ic_timer_5_on);
        put("10", R.drawable.ic_camera_quick_ic_timer_10_on);

        put("-1", R.drawable.ic_camera_quick_ic_new_timer_off);
        put("3", R.drawable.ic_camera_quick_ic_new_timer_3_on);
    }};

    /**
     * Inverse of mTimerResourceMap; an icon added to one map but not this one breaks the round
     * trip from icon back to timer string.
     */
    private static final Map<Integer, String> mResourceTimerMap = new HashMap<Integer, String>() {{
        put(R.drawable.ic_camera_quick_ic_timer_off, "0");
        put(R.drawable.ic_camera_quick_ic_timer_2_on, "2");
        put(R.drawable.ic_camera_quick_ic_timer_5_on, "5");
        put(R.drawable.ic_camera_quick_ic_timer_10_on, "10");

        put(R.drawable.ic_camera_quick_ic_new_timer_off, "-1");
        put(R.drawable.ic_camera_quick_ic_new_timer_3_on, "3");
    }};

    /**
     * Both "0" and "-1" map to an off value; a timer outside these six keys gives null from
     * convertTimerStringToSALogDetailValue.
     */
    private static final Map<String, String> mTimerSALogDetailValueMap = new HashMap<String, String>() {{
        put("0", SamsungAnalyticsLogIdMap.TIMER_DETAIL_VALUE_OFF);
        put("2", SamsungAnalyticsLogIdMap.TIMER_DETAIL_VALUE_2S);
        put("5", SamsungAnalyticsLogIdMap.TIMER_DETAIL_VALUE_5S);
        put("10", SamsungAnalyticsLogIdMap.TIMER_DETAIL_VALUE_10S);

        put("-1", SamsungAnalyticsLogIdMap.TIMER_NEW_DETAIL_VALUE_OFF);
        put("3", SamsungAnalyticsLogIdMap.TIMER_NEW_DETAIL_VALUE_ON);
    }};

    public static String convertTimerStringToSALogDetailValue(String timer) {
        return mTimerSALogDetailValueMap.get(timer);
    }

    /**
     * Mode names match exactly, case included; null gives an empty label, while "Macro" and any
     * unknown name come back unchanged rather than localized.
     */
    public static String findDisplayShootingModeName(Context context, String modeName) {
        if (modeName == null) {
            return "";
        }

        switch (modeName) {
            case "Photo":
                return context.getString(R.string.SM_PHOTO);
            case "Video":
                return context.getString(R.string.SM_VIDEO);
            case "Food":
                return context.getString(R.string.SM_FOOD);
            case "Hyperlapse":
                return context.getString(R.string.SM_HYPER_MOTION);
            case "Live focus":
                return context.getString(R.string.SM_LIVE_FOCUS);
            case "Portrait":
                return context.getString(R.string.SM_PORTRAIT);
            case "Panorama":
                return context.getString(R.string.SM_PANORAMA);
            case "Pro":
                return context.getString(R.string.SM_PRO);
            case "Super slow motion":
                return context.getString(R.string.SM_SUPER_SLOW_VIDEO);
            case "Slow motion":
                return context.getString(R.string.SM_SLOW_VIDEO);
            case "Live focus video":
                return context.getString(R.string.SM_LIVE_FOCUS_VIDEO);
            case "Portrait video":
                return context.getString(R.string.SM_PORTRAIT_VIDEO);
            case "Night":
                return context.getString(R.string.SM_NIGHT);
            case "Pro video":
                return context.getString(R.string.SM_PRO_VIDEO);
            // Both single take names share one label.
            case "Single take photo":
            case "Single take video":
                return context.getString(R.string.SM_SINGLE_TAKE_PHOTO);
            case "Multi recording":
                return context.getString(R.string.SM_DIRECTORS_VIEW);
            case "AR Doodle":
                return context.getString(R.string.SM_AR_DOODLE);
            case "AR Emoji":
                return context.getString(R.string.SM_STICKER);
            case "Dual view recording":
                return context.getString(R.string.SM_DUAL_RECORDING);
            case "Selective focus":
                return context.getString(R.string.SM_SELECTIVE_FOCUS);
            case "More":
                return context.getString(R.string.SM_MORE);
            case "Sports":
                return context.getString(R.string.SM_SPORT);
            case "Wide selfie":
                return context.getString(R.string.SM_ULTRA_WIDE_SELFIE);
            case "Macro":
            default:
                return modeName;
        }
    }

    // Guide type -> (guide text, button text)
    private static final Map<Integer, Pair<Integer, Integer>> mGuideResIdMap =
            new HashMap<Integer, Pair<Integer, Integer>>() {{
                // Several guide types share the same ok button text, so for them only the message
                // differs.
                put(GuideType.BT_DISCONNECTED,
                        Pair.create(R.string.bt_not_connected_guide_text,
                                R.string.ok_guide_text));
                put(GuideType.CAMERA_TERMINATED,
                        Pair.create(R.string.camera_terminated_guide_text,
                                R.string.open_camera_guide_text));
                put(GuideType.FINISH_ACTIVITY,
                        Pair.create(R.string.phone_camera_not_support_controller_guide_text,
                                R.string.ok_guide_text));
                put(GuideType.MIRRORING_FAILED,
                        Pair.create(R.string.could_not_load_preview_guide_text,
                                R.string.retry_guide_text));
                put(GuideType.MIRRORING_WITH_OTHER,
                        Pair.create(R.string.phone_mirrored_with_other_guide_text,
                                R.string.ok_guide_text));
                // Both mode-not-supported cases offer switching to photo and differ only in the
                // message.
                put(GuideType.MODE_NOT_SUPPORTED_MORE,
                        Pair.create(R.string.select_mode_guide_text,
                                R.string.switch_to_photo_guide_text));
                put(GuideType.MODE_NOT_SUPPORTED,
                        Pair.create(R.string.not_supported_mode_guide_text,
                                R.string.switch_to_photo_guide_text));
                put(GuideType.NEED_TO_RESTART,
                        Pair.create(R.string.need_to_restart_phone_camera_guide_text,
                                R.string.restart_guide_text));
                put(GuideType.VIDEO_CALL,
                        Pair.create(R.string.phone_video_call_guide_text,
                                R.string.ok_guide_text));
                put(GuideType.FOLDED_DEVICE,
                        Pair.create(R.string.open_your_phone_to_control_its_camera,
                                R.string.ok_guide_text));
                put(GuideType.BT_OFF,
                        Pair.create(R.string.bt_off_guide_text,
                                R.string.ok_guide_text));
            }};

    /**
     * Known ids are the GuideType values; any other id returns null.
     */
    public static Pair<Integer, Integer> getGuideResId(int guideType) {
        return mGuideResIdMap.get(guideType);
    }

    /**
     * New scheme: "-1" becomes "3" and any other value, "3" included, becomes "-1". Old scheme:
     * 0→2→5→10→0, with unknown strings resetting to "0"; a null timer here throws
     * NullPointerException from the String switch.
     */
    public static String getNextTimerString(String timer, boolean useNewTimer) {
        if (useNewTimer) {
            return ("-1".equals(timer) ? "3" : "-1");
        }

        switch (timer) {
            case "0":
                return "2";
            case "2":
                return "5";
            case "5":
                return "10";
            case "10":
                return "0";
            default:
                return "0";
        }
    }

    /**
     * An id missing from mResourceTimerMap throws NullPointerException.
     */
    public static String getTimerContentDescription(Context context, Integer timerResourceId) {
        // Old "0" and new "-1" both parse to values <= 0 and read as off; e.g. the 10-second icon
        // gives "10", so the plural string for quantity 10 is formatted with 10.
        int time = Integer.parseInt(Objects.requireNonNull(mResourceTimerMap.get(timerResourceId)));
        if (time <= 0) {
            return context.getString(R.string.Title_Timer) + ", " + context.getString(R.string.T_OFF);
        } else {
            return context.getString(R.string.Title_Timer) + ", " +
                    String.format(
                            context.getResources().getQuantityString(R.plurals.T_PLURALS, time),
                            time);
        }
    }

    public static Integer getTimerResource(String timerString, boolean useNewTimer,
                                           boolean newTimerTimerIsOn) {
        // With the new scheme timerString is ignored and only the on/off flag picks the icon.
        return mTimerResourceMap.get(useNewTimer
                ? (newTimerTimerIsOn ? "3" : "-1")
                : timerString
        );
    }

    public static String getTimerString(int resourceId) {
        return mResourceTimerMap.get(resourceId);
    }

    public static String convertTimerStringToSendCamera(
            String nextTimer,
            boolean useNewTimer,
            boolean newTimerTimerIsOn
    ) {
        // The new scheme sends the words "on" or "off"; the old scheme sends the numeric string as
        // is, e.g. "5".
        return useNewTimer ? (newTimerTimerIsOn ? "on" : "off") : nextTimer;
    }

    /**
     * Each default is the off value of its scheme, so it has an icon in mTimerResourceMap.
     */
    public static String getTimerDefault(boolean useNewTimer) {
        return useNewTimer ? "-1" : "0";
    }
}
