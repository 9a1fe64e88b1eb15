package com.lanrinor.activity.reader.listeners;

/**
 * 图片加载的回调接口
 */
public interface IRequestPicsListener {
    /**
     * 请求的图片都已加载
     */
    void onPicsLoaded();
}
