package com.lanrinor.screenshot.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.lanrinor.screenshot.data.BubbleBasicInfo;
import com.lanrinor.screenshot.data.DoodleConstant;
import com.lanrinor.screenshot.data.LocalBubbleDataSource;
import com.lanrinor.screenshot.rollback.BubbleLayerBasicInfo;
import com.lanrinor.screenshot.rollback.LayerBasicInfo;
import com.lanrinor.screenshot.utils.DoodleUtil;

/**
 * 对话气泡图层：气泡图片加文字，可移动、旋转缩放和删除，点击已选中的气泡编辑文字。
 * <p>
 * Its place is kept in picture coordinates: the centre (position), the rotation in degrees and
 * the scale of the bubble image against picture pixels. While enabled (selected) it shows its
 * frame with the delete button at the top left and the rotate and scale handle at the bottom
 * right. A new bubble's moves are not undo steps until it is confirmed.
 */
public class BubbleLayer extends BaseLayer {

    /**
     * Touch modes, chosen on ACTION_DOWN and reset to MODE_NONE on up and cancel; MODE_NONE means
     * this layer did not take the gesture.
     */
    static final int MODE_NONE = 0;
    static final int MODE_MOVE = 1;
    static final int MODE_ROTATE = 2;
    static final int MODE_DELETE = 3;

    private Context context;
    private BubbleBasicInfo bubbleInfo;
    private Bitmap bubbleBitmap;
    private String text;
    /**
     * Stays -1 until a style is set, and is -1 whenever the style is not found in the local bubble
     * list.
     */
    private int styleIndex = -1;

    // 气泡中心，原图坐标
    private PointF position = new PointF();
    /**
     * False until the centre has been put at the middle of bounds; restoreState sets it too, so a
     * restored centre is never moved back to the middle.
     */
    private boolean placed;
    // 旋转角度
    private float rotation;
    // 缩放系数，0 表示尚未按显示比例初始化
    private float scale;
    /**
     * While true, moves are reported with the new flag and are not undo steps; only confirm()
     * clears it.
     */
    private boolean isNew = true;

    /**
     * Taken at each ACTION_DOWN the layer accepts, so it holds the state before the current
     * gesture.
     */
    private BubbleLayerBasicInfo startState;
    private int touchMode = MODE_NONE;
    private boolean moved;
    private boolean selectedAtDown;
    private PointF downPoint = new PointF();
    private PointF lastPoint = new PointF();
    private float startAngle;
    private float startDistance;
    private float startRotation;
    private float startScale;
    private int touchSlop;

    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleLayer(Context context, long layerId) {
        super(null, layerId);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(DoodleConstant.dividerWidth);
        framePaint.setColor(Color.WHITE);
        buttonPaint.setStyle(Paint.Style.FILL);
        buttonPaint.setColor(Color.WHITE);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(DoodleConstant.strokeWidth);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
        markPaint.setColor(0xFF363636);
    }

    public BubbleBasicInfo getBubbleInfo() {
        return bubbleInfo;
    }

    /**
     * 更换气泡样式，作为一步可撤销的操作
     */
    public void setBubbleInfo(BubbleBasicInfo info) {
        // The true call comes before the change and the false call after it, so the step is
        // bracketed by the old and the new state; the order must stay.
        notifyLayerChanged(this, true);
        setBubbleInfo(info, text);
        notifyLayerChanged(this, false);
    }

    public void setBubbleInfo(BubbleBasicInfo info, String text) {
        this.bubbleInfo = info;
        this.text = text;
        this.bubbleBitmap = info == null ? null : info.getOriginBitmap(context);
        // indexOf gives -1 for a style that is not in the list.
        this.styleIndex = LocalBubbleDataSource.getInstance(context).getBubbles().indexOf(info);
        // Placement waits until bounds is known and happens once; getBubbleMatrix does the same
        // check for layers drawn before a style is set.
        if (!placed && !bounds.isEmpty()) {
            // 新气泡放在截图区域中间
            position.set(bounds.centerX(), bounds.centerY());
            placed = true;
        }
        invalidate();
    }

    public String getText() {
        return text;
    }

    /**
     * 设置文字，作为一步可撤销的操作
     */
    public void setText(String text) {
        notifyLayerChanged(this, true);
        this.text = text;
        notifyLayerChanged(this, false);
        invalidate();
    }

    /**
     * 确认气泡：此后它的移动都记入撤销，并取消选中
     */
    public void confirm() {
        isNew = false;
        setEnabled(false);
    }

    public BubbleLayerBasicInfo getStartState() {
        return startState;
    }

    public BubbleLayerBasicInfo getCurrentState() {
        return saveState();
    }

    @Override
    public BubbleLayerBasicInfo saveState() {
        // Scaling is uniform, so the scale goes in as both the x and the y scale; restoreState
        // reads only scaleX.
        return new BubbleLayerBasicInfo(position, rotation, getScale(), getScale(), 0, 0,
                DoodleConstant.strokeWidth, text, bubbleInfo, styleIndex, layerId);
    }

    @Override
    public void restoreState(LayerBasicInfo info) {
        if (!(info instanceof BubbleLayerBasicInfo)) {
            return;
        }
        BubbleLayerBasicInfo state = (BubbleLayerBasicInfo) info;
        position.set(state.position);
        placed = true;
        rotation = state.rotation;
        scale = state.scaleX;
        text = state.text;
        styleIndex = state.styleIndex;
        // Reference comparison: the bitmap is loaded again only when the style object differs.
        if (state.basicInfo != bubbleInfo) {
            bubbleInfo = state.basicInfo;
            bubbleBitmap = bubbleInfo == null ? null : bubbleInfo.getOriginBitmap(context);
        }
        invalidate();
    }

    /**
     * 上报用：角度与缩放（百分比）
     */
    public String getReportInfo() {
        // Both values are truncated toward zero: rotation 45.7 and scale 1.256 give "45_125".
        return (int) rotation + "_" + (int) (getScale() * 100);
    }

    void invalidate() {
        if (doodleView != null) {
            doodleView.invalidate();
        }
    }

    /**
     * A new bubble shows at the bubble image's own size on screen.
     */
    float getScale() {
        // Worked out on first use and then kept, so it depends on displayMatrix at that moment: a
        // display scale of 0.5 gives 2, so one image pixel covers two picture pixels and one
        // screen pixel. A zero display scale falls back to 1.
        if (scale <= 0) {
            float displayScale = doodleView == null ? 1f : doodleView.displayMatrix.mapRadius(1f);
            scale = displayScale > 0 ? 1f / displayScale : 1f;
        }
        return scale;
    }

    float getWidth() {
        return DoodleConstant.getBitmapWidth(bubbleBitmap);
    }

    float getHeight() {
        return DoodleConstant.getBitmapHeight(bubbleBitmap);
    }

    /**
     * 气泡图片坐标到原图坐标
     */
    Matrix getBubbleMatrix() {
        if (!placed && !bounds.isEmpty()) {
            position.set(bounds.centerX(), bounds.centerY());
            placed = true;
        }
        Matrix matrix = new Matrix();
        // Order matters: centre the image on the origin, scale and rotate about that centre, then
        // move it to position. For a 200x100 image with scale 2, no rotation and position (500,
        // 300), corner (0, 0) lands on (300, 200).
        matrix.postTranslate(-getWidth() / 2, -getHeight() / 2);
        matrix.postScale(getScale(), getScale());
        matrix.postRotate(rotation);
        matrix.postTranslate(position.x, position.y);
        return matrix;
    }

    /**
     * 气泡图片坐标到视图坐标
     */
    Matrix getScreenMatrix() {
        Matrix matrix = getBubbleMatrix();
        // Needs doodleView; the drawing and touch paths return early without it.
        matrix.postConcat(doodleView.displayMatrix);
        return matrix;
    }

    /**
     * Margin around the image, in image pixels, that is rectMargin on screen.
     */
    float getFrameMargin() {
        // mapRadius gives the overall scale even when the bubble is rotated. With rectMargin 20
        // and a screen scale of 0.5, the margin is 40 image pixels.
        float screenScale = getScreenMatrix().mapRadius(1f);
        return screenScale > 0 ? DoodleConstant.rectMargin / screenScale : DoodleConstant.rectMargin;
    }

    PointF mapToScreen(float x, float y) {
        float[] point = {x, y};
        getScreenMatrix().mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    PointF getScreenCenter() {
        return mapToScreen(getWidth() / 2, getHeight() / 2);
    }

    /**
     * The buttons sit on the frame corners outside the image, so they keep the same screen
     * distance from it at any scale.
     */
    PointF getDeleteCenter() {
        float margin = getFrameMargin();
        return mapToScreen(-margin, -margin);
    }

    PointF getHandleCenter() {
        float margin = getFrameMargin();
        return mapToScreen(getWidth() + margin, getHeight() + margin);
    }

    boolean contains(float x, float y) {
        // The point is mapped back into image pixels, so the test follows rotation and scale. A
        // matrix that cannot be inverted, such as scale 0, hits nothing.
        Matrix inverse = new Matrix();
        if (!getScreenMatrix().invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    void drawBubble(Canvas canvas, Matrix matrix) {
        canvas.save();
        canvas.concat(matrix);
        if (bubbleBitmap != null && !bubbleBitmap.isRecycled()) {
            canvas.drawBitmap(bubbleBitmap, 0, 0, null);
        } else {
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), DoodleConstant.cornerRadius,
                    DoodleConstant.cornerRadius, buttonPaint);
        }
        // The canvas already holds the bubble matrix, so the text rectangle is in image pixels.
        drawText(canvas, DoodleConstant.getBitmapRect(bubbleBitmap));
        canvas.restore();
    }

    /**
     * Centres the text in the image's text area, shrinking it until it fits; stroked text gets
     * its outline drawn first.
     */
    void drawText(Canvas canvas, RectF rect) {
        if (TextUtils.isEmpty(text) || rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        float textSize = DoodleConstant.dpToPxFloat(16);
        float minSize = DoodleConstant.dpToPxFloat(6);
        StaticLayout layout;
        // Sizes tried are 16, 15 and so on down to 6 dp; the loop stops at the first one that
        // fits. Text still too tall at 6 dp is cut by the clip below.
        do {
            textPaint.setTextSize(textSize);
            // The layout width is truncated to whole pixels.
            layout = new StaticLayout(text, textPaint, (int) rect.width(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            textSize -= DoodleConstant.dpToPxFloat(1);
        } while (layout.getHeight() > rect.height() && textSize >= minSize);

        canvas.save();
        canvas.clipRect(rect);
        // Vertically centred; a layout taller than the rectangle gets a negative offset and is
        // clipped equally at the top and the bottom.
        canvas.translate(rect.left, rect.top + (rect.height() - layout.getHeight()) / 2);
        // The outline is drawn first so the fill covers its inner half.
        if (bubbleInfo != null && bubbleInfo.needStroke) {
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(DoodleConstant.strokeWidth);
            textPaint.setColor(bubbleInfo.strokeColor);
            layout.draw(canvas);
        }
        // textPaint is shared between draws, so the style and colour are set again every time.
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(bubbleInfo == null ? Color.BLACK : bubbleInfo.textColor);
        layout.draw(canvas);
        canvas.restore();
    }

    void drawFrame(Canvas canvas) {
        float margin = getFrameMargin();
        // Corners run top left, top right, bottom right, bottom left; corners 0 and 1 are the
        // delete button and 4 and 5 the handle, matching getDeleteCenter and getHandleCenter.
        float[] corners = {-margin, -margin, getWidth() + margin, -margin,
                getWidth() + margin, getHeight() + margin, -margin, getHeight() + margin};
        getScreenMatrix().mapPoints(corners);
        Path frame = new Path();
        frame.moveTo(corners[0], corners[1]);
        frame.lineTo(corners[2], corners[3]);
        frame.lineTo(corners[4], corners[5]);
        frame.lineTo(corners[6], corners[7]);
        frame.close();
        canvas.drawPath(frame, framePaint);

        // 删除按钮
        float radius = DoodleConstant.cornerRadius;
        // For a radius of 25 the cross arms reach 10 from the centre.
        float cross = radius / 2.5f;
        canvas.drawCircle(corners[0], corners[1], radius, buttonPaint);
        canvas.drawLine(corners[0] - cross, corners[1] - cross, corners[0] + cross, corners[1] + cross, markPaint);
        canvas.drawLine(corners[0] - cross, corners[1] + cross, corners[0] + cross, corners[1] - cross, markPaint);
        // 旋转缩放按钮
        canvas.drawCircle(corners[4], corners[5], radius, buttonPaint);
        canvas.drawCircle(corners[4], corners[5], cross, markPaint);
    }

    @Override
    public void drawScreen(Canvas canvas) {
        if (canvas == null || doodleView == null) {
            return;
        }
        canvas.save();
        // The bubble is clipped to the crop on screen; the frame is drawn after restore, so
        // buttons past the crop edge stay visible.
        canvas.clipRect(doodleView.getClipRect());
        drawBubble(canvas, getScreenMatrix());
        canvas.restore();
        if (isEnabled()) {
            drawFrame(canvas);
        }
    }

    @Override
    public void drawBase(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // Picture coordinates, with no display matrix.
        drawBubble(canvas, getBubbleMatrix());
    }

    @Override
    public void drawExport(Canvas canvas) {
        if (canvas == null || doodleView == null) {
            return;
        }
        Matrix matrix = getScreenMatrix();
        // updateMatrices sets exportMatrix to displayInverse, so this puts the bubble back into
        // picture coordinates.
        matrix.postConcat(doodleView.exportMatrix);
        drawBubble(canvas, matrix);
    }

    /**
     * A touch outside a selected bubble confirms it and is not taken. On the delete button the
     * bubble asks to be deleted, on the handle it rotates and scales, on the image it moves; a tap
     * selects it, or edits its text when it was selected already.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (doodleView == null) {
            return false;
        }
        PointF point = new PointF(event.getX(), event.getY());
        // The touch area is twice the drawn button radius.
        float hitRadius = DoodleConstant.cornerRadius * 2;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = MODE_NONE;
                moved = false;
                // Kept before any change to the selection, so a tap can tell selecting from
                // editing.
                selectedAtDown = isEnabled();
                // Buttons are tested before the image because they overlap its corners.
                if (isEnabled() && DoodleUtil.eventDistanceTo(event, getDeleteCenter()) <= hitRadius) {
                    touchMode = MODE_DELETE;
                } else if (isEnabled() && DoodleUtil.eventDistanceTo(event, getHandleCenter()) <= hitRadius) {
                    touchMode = MODE_ROTATE;
                    PointF center = getScreenCenter();
                    startAngle = DoodleUtil.angle(center, point);
                    startDistance = DoodleUtil.pointDistance(center, point);
                    startRotation = rotation;
                    startScale = getScale();
                } else if (contains(point.x, point.y)) {
                    touchMode = MODE_MOVE;
                } else {
                    if (isEnabled()) {
                        // A touch outside a selected bubble confirms it; false lets lower bubbles
                        // or the view take the touch.
                        notifyLayerAdded(this, true);
                    }
                    return false;
                }
                startState = saveState();
                downPoint.set(point);
                lastPoint.set(point);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A press on the delete button keeps the gesture, but movement does nothing.
                if (touchMode == MODE_NONE || touchMode == MODE_DELETE) {
                    return touchMode != MODE_NONE;
                }
                if (!moved) {
                    // Movement under the touch slop still counts as a tap; notifyLayerMoved fires
                    // once per gesture, on the first real move.
                    if (DoodleUtil.pointDistance(downPoint, point) < touchSlop) {
                        return true;
                    }
                    moved = true;
                    notifyLayerMoved(this, true);
                }
                if (touchMode == MODE_MOVE) {
                    float[] delta = {point.x - lastPoint.x, point.y - lastPoint.y};
                    // mapVectors leaves out translation, so only the scale is undone: at display
                    // scale 0.5 a 10 px drag moves the bubble 20 picture pixels.
                    doodleView.displayInverse.mapVectors(delta);
                    position.offset(delta[0], delta[1]);
                } else {
                    PointF center = getScreenCenter();
                    // Both values are relative to the start of the gesture, so the bubble does not
                    // jump when the drag begins away from the handle's exact angle and distance.
                    rotation = startRotation + DoodleUtil.angle(center, point) - startAngle;
                    float distance = DoodleUtil.pointDistance(center, point);
                    // Zero distances are skipped, so the scale never becomes zero, infinite or
                    // NaN.
                    if (startDistance > 0 && distance > 0) {
                        scale = startScale * distance / startDistance;
                    }
                }
                lastPoint.set(point);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Read before the reset, because the result depends on it.
                int mode = touchMode;
                touchMode = MODE_NONE;
                if (mode == MODE_DELETE) {
                    // Deletes only if the finger is still on the button when lifted; sliding off
                    // leaves the bubble in place.
                    if (DoodleUtil.eventDistanceTo(event, getDeleteCenter()) <= hitRadius) {
                        notifyLayerRemoved(this, true);
                    }
                } else if (moved) {
                    notifyLayerUpdated(this, isNew);
                    if (!isNew && isEnabled()) {
                        notifyEnabledChanged(this, true);
                    }
                } else if (mode != MODE_NONE) {
                    // A tap with no movement; selectedAtDown tells the listener whether the bubble
                    // was selected already.
                    notifyLayerSelected(this, selectedAtDown);
                }
                return mode != MODE_NONE;
            case MotionEvent.ACTION_CANCEL:
                touchMode = MODE_NONE;
                return false;
            default:
                return touchMode != MODE_NONE;
        }
    }
}
