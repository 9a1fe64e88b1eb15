/*
 * Stand-in for the host app's QQComicDownloadCountObserver (cooperation.comic.jsp.QQComicDownloadCountObserver). Only the members the plug-in calls.
 */
package cooperation.comic.jsp;

public interface QQComicDownloadCountObserver {
}
