package com.lanrinor.sso;

/**
 * Plain holder that pairs a result code with a type value for observers.
 */
public class VipComicBusinessHandler$ComicCollectionError {

    public int code;
    public int type;

    public VipComicBusinessHandler$ComicCollectionError() {
    }
}
