/*
 * Stand-in for the host app's runtime base for a process or plug-in (com.tencent.common.app.AppInterface).
 * Only the members the plug-in calls.
 */
package com.tencent.common.app;

import mqq.app.AppRuntime;

public class AppInterface extends AppRuntime {
    public BaseApplicationImpl app;
    protected final String processName;

    public AppInterface(BaseApplicationImpl application, String processName) {
        super(application);
        this.app = application;
        this.processName = processName;
    }

    @Override
    public BaseApplicationImpl getApplication() {
        return this.app != null ? this.app : BaseApplicationImpl.getApplication();
    }

    /** The host's business handlers: none stand in here. */
    public Object getBusinessHandler(int index) {
        return null;
    }

    /** Counts the plug-in's network traffic into the host's flow statistics; nothing counts here. */
    public void sendAppDataIncerment(String uin, boolean localHttp, int writeBytes, int readBytes, int businessType, long timeCost) {
    }
}
