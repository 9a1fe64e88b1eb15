/*
 * Gif that plays a fixed number of loops. Each draw paints the current frame, then stops and
 * notifies the listener at the loop limit, or schedules the next frame while playing.
 * startPlayback resets and redraws to restart the cycle, and a static hold flag pauses every
 * instance at once.
 */
package com.lanrinor.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.tencent.image.NativeGifImage;
import com.tencent.qphone.base.util.QLog;

import java.io.File;

public class ComicGifImage extends NativeGifImage {
    private final int loopCount;
    private boolean playing;
    private static boolean holdOn;
    private ComicGifImage$OnGifStopListener stopListener;


    public ComicGifImage(File file,int loopCount) {
        super(file, false, true, 0, 0, 0.0F);
        this.loopCount = loopCount;
        if(QLog.isColorLevel()){
            QLog.d("ComicGifImage", QLog.CLR, "Create a new gif for " + file+", Loop Count: " + loopCount);
        }
    }

    @Override
    public void draw(Canvas canvas, Rect src, Paint paint, boolean multi) {
    	initHandlerAndRunnable();
        if(QLog.isColorLevel()){
            QLog.d("ComicGifImage", QLog.CLR, "Current Loop: " + mCurrentLoop + ", Current Frame Index: " + mCurrentFrameIndex+", isRunning: "+playing+", ERR: "+mMetaData[3]);
        }
        
        // The frame is painted only if one exists, but the loop check below runs either way.
        if(mCurrentFrameBitmap != null){
            canvas.drawBitmap(mCurrentFrameBitmap,null,src,paint);
        }

        // Stop needs an exact match: with loopCount 2 it fires when the current loop reaches 2,
        // and onStop fires again on any later draw at that count.
        if(mCurrentLoop == loopCount){
            if(QLog.isColorLevel()){
                QLog.d("ComicGifImage", QLog.CLR,"Auto Stop");
            }
            playing = false;
            if(stopListener != null){
                stopListener.onStop();
            }
        }else{
            // No next-frame task is scheduled while paused or held, so the image stays on its last
            // frame until another draw or startPlayback.
            if(isPlaying()){
                executeNewTask();
            }else{
                if(QLog.isColorLevel()){
                    QLog.d("ComicGifImage", QLog.CLR,"Gif Paused");
                }
            }
        }
    }

    public void startPlayback(){
        playing = true;
        mDecodeNextFrameEnd = true;
        reset();
        invalidateSelf();
    }

    public void pausePlayback(){
        playing = false;
        if(stopListener != null){
            stopListener.onStop();
        }
    }

    public boolean isPlaying(){
        // The global hold overrides each instance's own flag without changing it.
        return !holdOn && playing;
    }

    public void setStopListener(ComicGifImage$OnGifStopListener listener){
        this.stopListener = listener;
    }

    public Bitmap getCurrentFrame(){
        return mCurrentFrameBitmap;
    }
    
    public boolean isFrameRecycled(){
    	return mCurrentFrameBitmap != null && mCurrentFrameBitmap.isRecycled();
    }

    public static void setHoldOn(boolean holdOn){
    	if(QLog.isColorLevel()){
    		QLog.d("ComicGifImage", QLog.CLR, "Hold On: "+holdOn);
    	}
        ComicGifImage.holdOn = holdOn;
    }
}
