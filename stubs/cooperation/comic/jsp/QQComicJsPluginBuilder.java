/*
 * Stand-in for the host app's QQComicJsPluginBuilder (cooperation.comic.jsp.QQComicJsPluginBuilder). Only the members the plug-in calls.
 */
package cooperation.comic.jsp;

public interface QQComicJsPluginBuilder {
}
