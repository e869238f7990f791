/*
 * Shared machinery for capture progress animations drawn into an ImageView. start gives a linear
 * animator the listener as both update and lifecycle listener, starts it, and keeps it as the
 * view's tag so cancel can find it later. On start the listener shows the view and makes a bitmap
 * the size of the view. On end it hides the view, recycles the bitmap and runs the end callback.
 * Subclasses draw into mCanvas in onAnimationUpdate.
 */
package com.samsung.android.watch.cameracontroller.ui.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class DynamicCaptureAnimationHelper {
    protected static void start(ImageView imageView, ValueAnimator valueAnimator, DynamicCaptureAnimationListener listener) {
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(listener);
        valueAnimator.addListener(listener);
        valueAnimator.start();
        // The tag is set only after start() returns, so a cancel issued from inside the start
        // callbacks finds no animator.
        imageView.setTag(valueAnimator);
    }

    public static void cancel(ImageView imageView) {
        Object vTag = imageView.getTag();
        if (vTag instanceof ValueAnimator) {
            ValueAnimator valueAnimator = (ValueAnimator) vTag;
            if (valueAnimator.isStarted()) {
                // Animator.cancel calls onAnimationCancel and then onAnimationEnd, so the cancel
                // runnable runs first, then the view is hidden and the end runnable runs.
                valueAnimator.cancel();
            }
            // The tag is cleared even when the animator had already finished, so a second cancel
            // does nothing.
            imageView.setTag(null);
        }
    }

    protected static class DynamicCaptureAnimationListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
        protected final ImageView mView;
        /**
         * mBitmap and mCanvas exist only between showAnimation and hideAnimation and are null
         * outside that span.
         */
        protected Bitmap mBitmap;
        protected Canvas mCanvas;
        private final Runnable mOnAnimationStartRunnable;
        private final Runnable mOnAnimationEndRunnable;
        private final Runnable mOnAnimationCancelRunnable;

        public DynamicCaptureAnimationListener(ImageView imageView,
                                        Runnable onAnimationStart, Runnable onAnimationEnd, Runnable onAnimationCancel) {
            mView = imageView;
            mOnAnimationStartRunnable = onAnimationStart;
            mOnAnimationEndRunnable = onAnimationEnd;
            mOnAnimationCancelRunnable = onAnimationCancel;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
            showAnimation();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            hideAnimation();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (mOnAnimationCancelRunnable != null) {
                mOnAnimationCancelRunnable.run();
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        public void showAnimation() {
            mView.setVisibility(View.VISIBLE);
            // The view must already be laid out, because Bitmap.createBitmap throws when the width
            // or height is zero; the bitmap is ready before the start runnable runs.
            mBitmap = Bitmap.createBitmap(mView.getWidth(), mView.getHeight(), Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);

            if (mOnAnimationStartRunnable != null) {
                mOnAnimationStartRunnable.run();
            }
        }

        public void hideAnimation() {
            mView.setVisibility(View.INVISIBLE);
            mCanvas = null;
            // The bitmap is recycled and both fields are nulled, so any update that arrives after
            // the end finds no canvas to draw on.
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
            mBitmap = null;
            if (mOnAnimationEndRunnable != null) {
                mOnAnimationEndRunnable.run();
            }
        }
    }
}
