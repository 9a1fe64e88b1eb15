package unnamed;

import android.graphics.BitmapFactory;

import com.lanrinor.utils.VipComicShareUtils;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;

import org.json.JSONObject;

/**
 * Shares the finished picture on the UI thread: type 1 to the social page, types 2 and 3 to
 * WeChat (2 a chat, 3 the moments), any other type to a QQ chat. The result code goes to the
 * page's callback.
 */
public class ShareResultRunnable implements Runnable {
    final VipComicWebViewPlugin plugin;
    final String path;
    final int type;
    final String callback;

    public ShareResultRunnable(VipComicWebViewPlugin plugin, String path, int type, String callback) {
        this.plugin = plugin;
        this.path = path;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Stays 0 for type 1, because the QZone dispatch returns no code, so that type always
        // reports "ok".
        int result = 0;
        if (this.type == 1) {
            VipComicWebViewPlugin.dispatchShareToQZone(this.plugin, this.path);
        } else if (this.type == 2 || this.type == 3) {
            // Type 2 maps to scene 0 (chat) and 3 to scene 1 (moments). The file is decoded here,
            // on the UI thread.
            result = VipComicShareUtils.shareImageToWeChat(this.type == 2 ? 0 : 1, "", BitmapFactory.decodeFile(this.path), this.callback);
        } else {
            result = VipComicShareUtils.shareImageToQQ(VipComicWebViewPlugin.getHostActivityOf(this.plugin), this.path, "", "", "", this.path);
        }
        JSONObject reply = new JSONObject();
        try {
            // Any nonzero code gives "share failed.". A JSON error still calls the page back with
            // the fields set so far.
            reply.put("code", result);
            reply.put("message", result == 0 ? "ok" : "share failed.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.plugin.callJs(this.callback, new String[] { reply.toString() });
    }
}
