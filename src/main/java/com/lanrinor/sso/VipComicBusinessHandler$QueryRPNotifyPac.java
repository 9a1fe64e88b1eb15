package com.lanrinor.sso;

/**
 * 查询通知返回结果
 */
public class VipComicBusinessHandler$QueryRPNotifyPac {
    /**
     * Defaults to 0 and null until filled.
     */
    public int rpType;
    public String notifyText;
    /** 错误码 */
    public int code;
    /** 错误提示消息 */
    public String message;
}
