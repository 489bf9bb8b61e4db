/*
 * Runs the memo screens under Robolectric: the category list, the memo list with paging, search
 * and pull to refresh, reading with a password lock, and writing or editing through an HTML editor
 * page. Helpers find rows by their shown text, take each started activity with next and wait for
 * its data; a finished screen's result is handed back by hand with back, since the test builds
 * each activity itself. Because the WebView runs no script here, save acts out the editor page's
 * call into its JavaScript bridge. Changes made elsewhere are acted out by editing Gateway.state()
 * under its lock between two steps.
 */
package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brilalin.bizware.ui.Main_Menu;
import com.brilalin.bizware.ui.memo.Memo_0101;
import com.brilalin.bizware.ui.memo.Memo_0102;
import com.brilalin.bizware.ui.memo.Memo_0201;
import com.brilalin.bizware.ui.memo.Memo_0202;
import com.brilalin.bizware.ui.memo.Memo_0203;
import com.brilalin.bizware.ui.wrk.Wrk_0101;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import gateway.Gateway;

/** Memo centre (ui/memo) from Main_Menu, against the stand-in's memo gate (ComTranNew). */
public class MemoTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        // Puts the instrumentation into touch mode before every test.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    // ------------------------------------------------------------------ jobs

    /** Memo version "N": the to-do entry opens the memo centre, with the user's categories and counts. */
    @Test
    public void categoriesWithCounts() {
        // Logs in on the MEMO_BIZ_NO site as a different user, through the to-do grid entry.
        Memo_0101 memo = openMemo(login(MEMO_BIZ_NO, "choi", "choi1234!"), R.drawable.menu_wrk_grid);
        assertEquals(List.of("회의 1", "할일 1"), categories(memo));

        // AllList_check opens every memo of the user regardless of category, under the centre's
        // title.
        click(memo, R.id.AllList_check);                               // every memo of the user
        Memo_0102 all = next(memo, Memo_0102.class);
        await("all memos", () -> rows(all).size() == 2);
        assertEquals("메모센터", text(all, R.id.tv_MainTitle));
        assertEquals(List.of("분기 보고 회의", "거래처 전화"), rows(all));
    }

    @Test
    public void listSearchRefreshAndMore() {
        Memo_0101 memo = openMemo(login(), R.drawable.menu_memo_grid);
        Memo_0102 list = openCategory(memo, "보관");
        assertEquals("보관", text(list, R.id.tv_MainTitle));
        // The first page holds 20 memos, the highest number first.
        assertEquals(20, rows(list).size());
        assertEquals("보관 메모 21", rows(list).get(0));

        ListView lv = listView(list);                                  // scrolled to its end: the next page
        // Selecting the last position, the loading footer, makes the list fetch the next page: 21
        // rows.
        lv.setSelection(lv.getCount() - 1);
        await("the second page", () -> rows(list).size() == 21);
        assertEquals("보관 메모 01", rows(list).get(20));

        type(list, R.id.et_search, "메모 1");                         // search within the category
        click(list, R.id.btn_search);
        // The search keeps 10 matching memos of the category.
        await("the search result", () -> rows(list).size() == 10);

        synchronized (Gateway.state()) {                               // removed elsewhere, then pulled down
            Gateway.state().table("memos").removeIf(m -> m.optString("MEMO_SUBJ").equals("보관 메모 19"));
        }
        pullDown(list);
        // After the pull the list reloads from the server, 10 minus the removed one.
        await("the refreshed list", () -> rows(list).size() == 9);
        assertFalse(rows(list).contains("보관 메모 19"));
    }

    @Test
    public void tappingTheLoadingFooterOpensNothing() {
        Memo_0102 list = openCategory(openMemo(login(), R.drawable.menu_memo_grid), "보관");
        ListView lv = listView(list);
        // Position 20 is the loading footer that follows the 20 memo rows.
        View footer = lv.getAdapter().getView(20, null, lv);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.ll_Loading).getVisibility());
        lv.performItemClick(footer, 20, lv.getAdapter().getItemId(20));
        // Tapping the footer starts no screen and loads no page.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(20, rows(list).size());
    }

    @Test
    public void lockedMemoOpensOnlyWithItsPassword() {
        Memo_0102 list = openCategory(openMemo(login(), R.drawable.menu_memo_grid), "개인");
        // A locked memo shows the lock icon in its row.
        View row = row(list, "급여 계좌 정보");
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_Lock).getVisibility());

        AlertDialog ask = clickRow(list, "급여 계좌 정보");
        ((EditText) ask.findViewById(R.id.et_DialogPw)).setText("wrong");
        // A wrong password is refused with an alert and no screen starts.
        ask.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals("암호가 일치하지 않습니다.", message(awaitAlert()));
        assertNull(shadowOf(list).getNextStartedActivity());

        ask = clickRow(list, "급여 계좌 정보");
        ((EditText) ask.findViewById(R.id.et_DialogPw)).setText("hong1234!");
        ask.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The right password opens the memo, and the read screen shows the lock too.
        Memo_0201 read = awaitMemo(next(list, Memo_0201.class));
        assertEquals("급여 계좌 정보", text(read, R.id.tv_memoSubject));
        assertEquals(View.VISIBLE, read.findViewById(R.id.iv_Lock).getVisibility());
    }

    @Test
    public void readAndDeleteMemo() {
        Memo_0101 memo = openMemo(login(), R.drawable.menu_memo_grid);
        Memo_0102 list = openCategory(memo, "업무");
        clickRow(list, "주간 회의 안건");
        Memo_0201 read = awaitMemo(next(list, Memo_0201.class));
        assertEquals("업무", text(read, R.id.tv_memoCategoryNm));
        assertTrue(content(read).contains("지난주 실적 점검"));
        // Two files; the first row shows its name.
        assertEquals("2", text(read, R.id.tv_fileCnt));
        ViewGroup files = read.findViewById(R.id.ll_fileList);
        assertEquals("회의안건.pdf", textOf(files.getChildAt(0), R.id.tv_addFileNm));
        // Tapping the second file's icon brings up the server's note instead of opening it.
        files.getChildAt(1).findViewById(R.id.iv_addFileIcon).performClick();      // not for mobile: the server's note
        assertEquals("모바일에서 열 수 없는 파일입니다.", message(awaitAlert()));

        click(read, R.id.btn_del);
        AlertDialog confirm = awaitAlert();
        assertEquals("삭제하시겠습니까?", message(confirm));
        // Confirming deletes the memo and finishes the read screen with a result.
        confirm.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        back(read, list);
        // The list reloads on that result and keeps only the other memo.
        await("the list without it", () -> rows(list).equals(List.of("거래처 방문 준비")));
        click(list, R.id.btn_Left);
        back(list, memo);
        // Back on the centre the category count drops to 1.
        await("the new count", () -> categories(memo).contains("업무 1"));
    }

    @Test
    public void writeMemoWithPassword() {
        Memo_0101 memo = openMemo(login(), R.drawable.menu_memo_grid);
        click(memo, R.id.btn_Right);
        Memo_0202 edit = next(memo, Memo_0202.class);
        // A new memo starts with the category placeholder "분류" until one is picked.
        assertEquals("분류", text(edit, R.id.tv_category));
        click(edit, R.id.ll_category);
        Memo_0203 pick = next(edit, Memo_0203.class);
        pickCategory(pick, "아이디어");
        back(pick, edit);
        assertEquals("아이디어", text(edit, R.id.tv_category));
        type(edit, R.id.ed_memoSubj, "사내 메신저 도입");
        // Tapping ll_memoImp is what makes the read screen show the im_0110 background later.
        click(edit, R.id.ll_memoImp);
        CheckBox lock = edit.findViewById(R.id.cb_memoPw);
        // The lock checkbox is enabled on this site.
        assertTrue(lock.isEnabled());
        lock.setChecked(true);
        // The typed HTML holds quotes to check they survive the save.
        save(edit, "<p>\"메신저\" 후보 비교</p>");
        back(edit, memo);
        // The picked category's count rises to 2.
        await("the new count", () -> categories(memo).contains("아이디어 2"));

        Memo_0102 list = openCategory(memo, "아이디어");
        // The new memo is listed first and carries the lock.
        assertEquals(List.of("사내 메신저 도입", "신규 서비스 아이디어"), rows(list));
        assertEquals(View.VISIBLE, row(list, "사내 메신저 도입").findViewById(R.id.iv_Lock).getVisibility());
        AlertDialog ask = clickRow(list, "사내 메신저 도입");
        ((EditText) ask.findViewById(R.id.et_DialogPw)).setText("hong1234!");
        ask.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Memo_0201 read = awaitMemo(next(list, Memo_0201.class));
        assertTrue(content(read).contains("<p>\"메신저\" 후보 비교</p>"));
        assertFalse(content(read).contains("contenteditable"));            // stored as read, not as edited
        assertEquals(R.drawable.im_0110, shadowOf(read.findViewById(R.id.iv_memoImp).getBackground()).getCreatedFromResId());
    }

    @Test
    public void editMemo() {
        Memo_0101 memo = openMemo(login(), R.drawable.menu_memo_grid);
        Memo_0102 list = openCategory(memo, "업무");
        clickRow(list, "주간 회의 안건");
        Memo_0201 read = awaitMemo(next(list, Memo_0201.class));
        click(read, R.id.btn_edit);
        Memo_0202 edit = next(read, Memo_0202.class);
        // The edit screen opens filled with the memo's subject and category.
        assertEquals("주간 회의 안건", text(edit, R.id.ed_memoSubj));
        assertEquals("업무", text(edit, R.id.tv_category));
        click(edit, R.id.ll_category);
        Memo_0203 pick = next(edit, Memo_0203.class);
        pickCategory(pick, "아이디어");
        back(pick, edit);
        type(edit, R.id.ed_memoSubj, "월간 회의 안건");
        save(edit, "<p>3. 월간 목표 점검</p>");
        back(edit, read);
        back(read, list);
        // Moving the memo out of its category drops it from the open list on return.
        await("the list without it", () -> rows(list).equals(List.of("거래처 방문 준비")));
        click(list, R.id.btn_Left);
        back(list, memo);
        // One category loses a memo and the other gains one.
        await("the new counts", () -> categories(memo).containsAll(List.of("업무 1", "아이디어 2")));

        Memo_0102 moved = openCategory(memo, "아이디어");
        clickRow(moved, "월간 회의 안건");
        Memo_0201 again = awaitMemo(next(moved, Memo_0201.class));
        assertTrue(content(again).contains("3. 월간 목표 점검"));
        // The file count is unchanged, so editing keeps the files.
        assertEquals("2", text(again, R.id.tv_fileCnt));                // its files kept
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void memoVersionDecidesTheToDoEntry() {
        Main_Menu main = login();                                      // site with MEMO_VERSION "Y"
        tapGrid(main, R.drawable.menu_wrk_grid);
        // On the default site the to-do grid entry starts Wrk_0101 instead of the memo centre.
        assertStarted(main, Wrk_0101.class);
    }

    @Test
    public void saveNeedsCategoryAndSubject() {
        Memo_0101 memo = openMemo(login(), R.drawable.menu_memo_grid);
        click(memo, R.id.btn_Right);
        Memo_0202 edit = next(memo, Memo_0202.class);
        type(edit, R.id.ed_memoSubj, "제목");
        click(edit, R.id.btn_Right);
        // The category is checked before the subject.
        AlertDialog alert = awaitAlert();
        assertEquals("분류를 선택하세요.", message(alert));
        // The alert is dismissed directly.
        alert.dismiss();
        click(edit, R.id.ll_category);
        Memo_0203 pick = next(edit, Memo_0203.class);
        pickCategory(pick, "개인");
        back(pick, edit);
        type(edit, R.id.ed_memoSubj, "");
        click(edit, R.id.btn_Right);
        assertEquals("제목을 입력하세요.", message(awaitAlert()));
        // No javascript URL was loaded, so the save never reached the editor page.
        assertNull(shadowOf((WebView) edit.findViewById(R.id.wv_memo)).getLastLoadedUrl());
    }

    @Test
    public void gateErrorIsShown() {
        Memo_0102 list = openCategory(openMemo(login(), R.drawable.menu_memo_grid), "업무");
        synchronized (Gateway.state()) {                               // deleted on another device meanwhile
            // The memo is removed on the server while the list still shows it.
            Gateway.state().table("memos").removeIf(m -> m.optString("MEMO_SUBJ").equals("거래처 방문 준비"));
        }
        clickRow(list, "거래처 방문 준비");
        Memo_0201 read = next(list, Memo_0201.class);
        assertEquals("[M0101]\n메모를 찾을 수 없습니다. 삭제되었거나 다른 사용자의 메모입니다.", message(awaitAlert()));
        // The read screen stays blank after the error.
        assertEquals("", text(read, R.id.tv_memoSubject));
    }

    @Test
    public void lockNeedsTheSiteOption() {
        Memo_0101 memo = openMemo(login(MEMO_BIZ_NO, "jung", "jung1234!"), R.drawable.menu_memo_grid);
        click(memo, R.id.btn_Right);
        // On the MEMO_BIZ_NO site the lock checkbox is disabled for this user.
        assertFalse(next(memo, Memo_0202.class).findViewById(R.id.cb_memoPw).isEnabled());
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the grid icon of Main_Menu drawn with the given drawable; the memo centre with its categories. */
    private static Memo_0101 openMemo(Main_Menu main, int icon) {
        // Taps the grid cell drawn with the given icon; which screen opens depends on the site.
        tapGrid(main, icon);
        Memo_0101 memo = next(main, Memo_0101.class);
        // Waits for at least one category row.
        await("the categories", () -> ((ViewGroup) memo.findViewById(R.id.list)).getChildCount() > 0);
        return memo;
    }

    /** The category rows of Memo_0101 as "name count". */
    private static List<String> categories(Memo_0101 memo) {
        // Each entry joins the category name and count with a space, as in "name 2".
        List<String> out = new ArrayList<>();
        ViewGroup list = memo.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(textOf(list.getChildAt(i), R.id.tv_categoryNm) + " " + textOf(list.getChildAt(i), R.id.tv_categoryCnt));
        return out;
    }

    private static Memo_0102 openCategory(Memo_0101 memo, String name) {
        ViewGroup list = memo.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(textOf(list.getChildAt(i), R.id.tv_categoryNm))) {
                // The row's ItemRootLayout takes the tap.
                list.getChildAt(i).findViewById(R.id.ItemRootLayout).performClick();
                Memo_0102 memos = next(memo, Memo_0102.class);
                // A category counts as loaded when it has rows or shows its no-data view.
                await("the memos of " + name, () -> !rows(memos).isEmpty() || memos.findViewById(R.id.tv_NoData).getVisibility() == View.VISIBLE);
                return memos;
            }
        }
        // Fails with the categories actually shown.
        throw new AssertionError("no category " + name + " in " + categories(memo));
    }

    private static ListView listView(Memo_0102 list) {
        // The ListView is taken by position, as child 1 of ll_refresh.
        return (ListView) ((ViewGroup) list.findViewById(R.id.ll_refresh)).getChildAt(1);
    }

    /** The memo rows of Memo_0102 (the footer left out), as the adapter draws them. */
    private static View row(Memo_0102 list, int position) {
        // Asks the adapter for a fresh view instead of the child on screen, so rows outside the
        // visible area can be read too.
        ListView lv = listView(list);
        return lv.getAdapter().getView(position, null, lv);
    }

    private static View row(Memo_0102 list, String subject) {
        // Finds the subject's position and draws that row.
        for (int i = 0; i < rows(list).size(); i++)
            if (subject.equals(rows(list).get(i))) return row(list, i);
        // Fails listing the subjects shown.
        throw new AssertionError("no memo " + subject + " in " + rows(list));
    }

    private static List<String> rows(Memo_0102 list) {
        ListView lv = listView(list);
        List<String> out = new ArrayList<>();
        // A hidden ListView means an empty category, so no rows.
        if (lv.getVisibility() != View.VISIBLE) return out;
        // The adapter's count includes the footer: 20 memos with the loading footer give 21, of
        // which 20 are read.
        for (int i = 0; i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++)
            out.add(textOf(row(list, i), R.id.tv_Subject));
        return out;
    }

    /** Taps a memo row; returns the password dialog if the memo asks for one, else null. */
    private static AlertDialog clickRow(Memo_0102 list, String subject) {
        // Resetting the shadow first makes the latest dialog the one this tap opened, if any.
        ShadowDialog.reset();
        int position = rows(list).indexOf(subject);
        assertTrue("no memo " + subject + " in " + rows(list), position >= 0);
        // The position doubles as the item id.
        listView(list).performItemClick(row(list, position), position, position);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Any other dialog, or none, yields null.
        return d instanceof AlertDialog ? (AlertDialog) d : null;
    }

    /** Waits for the memo Memo_0201 reads. */
    private static Memo_0201 awaitMemo(Memo_0201 read) {
        // The memo counts as loaded once its subject is filled.
        await("the memo", () -> !text(read, R.id.tv_memoSubject).isEmpty());
        return read;
    }

    /** The HTML the memo's content view shows. */
    private static String content(Memo_0201 read) {
        // The content WebView is child 0 of ll_memoContent; its last loaded data is the memo's
        // HTML.
        WebView web = (WebView) ((ViewGroup) read.findViewById(R.id.ll_memoContent)).getChildAt(0);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Scrolls the list to its top and drags it down, as far as a pull to refresh needs. */
    private static void pullDown(Memo_0102 list) {
        // The pull only starts at the top of the list, so the first position is selected and
        // awaited.
        listView(list).setSelection(0);
        await("the list at its top", () -> listView(list).getFirstVisiblePosition() == 0);
        View pull = list.findViewById(R.id.ll_refresh);
        long t = SystemClock.uptimeMillis();
        // Down at y 10, moves to 60 and 200, up at 200, all at x 50 and one timestamp: a 190-pixel
        // drag down.
        for (float[] e : new float[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_UP, 200}})
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 50, e[1], 0));
    }

    private static void pickCategory(Memo_0203 pick, String name) {
        // Matches the category by its shown name and taps that name.
        ViewGroup list = pick.findViewById(R.id.ll_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(textOf(list.getChildAt(i), R.id.tv_categoryNm))) {
                list.getChildAt(i).findViewById(R.id.tv_categoryNm).performClick();
                return;
            }
        }
        // Fails when the picker has no such category.
        throw new AssertionError("no category " + name);
    }

    /**
     * Presses 저장 and then plays the editor page: under Robolectric the WebView runs no script, so
     * the page's call window.HtmlViewer.showHTML('<head>' + html.innerHTML + '</head>') is made here,
     * on a method the page can reach (annotated @JavascriptInterface), with the editor's div as loaded
     * holding what the user typed.
     */
    private static void save(Memo_0202 edit, String typed) {
        // 저장 loads a javascript: URL asking the page for its HTML; the assertion checks that
        // request was made.
        click(edit, R.id.btn_Right);
        WebView web = edit.findViewById(R.id.wv_memo);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.HtmlViewer.showHTML"));
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // Keeps the page's opening tag up to the first '>' and puts the typed HTML inside it: a
        // page starting "<div a>" gives "<div a>" + typed + "</div>".
        String div = page.substring(0, page.indexOf('>') + 1) + typed + "</div>";
        // The bridge is the object the page reaches as window.HtmlViewer.
        Object bridge = shadowOf(web).getJavascriptInterface("HtmlViewer");
        try {
            Method show = bridge.getClass().getMethod("showHTML", String.class);
            // The method must carry @JavascriptInterface, as a WebView exposes only annotated
            // methods to page script.
            assertNotNull("showHTML is not reachable from the page", show.getAnnotation(JavascriptInterface.class));
            show.setAccessible(true);
            // Wraps the div as the page would send it, "<head>" + html.innerHTML + "</head>", with
            // an empty head inside.
            show.invoke(bridge, "<head><head></head><body>" + div + "</body></head>");
        } catch (ReflectiveOperationException e) {
            // A missing or failing showHTML fails the test.
            throw new AssertionError(e);
        }
    }

    /** The screen finished with a result, which goes back to the screen that opened it. */
    private static void back(Activity from, Activity to) {
        // Waits until the screen has finished, so its result code and data are final.
        await(from.getClass().getSimpleName() + " closed", from::isFinishing);
        // Delivers the result against the intent that started the finished screen, so it answers
        // that request.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static String textOf(View v, int id) {
        // Reads a TextView by id inside the given view.
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
