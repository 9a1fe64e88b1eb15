/*
 * Binds one comic picture to an ImageView and frees the image that view showed before. bindPicture
 * first takes over the reading state's cached first-picture bitmap or GIF when the picture IDs
 * match. It then prefers a live bitmap over a GIF, wraps it in a drawable, tags the view with the
 * picture info, and records the view-to-image link in CompactBitmapFactory. It returns false
 * without touching the view when an argument is null or both images are gone, and true after
 * notifying the state.
 */
package com.lanrinor.widget.reader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.bitmaphelper.CompactBitmapFactory;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.widget.ComicGifImage;
import com.tencent.image.GifDrawable;
import com.tencent.qphone.base.util.QLog;

public class VipComicImageLoader {
    /**
     * picId must be non-null, because the first-picture check calls equals on it.
     */
    public static boolean bindPicture(ComicSectionPicInfo comicSectionPicInfo, ImageView contentImageView, ViewGroup.LayoutParams layoutParams, VipComicReadingState vipComicReadingState) {
        if (comicSectionPicInfo == null || contentImageView == null || vipComicReadingState == null) {
            return false;
        }
        // The first picture's cached image is handed over once and then dropped from the state
        if (comicSectionPicInfo.picId.equals(vipComicReadingState.firstPicId)) {
            if (QLog.isColorLevel()) {
                QLog.d("VipComicImageLoader", QLog.CLR, "[open_reader] use cache for first pic");
            }
            if (vipComicReadingState.firstPicBitmap != null) {
                comicSectionPicInfo.setBitmap(vipComicReadingState.firstPicBitmap);
            }
            if (vipComicReadingState.firstPicGif != null) {
                comicSectionPicInfo.setGif(vipComicReadingState.firstPicGif);
            }
            // Clearing firstPicId makes later calls skip this block, since picId.equals(null) is
            // false.
            vipComicReadingState.firstPicId = null;
            vipComicReadingState.firstPicBitmap = null;
            vipComicReadingState.firstPicGif = null;
        }
        Bitmap bitmap = comicSectionPicInfo.getBitmap();
        ComicGifImage gif = comicSectionPicInfo.getGif();
        // Fails only when neither image is usable; a recycled bitmap with a live GIF frame still
        // passes and falls through to the GIF.
        if ((bitmap == null || bitmap.isRecycled()) && (gif == null || gif.isFrameRecycled())) {
            return false;
        }
        // Nulling a recycled bitmap sends the drawable choice and the release logic below down the
        // GIF branch.
        if (bitmap != null && bitmap.isRecycled()) {
            bitmap = null;
        }
        Object tag = contentImageView.getTag();
        // A previous picture is kept only when the tag holds a different ComicSectionPicInfo, so
        // rebinding the same picture releases nothing.
        ComicSectionPicInfo previousPicInfo = ((tag instanceof ComicSectionPicInfo) && !comicSectionPicInfo.equals(tag)) ? (ComicSectionPicInfo) tag : null;
        contentImageView.setVisibility(View.VISIBLE);
        if (layoutParams != null) {
            contentImageView.setLayoutParams(layoutParams);
        }
        Drawable drawable;
        // When both a live bitmap and a GIF exist, the bitmap wins.
        if (bitmap != null) {
            drawable = new CompactBitmapDrawable(contentImageView.getResources(), bitmap);
        } else {
            drawable = new GifDrawable(gif);
        }
        contentImageView.setImageDrawable(drawable);
        contentImageView.setTag(comicSectionPicInfo);
        // Release the image the view showed before, unless it is still in use elsewhere
        if (bitmap != null) {
            // The view's hash is linked to the new image's hash before the previous image is
            // tested with isImageInUse.
            CompactBitmapFactory.bindViewToImage(contentImageView.hashCode(), bitmap.hashCode());
            Bitmap previousBitmap = previousPicInfo == null ? null : previousPicInfo.getBitmap();
            if (previousPicInfo != null && previousBitmap != null && !previousBitmap.isRecycled() && !CompactBitmapFactory.isImageInUse(previousBitmap.hashCode())) {
                CompactBitmapFactory.recycleBitmap(previousBitmap);
                previousPicInfo.setBitmap(null);
            }
        } else {
            CompactBitmapFactory.bindViewToImage(contentImageView.hashCode(), gif.hashCode());
            gif = previousPicInfo == null ? null : previousPicInfo.getGif();
            if (!(previousPicInfo == null || gif == null || CompactBitmapFactory.isImageInUse(gif.hashCode()))) {
                // A previous GIF is paused and detached from its picture info rather than
                // recycled.
                gif.pausePlayback();
                previousPicInfo.setGif(null);
            }
        }
        // The state reports the first picture shown only once.
        vipComicReadingState.notifyPicReady(comicSectionPicInfo);
        return true;
    }
}
