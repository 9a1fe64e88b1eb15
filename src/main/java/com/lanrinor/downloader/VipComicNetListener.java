/*
 * Receives a network request's outcome: onError with two strings and a code, or onSuccess with
 * buffered bytes.
 */
package com.lanrinor.downloader;

import com.tencent.mobileqq.utils.PoolingByteArrayOutputStream;

public interface VipComicNetListener {
    void onError(String str, int i, String str2);

    void onSuccess(String str, PoolingByteArrayOutputStream poolingByteArrayOutputStream, int i);
}
