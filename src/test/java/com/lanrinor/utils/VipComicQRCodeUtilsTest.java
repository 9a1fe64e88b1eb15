/*
 * Checks that composeShareImage draws a readable QR code of the link into the share picture's
 * footer, using Robolectric's native graphics mode so real pixels are drawn. An empty link yields
 * null, and the code's file path is named after the given id.
 */
package com.lanrinor.utils;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.graphics.Bitmap;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.common.app.BaseApplicationImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The share picture: the comic picture above a footer with a QR code of the share link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipComicQRCodeUtilsTest {
    @Test
    public void sharePictureCarriesAReadableCodeOfTheLink() throws Exception {
        Resources res = BaseApplicationImpl.getApplication().getResources();
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        String link = "http://127.0.0.1/share?id=501-50101-50101_1";
        Bitmap share = VipComicQRCodeUtils.composeShareImage(picture, link, res, "Placeholder Comic One", "", true);

        // The crop is fixed from the bottom-left: x 10 to 160, ending 10 rows above the bottom, so
        // the drawn code must sit inside that square.
        int top = share.getHeight() - 160;
        int[] pixels = new int[150 * 150];
        share.getPixels(pixels, 0, 150, 10, top, 150, 150);
        // ZXing binarizes the cropped ARGB pixels and must decode them back to the exact link.
        BinaryBitmap code = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(150, 150, pixels)));
        assertEquals(link, new QRCodeReader().decode(code).getText());

        assertNull(VipComicQRCodeUtils.composeShareImage(picture, "", res, "name", "", true));
        assertTrue(VipComicQRCodeUtils.getQrCodePath("501-50101").endsWith("lanrinor/screenshot/comic_qr-501-50101.jpg"));
    }
}
