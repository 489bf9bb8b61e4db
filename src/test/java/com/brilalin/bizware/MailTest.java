package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.comm.ui.biz.BizSpinner;
import com.brilalin.bizware.ui.Intro;
import com.brilalin.bizware.ui.Login;
import com.brilalin.bizware.ui.Main_Menu;
import com.brilalin.bizware.ui.mail.Mail_0101;
import com.brilalin.bizware.ui.mail.Mail_0201;
import com.brilalin.bizware.ui.mail.Mail_0202;
import com.brilalin.bizware.ui.mail.Mail_0203;
import com.brilalin.bizware.ui.mail.Mail_0205;
import com.brilalin.bizware.ui.snd.Snd_0101;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import gateway.Gateway;

/** Internal mail (ui/mail, ui/snd) from Main_Menu's mail entry, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MailTest {

    static final String TODAY = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));

    @Before
    public void setUp() throws Exception {
        startGateway();
    }

    @After
    public void tearDown() {
        Gateway.stop();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void listsBoxesSearchesAndLoadsMore() {
        Main_Menu main = login();
        assertEquals("3", mailBadge(main));
        Mail_0101 inbox = openMail(main);
        assertEquals("받은편지함(3)", text(inbox, R.id.tv_MainTitle));
        assertEquals(10, rows(inbox).size());
        assertEquals("주간 회의 안내", rowText(inbox, 0, R.id.tv_mailTitle));
        assertEquals("parkjh@brilalin.example(박지훈)", rowText(inbox, 0, R.id.tv_name));
        click(inbox, R.id.ll_MoreList);
        await("page 2", () -> rows(inbox).size() == 12);
        assertEquals("배포 완료 안내", rowText(inbox, 11, R.id.tv_mailTitle));
        assertEquals(View.GONE, inbox.findViewById(R.id.ll_MoreList).getVisibility());

        assertEquals(4, search(inbox, "1", "박지훈"));
        assertEquals(1, search(inbox, "2", "kimys"));
        assertEquals(1, search(inbox, "3", "회의"));
        assertEquals("주간 회의 안내", rowText(inbox, 0, R.id.tv_mailTitle));
        assertEquals(1, search(inbox, "4", "견적서를"));

        Mail_0101 sent = tab(inbox, R.id.btnTab_1, 2);
        assertEquals("보낸편지함", text(sent, R.id.tv_MainTitle));
        assertEquals("제안서 검토 요청", rowText(sent, 0, R.id.tv_mailTitle));
        assertEquals("김영수외 다수", rowText(sent, 0, R.id.tv_name));
        assertEquals("작성 중인 보고서", rowText(tab(sent, R.id.btnTab_2, 1), 0, R.id.tv_mailTitle));
        Mail_0101 archive = tab(sent, R.id.btnTab_3, 1);
        assertEquals("연말 정산 서류", rowText(archive, 0, R.id.tv_mailTitle));
        assertEquals("지난 공지", rowText(tab(archive, R.id.btnTab_4, 1), 0, R.id.tv_mailTitle));
    }

    @Test
    public void readsAMailAndStepsToTheNext() {
        Mail_0101 inbox = openMail(login());
        Mail_0201 read = openRow(inbox, 0);
        assertEquals("1/12", text(read, R.id.tv_MainTitle));
        assertEquals("박지훈[parkjh];", text(read, R.id.tv_mailSender));
        assertEquals("홍길동[hong];김영수[kimys];", text(read, R.id.tv_mailReceiver));
        assertEquals("이수진[leesj];", text(read, R.id.tv_mailReference));
        assertEquals(TODAY + " 09:00", text(read, R.id.tv_mailRecvTime));
        assertTrue(shadowOf((WebView) read.findViewById(R.id.wv_mail)).getLastLoadDataWithBaseURL().data.contains("<b>목요일 오후 2시</b>"));
        assertEquals(List.of("회의자료.pdf"), attachments(read));

        click(read, R.id.btn_Right2);
        await("the next mail", () -> text(read, R.id.tv_mailSubject).equals("개발 일정 공유"));
        assertEquals("2/12", text(read, R.id.tv_MainTitle));
        assertEquals(TODAY + " 08:30", text(read, R.id.tv_mailRecvTime));
        assertEquals(List.of("일정표.xlsx", "요구사항.docx"), attachments(read));
        click(read, R.id.btn_Right);
        await("the previous mail", () -> text(read, R.id.tv_mailSubject).equals("주간 회의 안내"));
        assertEquals(TODAY + " 09:00", text(read, R.id.tv_mailRecvTime));

        // Both mails are read now: the menu's new-mail count follows.
        click(read, R.id.btn_Home);
        Main_Menu home = next(read, Main_Menu.class);
        await("the new count", () -> "1".equals(mailBadge(home)));
    }

    @Test
    public void deletesCheckedMailsOnBothPages() {
        Mail_0101 inbox = openMail(login());
        click(inbox, R.id.ll_MoreList);
        await("page 2", () -> rows(inbox).size() == 12);
        click(inbox, R.id.btn_Right);
        check(inbox, 0);
        check(inbox, 11);
        touchUp(inbox.findViewById(R.id.btn_Delete));
        AlertDialog confirm = awaitAlert();
        assertEquals("2개의 메일이 선택되었습니다.\n삭제하시겠습니까?", message(confirm));
        confirm.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        await("the reloaded list", () -> "받은편지함(2)".equals(text(inbox, R.id.tv_MainTitle)));
        assertEquals(10, rows(inbox).size());
        assertFalse(subjects(inbox).contains("주간 회의 안내"));
        assertEquals(View.GONE, inbox.findViewById(R.id.ll_MoreList).getVisibility());
        assertEquals(List.of("주간 회의 안내", "배포 완료 안내", "지난 공지"), subjects(tab(inbox, R.id.btnTab_4, 3)));
    }

    // ------------------------------------------------------------------ helpers

    /** Main_Menu's grid cell of the mail menu (its icon is menu_mail_grid). */
    static View mailCell(Main_Menu main) {
        GridView grid = main.findViewById(R.id.GridView);
        Adapter a = grid.getAdapter();
        for (int p = 0; p < a.getCount(); p++) {
            View cell = a.getView(p, null, grid);
            ImageView icon = cell.findViewById(R.id.imgIcon);
            if (shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.menu_mail_grid) return cell;
        }
        throw new AssertionError("no mail menu in the grid");
    }

    static String mailBadge(Main_Menu main) {
        TextView cnt = mailCell(main).findViewById(R.id.tv_Cnt);
        return cnt.getVisibility() == View.VISIBLE ? cnt.getText().toString() : "";
    }

    static Mail_0101 openMail(Main_Menu main) {
        mailCell(main).findViewById(R.id.imgIcon).performClick();
        return loaded(next(main, Mail_0101.class));
    }

    static Mail_0101 loaded(Mail_0101 list) {
        await("the mail list", () -> list.findViewById(R.id.ll_NoList).getVisibility() == View.VISIBLE || rows(list).size() > 0);
        return list;
    }

    static Mail_0101 tab(Mail_0101 list, int tabId, int rows) {
        click(list, tabId);
        Mail_0101 box = next(list, Mail_0101.class);
        await("the box", () -> rows(box).size() == rows);
        return box;
    }

    static int search(Mail_0101 list, String condition, String keyword) {
        ((BizSpinner) list.findViewById(R.id.spn_SearchCondition)).setSelection(condition);
        type(list, R.id.et_Search, keyword);
        request("the search", () -> click(list, R.id.btn_KeySearch));
        return rows(list).size();
    }

    /** Does what sends a request and waits until its reply is handled (its progress dialog closed). */
    static void request(String what, Runnable action) {
        int before = ShadowDialog.getShownDialogs().size();
        action.run();
        await(what, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = before; i < shown.size(); i++)
                if (shown.get(i) instanceof ProgressDialog && !shown.get(i).isShowing()) return true;
            return false;
        });
    }

    static List<View> rows(Activity list) {
        LinearLayout ll = list.findViewById(R.id.ll_mailList);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < ll.getChildCount(); i++) out.add(ll.getChildAt(i));
        return out;
    }

    static String rowText(Activity list, int row, int id) {
        return ((TextView) rows(list).get(row).findViewById(id)).getText().toString();
    }

    static List<String> subjects(Activity list) {
        List<String> out = new ArrayList<>();
        for (View r : rows(list)) out.add(((TextView) r.findViewById(R.id.tv_mailTitle)).getText().toString());
        return out;
    }

    static Mail_0201 openRow(Mail_0101 list, int row) {
        rows(list).get(row).performClick();
        Mail_0201 read = next(list, Mail_0201.class);
        await("the mail", () -> !text(read, R.id.tv_mailSubject).isEmpty());
        return read;
    }

    static List<String> attachments(Activity read) {
        List<String> out = new ArrayList<>();
        LinearLayout left = read.findViewById(R.id.ll_AttachFileList1), right = read.findViewById(R.id.ll_AttachFileList2);
        if (read.findViewById(R.id.ll_AttachFile).getVisibility() != View.VISIBLE) return out;
        for (int i = 0; i < left.getChildCount() + right.getChildCount(); i++) {
            View item = (i % 2 == 0 ? left : right).getChildAt(i / 2);
            out.add(((TextView) item.findViewById(R.id.tv_FileName)).getText().toString());
        }
        return out;
    }

    static void check(Mail_0101 list, int row) {
        rows(list).get(row).findViewById(R.id.chk_delete).performClick();
    }

    static void touchUp(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
