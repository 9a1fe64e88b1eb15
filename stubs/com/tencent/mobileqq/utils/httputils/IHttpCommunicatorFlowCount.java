/*
 * Stand-in for the host app's network-traffic counter callback
 * (com.tencent.mobileqq.utils.httputils.IHttpCommunicatorFlowCount).
 */
package com.tencent.mobileqq.utils.httputils;

public interface IHttpCommunicatorFlowCount {
    void countFlow(boolean localHttp, int writeByte, int readByte, int businessType, long timeCost);
}
