/*
 * Decodes picture bytes into Bitmaps. Before decoding it hands the decoder a pooled bitmap of
 * enough size and the same config to overwrite (inBitmap), and it decodes plainly if that reuse
 * throws. Every bitmap returned is recorded by hash code with its source URL. A view-to-image map
 * lets callers ask whether an image is still shown before recycling it, and recycling itself is
 * posted to the main thread.
 */
package com.lanrinor.bitmaphelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.lanrinor.app.VipComicPluginRuntime;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BitmapRecycleRunnable;

/**
 * Decodes comic pictures reusing the memory of recycled bitmaps (inBitmap) where the system
 * allows it, and tracks which view shows which image so that an image still shown is not
 * recycled.
 */
public class CompactBitmapFactory {
    private static final String TAG = "CompactBitmapFactory";
    /** No SharpP decoder is present, so SharpP pictures are downloaded again as other formats. */
    public static boolean sharpPSupported = false;
    public static boolean sReuseEnabled = false;
    public static boolean sForceReuse = false;
    private static final Map<Integer, String> allocatedBitmaps = new ConcurrentHashMap<Integer, String>();
    /**
     * Candidates for inBitmap. Soft references let the garbage collector reclaim them, and
     * takeReusableBitmap prunes the cleared ones.
     */
    private static final Set<SoftReference<Bitmap>> reusableBitmaps = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());
    // view hash code -> hash code of the image it shows
    private static final Map<Integer, Integer> viewImages = new ConcurrentHashMap<Integer, Integer>();
    private static final Handler recycleHandler = new Handler(Looper.getMainLooper());

    public static Map<Integer, String> getAllocatedBitmaps() {
        return allocatedBitmaps;
    }

    public static Set<SoftReference<Bitmap>> getReusableBitmaps() {
        return reusableBitmaps;
    }

    /** Since API 19 any pooled bitmap large enough can take a new picture of another size. */
    public static boolean canReuseBitmap() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static void bindViewToImage(int viewHash, int imageHash) {
        viewImages.put(viewHash, imageHash);
    }

    public static boolean isImageInUse(int imageHash) {
        return viewImages.containsValue(imageHash);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        recycleHandler.post(new BitmapRecycleRunnable(bitmap));
    }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length, BitmapFactory.Options options, String url) {
        // Reuse needs the picture's size, so a bounds-only pass fills outWidth and outHeight
        // without allocating pixels. inMutable is set because the decoder requires it when reusing
        // a bitmap.
        if (!VipComicPluginRuntime.skipBitmapReuse && (sReuseEnabled || canReuseBitmap() || sForceReuse)) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, offset, length, options);
            options.inJustDecodeBounds = false;
            options.inMutable = true;
            options.inBitmap = takeReusableBitmap(options);
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeByteArray(data, offset, length, options);
        } catch (IllegalArgumentException e) {
            // The pooled bitmap did not fit this picture.
            if (QLog.isColorLevel()) QLog.d(TAG, QLog.CLR, "inBitmap decode failed, decode again: " + e.getMessage());
            // Decodes again without a pooled bitmap. The rejected pooled bitmap was already taken
            // out of the pool and is not put back.
            options.inBitmap = null;
            bitmap = BitmapFactory.decodeByteArray(data, offset, length, options);
        }
        // A null url is stored as the empty string because ConcurrentHashMap rejects null values.
        if (bitmap != null) allocatedBitmaps.put(bitmap.hashCode(), url == null ? "" : url);
        return bitmap;
    }

    private static Bitmap takeReusableBitmap(BitmapFactory.Options options) {
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        // A null preferred config counts as 4 bytes per pixel, like ARGB_8888, and every other
        // config counts as 2. Example: a 720 x 1280 ARGB_8888 picture needs 720*1280*4 = 3,686,400
        // bytes. The long multiply keeps large pictures from overflowing int.
        int bytesPerPixel = options.inPreferredConfig == Bitmap.Config.ARGB_8888 || options.inPreferredConfig == null ? 4 : 2;
        long needed = (long) options.outWidth * options.outHeight * bytesPerPixel;
        // A synchronized set must be locked by hand while iterating. The first bitmap that is
        // live, mutable, at least that large and of exactly the preferred config is removed and
        // returned. Cleared, recycled or immutable entries met on the way are dropped.
        synchronized (reusableBitmaps) {
            Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps.iterator();
            while (iterator.hasNext()) {
                Bitmap candidate = iterator.next().get();
                if (candidate == null || candidate.isRecycled() || !candidate.isMutable()) {
                    iterator.remove();
                } else if (candidate.getAllocationByteCount() >= needed && candidate.getConfig() == options.inPreferredConfig) {
                    iterator.remove();
                    return candidate;
                }
            }
        }
        return null;
    }
}
