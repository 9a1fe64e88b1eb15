/*
 * Stand-in for the host app's value animation (com.tencent.mobileqq.utils.ValueAnimation): an
 * Animation that moves a number (Integer, Float, Long or Double) from one value to another and
 * reports each step to its listener. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.utils;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ValueAnimation<T> extends Animation {
    private final T from;
    private final T to;
    private final AnimationUpdateListener<T> listener;

    public interface AnimationUpdateListener<T> {
        void onAnimationUpdate(ValueAnimation<T> animation, float fraction, T value, Transformation transformation);
    }

    public ValueAnimation(T from, T to, AnimationUpdateListener<T> listener) {
        this.from = from;
        this.to = to;
        this.listener = listener;
    }

    /** As above; the flags keep the first and the last value applied before and after the run. */
    public ValueAnimation(T from, T to, AnimationUpdateListener<T> listener, boolean fillBefore, boolean fillAfter) {
        this(from, to, listener);
        setFillBefore(fillBefore);
        setFillAfter(fillAfter);
    }

    private boolean paused;
    private boolean fillAfterBeforePause;
    private long pauseStart;
    private long pausedTime;

    /**
     * Freezes the animation where it is; returns the time kept by setPausedTime. A frozen
     * animation asks for no more frames, and stays on its view (fill after) until resumed.
     */
    public long pause() {
        if (!this.paused) {
            this.paused = true;
            this.pauseStart = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
            this.fillAfterBeforePause = getFillAfter();
            setFillAfter(true);
        }
        return this.pausedTime;
    }

    /** Goes on from where pause froze it; the view is to be redrawn for the next frame. */
    public void resume() {
        if (this.paused) {
            this.paused = false;
            setFillAfter(this.fillAfterBeforePause);
            if (getStartTime() > 0) setStartTime(getStartTime() + android.view.animation.AnimationUtils.currentAnimationTimeMillis() - this.pauseStart);
        }
    }

    /** Keeps how long the animation had run, for a later restart at the same point. */
    public void setPausedTime(long time) {
        this.pausedTime = time;
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {
        if (this.paused) {
            super.getTransformation(this.pauseStart, outTransformation);
            return false;
        }
        return super.getTransformation(currentTime, outTransformation);
    }

    @Override
    protected void applyTransformation(float fraction, Transformation transformation) {
        if (this.listener != null) {
            this.listener.onAnimationUpdate(this, fraction, valueAt(fraction), transformation);
        }
    }

    @SuppressWarnings("unchecked")
    private T valueAt(float fraction) {
        if (this.from instanceof Integer) {
            int a = (Integer) this.from;
            return (T) Integer.valueOf(Math.round(a + ((Integer) this.to - a) * fraction));
        }
        if (this.from instanceof Long) {
            long a = (Long) this.from;
            return (T) Long.valueOf(Math.round(a + ((Long) this.to - a) * (double) fraction));
        }
        if (this.from instanceof Double) {
            double a = (Double) this.from;
            return (T) Double.valueOf(a + ((Double) this.to - a) * fraction);
        }
        if (this.from instanceof Float) {
            float a = (Float) this.from;
            return (T) Float.valueOf(a + ((Float) this.to - a) * fraction);
        }
        return fraction < 1.0f ? this.from : this.to;
    }
}
