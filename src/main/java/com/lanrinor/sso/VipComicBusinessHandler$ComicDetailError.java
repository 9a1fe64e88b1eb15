package com.lanrinor.sso;

/**
 * 查询漫画详情
 */
public class VipComicBusinessHandler$ComicDetailError {
    /** 错误码 */
    public int status;
    /** 错误提示消息 */
    public String message;
    public int code;
    public int subCode;
    /**
     * Starts at -1 rather than 0, so an unset value is not zero.
     */
    public int retryTimes = -1;
    public int extraCode;
}
