/*
 * Drives the staff screens end to end against the in-process Gateway: the name search with paging,
 * the organisation chart, the staff card with its call, text and mail actions, and picking people
 * or departments for a calling screen. Tests reach each screen through a Main_Menu grid entry and
 * a Sub_Menu row, wait for the asynchronous lists to fill, then read row texts by view id. The
 * package-level helpers at the end are shared with another test class.
 */
package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.comm.extras.biz.Extra_Mail;
import com.brilalin.bizware.comm.extras.biz.Extra_Stf;
import com.brilalin.bizware.ui.Login;
import com.brilalin.bizware.ui.Main_Menu;
import com.brilalin.bizware.ui.Sub_Menu;
import com.brilalin.bizware.ui.snd.Snd_0101;
import com.brilalin.bizware.ui.stf.Stf_0101;
import com.brilalin.bizware.ui.stf.Stf_0102;
import com.brilalin.bizware.ui.stf.Stf_0104;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import gateway.Gateway;

/** Staff (ui/stf): search by name, organisation chart, staff card, picking people for a caller. */
public class StaffTest extends AppTest {

    // ------------------------------------------------------------------ jobs

    @Test
    public void searchStaffByNameWithPaging() {
        // The staff menu is found by its grid drawable name and then by its row title.
        Stf_0101 stf = openSubMenu(login(), "menu_stf_grid", "이름검색", Stf_0101.class);
        LinearLayout list = stf.findViewById(R.id.list);
        await("the first page", () -> list.getChildCount() > 0);
        // The first page holds 19 rows and the more button shows; the second page brings the total
        // to 21, matching three departments of seven, and hides it.
        assertEquals(19, list.getChildCount());
        assertEquals(View.VISIBLE, stf.findViewById(R.id.more_list).getVisibility());

        click(stf, R.id.more_list);
        await("the second page", () -> list.getChildCount() > 19);
        assertEquals(21, list.getChildCount());
        assertEquals(View.GONE, stf.findViewById(R.id.more_list).getVisibility());

        type(stf, R.id.et_Search, "김");
        click(stf, R.id.btn_Search);
        // The surname search narrows the list to four rows, sorted by name.
        await("the name search", () -> list.getChildCount() == 4);
        assertEquals(List.of("김민지", "김영수", "김태호", "김하은"), texts(list, R.id.tv_Name));
        // Department and position are read from the second hit's row.
        assertEquals("개발팀", textOf(list.getChildAt(1), R.id.tv_Department));
        assertEquals("대리", textOf(list.getChildAt(1), R.id.tv_Position));
    }

    @Test
    public void organisationChartOpensDepartmentsToMembers() {
        Stf_0102 chart = openSubMenu(login(), "menu_stf_grid", "조직도", Stf_0102.class);
        LinearLayout list = chart.findViewById(R.id.list);
        await("the departments", () -> list.getChildCount() > 0);
        // Departments come in the gateway's order, not sorted, each with seven members.
        assertEquals(List.of("경영지원팀", "영업팀", "개발팀"), texts(list, R.id.tv_Department));
        assertEquals(List.of("7", "7", "7"), texts(list, R.id.tv_Member));
        // The pick button bar stays hidden when the chart is opened from the menu.
        assertEquals(View.GONE, chart.findViewById(R.id.ll_ButtonBar).getVisibility());

        // Index 1 is the sales department; its members come sorted by name.
        LinearLayout members = openDepartment(list.getChildAt(1));
        assertEquals(List.of("김태호", "서지안", "신동욱", "오세훈", "임수빈", "한지우", "홍길동"), texts(members, R.id.tv_MemberNm));
        assertEquals("부장", textOf(members.getChildAt(3), R.id.tv_Position));

        type(chart, R.id.et_Search, "개발");
        click(chart, R.id.btn_Search);
        // The department search filters the chart down to one row.
        await("the department search", () -> list.getChildCount() == 1);
        assertEquals("개발팀", textOf(list.getChildAt(0), R.id.tv_Department));
    }

    @Test
    public void staffCardShowsPhotoAndDialsTextsAndMails() {
        Stf_0104 card = staffCard(login(), "홍길동");
        assertEquals("(hong)", text(card, R.id.tvUid));
        assertEquals("영업팀", text(card, R.id.tvDepartment));
        assertEquals("과장/파트장", text(card, R.id.tvDuty));
        assertEquals("201", text(card, R.id.tvExtNo));
        assertEquals("02-555-1201", text(card, R.id.tvTelNo));
        // With a photo the default image is hidden and the WebView is loaded with HTML naming the
        // gateway photo URL.
        assertEquals(View.GONE, card.findViewById(R.id.iv_DefaultImage).getVisibility());
        WebView photo = card.findViewById(R.id.web_user_pic);
        assertTrue(shadowOf(photo).getLastLoadDataWithBaseURL().data.contains(Gateway.baseUrl() + "/photo/1001/hong.png"));

        assertIntent(card, R.id.ivCellPhone, Intent.ACTION_DIAL, "tel:01011112222");
        assertIntent(card, R.id.ivMsg, Intent.ACTION_SENDTO, "sms:01011112222");
        // Dashes are stripped from the office number: 02-555-1201 dials tel:025551201.
        assertIntent(card, R.id.ivPhone, Intent.ACTION_DIAL, "tel:025551201");
        assertIntent(card, R.id.ivExtPhone, Intent.ACTION_DIAL, "tel:201");
        click(card, R.id.ivEmail);
        // The mail action opens Snd_0101 with the recipient as name[id].
        Intent mail = nextIntent(card, Snd_0101.class);
        assertEquals("홍길동[hong]", new Extra_Mail(card, mail).Param.getTo());
    }

    @Test
    public void pickedPeopleAndDepartmentsGoBackToTheCaller() {
        // The mail screen a staff card opens asks Stf_0101 for recipients.
        Stf_0104 card = staffCard(login(), "홍길동");
        click(card, R.id.ivEmail);
        Snd_0101 write = next(card, Snd_0101.class);
        // The add-recipient button opens the name search in pick mode, where the button bar shows.
        click(write, R.id.btn_replayAdd);
        Stf_0101 byName = next(write, Stf_0101.class);
        LinearLayout list = byName.findViewById(R.id.list);
        await("the staff", () -> list.getChildCount() > 0);
        assertEquals(View.VISIBLE, byName.findViewById(R.id.ll_ButtonBar).getVisibility());
        ((CheckBox) list.getChildAt(0).findViewById(R.id.ChkBox)).setChecked(true);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.ChkBox)).setChecked(true);
        click(byName, R.id.btn_Add);
        assertPicked(byName, Snd_0101.class, "강예린[kangyr];", "김민지[kimmj];");

        // The department tab: a whole department, and one member of another.
        click(write, R.id.btn_replayAdd);
        byName = next(write, Stf_0101.class);
        // The department button switches the picker to the chart.
        click(byName, R.id.btn_Dept);
        Stf_0102 chart = next(byName, Stf_0102.class);
        LinearLayout depts = chart.findViewById(R.id.list);
        await("the departments", () -> depts.getChildCount() > 0);
        // Ticking a department sends it whole as @name[code]; one member of the third department
        // is added as a person after it.
        tap(depts.getChildAt(0), R.id.ChkBox);
        LinearLayout members = openDepartment(depts.getChildAt(2));
        tap(members.getChildAt(0), R.id.ChkBoxMember);
        click(chart, R.id.btn_Add);
        assertPicked(chart, Snd_0101.class, "@경영지원팀[D100];", "김영수[kimys];");
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void emptySearchAndMissingNumbersAndPhoto() {
        Main_Menu main = login();
        Stf_0101 stf = openSubMenu(main, "menu_stf_grid", "이름검색", Stf_0101.class);
        LinearLayout list = stf.findViewById(R.id.list);
        await("the staff", () -> list.getChildCount() > 0);
        type(stf, R.id.et_Search, "없는이름");
        click(stf, R.id.btn_Search);
        // An empty search leaves one message row with tv_Msg instead of staff rows.
        await("no result", () -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_Msg) != null);
        assertEquals("조회된 결과가 없습니다.", textOf(list.getChildAt(0), R.id.tv_Msg));
        assertEquals(View.GONE, stf.findViewById(R.id.more_list).getVisibility());

        // kangyr has no cell number and no photo
        Stf_0104 card = staffCard(main, "강예린");
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_DefaultImage).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ivCellPhone).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ivMsg).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.ivPhone).getVisibility());
    }

    @Test
    public void gatewayErrorsAreShown() {
        Stf_0101 stf = openSubMenu(login(), "menu_stf_grid", "이름검색", Stf_0101.class);
        LinearLayout list = stf.findViewById(R.id.list);
        await("the staff", () -> list.getChildCount() > 0);

        // an employee who left after the list was shown
        View row = list.getChildAt(0);
        // The user row is removed while holding the state's lock, as the sessions are cleared
        // below.
        synchronized (Gateway.state()) {
            Gateway.state().table("users").remove(Gateway.state().user("1001", textOf(row, R.id.tv_Id)));
        }
        row.findViewById(R.id.ll_RowClick).performClick();
        Stf_0104 card = next(stf, Stf_0104.class);
        AlertDialog alert = awaitAlert();
        // The card still opens, shows the E0702 alert and leaves the name empty.
        assertEquals("[E0702]\n등록되지 않은 사용자입니다. (kangyr)", message(alert));
        assertEquals("", text(card, R.id.tvName));
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

        // the session ended: the alert leads back to Login
        synchronized (Gateway.state()) {
            // With no sessions left the next request fails with E1002, whose alert leads back to
            // Login.
            Gateway.state().sessions.clear();
        }
        click(stf, R.id.btn_Search);
        alert = awaitAlert();
        assertTrue(message(alert).startsWith("[E1002]\n세션이 만료되었습니다."));
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertStarted(stf, Login.class);
    }

    // ------------------------------------------------------------------ helpers (CardTest uses them too)
    /** Staff search by the name, then the staff card of the first row, shown. */
    static Stf_0104 staffCard(Main_Menu main, String name) {
        Stf_0101 stf = openSubMenu(main, "menu_stf_grid", "이름검색", Stf_0101.class);
        LinearLayout list = stf.findViewById(R.id.list);
        await("the staff", () -> list.getChildCount() > 0);
        type(stf, R.id.et_Search, name);
        click(stf, R.id.btn_Search);
        // Waiting for exactly one row with tv_Name skips the no-result row, which has tv_Msg
        // instead; the name must match a single person.
        await("the staff " + name, () -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_Name) != null);
        list.getChildAt(0).findViewById(R.id.ll_RowClick).performClick();
        Stf_0104 card = next(stf, Stf_0104.class);
        // The card loads its details later, so the shown name is awaited.
        await("the staff card", () -> name.equals(text(card, R.id.tvName)));
        return card;
    }

    /** Taps an org chart department row and returns its member list once filled. */
    static LinearLayout openDepartment(View dept) {
        // Tapping the department header fills and shows its member list.
        dept.findViewById(R.id.llDeptList).performClick();
        LinearLayout members = dept.findViewById(R.id.llMemberList);
        await("the members", () -> members.getChildCount() > 0);
        assertEquals(View.VISIBLE, members.getVisibility());
        return members;
    }

    static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
    }

    /** The screen handed the "name[id];" entries to the caller, brought to the front, and closed. */
    static void assertPicked(Activity picker, Class<?> caller, String... entries) {
        Intent back = nextIntent(picker, caller);
        // The caller is brought back to the front rather than started anew.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertEquals(List.of(entries), new Extra_Stf(picker, back).Param.getJointName());
        assertTrue(picker.isFinishing());
    }

    static void assertIntent(Activity from, int id, String action, String uri) {
        AppFlow.click(from, id);
        // Only the action and the data URI of the started intent are checked.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(action, i.getAction());
        assertEquals(uri, i.getDataString());
    }


    /** Taps the Main_Menu grid entry shown with the drawable, then the Sub_Menu row with the title. */
    static <T extends Activity> T openSubMenu(Main_Menu main, String gridDrawable, String title, Class<T> cls) {
        // The drawable name is resolved to its resource id to find the grid entry; a title with no
        // Sub_Menu row fails the test.
        tapGrid(main, main.getResources().getIdentifier(gridDrawable, "drawable", "com.brilalin.bizware"));
        Sub_Menu sub = next(main, Sub_Menu.class);
        ViewGroup rows = sub.findViewById(R.id.ll_List);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(textOf(rows.getChildAt(i), R.id.tv_MenuNm))) {
                rows.getChildAt(i).findViewById(R.id.ll_SubMenu).performClick();
                return next(sub, cls);
            }
        }
        throw new AssertionError("no sub menu " + title);
    }

    static String textOf(View parent, int id) {
        // A view with the id that is not a TextView fails with ClassCastException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the view with the id in each child of the list that has one. */
    static List<String> texts(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(id) != null) out.add(textOf(list.getChildAt(i), id));
        return out;
    }
}
