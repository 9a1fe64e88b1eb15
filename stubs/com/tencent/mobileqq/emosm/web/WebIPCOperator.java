/*
 * Stand-in for the host app's web process IPC operator (com.tencent.mobileqq.emosm.web.WebIPCOperator):
 * a() is the operator, whose getClient() is its client to the host's main-process service. There is no
 * other process here; binding only marks the client bound. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.emosm.web;

import android.content.Context;

public class WebIPCOperator {
    private static final WebIPCOperator INSTANCE = new WebIPCOperator();
    private final Client client = new Client();

    public static class Client {
        private volatile boolean bound;

        public boolean isServiceBound() {
            return this.bound;
        }

        public void doBindService(Context context) {
            this.bound = true;
        }
    }

    public static WebIPCOperator a() {
        return INSTANCE;
    }

    public Client getClient() {
        return this.client;
    }
}
