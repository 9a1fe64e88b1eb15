/*
 * Download listener for a share picture. When the download succeeds, it decodes the file at
 * picPath and composes it with the text and QR label into a share image. It saves that image to
 * outputPath and hands the request code and callbackId to the plugin. A cancelled download reports
 * -104 to the page callback and a failed one reports -105.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanrinor.screenshot.utils.BitmapUtil;
import com.lanrinor.utils.VipComicQRCodeUtils;
import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;
import com.tencent.mobileqq.vip.DownloadListener;
import com.tencent.mobileqq.vip.DownloadTask;

import org.json.JSONObject;

public class SharePicDownloadCallback
  extends DownloadListener
{
  final LanriNorJsPluginImpl plugin;
  final String callbackId;
  final String picPath;
  final String content;
  final String qrLabel;
  final String qrExtra;
  final String outputPath;
  final int requestCode;
  
  public SharePicDownloadCallback(LanriNorJsPluginImpl paramLanriNorJsPluginImpl, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, int paramInt)
  {
    this.plugin = paramLanriNorJsPluginImpl;
    this.callbackId = paramString1;
    this.picPath = paramString2;
    this.content = paramString3;
    this.qrLabel = paramString4;
    this.qrExtra = paramString5;
    this.outputPath = paramString6;
    this.requestCode = paramInt;
  }
  
  @Override
  public void onCancel(DownloadTask paramDownloadTask)
  {
    // The base listener's handling runs first, before the page is told about the cancel.
    super.onCancel(paramDownloadTask);
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("code", -104);
      localJSONObject.put("message", "cancelled.");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    LanriNorJsPluginImpl.invokeSendCallback(this.plugin, this.callbackId, localJSONObject.toString());
  }
  
  @Override
  public void onDone(DownloadTask paramDownloadTask)
  {
    super.onDone(paramDownloadTask);
    // Success needs both task status 3 and errCode 0; any other combination falls through to the
    // -105 reply.
    if ((paramDownloadTask.getStatus() == 3) && (paramDownloadTask.errCode == 0))
    {
      Resources localResources = LanriNorJsPluginImpl.getPluginRuntime(this.plugin).getApp().getResources();
      Bitmap localBitmap = null;
      try
      {
        // An OutOfMemoryError during decoding is caught and printed, leaving the bitmap null.
        // decodeFile also returns null for an unreadable file. Either way the null is still passed
        // to composeShareImage.
        localBitmap = BitmapFactory.decodeFile(this.picPath);
      }
      catch (OutOfMemoryError localOutOfMemoryError)
      {
        localOutOfMemoryError.printStackTrace();
      }
      // The composed image is saved at quality 100; the false flag is passed to composeShareImage
      // as is.
      BitmapUtil.saveBitmap(VipComicQRCodeUtils.composeShareImage(localBitmap, this.content, localResources, this.qrLabel, this.qrExtra, false), this.outputPath, 100);
      // On this path the page is not answered here; callbackId is handed to notifySharePicReady
      // along with requestCode, outputPath, content and qrLabel.
      LanriNorJsPluginImpl.notifySharePicReady(this.plugin, this.requestCode, this.outputPath, this.content, this.qrLabel, this.callbackId);
      return;
    }
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("code", -105);
      localJSONObject.put("message", "download original picture failed.");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    LanriNorJsPluginImpl.invokeSendCallback(this.plugin, this.callbackId, localJSONObject.toString());
  }
}
