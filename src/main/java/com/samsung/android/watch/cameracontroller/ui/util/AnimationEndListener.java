/*
 * Lets callers implement only onAnimationEnd, because start and repeat default to doing nothing.
 */
package com.samsung.android.watch.cameracontroller.ui.util;

import android.view.animation.Animation;

public interface AnimationEndListener extends Animation.AnimationListener {
    default void onAnimationRepeat(Animation animation) {}
    default void onAnimationStart(Animation animation) {}
}
