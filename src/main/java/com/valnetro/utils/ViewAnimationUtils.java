/*
 * Plays a short pop that shrinks a view from 115% to normal size around its centre.
 */
package com.valnetro.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public final class ViewAnimationUtils {
    private ViewAnimationUtils() {
        // This utility class is not publicly instantiable
    }

    public static void scaleAnimateView(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.15f, 1.0f, 1.15f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        view.setAnimation(scaleAnimation);
        // Duration is set before start, so the whole 100 ms shrink runs once.
        scaleAnimation.setDuration(100);
        scaleAnimation.start();
    }
}
