/*
 * Stand-in for the host app's comic JS plug-in proxy (cooperation.comic.jsp.QQComicJsPluginProxy):
 * what the plug-in gives the host to answer the host pages' "comic" JS calls. Only the members
 * the plug-in implements.
 */
package cooperation.comic.jsp;

import org.json.JSONObject;

public interface QQComicJsPluginProxy {
    void destroy();

    boolean handleRequest(String method, JSONObject args);
}
