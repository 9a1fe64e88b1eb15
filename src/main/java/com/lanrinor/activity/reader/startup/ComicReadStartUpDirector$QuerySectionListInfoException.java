/*
 * Checked startup error for the section-list request; both constructors hand the message and
 * optional info object to the base class.
 */
package com.lanrinor.activity.reader.startup;

/**
 * 网络请求章节列表信息异常类
 */
public class ComicReadStartUpDirector$QuerySectionListInfoException extends ComicReadStartUpDirector$StartUpException {
    public ComicReadStartUpDirector$QuerySectionListInfoException(String message) {
        super(message);
    }

    public ComicReadStartUpDirector$QuerySectionListInfoException(String message, Object info) {
        super(message, info);
    }
}
