/*
 * Event plugin under the ComicEvent namespace that sends a success payload carrying a sub-index to
 * the page, through the base plugin's JS event dispatch, under an event name set beforehand with
 * setEventName.
 */
package com.lanrinor.webviewplugin;

import android.text.TextUtils;

import org.json.JSONObject;

public class VipComicEventPlugin extends VipComicWebViewBasePlugin {

    protected String eventName;

    public VipComicEventPlugin() {
        super();
        mPluginNameSpace = "ComicEvent";
    }

    /**
     * With skipEmpty true, a null or empty name keeps the current one; otherwise any value, null
     * included, replaces it.
     */
    public void setEventName(String eventName, boolean skipEmpty) {
        if (skipEmpty) {
            if(!TextUtils.isEmpty(eventName)){
                this.eventName = eventName;
            }
        } else {
            this.eventName = eventName;
        }
    }

    public boolean hasEventName() {
        return (!TextUtils.isEmpty(eventName));
    }

    /**
     * Does nothing until an event name is set; e.g. index 2 sends {code:0, message:"ok",
     * data:{subIndex:2}} under that name.
     */
    public void dispatchSubIndexEvent(int index){
        if (!TextUtils.isEmpty(this.eventName)) {
            JSONObject result = new JSONObject();
            JSONObject data = new JSONObject();

            try {
                result.put("code", 0);
                result.put("message", "ok");
                data.put("subIndex", index);
                result.put("data", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dispatchJsEvent(this.eventName, result, null);
        }
    }
}
