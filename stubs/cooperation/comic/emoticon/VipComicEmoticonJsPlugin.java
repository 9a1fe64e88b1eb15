/*
 * Stand-in for the host app's VipComicEmoticonJsPlugin (cooperation.comic.emoticon.VipComicEmoticonJsPlugin). Only the members the plug-in calls.
 */
package cooperation.comic.emoticon;

public class VipComicEmoticonJsPlugin extends com.tencent.mobileqq.vaswebviewplugin.VasWebviewJsPlugin {
}
