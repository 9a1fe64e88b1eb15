/*
 * Animates the storyboard view's highlight from the drawable's current rect and color to a target
 * rect and color over 200 ms with accelerate-decelerate easing. The constructor copies the start
 * values from the drawable and works out the change of each edge and each RGB channel. Each run
 * computes progress, sets the eased rect and color on the drawable, and schedules itself again
 * through the view until progress reaches 1. state goes from 0 to 1 when construction ends, to 2
 * while frames remain and to 3 when done. The static accessors let the view read or set state, and
 * clearing running makes the next run jump to the end.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lanrinor.widget.reader.LanriNorStoryboardView;

public class StoryboardAnimation implements Runnable {
    private final RectF startRect;
    private final RectF targetRect;
    private final float deltaLeft;
    private final float deltaTop;
    private final float deltaRight;
    private final float deltaBottom;
    private final int startColor;
    private final int startRed;
    private final int startGreen;
    private final int startBlue;
    private final int deltaRed;
    private final int deltaGreen;
    private final int deltaBlue;
    private final AccelerateDecelerateInterpolator interpolator;
    final LanriNorStoryboardView view;
    private final long startTime;
    private boolean running;
    private int state;

    public static int getState(StoryboardAnimation animation) {
        return animation.state;
    }

    public static void setState(StoryboardAnimation animation, int state) {
        animation.state = state;
    }

    public static void setAnimated(StoryboardAnimation animation, boolean animated) {
        animation.running = animated;
    }

    public StoryboardAnimation(LanriNorStoryboardView view, RectF target, int targetColor) {
        this.view = view;
        this.state = 0;
        this.running = true;
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.startTime = System.currentTimeMillis();
        // Copied, so later changes to the drawable's rect do not move the starting point.
        this.startRect = new RectF(LanriNorStoryboardView.getStoryboardDrawable(this.view).rect);
        this.targetRect = new RectF(target);
        this.deltaLeft = (this.targetRect.left - this.startRect.left);
        this.deltaTop = (this.targetRect.top - this.startRect.top);
        this.deltaRight = (this.targetRect.right - this.startRect.right);
        this.deltaBottom = (this.targetRect.bottom - this.startRect.bottom);
        this.startColor = LanriNorStoryboardView.getStoryboardDrawable(this.view).color;
        this.startRed = Color.red(this.startColor);
        this.startGreen = Color.green(this.startColor);
        this.startBlue = Color.blue(this.startColor);
        this.deltaRed = (Color.red(targetColor) - this.startRed);
        this.deltaGreen = (Color.green(targetColor) - this.startGreen);
        this.deltaBlue = (Color.blue(targetColor) - this.startBlue);
        this.state = 1;
    }

    @Override
    public void run() {
        // A finished animation, or one set to 3 from outside, returns without drawing and is not
        // scheduled again.
        if (this.state == 3) {
            return;
        }
        float progress;
        if (this.running) {
            progress = computeProgress();
        } else {
            progress = 1.0F;
        }
        RectF rect = interpolateRect(progress);
        int color = interpolateColor(progress);
        LanriNorStoryboardView.getStoryboardDrawable(this.view).setHighlight(rect, color);
        // Below 1 the next frame is scheduled and the state becomes 2; at 1 the state becomes 3,
        // so a later run does nothing.
        if (progress < 1.0F) {
            LanriNorStoryboardView.schedule(this.view, this);
            this.state = 2;
        } else {
            this.state = 3;
        }
    }
    
    private float computeProgress() {
        // The fraction is clamped to 1 from 200 ms on. Example: at 50 ms the raw value is 0.25,
        // which eases to cos(1.25π)/2 + 0.5 ≈ 0.146; at 100 ms, 0.5 stays 0.5.
        float f = Math.min(1.0F, 1.0F * (float)(System.currentTimeMillis() - this.startTime) / 200.0F);
        return this.interpolator.getInterpolation(f);
    }
    
    private RectF interpolateRect(float progress) {
        // An unchanged rect returns the stored start copy, so no rect is allocated per frame.
        if (this.startRect.equals(this.targetRect)) {
            return this.startRect;
        }
        // Example: left moving from 0 to 100 at progress 0.146 gives 14.6.
        return new RectF(this.startRect.left + this.deltaLeft * progress, this.startRect.top + this.deltaTop * progress, this.startRect.right + this.deltaRight * progress, this.startRect.bottom + this.deltaBottom * progress);
    }
    
    private int interpolateColor(float progress) {
        // Only the RGB channels are compared, so alpha is never animated. With no RGB change, the
        // start color is returned with its own alpha.
        if ((this.deltaRed == 0) && (this.deltaGreen == 0) && (this.deltaBlue == 0)) {
            return this.startColor;
        }
        // Color.rgb gives an opaque color and the casts truncate. Example: red from 0 to 255 at
        // progress 0.5 gives (int)127.5 = 127.
        return Color.rgb((int)(this.startRed + this.deltaRed * progress),
                (int)(this.startGreen + this.deltaGreen * progress),
                (int)(this.startBlue + this.deltaBlue * progress));
    }
}
