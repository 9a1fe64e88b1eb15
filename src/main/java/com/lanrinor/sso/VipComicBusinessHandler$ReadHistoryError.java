package com.lanrinor.sso;

/**
 * Plain holder that pairs a result code with a type value, shaped like ComicCollectionError.
 */
public class VipComicBusinessHandler$ReadHistoryError {

    public int code;
    public int type;

    public VipComicBusinessHandler$ReadHistoryError() {
    }
}
