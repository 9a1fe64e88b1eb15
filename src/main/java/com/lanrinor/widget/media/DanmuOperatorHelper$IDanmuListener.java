/*
 * onSend passes the entered text to the listener, while onCancel passes nothing.
 */
package com.lanrinor.widget.media;

/**
 * 弹幕输入监听
 */
public interface DanmuOperatorHelper$IDanmuListener {

        void onSend(String text);

        void onCancel();

    }
