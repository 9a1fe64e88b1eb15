/*
 * Provides a horizontal strip of equal-width text tabs with a bottom indicator bar under the
 * selected tab. Tabs are inflated from a layout, each tagged with a TabViewHolder for its title
 * and message views, and every add or remove rebinds each tab's TabClickListener to its current
 * index. Selecting a tab either jumps at once or records targetTab, zeroes slideOffset and posts
 * to animHandler. dispatchDraw places the indicator by interpolating from the selected tab toward
 * targetTab by slideOffset. The static accessors expose these same fields to the helper classes.
 */
package com.lanrinor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.TabAnimHandler;
import unnamed.TabClickListener;
import unnamed.TabViewHolder;
import com.lanrinor.R;

public class VipComicMyTabBarView extends LinearLayout
{
  public static final String TAG = VipComicMyTabBarView.class.getSimpleName();
  private static final int DEFAULT_TAB_LIMIT = 10;
  private static final int TAB_INDEX_FIRST = 0;
  private static final int TAB_INDEX_SECOND = 1;
  private static final int TAB_INDEX_THIRD = 2;
  private static final int COLOR_SELECTED = 1;
  private static final int COLOR_NORMAL = 2;
  /**
   * Index the indicator slides toward; dispatchDraw reads it only while slideOffset is above 0.
   */
  private int targetTab = -1;
  /**
   * -1 means no tab is selected, and getChildAt(-1) then returns null, so no indicator is drawn.
   */
  private int selectedTab = -1;

  public final Paint indicatorPaint;
  private final int tabHeight;
  private final int indicatorHeight;
  /**
   * Fraction from 0 to 1 of the way the indicator has moved from selectedTab to targetTab.
   */
  private float slideOffset;
  private android.widget.LinearLayout.LayoutParams tabLayoutParams;
  public VipComicMyTabBarView.OnTabChangeListener tabChangeListener;
  private Handler animHandler = new TabAnimHandler(this, Looper.getMainLooper());
  public long lastUpdateTime = 0;
  
  
  public VipComicMyTabBarView(Context context)
  {
    this(context, null);
  }

  public VipComicMyTabBarView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    
    // 46dp rounded to the nearest pixel, e.g. density 2.0 gives 92.5, truncated to 92.
    tabHeight = (int)(46 * context.getResources().getDisplayMetrics().density + 0.5f);
    // 3dp the same way, e.g. density 2.0 gives 6.5, truncated to 6.
    indicatorHeight = (int)(3 * context.getResources().getDisplayMetrics().density + 0.5f);
    indicatorPaint = new Paint();
    indicatorPaint.setColor(getTabColor(getContext(),1));
    // Width 0 with weight 1 makes every tab take an equal share of the width; -1 is MATCH_PARENT
    // for height, and every tab shares this one params object.
    tabLayoutParams = new android.widget.LinearLayout.LayoutParams(0, -1);
    tabLayoutParams.weight = 1;
    // 17 is Gravity.CENTER.
    tabLayoutParams.gravity = 17;
    
    setBackgroundDrawable(getResources().getDrawable(R.drawable.comic_myvip_title_bg));
  }

  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The parent's height spec is ignored, so the bar is always exactly tabHeight tall.
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(tabHeight, MeasureSpec.EXACTLY));
    setMeasuredDimension(getMeasuredWidth(), tabHeight);
  }
  
  public static int getTabColor(Context context, int type)
  {
    switch (type)
    {
    case COLOR_SELECTED:
      return context.getResources().getColor(R.color.blue);
    case COLOR_NORMAL:
      return context.getResources().getColor(R.color.text_normal);
    }
    // Any type other than COLOR_NORMAL falls back to the selected color.
    return context.getResources().getColor(R.color.blue);
  }

  public void setOnTabChangeListener(VipComicMyTabBarView.OnTabChangeListener listener)
  {
    tabChangeListener = listener;
  }

  public void addTab(String text)
  {
    addTab(getChildCount(), text);
  }

  public void addTab(int index, String tabText)
  {
    // index may equal getChildCount(), which appends the tab at the end.
    if ((index < 0) || (index > getChildCount())) {
      throw new IllegalArgumentException("position is not legal, please check!");
    }
    View tabView = inflate(getContext(), R.layout.comic_my_tab_item, null);
    TabViewHolder holder = new TabViewHolder(this);
    holder.titleView = ((TextView)tabView.findViewById(R.id.tab_text));
    holder.messageView = ((TextView)tabView.findViewById(R.id.tab_message));
    tabView.setTag(holder);
    holder.titleView.setText(tabText);
    // New tabs start unselected; only updateTabColors switches a title to the selected color.
    holder.titleView.setTextColor(getTabColor(getContext(), COLOR_NORMAL));
    holder.titleView.setContentDescription(tabText);
    tabView.setFocusable(true);
    addView(tabView, index,tabLayoutParams);
    // Every tab's listener is bound to its current position whenever tabs are added or removed.
    refreshTabClickListeners();
  }

  public void removeTab(int index)
  {
    // Unlike addTab, index must be an existing child, so it stays below getChildCount().
    if ((index < 0) || (index >= getChildCount())) {
      throw new IllegalArgumentException("index is not legal, please check!");
    }
    removeViewAt(index);
    refreshTabClickListeners();
  }

  private void refreshTabClickListeners()
  {
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).setOnClickListener(new TabClickListener(this, i));
    }
  }

  public View getTabView(int index)
  {
    return getChildAt(index);
  }

  public int getSelectedTab()
  {
    return selectedTab;
  }

  public void setSelectedTab(int index, boolean animate)
  {
    // Out-of-range indexes are clamped, e.g. with 3 tabs, 5 becomes 2 and -2 becomes 0; with no
    // tabs the index ends at -1.
    if (index < 0) {
      index = 0;
    }
    int count = getChildCount();
    if (index >= count) {
      index = count - 1;
    }
    if (selectedTab == index) {
      return;
    }

    // The listener gets the old index, which is -1 when nothing was selected, before any state
    // changes.
    notifyTabChanged(selectedTab, index);
    if (!animate){
    targetTab = index;
    // Offset 1 with selectedTab set to targetTab right after makes both interpolation ends the
    // same tab, so the indicator sits under it.
    slideOffset = 1.f;
    updateTabColors(selectedTab, targetTab);
    invalidate();
    selectedTab = targetTab;
    }else{
      // Unlike the immediate path, this branch neither recolors tabs nor updates selectedTab; it
      // only records the target, resets slideOffset to 0 and posts message 0 to animHandler.
      targetTab = index;
      slideOffset = 0.f;
      animHandler.sendEmptyMessage(0);
    }
  }

  private void notifyTabChanged(int oldindex, int newindex)
  {
    if (tabChangeListener != null)
      tabChangeListener.onTabChanged(oldindex, newindex);
  }

  private void updateTabColors(int oldindex, int newindex)
  {
    // Either index may be -1 or out of range; getChildAt then returns null and that tab is
    // skipped.
    View tabView = getChildAt(oldindex);
    if (tabView != null) {
      Object tag = tabView.getTag();
      if ((tag instanceof TabViewHolder)) {
        ((TabViewHolder)tag).titleView.setTextColor(getTabColor(getContext(), COLOR_NORMAL));
      }
    }
    tabView = getChildAt(newindex);
    if (tabView != null) {
      Object tag = tabView.getTag();
      if ((tag instanceof TabViewHolder))
        ((TabViewHolder)tag).titleView.setTextColor(getTabColor(getContext(), COLOR_SELECTED));
    }
  }

  protected void dispatchDraw(Canvas canvas)
  {
    // The indicator is drawn after the children so it sits on top of them.
    super.dispatchDraw(canvas);
    View selectedView = getChildAt(selectedTab);
    if (selectedView != null) {
      int left = selectedView.getLeft();
      int right = selectedView.getRight();
      if (slideOffset > 0.0F) {
        View targetView = getChildAt(targetTab);
        if (targetView != null) {
          // Linear interpolation: selected tab at 0..100, target at 200..300 and offset 0.5 give
          // left 100 and right 200.
          left = (int)(selectedView.getLeft() + (targetView.getLeft() - selectedView.getLeft()) * slideOffset);
          right = (int)(selectedView.getRight() + (targetView.getRight() - selectedView.getRight()) * slideOffset);
        }
      }
      canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
  }

  public void clearSelection()
  {
    selectedTab = -1;
  }

  public int getTabHeight()
  {
    return tabHeight;
  }

  public void setMessage(int pos, String message)
  {
    View tabView = getChildAt(pos);
    if (tabView != null) {
      Object obj = tabView.getTag();
      if ((obj instanceof TabViewHolder)) {
        TabViewHolder holder = (TabViewHolder)obj;
        // A null or empty message hides the badge instead of showing blank text.
        if (TextUtils.isEmpty(message)) {
          holder.messageView.setVisibility(View.GONE);
        } else {
          holder.messageView.setText(message);
          holder.messageView.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  // accessors used by the tab helper classes
  public static float getSlideOffset(VipComicMyTabBarView view)
  {
    return view.slideOffset;
  }

  public static float addSlideOffset(VipComicMyTabBarView view, double delta)
  {
    // delta is added in double and narrowed back to float, and the new value is returned.
    return view.slideOffset = (float)(view.slideOffset + delta);
  }

  public static float setSlideOffset(VipComicMyTabBarView view, float offset)
  {
    view.slideOffset = offset;
    return offset;
  }

  public static int getSelectedTabOf(VipComicMyTabBarView view)
  {
    return view.selectedTab;
  }

  public static int setSelectedTabIndex(VipComicMyTabBarView view, int index)
  {
    view.selectedTab = index;
    return index;
  }

  public static Handler getAnimHandler(VipComicMyTabBarView view)
  {
    return view.animHandler;
  }

  public static void refreshTabColors(VipComicMyTabBarView view, int oldIndex, int newIndex)
  {
    view.updateTabColors(oldIndex, newIndex);
  }

  public static int getTargetTab(VipComicMyTabBarView view)
  {
    return view.targetTab;
  }

public interface OnTabChangeListener
{
  public abstract void onTabChanged(int oldIndex, int newIndex);
}

}
