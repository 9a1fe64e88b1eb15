/*
 * A horizontal bar of equal-width text tabs with an underline that slides between tabs and a
 * circle that grows and fades on the chosen tab. getTabView appends tabs, each storing its label
 * in a ViewHolder under tag key -3. setSelectedTab clamps the index, tells the listener, sets
 * selectedTab and animProgress and sends a message to a handler on the main looper. The static
 * accessors and finishTabSwitch let helper classes read and write the progress and end the switch.
 * Until finishTabSwitch runs, previousTab still names the old tab, and dispatchDraw draws between
 * previousTab and selectedTab.
 */
package com.lanrinor.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanrinor.R;
import com.tencent.widget.SimpleTextView;

import unnamed.TabAnimHandler;
import unnamed.XTabClickListener;

/**
 * 一个菜单型的TabBar
 * @see R.styleable#XTabBarView
 * 
 */
public class XTabBarView extends LinearLayout {
    public XTabBarView$OnTabChangeListener tabChangeListener;
    long lastChangeTime = 0;
    
    /**
     * Both start at -1. getChildAt(-1) returns null, so no underline or circle is drawn before the
     * first switch.
     */
    private int selectedTab = -1;
    private int previousTab = selectedTab;
    /* 动画效果 */
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    
    private final SimpleTextView[] tabTextViews = new SimpleTextView[2];
    
    /* indicator */
    public final Paint fillPaint;
    public final Paint indicatorPaint;
    public final Paint circlePaint;
    
    /* style */
    private final int unselectedColor;
    
    private final int selectedColor;
    
    private final float textSize;
    
    private final int indicatorHeight;
    
    private final int indicatorColor;
    
    private final int circleColor;
    
    /** 颜色渐变 */
    private final int selectedR;
    private final int selectedG;
    private final int selectedB;
    private final int unselectedR;
    private final int unselectedG;
    private final int unselectedB;
    private final int deltaR;
    private final int deltaG;
    private final int deltaB;
    
    private float animProgress;
    private Handler animHandler = new TabAnimHandler(this,Looper.getMainLooper());

    public XTabBarView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("deprecation")
    public XTabBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.XTabBarView);
        Resources res = getContext().getResources();
        // Attributes are read by position in the XTabBarView styleable. The defaults are grey and
        // blue, 15 sp text and a 3 dp underline.
        unselectedColor = a.getColor(0, 0xFF808080);
        selectedColor = a.getColor(1, 0xFF0000FF);
        textSize = a.getDimension(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, res.getDisplayMetrics()));
        
        indicatorColor = a.getColor(4, 0xFF0000FF);
        indicatorHeight = a.getDimensionPixelSize(5,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, res.getDisplayMetrics()));
        circleColor = a.getColor(3, 0xFF808080);
        a.recycle();
        
        // 颜色渐变
        selectedR = Color.red(selectedColor);
        selectedG = Color.green(selectedColor);
        selectedB = Color.blue(selectedColor);
        unselectedR = Color.red(unselectedColor);
        unselectedG = Color.green(unselectedColor);
        unselectedB = Color.blue(unselectedColor);
        deltaR = selectedR - unselectedR;
        deltaG = selectedG - unselectedG;
        deltaB = selectedB - unselectedB;
        
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint = new Paint();
        indicatorPaint.setColor(indicatorColor);
        
        circlePaint = new Paint();
        circlePaint.setColor(circleColor);
        
        // Width 0 with weight 1 gives every tab an equal share of the bar. These two parameter
        // objects are shared by all tabs.
        tabLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        tabLayoutParams.weight = 1;
        tabLayoutParams.gravity = Gravity.CENTER;
        
        centerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        centerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    private LinearLayout.LayoutParams tabLayoutParams;
    private RelativeLayout.LayoutParams centerLayoutParams;

    public void setOnTabChangeListener(XTabBarView$OnTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }
    
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Adds a tab with the label at the end of the bar and returns its view. A click on it selects
     * it, or reports it reselected when it is the selected tab already.
     */
    public View getTabView(String label) {
        RelativeLayout tabView = new RelativeLayout(getContext());
        XTabBarView$ViewHolder holder = new XTabBarView$ViewHolder();
        holder.label = new SimpleTextView(getContext());
        holder.label.setText(label);
        holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.label.setTextColor(unselectedColor);
        holder.label.setGravity(Gravity.CENTER);
        tabView.addView(holder.label, centerLayoutParams);
        tabView.setTag(-3, holder);
        // The index is taken before addView, so it is the new tab's position among the children.
        tabView.setOnClickListener(new XTabClickListener(this, getChildCount()));
        addView(tabView, tabLayoutParams);
        return tabView;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /** 切换tab */
    public void setSelectedTab(int tab, boolean anim) {
        // The index is clamped to the existing tabs: -5 becomes 0, and 7 with three tabs becomes
        // 2. With no tabs it ends at -1, which matches the initial previousTab, so nothing
        // happens.
        if (tab < 0) {
            tab = 0;
        }
        int tabCount = getChildCount();
        if (tab >= tabCount) {
            tab = tabCount - 1;
        }
        
        
        // The comparison is with previousTab, the tab last finished, not with selectedTab. The
        // listener gets the old and new indexes before any state changes.
        if (previousTab != tab) {
            if (tabChangeListener != null) {
            	tabChangeListener.onTabChanged(previousTab, tab);
            }
            
            if (anim) {
                // An animated switch starts from progress 0 with message 0; an immediate one jumps
                // to progress 1 with message 2.
                selectedTab = tab;
                animProgress = 0;
                animHandler.sendEmptyMessage(0);
            } else {
                selectedTab = tab;
                animProgress = 1;
                animHandler.sendEmptyMessage(2);
            }
        }
    }

    /** 更新TAB文字颜色 */
    private void applyTabColors(int previousTab, int selectedTab) {
        // Either index may be out of range, for example -1 before the first switch; getChildAt
        // then returns null and that tab is skipped.
        View previous = getChildAt(previousTab);
        if (previous != null) {
            Object previousHolder = previous.getTag(-3);
            if (previousHolder instanceof XTabBarView$ViewHolder) {
            	XTabBarView$ViewHolder holder = (XTabBarView$ViewHolder) previousHolder;
                holder.label.setTextColor(unselectedColor);
            }
        }
        View selected = getChildAt(selectedTab);
        if (selected != null) {
            Object selectedHolder = selected.getTag(-3);
            if (selectedHolder instanceof XTabBarView$ViewHolder) {
            	XTabBarView$ViewHolder holder = (XTabBarView$ViewHolder) selectedHolder;
                holder.label.setTextColor(selectedColor);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        
        View previous = getChildAt(previousTab);
        View selected = getChildAt(selectedTab);
        if (previous == null || selected == null) {
            return;
        }
        
        // 绘制下划线
        int startLeft = previous.getLeft();
        int endRight = previous.getRight();
        // Moving right, the left edge uses the late curve and the right edge the early one, so the
        // underline stretches first and then shrinks. Moving from [0,100] to [200,300] at progress
        // 0.3 gives [0,200]; at 0.8 it gives [100,300].
        if (animProgress > 0) {
            boolean isForward = previousTab < selectedTab;
            startLeft += interpolate(animProgress, isForward) * (selected.getLeft() - previous.getLeft());
            endRight += interpolate(animProgress, !isForward) * (selected.getRight() - previous.getRight());
        }
        canvas.drawRect(startLeft, getHeight() - indicatorHeight, endRight, getHeight(), indicatorPaint);
        
        // 绘制水波纹
        int centerX = (selected.getLeft() + selected.getRight()) / 2;
        int centerY = (selected.getTop() + selected.getBottom()) / 2;
        // Width is halved in integers before scaling. A 100 px tab reaches radius 60, while alpha
        // falls from 96 at progress 0 to 0 at progress 1.
        float radius = (selected.getRight() - selected.getLeft()) / 2 * 1.2f;
        circlePaint.setAlpha((int) (96 * (1 - animProgress)));
        canvas.drawCircle(centerX, centerY, radius * animProgress, circlePaint);
    }
    
    /**
     * The forward curve stays at 0 until progress 0.6 and then rises linearly to 1. The other
     * curve reaches 1 at 0.6 and holds there. Both are then passed through the interpolator, or
     * used as they are if it is null.
     */
    private float interpolate(float progress, boolean forward) {
        float value;
        if (forward) {
            value = progress < 0.6f ? 0 : (progress - 0.6f) / 0.4f;
        } else {
            value = progress < 0.6f ? progress / 0.6f : 1;
        }
        if (interpolator != null) {
            value = interpolator.getInterpolation(value);
        }
        return value;
    }


    // accessors used by the tab helper classes
    public static float getAnimProgress(XTabBarView view) {
        return view.animProgress;
    }

    /**
     * Returns the value it stored.
     */
    public static float setAnimProgress(XTabBarView view, float progress) {
        view.animProgress = progress;
        return progress;
    }

    /** Ends a switch: the new tab takes the selected colour and becomes the previous tab. */
    public static void finishTabSwitch(XTabBarView view) {
        // After this previousTab equals selectedTab, so the underline sits fully under the
        // selected tab whatever the progress.
        view.applyTabColors(view.previousTab, view.selectedTab);
        view.previousTab = view.selectedTab;
    }
}
