/*
 * Adds swipe-left menus to the rows of an expandable list. A row reveals its menu by scrolling its
 * own content horizontally from 0 up to a width stored as an Integer tag under key
 * SWIPE_CIRCLED_FAKE. onInterceptTouchEvent claims a gesture once it is judged horizontal on a row
 * that has a menu, or a touch that should close an open one. onTouchEvent drags the row, and on
 * release settleScroll picks open or close. openItem and closeItem run a Scroller that
 * handleMessage steps every 16 ms, then tell the listener. Touch and animation share
 * scrollingView, currentView and the down coordinates.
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

import com.tencent.widget.XExpandableListView;

public class VipExpandableListView extends XExpandableListView implements Handler.Callback {

	/**
	 * The direction is decided once per gesture from the IDLE state and kept until the next down.
	 */
	private static final int SCROLL_STATE_IDLE = 1;
	private static final int SCROLL_STATE_HORIZONTAL = 2;
	private static final int SCROLL_STATE_VERTICAL = 3;

	/**
	 * Message codes for stepping the open and close animations.
	 */
	private static final int MESSAGE_MENU_SLOW_OPEN = 4;
	private static final int MESSAGE_MENU_SLOW_CLOSE = 5;

	private Scroller scroller;
	private ViewConfiguration vConfig;
	private Handler scrollHandler;

	// 右滑菜单宽度
	private int menuWidth;
	// 菜单是否开着
	private boolean menuOpened;
	// 正在滚的view
	private View scrollingView;

	// 按下的坐标系
	private int downX, lastX;
	private int downY, lastY;

	// View与轨迹速度
	private VelocityTracker velocityTracker;
	private int flingThreshold;

	// 按下时菜单已打开的那一项
	private View downView;

	// 当前滑动的view
	private View currentView;

	// 触摸的滑动容错值要区分点击事件
	private int touchSlop;

	// 是否接受手势拖动
	private boolean dragEnabled;

	private byte scrollState;

	// item 上存放菜单宽度的 tag key
	private static final int SWIPE_CIRCLED_FAKE = -3;

	/**
	 * Receives a callback when an open or close finishes. It may be null.
	 */
	private VipExpandableListView$RightIconMenuListener menuListener;

	public VipExpandableListView(Context context) {
		super(context);
		this.init(context);
	}

	public VipExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public VipExpandableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	private void init(Context context) {
		this.scroller = new Scroller(context);
		this.vConfig = ViewConfiguration.get(context);

		this.touchSlop = vConfig.getScaledTouchSlop();
		// Four times the platform minimum fling speed, in pixels per second. Release speeds beyond
		// it open or close the menu whatever the row's offset.
		this.flingThreshold = vConfig.getScaledMinimumFlingVelocity() * 4;

		// 复位状态
		this.downX = lastX = -1;
		this.downY = lastY = -1;

		this.scrollHandler = new Handler(Looper.getMainLooper(), this);

	}

	/**
	 * 拦截事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!dragEnabled) {
			return super.onInterceptTouchEvent(ev);
		}
		boolean intercept;

		// Touch coordinates are rounded to the nearest pixel.
		final int animaX = (int) ((ev.getX() + 0.5F));
		final int animaY = (int) ((ev.getY() + 0.5F));
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 新选择事件开始,复位状态
			scrollState = SCROLL_STATE_IDLE;
			downX = lastX = animaX;
			downY = lastY = animaY;

			// 计算当前点击的ListItem所占用数量,并保存其左滑菜单宽,判断当前是否有菜单打开?
			downView = currentView;

			// A menu counts as open when a row is scrolled at least touchSlop. The row touched
			// last is checked first, then each visible child.
			menuOpened = isScrolledPastSlop(downView);
			if (!menuOpened) {
				View view;
				for (int i = 0; i < getChildCount(); i++) {
					// 找到打开的哪条菜单,存储DownView,作为滚动标识
					view = getChildAt(i);
					menuOpened = isScrolledPastSlop(view);
					if (menuOpened) {
						downView = view;
						break;
					}
				}
			}

			int downType = 0;
			// Reset to 0 so a row without the width tag gets no swipe handling in this gesture.
			menuWidth = downType;
			currentView = null;

			// When the overscroll header is visible, the list's own scrollY is added so the hit
			// test finds the row under the finger.
			int downPos = pointToPosition(downX,
					isOverscrollHeadVisiable() ? (downY + getScrollY()) : downY);

			if (downPos >= 0) {
				// Adapter positions are turned into child indexes by subtracting the first visible
				// position.
				currentView = getChildAt(downPos - getFirstVisiblePosition());
				if (currentView != null
						&& currentView.getTag(SWIPE_CIRCLED_FAKE) instanceof Integer) {
					menuWidth = (Integer) currentView
							.getTag(SWIPE_CIRCLED_FAKE);
				}
			}

			// With a menu open, the down is claimed if it lands on another row, or on the open row
			// to the left of its menu. A tap on the menu buttons themselves reaches them.
			intercept = menuOpened
					&& (currentView != downView || this.isWithinSwipeArea(animaX));
			break;

		case MotionEvent.ACTION_MOVE:
			// Only rows with a menu width can start a horizontal swipe.
			if (menuWidth > 0) {

				// 菜单打开着,当前触发点击的不是打开的菜单,放过点击
				if (menuOpened && downView == currentView
						&& !isWithinSwipeArea(animaX)) {
					intercept = false;
					break;
				}

				if (scrollState == SCROLL_STATE_IDLE) {
					this.decideDirection(Math.abs(animaX - downX),
							Math.abs(animaY - downY));
				}

				// 如果通过斜率判断是左右滑动,直接将其侵吞
				if (scrollState == SCROLL_STATE_HORIZONTAL) {
					intercept = true;
					break;
				}

			}
			intercept = false;
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// -1 marks that no gesture is in progress.
			downX = lastX = -1;
			downY = lastY = -1;
			intercept = false;
			break;

		default:
			intercept = false;
			break;
		}

		// 若菜单没有拦截事件,交给父控件处理
		if (!intercept) {
			// Whatever is not claimed goes to the base list, so vertical scrolling and clicks
			// still work.
			intercept = super.onInterceptTouchEvent(ev);
		}

		return intercept;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	// 处理菜单的拖动与开关
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (!dragEnabled) {
			return super.onTouchEvent(ev);
		}

		boolean handled = false;

		// Every event is recorded so settleScroll can read the release speed. The tracker is
		// released on up or cancel.
		trackVelocity(ev);

		final int animaX = (int) ((ev.getX() + 0.5F));
		final int animaY = (int) ((ev.getY() + 0.5F));

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down on another row while a menu is open starts closing that menu.
			if (menuOpened && downView != currentView) {
				// 菜单打开时按下了别的项,关闭已打开的菜单
				closeItem(downView);
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (menuOpened) {
				// 打开菜单后,手势接管事件交给自身
				boolean consumed = currentView != downView || isWithinSwipeArea(animaX);
				if (scrollState == SCROLL_STATE_HORIZONTAL) {
					settleScroll();
					handled = true;
					// 无菜单状态
				} else if (Math.abs(getScrollY()) <= touchSlop) {
					if (isScrolledPastSlop(downView)) {
						// 菜单打开着,点击或左滑关闭菜单
						closeItem(currentView);
					}
					handled = consumed;
				}
			} else {
				// With no menu open, only a horizontal swipe on a row with a menu is settled.
				if (menuWidth != 0) {
					if (scrollState == SCROLL_STATE_HORIZONTAL) {
						settleScroll();
						handled = true;
					}
				}
			}
			releaseVelocityTracker();
			downX = lastX = -1;
			downY = lastY = -1;
			break;

		case MotionEvent.ACTION_MOVE:
			// Dragging the open row vertically closes its menu, while a horizontal drag moves it.
			if (menuOpened && downView == currentView) {
				if (scrollState == SCROLL_STATE_IDLE) {
					decideDirection(Math.abs(animaX - downX),
							Math.abs(animaY - downY));
				}

				if (scrollState == SCROLL_STATE_HORIZONTAL) {
					dragItem(animaX, animaY, currentView, menuWidth);
					handled = true;
				} else if (scrollState == SCROLL_STATE_VERTICAL) {
					closeItem(currentView);
				}

			} else if (menuWidth != 0) {
				if (scrollState == SCROLL_STATE_IDLE) {
					decideDirection(Math.abs(animaX - downX),
							Math.abs(animaY - downY));
				}
				if (scrollState == SCROLL_STATE_HORIZONTAL) {
					dragItem(animaX, animaY, currentView, menuWidth);
					handled = true;
				}
			}
			// lastX is kept even when not dragging, because dragItem moves the row by the change
			// since the previous event.
			lastX = animaX;
			lastY = animaY;
			break;

		}

		if (handled) {
			// listView此次不处理事件
			if (ev.getAction() == MotionEvent.ACTION_MOVE
					|| ev.getAction() == MotionEvent.ACTION_UP) {
				// 异常搞了个cancel,让系统还原状态
				ev.setAction(MotionEvent.ACTION_CANCEL);
				// The base list gets the event turned into a cancel, so it drops its own press or
				// scroll tracking for the swiped row.
				super.onTouchEvent(ev);
			}
		} else {
			handled = super.onTouchEvent(ev);
		}
		return handled;
	}

	private boolean isWithinSwipeArea(float fx) {
		// True left of the menu area. For example, with width 1080 and menu 240, x below 840.
		return fx < getWidth() - menuWidth;
	}

	private void settleScroll() {
		// Positive x speed means a rightward swipe. The checks run in order, speed first, then
		// offset thresholds of 70%, 30% and 50% of the menu width.
		final int xVelocity = getVelocityX();
		final int scrollX = currentView.getScrollX();

		// Only called on up or cancel after trackVelocity has run, so the tracker exists and
		// currentView is the touched row.
		if (xVelocity > flingThreshold) {
			// 高速向右滑,菜单关闭
			closeItem(currentView);
		} else if (xVelocity < -flingThreshold) {
			// 手势向左划,打开菜单
			openItem(currentView);
		} else if (xVelocity > 0 && scrollX < menuWidth * 0.7F) {
			// 缓慢向右划,没过七成,退回
			closeItem(currentView);
		} else if (xVelocity < 0 && scrollX > menuWidth * 0.3F) {
			// 缓慢向左划,超过三成,打开菜单
			openItem(currentView);
		} else if (menuOpened && scrollX < menuWidth * 0.7F) {
			// 菜单状态 点击,不动,关闭
			closeItem(currentView);
		} else if (menuOpened && scrollX > menuWidth * 0.3F) {
			// 菜单状态,继续滚动,打开
			openItem(currentView);
		} else if (scrollX > menuWidth * 0.5F) {
			// 高半程打开
			openItem(currentView);
		} else {
			closeItem(currentView);
		}
	}

	private void openItem(View view) {
		if (view == null) {
			return;
		}
		final int startX = view.getScrollX();
		// When no gesture width is set, for example on a call from outside a swipe, the target is
		// read from the row's own tag.
		final int endX = menuWidth == 0
				&& view.getTag(SWIPE_CIRCLED_FAKE) instanceof Integer ? (Integer) view
				.getTag(SWIPE_CIRCLED_FAKE) : menuWidth;

		if (startX != endX) {
			// The other row is snapped to 0 before cancelAnimation, because cancelAnimation clears
			// scrollingView.
			if (scrollingView != view && scrollingView != null) {
				// 另一项还在滚,直接复位
				scrollingView.scrollTo(0, 0);
			}

			// 重置滚动动画
			cancelAnimation();

			scrollingView = view;

			int dx = endX - startX;
			// The open animation is timed against the distance over the full width.
			scroller.startScroll(startX, 0, dx, 0, computeScrollDuration(endX,
					dx));

			scrollHandler.sendEmptyMessage(MESSAGE_MENU_SLOW_OPEN);
		} else {
			// A row already at its target is not animated, and the listener is told at once.
			if (menuListener != null) {
				menuListener.onMenuOpened(view);
			}
		}
	}

	/**
	 * Moving the finger left makes dx negative and raises scrollX, clamped to 0..maxDx. For
	 * example, at scrollX 100 a move from 500 to 470 gives 130.
	 */
	private void dragItem(int fx, int fy, View view, int maxDx) {
		int dx = fx - lastX;
		int potentialDx = view.getScrollX() - dx;

		if (potentialDx > maxDx) {
			potentialDx = maxDx;
		} else if (potentialDx < 0) {
			potentialDx = 0;
		}
		view.scrollTo(potentialDx, 0);
	}

	public void setDragEnable(boolean enable) {
		dragEnabled = enable;
		// Turning dragging off closes any open menu.
		if (!dragEnabled) {
			closeOpenItem();
		}
	}

	/**
	 * 判断滑动方向
	 * 
	 * @param dx
	 * @param dy
	 * @return 是否已超过容错值
	 */
	private boolean decideDirection(float dx, float dy) {
		boolean decide = false;
		if (dx > touchSlop || dy > touchSlop) {
			decide = true;
			// With touchSlop 16, dx 30 and dy 12 give 0.4, which is horizontal, while dx 20 and dy
			// 15 give 0.75, which is vertical.
			if (dx > touchSlop && dy / dx < 0.6F) {
				// 横向移动大于容错,且 dy/dx 比例小,认为水平移动
				scrollState = SCROLL_STATE_HORIZONTAL;
			} else {
				scrollState = SCROLL_STATE_VERTICAL;
			}
		}
		return decide;
	}

	// view 是否真的滚动滚过了 容错值,判断是否真的处于滚动状态
	private boolean isScrolledPastSlop(View view) {
		// A null view counts as closed.
		return view != null && view.getScrollX() >= touchSlop;
	}

	// 查找 展开项,放入current中,关闭它
	public void closeOpenItem() {
		// currentView is used if it is open. Otherwise the first open visible child replaces it.
		if (!isScrolledPastSlop(currentView)) {
			// 现在的view未打开,从子项里面找一下
			for (int i = 0; i < getChildCount(); ++i) {
				View view = getChildAt(i);
				if (isScrolledPastSlop(view)) {
					currentView = view;
					break;
				}
			}
		}

		closeItem(currentView);
	}

	private void closeItem(View view) {
		final int startX = view != null ? view.getScrollX() : 0;
		// A null view or one already at 0 is not animated, and the listener gets the current
		// scrollingView, which may be null.
		if (startX == 0) {
			if (menuListener != null) {
				menuListener.onMenuClosed(scrollingView);
			}
			return;
		}

		// Scrolls back to 0 from the current offset.
		final int dx = -startX;

		// 获取它的菜单宽度
		int potentialMenuWidth = view.getTag(SWIPE_CIRCLED_FAKE) instanceof Integer ? (Integer) view
				.getTag(SWIPE_CIRCLED_FAKE) : 0;

		// 另一项还在滚时,直接复位即可
		if (scrollingView != view && scrollingView != null) {
			scrollingView.scrollTo(0, 0);
		}

		// 重置滚动动画
		cancelAnimation();

		// 重新设置
		scrollingView = view;

		// 滚动开始移动项
		scroller.startScroll(startX, 0, dx, 0, computeScrollDuration(
				potentialMenuWidth, dx));

		// The first step runs on the next message loop pass.
		scrollHandler.sendEmptyMessage(MESSAGE_MENU_SLOW_CLOSE);

	}

	private void cancelAnimation() {
		// Both messages are removed so an older animation stops stepping before a new one starts.
		scrollHandler.removeMessages(MESSAGE_MENU_SLOW_CLOSE);
		scrollHandler.removeMessages(MESSAGE_MENU_SLOW_OPEN);
		scrollingView = null;
	}

	// 依照滚动距离,重新计算此次滚动应有持续时间
	private int computeScrollDuration(int width, int dx) {
		final int duration;
		if (width > 0) {
			// The duration is 50 ms plus up to 300 ms in proportion to the distance. For example,
			// width 300 and dx 150 give 200 ms. With no width it is 300 ms.
			duration = 50 + (int) ((float) Math.abs(dx) / width * 300.0F);
		} else {
			duration = 300;
		}
		return duration;
	}

	// 获取手势轨迹
	private void trackVelocity(MotionEvent event) {
		if (velocityTracker == null) {
			// Obtained lazily on the first event of a gesture.
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	private void releaseVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private int getVelocityX() {
		// Units of 1000 give pixels per second, the same unit as flingThreshold.
		velocityTracker.computeCurrentVelocity(1000);
		return (int) velocityTracker.getXVelocity();
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean handled = true;
		switch (msg.what) {
		case MESSAGE_MENU_SLOW_OPEN:
			// Each step moves the row to the scroller's current x and posts itself again after 16
			// ms until the scroll ends.
			boolean more = scroller.computeScrollOffset();

			final float x = scroller.getCurrX();
			if (scrollingView != null) {
				scrollingView.scrollTo((int) (x), 0);
			}

			if (more) {
				scrollHandler.sendEmptyMessageDelayed(MESSAGE_MENU_SLOW_OPEN,
						16);
			} else {
				if (menuListener != null) {
					menuListener.onMenuOpened(scrollingView);
				}
				// The listener gets the animated row before the reference is cleared.
				scrollingView = null;
			}

			break;
		case MESSAGE_MENU_SLOW_CLOSE:
			boolean more_c = scroller.computeScrollOffset();

			final float xc = scroller.getCurrX();
			if (scrollingView != null) {
				scrollingView.scrollTo((int) (xc), 0);
			}

			if (more_c) {
				scrollHandler.sendEmptyMessageDelayed(MESSAGE_MENU_SLOW_CLOSE,
						16);
			} else {
				if (menuListener != null) {
					// A cancelled animation's messages are removed, so a close reports only the
					// row it moved.
					menuListener.onMenuClosed(scrollingView);
				}
				scrollingView = null;
			}

			break;

		default:
			handled = false;
			break;
		}
		return handled;
	}

	/**
	 * Replaces any earlier listener, and null turns callbacks off.
	 */
	public void setRightIconMenuListener(VipExpandableListView$RightIconMenuListener ml) {
		menuListener = ml;
	}

}
