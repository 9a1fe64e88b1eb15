/*
 * Stand-in for the host app's title bar sub tabs (com.tencent.mobileqq.webview.ui.WebViewTopTabView):
 * a row of radio buttons, each with a red dot state. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.webview.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class WebViewTopTabView extends RadioGroup {
    private int[] redHotStatus = new int[0];

    public WebViewTopTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public WebViewTopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds num buttons and checks the one at selected. */
    public void setButtonNum(int num, int selected) {
        removeAllViews();
        this.redHotStatus = new int[Math.max(num, 0)];
        for (int i = 0; i < num; i++) {
            RadioButton button = new RadioButton(getContext());
            button.setId(i);
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            addView(button, new RadioGroup.LayoutParams(-2, -1));
        }
        setSelectedTab(selected);
    }

    public void setButtonText(String[] texts) {
        for (int i = 0; texts != null && i < texts.length && i < getChildCount(); i++) {
            ((RadioButton) getChildAt(i)).setText(texts[i]);
        }
    }

    public void setSelectedTab(int index) {
        if (index >= 0 && index < getChildCount()) {
            check(getChildAt(index).getId());
        }
    }

    public void setButtonBackgroundResource(int left, int middle, int right) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setBackgroundResource(i == 0 ? left : (i == count - 1 ? right : middle));
        }
    }

    public void setButtonTextColorStateList(int colorResId) {
        for (int i = 0; i < getChildCount(); i++) {
            ((RadioButton) getChildAt(i)).setTextColor(getResources().getColorStateList(colorResId));
        }
    }

    public void setLeftAndRightPaddingByDp(int dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPadding(px, 0, px, 0);
        }
    }

    /** Turns the red dot of each tab at the given indexes on or off. */
    public void setRedHotStatus(int[] indexes, boolean on) {
        for (int i = 0; indexes != null && i < indexes.length; i++) {
            if (indexes[i] >= 0 && indexes[i] < this.redHotStatus.length) {
                this.redHotStatus[indexes[i]] = on ? 1 : 0;
            }
        }
    }

    public int[] getRedHotStatus() {
        return this.redHotStatus.clone();
    }
}
