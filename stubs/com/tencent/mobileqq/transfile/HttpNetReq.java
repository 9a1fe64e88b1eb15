/*
 * Stand-in for the host app's HTTP request (com.tencent.mobileqq.transfile.HttpNetReq). The
 * plug-in fills it under two naming forms: the readable one (callback, reqUrl, outStream, headers,
 * timeout, httpMethod, sendData, needRawHeader) and the obfuscated one (a = listener, a_3 = out
 * stream, a_4 = url, a_5 = headers, c = timeout, o); the engine accepts either.
 */
package com.tencent.mobileqq.transfile;

import java.io.OutputStream;
import java.util.HashMap;

public class HttpNetReq extends NetReq {
    public INetEngine.INetEngineListener callback;
    public INetEngine.INetEngineListener a;
    public String reqUrl;
    public String a_4;
    public OutputStream a_3;
    public final HashMap<String, String> headers = new HashMap<String, String>();
    public final HashMap<String, String> a_5 = headers;
    public int timeout;
    public int c;
    /** 0 downloads (GET), 1 uploads sendData (POST). */
    public int httpMethod;
    public byte[] sendData;
    public boolean needRawHeader;
    public boolean o;

    INetEngine.INetEngineListener listener() {
        return a != null ? a : callback;
    }

    String url() {
        return a_4 != null ? a_4 : reqUrl;
    }

    OutputStream stream() {
        return a_3 != null ? a_3 : outStream;
    }

    int timeoutMillis() {
        int t = c > 0 ? c : timeout;
        return t > 0 ? t : 30000;
    }
}
