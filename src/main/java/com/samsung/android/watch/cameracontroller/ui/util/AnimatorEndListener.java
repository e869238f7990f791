/*
 * Animator listener whose start, cancel and repeat callbacks default to no-ops, so only
 * onAnimationEnd needs writing.
 */
package com.samsung.android.watch.cameracontroller.ui.util;

import android.animation.Animator;

public interface AnimatorEndListener extends Animator.AnimatorListener {
    default void onAnimationStart(Animator animation) {}
    default void onAnimationCancel(Animator animation) {}
    default void onAnimationRepeat(Animator animation) {}
}
