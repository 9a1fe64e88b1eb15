/*
 * Checked startup error for the user purchase request; both constructors hand the message and
 * optional info object to the base class.
 */
package com.lanrinor.activity.reader.startup;

/**
 * 网络请求章节购买信息异常类
 */
public class ComicReadStartUpDirector$QueryUserBuyInfoException extends ComicReadStartUpDirector$StartUpException {
    public ComicReadStartUpDirector$QueryUserBuyInfoException(String message) {
        super(message);
    }

    public ComicReadStartUpDirector$QueryUserBuyInfoException(String message, Object info) {
        super(message, info);
    }
}
