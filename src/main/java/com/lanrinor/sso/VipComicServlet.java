/*
 * Turns a request held in intent extras (cmd, data, timeout) into an SSO packet whose body carries
 * a 4-byte length prefix. On reply, it strips that prefix and passes the payload and the raw
 * message to the plugin runtime.
 */
package com.lanrinor.sso;

import android.content.Intent;
import android.os.Bundle;

import com.lanrinor.Manager.VipComicPluginManager;
import com.tencent.mobileqq.utils.httputils.PkgTools;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.QLog;

import mqq.app.MSFServlet;
import mqq.app.Packet;

public class VipComicServlet extends MSFServlet {
    @Override
    public void onSend(Intent intent, Packet packet) {
        if (QLog.isColorLevel())
            QLog.d("ComicServlet", QLog.CLR, "[Comic SSO] onSend: cmd=" + intent.getStringExtra("cmd") + " " + intent.getStringExtra("subcmd"));

        String cmd = intent.getStringExtra("cmd");
        byte[] buffer = intent.getByteArrayExtra("data");
        // Falls back to 30000 when the intent has no timeout extra.
        long timeOut = intent.getLongExtra("timeout", 30000L);
        packet.setTimeout(timeOut);// 设置超时时间
        packet.setSSOCommand(cmd);
        // With no data extra, the packet still carries the command and timeout but has no body.
        if (buffer != null) {
            // 前4个字节写入包的总长度
            byte[] realSendBlock = new byte[4 + buffer.length];
            // The length value is the full block size, header included. For example, a 10-byte
            // buffer gives a 14-byte block, and 14 is passed here.
            PkgTools.a(realSendBlock, 0, realSendBlock.length);
            PkgTools.a(realSendBlock, 4, buffer, buffer.length);
            packet.putSendData(realSendBlock);
        }
    }

    @Override
    public void onReceive(Intent intent, FromServiceMsg msg) {
        if (QLog.isColorLevel())
            QLog.d("ComicServlet", QLog.CLR, "[Comic SSO] onReceive: cmd=" + intent.getStringExtra("cmd") + " " + intent.getStringExtra("subcmd"));

        byte[] data = null;
        // For a failed reply or one without a buffer, data stays null but is still forwarded, so
        // the runtime also sees failures.
        if (msg.isSuccess() && msg.getWupBuffer() != null) {
            // 跳过前4个字节的长度头
            data = new byte[msg.getWupBuffer().length - 4];
            PkgTools.a(data, 0, msg.getWupBuffer(), 4, data.length);
        }
        Bundle bundle = new Bundle();
        bundle.putByteArray("data", data);

        // The runtime receives msg as well as data, so it can check success and the service
        // command itself.
        VipComicPluginManager.getInstance().getRuntime().receiveToService(intent, msg, data);
    }
};
