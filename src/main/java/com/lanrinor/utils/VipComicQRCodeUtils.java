/*
 * Builds a share image: the source picture, scaled and centred above a bottom strip that holds a
 * QR code, the app name, a slogan and a source line. composeShareImage sizes the canvas from the
 * text widths, the source size and the screen's aspect ratio. It then fits the picture into the
 * area above the strip and gets the 150 px code from createQrCode, which wraps createQrCodeBitmap.
 * createQrCodeBitmap turns the BitMatrix for the content into pixels and draws them, with an
 * optional centred logo, onto a gradient square.
 */
package com.lanrinor.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.zxing.common.BitMatrix;
import com.lanrinor.screenshot.utils.BitmapUtil;
import com.tencent.biz.qrcode.util.QRUtils;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qphone.base.util.QLog;

/**
 * 公用的二维码生成与合并工具类
 */
public class VipComicQRCodeUtils {


    /**
     * 生成二维码图片的落地路径
     */
    public static String getQrCodePath(String packageName) {
        return BitmapUtil.getScreenshotDir(BitmapUtil
                .buildFileName("comic_qr", packageName));
    }

    /**
     * Returns null when the source bitmap, the QR content, the resources or the app name is
     * missing. Reserves 180 px below the picture, split between the 150 px strip and a 30 px gap.
     */
    public static Bitmap composeShareImage(Bitmap srcBitmap, String qrContent, Resources res,
                                           String appName, String slogan, boolean useWidth) {
        Bitmap desBitmap = null;
        //BitMap的有效性校验
        if (srcBitmap == null || TextUtils.isEmpty(qrContent) || res == null
                || TextUtils.isEmpty(appName)) {
            return null;
        }

        int srcBmpWidth = srcBitmap.getWidth();
        int srcBmpHeight = srcBitmap.getHeight();

        // 未指定文案时使用默认文案
        if (TextUtils.isEmpty(slogan)) {
            slogan = "\u957f\u6309\u8bc6\u522b\u6216\u626b\u63cf\u4e8c\u7ef4\u7801\u53ef\u89c2\u770b\u6b64\u6f2b\u753b";
        }

        // "from" is a fixed prefix joined to the resource string 2131503437, and it is drawn at
        // the strip's right edge.
        String from = "\u6765\u81ea" + res.getString(2131503437);
        Paint paint1 = new Paint();
        paint1.setTextSize(AIOUtils.a(2, 13, res));
        float textW1 = paint1.measureText(appName);
        float textW2 = paint1.measureText(slogan);
        float textW3 = paint1.measureText(from);

        // The 150 added here matches the QR code width, so the code, the wider of the name and
        // slogan, and the source line fit in one row.
        float textW = Math.max(textW1, textW2) + 150.0F + textW3;
        DisplayMetrics mTempMetrics = res.getDisplayMetrics();
        int widthPixels = mTempMetrics.widthPixels;
        int heightPixels = mTempMetrics.heightPixels;

        Point mDisplaySize = new Point();
        Point mBitmapSize = new Point();
        mBitmapSize.x = srcBmpWidth;
        mBitmapSize.y = srcBmpHeight;

        int mDesMetricWidth = (int) textW;

        float scaleLimit = 0.95f;
        int mDesMetricHeight;

        // The canvas is never narrower than the source image. For example, text 500 px wide and a
        // source 720 px wide give a width of 720.
        if (mDesMetricWidth < srcBmpWidth) {
            mDesMetricWidth = srcBmpWidth;
        }

        /**
         * 由于画面的变化是根据图片的实际尺寸来变化的，
         * 如果单纯以图片的长宽比为依据去绘制，
         * 可能会导致画面的实际长度超过设备屏幕的可视区域。
         * 为了保证画面的正常显示，这里得到一个情境下能保持画面长度之和
         * 小于可视区域的放大比例值作为绘制画面的放大比值
         */
        if (((float) srcBmpHeight * mDesMetricWidth / srcBmpWidth > (float) heightPixels
                * mDesMetricWidth / widthPixels - 150.0F - 30.0F)) {
            // A tall image takes this branch. The canvas copies the screen's aspect ratio and the
            // picture area is that height minus 180. Example: a 1080x1920 screen and a 720x1280
            // source give 1280 > 1280 - 180, so the canvas is 720x1280 and the area is 720x1100.
            // In this branch scaleLimit keeps its initial value of 0.95.
            mDesMetricHeight =
                    (int) (heightPixels * ((float) mDesMetricWidth / widthPixels));
            mDisplaySize.x = mDesMetricWidth;
            mDisplaySize.y = mDesMetricHeight - 150 - 30;
        } else {
            // A shorter image gets a canvas exactly tall enough for the scaled picture plus 180.
            // It is drawn at full size when useWidth is set or the source is wider than 800 px,
            // and at 95% otherwise.
            if (useWidth) {
                scaleLimit = 1.0f;
            } else {
                if (srcBmpWidth > 800) {
                    scaleLimit = 1.0f;
                } else {
                    scaleLimit = 0.95f;
                }
            }
            mDesMetricHeight = (int) (srcBmpHeight * ((float) mDesMetricWidth / srcBmpWidth)) +
                    150 + 30;
            mDisplaySize.x = mDesMetricWidth;
            mDisplaySize.y = (int) (srcBmpHeight * ((float) mDesMetricWidth / srcBmpWidth));
        }


        // Fits the source into the display area while keeping its aspect ratio, using integer
        // math. In the example, 1.0 is not below 1100/1280, so the picture becomes 618x1100
        // (720*1100/1280 truncated).
        if (mBitmapSize.x != 0 && mBitmapSize.y != 0) {
            if (((float) mDisplaySize.x / mBitmapSize.x) < ((float) mDisplaySize.y / mBitmapSize.y)) {
                mBitmapSize.y = mDisplaySize.x * mBitmapSize.y / mBitmapSize.x;
                mBitmapSize.x = mDisplaySize.x;
            } else {
                mBitmapSize.x = mDisplaySize.y * mBitmapSize.x / mBitmapSize.y;
                mBitmapSize.y = mDisplaySize.y;
            }
        }

        // Example: 618x1100 at 0.95 becomes 587x1045.
        if (scaleLimit < 1.0f) {
            mBitmapSize.x = (int) (mBitmapSize.x * scaleLimit);
            mBitmapSize.y = (int) (mBitmapSize.y * scaleLimit);
        }

        // ---------------------------------------------------- 长图缩放大小计算---------------------------------------//

        float mBitmapScaleRatio = (float) mBitmapSize.x / srcBmpWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(mBitmapScaleRatio, mBitmapScaleRatio);

        // Centres the picture in the display area with integer halves. The example offsets are
        // (720-587)/2 = 66 and (1100-1045)/2 = 27.
        matrix.postTranslate((mDisplaySize.x - mBitmapSize.x) / 2, (mDisplaySize.y - mBitmapSize.y) / 2);

        desBitmap = Bitmap.createBitmap(mDesMetricWidth, mDesMetricHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(desBitmap);
        paint1.setColor(Color.parseColor("#ffffff"));
        paint1.setAntiAlias(true);
        // A white background is drawn first, so the area around a letterboxed picture and the
        // strip stay white.
        canvas.drawRect(0, 0, desBitmap.getWidth(), desBitmap.getHeight(), paint1);
        canvas.drawBitmap(srcBitmap, matrix, paint1);

        paint1.setColor(Color.parseColor("#e9e9e9"));
        // A light divider is drawn 170 px above the bottom, just above where the strip is placed.
        canvas.drawLine(0, (desBitmap.getHeight() - 150 - 20),
                desBitmap.getWidth(),
                (desBitmap.getHeight() - 150 - 20), paint1);

        paint1.setColor(Color.parseColor("#ffffff"));

        Bitmap qrCodeBitmap = createQrCode(qrContent, res);
        // The strip is as wide as the canvas and as tall as the code bitmap. The code sits 10 px
        // from its left edge.
        Bitmap viewBitmap = Bitmap.createBitmap(desBitmap.getWidth(), qrCodeBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas viewCanvas = new Canvas(viewBitmap);
        viewCanvas.drawBitmap(qrCodeBitmap, 10.0f, 0, paint1);

        paint1.setColor(Color.BLACK);
        paint1.setTextSize(AIOUtils.a(2, 13, res));
        // Text starts at x = 180, to the right of the 150 px code. The app name sits at y = 60 and
        // the smaller slogan at y = 120.
        viewCanvas.drawText(appName, 180.0F, 60.0F, paint1);
        paint1.setColor(Color.GRAY);
        paint1.setTextSize(AIOUtils.a(2, 10, res));
        viewCanvas.drawText(slogan, 180.0F, 120.0F, paint1);
        paint1.setColor(Color.parseColor("#BBBBBB"));
        paint1.setTextSize(AIOUtils.a(2, 8, res));
        // Right-aligned 20 px from the edge, measured after the 8 sp size is set so the width
        // matches the drawn text.
        viewCanvas.drawText(from, desBitmap.getWidth() - paint1.measureText(from)
                - 20.0F, 140.0F, paint1);

        // The strip's top sits 160 px above the bottom. A 150 px strip therefore ends 10 px above
        // the canvas edge.
        canvas.drawBitmap(viewBitmap, 0, desBitmap.getHeight() - 150 - 10, paint1);

        return desBitmap;
    }


    /**
     * A 150 px square with a 5 px margin and no logo. The logo size of 30 is unused when logo is
     * null.
     */
    public static Bitmap createQrCode(String url, Resources res) {
        return createQrCodeBitmap(url, res, 150, 5, null, 30);
    }

    /**
     * 生成二维码，可在中间叠加Logo
     */
    public static Bitmap createQrCodeBitmap(String url, Resources res, int qrSize, int margin, Bitmap logo,
                                            int logoSize) {
        long t1 = System.currentTimeMillis();
        BitMatrix matrix = QRUtils.a(url, -1);
        int width = matrix.getWidth();
        // The code is treated as square, so the side from matrix.getWidth() is used for both axes.
        int height = width;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Each set module becomes opaque black (0xFF000000) and each clear one becomes
                // fully transparent (0x00FFFFFF), so the gradient shows through the clear modules.
                pixels[offset + x] = matrix.get(x, y) ? -16777216 : 16777215;
            }
        }
        Bitmap codeBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        codeBmp.setPixels(pixels, 0, width, 0, 0, width, height);
        Bitmap result = null;
        try {
            // On OutOfMemoryError the method asks for a GC and tries once more. If the second
            // attempt also fails, it logs and returns null.
            result = Bitmap.createBitmap(qrSize, qrSize, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError memoryError) {
            System.gc();
            try {
                result = Bitmap.createBitmap(qrSize, qrSize, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError memoryError2) {
                if (QLog.isColorLevel()) {
                    QLog.w("VipComicQRCodeUtils", QLog.CLR, memoryError2.getMessage());
                }
                return result;
            }
        }
        if (result == null && codeBmp != null) {
            codeBmp.recycle();
            codeBmp = null;
            return result;
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The vertical gradient runs from y = 0 to y = 600, so a 150 px square shows only its
        // first quarter.
        Shader mShader =
                new LinearGradient(0, 0, 0, 600, -657931,
                        -1513240, Shader.TileMode.REPEAT); // 一个材质,打造出一个线性梯度沿著一条线。
        paint.setShader(mShader);
        canvas.drawRect(0, 0, qrSize, qrSize, paint);
        // The code is stretched into the inset square. With 150 and 5, that is 5..145, a 140 px
        // side.
        Rect tempRect = new Rect(margin, margin, qrSize - margin, qrSize - margin);
        // 绘制二维码部分
        canvas.drawBitmap(codeBmp, null, tempRect, null);
        // 绘制Logo部分，如果存在的话
        if (logo != null) {
            // Centres the logo. With 150 and 30 the offset is 60, so the logo fills 60..90 on both
            // axes.
            int marSize = (qrSize - logoSize) / 2;
            Paint mTmpPaint1 = new Paint();
            mTmpPaint1.setAntiAlias(true);
            Rect tempRect1 = new Rect(marSize, marSize, marSize + logoSize, marSize + logoSize);
            canvas.drawBitmap(logo, null, tempRect1, mTmpPaint1);
        }

        // The intermediate module bitmap is freed once it has been drawn into the result.
        codeBmp.recycle();
        codeBmp = null;

        long t2 = System.currentTimeMillis();
        if (QLog.isColorLevel()) {
            QLog.d("VipComicQRCodeUtils", QLog.CLR, "getQrCode cost time:" + (t2 - t1));
        }
        return result;
    }


}
