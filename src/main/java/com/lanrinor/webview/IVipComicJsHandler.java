package com.lanrinor.webview;

import android.os.Message;

/**
 * Implemented by an activity that takes the web page's JS messages before the builder does.
 * Returning true means the message was handled.
 */
public interface IVipComicJsHandler {
    boolean handleMessage(Message message);
}
