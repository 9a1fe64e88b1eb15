/*
 * Stand-in for the host app's main runtime (com.tencent.mobileqq.app.QQAppInterface). The
 * plug-in only tests whether a runtime is one; no host runtime runs here.
 */
package com.tencent.mobileqq.app;

import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;

public class QQAppInterface extends AppInterface {
    public QQAppInterface(BaseApplicationImpl application, String processName) {
        super(application, processName);
    }
}
