/*
 * Stand-in for the host app's QQComicPluginBridge (cooperation.comic.utils.QQComicPluginBridge). Only the members the plug-in calls.
 */
package cooperation.comic.utils;

import cooperation.comic.jsp.QQComicJsPluginBuilder;

import cooperation.comic.jsp.QQComicDownloadObserverProxy;

public class QQComicPluginBridge {
    /** The plug-in's JS plugin builder and download observer, which the host's web pages use. */
    public static QQComicJsPluginBuilder jsPluginBuilder;
    public static QQComicDownloadObserverProxy downloadObserver;
    public static boolean jsPluginRegistered;

    /**
     * Starts the plug-in activity of the given class name from the activity, as the host's plug-in
     * loader does; the last argument (a loading dialog of the host's) is not used here.
     */
    public static void launchPluginActivity(android.app.Activity activity, android.content.Intent intent, String className, Object dialog) {
        intent.setClassName(activity, className);
        activity.startActivity(intent);
    }
}
