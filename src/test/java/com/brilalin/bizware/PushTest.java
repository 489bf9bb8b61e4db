/*
 * Robolectric tests of how the app handles an incoming push, depending on whether the screen is
 * on. Each test signs in, builds the messaging service and passes it a data message through
 * deliver. It then checks what the system recorded. With the screen on, a toast and a notification
 * under FCMMessagingService.NOTI_ID appear, and the notification's intent starts Intro. With the
 * screen off, no toast appears and PushPopupActivity is started instead; its button clears the
 * notification. Shared state lives in the Robolectric application, its shadow and its system
 * services, which the tests read and adjust.
 */
package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;

import com.brilalin.bizware.ui.Intro;
import com.brilalin.bizware.ui.fcm.FCMMessagingService;
import com.brilalin.bizware.ui.fcm.PushPopupActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Push messages. The test plays Firebase, the host that delivers a push: it creates the app's
 * messaging service and hands it a message whose data carries the text under "_d".
 */
public class PushTest extends AppTest {

    /**
     * The one application whose shadow records started activities and whose PowerManager,
     * ActivityManager and NotificationManager the tests change or query.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushWithTheScreenOnShowsAToastAndANotificationThatOpensTheApp() throws Exception {
        // Signs in through the AppFlow helper before any push is delivered.
        login();
        deliver("전자결재 문서가 도착하였습니다.");

        // The toast uses its own layout, so its text is read from the tv_Message view inside it.
        assertEquals("전자결재 문서가 도착하였습니다.",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_Message)).getText().toString());
        // Exactly one notification is expected, so index 0 is the one just posted.
        Notification n = notifications().getActiveNotifications()[0].getNotification();
        assertEquals(FCMMessagingService.NOTI_ID, notifications().getActiveNotifications()[0].getId());
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("전자결재 문서가 도착하였습니다.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the PendingIntent records the launch on the application shadow, which the next
        // line reads.
        n.contentIntent.send();
        assertEquals(Intro.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushWithTheScreenOffShowsThePopupOverTheLockScreen() throws Exception {
        login();
        // Turning the screen off is what sends this delivery down the popup path instead of the
        // toast path.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(false);
        // Clears toasts left over from signing in, so the count of zero below concerns only this
        // delivery.
        ShadowToast.reset();
        deliver("공유일정 요청이 있습니다.");

        assertEquals("no toast while the screen is off", 0, ShadowToast.shownToastCount());
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(PushPopupActivity.class.getName(), shown.getComponent().getClassName());
        // The system lists the task the popup runs in.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numRunning = 1;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // Built from the recorded intent, so the popup gets the extras the service put in it.
        PushPopupActivity popup = Robolectric.buildActivity(PushPopupActivity.class, shown).setup().get();
        assertEquals("공유일정 요청이 있습니다.", text(popup, R.id.tv_PushMessage));
        // The notification stays posted while the popup shows; pressing btn_next below cancels it.
        assertEquals(1, notifications().getActiveNotifications().length);

        click(popup, R.id.btn_next);
        assertEquals(0, notifications().getActiveNotifications().length);
        assertStarted(popup, Intro.class);
        assertTrue(popup.isFinishing());
    }

    /** Firebase delivers a data message to the app's messaging service. */
    private void deliver(String text) {
        FCMMessagingService service = Robolectric.buildService(FCMMessagingService.class).create().get();
        // The service is called directly with a one-entry data map rather than through Firebase's
        // own delivery.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("_d", text)));
        // Runs work the service posted to the main thread, so toasts, notifications and launches
        // exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
