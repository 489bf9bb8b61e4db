/*
 * Runs the name-card screens from the grid's card entry. Add_0101 searches cards by name or, on
 * its company tab, by company, and Add_0201 lists groups and expands one into its cards. Add_0401
 * shows a card with dial, text, mail, edit and delete actions, Add_0402 is the form for new and
 * edited cards, and Add_0403 is the form's group picker. Where a screen starts a child, the test
 * builds the child with Robolectric from the started intent and later passes the child's result
 * back through returnTo, which the parent needs before it refreshes. Two tests check refusals: an
 * incomplete form, and a card deleted on the gateway before it is shown.
 */
package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.*;
import static com.brilalin.bizware.StaffTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.brilalin.bizware.comm.extras.biz.Extra_Mail;
import com.brilalin.bizware.ui.add.Add_0101;
import com.brilalin.bizware.ui.add.Add_0201;
import com.brilalin.bizware.ui.add.Add_0401;
import com.brilalin.bizware.ui.add.Add_0402;
import com.brilalin.bizware.ui.add.Add_0403;
import com.brilalin.bizware.ui.snd.Snd_0101;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import gateway.Gateway;

/** Name cards (ui/add): search by name and company, groups, a card, register, edit, delete. */
public class CardTest extends AppTest {

    // ------------------------------------------------------------------ jobs

    @Test
    public void searchCardsByNameAndByCompany() {
        Add_0101 byName = openSubMenu(login(), "menu_add_grid", "명함검색", Add_0101.class);
        LinearLayout list = search(byName, "이");
        assertEquals(List.of("이정민", "이현우"), texts(list, R.id.tv_bigtxt));
        assertEquals("과장", textOf(list.getChildAt(0), R.id.tv_smltxt1));
        assertEquals("삼진물산", textOf(list.getChildAt(0), R.id.tv_smltxt2));

        // btn_corp starts a second Add_0101 in company mode rather than switching the current
        // screen.
        click(byName, R.id.btn_corp);
        Add_0101 byCompany = next(byName, Add_0101.class);
        // An empty word lists every company, three here.
        LinearLayout companies = search(byCompany, "");
        assertEquals(3, companies.getChildCount());
        // The row is picked by company name, so the order of companies does not matter.
        View hangyeol = companies.getChildAt(texts(companies, R.id.tv_Department).indexOf("한결테크"));
        assertEquals("2", textOf(hangyeol, R.id.tv_memCnt));
        // Tapping the company row expands its member list inside the row.
        tap(hangyeol, R.id.llDeptList);
        LinearLayout members = hangyeol.findViewById(R.id.ll_MemberList);
        assertEquals(View.VISIBLE, members.getVisibility());
        assertEquals(List.of("김도윤", "최유리"), texts(members, R.id.tv_MemberNm));
        assertEquals(List.of("기획팀", "개발팀"), texts(members, R.id.tv_deptNm));
    }

    @Test
    public void myGroupsOpenToTheirCards() {
        Add_0201 book = openSubMenu(login(), "menu_add_grid", "그룹별 명함", Add_0201.class);
        LinearLayout groups = book.findViewById(R.id.ll_list_add_0201);
        await("the groups", () -> groups.getChildCount() > 0);
        assertEquals(List.of("기본그룹", "거래처", "협력사"), texts(groups, R.id.tv_group));
        assertEquals(List.of("2", "2", "2"), texts(groups, R.id.tv_groupcnt));

        // the member reply rewrites the group title the click wrote
        tap(groups.getChildAt(2), R.id.ll_add_group_item);
        LinearLayout cards = groups.getChildAt(2).findViewById(R.id.ll_add_group_list);
        await("the group's cards", () -> cards.getChildCount() > 0);
        assertEquals(List.of("김도윤", "최유리"), texts(cards, R.id.tv_MemberNm));
        assertEquals(List.of("한결테크", "한결테크"), texts(cards, R.id.tv_deptNm));
        // The two spaces and the spaced parentheses are part of the title format the reply writes.
        assertEquals("협력사  ( 2 )", text(book, R.id.tvGroupNm));

        type(book, R.id.edt_nameSch, "거래");
        click(book, R.id.iv_sch0101);
        await("the group search", () -> groups.getChildCount() == 1);
        assertEquals("거래처", textOf(groups.getChildAt(0), R.id.tv_group));
    }

    @Test
    public void viewACardDialTextMailAndDelete() {
        Add_0101 list = openSubMenu(login(), "menu_add_grid", "명함검색", Add_0101.class);
        LinearLayout rows = search(list, "");
        Intent opened = openRow(list, rows, "최유리");
        Add_0401 card = showCard(opened);
        assertEquals("여자", text(card, R.id.tvSex));
        assertEquals("한결테크", text(card, R.id.tvCorp));
        assertEquals("개발팀", text(card, R.id.tvDepartment));
        assertEquals("[기본그룹, 협력사]", text(card, R.id.tvGroup));

        // Each icon starts its intent with the number stripped of separators: tel: for calls and
        // sms: for texts.
        assertIntent(card, R.id.ivCellPhone, Intent.ACTION_DIAL, "tel:01021001003");
        assertIntent(card, R.id.ivSMS, Intent.ACTION_SENDTO, "sms:01021001003");
        assertIntent(card, R.id.ivPhone, Intent.ACTION_DIAL, "tel:0315551003");
        assertIntent(card, R.id.ivDeptPhone, Intent.ACTION_DIAL, "tel:0317803000");
        click(card, R.id.iv_email);
        // Extra_Mail reads the started intent back into its parameters, and the recipient must be
        // the card's address.
        assertEquals("yuri@hangyeol.example", new Extra_Mail(card, nextIntent(card, Snd_0101.class)).Param.getTo());
        click(card, R.id.ivModify);
        Add_0402 form = next(card, Add_0402.class);
        assertEquals("최유리", text(form, R.id.etName));
        assertEquals("[기본그룹, 협력사]", text(form, R.id.tv_categoryName));

        click(card, R.id.ivDelete);
        AlertDialog confirm = awaitAlert();
        assertEquals("삭제 하시겠습니까?", message(confirm));
        confirm.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        await("the card deleted", card::isFinishing);
        // The card screen's result makes the list search again, which should then show five rows
        // without the deleted card.
        returnTo(list, opened, card);
        await("the list searched again", () -> rows.getChildCount() == 5);
        assertFalse(texts(rows, R.id.tv_bigtxt).contains("최유리"));
    }

    @Test
    public void registerACardInAGroupAndEditIt() {
        Add_0101 list = openSubMenu(login(), "menu_add_grid", "명함검색", Add_0101.class);
        LinearLayout rows = search(list, "윤서");
        click(list, R.id.btn_Right3);
        Intent opened = nextIntent(list, Add_0402.class);
        // The form is built from the started intent, so returnTo can later deliver its result
        // under that same intent.
        Add_0402 form = Robolectric.buildActivity(Add_0402.class, opened).setup().get();
        type(form, R.id.etName, "윤서아");
        type(form, R.id.etCellNo, "010-3000-4000");
        type(form, R.id.etCompNm, "새봄상사");
        pickGroups(form, "거래처");
        assertEquals("[거래처]", text(form, R.id.tv_categoryName));
        click(form, R.id.ivSave);
        await("the card saved", form::isFinishing);
        returnTo(list, opened, form);
        await("the new card listed", () -> texts(rows, R.id.tv_bigtxt).contains("윤서아"));

        opened = openRow(list, rows, "윤서아");
        Add_0401 card = showCard(opened);
        assertEquals("[거래처]", text(card, R.id.tvGroup));
        // No gender was chosen when the card was registered, and the card shows male.
        assertEquals("남자", text(card, R.id.tvSex));
        click(card, R.id.ivModify);
        Intent editing = nextIntent(card, Add_0402.class);
        form = Robolectric.buildActivity(Add_0402.class, editing).setup().get();
        type(form, R.id.etCompNm, "새봄물산");
        ((RadioButton) form.findViewById(R.id.rdo_Woman)).setChecked(true);
        pickGroups(form, "협력사");
        click(form, R.id.ivSave);
        await("the card edited", form::isFinishing);
        // Handing the form's result back makes the card screen read the card again.
        returnTo(card, editing, form);
        await("the card read again", () -> "새봄물산".equals(text(card, R.id.tvCorp)));
        assertEquals("여자", text(card, R.id.tvSex));
        assertEquals("[협력사]", text(card, R.id.tvGroup));

        // back on the list, the search shows the change
        card.finish();
        returnTo(list, opened, card);
        // The list searches again with the same word, so row 0 is the edited card.
        await("the list searched again", () -> "새봄물산".equals(textOf(rows.getChildAt(0), R.id.tv_smltxt2)));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void emptyNameOrCellNumberIsRefusedByTheScreen() {
        Add_0101 list = openSubMenu(login(), "menu_add_grid", "명함검색", Add_0101.class);
        click(list, R.id.btn_Right3);
        Add_0402 form = next(list, Add_0402.class);
        type(form, R.id.etCellNo, "010-3000-4000");
        // The missing name is reported first, even though a cell number is present.
        click(form, R.id.ivSave);
        assertEquals("성명을 입력하세요.", message(awaitAlert()));
        type(form, R.id.etName, "윤서아");
        type(form, R.id.etCellNo, "");
        click(form, R.id.ivSave);
        assertEquals("휴대폰 번호를 입력하세요.", message(awaitAlert()));
        assertFalse(form.isFinishing());
        // The table still holds its 8 cards, so neither refused save reached the gateway.
        assertEquals(8, Gateway.state().table("cards").size());
    }

    @Test
    public void noResultAndACardGoneElsewhere() {
        Add_0101 list = openSubMenu(login(), "menu_add_grid", "명함검색", Add_0101.class);
        LinearLayout rows = search(list, "없는이름");
        // A search with no match yields one message row, not an empty list, so search's wait still
        // ends.
        assertEquals("조회된 결과가 없습니다.", textOf(rows.getChildAt(0), R.id.tv_Msg));

        rows = search(list, "정다은");
        synchronized (Gateway.state()) {
            // Card 5 is removed after the list has shown it, so the card screen's request for it
            // fails.
            Gateway.state().table("cards").removeIf(c -> "5".equals(c.optString("NMCARD_SEQ_NO")));
        }
        Add_0401 card = Robolectric.buildActivity(Add_0401.class, openRow(list, rows, "정다은")).setup().get();
        // The alert puts the server's error code in brackets on its own line, ahead of the message
        // and the card number.
        assertEquals("[E0801]\n명함 정보를 찾을 수 없습니다. (5)", message(awaitAlert()));
        // The fields stay blank after the failed read.
        assertEquals("", text(card, R.id.tvName));
    }

    // ------------------------------------------------------------------ helpers

    /** Searches with the word on an Add_0101 tab and returns the list once answered. */
    private static LinearLayout search(Add_0101 screen, String word) {
        LinearLayout list = screen.findViewById(R.id.ll_list_add_0101);
        // Clearing first makes the wait below see only this search's rows, not those of an earlier
        // search.
        list.removeAllViews();
        type(screen, R.id.edt_nameSch, word);
        click(screen, R.id.iv_sch0101);
        // The wait always ends, because even an empty result still renders a message row.
        await("the cards", () -> list.getChildCount() > 0);
        return list;
    }

    /** Taps the name row with the name and returns the intent of the card screen it starts. */
    private static Intent openRow(Add_0101 list, LinearLayout rows, String name) {
        // If the name is absent, indexOf gives -1 and getChildAt(-1) returns null, so the test
        // fails with a NullPointerException.
        rows.getChildAt(texts(rows, R.id.tv_bigtxt).indexOf(name)).performClick();
        return nextIntent(list, Add_0401.class);
    }

    private static Add_0401 showCard(Intent opened) {
        Add_0401 card = Robolectric.buildActivity(Add_0401.class, opened).setup().get();
        // tvName stays empty until the card arrives, and it stays empty on a failed read, so this
        // helper is not used for the failing case.
        await("the card", () -> !text(card, R.id.tvName).isEmpty());
        return card;
    }

    /** Opens the group picker from the card form, leaves exactly the named groups checked, confirms. */
    private static void pickGroups(Add_0402 form, String... names) {
        click(form, R.id.llCategory);
        Intent opened = nextIntent(form, Add_0403.class);
        Add_0403 picker = Robolectric.buildActivity(Add_0403.class, opened).setup().get();
        LinearLayout groups = picker.findViewById(R.id.ll_mainTop);
        await("the groups", () -> groups.getChildCount() > 0);
        for (int i = 0; i < groups.getChildCount(); i++) {
            CheckBox box = groups.getChildAt(i).findViewById(R.id.cbGrpNm);
            // Only rows whose box state differs from the wanted set are tapped, each flipping its
            // box once: with the first group checked and names holding 협력사, the first group's row
            // and 협력사's row are tapped.
            if (box.isChecked() != List.of(names).contains(textOf(groups.getChildAt(i), R.id.tvGrpName)))
                tap(groups.getChildAt(i), R.id.tvGrpName);
        }
        click(picker, R.id.btn_Ok);
        returnTo(form, opened, picker);
    }

    /** Hands the finished child's result to the screen that started it. */
    private static void returnTo(Activity parent, Intent started, Activity child) {
        // Only a finishing child has a final result, so a screen that stayed open fails here
        // instead of passing on an empty result.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
