/*
 * Stand-in for the host app's comic config store (cooperation.comic.VipComicConfigHelper).
 * Only the members the plug-in calls; no config is set here, so every key gives its default.
 */
package cooperation.comic;

public class VipComicConfigHelper {
    public static int a(String key, int defaultValue) {
        return defaultValue;
    }

    public static int getIntConfig(String key, int defaultValue) {
        return a(key, defaultValue);
    }
}
