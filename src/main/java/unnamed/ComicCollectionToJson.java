/*
 * Rx map step that reduces a ComicCollection to the two fields the page reads: comicID, and its
 * opt value under "status".
 */
package unnamed;

import com.lanrinor.entity.ComicCollection;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * 将漫画收藏对象转换为JSON
 */
public class ComicCollectionToJson implements Func1<ComicCollection, JSONObject> {

    final VipComicWebViewPlugin plugin;

    public ComicCollectionToJson(VipComicWebViewPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public JSONObject call(ComicCollection comicCollection) {
        return toJson(comicCollection);
    }

    public JSONObject toJson(ComicCollection comic) {
        // A failed put is only printed, so the returned object may lack a key rather than the call
        // throwing.
        JSONObject item = new JSONObject();
        try {
            item.put("comicID", comic.comicId);
            item.put("status", comic.opt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }
}
