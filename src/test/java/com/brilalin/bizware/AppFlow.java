/*
 * Drives the real app screens under Robolectric against a local Gateway HTTP server. It points
 * Conf's server URLs at that server, then steps through Intro, business confirmation, Login and
 * Main_Menu as a user would. Every wait goes through await, which idles the main looper in a loop
 * so that replies posted from request threads get handled, and fails after 20 seconds. nextIntent
 * and awaitAlert pick the started screen or the shown alert out of Robolectric's shadow records.
 */
package com.brilalin.bizware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.conf.Conf;
import com.brilalin.bizware.ui.Biz_Confirm;
import com.brilalin.bizware.ui.Intro;
import com.brilalin.bizware.ui.Login;
import com.brilalin.bizware.ui.Main_Menu;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import gateway.Gateway;

/**
 * Runs the app from its start against the gateway stand-in, as a user would: the screens are the
 * app's own, requests go over HTTP to the stand-in, and replies are handled on the main looper.
 */
public final class AppFlow {

    /** Seed data of the stand-in (stubs/gateway/data). */
    public static final String BIZ_NO = "1234567890";
    public static final String MEMO_BIZ_NO = "2208112345";

    private AppFlow() {
    }

    /** Starts the stand-in with a fresh state and points the app's server addresses at it. */
    public static String startGateway() throws Exception {
        // The Conf URLs are static fields, so they are rewritten for each test from the base that
        // Gateway.start returns; a request built before this would use the previous addresses.
        String base = Gateway.start(0);
        Conf.BIZNO_CERT_URL = base + Gateway.CERT_PATH;
        Conf.SITE_DOMAIN_URL = base;
        Conf.MEMO_GATE_URL = base + Gateway.MEMO_PATH;
        Conf.SCHD_URL = base + Gateway.SCHD_PATH;
        Conf.WEBMAIL_URL = base + Gateway.WEBMAIL_PATH;
        return base;
    }

    /** Idles the main looper until the condition holds, while requests run on their threads. */
    public static void await(String what, BooleanSupplier condition) {
        // The deadline is 20 seconds of wall-clock time; each pass idles the looper, tests the
        // condition, and sleeps 10 ms so the request threads get time to run.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps looping; later sleeps then return at once,
                // so polling goes on without pauses until success or timeout.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the activity starts another screen of the given class, and opens it. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = nextIntent(from, cls);
        // The captured intent is replayed into a new controller, and setup takes the screen
        // through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static Intent nextIntent(Activity from, Class<?> cls) {
        // A one-element array, because the lambda can only capture effectively final locals.
        final Intent[] started = new Intent[1];
        await(cls.getSimpleName() + " from " + from.getClass().getSimpleName(), () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            // Drains started intents in order, skipping those with no component or for another
            // screen; skipped intents are consumed, so a later call cannot find them.
            while (i != null && (i.getComponent() == null || !cls.getName().equals(i.getComponent().getClassName()))) {
                i = shadowOf(from).getNextStartedActivity();
            }
            started[0] = i;
            return i != null;
        });
        return started[0];
    }

    /**
     * Weak keys let closed dialogs be collected, while an alert that has already been returned is
     * still never returned twice.
     */
    private static final Set<Dialog> seenAlerts = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Waits for a new alert (not a progress dialog) and returns it: the newest one among the
     * dialog shown last when this is called and those shown after it, so an alert still open from
     * an earlier step is not taken, nor hidden by a progress dialog of a request under way.
     */
    public static AlertDialog awaitAlert() {
        // Starts one before the end of the list: with 5 dialogs shown so far, from is 4, so index
        // 4 and anything newer are searched; with none shown, from is 0.
        final int from = Math.max(0, ShadowDialog.getShownDialogs().size() - 1);
        final AlertDialog[] found = new AlertDialog[1];
        await("an alert", () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= from; i--) {
                Dialog d = shown.get(i);
                // ProgressDialog extends AlertDialog, which is why it needs its own exclusion.
                if (d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog) && d.isShowing() && !seenAlerts.contains(d)) {
                    found[0] = (AlertDialog) d;
                    return true;
                }
            }
            return false;
        });
        // Marks the alert as seen, so a later awaitAlert skips it even if it stays open.
        seenAlerts.add(found[0]);
        return found[0];
    }

    /** Presses a button of an alert; the dialog hands the click on through the main looper. */
    public static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        // Fails with the view's resource entry name when the id is not on this screen, rather than
        // with a bare NullPointerException.
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), v);
        v.performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Main_Menu's grid cell drawn with the given icon, as its adapter makes it (icon and badge). */
    public static View gridCell(Main_Menu main, int icon) {
        GridView grid = main.findViewById(R.id.GridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Builds a fresh cell from the adapter instead of searching the grid's children, so it
            // works before the grid lays out; the returned view is not the one on screen.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (shadowOf(((ImageView) cell.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId() == icon) return cell;
        }
        throw new AssertionError("no grid icon " + main.getResources().getResourceEntryName(icon));
    }

    /** Taps the icon of Main_Menu's grid drawn with the given drawable. */
    public static void tapGrid(Main_Menu main, int icon) {
        gridCell(main, icon).findViewById(R.id.imgIcon).performClick();
    }

    /** Lets the app start without the first-run notice and with the phone-state permission. */
    public static void firstRunDone() {
        BizPref.putNotInfo(RuntimeEnvironment.getApplication(), "Y");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** From Intro on a new install: confirms the business number and comes back to Intro. */
    public static Intro confirmBusiness(String bizNo) {
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        Biz_Confirm confirm = next(intro, Biz_Confirm.class);
        type(confirm, R.id.et_bizNo, bizNo);
        click(confirm, R.id.btn_Confirm);
        // The add section becoming visible is the sign that the confirmation reply was handled, so
        // only then is add pressed.
        await("the business confirmed", () -> confirm.findViewById(R.id.ll_add).getVisibility() == View.VISIBLE);
        click(confirm, R.id.btn_Add);
        return next(confirm, Intro.class);
    }

    /** Types the ID and password on Login and presses the login button. */
    public static void typeLogin(Login login, String userId, String password) {
        type(login, R.id.et_id, userId);
        type(login, R.id.et_pw, password);
        click(login, R.id.btn_Login);
    }

    /** The whole start for a user of a site: Intro, business confirmation, Intro, Login, Main_Menu. */
    public static Main_Menu login(String bizNo, String userId, String password) {
        firstRunDone();
        Intro intro = confirmBusiness(bizNo);
        Login login = next(intro, Login.class);
        typeLogin(login, userId, password);
        Main_Menu main = next(login, Main_Menu.class);
        // The user name label ends with " 님" only after the dashboard reply fills it in, so this
        // wait marks the end of login.
        await("the dashboard", () -> text(main, R.id.tv_UserName).endsWith(" 님"));
        return main;
    }

    public static Main_Menu login() {
        // Default account from the Gateway's seed data for BIZ_NO.
        return login(BIZ_NO, "hong", "hong1234!");
    }

    public static void assertStarted(Activity from, Class<?> cls) {
        // nextIntent only returns a matching intent, so this check fails mainly through await's
        // timeout when the screen is never started.
        assertEquals(cls.getName(), nextIntent(from, cls).getComponent().getClassName());
    }
}
