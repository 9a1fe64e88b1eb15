/*
 * Checked startup error for the section-picture request; both constructors hand the message and
 * optional info object to the base class.
 */
package com.lanrinor.activity.reader.startup;

/**
 * 网络请求章节图片信息异常类
 */
public class ComicReadStartUpDirector$QuerySectionPicInfoException extends ComicReadStartUpDirector$StartUpException {
    public ComicReadStartUpDirector$QuerySectionPicInfoException(String message) {
        super(message);
    }

    public ComicReadStartUpDirector$QuerySectionPicInfoException(String message, Object info) {
        super(message, info);
    }
}
