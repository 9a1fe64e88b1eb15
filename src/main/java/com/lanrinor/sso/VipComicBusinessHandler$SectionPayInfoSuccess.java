package com.lanrinor.sso;

/**
 * Every field stays at 0 or null until the sender fills it.
 */
public class VipComicBusinessHandler$SectionPayInfoSuccess {
    /** 错误码 */
    public int resultCode;
    /** 错误消息 */
    public String resultMsg;
    public int payStatus;
    public String payUrl;
}
