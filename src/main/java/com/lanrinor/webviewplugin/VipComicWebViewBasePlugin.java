/*
 * Base web-view JS plugin that forwards messages to an optional Handler; setHandler and
 * attachHandler both store it, and attachHandler returns the concrete type for chaining.
 */
package com.lanrinor.webviewplugin;

import android.os.Handler;

import com.tencent.mobileqq.vaswebviewplugin.VasWebviewJsPlugin;
import com.tencent.mobileqq.webview.swift.WebViewPlugin;

public class VipComicWebViewBasePlugin extends VasWebviewJsPlugin{

	 protected Handler handler;
	 
	 public WebViewPlugin setHandler(Handler handler){
		 return attachHandler(handler);
	 }
	 
	 public VipComicWebViewBasePlugin attachHandler(Handler handler){
		 this.handler = handler;
		 return this;
	 }
	 
	 public void sendEmptyMessage(int msgType){
			sendMessageWithArgs(msgType, -1, -1);
	}
	
	public void sendMessageWithObject(int msgType,Object obj){
			sendMessageWithArgs(msgType, -1, -1, obj);
	}
	 
	protected void sendMessageWithArgs(int msgType, int arg1 , int arg2){
			sendMessageWithArgs(msgType, arg1, arg2, null);
	}
	
	protected void sendMessageWithArgs(int msgType, int arg1 , int arg2 ,Object obj){
			// Messages are dropped silently until a handler is attached; the short forms pass -1
			// for unused args and null for the object.
			if(handler != null){
				handler.sendMessage(handler.obtainMessage(msgType, arg1, arg2, obj));
			} 
	}
	 
}
