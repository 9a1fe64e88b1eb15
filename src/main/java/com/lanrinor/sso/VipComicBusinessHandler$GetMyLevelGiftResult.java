package com.lanrinor.sso;

/**
 * 领取等级礼包
 */
public class VipComicBusinessHandler$GetMyLevelGiftResult {
    /**
     * Both fields stay at 0 and null until the sender fills them.
     */
    public int code;
    public String message;
}
