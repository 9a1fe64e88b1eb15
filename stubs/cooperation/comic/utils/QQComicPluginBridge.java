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
}
