/*
 * Shows a bitmap scaled to fit the view, with a selection box over it that the user can move or
 * resize by touch, and reports that box in bitmap coordinates. The caller supplies the bitmap and
 * a starting box in bitmap pixels through setBitmapAndRect. The next draw builds imageMatrix
 * (bitmap to view) and its inverse, then maps the box into selectRect and the bitmap into
 * imageBounds, both in view pixels. onTouchEvent edits selectRect in view space, clamped to
 * imageBounds and to the minSelectRect that draw computes. getSelectRect maps the box back through
 * the inverse matrix.
 */
package com.lanrinor.screenshot.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qphone.base.util.QLog;
import com.lanrinor.R;

/**
 * 截图选框视图：显示图片，并可拖动或缩放选框区域。
 */
public class VipComicScreenView extends View {

	public static String SCREEN_SHOT_KEY = "screen_shot_key_name";
	
	/**
	 * Minimum box side in dp. draw passes it to AIOUtils.a and multiplies the result by imageScale
	 * to get minSizePx.
	 */
	public static int CORNER_SIZE_DP = 75;
	public static String ORIGINAL_IMAGE_NAME = "comic_original.jpg";
	public static String TAG = "VipComicScreenView";
	
	/**原始图片*/
	public Bitmap bitmap;
	/**
	 * These count touch-downs that start on a corner, on an edge band, or inside the box. draw
	 * resets all three to zero whenever it recomputes the layout.
	 */
	public int cornerTouchCount;
	public int edgeTouchCount;
	public int innerTouchCount;
	/**选框以外灰色*/
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * False until draw has built the matrices and the view-space rects. setBitmapAndRect clears
	 * it, so the next draw rebuilds everything from the new sourceRect.
	 */
	private boolean layoutComputed;
	/**
	 * Holds the last pointer position used for drag deltas. A down and every move overwrite it.
	 */
	float downX;
	float downY;
	float currentX;
	float currentY;
	/**
	 * Holds MODE_MOVE, MODE_RESIZE, or 0 when no drag is active. It is set on down and cleared on
	 * up.
	 */
	int dragMode;
	/**
	 * Smallest box side, in view pixels, that resizing keeps. It is recomputed with each layout.
	 */
	private int minSizePx;
	/**从原始图片到预览图的矩阵*/
    private Matrix imageMatrix = new Matrix();
    /**预览图片矩阵*/
    private Matrix inverseMatrix = new Matrix();
	
	/**拉东角标*/
	public Drawable cornerHandle = getResources().getDrawable(R.drawable.vip_comic_screenshot_select);
	/**图片缩放的比例*/
	private float imageScale = 1.0f;

	/**选框区域*/
	private RectF selectRect = new RectF();
	/**预览图片在组建中的坐标，原图坐标*/
	private RectF sourceRect = new RectF();
	/**预览图片在组建中的坐标，相对坐标*/
	private RectF imageBounds = new RectF();
	/**
	 * A span of minSizePx centred on the current box, rebuilt on each draw for each axis where the
	 * box is at least that large. Resize clamps the moving edge so it cannot pass into this span.
	 */
	private RectF minSelectRect = new RectF();

	/**
	 * These values only need to differ from each other and from 0.
	 */
	int MODE_MOVE = 100001;
	int MODE_RESIZE = 100002;
	/**
	 * While false, resize moves leave the box unchanged. It becomes false when the finger enters
	 * the box interior during a resize, and true again when the finger leaves it.
	 */
	boolean anchorEnabled = true;
	/**
	 * Width, in view pixels, of the touch band around each edge and corner of the box.
	 */
	int handleRadius = 30;

	/**
	 * Integer copies of the box, reused on every resize move to test where the finger is.
	 */
	Rect innerRect = new Rect();
	Rect selectBounds = new Rect();
	
	public VipComicScreenView(Context context) {
		super(context);
	}

	public VipComicScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VipComicScreenView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Nothing changes only when both arguments are null. Otherwise the bitmap and the box (in
	 * bitmap pixels) are stored, and layout is rebuilt on the next draw. There is no invalidate
	 * here, so the change appears at the next redraw.
	 */
	public void setBitmapAndRect(Bitmap bitmap, RectF rectF) {
		if(null == bitmap && null == rectF) return ;
		
		this.bitmap = bitmap;
		this.sourceRect.set(rectF);
		layoutComputed = false;
	}
	
	/**
	 * Ignores null and the bitmap already shown. layoutComputed stays set, so the new bitmap is
	 * drawn with the matrices built for the previous one.
	 */
	public void setBitmap(Bitmap bitmap) {
		if(null == bitmap || bitmap.equals(this.bitmap)) return;
		
		this.bitmap = bitmap;
		invalidate();
	}
	
	/**
	 * 返回选框区域在原始图片中的坐标。
	 */
	public RectF getSelectRect() {
		// The result is written into sourceRect, and that same field object is returned, so later
		// calls overwrite the caller's rect in place.
		if(null != inverseMatrix && sourceRect != null) {//还原到原始图片坐标数据。
			inverseMatrix.mapRect(sourceRect, selectRect);
		}
		return sourceRect;
	}
	
	@Override
	public void draw(Canvas canvas)
	  {
	    // Nothing is drawn until a bitmap has been supplied.
	    if (this.bitmap == null || sourceRect == null) {
	      if ((QLog.isColorLevel())) QLog.i(TAG, QLog.CLR, "mBitmap or mBitmapSelectRect is null");
	      return;
	    }

		  // Layout is done lazily inside draw because it needs getWidth and getHeight, which are
		  // known only after the view has been laid out.
		  if (!layoutComputed) {
	    	 cornerTouchCount = 0;
	    	 edgeTouchCount = 0;
	    	 innerTouchCount = 0;
	 
	      Point displayDim = new Point();
	      displayDim.x = getWidth();
	      displayDim.y = getHeight();

	      Point bitmapDim = new Point();
	      bitmapDim.x = this.bitmap.getWidth();
	      bitmapDim.y = this.bitmap.getHeight();
	     /*原来现实的适合传入的宽高*/
	      if ((bitmapDim.x != 0) && (bitmapDim.y != 0)) {
	        if (((float) displayDim.x / bitmapDim.x < (float) displayDim.y / bitmapDim.y))
	        {
	          bitmapDim.y = (bitmapDim.y * displayDim.x / bitmapDim.x);
	          bitmapDim.x = displayDim.x;
	        }
	        else {
	          bitmapDim.x = (bitmapDim.x * displayDim.y / bitmapDim.y);
	          bitmapDim.y = displayDim.y;
	        }
	      }
	      // Shrinks the result to 90%: 1080x960 becomes 972x864, so imageScale is 972/2160 = 0.45.
	      bitmapDim.x = (int)(bitmapDim.x * 0.9D);
	      bitmapDim.y = (int)(bitmapDim.y * 0.9D);
	      //缩放比例
	      imageScale = (float) bitmapDim.x / this.bitmap.getWidth();
	      this.minSizePx = (int)(imageScale * AIOUtils.a(CORNER_SIZE_DP, getResources()));
	      
	      //获取图像矩阵
	      imageMatrix.reset();
	      inverseMatrix.reset();
	      imageMatrix.postScale(imageScale, imageScale);
	      // Centres the scaled image using integer halves, giving an offset of (54, 528) in the
	      // example above.
	      imageMatrix.postTranslate((displayDim.x - bitmapDim.x) / 2, (displayDim.y - bitmapDim.y) / 2);
	      
	      // The inverse undoes both the scale and the offset. getSelectRect relies on it to map
	      // the box back to bitmap pixels.
	      imageMatrix.invert(inverseMatrix);
	      // From here on, selectRect and imageBounds are in view pixels, and touches edit
	      // selectRect directly.
	      imageMatrix.mapRect(selectRect, new RectF(sourceRect));
	      imageMatrix.mapRect(imageBounds, new RectF(0.0F, 0.0F, this.bitmap.getWidth(), this.bitmap.getHeight()));

	      layoutComputed = true;
	    }

	    // The canvas is cleared first so the previous frame's box and handles do not remain.
	    canvas.drawColor(-16777216, PorterDuff.Mode.CLEAR);

	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
	    canvas.drawBitmap(this.bitmap, imageMatrix, paint);

	    // Four fills shade everything outside the box: full-width bands above and below it, then
	    // the left and right strips between them, so no area is painted twice.
	    paint.setColor(-2147483648);
	    paint.setStyle(Paint.Style.FILL);
	    canvas.drawRect(0.0F, 0.0F, getWidth(), (int)selectRect.top, paint);
	    canvas.drawRect(0.0F, (int)selectRect.bottom, getWidth(), getHeight(), paint);
	    canvas.drawRect(0.0F, (int)selectRect.top, (int)selectRect.left, (int)selectRect.bottom, paint);
	    canvas.drawRect((int)selectRect.right, (int)selectRect.top, getWidth(), (int)selectRect.bottom, paint);

	    // The same paint is switched to stroke to draw the box outline.
	    paint.setStyle(Paint.Style.STROKE);
	    paint.setColor(-14629889);
	    canvas.drawRect(selectRect, paint);

	    // Each axis is updated only when the box is at least minSizePx on that axis. Otherwise
	    // minSelectRect keeps its older values for that axis.
	    if (selectRect.width() >= minSizePx) {
	      minSelectRect.left = (selectRect.left + (selectRect.width() - minSizePx) / 2.0F);
	      minSelectRect.right = (selectRect.right - (selectRect.width() - minSizePx) / 2.0F);
	    }
	    if (selectRect.height() >= minSizePx) {
	      minSelectRect.top = (selectRect.top + (selectRect.height() - minSizePx) / 2.0F);
	      minSelectRect.bottom = (selectRect.bottom - (selectRect.height() - minSizePx) / 2.0F);
	    }
	    //上左侧角标x,y坐标
	    int topLeftCornerX = (int)(selectRect.left - cornerHandle.getIntrinsicWidth() / 2);
	    // Each handle is centred on a box corner. The two coordinates are reused, and only the one
	    // that differs from the previous corner is changed, so the order top-left, top-right,
	    // bottom-right, bottom-left matters.
	    int topLeftCornerY = (int)(selectRect.top - cornerHandle.getIntrinsicHeight() / 2);
	    cornerHandle.setBounds(topLeftCornerX, topLeftCornerY, topLeftCornerX + cornerHandle.getIntrinsicWidth(), topLeftCornerY + cornerHandle.getIntrinsicHeight());
	    cornerHandle.draw(canvas);
	    
	    //上右侧角标x,y坐标
	    topLeftCornerX = (int)(selectRect.right - cornerHandle.getIntrinsicWidth() / 2);
	    cornerHandle.setBounds(topLeftCornerX, topLeftCornerY, topLeftCornerX + cornerHandle.getIntrinsicWidth(), topLeftCornerY + cornerHandle.getIntrinsicHeight());
	    cornerHandle.draw(canvas);

	    //下右侧
	    topLeftCornerY = (int)(selectRect.bottom - cornerHandle.getIntrinsicHeight() / 2);
	    cornerHandle.setBounds(topLeftCornerX, topLeftCornerY, topLeftCornerX + cornerHandle.getIntrinsicWidth(), topLeftCornerY + cornerHandle.getIntrinsicHeight());
	    cornerHandle.draw(canvas);
	    
	    //下左侧
	    topLeftCornerX = (int)(selectRect.left - cornerHandle.getIntrinsicWidth() / 2);
	    cornerHandle.setBounds(topLeftCornerX, topLeftCornerY, topLeftCornerX + cornerHandle.getIntrinsicWidth(), topLeftCornerY + cornerHandle.getIntrinsicHeight());
	    cornerHandle.draw(canvas);
	 }

	  @Override
	  public boolean onTouchEvent(MotionEvent event)
	  {
	    // Returns true for every event, so this view receives the whole gesture once it has taken
	    // the down.
	    switch (event.getAction()) {
	    // Inside the rect inset by handleRadius, the touch moves the box. Within
	    // handleRadius outside it, the touch resizes. Beyond that band, dragMode stays 0.
	    case MotionEvent.ACTION_DOWN:
	      this.downX = event.getX();
	      this.downY = event.getY();
	      // Before the first layout, selectRect is empty, so a down sets no drag mode.
	      if (!this.selectRect.isEmpty()) {
	        if (new RectF(this.selectRect.left + this.handleRadius, this.selectRect.top + this.handleRadius, this.selectRect.right - this.handleRadius, this.selectRect.bottom - this.handleRadius).contains(this.downX, this.downY)) {
	          this.dragMode = this.MODE_MOVE;
	          this.innerTouchCount += 1;
	        } else if (new RectF(this.selectRect.left - this.handleRadius, this.selectRect.top - this.handleRadius, this.selectRect.right + this.handleRadius, this.selectRect.bottom + this.handleRadius).contains(this.downX, this.downY)) {
	          // The corner squares only decide which counter grows. Corner and edge touches resize
	          // through the same logic.
	          this.dragMode = this.MODE_RESIZE;
	          this.anchorEnabled = true;
	          if ((new RectF(this.selectRect.left - this.handleRadius, this.selectRect.top - this.handleRadius, this.selectRect.left + this.handleRadius, this.selectRect.top + this.handleRadius).contains(this.downX, this.downY)) || (new RectF(this.selectRect.right - this.handleRadius, this.selectRect.top - this.handleRadius, this.selectRect.right + this.handleRadius, this.selectRect.top + this.handleRadius).contains(this.downX, this.downY)) || (new RectF(this.selectRect.left - this.handleRadius, this.selectRect.bottom - this.handleRadius, this.selectRect.left + this.handleRadius, this.selectRect.bottom + this.handleRadius).contains(this.downX, this.downY)) || (new RectF(this.selectRect.right - this.handleRadius, this.selectRect.bottom - this.handleRadius, this.selectRect.right + this.handleRadius, this.selectRect.bottom + this.handleRadius).contains(this.downX, this.downY)))
	            this.cornerTouchCount += 1;
	          else
	            this.edgeTouchCount += 1;
	        }
	      }invalidate();
	      break;
	    case MotionEvent.ACTION_UP:
	      // Setting dragMode to 0 ends any drag, so the next move does nothing
	      // until a new down.
	      this.dragMode = 0;invalidate();
	      break;
	    case MotionEvent.ACTION_MOVE:
	      // downX/downY are updated on each move, so deltas are incremental.
	      this.currentX = event.getX();
	      this.currentY = event.getY();
	      // Each axis moves only if the whole box stays inside imageBounds. A step that would
	      // cross the edge is dropped for that axis rather than trimmed, so the box can stop short
	      // of the image edge by up to one step.
	      if (this.dragMode == this.MODE_MOVE) {
	        float dx = this.currentX - this.downX;
	        float dy = this.currentY - this.downY;
	        this.downX = this.currentX;
	        this.downY = this.currentY;
	        if ((this.selectRect.left + dx >= this.imageBounds.left) && (this.selectRect.right + dx <= this.imageBounds.right)) {
	          this.selectRect.left += dx;
	          this.selectRect.right += dx;
	        }
	        if ((this.selectRect.top + dy >= this.imageBounds.top) && (this.selectRect.bottom + dy <= this.imageBounds.bottom)) {
	          this.selectRect.top += dy;
	          this.selectRect.bottom += dy;
	        }
	      }
	      else if (this.dragMode == this.MODE_RESIZE) {
	        float dx = this.currentX - this.downX;
	        float dy = this.currentY - this.downY;
	        this.downX = this.currentX;
	        this.downY = this.currentY;
	        if (true == this.anchorEnabled) {
	          // The edge to move is chosen per axis by which half of the box the finger is now in.
	          // For example, a finger left of centre moves the left edge. Each edge is clamped to
	          // the image and to minSelectRect.
	          if (this.downX < this.selectRect.left + this.selectRect.width() / 2.0F) {
	            this.selectRect.left += dx;
	            this.selectRect.left = Math.max(this.selectRect.left, this.imageBounds.left);
	            this.selectRect.left = Math.min(this.selectRect.left, this.minSelectRect.left);
	          } else {
	            this.selectRect.right += dx;
	            this.selectRect.right = Math.min(this.selectRect.right, this.imageBounds.right);
	            this.selectRect.right = Math.max(this.selectRect.right, this.minSelectRect.right);
	          }
	          if (this.downY < this.selectRect.top + this.selectRect.height() / 2.0F) {
	            this.selectRect.top += dy;
	            this.selectRect.top = Math.max(this.selectRect.top, this.imageBounds.top);
	            this.selectRect.top = Math.min(this.selectRect.top, this.minSelectRect.top);
	          } else {
	            this.selectRect.bottom += dy;
	            this.selectRect.bottom = Math.min(this.selectRect.bottom, this.imageBounds.bottom);
	            this.selectRect.bottom = Math.max(this.selectRect.bottom, this.minSelectRect.bottom);
	          }

	        }

	        // After resizing, a finger inside the box inset by handleRadius turns off further
	        // resizing until it moves back out into the band.
	        this.innerRect.set((int)this.selectRect.left + this.handleRadius, (int)this.selectRect.top + this.handleRadius, (int)this.selectRect.right - this.handleRadius, (int)this.selectRect.bottom - this.handleRadius);

	        this.selectBounds.set((int)this.selectRect.left, (int)this.selectRect.top, (int)this.selectRect.right, (int)this.selectRect.bottom);

	        if ((this.selectBounds.contains((int)this.currentX, (int)this.currentY)) && (this.innerRect.contains((int)this.currentX, (int)this.currentY)))
	          this.anchorEnabled = false;
	        else {
	          this.anchorEnabled = true;
	        }
	      }
	      invalidate();
	      break;
	    default:
	      break;
	    }

	    return true;
	  }
}
