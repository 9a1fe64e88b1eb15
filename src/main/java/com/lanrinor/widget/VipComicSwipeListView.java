/*
 * Implements a list whose rows slide left to reveal a region as wide as the Integer stored in the
 * row's TAG_WIDTH tag, using View.scrollTo on the row. Only while dragable is set,
 * onInterceptTouchEvent records the down point on ACTION_DOWN and finds the row already open and
 * the row under the finger. onTouchEvent reuses that shared state to decide the swipe direction,
 * drag the row and settle it open or shut on release. Open and close run on a Scroller stepped by
 * handleMessage through messages on the main looper. Events this class does not consume fall back
 * to XListView.
 */
package com.lanrinor.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.tencent.widget.SwipListView;
import com.tencent.widget.XListView;

public class VipComicSwipeListView extends XListView implements Handler.Callback
{
  public static final String TAG = "VipComicSwipeListView";
  /**
   * A row without an Integer under this key gets width 0 and is never dragged.
   */
  public static final int TAG_WIDTH = -3;// 滑动宽度
  /**
   * Headers and footers receive this tag automatically in addHeaderView and addFooterView.
   */
  public static final int TAG_OPEN = -4;// 为 true 时该 view 不参与滑动
  public static final int[] DEFAULT_STATES = { 0 };
  
  private static final int STATE_UNDECIDED = 0;// 未区分手势
  private static final int STATE_VERTICAL = 1;// 垂直
  private static final int STATE_HORIZONTAL = 2;// 水平
  private static final int ANIMATION_DURATION = 300;// 动画时间
  private static final int MSG_SCROLL_FORWARD = 0;
  private static final int MSG_SCROLL_BACK = 1;
  
  private final int touchSlop;// 滑动可察觉距离
  private int lastX;
  private int lastY;
  private int downX;
  private int downY;
  /**
   * Scroll position of a closed row; isSwipedPast, closeView and dragView all measure from it.
   */
  private int baseX;// item 自己滑动的基本距离

  private View activeView;// 用于动画的当前 item
  private View openItem;// 当前已打开的 item
  private View swipedView;// 要滑动的 item
  private int swipeWidth;// 滑动距离

  /**
   * Holds one of the STATE_ constants; it is reset to undecided on each down and set once the
   * finger passes the touch slop.
   */
  private int swipeDirection = 0;
  private boolean dragable;
  private boolean swipeOpen;// 当前是否处于打开状态
  
  private VelocityTracker velocityTracker;
  private final int minFlingVelocity;//最小可察觉速度
  private Scroller scroller;
  private Handler animHandler;

  public VipComicSwipeListView(Context context)
  {
    this(context, null);
  }

  public VipComicSwipeListView(Context context, AttributeSet attrs)
  {
    this(context, attrs, android.R.attr.listViewStyle);
  }

  public VipComicSwipeListView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    scroller = new Scroller(context, new SwipListView.SmoothInterpolator());
    ViewConfiguration config = ViewConfiguration.get(context);
    touchSlop = config.getScaledTouchSlop();
    minFlingVelocity = config.getScaledMinimumFlingVelocity();
    lastX = -1;
    lastY = -1;
    downX = -1;
    downY = -1;
    // Uses this class as the callback, so messages posted here are handled by handleMessage.
    animHandler = new Handler(Looper.getMainLooper(), this);
  }

  public void setDragable(boolean dragable)
  {
    this.dragable = dragable;
  }

  public void setBaseX(int baseX)
  {
    this.baseX = baseX;
  }

  @Override
  public boolean handleMessage(Message msg)
  {
    switch(msg.what)
    {
    case MSG_SCROLL_FORWARD:
    case MSG_SCROLL_BACK:
      // Each message advances the scroller one step and reposts the same message with no delay
      // until the scroll finishes, then drops activeView.
      boolean computeResult = scroller.computeScrollOffset();
      float xOffset = scroller.getCurrX();
      if (activeView != null) {
        activeView.scrollTo((int)xOffset, 0);
      }
      if (computeResult)
      {
        animHandler.sendEmptyMessage(msg.what);
      }
      else
      {
        activeView = null;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    if (!dragable) {
      return super.onInterceptTouchEvent(event);
    }
    // Intercepting is the default here, so touches are taken from children unless a case below
    // clears it.
    boolean intercept = true;
    // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest pixel.
    int x = (int)(0.5f + event.getX());
    int y = (int)(0.5f + event.getY());
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      lastX = x;
      downX = x;
      lastY = y;
      downY = y;
      swipeDirection = 0;
      // findSwipeTarget reads the previous swipedView, so it must run before swipedView is
      // replaced by the row under the finger.
      openItem = findSwipeTarget();
      swipeOpen = isSwipedPast(openItem);
      swipedView = findViewAt(x, y);
      swipeWidth = getSwipeWidth(swipedView);
      // Children keep the down only when nothing is open, or the finger is on the revealed part of
      // the open row.
      if ((!swipeOpen) || ((swipedView == openItem) && (isBeyondSwipeEdge(swipedView, x))))
      {
        intercept = false;
      }
      if (swipeOpen){
        cancelAnimation();
      }
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      lastX = -1;
      downX = -1;
      lastY = -1;
      downY = -1;
      intercept = false;
      break;
    case MotionEvent.ACTION_MOVE:
      // Only leftward horizontal drags on a row with a positive swipe width are intercepted; every
      // other move falls through to the default case.
      if (swipeWidth > 0)
      {
        if (swipeDirection == 0)
        {
          int curXDecision = Math.abs(x - downX);
          int curYDecision = Math.abs(y - downY);
          swipeDirection = getSwipeDirection(curXDecision, curYDecision);
        }
        if (swipeDirection == STATE_HORIZONTAL)
        {
          // 只拦截向左的水平滑动
          if (x >= downX) {
            intercept = false;
          }
          break;
        }
      }
      // fall through
    default:
      intercept = false;
      break;
    }
    if (!intercept) {
      // Deferring to XListView keeps its own vertical scrolling intercept working.
      intercept = super.onInterceptTouchEvent(event);
    }
    return intercept;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    boolean handled = false;
    boolean result = true;
    if (!dragable)  {
      return super.onTouchEvent(event);
    }

    trackVelocity(event);
    int x = (int)(0.5F + event.getX());
    int y = (int)(0.5F + event.getY());
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      // Same test as in onInterceptTouchEvent; a false result passes the down on to XListView
      // below.
      if ((!swipeOpen) || ((swipedView == openItem) && (isBeyondSwipeEdge(swipedView, x))))
      {
        result = false;
      }
      // Touching any row other than the open one starts closing the open one.
      if ((swipeOpen) && (swipedView != openItem)){
        closeView(openItem);
      }
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
    {
      // A release with no move past the slop can still be undecided here, so the direction is
      // computed once more from the down point.
      if (swipeDirection == 0)
      {
        int curXDecision = Math.abs(x - downX);
        int curYDecision = Math.abs(y - downY);
        swipeDirection = getSwipeDirection(curXDecision, curYDecision);
      }
      if (swipeWidth != 0)
      {
        if (swipeOpen)
        {
          // A touch on another row, or on the open row left of its revealed area, is consumed here
          // rather than passed to the list.
          if ((swipedView != openItem) || (!(isBeyondSwipeEdge(swipedView, x))))
            handled = true;
          if (swipedView == openItem)
          {
            if (swipeDirection == STATE_HORIZONTAL){
              settleSwipe();
              handled = true;
            }else{
              // A vertical or undecided gesture on the open row closes it.
              closeView(swipedView);
            }
          }
        }
        else if (swipeDirection == STATE_HORIZONTAL)
        {
          settleSwipe();
          // The list gets a cancel instead of the real event, so it ends its own gesture without
          // acting on the release; the event object keeps the new action.
          event.setAction(MotionEvent.ACTION_CANCEL);
          super.onTouchEvent(event);
          handled = true;
        }
      }
        
      // settleSwipe reads the tracked velocity, so the tracker may only be released after it.
      releaseVelocityTracker();
      if ((handled) && (getScrollY() < 0))
      {
        springBack();
      }
      result = handled;
      break;
    }
    case MotionEvent.ACTION_MOVE:
    {
      if (swipeDirection == 0)
      {
        int curXDecision = Math.abs(x - downX);
        int curYDecision = Math.abs(y - downY);
        swipeDirection = getSwipeDirection(curXDecision, curYDecision);
      }
      if (swipeWidth != 0)
      {
        if (swipeOpen)
        {
          if ((swipedView != openItem) || (!(isBeyondSwipeEdge(swipedView, x))))
            handled = true;
          if ((swipedView == openItem) && (swipeDirection == STATE_HORIZONTAL))
          {
            dragView(x, y, swipedView, swipeWidth);
            handled = true;
          }
        }
        else if (swipeDirection == STATE_HORIZONTAL)
        {
          dragView(x, y, swipedView, swipeWidth);
          event.setAction(MotionEvent.ACTION_CANCEL);
          super.onTouchEvent(event);
          handled = true;
        }
      }
      // dragView moves the row by the change since lastX, so lastX is updated only after the drag.
      lastX = x;
      lastY = y;
      result = handled;
      break;
    }
    default:
      result = handled;
      break;
    }

    if (!result) {
      result = super.onTouchEvent(event);
    }
    return result;
}

  private int getSwipeDirection(float dx, float dy)
  {
    // Example with slop 16: dx 30, dy 40 gives ratio 0.75, horizontal; dx 20, dy 40 gives 0.5,
    // vertical; dx 10, dy 20 is vertical. With float arguments, dy 0 makes the ratio infinite, so
    // any dx above the slop is horizontal.
    if ((dx > this.touchSlop) || (dy > this.touchSlop))
    {
      if ((dx > this.touchSlop) && (dx / dy > 0.6F))
        return STATE_HORIZONTAL;
      return STATE_VERTICAL;
    }
    return STATE_UNDECIDED;
  }

  private void trackVelocity(MotionEvent event)
  {
    if (this.velocityTracker == null)
      this.velocityTracker = VelocityTracker.obtain();
    this.velocityTracker.addMovement(event);
  }

  private void releaseVelocityTracker()
  {
    if (this.velocityTracker != null)
    {
      this.velocityTracker.clear();
      this.velocityTracker.recycle();
    }
    // Nulling the field makes the next gesture obtain a fresh tracker.
    this.velocityTracker = null;
  }

  private int getVelocityX()
  {
    if (this.velocityTracker != null)
    {
      // Units of 1000 give pixels per second; negative values mean a leftward fling.
      this.velocityTracker.computeCurrentVelocity(1000);
      return (int)this.velocityTracker.getXVelocity();
    }
    return 0;
  }

  public boolean isPositionOpen(int position)
  {
    // Adapter positions are turned into child indexes; a row that is not visible yields null and
    // reports closed.
    return isSwipedPast(getChildAt(position - getFirstVisiblePosition()));
  }

  private boolean isSwipedPast(View view)
  {
    // Example: baseX 0 and slop 16 count scrollX 20 as open and scrollX 10 as closed.
    return (view != null) && (view.getScrollX() - this.baseX >= this.touchSlop);
  }

  /**
   * Keeps the previous swipedView if it is still open and not locked, otherwise takes the first
   * visible open, unlocked row; if none is found, the earlier value is returned unchanged,
   * possibly a closed row.
   */
  private View findSwipeTarget()
  {
    if (this.swipedView != null)
    {
      Object tag = this.swipedView.getTag(TAG_OPEN);
      if (((tag instanceof Boolean)) && (((Boolean)tag).booleanValue()))
        this.swipedView = null;
    }
    if (!isSwipedPast(this.swipedView))
    {
      // The bound is inclusive, so it covers every visible child.
      for (int i = 0; i <= getLastVisiblePosition() - getFirstVisiblePosition(); i++)
      {
        View view = getChildAt(i);
        Object tag = view.getTag(TAG_OPEN);
        boolean swipeable = !(tag instanceof Boolean) || !((Boolean)tag).booleanValue();
        if (swipeable && isSwipedPast(view))
        {
          this.swipedView = view;
          break;
        }
      }
    }
    return this.swipedView;
  }

  public boolean openPosition(int position)
  {
    return openView(getChildAt(position - getFirstVisiblePosition()));
  }

  public boolean closeCurrentItem()
  {
    return closeView(findSwipeTarget());
  }

  @Override
  public void addHeaderView(View view, Object data, boolean isSelectable)
  {
    view.setTag(TAG_OPEN, Boolean.valueOf(true));
    super.addHeaderView(view, data, isSelectable);
  }

  @Override
  public void addFooterView(View view, Object data, boolean isSelectable)
  {
    view.setTag(TAG_OPEN, Boolean.valueOf(true));
    super.addFooterView(view, data, isSelectable);
  }

  private boolean openView(View view)
  {
    if (view != null)
    {
      int last = view.getScrollX();
      // The open position is the swipe width itself, not baseX plus the width.
      int target = getSwipeWidth(view);
      Object tag = view.getTag(TAG_OPEN);
      boolean locked = false;
      if ((tag instanceof Boolean))
        locked = ((Boolean)tag).booleanValue();
      if ((!locked) && (last != target))
      {
        // Another row still mid-animation is snapped back to baseX, since the single scroller is
        // taken over for this row.
        if ((this.activeView != null) && (this.activeView != view))
          this.activeView.scrollTo(this.baseX, 0);
        cancelAnimation();
        this.activeView = view;
        int distance = target - last;
        scroller.startScroll(last, 0, distance, 0, getScrollDuration(target, distance));
        animHandler.sendEmptyMessage(MSG_SCROLL_FORWARD);
        return true;
      }
    }
    return false;
  }

  private boolean closeView(View view)
  {
    boolean closed = false;
    if (view != null)
    {
      int scrollX = view.getScrollX();
      Object tag = view.getTag(TAG_OPEN);
      boolean locked = false;
      if ((tag instanceof Boolean))
        locked = ((Boolean)tag).booleanValue();
      if ((!locked) && (scrollX != this.baseX))
      {
        int width = getSwipeWidth(view);
        if ((this.activeView != null) && (this.activeView != view))
          this.activeView.scrollTo(this.baseX, 0);
        cancelAnimation();
        this.activeView = view;
        // A negative distance scrolls the row back to baseX.
        int distance = this.baseX - scrollX;
        scroller.startScroll(scrollX, 0, distance, 0, getScrollDuration(width, distance));
        animHandler.sendEmptyMessage(MSG_SCROLL_BACK);
        closed = true;
      }
    }
    return closed;
  }

  private void cancelAnimation()
  {
    animHandler.removeMessages(MSG_SCROLL_FORWARD);
    animHandler.removeMessages(MSG_SCROLL_BACK);
    activeView = null;
  }

  private int getScrollDuration(int width, int distance)
  {
    if (width > 0) {
      // Duration scales with the share of the width travelled, e.g. width 200 and distance -100
      // give 150 ms; a zero width falls back to the full 300 ms.
      return (int)(ANIMATION_DURATION * 1.0F * Math.abs(distance) / width);
    }
    return ANIMATION_DURATION;
  }

  private View findViewAt(int x, int y)
  {
    // When isOverScrolled reports true, the list's scrollY is added so pointToPosition hits the
    // row under the finger.
    if (isOverScrolled()){
      y += getScrollY();
    }
    int pos = pointToPosition(x, y);
    // pointToPosition returns a negative value off any row, which yields null and a swipe width of
    // 0.
    return pos >= 0 ? getChildAt(pos - getFirstVisiblePosition()) : null;
  }

  private int getSwipeWidth(View view)
  {
    if (view != null){
      Object obj = view.getTag(TAG_WIDTH);
      if ((obj instanceof Integer))
        return (Integer) obj;
    }
    return 0;
  }

  private boolean isBeyondSwipeEdge(View view, int x)
  {
    // Example: list width 1080 and swipe width 200 put every x above 880 on the revealed area.
    return x > getWidth() - getSwipeWidth(view);
  }

  private void dragView(int x, int y, View view, int swipeWidth)
  {
    // Moving left gives a negative delta, which increases scrollX and opens the row further.
    int curX = x - lastX;
    int newScrollX = view.getScrollX() - curX;
    // The new scroll is clamped between baseX and swipeWidth; the parameter is reused as the
    // result. With scrollX 50, lastX 300 and x 280, the new scroll is 70; 250 with width 200 stays
    // 200; -10 with baseX 0 becomes 0.
    if (newScrollX <= swipeWidth){
      if (newScrollX < baseX)
        swipeWidth = baseX;
      else
          swipeWidth = newScrollX;
    }
    view.scrollTo(swipeWidth, 0);
  }

  private void settleSwipe()
  {
    int flingVelocity = getVelocityX();
    int scrollX = swipedView.getScrollX();
    // Positive velocity is rightward. With width 200: a closed row released at scrollX 80 with no
    // velocity passes the 60 threshold and opens; an open row released at 130 is under 140 and
    // closes; a fast rightward fling always closes.
    if ((flingVelocity > minFlingVelocity) || ((flingVelocity > 0) && (scrollX < swipeWidth * 0.7F)) || ((swipeOpen) && (scrollX < swipeWidth * 0.7F))){
      closeView(swipedView);
    }else if ((flingVelocity < -minFlingVelocity) || ((flingVelocity < 0) && (scrollX > swipeWidth * 0.3F)) || ((!swipeOpen) && (scrollX > swipeWidth * 0.3F))){
      openView(swipedView);
    }else{
      // A gesture that meets neither rule is closed rather than left half-open.
      closeView(swipedView);
    }
  }

 
}
