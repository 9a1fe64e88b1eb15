package com.lanrinor.sso;

import com.lanrinor.entity.ComicBarrageInfo;

/**
 * 发送弹幕返回结果
 */
public class VipComicBusinessHandler$PostDanmuResult {
    /** 用户ID */
    public String userId;
    /** 弹幕ID */
    public String danmuId;
    /** 弹幕内容 */
    public String content;
    /** 错误说明 */
    public String errorMsg;
    /** 错误码 */
    public int code;

    /**
     * Stays null unless set. It is separate from the string fields above.
     */
    public ComicBarrageInfo barrageInfo;
}
