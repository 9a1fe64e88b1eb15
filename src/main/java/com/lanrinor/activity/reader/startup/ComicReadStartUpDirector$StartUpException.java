/*
 * Base checked exception for reader startup failures, carrying a message and an optional payload
 * in mInfo, which is null for the one-argument constructor.
 */
package com.lanrinor.activity.reader.startup;

/**
 * 阅读器首次打开启动请求数据异常类
 */
public class ComicReadStartUpDirector$StartUpException extends Exception
{
    public Object mInfo;
    public ComicReadStartUpDirector$StartUpException(String message)
    {
        this(message,null);
    }
    public ComicReadStartUpDirector$StartUpException(String message, Object info)
    {
        super(message);
        mInfo = info;
    }
}
