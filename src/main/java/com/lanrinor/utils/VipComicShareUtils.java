/*
 * Starts shares of comic content to QZone, QQ chats and WeChat, and shrinks bitmaps before
 * sharing. The share methods report integer status codes instead of throwing. 0 means the share
 * was started and 6 means required arguments were missing; 7 means QZone refused, and 4 or 5 mean
 * WeChat is unavailable. The QQ shares build a struct message from the intent's own extras and
 * open ForwardRecentActivity for a result. The WeChat shares run a task object directly.
 */
package com.lanrinor.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.activity.ForwardRecentActivity;
import com.tencent.mobileqq.structmsg.StructMsgFactory;
import com.tencent.mobileqq.wxapi.WXShareHelper;
import com.tencent.qphone.base.util.QLog;

import cooperation.qzone.QZoneShareManager;

import java.util.ArrayList;

import unnamed.WxShareRunnable;
import unnamed.WXShareImageTask;

public class VipComicShareUtils
{
  /**
   * Only delegates to scaleBitmap, so its rules on null input and recycling apply.
   */
  public static Bitmap compressBitmap(Bitmap bitmap, boolean recycle)
  {
    return scaleBitmap(bitmap, recycle);
  }

  // returns 0 on success, 6 for missing arguments, 7 if the share could not be started
  public static int shareToQZone(AppInterface appInterface, Activity activity, String title, String desc, String detailUrl, String imageUrl)
  {
    // imageUrl is not checked, so a null value is placed into the single-element image list as is.
    if ((appInterface == null) || (activity == null) || (title == null) || (desc == null) || (detailUrl == null))
      return 6;
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bundle.putString("desc", desc);
    bundle.putString("detail_url", detailUrl);
    ArrayList<String> imageUrls = new ArrayList<String>(1);
    imageUrls.add(imageUrl);
    bundle.putStringArrayList("image_url", imageUrls);
    bundle.putLong("req_share_id", 0L);
    // The boolean returned by QZoneShareManager alone decides between 0 and 7.
    if (QZoneShareManager.shareToQzone(appInterface, activity, bundle, null, 1))
      return 0;
    return 7;
  }

  public static int shareToQQForward(Activity activity, String title, String desc, String detailUrl, String imageUrl, String appName)
  {
    if ((activity == null) || (title == null) || (desc == null) || (detailUrl == null))
      return 6;
    Intent intent = new Intent();
    intent.setClass(activity, ForwardRecentActivity.class);
    // createStructMsg reads these extras back through intent.getExtras(), so every field must be
    // set before that call.
    intent.putExtra("key_flag_from_plugin", true);
    intent.putExtra("pluginName", "web_share");
    intent.putExtra("title", title);
    intent.putExtra("desc", desc);
    intent.putExtra("detail_url", detailUrl);
    intent.putExtra("forward_type", 1001);
    intent.putExtra("req_share_id", -1);
    intent.putExtra("pkg_name", "com.tencent.mobileqq");
    intent.putExtra("image_url_remote", imageUrl);
    intent.putExtra("brief_key", title);
    intent.putExtra("req_type", 1);
    intent.putExtra("k_back", true);
    intent.putExtra("app_name", appName);
    // The serialized struct message is added only after it is built from the other extras; request
    // code 1 comes back with the result.
    intent.putExtra("stuctmsg_bytes", StructMsgFactory.createStructMsg(intent.getExtras()).getBytes());
    activity.startActivityForResult(intent, 1);
    return 0;
  }

  public static int shareImageToQQ(Activity activity, String imageUrl, String comicId, String comicName, String backName, String actionData)
  {
    // Only activity, imageUrl and actionData are required; comicId, comicName and backName may be
    // null and are still passed along as extras.
    if ((activity == null) || (TextUtils.isEmpty(imageUrl)) || (TextUtils.isEmpty(actionData)))
      return 6;
    Intent intent = new Intent(activity, ForwardRecentActivity.class);
    intent.putExtra("comicId", comicId);
    intent.putExtra("comicName", comicName);
    intent.putExtra("backName", backName);
    intent.putExtra("key_flag_from_plugin", true);
    intent.putExtra("image_url", imageUrl);
    // This image share uses forward_type -3, req_type 5 and k_back false, whereas shareToQQForward
    // uses 1001, 1 and true.
    intent.putExtra("forward_type", -3);
    intent.putExtra("pkg_name", "com.tencent.mobileqq");
    intent.putExtra("req_type", 5);
    intent.putExtra("k_back", false);
    intent.putExtra("brief_key", "[图片]");
    intent.putExtra("app_name", "QQ动漫");
    intent.putExtra("struct_share_key_content_action_DATA", actionData);
    byte[] msgBytes = StructMsgFactory.createStructMsg(intent.getExtras()).getBytes();
    intent.putExtra("stuctmsg_bytes", msgBytes);
    activity.startActivityForResult(intent, 1);
    // The length is logged only at color log level and only when the struct message produced
    // bytes.
    if ((QLog.isColorLevel()) && (msgBytes != null))
      QLog.i("nora", QLog.CLR, "image msg len = " + msgBytes.length);
    return 0;
  }

  // returns 0 on success, 4 or 5 if WeChat cannot be used, 6 for missing arguments
  public static int shareToWeChat(int shareType, String title, String desc, String detailUrl, Bitmap bitmap, WXShareHelper.WXShareListener listener, String shareKey, boolean recycle)
  {
    if ((title == null) || (desc == null) || (detailUrl == null) || (TextUtils.isEmpty(shareKey)))
      return 6;
    int result = 0;
    // 4 means WeChat is not installed, and 5 means it is installed but its API is unsupported; the
    // installed check runs first.
    if (!WXShareHelper.getInstance().isAppInstalled())
      result = 4;
    else if (!WXShareHelper.getInstance().isApiSupported())
      result = 5;
    if (result == 0)
      new WxShareRunnable(listener, bitmap, recycle, shareKey, title, desc, detailUrl, shareType).run();
    return result;
  }

  /**
   * Unlike shareToWeChat, no argument is checked, so a null title or bitmap reaches
   * WXShareImageTask and 6 is never returned.
   */
  public static int shareImageToWeChat(int shareType, String title, Bitmap bitmap, String shareKey)
  {
    int result = 0;
    if (!WXShareHelper.getInstance().isAppInstalled())
      result = 4;
    else if (!WXShareHelper.getInstance().isApiSupported())
      result = 5;
    if (result == 0)
      new WXShareImageTask(title, bitmap, shareType, shareKey).run();
    return result;
  }

  // scales the bitmap down to about 8000 pixels, optionally recycling the original
  private static Bitmap scaleBitmap(Bitmap bitmap, boolean recycle)
  {
    if (bitmap == null)
      return null;
    Bitmap scaledBitmap;
    try
    {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      // Bitmaps at or under the limit are returned unchanged, and recycle is then ignored.
      if (width * height <= 8000)
        return bitmap;
      // Both sides get the same factor, so the aspect ratio stays. Example: 200x100 is 20000
      // pixels, and a scale of sqrt(0.4), about 0.632, gives 126x63, which is 7938 pixels.
      double scale = Math.sqrt(8000.0D / (width * height));
      int scaledWidth = (int)(scale * width);
      int scaledHeight = (int)(scale * height);
      scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }
    catch (OutOfMemoryError e)
    {
      // On out-of-memory while scaling, null is returned and the original is not recycled,
      // whatever recycle says.
      System.gc();
      e.printStackTrace();
      return null;
    }
    // With recycle false the caller still owns the original and must release it.
    if (!recycle)
      return scaledBitmap;
    try
    {
      // The original is recycled only after the scaled copy exists, so the returned bitmap stays
      // usable.
      bitmap.recycle();
    }
    catch (OutOfMemoryError e)
    {
      System.gc();
      e.printStackTrace();
    }
    return scaledBitmap;
  }
}
