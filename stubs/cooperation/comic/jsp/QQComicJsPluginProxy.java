/*
 * Stand-in for the host app's QQComicJsPluginProxy (cooperation.comic.jsp.QQComicJsPluginProxy). Only the members the plug-in calls.
 */
package cooperation.comic.jsp;

public interface QQComicJsPluginProxy {
}
