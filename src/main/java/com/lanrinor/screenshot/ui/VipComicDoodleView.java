package com.lanrinor.screenshot.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanrinor.activity.screenshot.VipComicScreenShotActivity;
import com.lanrinor.screenshot.layer.BaseLayer;
import com.lanrinor.screenshot.layer.BubbleLayer;
import com.lanrinor.screenshot.layer.LineLayer;
import com.lanrinor.screenshot.layer.MosaicLayer;
import com.lanrinor.screenshot.rollback.DoodleCommand;
import com.lanrinor.screenshot.rollback.LayerCommand;
import com.lanrinor.screenshot.rollback.SaveCommand;
import com.lanrinor.screenshot.utils.BitmapUtil;
import com.lanrinor.screenshot.utils.DoodleUtil;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 涂鸦视图：显示截图选中的区域，并在其上绘制画笔、马赛克和气泡图层，管理撤销与重做。
 * <p>
 * Picture coordinates are the source bitmap's pixels. displayMatrix maps them into the view so
 * that the crop rectangle (bounds) fits the view, centred; displayInverse maps back. baseMatrix
 * maps crop coordinates into the view. exportMatrix maps the view back into picture coordinates,
 * in which the export is drawn over the whole picture before it is cut to the crop, so layers
 * drawn under an earlier crop still find their pixels.
 */
public class VipComicDoodleView extends View {

    private static final String TAG = "VipComicDoodleView";
    /** Largest size, in KB, of a saved screenshot. */
    private static final int MAX_SAVE_SIZE = 500;

    public Context context;
    VipComicScreenShotActivity activity;

    /** 图层，按 id（创建顺序）排列 */
    public List<BaseLayer> layers = new ArrayList<BaseLayer>();
    /** 截图区域，原图坐标 */
    public RectF bounds = new RectF();
    /** Actions waiting for the view's size; onSizeChanged runs them. */
    public List<Runnable> pendingActions = new ArrayList<Runnable>();
    /** 撤销栈 */
    public Stack<DoodleCommand> commandStack = new Stack<DoodleCommand>();
    /** 重做栈 */
    Stack<DoodleCommand> redoStack = new Stack<DoodleCommand>();

    /** 原图 */
    public Bitmap sourceBitmap;
    /** 导出时取色用的原图（不含涂鸦） */
    public Bitmap exportBitmap;

    public Matrix displayMatrix = new Matrix();
    public Matrix displayInverse = new Matrix();
    public Matrix baseMatrix = new Matrix();
    public Matrix exportMatrix = new Matrix();

    Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** The layer that took the current gesture. */
    BaseLayer touchLayer;

    public VipComicDoodleView(Context context) {
        super(context);
        this.context = context;
    }

    public VipComicDoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public VipComicDoodleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setComicScreenShotActivity(VipComicScreenShotActivity activity) {
        this.activity = activity;
    }

    /**
     * 当前截图区域（原图坐标）的拷贝
     */
    public RectF getScreenRect() {
        return new RectF(bounds);
    }

    public void setOriginBitmapAndRect(Bitmap bitmap, RectF rect) {
        sourceBitmap = bitmap;
        setGoalRect(rect);
    }

    /**
     * Moves the crop to the rectangle (picture coordinates); undo and redo of a crop come here.
     * Before the view has its size the matrices are computed once it has.
     */
    public void setGoalRect(RectF rect) {
        if (rect != null) {
            bounds.set(rect);
        }
        // Before layout the size is 0, and a single queued action is enough because updateMatrices
        // reads bounds only when it runs.
        if (getWidth() <= 0 || getHeight() <= 0) {
            if (pendingActions.isEmpty()) {
                pendingActions.add(new MatrixUpdateAction(this));
            }
            return;
        }
        updateMatrices();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrices();
        // Copied and cleared before running, so an action that queues another does not change the
        // list being iterated.
        List<Runnable> actions = new ArrayList<Runnable>(pendingActions);
        pendingActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }

    /**
     * Fits bounds into the view, keeping its aspect ratio, centred.
     */
    void updateMatrices() {
        if (bounds.isEmpty() || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // A view of 1080x1920 and bounds of 540x540 give min(2, 3.56) = 2, and a vertical offset
        // of (1920 - 1080) / 2 = 420.
        float scale = Math.min(getWidth() / bounds.width(), getHeight() / bounds.height());
        baseMatrix.reset();
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((getWidth() - bounds.width() * scale) / 2, (getHeight() - bounds.height() * scale) / 2);

        displayMatrix.reset();
        // The crop's top left is moved to the origin, then baseMatrix fits it into the view.
        displayMatrix.postTranslate(-bounds.left, -bounds.top);
        displayMatrix.postConcat(baseMatrix);
        BitmapUtil.invertMatrix(displayMatrix, displayInverse);
        exportMatrix.set(displayInverse);
    }

    /**
     * 截图区域在视图中的位置；图层只画在这里面
     */
    public RectF getClipRect() {
        RectF clip = new RectF();
        displayMatrix.mapRect(clip, bounds);
        return clip;
    }

    public void addLayer(BaseLayer layer) {
        // A layer is never added twice, and the list is kept sorted after each add.
        if (layer != null && !layers.contains(layer)) {
            layers.add(layer);
            DoodleUtil.sortLayers(layers);
        }
        invalidate();
    }

    /**
     * A new step clears what could be redone.
     */
    public void addCommand(DoodleCommand command) {
        if (command != null) {
            commandStack.push(command);
            // Any new step makes the redo history invalid.
            redoStack.clear();
        }
    }

    /**
     * A layer command without an old state is the one that made its layer: undoing it takes the
     * layer away, redoing it puts the layer back.
     */
    public void undo() {
        if (commandStack.isEmpty()) {
            return;
        }
        DoodleCommand command = commandStack.pop();
        // Creating commands are undone by removing the layer, not through command.undo().
        if (command instanceof LayerCommand && ((LayerCommand) command).getOldInfo() == null) {
            layers.remove(((LayerCommand) command).getLayer());
        } else {
            command.undo();
        }
        redoStack.push(command);
        invalidate();
    }

    public void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        DoodleCommand command = redoStack.pop();
        if (command instanceof LayerCommand && ((LayerCommand) command).getOldInfo() == null) {
            BaseLayer layer = ((LayerCommand) command).getLayer();
            // Redo must not add a layer that is already in the list.
            if (!layers.contains(layer)) {
                layers.add(layer);
                DoodleUtil.sortLayers(layers);
            }
        } else {
            command.redo();
        }
        commandStack.push(command);
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    /**
     * 取消所有气泡的选中状态
     */
    public void clearSelection() {
        for (BaseLayer layer : layers) {
            if (layer instanceof BubbleLayer) {
                layer.setEnabled(false);
            }
        }
        invalidate();
    }

    /**
     * Whether there is something not yet saved: no save since the last step (an upload records a
     * save command).
     */
    public boolean hasDrawing() {
        // An empty stack also counts as unsaved.
        return commandStack.isEmpty() || !(commandStack.peek() instanceof SaveCommand);
    }

    /**
     * 画笔和马赛克图层
     */
    public List<BaseLayer> getPathList() {
        List<BaseLayer> paths = new ArrayList<BaseLayer>();
        for (BaseLayer layer : layers) {
            if (layer instanceof LineLayer || layer instanceof MosaicLayer) {
                paths.add(layer);
            }
        }
        return paths;
    }

    /**
     * 上报用：画笔、马赛克、气泡图层的数量
     */
    public String getReportInfo() {
        int lineCount = 0;
        int mosaicCount = 0;
        int bubbleCount = 0;
        for (BaseLayer layer : layers) {
            if (layer instanceof LineLayer) {
                lineCount++;
            } else if (layer instanceof MosaicLayer) {
                mosaicCount++;
            } else if (layer instanceof BubbleLayer) {
                bubbleCount++;
            }
        }
        return lineCount + "_" + mosaicCount + "_" + bubbleCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap == null || sourceBitmap.isRecycled() || bounds.isEmpty()) {
            return;
        }
        canvas.save();
        canvas.clipRect(getClipRect());
        canvas.drawBitmap(sourceBitmap, displayMatrix, bitmapPaint);
        canvas.restore();
        if (activity != null) {
            activity.lineTab.drawLineStage1(canvas, layers);
            activity.bubbleTab.drawBubbleStage1(canvas, layers);
        }
    }

    /**
     * The line tab draws a new stroke with each gesture; in the bubble and preview tabs the
     * topmost bubble that takes the touch gets the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (activity == null || sourceBitmap == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchLayer = null;
            if (activity.currentTab == 3) {
                activity.lineTab.applyLineStroke();
                // Only the topmost layer is considered, and only if it is a line or mosaic layer.
                BaseLayer last = layers.isEmpty() ? null : layers.get(layers.size() - 1);
                if (last instanceof LineLayer || last instanceof MosaicLayer) {
                    touchLayer = last;
                }
            } else {
                // Searched from the top, so the topmost bubble that accepts the touch wins and no
                // lower bubble sees it.
                for (int i = layers.size() - 1; i >= 0; i--) {
                    BaseLayer layer = layers.get(i);
                    if (layer instanceof BubbleLayer && layer.onTouchEvent(event)) {
                        touchLayer = layer;
                        break;
                    }
                }
                invalidate();
                // With no bubble taking the touch, false lets it pass through.
                return touchLayer != null;
            }
        }
        if (touchLayer == null) {
            return false;
        }
        if (touchLayer instanceof LineLayer || touchLayer instanceof MosaicLayer) {
            // Strokes stay on the picture: the point is kept inside the crop, one picture pixel
            // within its edges, so every sampled point has a pixel under it.
            RectF inner = new RectF(bounds.left + 1, bounds.top + 1, bounds.right - 1, bounds.bottom - 1);
            displayMatrix.mapRect(inner);
            event.setLocation(Math.max(inner.left, Math.min(inner.right, event.getX())),
                    Math.max(inner.top, Math.min(inner.bottom, event.getY())));
        }
        boolean handled = touchLayer.onTouchEvent(event);
        // The gesture owner is cleared on up and cancel, so the next ACTION_DOWN chooses again.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchLayer = null;
        }
        invalidate();
        return handled;
    }

    /**
     * 保存截图：在整张原图上画出所有图层，再截取截图区域，存为 JPEG。
     *
     * @return 文件路径，失败时为 null
     */
    public String saveScreenshot(String fileName) {
        if (sourceBitmap == null || bounds.isEmpty() || activity == null) {
            return null;
        }
        // Rounded and clamped to the bitmap: bounds from -0.4 to 200.2 on a 150 px wide bitmap
        // give left 0 and width min(150, 201) = 150.
        int left = Math.max(0, Math.round(bounds.left));
        int top = Math.max(0, Math.round(bounds.top));
        int width = Math.min(sourceBitmap.getWidth() - left, Math.round(bounds.width()));
        int height = Math.min(sourceBitmap.getHeight() - top, Math.round(bounds.height()));
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Set before the tabs draw, so layers that sample colours read the plain picture.
        exportBitmap = sourceBitmap;
        // Full picture size, so layers draw in picture coordinates and the crop is cut afterwards.
        Bitmap picture = BitmapUtil.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (picture == null) {
            return null;
        }
        Canvas canvas = new Canvas(picture);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        activity.lineTab.drawLineStage3(canvas, layers);
        activity.bubbleTab.drawBubbleStage3(canvas, layers);
        Bitmap result = BitmapUtil.cropBitmap(picture, left, top, width, height, true);
        if (result == null) {
            return null;
        }

        String path = BitmapUtil.getScreenshotDir(fileName);
        // The limit is MAX_SAVE_SIZE, 500 KB.
        boolean saved = BitmapUtil.saveBitmapCompressed(result, path, MAX_SAVE_SIZE);
        // Recycled whether or not the save succeeded.
        result.recycle();
        if (QLog.isColorLevel()) {
            QLog.i(TAG, QLog.CLR, "saveScreenshot " + path + " saved = " + saved);
        }
        return saved ? path : null;
    }

    /**
     * Recomputes the matrices once the view has its size.
     */
    static class MatrixUpdateAction implements Runnable {
        final VipComicDoodleView view;

        MatrixUpdateAction(VipComicDoodleView view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.updateMatrices();
            view.invalidate();
        }
    }
}
