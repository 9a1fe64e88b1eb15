package com.lanrinor.activity.reader.listeners;

import com.lanrinor.entity.ComicSectionPicInfo;

import java.util.List;

/**
 * 网络请求图片信息接口
 */
public interface IRequestPicInfoListener {
    /**
     * 获取图片信息成功
     * @param infos 图片信息列表
     * @param sectionId 图片所在的章节id
     * @param comicId 图片所在的漫画id
     */
    void onPicInfoResult(List<ComicSectionPicInfo> infos, String sectionId, String comicId);

    /**
     * 获取图片信息失败
     * @param sectionId 图片所在章节id
     * @param comicId 图片所在漫画id
     */
    void onPicInfoError(String sectionId, String comicId);
}
