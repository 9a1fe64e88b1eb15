/*
 * Rx action that sends each JSONObject to one fixed JavaScript callback as its single serialized
 * argument.
 */
package unnamed;

import com.lanrinor.webviewplugin.VipComicWebViewPlugin;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 回调JS
 */
public class CallJsAction implements Action1<JSONObject> {

    final VipComicWebViewPlugin plugin;
    final String callbackId;

    public CallJsAction(VipComicWebViewPlugin plugin, String callbackId) {
        this.plugin = plugin;
        this.callbackId = callbackId;
    }

    @Override
    public void call(JSONObject result) {
        sendResult(result);
    }

    /**
     * Any Throwable from serializing or calling into JS is swallowed here, so a failed delivery
     * never reaches the Rx chain.
     */
    public void sendResult(JSONObject result) {
        try {
            plugin.callJs(callbackId, new String[] { result.toString() });
        } catch (Throwable e) {
        }
    }
}
