/*
 * Stand-in for the host app's red dot view (com.tencent.mobileqq.redtouch.RedTouchUI): build()
 * lays a dot over the top right of its target view; the dot shows while the bound RedAppInfo has
 * a red type. Only the members the plug-in calls;
 * a(RedAppInfo) binds the info.
 */
package com.tencent.mobileqq.redtouch;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class RedTouchUI extends FrameLayout {
    private final View target;
    private final ImageView dot;
    private int style;
    private int redpointImgResId;
    private int textOrNumImgResId;
    private final int[] offsets = new int[4];
    private RedAppInfo redAppInfo;

    public RedTouchUI(Context context) {
        this(context, null);
    }

    public RedTouchUI(Context context, View target) {
        super(context);
        this.target = target;
        this.dot = new ImageView(context);
        this.dot.setVisibility(View.GONE);
    }

    public RedTouchUI setStyle(int style) {
        this.style = style;
        return this;
    }

    public RedTouchUI setOffsets(int left, int top, int right, int bottom) {
        this.offsets[0] = left;
        this.offsets[1] = top;
        this.offsets[2] = right;
        this.offsets[3] = bottom;
        return this;
    }

    public void setRedpointImgResID(int resId) {
        this.redpointImgResId = resId;
        refresh();
    }

    public void setTextOrNumImgRedID(int resId) {
        this.textOrNumImgResId = resId;
    }

    /**
     * Lays the dot over the target (once): inside it when the target is a ViewGroup, else in the
     * target's place, holding the target. The offsets are in dp.
     */
    public RedTouchUI build() {
        if (this.target instanceof ViewGroup && getParent() == null) {
            ((ViewGroup) this.target).addView(this, new ViewGroup.LayoutParams(-1, -1));
        } else if (!(this.target instanceof ViewGroup) && this.target != null && this.target.getParent() instanceof ViewGroup && this.target.getParent() != this) {
            ViewGroup parent = (ViewGroup) this.target.getParent();
            int index = parent.indexOfChild(this.target);
            ViewGroup.LayoutParams params = this.target.getLayoutParams();
            parent.removeView(this.target);
            addView(this.target, new FrameLayout.LayoutParams(-1, -1));
            parent.addView(this, index, params);
        }
        if (this.dot.getParent() == null) {
            addView(this.dot, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
        }
        float density = getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.dot.getLayoutParams();
        params.setMargins((int) (this.offsets[0] * density), (int) (this.offsets[1] * density),
                (int) (this.offsets[2] * density), (int) (this.offsets[3] * density));
        this.dot.setLayoutParams(params);
        return this;
    }

    public void a(RedAppInfo info) {
        this.redAppInfo = info;
        refresh();
    }

    public void refresh() {
        if (this.redpointImgResId != 0) {
            this.dot.setImageResource(this.redpointImgResId);
        }
        this.dot.setVisibility(this.redAppInfo != null && this.redAppInfo.getRedType() != 0 ? View.VISIBLE : View.GONE);
    }

    /** Whether the dot shows. */
    public boolean isVisible() {
        return this.dot.getVisibility() == View.VISIBLE;
    }
}
