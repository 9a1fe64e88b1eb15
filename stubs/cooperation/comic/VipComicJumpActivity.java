/*
 * Stand-in for the host app's jump activity into the comic plug-in (cooperation.comic.VipComicJumpActivity):
 * it opens the plug-in's main screen. Its URL builders give the plug-in's pages on this machine:
 * host from the setting "comic.server.host" (default 127.0.0.1), port from "comic.server.port"
 * (default 18765), each page at /page/<key>, with the given query params. Only the members the
 * plug-in calls.
 */
package cooperation.comic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import mqq.app.AppRuntime;

public class VipComicJumpActivity extends Activity {
    private static final String MAIN_SCREEN = "com.lanrinor.activity.fragment.VipComicMainFragmentActivity";

    /** Where a jump lands; the default is the main screen's first tab. */
    public static class ComicParam {
        public String tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(getIntent());
        intent.setClassName(this, MAIN_SCREEN);
        startActivity(intent);
        finish();
    }

    /** Opens the plug-in's main screen from the given activity. */
    public static void a(AppRuntime app, Activity activity, ComicParam param) {
        Intent intent = new Intent();
        intent.setClassName((Context) activity, MAIN_SCREEN);
        if (param != null && param.tab != null) {
            intent.putExtra("key_maintab", param.tab);
        }
        activity.startActivity(intent);
    }

    public static String getUrl(String key, String a, String b, String c, String d, String e, String params) {
        String url = "http://" + System.getProperty("comic.server.host", "127.0.0.1") + ":"
                + System.getProperty("comic.server.port", "18765") + "/page/" + key;
        return params == null || params.length() == 0 ? url : url + "?" + params;
    }

    public static String buildJumpUrl(String key, String a, String b, String c, String d, String e, String params) {
        return getUrl(key, a, b, c, d, e, params);
    }

    public static String buildJumpParam(String key, String a, String b, String c, String d, String e, String params) {
        return getUrl(key, a, b, c, d, e, params);
    }
}
