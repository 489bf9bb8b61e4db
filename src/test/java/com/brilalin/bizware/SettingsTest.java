/*
 * Robolectric tests that drive a logged-in Main_Menu through the settings screens and check both
 * what the screens show and what the gateway package's recorded state holds afterwards. Each test
 * starts from login(); push tests then call issueToken, whose token answer brings up the push
 * prompt that must be pressed before anything else. The helpers narrow step by step: openSettings
 * opens the index, openSettingsRow picks one of its rows, and rows, box, ticked and boxes read the
 * checkboxes of the screen it returns. BizConf.LAST_TRAN_TIME is a static idle countdown shared by
 * every Main_Menu still alive, so tearDown refills it after each test.
 */
package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brilalin.bizware.comm.conf.Conf;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.ui.browser.WebMailBrowser;
import com.brilalin.bizware.ui.Login;
import com.brilalin.bizware.ui.Main_Menu;
import com.brilalin.bizware.ui.Sub_Menu;
import com.brilalin.bizware.ui.bbs.Bbs_MainMenu;
import com.brilalin.bizware.ui.cfg.Cfg_0101;
import com.brilalin.bizware.ui.cfg.Cfg_0201;
import com.brilalin.bizware.ui.cfg.Cfg_0301;
import com.brilalin.bizware.ui.fcm.FCMBroadcastReceiver;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gateway.Gateway;

/** Settings (index, quick menus, push), Main_Menu's push prompts, logout, auto-logout and exit. */
public class SettingsTest extends AppTest {

    /**
     * Refills the shared countdown so that a test that lowered it, such as the idle test's 10000,
     * does not leave the next test's timers close to a logout.
     */
    @After
    public void tearDown() {
        BizConf.LAST_TRAN_TIME = BizConf.AUTO_LOGOUT_TIME;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void settingsButtonListsTheSettingsMenus() {
        Cfg_0101 cfg = openSettings(login());
        // Exactly two rows, in this order; row 0 is the quick-menu screen and row 1 the push
        // screen, the indexes openSettingsRow relies on.
        assertEquals(Arrays.asList("빠른메뉴 설정", "알림 설정"), rowTitles(cfg));
        // rows(cfg) is read again before each click, so the second click still finds row 1 after
        // the first screen has been started.
        rows(cfg).get(0).performClick();
        assertStarted(cfg, Cfg_0201.class);
        rows(cfg).get(1).performClick();
        assertStarted(cfg, Cfg_0301.class);
    }

    @Test
    public void threeQuickMenusPickedShowOnTheQuickBars() {
        Main_Menu main = login();
        Cfg_0201 quick = openSettingsRow(main, 0, Cfg_0201.class);
        // The first-run picks, in row order.
        assertEquals(Arrays.asList("일정관리", "메일", "전자결재"), ticked(quick));
        // Unticks 메일 and 전자결재 and ticks 게시판 and 웹메일, which leaves 일정관리, 게시판 and 웹메일: three, the
        // only count save accepts.
        for (String title : new String[] {"메일", "전자결재", "게시판", "웹메일"}) box(quick, title).performClick();
        click(quick, R.id.btn_Save);
        AlertDialog saved = awaitAlert();
        assertEquals("저장되었습니다", message(saved));
        // The neutral button closes the confirmation and is what finishes the quick-menu screen.
        press(saved, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(quick.isFinishing());

        // Main_Menu only learns of the new picks once it is resumed.
        comeBackTo(main);
        // The buttons follow the picks in row order: 1 일정관리, 2 게시판, 3 웹메일.
        quickButton(main, 2).performClick();
        assertStarted(main, Bbs_MainMenu.class);
        quickButton(main, 1).performClick();
        Sub_Menu sub = next(main, Sub_Menu.class);
        assertEquals("일정관리", text(sub, R.id.tv_MainTitle));
        quickButton(sub, 3).performClick();
        // Webmail is not opened straight from the sub menu: it goes back through Main_Menu with
        // the webmail extra set to Y.
        Intent webmail = nextIntent(sub, Main_Menu.class);
        assertEquals("Y", webmail.getStringExtra("webmail"));
        // A Main_Menu built from that intent opens the browser on its own.
        Main_Menu home = Robolectric.buildActivity(Main_Menu.class, webmail).setup().get();
        next(home, WebMailBrowser.class);
    }

    @Test
    public void pushSettingsAreSavedAndComeBack() throws Exception {
        Main_Menu main = login();
        issueToken();
        AlertDialog prompt = awaitAlert();
        assertEquals("Bizware에서 푸시 알림을 보내고자 합니다", shadowOf(prompt).getTitle().toString());
        // The prompt's negative button is the one that accepts, and it leads straight to the push
        // screen.
        press(prompt, DialogInterface.BUTTON_NEGATIVE);   // 승인
        Cfg_0301 push = next(main, Cfg_0301.class);
        assertFalse("off on the first run", box(push, R.id.chk_PushYn).isChecked());
        // The mail box stays disabled while the master switch is off, so the master switch must be
        // ticked before the boxes below it.
        assertFalse(box(push, R.id.chk_MailPushYn).isEnabled());

        box(push, R.id.chk_PushYn).performClick();
        box(push, R.id.chk_MailPushYn).performClick();
        // Schedule is left unticked, which is why the stored flags read Y/Y/N.
        box(push, R.id.chk_AppPushYn).performClick();
        box(push, R.id.cb_webmailPush).performClick();
        save(push);

        JSONObject device = Gateway.state().first("devices", "USER_ID", "hong");
        assertEquals(FirebaseInstanceId.getInstance().getToken(), device.getString("PUSH_ID"));
        assertEquals("Y/Y/N", device.getString("PUSH_MAIL_USE_YN") + "/" + device.getString("PUSH_APPR_USE_YN") + "/" + device.getString("PUSH_SCH_USE_YN"));
        // The webmail box is stored apart from the device row, as FLAG_NOTIFY 1.
        assertEquals("1", Gateway.state().first("webmail_notify", "USER_ID", "hong").getString("FLAG_NOTIFY"));

        Cfg_0301 again = openSettingsRow(main, 1, Cfg_0301.class);
        // Order follows boxes(): master, mail, approval, schedule, webmail.
        assertEquals(Arrays.asList(true, true, true, false, true), boxes(again));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void aQuickMenuPickOfMoreOrFewerThanThreeIsRefused() {
        Main_Menu main = login();
        Cfg_0201 quick = openSettingsRow(main, 0, Cfg_0201.class);
        // A fourth pick is refused at once, with an alert, and its box is left unticked.
        box(quick, "게시판").performClick();
        assertEquals("빠른메뉴설정은 최대 3개까지 가능합니다.", message(awaitAlert()));
        assertFalse(box(quick, "게시판").isChecked());

        // Unticking one of the three leaves two, which save refuses while the screen stays open.
        box(quick, "메일").performClick();
        click(quick, R.id.btn_Save);
        assertEquals("빠른메뉴를 3개 설정 바랍니다.", message(awaitAlert()));
        assertFalse(quick.isFinishing());
        // Reopening shows the first-run picks, so neither refused change reached storage.
        assertEquals("nothing stored", Arrays.asList("일정관리", "메일", "전자결재"), ticked(openSettingsRow(main, 0, Cfg_0201.class)));
    }

    @Test
    public void masterSwitchOffAndOnAgainSendsTheTickedBoxes() throws Exception {
        Main_Menu main = login();
        issueToken();
        press(awaitAlert(), DialogInterface.BUTTON_NEUTRAL);   // 허용안함
        Cfg_0301 push = openSettingsRow(main, 1, Cfg_0301.class);
        // On, mail ticked, off, on again: the master switch disables the mail box but its tick
        // survives and is sent on save.
        box(push, R.id.chk_PushYn).performClick();
        box(push, R.id.chk_MailPushYn).performClick();
        box(push, R.id.chk_PushYn).performClick();
        assertFalse(box(push, R.id.chk_MailPushYn).isEnabled());
        box(push, R.id.chk_PushYn).performClick();
        save(push);

        assertEquals("Y", Gateway.state().first("devices", "USER_ID", "hong").getString("PUSH_MAIL_USE_YN"));
        assertEquals(Arrays.asList(true, true, false, false, false), boxes(openSettingsRow(main, 1, Cfg_0301.class)));
    }

    @Test
    public void boxesStoredTickedUnderAMasterSwitchStoredOffSendNoPush() throws Exception {
        Main_Menu main = login();
        issueToken();
        press(awaitAlert(), DialogInterface.BUTTON_NEUTRAL);   // 허용안함
        // Stores the push flags directly, with the master switch off and the boxes on, then saves
        // the screen unchanged.
        BizPref.putPushYn(main, "N,Y,Y,Y,hong,107");
        BizPref.putWebMailPushYn(main, "Y");
        save(openSettingsRow(main, 1, Cfg_0301.class));

        JSONObject device = Gateway.state().first("devices", "USER_ID", "hong");
        // A master switch stored off overrides each stored box tick: every flag goes out as N and
        // webmail as 0.
        assertEquals("N/N/N", device.getString("PUSH_MAIL_USE_YN") + "/" + device.getString("PUSH_APPR_USE_YN") + "/" + device.getString("PUSH_SCH_USE_YN"));
        assertEquals("0", Gateway.state().first("webmail_notify", "USER_ID", "hong").getString("FLAG_NOTIFY"));
    }

    @Test
    public void aTokenThatReplacesAnEarlierOneIsRegisteredOnTheNextUpdate() throws Exception {
        Main_Menu main = login();
        press(awaitAlert(), DialogInterface.BUTTON_NEUTRAL);   // 허용안함
        // A stored token that differs from the one about to be issued.
        BizPref.putPushId(main, "an earlier token");
        issueToken();
        // The resume is what sends the new token; PushRidchange turning "false" marks the reply,
        // so the device row is read only after it.
        comeBackTo(main);
        await("the reply to the new token's registration", () -> "false".equals(BizPref.getPushRidchange(main)));
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, Gateway.state().first("devices", "USER_ID", "hong").getString("PUSH_ID"));
    }

    @Test
    public void pushSettingsAreNotStoredWhenTheWebmailServerOrTheGatewayRefuses() throws Exception {
        Main_Menu main = login();
        press(awaitAlert(), DialogInterface.BUTTON_NEUTRAL);   // 허용안함
        Cfg_0301 push = openSettingsRow(main, 1, Cfg_0301.class);
        // No token has been issued yet, so save is refused before anything is sent.
        box(push, R.id.chk_PushYn).performClick();
        click(push, R.id.btn_Save);
        AlertDialog refused = awaitAlert();
        assertEquals("no token yet", "[E0551]\n단말 정보(PUSH ID)가 없습니다. 앱을 다시 실행하여 주십시오.", message(refused));
        press(refused, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(push.isFinishing());

        issueToken();
        // The webmail URL is pointed at a path of the gateway that fails, so the webmail call
        // errors.
        Conf.WEBMAIL_URL = Gateway.baseUrl() + "/down";
        click(push, R.id.btn_Save);
        assertEquals("오류가 발생하였습니다", message(awaitAlert()));
        // The devices table stays empty, so the webmail call runs first and its failure stops the
        // gateway registration.
        assertTrue("comm0055_01 not sent", Gateway.state().table("devices").isEmpty());
        assertEquals(Arrays.asList(false, false, false, false, false), boxes(openSettingsRow(main, 1, Cfg_0301.class)));
    }

    @Test
    public void anotherUserOnTheDeviceIsAskedToTakeThePushOver() throws Exception {
        Main_Menu main = login();
        issueToken();
        press(awaitAlert(), DialogInterface.BUTTON_NEUTRAL);   // 허용안함
        Cfg_0301 push = openSettingsRow(main, 1, Cfg_0301.class);
        // Hong first registers this device with the master switch on.
        box(push, R.id.chk_PushYn).performClick();
        save(push);

        Main_Menu kim = logoutAndLogin(main, "kimys", "kim1234!");
        AlertDialog prompt = awaitAlert();
        assertTrue(message(prompt), message(prompt).startsWith("기존 사용자의 PUSH 서비스가 해지되고"));
        // The negative button is the one that agrees to take over, and it opens the push screen
        // for kim.
        press(prompt, DialogInterface.BUTTON_NEGATIVE);   // 예
        save(next(kim, Cfg_0301.class));
        assertEquals("kimys", Gateway.state().first("devices", "DEVICE_ID", FirebaseInstanceId.getInstance().getToken()).getString("USER_ID"));
        // One row, now kim's: the takeover replaces hong's row for this token instead of adding a
        // second.
        assertEquals(1, Gateway.state().table("devices").size());
    }

    @Test
    public void logoutReturnsToLogin() {
        Main_Menu main = login();
        Main_Menu kim = logoutAndLogin(main, "kimys", "kim1234!");
        // The dashboard now shows the second user's name, so the logout fully swapped users.
        assertEquals("김영수 님", text(kim, R.id.tv_UserName));
    }

    @Test
    public void idleTimeEndsTheSessionAndEachRequestResetsIt() {
        // Must come before login() so that only this test's Main_Menu timer counts down.
        spendOldTimers();
        Main_Menu main = login();
        // A low countdown that any request should refill; the check asks for more than half of
        // AUTO_LOGOUT_TIME.
        BizConf.LAST_TRAN_TIME = 20000;
        click(main, R.id.btn_Next);
        await("the next day", () -> main.findViewById(R.id.btn_Next).isEnabled());
        assertTrue("reset by the request", BizConf.LAST_TRAN_TIME > BizConf.AUTO_LOGOUT_TIME / 2);

        finishRequests();   // none may reset the countdown below
        // With no requests left to refill it, the timer runs this countdown out and sends
        // Main_Menu to Login.
        BizConf.LAST_TRAN_TIME = 10000;
        Intent out = nextIntent(main, Login.class);
        assertEquals("AUTO_LOGOUT", out.getStringExtra("LOGOUT"));
        // The notice is shown by a Login built from the logout intent, not by Main_Menu.
        Robolectric.buildActivity(Login.class, out).setup();
        AlertDialog notice = awaitAlert();
        assertEquals("장시간 사용하지 않아 로그인 화면으로 이동합니다.", message(notice));
        press(notice, DialogInterface.BUTTON_NEUTRAL);

        click(main, R.id.btn_Next);
        // Once logged out, a request is answered with an E1002 error.
        assertTrue("the session is gone", message(awaitAlert()).startsWith("[E1002]"));
    }

    @Test
    public void backOnMainMenuAndLoginAsksToExitAndEndsTheApp() throws Exception {
        // Logs in by hand instead of with login() so that this Login instance is kept for the kill
        // intent later on.
        firstRunDone();
        Login login = next(confirmBusiness(BIZ_NO), Login.class);
        typeLogin(login, "hong", "hong1234!");
        Main_Menu main = next(login, Main_Menu.class);
        await("the dashboard", () -> text(main, R.id.tv_UserName).endsWith(" 님"));

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = awaitAlert();
        assertEquals("종료하시겠습니까?\n종료하시면 재로그인이 필요합니다.", message(exit));
        // The negative button keeps the app open.
        press(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        press(awaitAlert(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        Intent kill = nextIntent(main, Login.class);
        assertEquals("true", kill.getStringExtra("KILLAPP"));
        // Handing the KILLAPP intent to the kept Login finishes it and ends the process with
        // status 0.
        assertEquals(0, exitStatus(() -> InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(login, kill)));
        assertTrue(login.isFinishing());

        // A fresh Login has its own, shorter exit question, and accepting it also exits with 0.
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exitLogin = awaitAlert();
        assertEquals("종료하시겠습니까?", message(exitLogin));
        assertEquals(0, exitStatus(() -> press(exitLogin, DialogInterface.BUTTON_POSITIVE)));
    }

    // ------------------------------------------------------------------ helpers

    /** Firebase issues the device's token to the app. */
    private static void issueToken() {
        // Creates the service and calls its token callback directly, as Firebase would.
        Robolectric.buildService(FCMBroadcastReceiver.class).create().get().onTokenRefresh();
    }

    private static Cfg_0101 openSettings(Main_Menu main) {
        click(main, R.id.btn_Set);
        return next(main, Cfg_0101.class);
    }

    /**
     * The settings index is opened anew on each call, so a screen finished earlier does not
     * matter.
     */
    private static <T extends Activity> T openSettingsRow(Main_Menu main, int row, Class<T> cls) {
        Cfg_0101 cfg = openSettings(main);
        rows(cfg).get(row).performClick();
        return next(cfg, cls);
    }

    /**
     * Direct children of ll_List in layout order; the index and the quick-menu screen both use
     * this container id.
     */
    private static List<View> rows(Activity activity) {
        ViewGroup list = activity.findViewById(R.id.ll_List);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static List<String> rowTitles(Cfg_0101 cfg) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(cfg)) titles.add(((TextView) row.findViewById(R.id.tv_MenuTitle)).getText().toString());
        return titles;
    }

    private static CheckBox box(Cfg_0201 quick, String title) {
        for (View row : rows(quick)) {
            CheckBox box = row.findViewById(R.id.chk_MenuNm);
            // contentEquals compares the CharSequence text without converting it first; a title
            // not found falls through to the AssertionError.
            if (title.contentEquals(box.getText())) return box;
        }
        throw new AssertionError("no quick menu " + title);
    }

    private static List<String> ticked(Cfg_0201 quick) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(quick)) {
            CheckBox box = row.findViewById(R.id.chk_MenuNm);
            if (box.isChecked()) titles.add(box.getText().toString());
        }
        return titles;
    }

    /**
     * An id overload of box, used for the push screen, whose boxes have fixed ids instead of
     * titles.
     */
    private static CheckBox box(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Master, mail, approval, schedule, webmail. */
    private static List<Boolean> boxes(Cfg_0301 push) {
        List<Boolean> ticks = new ArrayList<>();
        for (int id : new int[] {R.id.chk_PushYn, R.id.chk_MailPushYn, R.id.chk_AppPushYn, R.id.chk_WrkPushYn, R.id.cb_webmailPush})
            ticks.add(box(push, id).isChecked());
        return ticks;
    }

    /**
     * Only for saves expected to succeed: it requires the confirmation text and that the screen
     * finishes.
     */
    private static void save(Cfg_0301 push) {
        click(push, R.id.btn_Save);
        AlertDialog saved = awaitAlert();
        assertEquals("저장되었습니다", message(saved));
        press(saved, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(push.isFinishing());
    }

    private static View quickButton(Activity activity, int n) {
        View bar = activity.findViewById(R.id.BizMenuBar);
        // Looks up btn_Quick1 to btn_Quick3 by name, so n counts from 1; it searches only inside
        // the menu bar.
        return bar.findViewById(activity.getResources().getIdentifier("btn_Quick" + n, "id", activity.getPackageName()));
    }

    /** The user comes back to a screen that was covered by others. */
    private static void comeBackTo(Activity activity) {
        // Calls onResume directly, without pausing first, which is enough to make the screen
        // reload its state.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** The bottom bar's logout, confirmed; then another login on the Login screen it opens. */
    private static Main_Menu logoutAndLogin(Main_Menu main, String userId, String password) {
        // The neutral button confirms the logout.
        main.findViewById(R.id.BizMenuBar).findViewById(R.id.btn_Logout).performClick();
        AlertDialog ask = awaitAlert();
        assertEquals("로그아웃 하시겠습니까?\n로그아웃 하시면 재로그인이 필요합니다.", message(ask));
        press(ask, DialogInterface.BUTTON_NEUTRAL);
        Login login = next(main, Login.class);
        typeLogin(login, userId, password);
        Main_Menu next = next(login, Main_Menu.class);
        await("the dashboard", () -> text(next, R.id.tv_UserName).endsWith(" 님"));
        return next;
    }

    /**
     * Idling the main looper lets the work a click posts run before the next assertion.
     */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Main_Menus of earlier tests are never destroyed, and their timers keep counting down the
     * shared idle time, so one of them could log out first. Each spends its logout now (every timer
     * ticks within 10 s and stops after its logout), leaving the timer of this test's Main_Menu alone.
     * A logout that the looper has just run logs the session out, so the session is logged in again
     * before the wait: a timer that ticks then must not skip its turn.
     */
    private static void spendOldTimers() {
        // Twelve seconds covers the ten-second tick of every old timer with some margin.
        long end = System.currentTimeMillis() + 12000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            BizSession.setLogin();
            BizConf.LAST_TRAN_TIME = 0;
            try {
                // Short sleeps let real time pass without a busy spin.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop still runs until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // Leaves the session logged out and the countdown full, so the following login() starts
        // from a known state.
        BizSession.setLogout();
        BizConf.LAST_TRAN_TIME = BizConf.AUTO_LOGOUT_TIME;
    }

    /**
     * Runs an action that ends the app, playing the system for System.exit: the status the app
     * asks for is recorded and the test JVM goes on.
     */
    private static int exitStatus(Runnable action) {
        // A one-cell array, because the anonymous manager can only write to a final variable.
        final Integer[] status = new Integer[1];
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Both permission checks pass everything, so installing this manager changes nothing
            // but exit.
            @Override public void checkPermission(Permission p) { }
            @Override public void checkPermission(Permission p, Object context) { }
            @Override public void checkExit(int code) {
                status[0] = code;
                // Throwing stops the JVM from exiting; the exception goes back out of the app's
                // exit call.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
            // The exit can come from work posted during the action, so the status is awaited, not
            // read at once.
            await("the app to end", () -> status[0] != null);
        } finally {
            // The earlier manager comes back even when the wait fails.
            System.setSecurityManager(before);
        }
        return status[0];
    }
}
