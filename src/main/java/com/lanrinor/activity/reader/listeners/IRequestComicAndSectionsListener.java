package com.lanrinor.activity.reader.listeners;

import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSection;

import java.util.List;

/**
 * 网络请求漫画信息和章节列表的回调接口，提供了一个方法
 */
public interface IRequestComicAndSectionsListener {
    /**
     * 成功获取漫画信息和章节列表
     * @param comic 漫画信息
     * @param sections 章节列表信息
     */
    void onComicAndSectionsResult(Comic comic, List<ComicSection> sections);
}
