/*
 * Stand-in for the host app's download count observer (cooperation.comic.jsp.QQComicDownloadCountObserver):
 * told the number of comics downloading. Only the members the plug-in calls.
 */
package cooperation.comic.jsp;

public interface QQComicDownloadCountObserver {
    void onDownloadCountChanged(int count);
}
