/*
 * Forwards the media player's section changes to the web page: when the JS plugin holds a callback
 * name, the section id and number are packed into a JSON object and sent to that callback.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.activity.media.VipComicMediaPlayActivity$OnVideoChangedListener;
import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;

import org.json.JSONObject;

/**
 * Tells the page's video change callback which section the player moved to. Returns false when
 * the page set no callback.
 */
public class VideoChangedListener implements VipComicMediaPlayActivity$OnVideoChangedListener {
    final LanriNorJsPluginImpl plugin;

    public VideoChangedListener(LanriNorJsPluginImpl plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onVideoChanged(String sectionId, int sectionNum) {
        String callback = LanriNorJsPluginImpl.getVideoChangeCallback(this.plugin);
        if (TextUtils.isEmpty(callback)) {
            return false;
        }
        // For section "s12" with number 3 the payload is {"sectionID":"s12","sectionNum":3}.
        JSONObject object = new JSONObject();
        try {
            object.put("sectionID", sectionId);
            object.put("sectionNum", sectionNum);
        } catch (Exception e) {
        }
        LanriNorJsPluginImpl.invokeSendCallback(this.plugin, callback, object.toString());
        // True reports that the callback was sent.
        return true;
    }
}
