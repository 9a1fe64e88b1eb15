/*
 * Carries sub-tab setup arguments into initSubTab, either directly or through message 10011: the
 * tab count, the initially selected index, the labels, and the callback names for tab changes and
 * for the setup reply.
 */
package com.lanrinor.webview;

public class VipComicWebViewBaseBuilder$SubTabParam
{
  public int selectedIndex;
  public int tabNum;
  public String subTabCallback;
  public String resultCallback;
  public String[] subTexts;

  public VipComicWebViewBaseBuilder$SubTabParam(int selectedIndex, int tabNum, String subTabCallback, String resultCallback, String... subTexts)
  {
    this.selectedIndex = selectedIndex;
    this.tabNum = tabNum;
    this.subTabCallback = subTabCallback;
    this.resultCallback = resultCallback;
    this.subTexts = subTexts;
  }
}
