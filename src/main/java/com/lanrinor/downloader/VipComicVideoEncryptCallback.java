package com.lanrinor.downloader;

/**
 * Gives the player the bytes of a video decryption key, looked up by its local key name.
 */
public interface VipComicVideoEncryptCallback {
    /**
     * Returns the raw decryption key bytes for the given local key name.
     */
    byte[] getKey(String key);
}
