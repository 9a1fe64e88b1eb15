/*
 * Lets the user drag one view around a full-screen dialog and, when the finger lifts, animates two
 * handle views back into place. Touches on the draggable view feed onTouch: ACTION_DOWN records
 * the raw pointer position, each ACTION_MOVE recomputes the edge bits and shifts the view by
 * whatever delta those bits allow, and ACTION_UP snaps both handles. Each handle rests beside the
 * dragged view at a stored offset unless an edge bit sends it to a screen side. The offsets and
 * handle views are shared with the pre-draw listeners through the static accessors.
 */
package com.lanrinor.widget.barrage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import unnamed.LeftHandlePreDrawListener;
import unnamed.RightHandlePreDrawListener;
import unnamed.HandleAnimator;
import com.lanrinor.R;

@Deprecated
public class VipComicBarrageEditDialog extends Dialog
  implements View.OnTouchListener
{
  private View contentView;
  // Bits: 1 = left edge, 2 = right edge, 4 = top edge, 8 = bottom edge
  private int edgeFlags;
  /**
   * Offset of the left handle from the dragged view's top-left corner, which snapLeftHandle adds
   * to getLeft and getTop. The accessor returns this same Point, not a copy, so anything written
   * into it changes where the handle snaps.
   */
  private Point leftHandleOffset = new Point();
  private HandleAnimator leftHandleAnimator;
  private View leftHandleView;
  /**
   * Raw screen coordinates of the last pointer position that was actually applied to the view. An
   * axis that is blocked at an edge keeps its old value here.
   */
  private int lastRawX;
  private int lastRawY;
  private View movableView;
  private Point rightHandleOffset = new Point();
  private HandleAnimator rightHandleAnimator;
  private View rightHandleView;
  private int screenHeight;
  private int screenWidth;

  // Accessors used by the pre-draw listener classes
  public static Point getLeftHandleOffset(VipComicBarrageEditDialog dialog)
  {
    return dialog.leftHandleOffset;
  }

  public static View getLeftHandleView(VipComicBarrageEditDialog dialog)
  {
    return dialog.leftHandleView;
  }

  public static Point getRightHandleOffset(VipComicBarrageEditDialog dialog)
  {
    return dialog.rightHandleOffset;
  }

  public static View getRightHandleView(VipComicBarrageEditDialog dialog)
  {
    return dialog.rightHandleView;
  }

  protected VipComicBarrageEditDialog(Context context)
  {
    super(context);
  }

  /**
   * Animates the left handle from its current screen spot either to the dragged view plus
   * leftHandleOffset, or, when the left or bottom edge bit is set, to x = 0 on its current row.
   * For example, a handle at (40, 500) with the view at left 200, top 300 and an offset of (-30,
   * 10) gets target (170, 310) and deltas (130, -190).
   */
  private void snapLeftHandle()
  {
    int[] location = new int[2];
    this.leftHandleView.getLocationOnScreen(location);
    int i = location[0];
    int j = location[1];
    int targetX;
    int targetY;
    if (((this.edgeFlags & 0x1) != 1) && ((this.edgeFlags & 0x8) != 8))
    {
      int left = this.movableView.getLeft();
      targetX = left + this.leftHandleOffset.x;
      targetY = this.movableView.getTop() + this.leftHandleOffset.y;
    }
    else
    {
      targetY = j;
      targetX = 0;
    }
    this.leftHandleAnimator.animate(i, j, targetX - i, targetY - j, 300);
  }

  /**
   * Mirrors snapLeftHandle, but the fallback is chosen by the right or bottom edge bit. That
   * fallback puts the handle flush against the right side: screenWidth minus the handle's width,
   * e.g. 1080 − 120 = 960.
   */
  private void snapRightHandle()
  {
    int[] location = new int[2];
    this.rightHandleView.getLocationOnScreen(location);
    int i = location[0];
    int j = location[1];
    int targetX;
    int targetY;
    if (((this.edgeFlags & 0x2) != 2) && ((this.edgeFlags & 0x8) != 8))
    {
      int left = this.movableView.getLeft();
      targetX = left + this.rightHandleOffset.x;
      targetY = this.movableView.getTop() + this.rightHandleOffset.y;
    }
    else
    {
      targetX = this.screenWidth - this.rightHandleView.getWidth();
      targetY = j;
    }
    this.rightHandleAnimator.animate(i, j, targetX - i, targetY - j, 300);
  }

  private void snapHandles()
  {
    snapRightHandle();
    snapLeftHandle();
  }

  /**
   * Recomputed from zero on every move, so a bit holds only while the finger keeps pushing toward
   * that edge. A bit needs both a move in that direction, relative to the last applied position,
   * and the view already past the limit. For example, with screenWidth 1080 and a 400 px view, a
   * rightward move once getLeft() reaches 737 sets bit 2. The left and top limits are fixed at -72
   * and -40.
   */
  private void updateEdgeFlags(int x, int y)
  {
    this.edgeFlags = 0;
    if ((x > this.lastRawX) && (this.movableView.getLeft() >= this.screenWidth - this.movableView.getWidth() + 57))
      this.edgeFlags |= 2;
    if ((x < this.lastRawX) && (this.movableView.getLeft() <= -72))
      this.edgeFlags |= 1;
    if ((y < this.lastRawY) && (this.movableView.getTop() <= -40))
      this.edgeFlags |= 4;
    if ((y > this.lastRawY) && (this.movableView.getTop() >= this.screenHeight - this.movableView.getHeight() + 66))
      this.edgeFlags |= 8;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction() & MotionEvent.ACTION_MASK)
    {
    case MotionEvent.ACTION_DOWN:
      this.lastRawX = ((int)event.getRawX());
      this.lastRawY = ((int)event.getRawY());
      break;
    case MotionEvent.ACTION_UP:
      snapHandles();
      break;
    case MotionEvent.ACTION_MOVE:
    {
      int i = (int)event.getRawX();
      int j = (int)event.getRawY();
      updateEdgeFlags(i, j);
      int k = i - this.lastRawX;
      int m = j - this.lastRawY;
      // This is an else-if: when a horizontal and a vertical bit are both set, only the horizontal
      // delta is dropped, so the view can still move vertically.
      if (((this.edgeFlags & 0x1) == 1) || ((this.edgeFlags & 0x2) == 2))
        k = 0;
      else if (((this.edgeFlags & 0x4) == 4) || ((this.edgeFlags & 0x8) == 8))
        m = 0;
      // The anchor advances only on an axis that moved. On a blocked axis the finger must come
      // back past the stored position before the view follows again.
      if (k != 0)
      {
        this.movableView.offsetLeftAndRight(k);
        this.lastRawX = i;
      }
      if (m != 0)
      {
        this.movableView.offsetTopAndBottom(m);
        this.lastRawY = j;
      }
      break;
    }
    default:
      break;
    }
    // Consumes every event so the drag view keeps receiving the whole gesture.
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    this.contentView = View.inflate(getContext(), R.layout.vip_comic_complain_edit, null);
    window.setContentView(this.contentView);
    WindowManager.LayoutParams attributes = window.getAttributes();
    // -1 is MATCH_PARENT for both sizes and 17 is Gravity.CENTER, so the dialog window covers the
    // screen.
    attributes.width = -1;
    attributes.height = -1;
    attributes.gravity = 17;
    window.setAttributes(attributes);
    setCanceledOnTouchOutside(false);
    // Only the drag view gets this touch listener; the handles move through their animators.
    this.movableView = this.contentView.findViewById(R.id.dragView);
    this.movableView.setOnTouchListener(this);
    this.leftHandleView = this.contentView.findViewById(R.id.complain_edit_return);
    this.rightHandleView = this.contentView.findViewById(R.id.complain_edit_confirm);
    // The animators and pre-draw listeners need the handle views looked up above, so these lines
    // must come after those lookups.
    this.leftHandleAnimator = new HandleAnimator(this, this.leftHandleView);
    this.rightHandleAnimator = new HandleAnimator(this, this.rightHandleView);
    this.leftHandleView.getViewTreeObserver().addOnPreDrawListener(new LeftHandlePreDrawListener(this));
    this.rightHandleView.getViewTreeObserver().addOnPreDrawListener(new RightHandlePreDrawListener(this));
  }
}
