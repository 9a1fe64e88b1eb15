/*
 * Stand-in for the host app's incoming SSO message (com.tencent.qphone.base.remote.FromServiceMsg):
 * the reply (or push) the messaging stand-in (mqq.app.MSFServlet) hands to a servlet's onReceive.
 * A business fail code of 0 is success.
 */
package com.tencent.qphone.base.remote;

public class FromServiceMsg {
    private final String serviceCmd;
    private final int requestSsoSeq;
    private final int businessFailCode;
    private final byte[] wupBuffer;

    public FromServiceMsg(String serviceCmd, int requestSsoSeq, int businessFailCode, byte[] wupBuffer) {
        this.serviceCmd = serviceCmd;
        this.requestSsoSeq = requestSsoSeq;
        this.businessFailCode = businessFailCode;
        this.wupBuffer = wupBuffer;
    }

    public String getServiceCmd() {
        return serviceCmd;
    }

    public boolean isSuccess() {
        return businessFailCode == 0;
    }

    public byte[] getWupBuffer() {
        return wupBuffer;
    }

    public int getBusinessFailCode() {
        return businessFailCode;
    }

    public int getRequestSsoSeq() {
        return requestSsoSeq;
    }

    public String getStringForLog() {
        return "FromServiceMsg cmd=" + serviceCmd + " ssoSeq=" + requestSsoSeq + " failCode=" + businessFailCode
                + " len=" + (wupBuffer == null ? 0 : wupBuffer.length);
    }
}
