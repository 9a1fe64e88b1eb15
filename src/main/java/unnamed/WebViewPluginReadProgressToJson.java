/*
 * Rx map step that turns one ComicReadProgress into the page's reply shape. That shape is code 0,
 * "ok" and a data object holding the current section and page position, plus a sectionReadStatus
 * array of every read section. A null progress yields an empty JSON object with no code, so the
 * caller sees neither success nor an error code.
 */
package unnamed;

import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicReadProgress;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;

/**
 * 转换为JSON格式
 */
public class WebViewPluginReadProgressToJson implements Func1<ComicReadProgress, JSONObject> {

    final VipComicWebViewPlugin plugin;

    public WebViewPluginReadProgressToJson(VipComicWebViewPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public JSONObject call(ComicReadProgress item) {
        return toJson(item);
    }

    public JSONObject toJson(ComicReadProgress progress) {
        JSONObject data = new JSONObject();
        JSONObject result = new JSONObject();
        JSONArray array = new JSONArray();

        if (progress != null) {
            try {
                data.put("comicID", progress.comicId);
                // comicChapterID is always sent as an empty string.
                data.put("comicChapterID", "");
                data.put("comicSectionID", progress.sectionId);
                // The stored index is one higher than the reported one, so 3 becomes 2. A stored 0
                // or less is treated as unknown and looked up by comic and section, giving -1 when
                // there is no comicManager.
                int idx = progress.mSectionIndex - 1;
                if (idx < 0) {
                    idx = plugin.comicManager != null ? plugin.comicManager.findSectionIndex((Comic) null, progress.comicId, progress.sectionId) : -1;
                }
                data.put("comicSectionIndex", idx);
                data.put("comicSectionName", progress.sectionName);
                data.put("comicPageID", progress.picId);
                data.put("comicPageOffset", progress.offsetY);
                data.put("comicName", progress.comicName);
                data.put("type", progress.type);
                if (progress.sectionReadedList != null) {
                    // Each read section adds its section id, page id and page offset in list
                    // order. A null list gives an empty array, which is still sent.
                    for (int i = 0; i < progress.sectionReadedList.size(); i++) {
                        JSONObject item = new JSONObject();
                        item.put("comicSectionID", progress.sectionReadedList.get(i).sectionId);
                        item.put("comicPageID", progress.sectionReadedList.get(i).picId);
                        item.put("comicPageOffset", progress.sectionReadedList.get(i).offsetY);
                        array.put(item);
                    }

                }
                data.put("sectionReadStatus", array);
                // code, message and data are set only after every data field is written. A
                // JSONException partway through therefore leaves result with none of them.
                result.put("code", 0);
                result.put("message", "ok");
                result.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
