/*
 * Stand-in for the host app's network request base (com.tencent.mobileqq.transfile.NetReq).
 * The plug-in reads the response body through it under both of the host's field names:
 * outStream and a.
 */
package com.tencent.mobileqq.transfile;

import java.io.OutputStream;

public class NetReq {
    public OutputStream outStream;
    public OutputStream a;
}
