package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.brilalin.bizware.comm.ui.biz.BizCalendar;
import com.brilalin.bizware.ui.Main_Menu;
import com.brilalin.bizware.ui.wrk.Wrk_0101;
import com.brilalin.bizware.ui.wrk.Wrk_0102;
import com.brilalin.bizware.ui.wrk.Wrk_0103;
import com.brilalin.bizware.ui.wrk.Wrk_0201;
import com.brilalin.bizware.ui.wrk.Wrk_0202;
import com.brilalin.bizware.ui.wrk.Wrk_0203;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gateway.Gateway;
import gateway.State;

/** The to-do module (ui/wrk), from Main_Menu's grid entry, against the gateway stand-in. */
public class TodoTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        // A spinner's setSelection calls onItemSelected once, after layout, as on a device (Robolectric
        // otherwise calls it at once as well, and Wrk_0103 would send two list requests on one ComTran).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void tearDown() {
        // The property is cleared so it does not reach other test classes run in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void boardShowsCategoriesWithCountsAndColours() {
        // The seeded data gives four categories, each with its open-item count. The first and last
        // rows get different background drawables, checked by resource id.
        Wrk_0101 board = openBoard().get();
        awaitLines(board, R.id.list, "업무 2", "개인 2", "프로젝트 1", "자기계발 0");
        View first = ((ViewGroup) board.findViewById(R.id.list)).getChildAt(0);
        assertEquals(R.drawable.button_e02400_a, shadowOf(first.getBackground()).getCreatedFromResId());
        View last = ((ViewGroup) board.findViewById(R.id.list)).getChildAt(3);
        assertEquals(R.drawable.button_e06200_a, shadowOf(last.getBackground()).getCreatedFromResId());

        last.performClick();                        // no open items: nothing opens
        assertNull(shadowOf(board).getNextStartedActivity());
        // A category's check button opens its list as well as the row does, and the list is titled
        // with the category name.
        row(board, R.id.list, R.id.wrkName, "업무").findViewById(R.id.ImageButton_check).performClick();
        Wrk_0103 category = open(board, Wrk_0103.class).get();
        assertEquals("업무", text(category, R.id.tv_MainTitle));
    }

    @Test
    public void allItemsAreGroupedByCategoryAndSearched() {
        Wrk_0101 board = openBoard().get();
        // Items are grouped under "name(count)" headers. A row's status text follows its subject,
        // as in " | 연기". The completed 회의실 예약 shows no status text, but its box is ticked.
        click(board, R.id.AllList_check);
        Wrk_0102 all = open(board, Wrk_0102.class).get();
        awaitLines(all, R.id.LinearScrollView, "업무(3)", "주간 보고서 작성", "거래처 견적 검토", "회의실 예약",
                "개인(2)", "치과 예약", "자동차 보험 갱신 | 연기", "프로젝트(2)", "요구사항 정의서 검토", "킥오프 일정 조율 | 취소");
        View done = row(all, R.id.LinearScrollView, R.id.tv_Subject, "회의실 예약");
        assertTrue(((CheckBox) done.findViewById(R.id.chk_Complete)).isChecked());

        // Search filters subjects across all categories and recounts the headers. When nothing
        // matches, a single message row is left.
        type(all, R.id.et_Search, "예약");
        click(all, R.id.btn_Search);
        awaitLines(all, R.id.LinearScrollView, "업무(1)", "회의실 예약", "개인(1)", "치과 예약");
        type(all, R.id.et_Search, "없는 할일");
        click(all, R.id.btn_Search);
        awaitLines(all, R.id.LinearScrollView, "조회된 결과가 없습니다.");
    }

    @Test
    public void oneCategoryIsSortedBySubjectCategoryImportanceOrStatus() {
        Wrk_0103 work = openCategory(openBoard().get(), "업무").get();
        // Unsorted, the list is grouped under status headers with counts. Each sort position drops
        // the headers and gives its own order of the same three items. Each setSelection causes
        // one reload because of the spinner property set in setUp.
        awaitLines(work, R.id.list, "진행(2)", "주간 보고서 작성", "거래처 견적 검토", "완료(1)", "회의실 예약");
        Spinner sort = work.findViewById(R.id.spn_sortList);
        sort.setSelection(0);
        awaitLines(work, R.id.list, "거래처 견적 검토", "주간 보고서 작성", "회의실 예약");
        sort.setSelection(2);
        awaitLines(work, R.id.list, "회의실 예약", "거래처 견적 검토", "주간 보고서 작성");
        sort.setSelection(1);
        awaitLines(work, R.id.list, "주간 보고서 작성", "거래처 견적 검토", "회의실 예약");
    }

    @Test
    public void completingAnItemUpdatesTheListAndTheBoard() {
        ActivityController<Wrk_0101> board = openBoard();
        Wrk_0103 work = openCategory(board.get(), "업무").get();
        awaitLines(work, R.id.list, "진행(2)", "주간 보고서 작성", "거래처 견적 검토", "완료(1)", "회의실 예약");
        // Ticking an in-progress item moves it under the completed header and strikes its subject
        // through.
        row(work, R.id.list, R.id.tv_Subject, "주간 보고서 작성").findViewById(R.id.chk_Complete).performClick();
        awaitLines(work, R.id.list, "진행(1)", "거래처 견적 검토", "완료(2)", "주간 보고서 작성", "회의실 예약");
        TextView done = row(work, R.id.list, R.id.tv_Subject, "주간 보고서 작성").findViewById(R.id.tv_Subject);
        assertTrue((done.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        back(work, board);
        // Resuming the board refetches the counts, so 업무 drops from 2 to 1.
        awaitLines(board.get(), R.id.list, "업무 1", "개인 2", "프로젝트 1", "자기계발 0");
    }

    @Test
    public void detailShowsAnItemAndDeleteRemovesIt() {
        ActivityController<Wrk_0103> work = openCategory(openBoard().get(), "업무");
        awaitLines(work.get(), R.id.list, "진행(2)", "주간 보고서 작성", "거래처 견적 검토", "완료(1)", "회의실 예약");
        row(work.get(), R.id.list, R.id.tv_Subject, "거래처 견적 검토").findViewById(R.id.llRowTitleDepartment).performClick();
        Wrk_0201 detail = open(work.get(), Wrk_0201.class).get();
        await("the detail", () -> !text(detail, R.id.tv_WrkName).isEmpty());
        // The due date lies two days in the past, which gives the overdue condition text. dashed
        // turns the eight-digit ymd into the displayed form.
        String due = State.ymd(LocalDate.now().minusDays(2));
        assertEquals(Arrays.asList("업무", "진행 - 지난일정", "거래처 견적 검토", "A사 견적서 단가 확인", dashed(due)),
                texts(detail, R.id.tv_WrkGbn, R.id.tv_WrkCondition, R.id.tv_WrkName, R.id.tv_memo, R.id.tv_wrkExpireDate));

        // Delete asks for confirmation. After the positive button, the detail finishes once the
        // server answers.
        click(detail, R.id.btnDel);
        AlertDialog confirm = awaitAlert();
        assertEquals("삭제 하시겠습니까?", message(confirm));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the delete", detail::isFinishing);
        // the list stays on its category (the delete result carries it), and "+" keeps it
        back(detail, work);
        awaitLines(work.get(), R.id.list, "진행(1)", "주간 보고서 작성", "완료(1)", "회의실 예약");
        // The category list's "+" opens the form with that category already filled in.
        click(work.get(), R.id.btn_Right);
        Wrk_0202 add = open(work.get(), Wrk_0202.class).get();
        assertEquals("업무", text(add, R.id.tv_WrkGbn));
    }

    @Test
    public void addTakesACategoryAndADueDateFromTheCalendar() {
        ActivityController<Wrk_0101> board = openBoard();
        awaitLines(board.get(), R.id.list, "업무 2", "개인 2", "프로젝트 1", "자기계발 0");
        click(board.get(), R.id.btn_Right);
        ActivityController<Wrk_0202> add = open(board.get(), Wrk_0202.class);
        // Builds a new item from a category, a subject, a memo, a star choice and a due date
        // picked from the calendar.
        pickCategory(add, "개인");
        type(add.get(), R.id.et_subject, "도서 반납");
        type(add.get(), R.id.et_memo, "도서관 3권");
        click(add.get(), R.id.rdbStar02);
        click(add.get(), R.id.rbtn_DueDate);
        click(add.get(), R.id.btn_Cal);
        BizCalendar cal = open(add.get(), BizCalendar.class).get();
        // Next moves the calendar one month on, so day 15 is the 15th of next month. due is
        // computed the same way to check the field.
        click(cal, R.id.btn_Next);
        LocalDate due = LocalDate.now().plusMonths(1).withDayOfMonth(15);
        pickDay(cal, 15);
        back(cal, add);
        assertEquals(dashed(State.ymd(due)), text(add.get(), R.id.et_DueDate));
        click(add.get(), R.id.btnOK);
        await("the new item saved", add.get()::isFinishing);

        back(add.get(), board);
        // The new item raises 개인 from 2 to 3. The category list shows it under in-progress with
        // the picked date.
        awaitLines(board.get(), R.id.list, "업무 2", "개인 3", "프로젝트 1", "자기계발 0");
        Wrk_0103 mine = openCategory(board.get(), "개인").get();
        awaitLines(mine, R.id.list, "진행(2)", "치과 예약", "도서 반납", "연기(1)", "자동차 보험 갱신 | 연기");
        assertEquals(dashed(State.ymd(due)), ((TextView) row(mine, R.id.list, R.id.tv_Subject, "도서 반납").findViewById(R.id.tv_Date)).getText().toString());
    }

    @Test
    public void editChangesSubjectStatusDueDateAndCategory() {
        Wrk_0101 board = openBoard().get();
        click(board, R.id.AllList_check);
        ActivityController<Wrk_0102> all = open(board, Wrk_0102.class);
        awaitLines(all.get(), R.id.LinearScrollView, "업무(3)", "주간 보고서 작성", "거래처 견적 검토", "회의실 예약",
                "개인(2)", "치과 예약", "자동차 보험 갱신 | 연기", "프로젝트(2)", "요구사항 정의서 검토", "킥오프 일정 조율 | 취소");
        row(all.get(), R.id.LinearScrollView, R.id.tv_Subject, "치과 예약").findViewById(R.id.llRowTitleDepartment).performClick();
        ActivityController<Wrk_0201> detail = open(all.get(), Wrk_0201.class);
        await("the detail", () -> text(detail.get(), R.id.tv_WrkCondition).equals("진행 - 7일 남음"));

        // The edit form opens filled from the item: its title, subject, in-progress status and
        // due-date radio. Then the subject, status, due-date choice and category are all changed
        // before saving.
        click(detail.get(), R.id.btnEdit);
        ActivityController<Wrk_0202> edit = open(detail.get(), Wrk_0202.class);
        assertEquals("메모/할일수정", text(edit.get(), R.id.tv_MainTitle));
        assertEquals("치과 예약", text(edit.get(), R.id.et_subject));
        assertTrue(((RadioButton) edit.get().findViewById(R.id.rbtn_proc)).isChecked());
        assertTrue(((RadioButton) edit.get().findViewById(R.id.rbtn_DueDate)).isChecked());
        type(edit.get(), R.id.et_subject, "치과 정기검진");
        click(edit.get(), R.id.rbtn_postp);
        click(edit.get(), R.id.rbtn_NotDue);
        pickCategory(edit, "업무");
        click(edit.get(), R.id.btnOK);
        await("the edit saved", edit.get()::isFinishing);

        back(edit.get(), detail);
        await("the detail reloaded", () -> text(detail.get(), R.id.tv_WrkName).equals("치과 정기검진"));
        // The detail reloads on resume with the new category and condition. The all list moves the
        // item to 업무, recounted to 4, and shows it as postponed.
        assertEquals(Arrays.asList("업무", "연기 - 기한없음"), texts(detail.get(), R.id.tv_WrkGbn, R.id.tv_WrkCondition));
        back(detail.get(), all);
        awaitLines(all.get(), R.id.LinearScrollView, "업무(4)", "주간 보고서 작성", "거래처 견적 검토", "회의실 예약",
                "치과 정기검진 | 연기", "개인(1)", "자동차 보험 갱신 | 연기", "프로젝트(2)", "요구사항 정의서 검토", "킥오프 일정 조율 | 취소");
    }

    @Test
    public void aDueDateTakenOffStaysOffAndOnePickedIsSaved() {
        ActivityController<Wrk_0103> mine = openCategory(openBoard().get(), "개인");
        awaitLines(mine.get(), R.id.list, "진행(1)", "치과 예약", "연기(1)", "자동차 보험 갱신 | 연기");
        row(mine.get(), R.id.list, R.id.tv_Subject, "치과 예약").findViewById(R.id.llRowTitleDepartment).performClick();
        ActivityController<Wrk_0201> detail = open(mine.get(), Wrk_0201.class);
        await("the detail", () -> text(detail.get(), R.id.tv_WrkCondition).equals("진행 - 7일 남음"));
        click(detail.get(), R.id.btnEdit);
        ActivityController<Wrk_0202> edit = open(detail.get(), Wrk_0202.class);
        // Taking the due date off and saving shows no deadline on the detail, and editing again
        // keeps the date field empty.
        click(edit.get(), R.id.rbtn_NotDue);
        click(edit.get(), R.id.btnOK);
        await("the edit saved", edit.get()::isFinishing);
        back(edit.get(), detail);
        await("the detail reloaded", () -> text(detail.get(), R.id.tv_WrkCondition).equals("진행 - 기한없음"));

        click(detail.get(), R.id.btnEdit);
        ActivityController<Wrk_0202> again = open(detail.get(), Wrk_0202.class);
        assertEquals("", text(again.get(), R.id.et_DueDate));
        type(again.get(), R.id.et_subject, "치과 정기검진");
        click(again.get(), R.id.btn_Cal);           // a day picked, its radio button not tapped
        BizCalendar cal = open(again.get(), BizCalendar.class).get();
        // Day 28 of the calendar's current month is saved even though the due-date radio stays
        // untapped, and the detail then shows it.
        pickDay(cal, 28);
        back(cal, again);
        click(again.get(), R.id.btnOK);
        await("the edit saved", again.get()::isFinishing);
        back(again.get(), detail);
        await("the detail reloaded", () -> text(detail.get(), R.id.tv_WrkName).equals("치과 정기검진"));
        assertEquals(dashed(State.ymd(LocalDate.now().withDayOfMonth(28))), text(detail.get(), R.id.tv_wrkExpireDate));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void addNeedsACategoryAndASubject() {
        Wrk_0101 board = openBoard().get();
        click(board, R.id.AllList_check);
        Wrk_0102 all = open(board, Wrk_0102.class).get();
        // Saving is refused until a category is picked, and then again for an empty subject.
        click(all, R.id.btn_Right);                 // "+" of the whole list: no category yet
        ActivityController<Wrk_0202> add = open(all, Wrk_0202.class);
        type(add.get(), R.id.et_subject, "분류 없는 할일");
        click(add.get(), R.id.btnOK);
        assertEquals("분류를 선택하세요.", message(awaitAlert()));

        pickCategory(add, "프로젝트");
        type(add.get(), R.id.et_subject, "");
        click(add.get(), R.id.btnOK);
        assertEquals("제목을 입력하세요.", message(awaitAlert()));
        assertFalse(add.get().isFinishing());
        synchronized (Gateway.state()) {
            // Neither refusal reached the Gateway, so the table keeps its eight rows. Like every
            // direct access here, the read is made under the state's lock.
            assertEquals(8, Gateway.state().table("todos").size());
        }
    }

    @Test
    public void uncheckingAnOverdueItemPostponesIt() {
        ActivityController<Wrk_0101> board = openBoard();
        click(board.get(), R.id.AllList_check);
        Wrk_0102 all = open(board.get(), Wrk_0102.class).get();
        await("the list", () -> ((ViewGroup) all.findViewById(R.id.LinearScrollView)).getChildCount() > 0);
        CheckBox box = row(all, R.id.LinearScrollView, R.id.tv_Subject, "거래처 견적 검토").findViewById(R.id.chk_Complete);
        box.performClick();
        // Ticking the overdue item stores status 2, and unticking it stores 4 rather than
        // returning it to in-progress. awaitStatus waits for each reply to be handled before the
        // box is clicked again.
        awaitStatus("2", "2");
        box.performClick();
        awaitStatus("2", "4");
        click(all, R.id.btn_Search);
        // After a reload the item shows as postponed. The board's 업무 count stays 2, the same as
        // before the two clicks.
        await("the reload", () -> lines(all, R.id.LinearScrollView).contains("거래처 견적 검토 | 연기"));
        back(all, board);
        awaitLines(board.get(), R.id.list, "업무 2", "개인 2", "프로젝트 1", "자기계발 0");
    }

    @Test
    public void aRefusedRequestShowsTheGatewaysMessage() {
        Wrk_0101 board = openBoard().get();
        click(board, R.id.AllList_check);
        Wrk_0102 all = open(board, Wrk_0102.class).get();
        await("the list", () -> ((ViewGroup) all.findViewById(R.id.LinearScrollView)).getChildCount() > 0);
        synchronized (Gateway.state()) {            // deleted meanwhile on another device
            Gateway.state().table("todos").removeIf(t -> "치과 예약".equals(t.optString("SUBJ")));
        }
        // Opening the removed item gets the server's error code and message, and the detail stays
        // empty.
        row(all, R.id.LinearScrollView, R.id.tv_Subject, "치과 예약").findViewById(R.id.llRowTitleDepartment).performClick();
        Wrk_0201 detail = open(all, Wrk_0201.class).get();
        assertEquals("[E1105]\n존재하지 않는 할일입니다.", message(awaitAlert()));
        assertEquals("", text(detail, R.id.tv_WrkName));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in as hong and opens the to-do board from Main_Menu's grid (the icon of AWG_MENU10). */
    private static ActivityController<Wrk_0101> openBoard() {
        Main_Menu main = login();
        // The tile is found by its icon drawable, not by its position on the grid.
        tapGrid(main, R.drawable.menu_wrk_grid);
        return open(main, Wrk_0101.class);
    }

    private static ActivityController<Wrk_0103> openCategory(Wrk_0101 board, String name) {
        // Waits for the board to fill, since its rows are built from the server reply.
        await("the board", () -> ((ViewGroup) board.findViewById(R.id.list)).getChildCount() > 0);
        row(board, R.id.list, R.id.wrkName, name).performClick();
        return open(board, Wrk_0103.class);
    }

    /** Taps the category row of Wrk_0202, picks the named category in Wrk_0203 and comes back. */
    private static void pickCategory(ActivityController<Wrk_0202> form, String name) {
        click(form.get(), R.id.LinearLayoutCul00);
        Wrk_0203 picker = open(form.get(), Wrk_0203.class).get();
        // The picker lists the four categories. After back, the form shows the chosen name.
        awaitLines(picker, R.id.list, "업무", "개인", "프로젝트", "자기계발");
        row(picker, R.id.list, R.id.tv_wrkName, name).findViewById(R.id.ItemLinearLayout).performClick();
        back(picker, form);
        assertEquals(name, text(form.get(), R.id.tv_WrkGbn));
    }

    /** Taps a day of the month shown in BizCalendar. */
    private static void pickDay(BizCalendar cal, int day) {
        GridView grid = cal.findViewById(R.id.grdView);
        // Cells are built through the adapter. Only a cell whose tv_Num has tag "0" and the day's
        // text is taken, and its position is passed as both position and id. Fails if no cell
        // matches.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            TextView num = cell.findViewById(R.id.tv_Num);
            if ("0".equals(num.getTag()) && String.valueOf(day).equals(num.getText().toString())) {
                grid.performItemClick(cell, i, i);
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /** Opens the screen the activity started, keeping its controller to come back to it later. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        // The controller is returned, not the activity, so back can later pause and resume this
        // screen.
        return Robolectric.buildActivity(cls, nextIntent(from, cls)).setup();
    }

    /** Leaves child (finished, else by the back key) for parent as Android does: the result, then onResume. */
    private static void back(Activity child, ActivityController<?> parent) {
        // A finished child already holds its result. Otherwise the back key is sent so the
        // activity sets its result itself.
        if (!child.isFinishing()) child.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowActivity s = shadowOf(child);
        // The result is delivered against the child's own intent, and then pause and resume let
        // the parent refresh as when returning on a device.
        shadowOf(parent.get()).receiveResult(child.getIntent(), s.getResultCode(), s.getResultIntent());
        parent.pause().resume();
    }

    /** Waits until the stand-in's to-do number seq has status sts and the screen has handled the reply (its progress dialog is gone). */
    private static void awaitStatus(String seq, String sts) {
        await("to-do " + seq + " in status " + sts, () -> {
            synchronized (Gateway.state()) {
                JSONObject t = Gateway.state().first("todos", "TODO_SEQ_NO", seq);
                return t != null && sts.equals(t.optString("STS"));
            }
        });
        // The latest dialog must be a ProgressDialog that is no longer showing, meaning the screen
        // has finished handling the reply.
        await("the reply handled", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** What a list shows, one entry a row: a header's text, an item's subject and status, a category's name and count. */
    private static List<String> lines(Activity a, int listId) {
        // Row kinds are told apart by the views they hold, checked in this order. A plain TextView
        // is a header; a tv_Subject row gives subject plus status; a wrkCnt row gives name, a
        // space and count, e.g. 업무 and 2 give "업무 2"; a tv_wrkName row is a picker row; anything
        // else is read as a message row.
        List<String> out = new ArrayList<>();
        ViewGroup list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (r instanceof TextView) out.add(((TextView) r).getText().toString());
            else if (r.findViewById(R.id.tv_Subject) != null) out.add(str(r, R.id.tv_Subject) + str(r, R.id.tvSts));
            else if (r.findViewById(R.id.wrkCnt) != null) out.add(str(r, R.id.wrkName) + " " + str(r, R.id.wrkCnt));
            else if (r.findViewById(R.id.tv_wrkName) != null) out.add(str(r, R.id.tv_wrkName));
            else out.add(str(r, R.id.tv_Msg));
        }
        return out;
    }

    private static void awaitLines(Activity a, int listId, String... expected) {
        List<String> want = Arrays.asList(expected);
        try {
            // On timeout, assertEquals compares once more so the failure shows the expected list
            // against the actual one. If the lists now match, the original timeout error is
            // rethrown.
            await("the list " + want, () -> lines(a, listId).equals(want));
        } catch (AssertionError e) {
            assertEquals(want, lines(a, listId));
            throw e;
        }
    }

    private static View row(Activity a, int listId, int textId, String value) {
        // Rows lacking the textId view are skipped. The first row whose text equals value is
        // returned, and the test fails if there is none.
        ViewGroup list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (r.findViewById(textId) != null && value.equals(str(r, textId))) return r;
        }
        throw new AssertionError("no row " + value);
    }

    private static String str(View v, int id) {
        // Assumes the view exists and is a TextView; otherwise the cast or the call throws.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Activity a, int... ids) {
        List<String> out = new ArrayList<>();
        // Reads the ids in the order given, so one list comparison covers several fields.
        for (int id : ids) out.add(text(a, id));
        return out;
    }

    private static String dashed(String ymd) {
        // Splits an eight-digit ymd as 4-2-2, e.g. "12345678" becomes "1234-56-78".
        return ymd.substring(0, 4) + "-" + ymd.substring(4, 6) + "-" + ymd.substring(6);
    }
}
