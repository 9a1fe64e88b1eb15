/*
 * Queues toast requests onto a Handler bound to the main looper, so callers on any thread can post
 * them and the main thread handles them. enqueueRes and enqueueText pack the text, duration, type
 * and offset into a ToastMessage. That object travels as the obj of a message whose what is 1.
 * cancel acts on the public currentToast field.
 */
package com.lanrinor.widget.reader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.tencent.qphone.base.util.BaseApplication;

import unnamed.ToastHandler;
import unnamed.ToastMessage;

public class VipComicToastNotifier
{
  private static final int MSG_SHOW = 1;
  public Context context;
  private Handler handler = new ToastHandler(this, Looper.getMainLooper());
  public Toast currentToast = null;

    public void showRes(int paramInt)
  {
    enqueueRes(paramInt, 0, 0, 0);
  }

  public void showResWithOffset(int textRes, int offset)
  {
    enqueueRes(textRes, offset, 0, 0);
  }

  public void enqueueRes(int textRes, int offset, int duration, int type)
  {
    Message message = Message.obtain();
    message.what = 1;
    ToastMessage toastMessage = new ToastMessage(null);
    toastMessage.textResId = textRes;
    toastMessage.duration = duration;
    toastMessage.type = type;
    // The offset argument travels in the imageResId field of the message.
    toastMessage.imageResId = offset;
    message.obj = toastMessage;
    handler.sendMessage(message);
  }

  public void enqueueText(String text, int offset, int duration, int type)
  {
    Message message = Message.obtain();
    message.what = 1;
    ToastMessage toastMessage = new ToastMessage(null);
    toastMessage.text = text;
    toastMessage.duration = duration;
    toastMessage.type = type;
    toastMessage.imageResId = offset;
    message.obj = toastMessage;
    handler.sendMessage(message);
  }

  public void cancel()
  {
    // Does nothing while currentToast is null, which is its initial value.
    if (null != this.currentToast)
    {
      this.currentToast.cancel();
    }
  }

    public VipComicToastNotifier(Context paramContext)
  {
    this.context = BaseApplication.getContext();
  }        
}
