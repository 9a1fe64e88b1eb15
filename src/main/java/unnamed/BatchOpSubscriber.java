/*
 * Collects JSON results from an Rx stream into one array and sends them to the page as code 0 with
 * the array under data once the stream completes. On error it sends no reply itself. Instead it
 * calls the business handler's queryCollectComic with the stored ids and callbackId.
 */
package unnamed;

import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

public class BatchOpSubscriber extends Subscriber<JSONObject>
{
    final LanriNorJsPluginImpl plugin;
    /**
     * Grows by one item per onNext, keeps arrival order, and is sent whole in onCompleted.
     */
    JSONArray results;
    final String callbackId;
    final String[] ids;
    
    public BatchOpSubscriber(final LanriNorJsPluginImpl plugin, final String callbackId, final String[] ids) {
        this.plugin = plugin;
        this.results = new JSONArray();
        this.callbackId = callbackId;
        this.ids = ids;
    }
    
    public void onNext(final JSONObject jsonObject) {
        this.addResult(jsonObject);
    }
    
    public void addResult(final JSONObject jsonObject) {
        this.results.put((Object)jsonObject);
    }
    
    public void onCompleted() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", 0);
            jsonObject.put("data", (Object)this.results);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        LanriNorJsPluginImpl.invokeSendCallback(this.plugin, this.callbackId, jsonObject.toString());
    }
    
    @Override
    public void onError(final Throwable t) {
        // The hashCode of the business observer that is current when the failure happens is passed
        // along with ids and callbackId. The other arguments are fixed as written.
        LanriNorJsPluginImpl.getBusinessHandler(this.plugin).queryCollectComic(3, 3, false, this.ids, this.callbackId, LanriNorJsPluginImpl.getBusinessObserver(this.plugin).hashCode());
    }
}
