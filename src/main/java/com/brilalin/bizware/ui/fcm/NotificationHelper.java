/*
 * Builds and posts notifications on a single channel whose id is the package name, and turns a
 * push message's data map into a Bundle. The constructor registers that channel on Android O and
 * later, so on those versions an instance must exist before getNotification or notify is used. The
 * NotificationManager is fetched lazily and cached for each instance.
 */
package com.brilalin.bizware.ui.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.brilalin.bizware.R;

import java.util.Map;

public class NotificationHelper extends ContextWrapper {
    private NotificationManager notifManager;
    /**
     * Field initializers run after super(base) and before the constructor body, so getPackageName
     * already sees the wrapped context when initChannelNotification uses this id.
     */
    private String channelId = getPackageName();

    public NotificationHelper(Context base) {
        super(base);
        initChannelNotification();
    }

    private void initChannelNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the channel settings decide sound and vibration, so with
            // IMPORTANCE_LOW the sound and vibration set in getNotification only take effect below
            // O.
            NotificationChannel channel = new NotificationChannel(channelId, "Channel", NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(channel);
        }
    }

    public NotificationCompat.Builder getNotification(String title, String text, PendingIntent contentIntent) {
        // The builder is returned unbuilt; notify builds it, so a caller can still change it in
        // between.
        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setVibrate(new long[] {500, 500, 500, 500})
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        return notifBuilder;
    }

    private NotificationManager getManager() {
        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return notifManager;
    }

    public void cancelNotification(int id) {
        getManager().cancel(id);
    }

    public void notify(int id, NotificationCompat.Builder notifBuilder) {
        getManager().notify(id, notifBuilder.build());
    }

    public Bundle getBundleRemoteMessage(RemoteMessage remoteMessage) {
        Bundle bundle = new Bundle();

        // An empty data map yields an empty Bundle rather than null, so callers reading keys get
        // null values instead of crashing on the bundle itself.
        if (remoteMessage.getData().size() > 0) {
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }

        return bundle;
    }
}
