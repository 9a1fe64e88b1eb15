/*
 * Stand-in for the host app's download observer hook (cooperation.comic.jsp.QQComicDownloadObserverProxy),
 * which the plug-in installs in QQComicPluginBridge. Only the members the plug-in implements.
 */
package cooperation.comic.jsp;

public interface QQComicDownloadObserverProxy {
    void updateDownloadState();

    void addCountObserver(QQComicDownloadCountObserver observer);

    void removeCountObserver(QQComicDownloadCountObserver observer);
}
