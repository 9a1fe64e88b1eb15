/*
 * Gathers a stream of JSON objects into one array and sends it once, through plugin.callJs, on
 * completion as code 0, message "ok" and the array under data. An error sends code -1 with message
 * "err" and no data, so items already gathered are discarded.
 */
package unnamed;

import com.lanrinor.webviewplugin.VipComicWebViewPlugin;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

public class JsonListSubscriber extends Subscriber<JSONObject>
{
    final VipComicWebViewPlugin plugin;
    final String callbackId;
    /**
     * Never reset in this class, so one instance serves one stream. Reusing it would carry earlier
     * items into the next reply.
     */
    JSONArray results;
    
    public JsonListSubscriber(final VipComicWebViewPlugin plugin, final String callbackId) {
        this.plugin = plugin;
        this.results = new JSONArray();
        this.callbackId = callbackId;
    }
    
    public void onNext(final JSONObject jsonObject) {
        this.addItem(jsonObject);
    }
    
    public void addItem(final JSONObject jsonObject) {
        this.results.put((Object)jsonObject);
    }
    
    public void onCompleted() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", 0);
            jsonObject.put("message", "ok");
            jsonObject.put("data", (Object)this.results);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.plugin.callJs(this.callbackId, new String[] { jsonObject.toString() });
    }
    
    public void onError(final Throwable t) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", -1);
            jsonObject.put("message", "err");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.plugin.callJs(this.callbackId, new String[] { jsonObject.toString() });
    }
}
