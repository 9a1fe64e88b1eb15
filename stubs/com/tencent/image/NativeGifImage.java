/*
 * Stand-in for the host app's animated gif (com.tencent.image.NativeGifImage): decodes the file
 * with android.graphics.Movie, keeps the current frame as a bitmap and advances it frame by frame
 * (executeNewTask) on the main thread, counting loops; drawables showing it are invalidated on
 * each new frame. Only the members the plug-in uses.
 */
package com.tencent.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NativeGifImage {
    private static final int FRAME_DELAY = 100;
    protected int mCurrentLoop;
    protected int mCurrentFrameIndex;
    /** [0] width, [1] height, [2] duration, [3] error (1 when the file could not be decoded). */
    protected int[] mMetaData = new int[4];
    protected Bitmap mCurrentFrameBitmap;
    protected boolean mDecodeNextFrameEnd = true;
    private final Movie movie;
    private int timeMs;
    private Handler handler;
    private Runnable frameTask;
    private final List<WeakReference<Drawable>> drawables = new ArrayList<WeakReference<Drawable>>();

    public NativeGifImage(File file, boolean a, boolean b, int reqWidth, int reqHeight, float scale) {
        Movie decoded = null;
        try {
            decoded = Movie.decodeFile(file.getPath());
        } catch (Throwable t) {
            decoded = null;
        }
        movie = decoded;
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            mMetaData[3] = 1;
            return;
        }
        mMetaData[0] = movie.width();
        mMetaData[1] = movie.height();
        mMetaData[2] = movie.duration();
        mCurrentFrameBitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
        renderFrame();
    }

    private void renderFrame() {
        if (movie == null || mCurrentFrameBitmap == null || mCurrentFrameBitmap.isRecycled()) return;
        mCurrentFrameBitmap.eraseColor(0);
        movie.setTime(timeMs);
        movie.draw(new Canvas(mCurrentFrameBitmap), 0, 0);
    }

    protected void initHandlerAndRunnable() {
        if (handler != null) return;
        handler = new Handler(Looper.getMainLooper());
        frameTask = new Runnable() {
            @Override
            public void run() {
                int duration = mMetaData[2];
                timeMs += FRAME_DELAY;
                if (duration <= 0 || timeMs >= duration) {
                    timeMs = duration > 0 ? timeMs % duration : 0;
                    mCurrentLoop++;
                }
                mCurrentFrameIndex++;
                renderFrame();
                mDecodeNextFrameEnd = true;
                invalidateSelf();
            }
        };
    }

    /** Schedules the next frame unless one is already on its way. */
    protected void executeNewTask() {
        if (handler == null || !mDecodeNextFrameEnd || movie == null) return;
        mDecodeNextFrameEnd = false;
        handler.postDelayed(frameTask, FRAME_DELAY);
    }

    protected void reset() {
        if (handler != null) handler.removeCallbacks(frameTask);
        mCurrentLoop = 0;
        mCurrentFrameIndex = 0;
        timeMs = 0;
        mDecodeNextFrameEnd = true;
        renderFrame();
    }

    public void draw(Canvas canvas, Rect bounds, Paint paint, boolean multi) {
        if (mCurrentFrameBitmap != null && !mCurrentFrameBitmap.isRecycled()) canvas.drawBitmap(mCurrentFrameBitmap, null, bounds, paint);
    }

    public int getWidth() {
        return mMetaData[0];
    }

    public int getHeight() {
        return mMetaData[1];
    }

    void addDrawable(Drawable drawable) {
        drawables.add(new WeakReference<Drawable>(drawable));
    }

    public void invalidateSelf() {
        for (WeakReference<Drawable> ref : new ArrayList<WeakReference<Drawable>>(drawables)) {
            Drawable drawable = ref.get();
            if (drawable != null) drawable.invalidateSelf();
            else drawables.remove(ref);
        }
    }
}
