/*
 * Checked startup error for the combined comic and section-list request; handleSectionResponse
 * also raises it when the returned pictures belong to another section.
 */
package com.lanrinor.activity.reader.startup;

/**
 * 网络请求漫画信息异常类
 */
public class ComicReadStartUpDirector$QueryComicAndSectionListInfoException extends ComicReadStartUpDirector$StartUpException {

    public ComicReadStartUpDirector$QueryComicAndSectionListInfoException(String message) {
        super(message);
    }

    public ComicReadStartUpDirector$QueryComicAndSectionListInfoException(String message, Object info) {
        super(message, info);
    }
}
