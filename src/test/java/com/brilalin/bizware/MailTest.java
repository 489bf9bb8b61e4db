/*
 * Runs the internal mail screens end to end under Robolectric: it logs in, opens the mail box from
 * the main menu grid, and checks listing, paging, search, reading, deleting, composing, replying
 * and forwarding against the server data held in Gateway. Each helper taps something, takes the
 * activity that tap started with next, and waits until that screen's data has arrived, so the
 * following step always sees a loaded screen. Some tests edit Gateway.state() directly, under its
 * lock, to act out a change made elsewhere between two steps. Results of screens the test builds
 * itself (a colleague pick, a recipient removal) are handed back by hand, through the controller's
 * newIntent or the shadow's receiveResult.
 */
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.comm.ui.biz.BizSpinner;
import com.brilalin.bizware.ui.Intro;
import com.brilalin.bizware.ui.add.Add_0101;
import com.brilalin.bizware.ui.add.Add_0401;
import com.brilalin.bizware.ui.Login;
import com.brilalin.bizware.ui.Main_Menu;
import com.brilalin.bizware.ui.mail.Mail_0101;
import com.brilalin.bizware.ui.mail.Mail_0201;
import com.brilalin.bizware.ui.mail.Mail_0202;
import com.brilalin.bizware.ui.mail.Mail_0203;
import com.brilalin.bizware.ui.mail.Mail_0205;
import com.brilalin.bizware.ui.snd.Snd_0101;
import com.brilalin.bizware.ui.stf.Stf_0101;
import com.brilalin.bizware.ui.stf.Stf_0104;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import gateway.Gateway;

/** Internal mail (ui/mail, ui/snd) from Main_Menu's mail entry, against the gateway stand-in. */
public class MailTest extends AppTest {

    /**
     * Formatted as "yyyy.MM.dd" from the clock at class load; the receive-time assertions append a
     * time to it, so they expect the inbox mails to carry the day before the run, whatever day
     * that is.
     */
    static final String YESTERDAY = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));

    // ------------------------------------------------------------------ jobs

    @Test
    public void listsBoxesSearchesAndLoadsMore() {
        // The mail cell's badge and the inbox title both carry the unread count, 3 at the start.
        Main_Menu main = login();
        assertEquals("3", mailBadge(main));
        Mail_0101 inbox = openMail(main);
        assertEquals("받은편지함(3)", text(inbox, R.id.tv_MainTitle));
        // The first page holds 10 rows; the load-more row fetches the remaining 2, and once all 12
        // are shown it hides.
        assertEquals(10, rows(inbox).size());
        assertEquals("주간 회의 안내", rowText(inbox, 0, R.id.tv_mailTitle));
        assertEquals("parkjh@groupware.example(박지훈)", rowText(inbox, 0, R.id.tv_name));
        click(inbox, R.id.ll_MoreList);
        await("page 2", () -> rows(inbox).size() == 12);
        assertEquals("배포 완료 안내", rowText(inbox, 11, R.id.tv_mailTitle));
        assertEquals(View.GONE, inbox.findViewById(R.id.ll_MoreList).getVisibility());

        // The conditions "1" to "4" are BizSpinner selection values; each search replaces the
        // list, and search returns the row count once the reply is handled.
        assertEquals(4, search(inbox, "1", "박지훈"));
        assertEquals(1, search(inbox, "2", "kimys"));
        assertEquals(1, search(inbox, "3", "회의"));
        assertEquals("주간 회의 안내", rowText(inbox, 0, R.id.tv_mailTitle));
        assertEquals(1, search(inbox, "4", "견적서를"));

        // A tab tap starts a new Mail_0101 for that box, and the last argument of tab is the
        // number of mails that box must end up showing.
        Mail_0101 sent = tab(inbox, R.id.btnTab_1, 2);
        assertEquals("보낸편지함", text(sent, R.id.tv_MainTitle));
        assertEquals("제안서 검토 요청", rowText(sent, 0, R.id.tv_mailTitle));
        // A mail sent to several people lists one name with a suffix instead of every receiver.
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
        // The denominator is the box total, 12, even though only the first 10 rows were loaded.
        assertEquals("1/12", text(read, R.id.tv_MainTitle));
        assertEquals("박지훈[parkjh];", text(read, R.id.tv_mailSender));
        assertEquals("홍길동[hong];김영수[kimys];", text(read, R.id.tv_mailReceiver));
        assertEquals("이수진[leesj];", text(read, R.id.tv_mailReference));
        assertEquals(YESTERDAY + " 09:00", text(read, R.id.tv_mailRecvTime));
        // The body goes in through loadDataWithBaseURL, so its HTML markup is checked as loaded.
        assertTrue(shadowOf((WebView) read.findViewById(R.id.wv_mail)).getLastLoadDataWithBaseURL().data.contains("<b>목요일 오후 2시</b>"));
        assertEquals(List.of("회의자료.pdf"), attachments(read));

        // btn_Right2 steps to the next mail, btn_Right to the previous one; each step reloads the
        // subject, time and attachments.
        click(read, R.id.btn_Right2);
        await("the next mail", () -> text(read, R.id.tv_mailSubject).equals("개발 일정 공유"));
        assertEquals("2/12", text(read, R.id.tv_MainTitle));
        assertEquals(YESTERDAY + " 08:30", text(read, R.id.tv_mailRecvTime));
        assertEquals(List.of("일정표.xlsx", "요구사항.docx"), attachments(read));
        click(read, R.id.btn_Right);
        await("the previous mail", () -> text(read, R.id.tv_mailSubject).equals("주간 회의 안내"));
        assertEquals(YESTERDAY + " 09:00", text(read, R.id.tv_mailRecvTime));

        // Both mails are read now: the menu's new-mail count follows.
        click(read, R.id.btn_Home);
        // The unread count falls from 3 to 1 because two different mails were opened.
        Main_Menu home = next(read, Main_Menu.class);
        await("the new count", () -> "1".equals(mailBadge(home)));
    }

    @Test
    public void deletesCheckedMailsOnBothPages() {
        Mail_0101 inbox = openMail(login());
        click(inbox, R.id.ll_MoreList);
        await("page 2", () -> rows(inbox).size() == 12);
        // btn_Right puts the list into selection mode so rows can be checked; rows 0 and 11 sit on
        // the first and second page.
        click(inbox, R.id.btn_Right);
        check(inbox, 0);
        check(inbox, 11);
        // The delete button is driven by a raw touch-up event, not by performClick.
        touchUp(inbox.findViewById(R.id.btn_Delete));
        AlertDialog confirm = awaitAlert();
        assertEquals("2개의 메일이 선택되었습니다.\n삭제하시겠습니까?", message(confirm));
        ok(confirm);
        // The list reloads from the first page: 12 minus 2 leaves 10 rows, nothing more to load,
        // and one of the deleted mails was unread, so the count drops from 3 to 2.
        await("the reloaded list", () -> "받은편지함(2)".equals(text(inbox, R.id.tv_MainTitle)));
        assertEquals(10, rows(inbox).size());
        assertFalse(subjects(inbox).contains("주간 회의 안내"));
        assertEquals(View.GONE, inbox.findViewById(R.id.ll_MoreList).getVisibility());
        // Deleted mails land in the fourth tab's box next to the one mail already there, newest
        // first.
        assertEquals(List.of("주간 회의 안내", "배포 완료 안내", "지난 공지"), subjects(tab(inbox, R.id.btnTab_4, 3)));
    }


    @Test
    public void writesToColleaguesAndOutsideAndSavesADraft() {
        Mail_0101 inbox = openMail(login());
        // The controller is kept because pick delivers the chosen colleague to it through
        // newIntent.
        ActivityController<Snd_0101> write = compose(inbox);
        pick(write, R.id.btn_replayAdd, "김영수");
        pick(write, R.id.btn_replayAdd, "이수진");
        pick(write, R.id.btn_refAdd, "박지훈");
        typeAddress(write.get(), "partner@outside.example");
        // Colleagues appear as name and id in brackets, outside addresses bare, each closed by
        // ';'.
        assertEquals("김영수[kimys];이수진[leesj];partner@outside.example;", text(write.get(), R.id.tv_mailRecv));
        assertEquals("박지훈[parkjh];", text(write.get(), R.id.tv_mailRefName));
        // Removal matches either the shown address or the name, so a colleague is found by name
        // alone.
        removeRecipient(write.get(), R.id.tv_mailRecv, "이수진");
        assertEquals("김영수[kimys];partner@outside.example;", text(write.get(), R.id.tv_mailRecv));
        type(write.get(), R.id.et_mail_title, "납품 일정 문의");
        type(write.get(), R.id.et_mail_content, "납품 일정을\n알려 주세요.");
        // send returns the inbox that the success message opens.
        Mail_0101 after = send(write.get());

        // The sent box grows from 2 to 3, the new mail on top.
        Mail_0201 sent = openRow(tab(after, R.id.btnTab_1, 3), 0);
        assertEquals("납품 일정 문의", text(sent, R.id.tv_mailSubject));
        assertEquals("김영수[kimys];partner@outside.example;", text(sent, R.id.tv_mailReceiver));
        assertEquals("박지훈[parkjh];", text(sent, R.id.tv_mailReference));
        // Line breaks of the typed body are stored as <br>.
        assertEquals("납품 일정을<br>알려 주세요.", shadowOf((WebView) sent.findViewById(R.id.wv_mail)).getLastLoadDataWithBaseURL().data);

        // The earlier inbox activity is still usable as the starting point for a second compose.
        Snd_0101 draft = compose(inbox).get();
        type(draft, R.id.et_mail_title, "쓰다 만 메일");
        type(draft, R.id.et_mail_content, "내용");
        actionSheet(draft, "임시저장");
        Mail_0101 box = confirm(draft, "메일이 임시저장 되었습니다.");
        // The drafts box now holds 2, the new draft first.
        assertEquals(List.of("쓰다 만 메일", "작성 중인 보고서"), subjects(tab(box, R.id.btnTab_2, 2)));

        // Each colleague got it in the inbox, unread.
        Mail_0101 kim = openMail(loginAgain("kimys", "kim1234!", "김영수"));
        assertEquals("납품 일정 문의", rowText(kim, 0, R.id.tv_mailTitle));
        assertEquals("받은편지함(2)", text(kim, R.id.tv_MainTitle));
        assertEquals("납품 일정 문의", rowText(openMail(loginAgain("parkjh", "park1234!", "박지훈")), 0, R.id.tv_mailTitle));
    }

    @Test
    public void repliesRepliesToAllAndForwards() {
        Mail_0101 inbox = openMail(login());
        // A plain reply prefixes the subject and addresses only the original sender.
        Mail_0202 reply = reply(openRow(inbox, 0), R.id.btn_Replies);
        assertEquals("RE:주간 회의 안내", text(reply, R.id.et_mail_title));
        assertEquals("박지훈[parkjh];", text(reply, R.id.tv_mailRecv));
        type(reply, R.id.et_mail_content, "참석하겠습니다.");
        inbox = send(reply);

        // loaded waits again for the inbox returned by send before a row is opened.
        Mail_0202 all = reply(openRow(loaded(inbox), 0), R.id.btn_ReplyToAll);
        // Reply to all takes the sender first, then every original receiver including the user,
        // and keeps the original references in the reference field.
        assertEquals("박지훈[parkjh];홍길동[hong];김영수[kimys];", text(all, R.id.tv_mailRecv));
        assertEquals("이수진[leesj];", text(all, R.id.tv_mailRefName));
        type(all, R.id.et_mail_content, "모두 참석합니다.");
        inbox = send(all);

        // The reply to all also reached hong's own inbox, above the two original mails.
        assertEquals("RE:주간 회의 안내", rowText(inbox, 0, R.id.tv_mailTitle));
        // Row 2 is the second original mail, counting the reply on top as row 0.
        Mail_0201 original = openRow(inbox, 2);
        assertEquals("개발 일정 공유", text(original, R.id.tv_mailSubject));
        click(original, R.id.btn_Pass);
        Mail_0203 forward = next(original, Mail_0203.class);
        assertEquals("FW:개발 일정 공유", text(forward, R.id.et_mail_title));
        // Attachments alternate between two columns, so child 0 of the right column is the second
        // file.
        LinearLayout right = forward.findViewById(R.id.ll_AttachFileList2);
        right.getChildAt(0).performClick();
        AlertDialog remove = awaitAlert();
        // The confirm names the file with its size in parentheses.
        assertEquals("요구사항.docx(30720)를 삭제하시겠습니까?", message(remove));
        ok(remove);
        // The attachment count goes from 2 to 1 once the file is removed.
        assertEquals("1", text(forward, R.id.tv_AttachFileCnt));
        typeAddress(forward, "partner@outside.example");
        type(forward, R.id.et_mail_content, "참고하세요.");
        Mail_0101 after = send(forward);

        // The sent box now holds 5: the 2 earlier mails, the reply, the reply to all and the
        // forward.
        Mail_0201 fw = openRow(tab(after, R.id.btnTab_1, 5), 0);
        assertEquals("FW:개발 일정 공유", text(fw, R.id.tv_mailSubject));
        assertEquals("partner@outside.example;", text(fw, R.id.tv_mailReceiver));
        assertEquals(List.of("일정표.xlsx"), attachments(fw));

        // The colleagues' inboxes: parkjh got the reply and the reply to all, kimys the reply to all.
        Mail_0101 park = openMail(loginAgain("parkjh", "park1234!", "박지훈"));
        // Both replies reached this recipient, both on top; the sender column shows the user's
        // address and name.
        assertEquals(List.of("RE:주간 회의 안내", "RE:주간 회의 안내"), subjects(park).subList(0, 2));
        assertEquals("hong@groupware.example(홍길동)", rowText(park, 0, R.id.tv_name));
        Mail_0101 kim = openMail(loginAgain("kimys", "kim1234!", "김영수"));
        assertEquals("RE:주간 회의 안내", rowText(kim, 0, R.id.tv_mailTitle));
        assertEquals("이수진[leesj];", text(openRow(kim, 0), R.id.tv_mailReference));
    }

    @Test
    public void aReplyKeptOpenAfterItsDraftIsThenSent() {
        // Opens a reply to the first inbox mail and types only a body.
        Mail_0202 reply = reply(openRow(openMail(login()), 0), R.id.btn_Replies);
        type(reply, R.id.et_mail_content, "참석하겠습니다.");
        actionSheet(reply, "임시저장");
        AlertDialog saved = awaitAlert();
        assertEquals("메일이 임시저장 되었습니다.", message(saved));
        // Sending afterwards must still work, leaving a sent box of 3.
        press(saved, AlertDialog.BUTTON_NEGATIVE);                    // 취소: the reply stays open
        Mail_0101 sent = tab(send(reply), R.id.btnTab_1, 3);
        assertEquals("RE:주간 회의 안내", rowText(sent, 0, R.id.tv_mailTitle));
    }

    @Test
    public void mailsFromAStaffCardAndANameCard() {
        Main_Menu main = login();
        // Opens a colleague's staff card through StaffTest, whose mail icon starts a compose with
        // that colleague already filled in.
        Stf_0104 staff = StaffTest.staffCard(main, "김영수");
        click(staff, R.id.ivEmail);
        Snd_0101 write = next(staff, Snd_0101.class);
        assertEquals("김영수[kimys];", text(write, R.id.tv_mailRecv));
        typeAddress(write, "partner@outside.example");
        assertEquals("김영수[kimys];partner@outside.example;", text(write, R.id.tv_mailRecv));
        type(write, R.id.et_mail_title, "카드에서 보낸 메일");
        type(write, R.id.et_mail_content, "확인 부탁드립니다.");
        send(write);

        // Next, the business card search; the card's mail icon fills in the card holder's address.
        Add_0101 book = StaffTest.openSubMenu(main, "menu_add_grid", "명함검색", Add_0101.class);
        LinearLayout cards = book.findViewById(R.id.ll_list_add_0101);
        type(book, R.id.edt_nameSch, "최유리");
        click(book, R.id.iv_sch0101);
        await("the card", () -> cards.getChildCount() == 1);
        cards.getChildAt(0).performClick();
        Add_0401 card = next(book, Add_0401.class);
        await("the card", () -> "최유리".equals(text(card, R.id.tvName)));
        click(card, R.id.iv_email);
        Snd_0101 toHolder = next(card, Snd_0101.class);
        assertEquals("yuri@hangyeol.example;", text(toHolder, R.id.tv_mailRecv));
        type(toHolder, R.id.et_mail_title, "명함에서 보낸 메일");
        type(toHolder, R.id.et_mail_content, "안녕하세요.");
        // The sent box holds 4, the card mail newest at row 0 and the staff card mail at row 1.
        Mail_0101 sent = tab(send(toHolder), R.id.btnTab_1, 4);
        assertEquals("yuri@hangyeol.example;", text(openRow(sent, 0), R.id.tv_mailReceiver));
        assertEquals("김영수[kimys];partner@outside.example;", text(openRow(sent, 1), R.id.tv_mailReceiver));
        assertEquals("카드에서 보낸 메일", rowText(openMail(loginAgain("kimys", "kim1234!", "김영수")), 0, R.id.tv_mailTitle));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void composeChecksRecipientSubjectAndAddress() {
        // The checks run in this order: a recipient, a valid direct address, a subject, then a
        // body.
        Snd_0101 write = compose(openMail(login())).get();
        click(write, R.id.btn_Right);
        assertEquals("받는사람을 선택해주세요.", alert());
        click(write, R.id.btn_replyDirectAdd);
        // An address with no dotted domain is refused and not added.
        type(write, R.id.et_DirectInput, "partner@outside");
        click(write, R.id.btn_DirectInput);
        assertEquals("유효한 e-mail 주소가 아닙니다.", alert());
        type(write, R.id.et_DirectInput, "partner@outside.example");
        click(write, R.id.btn_DirectInput);
        click(write, R.id.btn_Right);
        assertEquals("메일 제목을 입력해주세요.", alert());
        type(write, R.id.et_mail_title, "제목");
        click(write, R.id.btn_Right);
        assertEquals("메일 내용을 입력해주세요.", alert());
    }

    @Test
    public void sendAfterARefusedDraftSendsTheMail() {
        ActivityController<Snd_0101> write = compose(openMail(login()));
        pick(write, R.id.btn_replayAdd, "김영수");
        typeAddress(write.get(), "partner@outside.example");
        type(write.get(), R.id.et_mail_title, "회의 자료");
        type(write.get(), R.id.et_mail_content, "확인 바랍니다.");
        // The recipient is removed from the users table while the compose is open.
        synchronized (Gateway.state()) {   // kimys has left the company meanwhile
            Gateway.state().table("users").remove(Gateway.state().user("1001", "kimys"));
        }
        actionSheet(write.get(), "임시저장");
        // The draft is refused with the server's error code and the missing recipient; removing
        // that recipient is then enough for send to report success.
        assertEquals("[E1714]\n받는 사람을 찾을 수 없습니다. (김영수[kimys])", alert());
        removeRecipient(write.get(), R.id.tv_mailRecv, "김영수");
        send(write.get());
    }

    @Test
    public void replyToAllOfAnOutsideMailRetriedAfterACheckReachesEachOnce() {
        // Row 2 comes from an outside sender, so its sender field is the bare address.
        Mail_0201 outside = openRow(openMail(login()), 2);
        assertEquals("partner@outside.example", text(outside, R.id.tv_mailSender));
        Mail_0202 all = reply(outside, R.id.btn_ReplyToAll);
        // Reply to all adds the user after the outside sender.
        assertEquals("partner@outside.example;홍길동[hong];", text(all, R.id.tv_mailRecv));
        // Sending with no body first stops at the body check.
        click(all, R.id.btn_Right);
        assertEquals("메일 내용을 입력해주세요.", alert());
        type(all, R.id.et_mail_content, "받았습니다.");
        Mail_0201 sent = openRow(tab(send(all), R.id.btnTab_1, 3), 0);
        assertEquals("RE:견적서 송부", text(sent, R.id.tv_mailSubject));
        // After the retry the stored receivers hold each address once, in a different order from
        // the compose field.
        assertEquals("홍길동[hong];partner@outside.example;", text(sent, R.id.tv_mailReceiver));
    }

    @Test
    public void mailGoneElsewhereIsRefused() throws Exception {
        Mail_0101 inbox = openMail(login());
        // the first mail was deleted on another device after the list was shown
        synchronized (Gateway.state()) {
            // Moving the mail to box "3" on the server leaves it shown in the list but gone from
            // the inbox.
            Gateway.state().first("mails", "USER_ID", "hong", "MAIL_SEQ_NO", "1").put("BOXID", "3");
        }
        rows(inbox).get(0).performClick();
        Mail_0201 read = next(inbox, Mail_0201.class);
        assertEquals("[E1703]\n메일을 찾을 수 없습니다. 삭제되었거나 다른 편지함으로 옮겨진 메일입니다.", message(awaitAlert()));
        // The read screen stays blank after the error.
        assertEquals("", text(read, R.id.tv_mailSubject));

        // Deleting the same mail is refused too, naming its sequence number, and the list keeps
        // its 10 rows.
        click(inbox, R.id.btn_Right);
        check(inbox, 0);
        touchUp(inbox.findViewById(R.id.btn_Delete));
        ok(awaitAlert());
        assertEquals("[E1722]\n삭제할 메일을 찾을 수 없습니다. (1)", message(awaitAlert()));
        assertEquals(10, rows(inbox).size());
    }

    // ------------------------------------------------------------------ helpers

    static Main_Menu loginAgain(String userId, String password, String name) {
        // Starts from a new Intro activity so a second session goes through the normal launch and
        // login path; the wait ends when the dashboard shows the given name with its suffix.
        Login login = next(Robolectric.buildActivity(Intro.class).setup().get(), Login.class);
        typeLogin(login, userId, password);
        Main_Menu main = next(login, Main_Menu.class);
        await("the dashboard", () -> text(main, R.id.tv_UserName).equals(name + " 님"));
        return main;
    }

    /** Mail_0101's write button: Snd_0101, kept with its controller for the staff screen's return. */
    static ActivityController<Snd_0101> compose(Mail_0101 list) {
        // The write button only records the started intent; the activity is then built from that
        // intent so its controller can take later intents.
        click(list, R.id.btn_WriteMsg);
        return Robolectric.buildActivity(Snd_0101.class, nextIntent(list, Snd_0101.class)).setup();
    }

    /** Picks one colleague by name in Stf_0101, which hands the pick back through onNewIntent. */
    static void pick(ActivityController<? extends Activity> compose, int button, String name) {
        // Opens Stf_0101 from the given button of the compose screen.
        click(compose.get(), button);
        Stf_0101 stf = next(compose.get(), Stf_0101.class);
        LinearLayout list = stf.findViewById(R.id.list);
        // The initial staff load is awaited first, so the search reply isn't mixed up with it.
        await("the staff", () -> list.getChildCount() > 0);
        type(stf, R.id.et_Search, name);
        click(stf, R.id.btn_Search);
        // Waits until the search leaves exactly one row whose name matches.
        await("the staff " + name, () -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_Name) != null
                && name.equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_Name)).getText().toString()));
        ((CheckBox) list.getChildAt(0).findViewById(R.id.ChkBox)).setChecked(true);
        click(stf, R.id.btn_Add);
        // The intent Stf_0101 started toward the compose class is delivered to the kept
        // controller, which calls the compose screen's onNewIntent.
        compose.newIntent(nextIntent(stf, compose.get().getClass()));
    }

    static Mail_0202 reply(Mail_0201 read, int button) {
        // The button decides the kind of reply screen's contents, all in Mail_0202.
        click(read, button);
        return next(read, Mail_0202.class);
    }

    /** Adds an outside address through the direct input. */
    static void typeAddress(Activity compose, String address) {
        // Opens the direct-input row, types the address and adds it; the same steps produce the
        // invalid-address alert when it doesn't pass.
        click(compose, R.id.btn_replyDirectAdd);
        type(compose, R.id.et_DirectInput, address);
        click(compose, R.id.btn_DirectInput);
    }

    /** Removes one recipient through Mail_0205 and hands its result back to the compose screen. */
    static void removeRecipient(Activity compose, int field, String address) {
        click(compose, field);
        // The intent that started Mail_0205 is kept so the result can be matched to that request.
        Intent intent = nextIntent(compose, Mail_0205.class);
        Mail_0205 edit = Robolectric.buildActivity(Mail_0205.class, intent).setup().get();
        LinearLayout list = edit.findViewById(R.id.ll_mailList);
        // Every row whose address or name equals the argument gets its delete box checked.
        for (int i = 0; i < list.getChildCount(); i++)
            if (address.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_mailAddr)).getText().toString())
                    || address.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_Name)).getText().toString()))
                list.getChildAt(i).findViewById(R.id.chk_delete).performClick();
        touchUp(edit.findViewById(R.id.btn_Delete));
        AlertDialog confirm = awaitAlert();
        // The confirm asserts exactly one match.
        assertEquals("1명이 선택되었습니다.\n삭제하시겠습니까?", message(confirm));
        ok(confirm);
        // The screen must have finished on "확인" for its result code and data to be final.
        assertTrue(edit.isFinishing());
        // Hands Mail_0205's result to the compose screen as the answer to the request started with
        // that intent.
        shadowOf(compose).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    /** Taps an item of the compose screen's action sheet (its back menu). */
    static void actionSheet(Activity compose, String item) {
        // btn_Left opens the action menu; its items are TextViews matched by text.
        click(compose, R.id.btn_Left);
        LinearLayout menu = compose.findViewById(R.id.ActionMenu);
        for (int i = 0; i < menu.getChildCount(); i++)
            if (item.equals(((TextView) menu.getChildAt(i)).getText().toString())) menu.getChildAt(i).performClick();
        // Advances the main looper's clock by two seconds so work posted with a delay after the
        // tap runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static Mail_0101 send(Activity compose) {
        // btn_Right sends; confirm checks the success text and opens the inbox.
        click(compose, R.id.btn_Right);
        return confirm(compose, "메일이 성공적으로 전송되었습니다.");
    }

    /** Confirms the compose screen's result message, which opens the inbox. */
    static Mail_0101 confirm(Activity compose, String result) {
        // The result message is asserted before "확인" is pressed, which starts Mail_0101.
        AlertDialog done = awaitAlert();
        assertEquals(result, message(done));
        ok(done);
        // The started inbox is awaited until its list is loaded.
        return loaded(next(compose, Mail_0101.class));
    }

    static String mailBadge(Main_Menu main) {
        // The badge is read from the grid cell drawn with the mail icon; a hidden badge counts as
        // "".
        TextView cnt = gridCell(main, R.drawable.menu_mail_grid).findViewById(R.id.tv_Cnt);
        return cnt.getVisibility() == View.VISIBLE ? cnt.getText().toString() : "";
    }

    static Mail_0101 openMail(Main_Menu main) {
        // The icon inside the cell takes the tap, not the cell itself.
        gridCell(main, R.drawable.menu_mail_grid).findViewById(R.id.imgIcon).performClick();
        return loaded(next(main, Mail_0101.class));
    }

    static Mail_0101 loaded(Mail_0101 list) {
        // A box counts as loaded when it shows rows or its empty-list view, so empty boxes don't
        // hang the wait.
        await("the mail list", () -> list.findViewById(R.id.ll_NoList).getVisibility() == View.VISIBLE || rows(list).size() > 0);
        return list;
    }

    static Mail_0101 tab(Mail_0101 list, int tabId, int rows) {
        click(list, tabId);
        Mail_0101 box = next(list, Mail_0101.class);
        // Waits for an exact row count, so a box still loading or holding a different number fails
        // the wait.
        await("the box", () -> rows(box).size() == rows);
        return box;
    }

    static int search(Mail_0101 list, String condition, String keyword) {
        ((BizSpinner) list.findViewById(R.id.spn_SearchCondition)).setSelection(condition);
        type(list, R.id.et_Search, keyword);
        // The wait is for the request to finish, not for a row count, since the row count is the
        // result being measured.
        request("the search", () -> click(list, R.id.btn_KeySearch));
        return rows(list).size();
    }

    /** Does what sends a request and waits until its reply is handled (its progress dialog closed). */
    static void request(String what, Runnable action) {
        // Dialogs shown before the action are skipped by starting the scan at this index.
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
        // Every child of ll_mailList is taken as a mail row.
        LinearLayout ll = list.findViewById(R.id.ll_mailList);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < ll.getChildCount(); i++) out.add(ll.getChildAt(i));
        return out;
    }

    static String rowText(Activity list, int row, int id) {
        // Reads one TextView of the given row by id.
        return ((TextView) rows(list).get(row).findViewById(id)).getText().toString();
    }

    static List<String> subjects(Activity list) {
        List<String> out = new ArrayList<>();
        // The subject of each row, top to bottom.
        for (View r : rows(list)) out.add(((TextView) r.findViewById(R.id.tv_mailTitle)).getText().toString());
        return out;
    }

    static Mail_0201 openRow(Mail_0101 list, int row) {
        // Taps the row, takes the started Mail_0201 and waits until its subject is filled.
        rows(list).get(row).performClick();
        Mail_0201 read = next(list, Mail_0201.class);
        await("the mail", () -> !text(read, R.id.tv_mailSubject).isEmpty());
        return read;
    }

    static List<String> attachments(Activity read) {
        List<String> out = new ArrayList<>();
        LinearLayout left = read.findViewById(R.id.ll_AttachFileList1), right = read.findViewById(R.id.ll_AttachFileList2);
        // A hidden attachment block yields an empty list.
        if (read.findViewById(R.id.ll_AttachFile).getVisibility() != View.VISIBLE) return out;
        for (int i = 0; i < left.getChildCount() + right.getChildCount(); i++) {
            // Files alternate left, right, left: index i is child i / 2 of column i % 2, so with
            // three files 0 and 2 are left children 0 and 1 and 1 is right child 0.
            View item = (i % 2 == 0 ? left : right).getChildAt(i / 2);
            out.add(((TextView) item.findViewById(R.id.tv_FileName)).getText().toString());
        }
        return out;
    }

    static void check(Mail_0101 list, int row) {
        // Only works while the list is in selection mode, where rows show their delete box.
        rows(list).get(row).findViewById(R.id.chk_delete).performClick();
    }

    /** The message of the alert shown, which is then closed with "확인". */
    static String alert() {
        AlertDialog dialog = awaitAlert();
        // The message is read after closing; the dialog object still holds it.
        ok(dialog);
        return message(dialog);
    }

    /** Presses the dialog's "확인" (its handler runs on the main looper). */
    static void ok(AlertDialog dialog) {
        // The neutral button is the one labelled "확인"; idling the looper runs whatever its handler
        // posted.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touchUp(View v) {
        // A lone ACTION_UP at (0, 0) with down time and event time equal.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
