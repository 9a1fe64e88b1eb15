/*
 * Rx subscriber that gathers favourite-list items into one JSON array and sends it to the page
 * once, through plugin.callJs, when the stream ends. Completion sends code 0 with the array under
 * data. An error sends code -1 with message "err" and no data, dropping any items already
 * gathered. Both paths then log the time elapsed since startTime when color-level logging is on.
 */
package unnamed;

import com.lanrinor.webviewplugin.VipComicWebViewPlugin;
import com.tencent.qphone.base.util.QLog;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

public class FavListSubscriber extends Subscriber<JSONObject>
{
    final VipComicWebViewPlugin plugin;
    final String callbackId;
    JSONArray results;
    /**
     * Subtracted from System.currentTimeMillis at the end, so the caller must pass a value from
     * that same clock.
     */
    final long startTime;
    
    public FavListSubscriber(final VipComicWebViewPlugin plugin, final String callbackId, final long startTime) {
        this.plugin = plugin;
        this.results = new JSONArray();
        this.callbackId = callbackId;
        this.startTime = startTime;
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
        final long currentTimeMillis = System.currentTimeMillis();
        if (QLog.isColorLevel()) {
            // For example, startTime 1000 and completion at 1250 log "getFavList cost 250ms". The
            // error path logs "cost E" so the two outcomes can be told apart.
            QLog.d("VipComicWebViewPlugin", QLog.CLR, "getFavList cost " + (currentTimeMillis - this.startTime) + "ms");
        }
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
        final long currentTimeMillis = System.currentTimeMillis();
        if (QLog.isColorLevel()) {
            QLog.d("VipComicWebViewPlugin", QLog.CLR, "getFavList cost E " + (currentTimeMillis - this.startTime) + "ms");
        }
    }
}
