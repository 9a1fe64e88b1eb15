package com.lanrinor.sso;

/**
 * Has no fields, so an instance carries nothing beyond its own type.
 */
public class VipComicBusinessHandler$ComicCollectionListAndAttentionCount {
    public VipComicBusinessHandler$ComicCollectionListAndAttentionCount() {
    }
}
