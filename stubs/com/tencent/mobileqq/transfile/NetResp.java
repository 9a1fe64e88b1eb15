/*
 * Stand-in for the host app's network response (com.tencent.mobileqq.transfile.NetResp), under
 * both naming forms the plug-in reads: result/errCode/errMsg/httpCode/req and a/b/a_4/c/a_3.
 * result (a) is 0 on success.
 */
package com.tencent.mobileqq.transfile;

import java.util.HashMap;

public class NetResp {
    public NetReq req;
    public NetReq a_3;
    public int result;
    public int a;
    public int errCode;
    public int b;
    public String errMsg = "";
    public String a_4 = "";
    public int httpCode;
    public int c;
    public final HashMap<String, String> rawHeaders = new HashMap<String, String>();

    NetResp(NetReq request, int resultCode, int errorCode, String errorMsg, int httpStatus) {
        this.req = request;
        this.a_3 = request;
        this.result = resultCode;
        this.a = resultCode;
        this.errCode = errorCode;
        this.b = errorCode;
        this.errMsg = errorMsg;
        this.a_4 = errorMsg;
        this.httpCode = httpStatus;
        this.c = httpStatus;
    }
}
