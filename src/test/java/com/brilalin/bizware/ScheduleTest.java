/*
 * Drives the personal schedule screens end to end under Robolectric, asserting what they show
 * against the seeded Gateway data. Each test logs in and walks from the main menu or dashboard
 * into the month, week, day, list, form, detail, sharer and inbox screens. Screens started for a
 * result are caught with asked, built by the test from their intent, and answered with returnTo;
 * screens started plainly are followed with next. Lists refresh on a reply, so every reload
 * snapshots the current subject views and waits until they are replaced. Two tests change
 * Gateway.state() directly, under its monitor, before the screens read it.
 */
package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.comm.ui.biz.BizCalendar;
import com.brilalin.bizware.comm.ui.biz.BizSpinner;
import com.brilalin.bizware.ui.Main_Menu;
import com.brilalin.bizware.ui.Sub_Menu;
import com.brilalin.bizware.ui.prs.Prs_0101;
import com.brilalin.bizware.ui.prs.Prs_0201;
import com.brilalin.bizware.ui.prs.Prs_0301;
import com.brilalin.bizware.ui.prs.Prs_0401;
import com.brilalin.bizware.ui.prs.Prs_0402;
import com.brilalin.bizware.ui.prs.Prs_0501;
import com.brilalin.bizware.ui.prs.Prs_0502;
import com.brilalin.bizware.ui.prs.Prs_0503;
import com.brilalin.bizware.ui.prs.Prs_0504;
import com.brilalin.bizware.ui.prs.Prs_0601;
import com.brilalin.bizware.ui.stf.Stf_0101;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gateway.Gateway;

/**
 * Personal schedule (ui/prs) from the schedule menu and the dashboard, against the stand-in.
 * Seed (stubs/gateway/data/schedules.json) for hong: today 주간 영업회의 and 거래처 미팅, a weekly
 * 사내 동호회 운동 without end, 부산 지사 출장 from tomorrow for three days, 모바일 앱 코드 리뷰
 * shared by kimys (unconfirmed) and parkjh's common 전사 워크숍 in a week.
 */
public class ScheduleTest extends AppTest {

    /**
     * Four-digit year, two-digit month and two-digit day joined by dashes; every expected date on
     * the week, day, form and detail screens is formatted with it.
     */
    private static final DateTimeFormatter DASH = DateTimeFormatter.ISO_LOCAL_DATE;
    /**
     * JUnit creates a new instance for each test method, so each test takes its own today; every
     * expected date, weekday and row index below derives from it.
     */
    private final LocalDate today = LocalDate.now();

    // ------------------------------------------------------------------ jobs

    @Test
    public void monthWeekDayAndListViewsMoveBetweenPeriods() {
        Prs_0101 month = openSchedule(login(), "월간일정", Prs_0101.class);
        GridView grid = month.findViewById(R.id.grdView);
        // The adapter is set only once the month reply has been handled, so a non-null adapter
        // marks the month as loaded.
        await("the month", () -> grid.getAdapter() != null);
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy-MM")), text(month, R.id.tv_Month));
        // Today carries seeded schedules, so its cell must show the task icon.
        assertTrue(hasIcon(grid, today.getDayOfMonth()));
        Adapter thisMonth = grid.getAdapter();
        click(month, R.id.btn_Next);
        // Paging installs a new adapter object, so identity against the saved one shows the next
        // month has arrived.
        await("the next month", () -> grid.getAdapter() != thisMonth);
        LocalDate first = today.plusMonths(1).withDayOfMonth(1);
        assertEquals(first.format(DateTimeFormatter.ofPattern("yyyy-MM")), text(month, R.id.tv_Month));
        // The weekly repeat falls on today's weekday; nextOrSame finds its first date in next
        // month. For example, with today a Wednesday and the month starting on a Friday, the
        // expected cell is the 6th.
        assertTrue(hasIcon(grid, first.with(TemporalAdjusters.nextOrSame(today.getDayOfWeek())).getDayOfMonth()));

        click(month, R.id.btn_Week);
        Prs_0201 week = next(month, Prs_0201.class);
        LinearLayout days = week.findViewById(R.id.ll_List);
        await("the week", () -> days.getChildCount() == 7);
        // Weeks run Sunday to Saturday, so previousOrSame(SUNDAY) gives this week's first day and
        // plusDays(6) its last.
        LocalDate sunday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        assertEquals(sunday.format(DASH) + " ~ " + sunday.plusDays(6).format(DASH),
                text(week, R.id.tv_FromDate) + " ~ " + text(week, R.id.tv_ToDate));
        // DayOfWeek numbers Monday 1 to Sunday 7, and % 7 turns that into the row index with
        // Sunday first. Wednesday (3) maps to row 3 and Sunday (7) to row 0.
        int row = today.getDayOfWeek().getValue() % 7;
        assertTrue(subjects(days.getChildAt(row)).containsAll(Arrays.asList("주간 영업회의", "거래처 미팅", "사내 동호회 운동")));
        reload(week, R.id.btn_Next, days);
        assertEquals(sunday.plusDays(7).format(DASH), text(week, R.id.tv_FromDate));
        // equals rather than containsAll, so the order of the day's rows and the absence of any
        // extra row are both checked.
        assertEquals(Arrays.asList("주간 보고서 작성", "사내 동호회 운동", "전사 워크숍"), subjects(days.getChildAt(row)));

        click(week, R.id.btn_Day);
        Prs_0301 day = next(week, Prs_0301.class);
        LinearLayout items = day.findViewById(R.id.ll_List);
        await("the day", () -> items.getChildCount() > 0);
        assertTrue(subjects(items).containsAll(Arrays.asList("주간 영업회의", "거래처 미팅", "모바일 앱 코드 리뷰")));
        // The day view moves one day forward; tomorrow holds only the first day of the trip.
        reload(day, R.id.btn_Next, items);
        assertEquals(today.plusDays(1).format(DASH), text(day, R.id.tv_Date));
        assertEquals(Arrays.asList("부산 지사 출장"), subjects(items));

        click(day, R.id.btn_All);
        Prs_0401 list = next(day, Prs_0401.class);
        LinearLayout dates = list.findViewById(R.id.ll_List);
        await("the list", () -> dates.getChildCount() > 0);
        // The period is today through today+3; with the class filter set to 출장, the trip from
        // tomorrow appears once for each of its three dates inside it.
        setPeriod(list, today, today.plusDays(3));
        select(list.findViewById(R.id.spn_Class), "출장");
        reload(list, R.id.btn_Search, dates);
        assertEquals(Arrays.asList("부산 지사 출장", "부산 지사 출장", "부산 지사 출장"), subjects(dates));
        // Setting the placeholder entry back clears the class filter, so only the text search "회의"
        // narrows the next result.
        select(list.findViewById(R.id.spn_Class), "선택하세요");
        type(list, R.id.et_Search, "회의");
        reload(list, R.id.btn_Search, dates);
        assertEquals(Arrays.asList("주간 영업회의"), subjects(dates));
        // Prs_0401 keeps its date containers between searches, so a single child proves the
        // containers for the earlier dates were removed and not left behind.
        assertEquals("one date, none left from the search before", 1, dates.getChildCount());
    }

    @Test
    public void detailThenDeleteTakesTheScheduleOutOfTheViews() {
        Main_Menu main = login();
        LinearLayout dashboard = main.findViewById(R.id.ll_List);
        // The dashboard opens the detail without a result request, so it is followed with next,
        // unlike the day view, whose detail is caught with asked.
        tap(dashboard, "거래처 미팅");
        Prs_0501 detail = next(main, Prs_0501.class);
        await("the detail", () -> text(detail, R.id.tv_Subject).equals("거래처 미팅"));
        assertEquals("강남 고객사", text(detail, R.id.tv_Place));
        assertEquals("신규 계약 협의", text(detail, R.id.tv_Memo));
        assertEquals("홍길동", text(detail, R.id.tv_Writer));
        // hong wrote this schedule, so the edit and delete bar is shown; the shared-schedule test
        // expects it GONE for another writer's schedule.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_ButtonBar).getVisibility());

        click(detail, R.id.btn_Delete);
        AlertDialog confirm = awaitAlert();
        assertEquals("삭제 하시겠습니까?", message(confirm));
        // The confirm dialog carries the delete on its neutral button.
        press(confirm, DialogInterface.BUTTON_NEUTRAL);
        await("the deletion", detail::isFinishing);
        // The dashboard re-reads its day only when paged, so going forward and back again reloads
        // today after the deletion.
        reload(main, R.id.btn_Next, dashboard);
        reload(main, R.id.btn_Prev, dashboard);
        assertFalse(subjects(dashboard).contains("거래처 미팅"));
        assertTrue(subjects(dashboard).contains("주간 영업회의"));

        // The same logged-in main menu is reused; the day view must not list the deleted schedule
        // either.
        Prs_0301 day = openSchedule(main, "일간일정", Prs_0301.class);
        LinearLayout items = day.findViewById(R.id.ll_List);
        await("the day", () -> items.getChildCount() > 0);
        assertTrue(subjects(items).contains("주간 영업회의"));
        assertFalse(subjects(items).contains("거래처 미팅"));
        click(day, R.id.btn_Week);
        Prs_0201 week = next(day, Prs_0201.class);
        LinearLayout days = week.findViewById(R.id.ll_List);
        await("the week", () -> days.getChildCount() == 7);
        List<String> todays = subjects(days.getChildAt(today.getDayOfWeek().getValue() % 7));
        assertTrue(todays.contains("주간 영업회의"));
        assertFalse(todays.contains("거래처 미팅"));
    }

    @Test
    public void createWithCategoryDatesAndTimesThenEdit() {
        Prs_0301 day = openSchedule(login(), "일간일정", Prs_0301.class);
        LinearLayout items = day.findViewById(R.id.ll_List);
        await("the day", () -> items.getChildCount() > 0);
        // Moving to tomorrow first makes the new form take that date as its start, which the check
        // on et_FromDate relies on.
        reload(day, R.id.btn_Next, items);
        LocalDate tomorrow = today.plusDays(1);

        // btn_Right asks for Prs_0502 for a result, so the form is built by the test and its
        // result is handed back after saving.
        click(day, R.id.btn_Right);
        IntentForResult add = asked(day, Prs_0502.class);
        Prs_0502 form = Robolectric.buildActivity(Prs_0502.class, add.intent).setup().get();
        assertEquals(tomorrow.format(DASH), text(form, R.id.et_FromDate));
        type(form, R.id.et_Subject, "신제품 발표회");
        type(form, R.id.et_Place, "본사 강당");
        click(form, R.id.ll_Category);
        IntentForResult pick = asked(form, Prs_0503.class);
        Prs_0503 categories = Robolectric.buildActivity(Prs_0503.class, pick.intent).setup().get();
        LinearLayout rows = categories.findViewById(R.id.ll_List);
        // The category picker must show exactly four rows before one is chosen.
        await("the categories", () -> rows.getChildCount() == 4);
        // The click goes to the row's ll_0503_Group, the view that carries the selection, not to
        // the label.
        rowWith(rows, R.id.tv_scheCalNm, "회의").findViewById(R.id.ll_0503_Group).performClick();
        returnTo(form, pick, categories);
        assertEquals("회의", text(form, R.id.tv_Category));
        pickDate(form, R.id.et_ToDate, tomorrow.plusDays(1));
        assertEquals(tomorrow.plusDays(1).format(DASH), text(form, R.id.et_ToDate));
        pickTime(form, R.id.et_FromTime, 14, 30);
        // Picking a start of 14:30 moves the end to one hour later, 15:30.
        assertEquals("14:30 ~ 15:30", text(form, R.id.et_FromTime) + " ~ " + text(form, R.id.et_ToTime));
        click(form, R.id.btn_Save);
        await("the schedule saved", form::isFinishing);
        // Handing the save result to the day view is what makes it reload and list the new
        // subject.
        returnTo(day, add, form);
        await("the day reloaded", () -> subjects(items).contains("신제품 발표회"));

        IntentForResult opened = open(day, items, "신제품 발표회", Prs_0501.class);
        Prs_0501 detail = Robolectric.buildActivity(Prs_0501.class, opened.intent).setup().get();
        await("the detail", () -> text(detail, R.id.tv_Subject).equals("신제품 발표회"));
        // The detail writes the hour on a twelve-hour clock without a marker in these fields:
        // 14:30 appears as 02:30 and 15:30 as 03:30.
        assertEquals(tomorrow.format(DASH) + " 02:30", text(detail, R.id.tv_StartDate) + " " + text(detail, R.id.tv_StartTime));
        assertEquals(tomorrow.plusDays(1).format(DASH) + " 03:30", text(detail, R.id.tv_EndDate) + " " + text(detail, R.id.tv_EndTime));
        assertEquals("회의", text(detail, R.id.tv_ScheCalNm));
        assertEquals("본사 강당", text(detail, R.id.tv_Place));

        click(detail, R.id.btn_Modify);
        IntentForResult modify = asked(detail, Prs_0502.class);
        Prs_0502 edit = Robolectric.buildActivity(Prs_0502.class, modify.intent).setup().get();
        // The edit form, unlike the detail, shows the stored start in 24-hour form.
        assertEquals("14:30", text(edit, R.id.et_FromTime));
        type(edit, R.id.et_Subject, "신제품 발표회 (연기)");
        pickTime(edit, R.id.et_FromTime, 16, 0);
        click(edit, R.id.btn_Save);
        await("the change saved", edit::isFinishing);
        returnTo(detail, modify, edit);
        await("the detail reloaded", () -> text(detail, R.id.tv_Subject).equals("신제품 발표회 (연기)"));
        // The new start of 16:00 shows on the detail as 04:00, on the same twelve-hour clock.
        assertEquals("04:00", text(detail, R.id.tv_StartTime));
        click(detail, R.id.btn_Back);
        returnTo(day, opened, detail);
        await("the day reloaded", () -> subjects(items).contains("신제품 발표회 (연기)"));
        // The old subject is gone, so saving an edit replaced the schedule rather than adding a
        // second one.
        assertFalse(subjects(items).contains("신제품 발표회"));
    }

    @Test
    public void sharersPickedFromStaffAndRemovedBeforeSaving() {
        Prs_0301 day = openSchedule(login(), "일간일정", Prs_0301.class);
        LinearLayout items = day.findViewById(R.id.ll_List);
        await("the day", () -> items.getChildCount() > 0);
        click(day, R.id.btn_Right);
        IntentForResult add = asked(day, Prs_0502.class);
        // The controller is kept because the staff screen comes back to this form through a new
        // intent, which only the controller can deliver to the existing instance.
        ActivityController<Prs_0502> controller = Robolectric.buildActivity(Prs_0502.class, add.intent).setup();
        Prs_0502 form = controller.get();
        type(form, R.id.et_Subject, "프로젝트 킥오프");
        click(form, R.id.btn_Share);

        click(form, R.id.ll_Share);
        // The dialog on ll_Share offers adding on its positive button and deleting on its neutral
        // one.
        press(awaitAlert(), DialogInterface.BUTTON_POSITIVE);   // 추가
        Stf_0101 staff = next(form, Stf_0101.class);
        LinearLayout people = staff.findViewById(R.id.list);
        await("the staff", () -> people.getChildCount() > 1);
        for (String name : new String[] {"김영수", "박지훈"})
            ((CheckBox) rowWith(people, R.id.tv_Name, name).findViewById(R.id.ChkBox)).setChecked(true);
        click(staff, R.id.btn_Add);
        // The staff screen answers by starting Prs_0502 plainly; its intent is passed to the form
        // already on screen, so the subject typed earlier stays.
        controller.newIntent(nextIntent(staff, Prs_0502.class));
        String sharers = text(form, R.id.tv_ShareUserLsit);
        // Each sharer is listed as name[id]; with a separator, in whatever order the staff screen
        // returns them.
        assertTrue(sharers, sharers.contains("김영수[kimys];") && sharers.contains("박지훈[parkjh];"));

        click(form, R.id.ll_Share);
        press(awaitAlert(), DialogInterface.BUTTON_NEUTRAL);    // 삭제
        IntentForResult remove = asked(form, Prs_0504.class);
        Prs_0504 list = Robolectric.buildActivity(Prs_0504.class, remove.intent).setup().get();
        rowWith(list.findViewById(R.id.ll_shareList), R.id.tv_Name, "박지훈").findViewById(R.id.chk_delete).performClick();
        View delete = list.findViewById(R.id.btn_Delete);
        // The delete button is pressed with a raw down-then-up touch pair, in that order, rather
        // than with performClick.
        delete.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        delete.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        AlertDialog confirm = awaitAlert();
        // The confirm counts the ticked rows, here one.
        assertEquals("1명이 선택되었습니다.\n삭제하시겠습니까?", message(confirm));
        press(confirm, DialogInterface.BUTTON_NEUTRAL);
        returnTo(form, remove, list);
        // After removal the form shows the remaining list wrapped in brackets; the saved detail
        // shows the same entry without them.
        assertEquals("[김영수[kimys];]", text(form, R.id.tv_ShareUserLsit));

        click(form, R.id.btn_Save);
        await("the schedule saved", form::isFinishing);
        returnTo(day, add, form);
        await("the day reloaded", () -> subjects(items).contains("프로젝트 킥오프"));
        Prs_0501 detail = Robolectric.buildActivity(Prs_0501.class, open(day, items, "프로젝트 킥오프", Prs_0501.class).intent).setup().get();
        await("the detail", () -> text(detail, R.id.tv_Subject).equals("프로젝트 킥오프"));
        assertEquals("김영수[kimys];", text(detail, R.id.tv_MeetingMn));
    }

    @Test
    public void sharedScheduleIsAcceptedFromItsDetail() {
        Main_Menu main = login();
        // The dashboard counter starts at 1건 for the unconfirmed schedule kimys shared.
        assertEquals("1건", textIn(main.findViewById(R.id.ll_CntGroup), R.id.tv_Cnt));
        click(main, R.id.ll_CntGroup);
        IntentForResult asked = asked(main, Prs_0601.class);
        // The controller is kept so the inbox can be paused and resumed after the detail, as a
        // return from it would.
        ActivityController<Prs_0601> inbox = Robolectric.buildActivity(Prs_0601.class, asked.intent).setup();
        LinearLayout rows = inbox.get().findViewById(R.id.ll_List);
        await("the inbox", () -> rows.getChildCount() == 1);
        assertEquals("모바일 앱 코드 리뷰 (미확인) 김영수", textIn(rows, R.id.tv_Subject) + " " + textIn(rows, R.id.tv_Confirm) + " " + textIn(rows, R.id.tv_Writer));
        assertEquals("1건", text(inbox.get(), R.id.tv_UnConfirmCount));

        rows.getChildAt(0).performClick();
        Prs_0501 detail = next(inbox.get(), Prs_0501.class);
        await("the detail", () -> text(detail, R.id.tv_Subject).equals("모바일 앱 코드 리뷰"));
        assertEquals("김영수", text(detail, R.id.tv_Writer));
        // hong is not the writer, so the detail hides its edit and delete bar.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_ButtonBar).getVisibility());
        click(detail, R.id.btn_Back);
        // Resuming makes the inbox reload; viewing the detail has marked the share as read, so it
        // shows (확인) and the count drops to 0건.
        inbox.pause().resume();
        await("the inbox reloaded", () -> textIn(rows, R.id.tv_Confirm).equals("(확인)"));
        assertEquals("0건", text(inbox.get(), R.id.tv_UnConfirmCount));

        inbox.get().onBackPressed();
        // The inbox's result goes back to the main menu, which then refreshes its own counter.
        returnTo(main, asked, inbox.get());
        assertEquals("0건", textIn(main.findViewById(R.id.ll_CntGroup), R.id.tv_Cnt));
    }

    // ------------------------------------------------------------------ rules and error paths

    /** Schedules that began before the period list only their dates within it. */
    @Test
    public void periodSearchListsNoDateBeforeThePeriod() {
        Prs_0401 list = openSchedule(login(), "일정검색", Prs_0401.class);
        LinearLayout dates = list.findViewById(R.id.ll_List);
        await("the list", () -> dates.getChildCount() > 0);
        // Days 40 to 46 from today lie past every seeded schedule except 주간 보고서 작성.
        setPeriod(list, today.plusDays(40), today.plusDays(46));
        // the open-ended weekly 사내 동호회 운동 ends 30 days after its start, before this period
        assertEquals(Arrays.asList("주간 보고서 작성"), subjects(dates));

        // The trip covers tomorrow, today+2 and today+3; the period starts at today+2, so only its
        // two later dates are listed and none for tomorrow.
        setPeriod(list, today.plusDays(2), today.plusDays(3));
        select(list.findViewById(R.id.spn_Class), "출장");
        reload(list, R.id.btn_Search, dates);
        assertEquals("the trip from tomorrow, on its 2nd and 3rd day", Arrays.asList("부산 지사 출장", "부산 지사 출장"), subjects(dates));
    }

    @Test
    public void newScheduleFormStartsAtTheNextHourAndChecksItsFields() {
        Main_Menu main = login();
        LinearLayout dashboard = main.findViewById(R.id.ll_List);
        // Four pages forward reach a day with nothing on it, where the dashboard shows tv_Msg,
        // which opens a new form.
        for (int i = 0; i < 4; i++) reload(main, R.id.btn_Next, dashboard);   // nothing on the 4th day from today
        DateTimeFormatter nextHour = DateTimeFormatter.ofPattern("HH:00");
        // The next full hour is taken both before and after the form opens, so a clock turning the
        // hour in between still matches. Taken at 10:59:59, before is "11:00", and a reading after
        // the turn gives "12:00".
        String before = LocalTime.now().plusHours(1).format(nextHour);
        dashboard.findViewById(R.id.tv_Msg).performClick();
        Prs_0502 form = next(main, Prs_0502.class);
        assertEquals("hong may write shared schedules", View.VISIBLE, form.findViewById(R.id.rbtn_ShareWork).getVisibility());
        String from = text(form, R.id.et_FromTime);
        assertTrue(from, from.equals(before) || from.equals(LocalTime.now().plusHours(1).format(nextHour)));
        // The end defaults to one hour after the start, on the same day.
        assertEquals(LocalTime.parse(from).plusHours(1).format(nextHour), text(form, R.id.et_ToTime));
        assertEquals(today.format(DASH), text(form, R.id.et_FromDate));

        click(form, R.id.btn_Save);
        // An empty subject is refused before any time check.
        assertEquals("제목을 입력하세요.", message(awaitAlert()));
        pickTime(form, R.id.et_FromTime, 10, 0);
        // An end of 09:00 before a start of 10:00 on the same date is refused, and the end falls
        // back to one hour after the start, 11:00.
        pickTime(form, R.id.et_ToTime, 9, 0);
        assertEquals("종료시간이 시작시간보다 이전입니다.", message(awaitAlert()));
        assertEquals("11:00", text(form, R.id.et_ToTime));
        // With the end date on the next day, the same 09:00 end is accepted.
        pickDate(form, R.id.et_ToDate, today.plusDays(1));   // ends the next morning
        pickTime(form, R.id.et_ToTime, 9, 0);
        assertEquals("09:00", text(form, R.id.et_ToTime));
    }

    @Test
    public void weekViewKeepsItsWeekAfterADetail() {
        Prs_0201 week = openSchedule(login(), "주간일정", Prs_0201.class);
        LinearLayout days = week.findViewById(R.id.ll_List);
        await("the week", () -> days.getChildCount() == 7);
        reload(week, R.id.btn_Next, days);
        String nextSunday = text(week, R.id.tv_FromDate);
        IntentForResult opened = open(week, days.getChildAt(today.getDayOfWeek().getValue() % 7), "사내 동호회 운동", Prs_0501.class);
        Prs_0501 detail = Robolectric.buildActivity(Prs_0501.class, opened.intent).setup().get();
        await("the detail", () -> text(detail, R.id.tv_Subject).equals("사내 동호회 운동"));
        click(detail, R.id.btn_Back);
        // The rows are captured before returnTo, since handing back the result is what rebuilds
        // them.
        List<View> shown = views(days, R.id.tv_Subject);
        returnTo(week, opened, detail);
        awaitNewRows(days, shown);
        // The week stays on next week's Sunday instead of going back to the current week.
        assertEquals(nextSunday, text(week, R.id.tv_FromDate));
        assertEquals(Arrays.asList("주간 보고서 작성", "사내 동호회 운동", "전사 워크숍"), subjects(days.getChildAt(today.getDayOfWeek().getValue() % 7)));
    }

    /** COMM_SCHE_AUTH_YN "Y" (hong) reaches the form and the detail from every view that opens them. */
    @Test
    public void commonSchedulePermissionReachesFormAndDetail() throws Exception {
        // The state is changed while holding its monitor; an SHR entry for hong with STS "1" is
        // added to the schedule whose SCHE_SEQ_NO is "7".
        synchronized (Gateway.state()) {   // parkjh has shared his common workshop with hong
            Gateway.state().first("schedules", "SCHE_SEQ_NO", "7").getJSONArray("SHR").put(new JSONObject().put("SHR_ID", "hong").put("STS", "1"));
        }
        Main_Menu main = login();
        Prs_0101 month = openSchedule(main, "월간일정", Prs_0101.class);
        GridView grid = month.findViewById(R.id.grdView);
        await("the month", () -> grid.getAdapter() != null);
        // Finds the first day of the month without an icon, starting at 1. If every day had one,
        // position would throw "no day" for the day after the last.
        int free = 1;
        while (hasIcon(grid, free)) free++;
        // Clicking a day with no schedule opens a new form, followed with next; hong must see the
        // shared-work option there too.
        grid.performItemClick(cell(grid, free), position(grid, free), 0);
        Prs_0502 form = next(month, Prs_0502.class);
        assertEquals(View.VISIBLE, form.findViewById(R.id.rbtn_ShareWork).getVisibility());

        Prs_0401 list = openSchedule(main, "일정검색", Prs_0401.class);
        LinearLayout dates = list.findViewById(R.id.ll_List);
        await("the list", () -> dates.getChildCount() > 0);
        setPeriod(list, today.plusDays(7), today.plusDays(7));
        assertTrue(subjects(dates).contains("전사 워크숍"));
        Prs_0501 detail = Robolectric.buildActivity(Prs_0501.class, open(list, dates, "전사 워크숍", Prs_0501.class).intent).setup().get();
        await("the detail", () -> text(detail, R.id.tv_Subject).equals("전사 워크숍"));
        // hong did not write the common workshop, yet its detail shows the edit and delete bar.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_ButtonBar).getVisibility());

        click(main, R.id.ll_CntGroup);
        Prs_0601 inbox = next(main, Prs_0601.class);
        LinearLayout rows = inbox.findViewById(R.id.ll_List);
        // The inbox now holds two rows: kimys's code review and the workshop shared above.
        await("the inbox", () -> rows.getChildCount() == 2);
        rowWith(rows, R.id.tv_Subject, "전사 워크숍").performClick();
        Prs_0501 shared = next(inbox, Prs_0501.class);
        await("the detail", () -> text(shared, R.id.tv_Subject).equals("전사 워크숍"));
        assertEquals(View.VISIBLE, shared.findViewById(R.id.ll_ButtonBar).getVisibility());
    }

    @Test
    public void aScheduleDeletedElsewhereIsRefusedByTheGateway() {
        Prs_0301 day = openSchedule(login(), "일간일정", Prs_0301.class);
        LinearLayout items = day.findViewById(R.id.ll_List);
        await("the day", () -> subjects(items).contains("거래처 미팅"));
        Prs_0501 detail = Robolectric.buildActivity(Prs_0501.class, open(day, items, "거래처 미팅", Prs_0501.class).intent).setup().get();
        await("the detail", () -> text(detail, R.id.tv_Subject).equals("거래처 미팅"));
        synchronized (Gateway.state()) {   // deleted from another device meanwhile
            // The schedule whose SCHE_SEQ_NO is "2" is removed after its detail has loaded, so the
            // screens still hold it while the gateway no longer does.
            Gateway.state().table("schedules").remove(Gateway.state().first("schedules", "SCHE_SEQ_NO", "2"));
        }
        click(detail, R.id.btn_Modify);
        Prs_0502 edit = next(detail, Prs_0502.class);
        type(edit, R.id.et_Subject, "거래처 미팅 (변경)");
        click(edit, R.id.btn_Save);
        // The gateway's refusal shows its code in brackets on the first line and its message on
        // the second.
        assertEquals("[E0601]\n존재하지 않거나 삭제된 일정입니다.", message(awaitAlert()));
        // The edit form stays open after the refusal, so the change is not lost.
        assertFalse(edit.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Main_Menu's grid entry AWG_MENU1 (the first one) opens the schedule Sub_Menu; then its entry. */
    private static <T extends Activity> T openSchedule(Main_Menu main, String entry, Class<T> cls) {
        // Uses the grid entry with the menu_prs_grid drawable.
        tapGrid(main, R.drawable.menu_prs_grid);
        Sub_Menu sub = next(main, Sub_Menu.class);
        // The title check stops a wrong submenu from being searched for the entry.
        assertEquals("일정관리", text(sub, R.id.tv_MainTitle));
        // The click goes to ll_SubMenu inside the row whose tv_MenuNm equals the entry.
        rowWith(sub.findViewById(R.id.ll_List), R.id.tv_MenuNm, entry).findViewById(R.id.ll_SubMenu).performClick();
        return next(sub, cls);
    }

    /** Clicks a button and waits until the list has been rebuilt from the reply. */
    private static void reload(Activity a, int button, View list) {
        // The list compares View objects by identity, so rows rebuilt with the same texts still
        // count as new. A list empty both before and after never differs, and the wait then fails.
        List<View> shown = views(list, R.id.tv_Subject);
        click(a, button);
        awaitNewRows(list, shown);
    }

    /** Rows are inflated anew for every reply (Prs_0401 reuses its date containers, not its rows). */
    private static void awaitNewRows(View list, List<View> shown) {
        await("the reply", () -> !views(list, R.id.tv_Subject).equals(shown));
    }

    /** Taps the schedule row with that subject; returns the request of the screen it opens. */
    private static IntentForResult open(Activity a, View list, String subject, Class<?> cls) {
        tap(list, subject);
        return asked(a, cls);
    }

    /** Taps the row (its clickable group) that shows the subject. */
    private static void tap(View list, String subject) {
        // Searches every tv_Subject under list, in depth-first order, and uses the first one with
        // that exact text.
        for (View v : views(list, R.id.tv_Subject))
            if (subject.equals(((TextView) v).getText().toString())) {
                while (!v.hasOnClickListeners()) v = (View) v.getParent();
                v.performClick();
                return;
            }
        throw new AssertionError("no row " + subject);
    }

    /** Waits until the screen starts cls for a result; returns that request. */
    private static IntentForResult asked(Activity from, Class<?> cls) {
        // A one-element array lets the lambda hand back the request it found.
        IntentForResult[] asked = new IntentForResult[1];
        await(cls.getSimpleName() + " from " + from.getClass().getSimpleName(), () -> {
            // Drains every request started for a result that the shadow has queued, keeping the
            // last one whose component is cls; the others are discarded.
            for (IntentForResult r; (r = shadowOf(from).getNextStartedActivityForResult()) != null; )
                if (cls.getName().equals(r.intent.getComponent().getClassName())) asked[0] = r;
            return asked[0] != null;
        });
        return asked[0];
    }

    /** Hands the finished screen's result to the screen that asked for it. */
    private static void returnTo(Activity caller, IntentForResult request, Activity finished) {
        // Passes the original request code with the finished screen's result code and result
        // intent, as the framework would on return.
        shadowOf(caller).callOnActivityResult(request.requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Prs_0401's period through Prs_0402 and its two calendars. */
    private static void setPeriod(Prs_0401 list, LocalDate from, LocalDate to) {
        click(list, R.id.btn_SetDate);
        IntentForResult asked = asked(list, Prs_0402.class);
        Prs_0402 period = Robolectric.buildActivity(Prs_0402.class, asked.intent).setup().get();
        pickDate(period, R.id.et_FromDate, from);
        pickDate(period, R.id.et_ToDate, to);
        // Rows are captured before Submit, because returning the period starts the search that
        // replaces them.
        List<View> shown = views(list.findViewById(R.id.ll_List), R.id.tv_Subject);
        click(period, R.id.btn_Submit);
        returnTo(list, asked, period);
        awaitNewRows(list.findViewById(R.id.ll_List), shown);
    }

    /** Taps a date field and picks the day in BizCalendar. */
    private static void pickDate(Activity a, int field, LocalDate date) {
        click(a, field);
        IntentForResult asked = asked(a, BizCalendar.class);
        BizCalendar cal = Robolectric.buildActivity(BizCalendar.class, asked.intent).setup().get();
        // BizCalendar titles its month as year.month with fixed widths, so comparing strings
        // orders them by date.
        String month = date.format(DateTimeFormatter.ofPattern("yyyy.MM"));
        // Steps at most 24 months toward the target, forward while the title sorts before it and
        // back otherwise.
        for (int i = 0; i < 24 && !text(cal, R.id.tv_Month).equals(month); i++)
            click(cal, text(cal, R.id.tv_Month).compareTo(month) < 0 ? R.id.btn_Next : R.id.btn_Prev);
        GridView grid = cal.findViewById(R.id.grdView);
        // performItemClick needs both the cell view and its position in the grid.
        grid.performItemClick(cell(grid, date.getDayOfMonth()), position(grid, date.getDayOfMonth()), 0);
        returnTo(a, asked, cal);
    }

    /** Taps a time field and sets the time in its picker. */
    private static void pickTime(Activity a, int field, int hour, int minute) {
        click(a, field);
        // The dialog shown last has to be the time picker opened by the click.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's time is set and then confirmed with its positive button, which delivers it
        // to the form.
        picker.updateTime(hour, minute);
        press(picker, DialogInterface.BUTTON_POSITIVE);
    }

    private static void select(BizSpinner spinner, String name) {
        // Selects every entry whose text matches, so the last match wins; with no match the
        // spinner keeps its current selection.
        for (int i = 0; i < spinner.getCount(); i++)
            if (name.equals(spinner.getItemText(i))) spinner.setSelection(i);
    }

    private static int position(GridView grid, int day) {
        for (int p = 0; p < grid.getCount(); p++) {
            // Each cell is built afresh from the adapter rather than read from the grid's
            // children.
            TextView num = grid.getAdapter().getView(p, null, grid).findViewById(R.id.tv_Num);
            // Only cells whose tv_Num tag is the string "0" are matched, so a cell with the same
            // number but another tag is passed over.
            if ("0".equals(num.getTag()) && num.getText().toString().equals(String.valueOf(day))) return p;
        }
        throw new AssertionError("no day " + day);
    }

    private static View cell(GridView grid, int day) {
        // Returns a newly built view for that day, not the one on screen.
        return grid.getAdapter().getView(position(grid, day), null, grid);
    }

    private static boolean hasIcon(GridView grid, int day) {
        // A day counts as having schedules when its task icon is VISIBLE.
        return cell(grid, day).findViewById(R.id.iv_taskicon).getVisibility() == View.VISIBLE;
    }

    private static View rowWith(ViewGroup list, int id, String label) {
        // Returns the direct child of list that holds the label anywhere beneath it, not the
        // labelled view itself.
        for (int i = 0; i < list.getChildCount(); i++)
            for (View v : views(list.getChildAt(i), id))
                if (label.equals(((TextView) v).getText().toString())) return list.getChildAt(i);
        throw new AssertionError("no row " + label);
    }

    private static String textIn(View root, int id) {
        // Reads the first view with that id found under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Subjects of the schedule rows under root, in order. */
    private static List<String> subjects(View root) {
        // Subjects come in depth-first order, which is the order in which the screen lays out its
        // rows.
        List<String> out = new ArrayList<>();
        for (View v : views(root, R.id.tv_Subject)) out.add(((TextView) v).getText().toString());
        return out;
    }

    private static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        // Pre-order walk that includes root itself, so the order of matches follows the layout
        // tree.
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), id));
        return out;
    }
}
