/*
 * Static helpers for the screenshot feature's bitmaps and files: they allocate, crop, decode and
 * rescale bitmaps, build the screenshot folder path and JPEG file names, move files, write bitmaps
 * as JPEG and invert a matrix. Allocation and decoding catch OutOfMemoryError and other
 * exceptions, log, and return null instead of throwing, so callers must check for null. When a
 * method makes a scaled or cropped copy, it can recycle the input: it always does after a rescale,
 * and only on request after a crop. Both save methods create missing parent folders and delete an
 * existing file before writing.
 */
package com.lanrinor.screenshot.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.lanrinor.screenshot.data.DoodleConstant;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    private static final String TAG = "BitmapUtil";

    /**
     * Returns null rather than throwing when allocation runs out of memory or the arguments are
     * rejected, such as a zero width.
     */
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (QLog.isColorLevel()) {
                QLog.i(TAG, QLog.CLR, "BitmapUtil.createBitmap OutOfMemoryError " + e.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Cuts the rectangle at (x, y) of the given size out of srcBitmap; a null source, or a
     * rectangle reaching outside the source (which makes createBitmap throw), yields null.
     */
    public static Bitmap cropBitmap(Bitmap srcBitmap, int x, int y, int width, int height, boolean recycle) {
        if (srcBitmap != null) {
            try {
                Bitmap bitmap = Bitmap.createBitmap(srcBitmap, x, y, width, height);
                // createBitmap can hand back the source itself when the crop covers all of an
                // immutable source, so the equals check keeps the returned bitmap from being
                // recycled.
                if (recycle && !srcBitmap.equals(bitmap) && !srcBitmap.isRecycled()) {
                    srcBitmap.recycle();
                }
                return bitmap;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                if (QLog.isColorLevel()) {
                    QLog.i(TAG, QLog.CLR, "BitmapUtil.createBitmap OutOfMemoryError " + e.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Decodes an asset as a mutable bitmap and then, if width is positive, rescales it to that
     * width while keeping the aspect ratio. It returns null for an empty path, a null context or a
     * failure, and the stream is closed on every path.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Bitmap loadAssetBitmap(Context context, String assetPath, int width) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            if (!TextUtils.isEmpty(assetPath) && context != null) {
                is = context.getAssets().open(assetPath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inDensity 320 and inTargetDensity set to the device dpi, the decoder scales
                // by target/320, so a 100 px asset becomes 150 px on a 480 dpi screen.
                options.inDensity = 320;
                options.inTargetDensity = DoodleConstant.getDisplayMetrics().densityDpi;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // inMutable lets a Canvas draw on the result; the option exists only from API
                    // 11.
                    options.inMutable = true;
                }

                bitmap = BitmapFactory.decodeStream(is, null, options);
                if (bitmap == null || width <= 0) {
                    return bitmap;
                }

                // Integer arithmetic keeps the aspect ratio: a 400x300 bitmap with width 200 gives
                // height 200*300/400 = 150, with any fraction truncated.
                int height = width * bitmap.getHeight() / bitmap.getWidth();
                if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                    Bitmap tmp = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    // The decoded bitmap is recycled once the scaled copy exists, so only tmp
                    // stays valid.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    return tmp;
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (QLog.isColorLevel()) {
                QLog.i(TAG, QLog.CLR, "BitmapUtil.loadMutableBitmap OutOfMemoryError " + e.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * Decodes a drawable resource (mutable from API 11) and stretches it to exactly width by
     * height, without keeping the aspect ratio. Scaling is skipped when the size already matches,
     * and a failure, including a null context, returns null.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Bitmap loadResourceBitmap(Context context, int resID, int width, int height) {
        Bitmap bitmap = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                bitmap = BitmapFactory.decodeResource(context.getResources(), resID, options);
            } else {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resID);
            }

            if (bitmap == null || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
                return bitmap;
            }

            Bitmap tmp = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return tmp;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (QLog.isColorLevel()) {
                QLog.i(TAG, QLog.CLR, "BitmapUtil.loadMutableBitmap OutOfMemoryError " + e.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Returns null for an empty path, a file that cannot be decoded or an out-of-memory error.
     */
    public static Bitmap loadBitmapFromFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                return BitmapFactory.decodeFile(path);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                if (QLog.isColorLevel()) {
                    QLog.i(TAG, QLog.CLR, "BitmapUtil.createBitmapFromFile OutOfMemoryError " + e.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Uses external storage when it is mounted and the app cache folder otherwise, then appends
     * lanrinor/screenshot/ and, when given, timePath.
     */
    public static String getScreenshotDir(String timePath) {
        String screenshotPath = null;
        String sdcardState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
            screenshotPath = AppConstants.SDCARD_PATH;
        } else {
            // The separator is appended because getAbsolutePath returns the path without a
            // trailing one.
            screenshotPath = BaseApplication.getContext().getCacheDir().getAbsolutePath() + File.separator;
        }

        if (TextUtils.isEmpty(timePath)) {
            return screenshotPath + "lanrinor/screenshot/";
        }
        return screenshotPath + "lanrinor/screenshot/" + timePath;
    }

    /**
     * Joins the parts as prefix-timeStamp.jpg, so "shot" and "42" give "shot-42.jpg".
     */
    public static String buildFileName(String prefix, String timeStamp) {
        StringBuilder sb = new StringBuilder(64);
        sb.append(prefix).append("-").append(timeStamp).append(".jpg");
        return sb.toString();
    }

    /**
     * Moves renameTo to dstPath and falls back to a copy when the rename fails, as it does across
     * filesystems. Returns false for empty or identical paths or a missing source, and true once a
     * rename or copy has been attempted.
     */
    public static boolean moveFile(String renameTo, String dstPath) {
        boolean renameSuccess = false;
        if (!TextUtils.isEmpty(renameTo) && !TextUtils.isEmpty(dstPath)) {
            if (renameTo.equals(dstPath)) {
                if (QLog.isColorLevel()) {
                    QLog.i(TAG, QLog.CLR, "the same file path : " + renameTo);
                }

                return false;
            }

            File renameToFile = new File(renameTo);
            File dstFile = new File(dstPath);
            if (renameToFile.exists()) {
                // The existing destination is deleted first, since renameTo may fail when the
                // target already exists.
                if (dstFile.exists()) {
                    dstFile.delete();
                }

                if (!renameToFile.renameTo(dstFile)) {
                    if (QLog.isColorLevel()) {
                        QLog.i(TAG, QLog.CLR, "renameTo fail, renameTo = " + renameTo + " , dstPath = " + dstPath);
                    }

                    FileUtils.copyFile(renameToFile, dstFile);
                }
                renameSuccess = true;
            }
        }

        return renameSuccess;
    }

    /**
     * Encodes the bitmap as JPEG, lowering the quality until the data fits in MAX_SIZE kilobytes,
     * then writes it to picPath. Returns false for a null bitmap, an empty path or any exception
     * during writing.
     */
    public static boolean saveBitmapCompressed(Bitmap bitmap, String picPath, int MAX_SIZE) {
        ByteArrayOutputStream baos = null;
        BufferedOutputStream bos = null;
        boolean saveSucc = false;

        if (bitmap == null || TextUtils.isEmpty(picPath)) {
            return saveSucc;
        }

        try {
            baos = new ByteArrayOutputStream();
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byte[] buffer = baos.toByteArray();

            if (QLog.isColorLevel()) {
                QLog.i(TAG, QLog.CLR, "初始Bitmap ," + "width = " + bitmap.getWidth() + ", height = " + bitmap.getHeight());
                QLog.i(TAG, QLog.CLR, "图片压缩前大小：" + buffer.length / 1024 + "KB");
            }
            // Quality steps down by 10 from 100 and stops at 10 even if the data is still too
            // large, so there are at most nine re-encodes. Sizes are whole KB, so 1023 bytes
            // counts as 0. With MAX_SIZE 200 and 500 KB at quality 100, it tries 90, 80 and so on
            // until the data is 200 KB or less.
            while ((buffer.length / 1024) > MAX_SIZE && quality > 10) {
                quality -= 10;
                // reset empties the stream so each pass measures only the new encoding.
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                buffer = baos.toByteArray();

                if (QLog.isColorLevel()) {
                    QLog.i(TAG, QLog.CLR, "压缩质量为: " + quality + "时,大小为: " + buffer.length / 1024 + " KB");
                }
            }

            if (QLog.isColorLevel()) {
                QLog.i(TAG, QLog.CLR, "图片压缩后大小：" + buffer.length / 1024 + "KB , 压缩质量为 : " + quality);
            }

            // Encoding finishes in memory before the file is touched, so the old file is deleted
            // only once the new data is ready.
            File file = new File(picPath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(buffer);

            saveSucc = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return saveSucc;
    }

    /**
     * Streams the JPEG straight to the file with no size limit. Quality above 100 is clamped to
     * 100.
     */
    public static boolean saveBitmap(Bitmap bitmap, String picPath, int quality) {
        if (bitmap == null || TextUtils.isEmpty(picPath)) {
            return false;
        }

        File file = new File(picPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        if (quality > 100) {
            quality = 100;
        }

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * Writes the inverse of srcMatrix into dstMatrix. For a singular srcMatrix, Matrix.invert
     * leaves dstMatrix untouched and the case is only logged.
     */
    public static void invertMatrix(Matrix srcMatrix, Matrix dstMatrix) {
        if (srcMatrix != null && dstMatrix != null) {
            if (!srcMatrix.invert(dstMatrix)) {
                if (QLog.isColorLevel()) {
                    QLog.i(TAG, QLog.CLR, "srcMatrix : " + srcMatrix + " do not has invert matrix");
                }
            }
        }
    }
}
