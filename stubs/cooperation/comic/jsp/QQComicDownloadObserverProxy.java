/*
 * Stand-in for the host app's QQComicDownloadObserverProxy (cooperation.comic.jsp.QQComicDownloadObserverProxy). Only the members the plug-in calls.
 */
package cooperation.comic.jsp;

public interface QQComicDownloadObserverProxy {
}
