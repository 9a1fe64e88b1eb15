/*
 * A red-dot request for setSubTabRedHot: the tab indexes to change, a status where 1 means on and
 * any other value means off, and the reply callback name.
 */
package com.lanrinor.webview;

public class VipComicWebViewBaseBuilder$SubTabRedHotParam
{
  public int[] tabIndexes;
  public int redHotStatus;
  public String callback;

  public VipComicWebViewBaseBuilder$SubTabRedHotParam(int[] tabIndexes, int redHotStatus, String callback)
  {
    this.tabIndexes = tabIndexes;
    this.redHotStatus = redHotStatus;
    this.callback = callback;
  }
}
