/*
 * Rx action that sends each JSON object straight to the page through invokeSendCallback under the
 * same callbackId. A stream of n items therefore produces n separate callbacks, with no final
 * summary.
 */
package unnamed;

import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;

import org.json.JSONObject;

import rx.functions.Action1;

public class JsCallback implements Action1<JSONObject>
{
    final LanriNorJsPluginImpl plugin;
    final String callbackId;
    
    public JsCallback(final LanriNorJsPluginImpl plugin, final String callbackId) {
        this.plugin = plugin;
        this.callbackId = callbackId;
    }
    
    public void call(final JSONObject jsonObject) {
        this.respond(jsonObject);
    }
    
    public void respond(final JSONObject jsonObject) {
        LanriNorJsPluginImpl.invokeSendCallback(this.plugin, this.callbackId, jsonObject.toString());
    }
}
