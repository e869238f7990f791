/*
 * Stand-in for the device framework's HapticFeedbackConstants member semGetVibrationIndex, which
 * android-all lacks. This device's vibration table is indexed by the feedback constant itself.
 */
package com.samsung.android.sem;

public final class HapticFeedbackConstants {

    private HapticFeedbackConstants() {
    }

    public static int semGetVibrationIndex(int hapticFeedbackConstant) {
        return hapticFeedbackConstant;
    }
}
