/*
 * Starts looping property animations on a view: a linear full rotation, a fade to 30% alpha and
 * back, and a scale pulse through given factors. Only startRotate returns its animator. The other
 * two return nothing, so the caller keeps no handle to cancel them.
 */
package app.base.common.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Endless view animations.
 */
public class AnimUtils {

    /** Spins the view a full turn every durationMs; returns the running animator. */
    public static ObjectAnimator startRotate(View view, int durationMs) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
        animator.setDuration(durationMs);
        // Linear timing keeps the spin speed constant across the seam from 360 back to 0, so each
        // turn runs on without a pause.
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        return animator;
    }

    /** Fades the view out and in again every durationMs. */
    public static void startBlink(View view, long durationMs) {
        // Three keyframes, full opacity then 0.3 then full again, so each cycle ends where the
        // next one begins.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.3f, 1f);
        animator.setDuration(durationMs);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    /** Scales the view through the given factors every durationMs. */
    public static void startPulse(View view, long durationMs, float... scales) {
        // The same scales array drives both axes, so the view keeps its proportions. For example,
        // scales 1, 1.1, 1 grow the view by 10% and back in each cycle.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scales), PropertyValuesHolder.ofFloat(View.SCALE_Y, scales));
        animator.setDuration(durationMs);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
