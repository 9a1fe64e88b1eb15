/*
 * Stand-in for the host app's comic emoticon web plug-in (cooperation.comic.emoticon.VipComicEmoticonJsPlugin),
 * which the page builder adds to a page; it answers no JS call here.
 */
package cooperation.comic.emoticon;

public class VipComicEmoticonJsPlugin extends com.tencent.mobileqq.vaswebviewplugin.VasWebviewJsPlugin {
}
