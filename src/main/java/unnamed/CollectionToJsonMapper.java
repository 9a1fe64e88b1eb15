/*
 * Maps one ComicCollection to the flat JSON object sent to the page, one key per field it reads.
 */
package unnamed;

import com.lanrinor.entity.ComicCollection;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;

import org.json.JSONObject;

import rx.functions.Func1;

public class CollectionToJsonMapper implements Func1<ComicCollection, JSONObject>
{
    final VipComicWebViewPlugin plugin;
    
    public CollectionToJsonMapper(final VipComicWebViewPlugin plugin) {
        this.plugin = plugin;
    }
    
    public JSONObject call(final ComicCollection comicCollection) {
        return this.collectionToJson(comicCollection);
    }
    
    public JSONObject collectionToJson(final ComicCollection comicCollection) {
        final JSONObject jsonObject = new JSONObject();
        try {
            // Some keys differ from the field names: optTs takes collectTs and openTs takes maxTs.
            // comicId, opt and type keep their field names.
            jsonObject.put("comicId", (Object)comicCollection.comicId);
            jsonObject.put("optTs", comicCollection.collectTs);
            jsonObject.put("opt", comicCollection.opt);
            jsonObject.put("type", comicCollection.type);
            jsonObject.put("openTs", comicCollection.maxTs);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonObject;
    }
}
