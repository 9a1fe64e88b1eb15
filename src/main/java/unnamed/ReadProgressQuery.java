/*
 * Rx map step that loads a read-progress record for the current account from comicManager.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.entity.ComicReadProgress;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;

import rx.functions.Func1;

/**
 * 查询阅读进度
 */
public class ReadProgressQuery implements Func1<String, ComicReadProgress> {

    final VipComicWebViewPlugin plugin;

    public ReadProgressQuery(VipComicWebViewPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public ComicReadProgress call(String s) {
        return queryReadProgress(s);
    }

    public ComicReadProgress queryReadProgress(String sectionId) {
        // A null or empty id, both of which TextUtils.isEmpty accepts, falls back to the account's
        // latest progress. Otherwise the record for that id is loaded.
        if (TextUtils.isEmpty(sectionId)){
            return plugin.comicManager.loadLatestReadProgress(plugin.pluginRuntime.getAccount());
        } else {
            return plugin.comicManager.loadComicReadProgress(plugin.pluginRuntime.getAccount(), sectionId);
        }
    }
}
