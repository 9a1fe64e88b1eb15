/*
 * Stand-in for the host app's notification helper
 * (com.tencent.commonsdk.util.notification.QQNotificationManager): posts through Android's
 * NotificationManager. Only the members the plug-in calls.
 */
package com.tencent.commonsdk.util.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.tencent.common.app.BaseApplicationImpl;

public class QQNotificationManager {
    private static final QQNotificationManager INSTANCE = new QQNotificationManager();

    public static QQNotificationManager getInstance() {
        return INSTANCE;
    }

    /** Channels are not used here; the notification is left as it is. */
    public static void addChannelIfNeed(Notification notification, String channelId) {
    }

    private static NotificationManager manager() {
        return (NotificationManager) BaseApplicationImpl.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify(String tag, int id, Notification notification) {
        manager().notify(tag, id, notification);
    }

    public void cancel(String tag, int id) {
        manager().cancel(tag, id);
    }
}
