package com.lanrinor.sso;

/**
 * 关注或取消关注漫画数据返回后的对象
 */
public class VipComicBusinessHandler$SetAttentionUpdateError {
    /**
     * Defaults to 0 and null until filled.
     */
    public int code;
    /** 错误信息 */
    public String message;
}
