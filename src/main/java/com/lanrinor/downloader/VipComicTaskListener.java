package com.lanrinor.downloader;

/**
 * Listener of a VipComicAbstractTask.
 */
public interface VipComicTaskListener {
}
