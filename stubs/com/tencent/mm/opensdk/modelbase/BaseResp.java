/*
 * Stand-in for the WeChat SDK's share response (com.tencent.mm.opensdk.modelbase.BaseResp), as the
 * host app hands it on. Only the members the plug-in calls.
 */
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
}
