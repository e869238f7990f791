/*
 * Plays haptic feedback on its own HandlerThread so vibrate calls run off the caller's thread.
 * initializeVibrator must run before either playVibration overload, because both post to
 * mVibratorHandler without a null check. cancelVibration drops pending posts and stops the current
 * vibration. deInitializeVibrator also stops the thread and clears the vibrator, so another
 * initializeVibrator call is needed before playing again.
 */
package com.samsung.android.watch.cameracontroller.ui.preview;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Vibrator;

import com.samsung.android.sem.HapticFeedbackConstants;
import com.samsung.android.sem.VibrationEffect;
import com.samsung.android.watch.cameracontroller.util.Logger;

/**
 * Handles haptic feedback for preview screen.
 */

class HapticManager {

    private static final String TAG = "HapticManager";
    private final Context mContext;
    private Vibrator mVibrator;
    private HandlerThread mVibratorThread;
    private Handler mVibratorHandler;

    public HapticManager(Context context) {
        mContext = context;
    }

    public void cancelVibration() {
        if (mVibratorHandler != null) {
            mVibratorHandler.removeCallbacksAndMessages(null);
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }

    public void playVibration(int hapticFeedbackConstant) {
        // The constant is mapped to a vibration index inside the posted task, so the lookup and
        // the vibrate call both run on the vibrator thread.
        mVibratorHandler.post(() -> {
            int index = HapticFeedbackConstants.semGetVibrationIndex(hapticFeedbackConstant);
            mVibrator.vibrate(VibrationEffect.semCreateWaveform(
                    index, -1, VibrationEffect.SemMagnitudeType.TYPE_TOUCH));
        });
    }

    /**
     * Spreads vibrations evenly over one second; repeatCount must be between 1 and 1000, since 0
     * throws ArithmeticException on the division and larger values give a zero interval. For
     * example, 4 posts at 0, 250, 500 and 750 ms, while 3 gives an interval of 333 and posts at 0,
     * 333, 666 and 999 ms, four vibrations.
     */
    public void playVibration(int hapticFeedbackConstant, int repeatCount) {
        long originWaitTime = 1000L;
        long repeatInterval = originWaitTime / repeatCount;

        for (long waitTime = 0L; waitTime < originWaitTime; waitTime += repeatInterval) {
            mVibratorHandler.postDelayed(() -> {
                int index = HapticFeedbackConstants.semGetVibrationIndex(hapticFeedbackConstant);
                mVibrator.vibrate(VibrationEffect.semCreateWaveform(
                        index, -1, VibrationEffect.SemMagnitudeType.TYPE_TOUCH));
            }, waitTime);
        }
    }

    void deInitializeVibrator() {
        if (mVibratorHandler != null) {
            // Pending vibrations are removed before the thread quits, so none run after shutdown
            // starts.
            mVibratorHandler.removeCallbacksAndMessages(null);
            if (mVibratorThread != null) {
                // quitSafely lets messages already due finish, join then waits for the thread to
                // end, and the finally block clears both references even if the wait is
                // interrupted.
                mVibratorThread.quitSafely();
                try {
                    mVibratorThread.join();
                } catch (InterruptedException e) {
                    Logger.e(TAG, "stopHandler: interrupted - " + e.getMessage());
                } finally {
                    mVibratorThread = null;
                    mVibratorHandler = null;
                }
            }
        }
        mVibrator = null;
    }

    void initializeVibrator() {
        // The Vibrator comes from the application context, so it does not hold on to the context
        // passed in.
        mVibrator = mContext.getApplicationContext().getSystemService(Vibrator.class);
        mVibratorThread = new HandlerThread("CamCtrlVibratorThread");
        mVibratorThread.start();
        mVibratorHandler = new Handler(mVibratorThread.getLooper());
    }
}
