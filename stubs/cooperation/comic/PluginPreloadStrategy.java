/*
 * Stand-in for the host app's plug-in preload strategy (cooperation.comic.PluginPreloadStrategy).
 * Preloading is enabled unless the system property "comic.preload" is "false".
 */
package cooperation.comic;

public class PluginPreloadStrategy {
    public static class PreloadServerParam {
        public boolean preloadEnabled;

        public PreloadServerParam(int pluginId, String uin) {
            this.preloadEnabled = !"false".equals(System.getProperty("comic.preload"));
        }
    }
}
