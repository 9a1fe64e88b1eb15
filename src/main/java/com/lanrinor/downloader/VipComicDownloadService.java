/*
 * Runs the download notification on the main thread. onCreate builds a DownloadNotificationHandler
 * on the main looper, and bound clients pass Messages to it through ServiceBinder.sendMessage.
 */
package com.lanrinor.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;

import unnamed.DownloadNotificationHandler;

/**
 * Shows the download notification: the downloader, bound to it, sends messages 1000 (downloading,
 * foreground), 1001/1002 (finished or paused) and 1003 (stop foreground) through the binder.
 */
public class VipComicDownloadService extends Service {
    private DownloadNotificationHandler handler;
    private final ServiceBinder binder = new ServiceBinder();

    public static VipComicPluginRuntime getRuntime(VipComicDownloadService service) {
        return VipComicPluginManager.getInstance().getRuntime();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.handler = new DownloadNotificationHandler(this, Looper.getMainLooper());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    public class ServiceBinder extends Binder {
        /**
         * Handler.sendMessage queues the Message on the main looper, so this may be called from
         * any thread.
         */
        public void sendMessage(Message message) {
            // Messages sent before onCreate has built the handler are dropped.
            if (VipComicDownloadService.this.handler != null) {
                VipComicDownloadService.this.handler.sendMessage(message);
            }
        }
    }
}
