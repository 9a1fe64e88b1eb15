package com.lanrinor.sso;

import java.util.ArrayList;

/**
 * 购买漫画章节失败的返回结果
 */
public class VipComicBusinessHandler$BuyComicSectionError {
    /** 漫画ID */
    public String comicId;
    /** 是否自动购买 */
    public int isAutoBuy;

    /** 章节ID列表 */
    public ArrayList<String> sectionIdList;

    /** 请求返回的错误码 */
    public int code;

    @Override
    public String toString() {
        // An unset sectionIdList prints as "null". A set one prints in ArrayList form.
        return "comicId = " + comicId + " , isAutoBuy = " + isAutoBuy + " , sectionIdList = " + sectionIdList
            + " , code = " + code;
    }
}
