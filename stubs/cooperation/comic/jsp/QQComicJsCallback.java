/*
 * Stand-in for the host app's JS callback for the comic JS plug-in (cooperation.comic.jsp.QQComicJsCallback).
 * Only the members the plug-in calls.
 */
package cooperation.comic.jsp;

public interface QQComicJsCallback {
    void invokeCallback(String callbackId, String data);
}
