/*
 * Stand-in for the host app's IP-site info of a comic (com.tencent.mobileqq.data.VipIPSiteInfo).
 * Only the fields the plug-in reads.
 */
package com.tencent.mobileqq.data;

public class VipIPSiteInfo {
    public String strType;
    public String ipUrl;
}
