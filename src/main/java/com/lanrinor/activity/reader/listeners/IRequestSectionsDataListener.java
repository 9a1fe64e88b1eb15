package com.lanrinor.activity.reader.listeners;

/**
 * 请求相邻章节数据的回调接口
 */
public interface IRequestSectionsDataListener {
    /**
     * 章节数据已就绪
     */
    void onLoaded();

    /**
     * 章节数据获取失败
     */
    void onFailed();

    /**
     * 章节需要付费才能阅读
     */
    void onNeedPay();
}
