/*
 * Classifies camera mode names by matching them against literal strings, telling which mode group
 * a name belongs to and whether it yields photo or video content. Each check calls equals on the
 * literal, so a null name gives false, and getContentViewTypeByMode returns UNSET_VALUE for it.
 */
package com.samsung.android.watch.cameracontroller.ui.util;

import com.samsung.android.watch.cameracontroller.interfaces.Constants;
import com.samsung.android.watch.cameracontroller.interfaces.Constants.ContentViewType;

import java.util.HashMap;
import java.util.Map;

public class ShootingModeHelper {
    /**
     * Maps mode names to a content view type, photo or video. Names must match exactly, including
     * case.
     */
    private static final Map<String, Integer> mContentViewTypeByModeNameMap = new HashMap<String, Integer>() {
        {
            put("Photo", ContentViewType.PHOTO);
            put("Live focus", ContentViewType.PHOTO);
            put("Portrait", ContentViewType.PHOTO);
            put("Night", ContentViewType.PHOTO);
            put("Pro", ContentViewType.PHOTO);
            put("Single take photo", ContentViewType.PHOTO);
            put("Single take video", ContentViewType.PHOTO);
            put("Video", ContentViewType.VIDEO);
            put("Pro video", ContentViewType.VIDEO);
        }
    };

    public static boolean isMoreMode(String modeName) {
        return "More".equals(modeName);
    }

    /**
     * Includes Food and Panorama, which have no content view type, and leaves out Night, the
     * single take modes and the video modes.
     */
    public static boolean isNormalMode(String modeName) {
        return  "Photo".equals(modeName) ||
                "Food".equals(modeName) ||
                "Live focus".equals(modeName) ||
                "Panorama".equals(modeName) ||
                "Pro".equals(modeName) ||
                "Portrait".equals(modeName);
    }

    /**
     * True for both single take names; isSingleTakeVideoMode narrows this to the video one.
     */
    public static boolean isSingleTakeMode(String modeName) {
        return "Single take photo".equals(modeName) ||
                "Single take video".equals(modeName);
    }

    public static boolean isSingleTakeVideoMode(String modeName) {
        return "Single take video".equals(modeName);
    }

    public static boolean isProMode(String modeName) { return "Pro".equals(modeName); }

    public static boolean isNightMode(String modeName) { return "Night".equals(modeName); }

    /**
     * Only Photo, Night and Pro qualify.
     */
    public static boolean isDynamicShotSupported(String modeName) {
        return "Photo".equals(modeName) ||
                "Night".equals(modeName) ||
                "Pro".equals(modeName);
    }

    /**
     * Returns UNSET_VALUE for unmapped names, including "More", "Food", "Panorama" and null.
     */
    public static int getContentViewTypeByMode(String modeName) {
        // Checking containsKey before get avoids unboxing a null Integer, which would throw
        // NullPointerException; a null name is simply not found.
        if (mContentViewTypeByModeNameMap.containsKey(modeName)) {
            return mContentViewTypeByModeNameMap.get(modeName);
        }
        return Constants.UNSET_VALUE;
    }
}
