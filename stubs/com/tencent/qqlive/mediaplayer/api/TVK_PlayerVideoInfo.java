/*
 * Stand-in for the host video SDK's description of a video to play
 * (com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo). Only the members the plug-in calls.
 */
package com.tencent.qqlive.mediaplayer.api;

import java.util.HashMap;
import java.util.Map;

public class TVK_PlayerVideoInfo {
    private String vid;
    private String cid;
    private int playType;
    private boolean needCharge;
    private Map<String, String> reportInfoMap = new HashMap<String, String>();
    private final Map<String, String> extraParams = new HashMap<String, String>();

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPlayType(int type) {
        this.playType = type;
    }

    public void setNeedCharge(boolean charge) {
        this.needCharge = charge;
    }

    public void setReportInfoMap(Map<String, String> map) {
        this.reportInfoMap = map;
    }

    public void addExtraParamsMap(String key, String value) {
        extraParams.put(key, value);
    }
}
