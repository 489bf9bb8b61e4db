/*
 * Exercises the approval screens end to end. Each test logs in through AppFlow, opens the approval
 * menu from Main_Menu's grid, and walks from the box tiles (App_MainMenu) to the lists (App_0101,
 * App_0201), the documents (App_0102, App_0202), the approval line (App_0103), opinions (App_0105)
 * and the handling screen (App_0104). Expected texts and counts come from the Gateway's seed data.
 * The handling tests change that data, so later steps in the same test see the new counts. Each
 * helper below clicks, waits for the next screen, then waits for its content, because replies
 * arrive asynchronously.
 */
package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.Zaltero.Reader.DocReader;
import com.brilalin.bizware.comm.ui.biz.BizSpinner;
import com.brilalin.bizware.ui.Main_Menu;
import com.brilalin.bizware.ui.app.App_0101;
import com.brilalin.bizware.ui.app.App_0102;
import com.brilalin.bizware.ui.app.App_0103;
import com.brilalin.bizware.ui.app.App_0104;
import com.brilalin.bizware.ui.app.App_0105;
import com.brilalin.bizware.ui.app.App_0201;
import com.brilalin.bizware.ui.app.App_0202;
import com.brilalin.bizware.ui.app.App_MainMenu;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Approval (ui/app), from Main_Menu's approval icon, against the gateway stand-in. */
public class ApprovalTest extends AppTest {

    @Test
    public void boxCountsShowOnTheTiles() {
        Main_Menu main = login();
        // The badge on the approval grid icon matches the personal standby count the menu shows
        // below, 12 in both places.
        assertEquals("12", ((TextView) gridCell(main, R.drawable.menu_app_grid).findViewById(R.id.tv_Cnt)).getText().toString());
        App_MainMenu menu = openApproval(main);
        assertEquals("(12)", text(menu, R.id.tv_PersonalStandbyPaper));
        assertEquals("(1)", text(menu, R.id.tv_PersonalPostponePaper));
        assertEquals("(2)", text(menu, R.id.tv_PersonalAcceptPaper));
        assertEquals("(1)", text(menu, R.id.tv_DeptStandbyPaper));
        assertEquals("(1)", text(menu, R.id.tv_DeptPostponePaper));
        assertEquals("(1)", text(menu, R.id.tv_DeptAcceptPaper));
        assertEquals("(12)", text(menu, R.id.tv_ReceiptStandbyPaper));
        assertEquals("(1)", text(menu, R.id.tv_ReceiptPostponePaper));
        assertEquals("(1)", text(menu, R.id.tv_ReceiptAcceptPaper));
        // The my-box label holds its title and its count together, unlike the other tiles, which
        // show only the bracketed count.
        assertEquals("내 결재함(3)", text(menu, R.id.tv_myBox));
    }

    @Test
    public void personalBoxListsSearchesLoadsMoreAndOpensARow() {
        App_0101 list = box(openApproval(login()), R.id.ll_PersonalStandbyPaper);
        assertEquals("승인진행(12)", title(list));
        // The first page holds 10 rows, BizConf.LIST_LINE_NUMBER, of the 12 documents.
        assertEquals(10, rows(list));
        assertEquals("프로젝트 착수 보고", rowText(list, 0, R.id.tv_title));
        assertEquals("김영수(개발팀)", rowText(list, 0, R.id.tv_appName));
        // The expected date is built with day(-1), so the check holds whatever day the test runs.
        assertEquals(day(-1), rowText(list, 0, R.id.tv_receivedTime));

        click(list, R.id.ll_MoreList);
        // Page 2 appends the remaining 2 rows to the same layout (10 + 2 = 12), and the more
        // button then hides because nothing is left.
        await("page 2", () -> rows(list) == 12);
        assertEquals("고객 만족도 조사 결과", rowText(list, 11, R.id.tv_title));
        assertEquals(View.GONE, list.findViewById(R.id.ll_MoreList).getVisibility());

        // Condition values are the spinner's codes; judging by the keywords used, "2" searches the
        // drafter and "1" the title.
        search(list, "2", "이수진");
        assertEquals("승인진행(4)", title(list));
        assertEquals("법인카드 사용 내역 결의", rowText(list, 0, R.id.tv_title));
        search(list, "1", "출장");
        assertEquals(1, rows(list));

        // Row 0 of the filtered list is opened, so the subject shown is that of the single match.
        App_0102 doc = open(list, 0);
        assertEquals("3월 출장 경비 지출결의", text(doc, R.id.tv_subject));
    }

    @Test
    public void documentsShowTheirFormAttachmentsAndVouchers() {
        Main_Menu main = login();
        App_0101 list = box(openApproval(main), R.id.ll_PersonalStandbyPaper);

        App_0102 generic = open(list, 0);
        assertEquals("[일반기안]", text(generic, R.id.tv_DocSubject));
        assertEquals("김영수(개발팀)", text(generic, R.id.tv_Sender));
        // The document view adds a time to the same date that the list showed for this row.
        assertEquals(day(-1) + " 10:00", text(generic, R.id.tv_recvTime));
        assertEquals("3", text(generic, R.id.tv_AttachFileCnt));
        // Attachments are split over two layouts, and the first row of each is checked.
        assertEquals("착수보고서.pdf", rowText(generic.findViewById(R.id.ll_AttachFileList1), 0, R.id.tv_FileName));
        assertEquals("일정표.xlsx", rowText(generic.findViewById(R.id.ll_AttachFileList2), 0, R.id.tv_FileName));
        ((LinearLayout) generic.findViewById(R.id.ll_AttachFileList1)).getChildAt(1).performClick();
        App_0102 linked = loaded(next(generic, App_0102.class));
        assertEquals("개발 인력 충원 요청", text(linked, R.id.tv_subject));

        App_0102 cash = open(list, 1);
        assertEquals("[지출결의서]", text(cash, R.id.tv_DocSubject));
        // Expense documents list their vouchers in ll_ResolList, with a count and a comma-grouped
        // total in won.
        assertEquals("2건", text(cash, R.id.tv_resol_cnt));
        assertEquals("207,600원", text(cash, R.id.tv_resol_tot_amt));
        assertEquals("숙박영수증.jpg", rowText(cash.findViewById(R.id.ll_ResolList), 1, R.id.tv_file_name));
        assertEquals("출장보고서.docx", rowText(cash.findViewById(R.id.ll_AttachFileList1), 0, R.id.tv_FileName));

        App_0102 card = open(list, 2);
        assertEquals("[법인카드 결의서]", text(card, R.id.tv_DocSubject));
        assertEquals("177,000원", text(card, R.id.tv_resol_tot_amt));
        assertEquals("바다식당", rowText(card.findViewById(R.id.ll_ResolList), 1, R.id.tv_merch_nm));
        assertEquals("9410-****-****-1234", rowText(card.findViewById(R.id.ll_ResolList), 1, R.id.tv_card_no));
        assertEquals("카드매출전표.pdf", rowText(card.findViewById(R.id.ll_AttachFileList1), 0, R.id.tv_FileName));

        // a reference (line kind 4) step is acknowledged by reading it
        App_0102 reference = open(list, 3);
        // A reference step gets no handling button. Opening the document is enough to mark its
        // line status done, after which a freshly opened menu shows the standby count down from 12
        // to 11.
        assertEquals(View.GONE, reference.findViewById(R.id.ib_appHandle).getVisibility());
        await("the read acknowledged", () -> "완료".equals(lineStatus(reference, 0)));
        assertEquals("(11)", text(openApproval(main), R.id.tv_PersonalStandbyPaper));
    }

    @Test
    public void approvalLineShowsEachStepAndItsOpinion() {
        App_0101 done = box(openApproval(login()), R.id.ll_PersonalAcceptPaper);
        App_0102 doc = open(done, 1);
        assertEquals("개발 인력 충원 요청", text(doc, R.id.tv_subject));
        // A finished document offers no handling button.
        assertEquals(View.GONE, doc.findViewById(R.id.ib_appHandle).getVisibility());
        App_0103 line = line(doc);
        assertEquals("1", rowText(line.findViewById(R.id.ll_List), 0, R.id.tv_Seq));
        assertEquals("홍길동(영업팀)", rowText(line.findViewById(R.id.ll_List), 0, R.id.tv_Approval));
        assertEquals("박지훈(경영지원팀)", rowText(line.findViewById(R.id.ll_List), 1, R.id.tv_Approval));
        // Only steps that left an opinion show the opinion button; INVISIBLE rather than GONE
        // keeps the row layout the same.
        assertEquals(View.INVISIBLE, row(line.findViewById(R.id.ll_List), 1).findViewById(R.id.btn_opinion).getVisibility());

        App_0105 opinion = opinion(line, 0);
        assertEquals("확인했습니다.", text(opinion, R.id.et_SeeOpinion));
        // The label, including its two trailing spaces, is compared exactly.
        assertEquals("완료 의견내용  ", text(opinion, R.id.tv_approval0105));
        // A finished step's opinion cannot be handled again from here, unlike the held step in the
        // next test.
        assertEquals(View.GONE, opinion.findViewById(R.id.btn_approv).getVisibility());
    }

    @Test
    public void approveHoldAndReturnMoveTheDocumentsAndChangeTheCounts() {
        App_0101 list = box(openApproval(login()), R.id.ll_PersonalStandbyPaper);
        // Approves with rad_01 and no opinion. The list that comes back after handling carries a
        // different title text from the one opened from the tile, with one row fewer (12 - 1 =
        // 11).
        list = handle(list, "프로젝트 착수 보고", R.id.rad_01, "", "완료되었습니다.");
        assertEquals("결재대기함(11)", title(list));
        assertEquals("3월 출장 경비 지출결의", rowText(list, 0, R.id.tv_title));
        // Hold (rad_02) and return (rad_03) are both given opinions, since hold is refused without
        // one.
        list = handle(list, "주간 업무 보고 (1주차)", R.id.rad_02, "자료 보완 후 다시 보겠습니다.", "보류되었습니다.");
        list = handle(list, "주간 업무 보고 (2주차)", R.id.rad_03, "보고 양식을 지켜 주십시오.", "반송되었습니다.");
        // Three documents handled: 12 - 3 = 9 left.
        assertEquals("결재대기함(9)", title(list));

        click(list, R.id.btn_Back);
        App_MainMenu menu = next(list, App_MainMenu.class);
        await("the counts", () -> text(menu, R.id.tv_myBox).contains("("));
        // Standby goes 12 to 9 and held 1 to 2, while done goes from 2 to 4, so the returned
        // document is counted there along with the approved one.
        assertEquals("(9)", text(menu, R.id.tv_PersonalStandbyPaper));
        assertEquals("(2)", text(menu, R.id.tv_PersonalPostponePaper));
        assertEquals("(4)", text(menu, R.id.tv_PersonalAcceptPaper));
        App_0101 held = box(menu, R.id.ll_PersonalPostponePaper);
        assertEquals("주간 업무 보고 (1주차)", rowText(held, 0, R.id.tv_title));
    }

    @Test
    public void approverReHandlesHisHeldStepFromTheOpinion() {
        Main_Menu main = login();
        App_0101 held = box(openApproval(main), R.id.ll_PersonalPostponePaper);
        App_0105 opinion = opinion(line(open(held, 0)), 0);
        // The held step's opinion and its hold radio are carried into the handling screen, so the
        // approver changes only what differs.
        assertEquals("예산 확인 후 재검토하겠습니다.", text(opinion, R.id.et_SeeOpinion));
        click(opinion, R.id.btn_approv);
        App_0104 handling = next(opinion, App_0104.class);
        assertTrue(((RadioButton) handling.findViewById(R.id.rad_02)).isChecked());
        assertEquals("예산 확인 후 재검토하겠습니다.", text(handling, R.id.et_opinion));
        App_0101 list = confirm(handling, R.id.rad_01, "예산 확인했습니다.", "완료되었습니다.");
        // The only held document is approved, so the held box empties (1 to 0) and the done box
        // goes from 2 to 3.
        assertEquals("결재보류함(0)", title(list));
        App_MainMenu menu = openApproval(main);
        assertEquals("(0)", text(menu, R.id.tv_PersonalPostponePaper));
        assertEquals("(3)", text(menu, R.id.tv_PersonalAcceptPaper));
    }

    @Test
    public void myDocumentsByStatusAndReadingOne() {
        App_MainMenu menu = openApproval(login());
        click(menu, R.id.ll_myBox);
        App_0201 all = myBox(next(menu, App_0201.class));
        // All three documents this user drafted are listed under the all tab.
        assertEquals("전체(3)", title(all));
        assertEquals("영업 실적 보고", rowText(all, 0, R.id.tv_title));
        assertEquals("홍길동(영업팀)", rowText(all, 0, R.id.tv_appName));

        row(all.findViewById(R.id.ll_docList), 0).performClick();
        App_0202 doc = next(all, App_0202.class);
        await("the document", () -> !text(doc, R.id.tv_subject).isEmpty());
        assertEquals("영업 실적 보고", text(doc, R.id.tv_subject));
        assertEquals("실적표.xlsx", rowText(doc.findViewById(R.id.ll_AttachFileList1), 0, R.id.tv_FileName));
        // The document's first line step is still waiting.
        assertEquals("대기", lineStatus(doc, 0));

        // Each tab starts a new App_0201 rather than refreshing this one, so next is called on the
        // screen whose tab was pressed.
        all.findViewById(R.id.btnTab_2).performClick();
        App_0201 returned = myBox(next(all, App_0201.class));
        assertEquals("반송(1)", title(returned));
        assertEquals("고객 방문 일정 변경", rowText(returned, 0, R.id.tv_title));
        returned.findViewById(R.id.btnTab_3).performClick();
        assertEquals("판촉물 구매 요청", rowText(myBox(next(returned, App_0201.class)), 0, R.id.tv_title));
    }

    // ------------------------------------------------------------------ rules and slips

    @Test
    public void departmentAndReceiptRowsOpenAndReceiptMoreAddsRows() {
        App_MainMenu menu = openApproval(login());
        App_0101 dept = box(menu, R.id.ll_DeptStandbyPaper);
        assertEquals("부서 승인진행(1)", title(dept));
        assertEquals("영업 지원 협조 요청", text(open(dept, 0), R.id.tv_subject));

        App_0101 receipt = box(menu, R.id.ll_ReceiptStandbyPaper);
        assertEquals("수신 승인진행(12)", title(receipt));
        click(receipt, R.id.ll_MoreList);
        // Receipt-box paging works like the personal box: 10 + 2 = 12 rows.
        await("page 2", () -> rows(receipt) == 12);
        assertEquals("하반기 영업 전략 회의 결과 통보", rowText(receipt, 0, R.id.tv_title));
        assertEquals("회계 마감 일정 안내", rowText(receipt, 11, R.id.tv_title));
        // The last appended row opens its own document, so rows added by paging keep their click
        // handling.
        assertEquals("회계 마감 일정 안내", text(open(receipt, 11), R.id.tv_subject));
    }

    @Test
    public void myBoxSearchLoadsMoreWithoutDroppingRows() {
        // A second seeded account, whose search spans more than one page.
        App_MainMenu menu = openApproval(login(BIZ_NO, "kimys", "kim1234!"));
        click(menu, R.id.ll_myBox);
        App_0201 mine = myBox(next(menu, App_0201.class));
        search(mine, "2", "김영수");
        // 14 results fill two pages, 10 then 4; waiting for 14 rows shows that page 2 is appended
        // to the filtered first page instead of replacing it.
        assertEquals("전체(14)", title(mine));
        click(mine, R.id.ll_MoreList);
        await("page 2", () -> rows(mine) == 14);
    }

    @Test
    public void voucherIsDownloadedUnderItsFullName() {
        // Granted up front so the download is not stopped by the storage permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App_0102 cash = open(box(openApproval(login()), R.id.ll_PersonalStandbyPaper), 1);
        View voucher = row(cash.findViewById(R.id.ll_ResolList), 0).findViewById(R.id.app_file_item_01);
        String name = "부산출장_KTX_왕복_승차권_영수증_2매_김영수_개발팀.pdf";
        // The label shows the first 30 characters followed by "...", while the intent carries the
        // untrimmed name.
        assertEquals(name.substring(0, 30) + "...", ((TextView) voucher.findViewById(R.id.tv_file_name)).getText().toString());
        voucher.performClick();
        // Qualified because the private nextIntent(Activity, String) in this class hides every
        // statically imported nextIntent of the same name.
        assertEquals(name, AppFlow.nextIntent(cash, DocReader.class).getStringExtra("pdfName"));
    }

    @Test
    public void requiredInputsAndServerRefusals() {
        App_0101 list = box(openApproval(login()), R.id.ll_PersonalStandbyPaper);
        click(list, R.id.btn_SearchArea);
        click(list, R.id.btn_Search2);
        // An empty keyword brings up an alert instead of a search.
        assertEquals("제목을 입력하세요.", message(awaitAlert()));

        App_0102 doc = open(list, 0);
        App_0104 handling = handling(doc);
        // Hold without an opinion is refused, whereas approval with an empty opinion goes through
        // in the next step.
        click(handling, R.id.rad_02);
        click(handling, R.id.btn_approval);
        assertEquals("의견을 입력하세요.", message(awaitAlert()));

        confirm(handling, R.id.rad_01, "", "완료되었습니다.");
        App_0104 again = handling(doc);                 // the same document, handled already
        click(again, R.id.btn_approval);
        // The second attempt reaches the server, and its refusal is shown as the error code, a
        // newline and the message.
        assertEquals("[E5009]\n이미 처리되었거나 결재 순서가 아닌 문서입니다.", message(awaitAlert()));
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the approval icon of Main_Menu's grid and waits for the box counts. */
    private static App_MainMenu openApproval(Main_Menu main) {
        // The same icon click as AppFlow.tapGrid.
        gridCell(main, R.drawable.menu_app_grid).findViewById(R.id.imgIcon).performClick();
        App_MainMenu menu = next(main, App_MainMenu.class);
        // The my-box label gets its bracketed count only once the counts reply arrives, so it
        // marks the menu as loaded.
        await("the box counts", () -> text(menu, R.id.tv_myBox).contains("("));
        return menu;
    }

    private static App_0101 box(App_MainMenu menu, int tile) {
        click(menu, tile);
        App_0101 list = next(menu, App_0101.class);
        // An empty box shows ll_NoList instead of rows, so either one ends the wait; a box that
        // never loads fails after 20 seconds.
        await("the list", () -> rows(list) > 0 || list.findViewById(R.id.ll_NoList).getVisibility() == View.VISIBLE);
        return list;
    }

    private static App_0201 myBox(App_0201 mine) {
        // Unlike box, this needs at least one row, so it cannot be used to wait on an empty tab.
        await("my documents", () -> rows(mine) > 0);
        return mine;
    }

    private static void search(Activity list, String condition, String keyword) {
        // The search area is opened only while hidden, so a second search does not press its
        // toggle again.
        if (list.findViewById(R.id.ll_Search).getVisibility() != View.VISIBLE) click(list, R.id.btn_SearchArea);
        ((BizSpinner) list.findViewById(R.id.spn_SearchCondition)).setSelection(condition);
        type(list, R.id.et_Search, keyword);
        click(list, R.id.btn_Search2);
        // Ends as soon as any row is present, so callers check the title or row texts to see the
        // new result.
        await("the search", () -> rows(list) > 0);
    }

    private static App_0102 open(App_0101 list, int index) {
        row(list.findViewById(R.id.ll_docList), index).performClick();
        // A document screen counts as loaded once its subject is filled in.
        return loaded(next(list, App_0102.class));
    }

    private static App_0102 loaded(App_0102 doc) {
        await("the document", () -> !text(doc, R.id.tv_subject).isEmpty());
        return doc;
    }

    private static App_0103 line(Activity doc) {
        click(doc, R.id.ib_appInfo);
        App_0103 line = next(doc, App_0103.class);
        await("the approval line", () -> ((LinearLayout) line.findViewById(R.id.ll_List)).getChildCount() > 0);
        return line;
    }

    private static String lineStatus(Activity doc, int step) {
        // Opens a new line screen on every call; inside an await, each poll clicks again and waits
        // for another App_0103, so each status read fetches the line afresh.
        return rowText(line(doc).findViewById(R.id.ll_List), step, R.id.tv_Status);
    }

    private static App_0105 opinion(App_0103 line, int step) {
        // The row index is the step's position in the line.
        row(line.findViewById(R.id.ll_List), step).findViewById(R.id.btn_opinion).performClick();
        return next(line, App_0105.class);
    }

    private static App_0104 handling(App_0102 doc) {
        click(doc, R.id.ib_appHandle);
        return next(doc, App_0104.class);
    }

    /** Opens the row with that title, handles it with the radio and opinion, and returns the list shown after. */
    private static App_0101 handle(App_0101 list, String title, int radio, String opinion, String done) {
        for (int i = 0; i < rows(list); i++)
            if (title.equals(rowText(list, i, R.id.tv_title))) return confirm(handling(open(list, i)), radio, opinion, done);
        throw new AssertionError("no row " + title);
    }

    private static App_0101 confirm(App_0104 handling, int radio, String opinion, String done) {
        click(handling, radio);
        type(handling, R.id.et_opinion, opinion);
        click(handling, R.id.btn_approval);
        AlertDialog dialog = awaitAlert();
        assertEquals(done, message(dialog));
        // Clicked directly without idling; the wait inside next idles the looper until the fresh
        // App_0101 starts.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App_0101 list = next(handling, App_0101.class);
        await("the list", () -> rows(list) > 0 || list.findViewById(R.id.ll_NoList).getVisibility() == View.VISIBLE);
        return list;
    }

    private static Intent nextIntent(Activity from, String action) {
        Intent[] started = new Intent[1];
        await(action, () -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (action.equals(i.getAction())) started[0] = i;
            return started[0] != null;
        });
        return started[0];
    }

    private static int rows(Activity list) {
        // Both box lists and my-document lists put their rows in ll_docList.
        return ((LinearLayout) list.findViewById(R.id.ll_docList)).getChildCount();
    }

    private static View row(View rows, int index) {
        return ((LinearLayout) rows).getChildAt(index);
    }

    private static String rowText(Activity list, int index, int id) {
        return rowText(list.findViewById(R.id.ll_docList), index, id);
    }

    private static String rowText(View rows, int index, int id) {
        return ((TextView) row(rows, index).findViewById(id)).getText().toString();
    }

    private static String title(Activity activity) {
        return text(activity, R.id.tv_MainTitle);
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        // Four-digit year, two-digit month and two-digit day joined by dots, the form in which the
        // list shows received dates.
        return new SimpleDateFormat("yyyy.MM.dd").format(c.getTime());
    }
}
