package com.lanrinor.sso;

import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSectionPicInfo;

import java.util.List;

/**
 * 用于传递简单的漫画数据
 */
public class VipComicBusinessHandler$SimpleComicDataBundle {
    /**
     * Any field may be null. Nothing here is set by default.
     */
    public List<ComicSectionPicInfo> picList;
    public Comic comic;
    public String comicTitle;
    public String coverUrl;
}
