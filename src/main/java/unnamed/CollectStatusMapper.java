/*
 * Builds a new JSON entry for each collection record emitted.
 */
package unnamed;

import com.lanrinor.entity.ComicCollection;
import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Turns a collection record into the page's {comicID, status} entry.
 */
public class CollectStatusMapper implements Func1<ComicCollection, JSONObject> {
    final LanriNorJsPluginImpl plugin;

    public CollectStatusMapper(LanriNorJsPluginImpl plugin) {
        this.plugin = plugin;
    }

    @Override
    public JSONObject call(ComicCollection comic) {
        JSONObject item = new JSONObject();
        // A failing put is caught and printed, so the stream still receives an object, which may
        // lack that key, rather than an error.
        try {
            item.put("comicID", comic.comicId);
            item.put("status", comic.opt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }
}
