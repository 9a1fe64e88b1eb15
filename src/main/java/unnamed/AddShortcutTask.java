/*
 * Creates a home-screen shortcut for a comic when a web page asks for one, and reports the outcome
 * through the plugin's callback under callbackId. run reads title, pretext, comicID, iconUrl and
 * options from params. It stops early with a coded reply when the title is empty, when a matching
 * shortcut already exists, or when the icon cannot be loaded. Otherwise it installs the shortcut
 * through VipComicUtils, sleeps one second, and checks for a shortcut with the final title to
 * choose between the success and failure codes. Every reply is a JSON string with code and message
 * keys.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lanrinor.utils.VipComicUtils;
import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;
import com.tencent.mobileqq.utils.QQUtils;
import com.tencent.mobileqq.utils.ShortcutUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class AddShortcutTask implements Runnable
{
    final LanriNorJsPluginImpl plugin;
    final String callbackId;
    final JSONObject params;
    
    public AddShortcutTask(final LanriNorJsPluginImpl plugin, final JSONObject params, final String callbackId) {
        this.plugin = plugin;
        this.params = params;
        this.callbackId = callbackId;
    }
    
    @Override
    public void run() {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        String optString = this.params.optString("title");
        // pretext defaults to "", so prefixing never adds a literal "null". comicID defaults to
        // "0", which the branch below treats as the no-comic case.
        final String optString2 = this.params.optString("pretext", "");
        final String optString3 = this.params.optString("comicID", "0");
        final JSONObject jsonObject = new JSONObject();
        // optString returns "" for a missing key, so a missing title and an empty title both end
        // here with code 2.
        if (TextUtils.isEmpty((CharSequence)optString)) {
            try {
                jsonObject.put("code", 2);
                jsonObject.put("message", "title\u4e3a\u7a7a");
                LanriNorJsPluginImpl.invokeSendCallback(this.plugin, this.callbackId, jsonObject.toString());
                return;
            }
            catch (Exception ex) {}
        }
        // Both labels are looked up before branching: the plain title and pretext+title. For
        // example, title "A" with pretext "New " looks up "A" and "New A". With an empty pretext,
        // both lookups use the same label.
        final String existingShortcut = ShortcutUtils.findShortcut(LanriNorJsPluginImpl.getPluginRuntime(this.plugin).getApp(), new String[] { optString });
        final String prefixedShortcut = ShortcutUtils.findShortcut(LanriNorJsPluginImpl.getPluginRuntime(this.plugin).getApp(), new String[] { optString2 + optString });
        // With no comic id, any shortcut under the plain title counts as a duplicate and gets code
        // 1.
        if (optString3.equalsIgnoreCase("0")) {
            if (!TextUtils.isEmpty((CharSequence)existingShortcut)) {
                try {
                    jsonObject.put("code", 1);
                    jsonObject.put("message", "\u5df2\u5b58\u5728");
                    LanriNorJsPluginImpl.invokeSendCallback(this.plugin, this.callbackId, jsonObject.toString());
                    return;
                }
                catch (Exception ex2) {}
            }
        }
        else {
            // With a comic id, a duplicate is a found shortcut, under either label, that
            // invokeContainsComicId ties to this id. Either match replies code 1.
            if (LanriNorJsPluginImpl.invokeContainsComicId(this.plugin, prefixedShortcut, optString3) || LanriNorJsPluginImpl.invokeContainsComicId(this.plugin, existingShortcut, optString3)) {
                try {
                    jsonObject.put("code", 1);
                    jsonObject.put("message", "\u5df2\u5b58\u5728");
                    LanriNorJsPluginImpl.invokeSendCallback(this.plugin, this.callbackId, jsonObject.toString());
                    return;
                }
                catch (Exception ex3) {}
            }
            // The plain title is taken by a shortcut for another comic and the prefixed label is
            // free, so the new shortcut takes the prefixed label. For example, "A" taken and "New
            // A" free makes the title "New A". If both labels are taken, the plain title is kept.
            if (!TextUtils.isEmpty((CharSequence)existingShortcut) && TextUtils.isEmpty((CharSequence)prefixedShortcut)) {
                optString = optString2 + optString;
            }
        }
        // hashMap is the parameter bag passed to installShortcutFromParams: comicID, the possibly
        // prefixed title, the icon bitmap and options.
        hashMap.put("comicID", optString3);
        hashMap.put("title", optString);
        final Bitmap loadIconBitmap = VipComicUtils.loadIconBitmap(LanriNorJsPluginImpl.getPluginRuntime(this.plugin).getApp(), this.params.optString("iconUrl"));
        // Code -2 means the image at iconUrl could not be turned into a bitmap, and nothing is
        // installed.
        if (loadIconBitmap == null) {
            try {
                jsonObject.put("code", -2);
                jsonObject.put("message", "\u56fe\u7247\u89e3\u7801\u5931\u8d25");
                LanriNorJsPluginImpl.invokeSendCallback(this.plugin, this.callbackId, jsonObject.toString());
                return;
            }
            catch (Exception ex4) {}
        }
        hashMap.put("bitmap", loadIconBitmap);
        hashMap.put("options", this.params.optString("options"));
        VipComicUtils.installShortcutFromParams(LanriNorJsPluginImpl.getPluginRuntime(this.plugin).getApp(), hashMap);
        // If the sleep is interrupted or a put throws, the exception is swallowed and no reply is
        // sent.
        try {
            // wait briefly, then check whether the shortcut was created
            Thread.sleep(1000L);
            // The check uses the final title, so a prefixed shortcut is looked up under its
            // prefixed label. Found gives code 0 and not found gives -1.
            if (QQUtils.hasShortcut(LanriNorJsPluginImpl.getPluginRuntime(this.plugin).getApp(), new String[] { optString })) {
                jsonObject.put("code", 0);
                jsonObject.put("message", "\u6dfb\u52a0\u6210\u529f");
            }
            else {
                jsonObject.put("code", -1);
                jsonObject.put("message", "\u6dfb\u52a0\u5931\u8d25");
            }
            LanriNorJsPluginImpl.invokeSendCallback(this.plugin, this.callbackId, jsonObject.toString());
        }
        catch (Exception ex5) {}
    }
}
