package com.lanrinor.activity.reader.listeners;

import com.lanrinor.entity.VipBuyComicSectionResult;
import com.lanrinor.sso.VipComicBusinessHandler;

/**
 * 购买章节结果的回调接口
 */
public interface IBuySectionListener {
    /**
     * 购买成功
     * @param result 购买结果
     */
    void onBuySuccess(VipBuyComicSectionResult result);

    /**
     * 购买失败
     * @param error 失败信息
     */
    void onBuyError(VipComicBusinessHandler.BuyComicSectionError error);
}
