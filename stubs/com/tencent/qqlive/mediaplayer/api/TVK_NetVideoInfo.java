/*
 * Stand-in for the host video SDK's network video info (com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo):
 * title, current definition and the definitions offered. Only the members the plug-in calls.
 */
package com.tencent.qqlive.mediaplayer.api;

import java.util.ArrayList;

public class TVK_NetVideoInfo {
    private String title;
    private DefnInfo curDefinition;
    private ArrayList<DefnInfo> definitionList = new ArrayList<DefnInfo>();
    private int danmuState;

    public String getmTitle() {
        return title;
    }

    public void setmTitle(String title) {
        this.title = title;
    }

    public DefnInfo getCurDefinition() {
        return curDefinition;
    }

    public void setCurDefinition(DefnInfo defn) {
        this.curDefinition = defn;
    }

    public ArrayList<DefnInfo> getDefinitionList() {
        return definitionList;
    }

    public int getDanmuState() {
        return danmuState;
    }

    public static class DefnInfo {
        private final String defn;
        private final String defnName;

        public DefnInfo(String defn, String defnName) {
            this.defn = defn;
            this.defnName = defnName;
        }

        public String getmDefn() {
            return defn;
        }

        public String getmDefnName() {
            return defnName;
        }
    }
}
