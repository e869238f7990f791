package com.samsung.android.watch.cameracontroller.ui.util;

import java.util.HashMap;
import java.util.Map;

public class ShootingModeHelper {
    /**
     * Maps mode names to a content view type: 1 for photo modes, 2 for video modes. Names must
     * match exactly, including case.
     */
    private static final Map<String, Integer> mChangeContentViewMapByModeNameMap = new HashMap<String, Integer>() {
        {
            put("Photo", 1);
            put("Live focus", 1);
            put("Portrait", 1);
            put("Night", 1);
            put("Pro", 1);
            put("Single take photo", 1);
            put("Single take video", 1);
            put("Video", 2);
            put("Pro video", 2);
        }
    };

    public static boolean isMoreMode(String modeName) {
        return "More".equals(modeName);
    }

    public static boolean isNormalMode(String modeName) {
        return  "Photo".equals(modeName) ||
                "Food".equals(modeName) ||
                "Live focus".equals(modeName) ||
                "Panorama".equals(modeName) ||
                "Pro".equals(modeName) ||
                "Portrait".equals(modeName);
    }

    public static boolean isSingleTakeMode(String modeName) {
        return "Single take photo".equals(modeName) ||
                "Single take video".equals(modeName);
    }

    public static boolean isSingleTakeVideoMode(String modeName) {
        return "Single take video".equals(modeName);
    }

    public static boolean isProMode(String modeName) { return "Pro".equals(modeName); }

    public static boolean isNightMode(String modeName) { return "Night".equals(modeName); }

    public static boolean isDynamicShotSupported(String modeName) {
        return "Photo".equals(modeName) ||
                "Night".equals(modeName) ||
                "Pro".equals(modeName);
    }

    /**
     * Returns -1 for unmapped names, including "More", "Food", "Panorama" and null.
     */
    public static int getContentViewTypeByMode(String modeName) {
        if (mChangeContentViewMapByModeNameMap.containsKey(modeName)) {
            return mChangeContentViewMapByModeNameMap.get(modeName);
        }
        return -1;
    }
}
