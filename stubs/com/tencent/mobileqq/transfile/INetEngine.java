/*
 * Stand-in for the host app's network engine interface (com.tencent.mobileqq.transfile.INetEngine):
 * a (or sendReq) sends a request, b cancels it; the listener hears the response (a(NetResp)) and
 * the progress (a(NetReq, current, total)).
 */
package com.tencent.mobileqq.transfile;

public interface INetEngine {
    void a(NetReq req);

    void sendReq(NetReq req);

    void b(NetReq req);

    interface INetEngineListener {
        void a(NetResp resp);

        void a(NetReq req, long current, long total);
    }
}
