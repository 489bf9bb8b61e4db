/*
 * Exercises the app's start under Robolectric against the shared Gateway state. It covers the
 * first-run notice, the phone-state permission, the service and version gate, the menu refresh,
 * business confirmation, login with its terms popup and saved ID, and Main_Menu's dashboard and
 * grid. Each test sets the Gateway documents or BizPref values it needs, then builds activities
 * one after another and follows each started intent. A later Intro in the same test reads what
 * earlier steps left in BizPref, so the order of steps inside a test matters.
 */
package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.permission.PermissionCheck;
import com.brilalin.bizware.ui.Biz_Confirm;
import com.brilalin.bizware.ui.Intro;
import com.brilalin.bizware.ui.Login;
import com.brilalin.bizware.ui.Main_Menu;
import com.brilalin.bizware.ui.Sub_Menu;
import com.brilalin.bizware.ui.mail.Mail_0101;
import com.brilalin.bizware.ui.prs.Prs_0101;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import gateway.Gateway;

/** The start of the app, from Intro to Main_Menu, against the gateway stand-in. */
public class StartTest extends AppTest {

    @Test
    public void firstRunNoticeClosesOrGoesOn() {
        // With the permission granted, Intro stays on its first-run notice instead of starting
        // PermissionCheck.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intro closed = Robolectric.buildActivity(Intro.class).setup().get();
        // Closing the notice ends the app without recording acceptance, so the NotInfo preference
        // stays empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_info_close).performClick();
        assertTrue(closed.isFinishing());
        assertEquals("", BizPref.getNotInfo(closed));

        // A second Intro shows the notice again because nothing was saved. Accepting it stores "Y"
        // and moves on to Biz_Confirm.
        Intro accepted = Robolectric.buildActivity(Intro.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("Y", BizPref.getNotInfo(accepted));
        assertStarted(accepted, Biz_Confirm.class);
    }

    @Test
    public void refusedPhoneStateEndsTheStartThenLeadsToSettings() {
        // The notice counts as accepted and the permission is not granted, so Intro asks for it
        // through PermissionCheck.
        BizPref.putNotInfo(RuntimeEnvironment.getApplication(), "Y");
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        Intent ask = nextIntent(intro, PermissionCheck.class);
        PermissionCheck check = Robolectric.buildActivity(PermissionCheck.class, ask).setup().get();
        // The request code comes from the last recorded request, so the denial reaches the branch
        // a real refusal would.
        check.onRequestPermissionsResult(shadowOf(check).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(Activity.RESULT_CANCELED, shadowOf(check).getResultCode());
        // PermissionCheck's cancelled result is handed to Intro by hand, and Intro then finishes.
        shadowOf(intro).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(intro.isFinishing());

        // Refused before: the popup explains and leads to the app's settings page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        Intro again = Robolectric.buildActivity(Intro.class).setup().get();
        PermissionCheck popupHost = Robolectric.buildActivity(PermissionCheck.class, nextIntent(again, PermissionCheck.class)).setup().get();
        // The popup appears after the activity is set up, hence the wait before its settings
        // button is pressed.
        await("the permission popup", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPSetting).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(popupHost).getNextStartedActivity().getAction());
    }

    @Test
    public void serviceGateStopsOffersUpdateOrGoesOn() throws Exception {
        // With the service flagged unavailable, Intro shows the maintenance alert and finishes
        // once its positive button is pressed.
        Gateway.state().doc("service").put("c_available_service", false);
        firstRunDone();
        Intro off = confirmBusiness(BIZ_NO);
        AlertDialog notice = awaitAlert();
        assertEquals("서비스 점검 중입니다. 잠시 후 다시 이용하여 주십시오.", message(notice));
        press(notice, DialogInterface.BUTTON_POSITIVE);
        assertTrue(off.isFinishing());

        // A server version of 1.0.8 brings the update offer, while 1.0.7 below lets Intro go
        // straight on. The app's own version therefore sits at 1.0.7 or above and below 1.0.8.
        Gateway.state().doc("service").put("c_available_service", true).put("c_program_ver", "1.0.8");
        Intro update = Robolectric.buildActivity(Intro.class).setup().get();
        AlertDialog offer = awaitAlert();
        assertEquals("새 버전이 등록되었습니다. 업데이트 하시겠습니까?", message(offer));
        press(offer, DialogInterface.BUTTON_NEUTRAL);
        // The neutral button, not the positive one, opens the market URI of the package.
        assertEquals("market://details?id=com.brilalin.bizware", shadowOf(update).getNextStartedActivity().getDataString());

        Gateway.state().doc("service").put("c_program_ver", "1.0.7");
        // The business was confirmed earlier in this test, so Intro now starts Login directly.
        assertStarted(Robolectric.buildActivity(Intro.class).setup().get(), Login.class);
    }

    @Test
    public void versionsAreComparedPartByPart() throws Exception {
        // 1.1 must rank above the app's version and 0.9.10 below it. This is checked after a first
        // confirmed start, so only the version decides between the offer and Login.
        firstRunDone();
        assertStarted(confirmBusiness(BIZ_NO), Login.class);
        Gateway.state().doc("service").put("c_program_ver", "1.1");
        Robolectric.buildActivity(Intro.class).setup();
        assertEquals("새 버전이 등록되었습니다. 업데이트 하시겠습니까?", message(awaitAlert()));

        Gateway.state().doc("service").put("c_program_ver", "0.9.10");
        assertStarted(Robolectric.buildActivity(Intro.class).setup().get(), Login.class);
    }

    @Test
    public void menuIsFetchedOnlyWhenTheServerChangedIt() throws Exception {
        firstRunDone();
        assertStarted(confirmBusiness(BIZ_NO), Login.class);
        Activity app = Robolectric.buildActivity(Activity.class).get();
        // The first start stores the menu list in BizPref, including the schedule menu's title.
        assertTrue(BizPref.getMenuInfo(app).contains("일정관리"));

        // Renaming the menu at the Gateway alone leaves the stored copy unchanged, because the
        // service document's modification date has not moved.
        firstMenu().put("c_menu_title", "내 일정");
        assertStarted(Robolectric.buildActivity(Intro.class).setup().get(), Login.class);
        assertFalse(BizPref.getMenuInfo(app).contains("내 일정"));

        // A new _last_modified_date on the service document makes the next Intro fetch the menus
        // again, which brings in the rename.
        Gateway.state().doc("service").put("_last_modified_date", "20250101090000");
        assertStarted(Robolectric.buildActivity(Intro.class).setup().get(), Login.class);
        assertTrue(BizPref.getMenuInfo(app).contains("내 일정"));
    }

    /**
     * Returns the live AWG_MENU1 object from the AWG_GATE1 array of the menus document, so a put
     * on it changes what the Gateway serves. Fails the test if the menu is absent.
     */
    private static org.json.JSONObject firstMenu() throws Exception {
        org.json.JSONArray menus = Gateway.state().doc("menus").getJSONArray("AWG_GATE1");
        for (int i = 0; i < menus.length(); i++)
            if ("AWG_MENU1".equals(menus.getJSONObject(i).getString("c_menu_id"))) return menus.getJSONObject(i);
        throw new AssertionError("no AWG_MENU1");
    }

    @Test
    public void businessConfirmationRefusesEmptyAndUnknownNumbers() {
        firstRunDone();
        Biz_Confirm confirm = next(Robolectric.buildActivity(Intro.class).setup().get(), Biz_Confirm.class);
        // An empty number is refused with the invalid-number message.
        click(confirm, R.id.btn_Confirm);
        assertEquals("잘못된 사업자 번호입니다. \n 확인하시고 다시 입력해 주세요.", message(awaitAlert()));

        // An unknown number gets a refusal that mentions the business. The add row stays hidden
        // and no facility sequence number is stored.
        type(confirm, R.id.et_bizNo, "9999999999");
        click(confirm, R.id.btn_Confirm);
        AlertDialog refused = awaitAlert();
        assertTrue(message(refused), message(refused).contains("사업자"));
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_add).getVisibility());
        assertEquals("", BizPref.getUsefacSeqNo(confirm));
    }

    @Test
    public void businessConfirmationFromLoginReturnsToLogin() {
        firstRunDone();
        Login login = next(confirmBusiness(BIZ_NO), Login.class);
        // Confirmation opened from Login goes straight back to Login once the second site is
        // added, and stores that site's sequence number, 1002.
        click(login, R.id.btn_BizConfirm);
        Biz_Confirm confirm = next(login, Biz_Confirm.class);
        type(confirm, R.id.et_bizNo, MEMO_BIZ_NO);
        click(confirm, R.id.btn_Confirm);
        await("the second site", () -> confirm.findViewById(R.id.ll_add).getVisibility() == View.VISIBLE);
        assertEquals("한빛테크", text(confirm, R.id.tv_biz));
        click(confirm, R.id.btn_Add);
        assertStarted(confirm, Login.class);
        assertEquals("1002", BizPref.getUsefacSeqNo(confirm));
    }

    @Test
    public void loginChecksFieldsAndPassword() {
        firstRunDone();
        Login login = next(confirmBusiness(BIZ_NO), Login.class);
        // Fields are checked in order: an empty ID is reported before the password is looked at.
        click(login, R.id.btn_Login);
        assertEquals("사용자 아이디를 입력하세요.", message(awaitAlert()));
        type(login, R.id.et_id, "hong");
        click(login, R.id.btn_Login);
        assertEquals("비밀번호를 입력하세요.", message(awaitAlert()));

        // A wrong password shows the server's error code and message, and no activity is started.
        typeLogin(login, "hong", "wrong");
        assertEquals("[E0102]\n아이디 또는 비밀번호가 일치하지 않습니다.", message(awaitAlert()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void termsMustBeAgreedOnce() {
        firstRunDone();
        Login login = next(confirmBusiness(BIZ_NO), Login.class);
        // leesj has not agreed yet, so login stops at the terms popup. Disagreeing closes it and
        // starts nothing, and agreeing goes on to Main_Menu. A later login skips the popup because
        // the agreement is kept.
        typeLogin(login, "leesj", "lee1234!");
        PopupWindow terms = awaitTerms();
        terms.getContentView().findViewById(R.id.btn_disagree).performClick();
        assertFalse(terms.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());

        typeLogin(login, "leesj", "lee1234!");
        awaitTerms().getContentView().findViewById(R.id.btn_agree).performClick();
        assertStarted(login, Main_Menu.class);

        Login later = Robolectric.buildActivity(Login.class).setup().get();
        typeLogin(later, "leesj", "lee1234!");
        assertStarted(later, Main_Menu.class);
    }

    private static PopupWindow awaitTerms() {
        // Polls the application's latest popup window until it is showing, then returns it.
        await("the terms popup", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void savedIdIsKeptOnlyWhileTicked() {
        login();
        // After a first login without the box ticked, a new Login starts with an empty ID field.
        Login ticked = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals("", text(ticked, R.id.et_id));

        ((android.widget.CheckBox) ticked.findViewById(R.id.chk_SaveID)).setChecked(true);
        typeLogin(ticked, "hong", "hong1234!");
        assertStarted(ticked, Main_Menu.class);
        Login remembered = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals("hong", text(remembered, R.id.et_id));

        ((android.widget.CheckBox) remembered.findViewById(R.id.chk_SaveID)).setChecked(false);
        // Unticking and logging in again drops the saved ID, so a fresh Login is empty once more.
        typeLogin(remembered, "hong", "hong1234!");
        assertStarted(remembered, Main_Menu.class);
        assertEquals("", text(Robolectric.buildActivity(Login.class).setup().get(), R.id.et_id));
    }

    @Test
    public void dashboardShowsCountsSchedulesAndNotice() {
        // hong's dashboard hides the right-hand button, counts one unconfirmed item, shows a
        // notice and lists more than one row for today.
        Main_Menu main = login();
        assertEquals(View.GONE, main.findViewById(R.id.btn_Right).getVisibility());
        assertEquals("1건", text(main, R.id.tv_Cnt));
        assertFalse(text(main, R.id.tv_Notice).isEmpty());
        LinearLayout today = (LinearLayout) main.findViewById(R.id.ll_List);
        int todays = today.getChildCount();
        assertTrue(todays > 1);

        // The two days are told apart by their row counts. Next changes the count, and Prev brings
        // back today's count.
        click(main, R.id.btn_Next);
        await("tomorrow's schedules", () -> ((LinearLayout) main.findViewById(R.id.ll_List)).getChildCount() != todays);
        click(main, R.id.btn_Prev);
        await("today's schedules", () -> ((LinearLayout) main.findViewById(R.id.ll_List)).getChildCount() == todays);
    }

    @Test
    public void menusOpenTheirScreens() {
        Main_Menu main = login();
        GridView grid = (GridView) main.findViewById(R.id.GridView);
        // The schedule tile is the first on the grid; the settings menu stands ahead of it in the menu list.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgIcon).performClick();
        // The schedule tile leads to a Sub_Menu titled with the menu name. Its first row opens
        // Prs_0101.
        Sub_Menu sub = next(main, Sub_Menu.class);
        assertEquals("일정관리", text(sub, R.id.tv_MainTitle));
        ((LinearLayout) sub.findViewById(R.id.ll_List)).getChildAt(0).findViewById(R.id.ll_SubMenu).performClick();
        assertStarted(sub, Prs_0101.class);

        // The second tile opens Mail_0101 directly, without a Sub_Menu, and Quick2 opens it too.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.imgIcon).performClick();
        assertStarted(main, Mail_0101.class);

        click(main, R.id.btn_Quick2);
        assertStarted(main, Mail_0101.class);
    }
}
