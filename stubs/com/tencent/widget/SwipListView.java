/*
 * Stand-in for the host app's swipe list view (com.tencent.widget.SwipListView); the plug-in only
 * uses its scroller interpolator, an ease-out curve.
 */
package com.tencent.widget;

import android.view.animation.Interpolator;

public class SwipListView {
    public static class SmoothInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    }
}
