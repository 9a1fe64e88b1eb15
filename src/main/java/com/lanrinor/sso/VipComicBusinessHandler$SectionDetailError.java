package com.lanrinor.sso;

/**
 * 查询集数信息
 */
public class VipComicBusinessHandler$SectionDetailError {
    /** 错误码 */
    public int code = -1;
    /** 章节ID */
    public String sectionId;
    /** 错误信息 */
    public String message;
}
