/*
 * Stand-in for the host app's picture-from-URL drawable (com.tencent.image.URLDrawable). Only the
 * members the plug-in calls. A small working loader: the picture is fetched (http, https, file)
 * on a background thread, decoded and drawn into the bounds; until then the loading drawable is
 * shown, after a failure the failed one.
 */
package com.tencent.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class URLDrawable extends Drawable {
    private static Context sContext;
    private static URLDrawableParams sParams;

    /** Sets up URL drawables with the app context and the loader settings. */
    public static void init(Context context, URLDrawableParams params) {
        sContext = context;
        sParams = params;
    }

    public static final int LOADING = 0;
    public static final int SUCCESSED = 1;
    public static final int FAILED = 2;
    public static final int CANCELED = 3;
    private static final ExecutorService loader = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "URLDrawable");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());
    private static final List<URLDrawable> pausedLoads = new ArrayList<URLDrawable>();
    private static boolean paused;
    private final String url;
    private final Drawable loadingDrawable;
    private final Drawable failedDrawable;
    private final int requestWidth;
    private final int requestHeight;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private volatile Bitmap bitmap;
    private volatile int status = LOADING;
    private boolean autoDownload = true;
    private boolean started;
    private Object tag;
    private URLDrawableListener listener;

    private URLDrawable(String url, URLDrawableOptions options) {
        this.url = url;
        this.loadingDrawable = options.mLoadingDrawable;
        this.failedDrawable = options.mFailedDrawable;
        this.requestWidth = options.mRequestWidth;
        this.requestHeight = options.mRequestHeight;
        Bitmap cached = url == null ? null : memoryCache.get(url);
        if (cached != null && !cached.isRecycled()) {
            this.bitmap = cached;
            this.status = SUCCESSED;
        }
    }

    public static URLDrawable getDrawable(String url) {
        return getDrawable(url, (URLDrawableOptions) null);
    }

    public static URLDrawable getDrawable(String url, Drawable loading, Drawable failed) {
        URLDrawableOptions options = URLDrawableOptions.obtain();
        options.mLoadingDrawable = loading;
        options.mFailedDrawable = failed;
        return getDrawable(url, options);
    }

    public static URLDrawable getDrawable(String url, URLDrawableOptions options) {
        return new URLDrawable(url, options != null ? options : URLDrawableOptions.obtain());
    }

    /** Holds back new loads (while a list flings) until resume. */
    public static void pause() {
        synchronized (pausedLoads) {
            paused = true;
        }
    }

    public static void resume() {
        List<URLDrawable> waiting;
        synchronized (pausedLoads) {
            paused = false;
            waiting = new ArrayList<URLDrawable>(pausedLoads);
            pausedLoads.clear();
        }
        for (URLDrawable drawable : waiting) drawable.load();
    }

    public void setURLDrawableListener(URLDrawableListener l) {
        this.listener = l;
    }

    public void setAutoDownload(boolean auto) {
        this.autoDownload = auto;
    }

    public int getStatus() {
        return status;
    }

    public void setTag(Object t) {
        this.tag = t;
    }

    public Object getTag() {
        return tag;
    }

    public String getURL() {
        return url;
    }

    /** What is drawn now: the picture, or the loading or failed drawable. */
    public Drawable getCurrDrawable() {
        if (bitmap != null) return new BitmapDrawable(bitmap);
        return status == FAILED ? failedDrawable : loadingDrawable;
    }

    public void startDownload() {
        startDownload(true);
    }

    public void startDownload(boolean notify) {
        if (started || status == SUCCESSED) return;
        started = true;
        status = LOADING;
        synchronized (pausedLoads) {
            if (paused) {
                pausedLoads.add(this);
                return;
            }
        }
        load();
    }

    public void cancelDownload(boolean notify) {
        if (status != LOADING) return;
        status = CANCELED;
        started = false;
        synchronized (pausedLoads) {
            pausedLoads.remove(this);
        }
    }

    private void load() {
        loader.execute(new Runnable() {
            @Override
            public void run() {
                if (status == CANCELED) return;
                Throwable error = null;
                Bitmap loaded = null;
                try {
                    byte[] data = fetch(url);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    if (requestWidth > 0 && requestHeight > 0) {
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(data, 0, data.length, options);
                        int sample = 1;
                        while (options.outWidth / (sample * 2) >= requestWidth && options.outHeight / (sample * 2) >= requestHeight) sample *= 2;
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = sample;
                    }
                    loaded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    if (loaded == null) error = new IllegalStateException("cannot decode " + url);
                } catch (Throwable t) {
                    error = t;
                }
                final Bitmap result = loaded;
                final Throwable failure = error;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == CANCELED) return;
                        if (result != null) {
                            memoryCache.put(url, result);
                            bitmap = result;
                            status = SUCCESSED;
                            invalidateSelf();
                            if (listener != null) listener.onLoadSuccessed(URLDrawable.this);
                        } else {
                            status = FAILED;
                            started = false;
                            invalidateSelf();
                            if (listener != null) listener.onLoadFialed(URLDrawable.this, failure);
                        }
                    }
                });
            }
        });
    }

    private static byte[] fetch(String address) throws Exception {
        InputStream in;
        HttpURLConnection connection = null;
        if (address.startsWith("http://") || address.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) throw new IllegalStateException("http " + connection.getResponseCode() + " " + address);
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(address.startsWith("file://") ? address.substring(7) : address);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            return out.toByteArray();
        } finally {
            in.close();
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap current = bitmap;
        if (current != null && !current.isRecycled()) {
            canvas.drawBitmap(current, null, getBounds(), paint);
            return;
        }
        if (autoDownload && !started && status == LOADING && url != null) startDownload();
        Drawable placeholder = status == FAILED ? failedDrawable : loadingDrawable;
        if (placeholder != null) {
            placeholder.setBounds(getBounds());
            placeholder.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        if (bitmap != null) return bitmap.getWidth();
        if (requestWidth > 0) return requestWidth;
        return loadingDrawable != null ? loadingDrawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        if (bitmap != null) return bitmap.getHeight();
        if (requestHeight > 0) return requestHeight;
        return loadingDrawable != null ? loadingDrawable.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** How a picture is requested: its size and the drawables shown while loading or failed. */
    public static class URLDrawableOptions {
        public int mRequestWidth;
        public int mRequestHeight;
        public Drawable mLoadingDrawable;
        public Drawable mFailedDrawable;

        public static URLDrawableOptions obtain() {
            return new URLDrawableOptions();
        }
    }

    public interface URLDrawableListener {
        void onLoadSuccessed(URLDrawable drawable);

        void onLoadFialed(URLDrawable drawable, Throwable throwable);
    }
}
