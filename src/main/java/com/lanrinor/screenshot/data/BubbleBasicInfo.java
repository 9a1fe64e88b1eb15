/*
 * Holds one speech-bubble style: an id, origin and thumbnail asset names, a text colour and an
 * optional stroke. It loads its images from assets through a class-wide bitmap cache keyed by file
 * name. getOriginBitmap and getThumbBitmap both go through loadBitmap, which shares one class lock
 * with recycleCache, so after recycleCache the next load reads the asset again.
 */
package com.lanrinor.screenshot.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.lanrinor.screenshot.utils.BitmapUtil;

import java.util.HashMap;
import java.util.Map;

public class BubbleBasicInfo {

    /**
     * Keyed by file name alone, so a file first loaded at one width is returned at that size for
     * every later request, whether it comes through getOriginBitmap or getThumbBitmap.
     */
    private static Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    public String bubbleId = "";
    public String originImg = "";
    public String thumbImg = "";

    public int textColor = Color.parseColor("#ff000000");//the default is black
    public int strokeColor = Color.parseColor("#ffffffff");//the default is white
    public boolean needStroke = false;//whether the text should be stroked
    public BubbleBasicInfo(){};

    /**
     * Null or empty strings leave the matching field at its empty default. The colour and stroke
     * arguments are always taken, because the inequality checks only skip assigning a value that
     * is already equal.
     */
    public BubbleBasicInfo(String bubbleId, String originImg, String thumbImg, int textColor, boolean needStroke, int strokeColor) {
        if (!TextUtils.isEmpty(bubbleId) && !bubbleId.equals(this.bubbleId)) {
            this.bubbleId = bubbleId;
        }
        if (!TextUtils.isEmpty(originImg) && !originImg.equals(this.originImg)) {
            this.originImg = originImg;
        }
        if (!TextUtils.isEmpty(thumbImg) && !thumbImg.equals(this.thumbImg)) {
            this.thumbImg = thumbImg;
        }
        if (this.textColor != textColor) {
            this.textColor = textColor;
        }
        if (this.needStroke != needStroke) {
            this.needStroke = needStroke;
        }
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;
        }
    }

    /**
     * load bitmap, cached by file name
     */
    private static synchronized Bitmap loadBitmap(Context context, String fileName, int originWidth) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(fileName)) {
            bitmap = bitmapCache.get(fileName);
            // A cached bitmap that was recycled, for example by recycleCache, is loaded again and
            // replaces the stale entry. An empty file name returns null and never touches the
            // cache.
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = BitmapUtil.loadAssetBitmap(context, fileName, originWidth);
                bitmapCache.put(fileName, bitmap);
            }
        }
        return bitmap;
    }

    public static synchronized void recycleCache() {
        if (bitmapCache.size() > 0) {
            try {
                for (Bitmap item : bitmapCache.values()) {
                    if (item != null && !item.isRecycled()) {
                        item.recycle();
                    }
                }
                // If recycle throws part-way, clear is skipped, but loadBitmap still reloads any
                // entry that was already recycled.
                bitmapCache.clear();
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * judge had image
     *
     * @return true if an origin or thumb image is set
     */
    public boolean hasImage() {
        // LocalBubbleDataSource drops parsed entries for which this is false.
        return !TextUtils.isEmpty(this.originImg) || !TextUtils.isEmpty(this.thumbImg);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (null == o || !(o instanceof BubbleBasicInfo)) {
                return false;
            }
            BubbleBasicInfo bi = (BubbleBasicInfo) o;
            // Image names are compared null-safely, so two nulls count as equal; bubbleId is
            // compared directly, and all three styling values must match.
            return this.bubbleId.equals(bi.bubbleId)
                    && ((null == this.originImg && null == bi.originImg) || (null != this.originImg && this.originImg.equals(bi.originImg)))
                    && ((null == this.thumbImg && null == bi.thumbImg) || (null != this.thumbImg && this.thumbImg.equals(bi.thumbImg)))
                    && (this.textColor == bi.textColor && this.needStroke == bi.needStroke && this.strokeColor == bi.strokeColor);
        }
        return true;
    }

    /**
     * get originImage image bitmap
     */
    public Bitmap getOriginBitmap(Context context) {
        return loadBitmap(context, originImg, DoodleConstant.defaultBitmapWidth);
    }

    /**
     * get thumb image bitmap
     */
    public Bitmap getThumbBitmap(Context context) {
        return loadBitmap(context, thumbImg, 0);
    }
}
