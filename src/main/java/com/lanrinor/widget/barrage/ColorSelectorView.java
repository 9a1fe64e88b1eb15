package com.lanrinor.widget.barrage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrinor.entity.DanmuColor;
import com.lanrinor.utils.DanmuColorHelper;

/**
 * A row of round colour swatches for barrage text, one per colour DanmuColorHelper knows; a
 * locked colour may be picked but cannot be sent until it is unlocked.
 */
public class ColorSelectorView extends LinearLayout implements View.OnClickListener {
    /** Set when the colour list changed since the swatches were built. */
    public boolean needRefresh;
    private ColorSelectorView$OnColorChangedListener listener;
    private String selectedHex;
    private int colorCount;

    public ColorSelectorView(Context context) {
        this(context, null);
    }

    public ColorSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        refresh();
    }

    public void setOnColorChangedListener(ColorSelectorView$OnColorChangedListener l) {
        this.listener = l;
    }

    /** Builds the swatches again from the current colour list, keeping the selection if it is still there. */
    public void refresh() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (28 * density);
        int margin = (int) (8 * density);
        this.colorCount = 0;
        for (String hex : DanmuColorHelper.getColors()) {
            View swatch = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(parse(hex));
            swatch.setBackgroundDrawable(circle);
            swatch.setTag(hex);
            swatch.setOnClickListener(this);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(swatch, lp);
            this.colorCount++;
        }
        if (this.selectedHex == null || DanmuColorHelper.indexOfColor(this.selectedHex) < 0) {
            this.selectedHex = this.colorCount > 0 ? (String) getChildAt(0).getTag() : null;
        }
        updateSelection();
        this.needRefresh = false;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (DanmuColorHelper.getColors().size() != this.colorCount) this.needRefresh = true;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE && isShown();
    }

    public DanmuColor getSelectedColor() {
        return this.selectedHex == null ? null : DanmuColorHelper.getColor(this.selectedHex);
    }

    public boolean isColorLocked() {
        DanmuColor color = getSelectedColor();
        return color != null && color.limited;
    }

    private static int parse(String hex) {
        try {
            return Color.parseColor(hex);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View swatch = getChildAt(i);
            boolean selected = swatch.getTag() != null && swatch.getTag().equals(this.selectedHex);
            swatch.setScaleX(selected ? 1.2f : 1.0f);
            swatch.setScaleY(selected ? 1.2f : 1.0f);
        }
    }

    @Override
    public void onClick(View v) {
        this.selectedHex = (String) v.getTag();
        updateSelection();
        if (this.listener != null) this.listener.onColorChanged(parse(this.selectedHex), this.selectedHex, isColorLocked());
    }
}
