/*
 * Handles each incoming push message: NotificationHelper copies the message data into a Bundle,
 * and the text under "_d" is then shown one of two ways. If the screen is off, PushPopupActivity
 * is launched over the lock screen; if it is on, a PushToast is posted to the main thread. In both
 * cases a notification with the same text is then posted, and tapping it opens Intro. Every
 * notification uses the fixed id NOTI_ID, so a newer message replaces the older one, and
 * PushPopupActivity can cancel it by that id.
 */
package com.brilalin.bizware.ui.fcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brilalin.bizware.R;
import com.brilalin.bizware.ui.Intro;

public class FCMMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FCMMessagingService";
    /**
     * Shared with PushPopupActivity, which cancels the notification by this same id.
     */
    public static final int NOTI_ID = 1000;
    private Intent wakeUpIntent;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        NotificationHelper notifHelper = new NotificationHelper(FCMMessagingService.this);
        Context context = getApplicationContext();
        Bundle bundle = notifHelper.getBundleRemoteMessage(remoteMessage);

        try {
            // Declared final so the toast Runnable below can capture it; a message without "_d"
            // gives null here.
            final String message = bundle.getString("_d");
            // Screen Lock 상태 체크
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (!powerManager.isScreenOn()) {
                Intent fullIntent = new Intent(context, PushPopupActivity.class);
                fullIntent.putExtras(bundle);
                // PushPopupActivity keeps its layout background only when this extra equals "Y";
                // any other value makes it clear that background.
                fullIntent.putExtra("isAppOn", "Y");
                fullIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(fullIntent);
                // Notification Intent
                wakeUpIntent = new Intent(context, Intro.class);
            } else {
                // 화면이 켜져 있으면 토스트 띄우기
                try {
                    Log.d(TAG, "Package Name : " + getPackageName());
                    // The toast is posted to the main looper because onMessageReceived runs on a
                    // background thread, and a toast needs a looper thread.
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "Message : " + message);
                            PushToast mToast = new PushToast(getApplicationContext());
                            mToast.showToast(message, Toast.LENGTH_SHORT);
                        }
                    });
                    // Notification Intent
                    wakeUpIntent = new Intent(context, Intro.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reached in both branches, so every popup or toast is accompanied by a notification
            // whose tap opens Intro.
            NotificationCompat.Builder notifBuilder = notifHelper.getNotification(getResources().getString(R.string.app_name), message, PendingIntent.getActivity(FCMMessagingService.this.getApplicationContext(), 0, wakeUpIntent, 0));
            notifHelper.notify(NOTI_ID, notifBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
