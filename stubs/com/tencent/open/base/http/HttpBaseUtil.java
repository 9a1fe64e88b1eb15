/*
 * Stand-in for the host app's HTTP client factory (com.tencent.open.base.http.HttpBaseUtil): a
 * served Apache HttpClient with timeouts.
 */
package com.tencent.open.base.http;

import android.content.Context;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.HttpClients;

public class HttpBaseUtil {
    public static HttpClient a(Context context, String url) {
        RequestConfig config = RequestConfig.custom().setConnectTimeout(15000).setSocketTimeout(15000).build();
        return HttpClients.custom().setDefaultRequestConfig(config).build();
    }
}
