/*
 * Stand-in for the host app's plug-in activity base of its cooperation layer
 * (cooperation.plugin.PluginBaseActivity). Only the members the plug-in calls.
 */
package cooperation.plugin;

import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

public class PluginBaseActivity extends BasePluginActivity {
    /** The half pixel added before a dp size is truncated to pixels, so that it rounds. */
    protected float g() {
        return 0.5f;
    }

    /** Height of the host's title bar above the plug-in's content; the plug-in draws its own. */
    public int getTitleBarHeight() {
        return 0;
    }
}
