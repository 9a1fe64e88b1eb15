/*
 * Receives connection-state push commands and forwards each to the plugin runtime obtained from
 * VipComicPluginManager. It sends nothing of its own.
 */
package com.lanrinor.sso;

import android.content.Intent;

import com.lanrinor.Manager.VipComicPluginManager;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.QLog;

import mqq.app.MSFServlet;
import mqq.app.Packet;

/**
 * 推送服务处理器
 */
public class VipComicPushServlet extends MSFServlet {
    public static String TAG = "VipComicPushServlet";

    @Override
    public void onSend(Intent intent, Packet packet) {
    }

    @Override
    public void onReceive(Intent intent, FromServiceMsg msg) {
        String cmd = msg.getServiceCmd();
        if (QLog.isColorLevel()) {
            QLog.d(TAG, QLog.CLR, "VipComicPushServlet onReceive: cmd=" + cmd);
        }

        // Comparing from the constant side means a null command matches no branch and is only
        // logged.
        if ("cmd_connOpened".equals(cmd)) {// 长连接建立的回调通知
            VipComicPluginManager.getInstance().getRuntime().onMessageConnect();
        } else if ("cmd_connClosed".equals(cmd)) {// 长连接关闭的回调通知
            VipComicPluginManager.getInstance().getRuntime().onConnClose();
        } else if ("cmd_recvFirstResp".equals(cmd)) {// 收到首个回包的回调通知
            VipComicPluginManager.getInstance().getRuntime().onRecvFistResp();
        }
    }

    @Override
    public String[] getPreferSSOCommands() {
        // These names must match the branches in onReceive. A command listed here without a branch
        // would be logged and then dropped.
        return new String[] {
                "cmd_connOpened",// 长连接建立的回调通知
                "cmd_connClosed",// 长连接关闭的回调通知
                "cmd_recvFirstResp"// 收到首个回包的回调通知
        };
    }
}
