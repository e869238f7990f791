/*
 * Stand-in for the device framework's VibrationEffect members (semCreateWaveform, SemMagnitudeType),
 * which android-all lacks: a vibration index of this device's table becomes a real
 * android.os.VibrationEffect waveform.
 */
package com.samsung.android.sem;

public final class VibrationEffect {

    public enum SemMagnitudeType {
        TYPE_TOUCH(150);

        private final int mAmplitude;

        SemMagnitudeType(int amplitude) {
            mAmplitude = amplitude;
        }
    }

    private VibrationEffect() {
    }

    /**
     * Pulse lengths in ms per index: shutter 37, recording 38, capture done 48, timer tick 54,
     * timer capture done 70; any other index is a short tick.
     */
    public static android.os.VibrationEffect semCreateWaveform(int index, int repeat,
            SemMagnitudeType type) {
        long[] timings;
        switch (index) {
            case 37:
                timings = new long[]{0, 30};
                break;
            case 38:
                timings = new long[]{0, 40, 60, 40};
                break;
            case 48:
            case 70:
                timings = new long[]{0, 80};
                break;
            default:
                timings = new long[]{0, 15};
                break;
        }
        int[] amplitudes = new int[timings.length];
        for (int i = 1; i < amplitudes.length; i += 2) {
            amplitudes[i] = type.mAmplitude;
        }
        return android.os.VibrationEffect.createWaveform(timings, amplitudes, repeat);
    }
}
