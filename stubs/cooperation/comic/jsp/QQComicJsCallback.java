/*
 * Stand-in for the host app's QQComicJsCallback (cooperation.comic.jsp.QQComicJsCallback). Only the members the plug-in calls.
 */
package cooperation.comic.jsp;

public interface QQComicJsCallback {
}
