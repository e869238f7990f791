/*
 * Fills the view with a yellow shape that sweeps across the view until it covers the circle, over
 * a recording time. A float animator runs from 0 to 1. On each update a closed path is rebuilt: a
 * quadratic curve from the top-left corner to the bottom-right corner, then a line to a point
 * below and to the left. That path is painted onto the bitmap without clearing it first. An oval
 * background with outline clipping keeps the visible result round.
 */
package com.samsung.android.watch.cameracontroller.ui.util;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.ImageView;

import com.samsung.android.watch.cameracontroller.R;

public class FillMoonAnimationHelper extends DynamicCaptureAnimationHelper {
    public static void start(ImageView imageView, long recordedTimeSeconds, Runnable onAnimationStart, Runnable onAnimationEnd) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f)
                .setDuration(recordedTimeSeconds * 1000);
        FillMoonAnimationListener listener = new FillMoonAnimationListener(imageView, onAnimationStart, onAnimationEnd);
        start(imageView, valueAnimator, listener);
    }

    private static class FillMoonAnimationListener extends DynamicCaptureAnimationListener {
        private final Path mCurvePath;
        private final Paint mCurvePaint;

        private FillMoonAnimationListener(ImageView imageView, Runnable onAnimationStart, Runnable onAnimationEnd) {
            // No cancel runnable is passed, so a cancel only triggers the normal end handling.
            super(imageView, onAnimationStart, onAnimationEnd, null);

            mCurvePath = new Path();

            mCurvePaint = new Paint();
            mCurvePaint.setStyle(Paint.Style.FILL);
            mCurvePaint.setColor(Color.YELLOW);
            mCurvePaint.setAntiAlias(true);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();

            float moonBottomRightX = mBitmap.getWidth();
            float moonBottomRightY = mBitmap.getHeight();
            // The control point moves from (-0.3w, 1.3h) at 0 to (1.3w, -0.3h) at 1; for a 100x100
            // bitmap at 0.5 it is (50, 50), on the diagonal, so the curve is straight and half the
            // square is filled.
            float moonControl1X = 0 - (mBitmap.getWidth() * 0.3f) + (mBitmap.getWidth() * 1.6f * value);
            float moonControl1Y = (mBitmap.getHeight() * 1.3f) - (value * (mBitmap.getHeight() * 1.6f));

            mCurvePath.reset();
            mCurvePath.moveTo(0, 0);
            mCurvePath.quadTo(moonControl1X, moonControl1Y, moonBottomRightX, moonBottomRightY);
            mCurvePath.lineTo(0 - (mBitmap.getWidth() * 0.3f), (mBitmap.getHeight() * 1.6f));
            mCurvePath.close();
            // Earlier fills are never cleared, so each frame adds to the yellow area already
            // drawn.
            mCanvas.drawPath(mCurvePath, mCurvePaint);
            mView.setImageBitmap(mBitmap);
        }

        @Override
        public void showAnimation() {
            super.showAnimation();

            // Clipping to the outline of the oval background makes the square bitmap show as a
            // circle; hideAnimation undoes both settings.
            mView.setBackgroundResource(R.drawable.transparent_oval_shape);
            mView.setClipToOutline(true);
        }

        @Override
        public void hideAnimation() {
            super.hideAnimation();

            mView.setBackground(null);
            mView.setClipToOutline(false);
        }
    }
}
