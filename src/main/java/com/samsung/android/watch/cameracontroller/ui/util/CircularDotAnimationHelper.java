/*
 * Draws a ring of dots that light up one by one over a recording time. start builds an integer
 * animator running from 0 to the dot count for the given number of seconds, then hands it with a
 * listener to the shared base start. The base listener makes the bitmap and canvas when the
 * animation starts. This listener redraws the whole ring into that bitmap each time the integer
 * changes, then pushes the bitmap to the view.
 */
package com.samsung.android.watch.cameracontroller.ui.util;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.ImageView;

import com.samsung.android.watch.cameracontroller.R;

public class CircularDotAnimationHelper extends DynamicCaptureAnimationHelper {
    /**
     * Degrees turned between neighbouring dots; with 18 dots this adds up to 360, so the ring
     * closes.
     */
    private static final float ROTATION_ANGLE_BETWEEN_DOTS = 20;
    private static final int DOT_NUM = 18;

    public static void start(ImageView imageView,
                             long recordedTimeSeconds,
                             Runnable onAnimationStart,
                             Runnable onAnimationEnd,
                             Runnable onAnimationCancel) {
        // Duration is in milliseconds, so 5 seconds gives 5000 ms; the value reaches DOT_NUM only
        // at the very end, so every dot is lit only when the animation finishes.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, DOT_NUM)
                .setDuration(recordedTimeSeconds * 1000);
        CircularDotAnimationListener listener = new CircularDotAnimationListener(imageView,
                onAnimationStart, onAnimationEnd, onAnimationCancel);
        start(imageView, valueAnimator, listener);
    }

    private static class CircularDotAnimationListener extends DynamicCaptureAnimationListener {
        /**
         * Starting at -1 makes the first update always draw; many frames share one integer value,
         * so unchanged values skip the redraw.
         */
        private int mLastValue = -1;
        private final float mRadius;
        private final Paint mOnDotPaint;
        private final Paint mOffDotPaint;
        private final Paint mClearPaint;

        private CircularDotAnimationListener(ImageView imageView,
                                             Runnable onAnimationStart, Runnable onAnimationEnd, Runnable onAnimationCancel) {
            super(imageView, onAnimationStart, onAnimationEnd, onAnimationCancel);

            mOffDotPaint = new Paint();
            mOffDotPaint.setStyle(Paint.Style.FILL);
            mOffDotPaint.setColor(mView.getResources().getColor(R.color.pro_long_exposure_off_dot_color, null));
            mOffDotPaint.setAntiAlias(true);

            mOnDotPaint = new Paint();
            mOnDotPaint.setStyle(Paint.Style.FILL);
            mOnDotPaint.setColor(mView.getResources().getColor(R.color.pro_long_exposure_on_dot_color, null));
            mOnDotPaint.setAntiAlias(true);

            mClearPaint = new Paint();
            // CLEAR mode wipes the bitmap to transparent before each redraw, so the ring is
            // rebuilt from nothing each time.
            mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mClearPaint.setColor(Color.TRANSPARENT);
            mRadius = mView.getResources().getDimensionPixelSize(R.dimen.pro_long_exposure_dot_radius);

        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int value = (int) animation.getAnimatedValue();
            if (mLastValue == value) {
                return;
            }
            mLastValue = value;

            // The dot is drawn at top centre, 10% down, and the canvas turns about the bitmap
            // centre after each dot, so dot i sits i*20 degrees clockwise; with value 3, dots 0 to
            // 2 use the on paint.
            float originX = mBitmap.getWidth()/2.f;
            float originY = mBitmap.getHeight()/2.f;
            float centerX = originX;
            float centerY = mBitmap.getHeight()*0.1f;

            mCanvas.drawRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mClearPaint);
            // save and restore undo the 18 rotations, so the next update starts from an unrotated
            // canvas.
            mCanvas.save();
            for (int i = 0; i < DOT_NUM; i++) {
                mCanvas.drawCircle(centerX, centerY, mRadius, (i < value) ? mOnDotPaint : mOffDotPaint);
                mCanvas.rotate(ROTATION_ANGLE_BETWEEN_DOTS, originX, originY);
            }
            mCanvas.restore();
            mView.setImageBitmap(mBitmap);
        }
    }
}
