package com.lanrinor.sso;

import com.lanrinor.entity.ComicCollection;

import java.util.List;

public class VipComicBusinessHandler$WebQueryComicCollect {
    public int code;
    public String message;
    /**
     * Kept apart from comicIds and collectionList. Nothing here forces them to agree in size.
     */
    public int totalCount;
    public String[] comicIds;

    public List<ComicCollection> collectionList;
}
