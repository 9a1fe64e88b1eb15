package com.lanrinor.activity.reader.listeners;

import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessHandler;

/**
 * 网络请求已购章节的回调接口
 */
public interface IRequestPayedSectionsListener {
    /**
     * 成功获取已购章节信息
     * @param pac 用户购买信息
     */
    void onPayedSectionsResult(VipComicBusinessHandler.QueryUserBuyInfoPac pac);

    /**
     * 获取已购章节信息失败
     * @param error 失败信息
     */
    void onPayedSectionsError(VipComicBusinessHandler.QueryUserBuyInfoError error);
}
