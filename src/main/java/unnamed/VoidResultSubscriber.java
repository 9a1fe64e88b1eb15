/*
 * Reports only the outcome of an Rx stream to the page: completion sends code 0 "ok" and an error
 * sends code -1 "err" through plugin.callJs. Emitted items are ignored.
 */
package unnamed;

import com.lanrinor.webviewplugin.VipComicWebViewPlugin;

import org.json.JSONObject;

import rx.Subscriber;

public class VoidResultSubscriber extends Subscriber
{
    final VipComicWebViewPlugin plugin;
    final String callbackId;
    
    public VoidResultSubscriber(final VipComicWebViewPlugin plugin, final String callbackId) {
        this.plugin = plugin;
        this.callbackId = callbackId;
    }
    
    @Override
    public void onNext(final Object o) {
        // Each item is cast to String before being handed to onResult, so a non-String item throws
        // ClassCastException inside onNext.
        this.onResult((String)o);
    }
    
    /**
     * Does nothing, so the reply depends only on whether the stream completes or fails.
     */
    public void onResult(final String s) {
    }
    
    public void onCompleted() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", 0);
            jsonObject.put("message", "ok");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.plugin.callJs(this.callbackId, new String[] { jsonObject.toString() });
    }
    
    @Override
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
