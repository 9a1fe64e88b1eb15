package unnamed;

import com.lanrinor.webviewplugin.VipComicWebViewPlugin;

import rx.functions.Func1;

/**
 * 检查Plugin是否已初始化
 */
public class PluginStateCheck implements Func1<String, Boolean> {

    final VipComicWebViewPlugin plugin;
    final int pluginHash;

    public PluginStateCheck(VipComicWebViewPlugin plugin, int pluginHash) {
        this.plugin = plugin;
        this.pluginHash = pluginHash;
    }

    @Override
    public Boolean call(String s) {
        return check(s);
    }

    /**
     * True only when the business observer exists and still has the hash captured at creation,
     * and both the plugin runtime and the comic manager are set.
     */
    public Boolean check(String uin) {
        return ((plugin.businessObserver != null) && plugin.businessObserver.hashCode() == pluginHash) &&
                plugin.pluginRuntime != null && plugin.comicManager != null;
    }
}
