/*
 * Web-view counterpart of the shortcut task. run adds a home-screen shortcut for a comic and
 * answers the page by calling plugin.callJs with a JSON string holding code and message. Early
 * replies cover an empty title (2), an existing shortcut for the same comic (1) and an icon that
 * cannot be decoded (-2). Otherwise the shortcut is installed and the task waits one second before
 * checking for it, replying 0 if it is found and -1 if not. Lookups and installation use
 * pluginRuntime's app, while the icon is loaded with mRuntime's activity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lanrinor.utils.VipComicUtils;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;
import com.tencent.mobileqq.utils.QQUtils;
import com.tencent.mobileqq.utils.ShortcutUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class AddShortcutWebTask implements Runnable
{
    final VipComicWebViewPlugin plugin;
    final String callbackId;
    final JSONObject params;
    
    public AddShortcutWebTask(final VipComicWebViewPlugin plugin, final JSONObject params, final String callbackId) {
        this.plugin = plugin;
        this.params = params;
        this.callbackId = callbackId;
    }
    
    @Override
    public void run() {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        String optString = this.params.optString("title");
        final String optString2 = this.params.optString("pretext", "");
        // comicID defaults to "0", the no-comic case below. pretext defaults to "", so prefixing
        // with no pretext leaves the title unchanged.
        final String optString3 = this.params.optString("comicID", "0");
        final JSONObject jsonObject = new JSONObject();
        if (TextUtils.isEmpty((CharSequence)optString)) {
            try {
                jsonObject.put("code", 2);
                jsonObject.put("message", "title\u4e3a\u7a7a");
                this.plugin.callJs(this.callbackId, new String[] { jsonObject.toString() });
                return;
            }
            catch (Exception ex) {}
        }
        // The plain title and pretext+title are both looked up before branching. For example,
        // title "A" with pretext "New " gives "A" and "New A".
        final String existingShortcut = ShortcutUtils.findShortcut(this.plugin.pluginRuntime.getApp(), new String[] { optString });
        final String prefixedShortcut = ShortcutUtils.findShortcut(this.plugin.pluginRuntime.getApp(), new String[] { optString2 + optString });
        // With comic id "0", any shortcut already under the plain title counts as a duplicate.
        if (optString3.equalsIgnoreCase("0")) {
            if (!TextUtils.isEmpty((CharSequence)existingShortcut)) {
                try {
                    jsonObject.put("code", 1);
                    jsonObject.put("message", "\u5df2\u5b58\u5728");
                    this.plugin.callJs(this.callbackId, new String[] { jsonObject.toString() });
                    return;
                }
                catch (Exception ex2) {}
            }
        }
        else {
            // With any other comic id, a duplicate is a found shortcut, under either label, that
            // matchesComicId ties to this comic id.
            if (VipComicWebViewPlugin.matchesComicId(this.plugin, prefixedShortcut, optString3) || VipComicWebViewPlugin.matchesComicId(this.plugin, existingShortcut, optString3)) {
                try {
                    jsonObject.put("code", 1);
                    jsonObject.put("message", "\u5df2\u5b58\u5728");
                    this.plugin.callJs(this.callbackId, new String[] { jsonObject.toString() });
                    return;
                }
                catch (Exception ex3) {}
            }
            // The plain title belongs to another comic and the prefixed label is free, so the
            // prefixed label is used. If both labels are taken, the plain title stays.
            if (!TextUtils.isEmpty((CharSequence)existingShortcut) && TextUtils.isEmpty((CharSequence)prefixedShortcut)) {
                optString = optString2 + optString;
            }
        }
        hashMap.put("comicID", optString3);
        hashMap.put("title", optString);
        // Unlike the other calls in this method, icon loading uses the activity from mRuntime
        // rather than pluginRuntime's app.
        final Bitmap loadIconBitmap = VipComicUtils.loadIconBitmap(this.plugin.mRuntime.getActivity(), this.params.optString("iconUrl"));
        if (loadIconBitmap == null) {
            try {
                jsonObject.put("code", -2);
                jsonObject.put("message", "\u56fe\u7247\u89e3\u7801\u5931\u8d25");
                this.plugin.callJs(this.callbackId, new String[] { jsonObject.toString() });
                return;
            }
            catch (Exception ex4) {}
        }
        hashMap.put("bitmap", loadIconBitmap);
        hashMap.put("options", this.params.optString("options"));
        VipComicUtils.installShortcutFromParams(this.plugin.pluginRuntime.getApp(), hashMap);
        // If the sleep is interrupted or a put throws, the catch swallows it and no reply is sent.
        try {
            // wait briefly, then check whether the shortcut was created
            Thread.sleep(1000L);
            // The existence check uses the final, possibly prefixed, title.
            if (QQUtils.hasShortcut(this.plugin.pluginRuntime.getApp(), new String[] { optString })) {
                jsonObject.put("code", 0);
                jsonObject.put("message", "\u6dfb\u52a0\u6210\u529f");
            }
            else {
                jsonObject.put("code", -1);
                jsonObject.put("message", "\u6dfb\u52a0\u5931\u8d25");
            }
            this.plugin.callJs(this.callbackId, new String[] { jsonObject.toString() });
        }
        catch (Exception ex5) {}
    }
}
