/*
 * Walks the board screens against the gateway: the grid's board entry leads to the board index,
 * then to a board's post list with paging and searches, then to a post with its views, attachments
 * and comment button, and on to the comment list and its write/edit screen. Results between
 * screens are handed back by hand through returnResult, which waits for the child to finish first;
 * the post's comment count changes only after that hand-off. Row lookups go through texts, find
 * and textOf, which read TextViews by id inside row views, so they depend on the row layouts' ids.
 * Two tests edit the gateway's tables under its lock to make a request fail.
 */
package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brilalin.bizware.ui.Main_Menu;
import com.brilalin.bizware.ui.bbs.Bbs_0101;
import com.brilalin.bizware.ui.bbs.Bbs_0102;
import com.brilalin.bizware.ui.bbs.Bbs_0104;
import com.brilalin.bizware.ui.bbs.Bbs_0105;
import com.brilalin.bizware.ui.bbs.Bbs_MainMenu;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gateway.Gateway;

/** The board: groups and boards, a board's posts, reading a post, its comments. */
public class BoardTest extends AppTest {

    @Test
    public void boardIndexListsGroupsAndOpensABoard() throws Exception {
        Bbs_MainMenu index = openBoardIndex(login());
        ViewGroup menus = index.findViewById(R.id.ll_MenuList);
        // Two groups are expected, each listing its sub-boards in order inside its own ll_SubList.
        assertEquals(2, menus.getChildCount());
        assertEquals("전사게시판", textOf(menus.getChildAt(0), R.id.tv_menuName));
        assertEquals(Arrays.asList("공지사항", "자유게시판"), texts(menus.getChildAt(0).findViewById(R.id.ll_SubList), R.id.tv_subMenuName));
        assertEquals("부서게시판", textOf(menus.getChildAt(1), R.id.tv_menuName));
        assertEquals(Arrays.asList("팀장게시판", "영업팀 자료실"), texts(menus.getChildAt(1).findViewById(R.id.ll_SubList), R.id.tv_subMenuName));

        Bbs_0101 list = openBoard(index, "자유게시판");
        assertEquals("자유게시판", text(list, R.id.tv_MainTitle));
    }

    @Test
    public void postsAreListedPagedAndSearched() throws Exception {
        Bbs_0101 list = openBoard(openBoardIndex(login()), "자유게시판");
        List<String> titles = titles(list);
        // The first page holds ten rows, and the reply is listed right after its parent with the
        // RE: prefix.
        assertEquals(10, titles.size());
        assertEquals("점심 메뉴 추천 받습니다", titles.get(0));
        assertEquals("RE:회사 앞 국수집 추천합니다", titles.get(1));
        View first = row(list, "점심 메뉴 추천 받습니다");
        assertEquals("김영수(개발팀)", textOf(first, R.id.tv_bbs_snder));
        // The comment count is shown in parentheses, and ib_newYn and ib_fileYn are the row's new
        // and attachment markers.
        assertEquals("(2)", textOf(first, R.id.tv_commentCnt));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ib_newYn).getVisibility());
        assertEquals(View.VISIBLE, row(list, "영업 자료 공유").findViewById(R.id.ib_fileYn).getVisibility());

        // More appends the next page: with twelve posts in all, the second page adds two and the
        // More row is then hidden.
        click(list, R.id.ll_MoreList);
        await("the second page", () -> titles(list).size() == 12);
        assertEquals("신입사원 환영합니다", titles(list).get(11));
        assertEquals(View.GONE, list.findViewById(R.id.ll_MoreList).getVisibility());

        click(list, R.id.btn_SearchArea);
        // Judging by which rows each word brings back, spinner position 0 searches titles, 1 the
        // poster's name, 2 a team and 3 the post body.
        search(list, 0, "안내", "개발 서버 접속 안내", "회의실 예약 안내");
        search(list, 1, "김영수", "점심 메뉴 추천 받습니다", "개발 서버 접속 안내", "코드 리뷰 일정");
        search(list, 2, "영업팀", "RE:회사 앞 국수집 추천합니다", "영업 자료 공유", "출장비 정산 문의");
        search(list, 3, "잔치국수", "RE:회사 앞 국수집 추천합니다");
    }

    @Test
    public void readingTheDashboardNoticeShowsThePostAndRaisesItsViews() throws Exception {
        Main_Menu main = login();
        click(main, R.id.ll_Notice);
        Bbs_0101 list = next(main, Bbs_0101.class);
        await("the notices", () -> titles(list).size() == 2);
        Bbs_0102 post = openPost(list, "사내 시스템 정기 점검 공지");
        assertEquals("박지훈(경영지원팀)", text(post, R.id.tv_sender));
        // The date is shown in ISO form, and the post is dated one day before today.
        assertEquals(LocalDate.now().minusDays(1).toString(), text(post, R.id.tv_DateTime));
        // Opening a post counts as a view: 13 here, then 14 when it is opened again below.
        assertEquals("조회수13", text(post, R.id.tv_viewCnt));
        // The body HTML reaches the WebView through loadDataWithBaseURL, so the shadow's last call
        // holds the markup.
        assertTrue(shadowOf((WebView) post.findViewById(R.id.wv_Contents)).getLastLoadDataWithBaseURL().data.contains("<b>정기 점검</b>"));
        assertEquals("2", text(post, R.id.tv_AttachFileCnt));
        View pdf = ((ViewGroup) post.findViewById(R.id.ll_AttachFileList1)).getChildAt(0);
        assertEquals("정기점검_안내.pdf", textOf(pdf, R.id.tv_FileName));
        // The size is shown as a raw byte count with a Byte suffix and no grouping.
        assertEquals("48213Byte", textOf(pdf, R.id.tv_FileSize));
        assertEquals("점검_체크리스트.hwp", textOf(((ViewGroup) post.findViewById(R.id.ll_AttachFileList2)).getChildAt(0), R.id.tv_FileName));
        // the notice board takes no comments
        assertEquals(View.GONE, post.findViewById(R.id.btn_Right3).getVisibility());

        click(post, R.id.btn_Back);
        // Back starts a fresh list screen, so its rows are waited for again before the post is
        // reopened.
        Bbs_0101 again = next(post, Bbs_0101.class);
        await("the notices", () -> titles(again).size() == 2);
        assertEquals("조회수14", text(openPost(again, "사내 시스템 정기 점검 공지"), R.id.tv_viewCnt));
    }

    @Test
    public void ownCommentsAreWrittenEditedAndDeleted() throws Exception {
        Bbs_0102 post = openPost(openBoard(openBoardIndex(login()), "자유게시판"), "점심 메뉴 추천 받습니다");
        // The button carries the count even before the comments screen has been opened.
        assertEquals("댓글보기(2)", text(post, R.id.btn_readCmt));
        Bbs_0104 comments = openComments(post);
        assertEquals(Arrays.asList("저는 김치찌개 추천합니다.", "2층 돈가스집도 괜찮아요."), comments(comments));
        // only one's own comments can be edited or deleted
        assertEquals(View.GONE, commentRow(comments, "저는 김치찌개 추천합니다.").findViewById(R.id.ll_Comment_Modify_Del).getVisibility());

        click(comments, R.id.btn_Right3);
        Bbs_0105 write = next(comments, Bbs_0105.class);
        type(write, R.id.et_comment, "칼국수도 좋아요.");
        click(write, R.id.btn_write);
        // The comments screen refreshes only after the write screen's result is handed back.
        returnResult(write, comments);
        await("the new comment", () -> comments(comments).size() == 3);
        View mine = commentRow(comments, "칼국수도 좋아요.");
        assertEquals("홍길동(영업팀)", textOf(mine, R.id.tv_writer));

        // The same Bbs_0105 serves edits: it is prefilled with the current text and saves with
        // btn_modify instead of btn_write.
        mine.findViewById(R.id.btn_modify).performClick();
        Bbs_0105 edit = next(comments, Bbs_0105.class);
        assertEquals("칼국수도 좋아요.", text(edit, R.id.et_comment));
        type(edit, R.id.et_comment, "칼국수가 제일 좋아요.");
        click(edit, R.id.btn_modify);
        returnResult(edit, comments);
        await("the edited comment", () -> comments(comments).contains("칼국수가 제일 좋아요."));

        click(comments, R.id.btn_Back);
        // Handing back the comments screen's result is what moves the post's count from 2 to 3.
        returnResult(comments, post);
        await("the comment count", () -> text(post, R.id.btn_readCmt).equals("댓글보기(3)"));

        Bbs_0104 again = openComments(post);
        commentRow(again, "2층 돈가스집도 괜찮아요.").findViewById(R.id.btn_del).performClick();
        AlertDialog confirm = awaitAlert();
        assertEquals("삭제 하시겠습니까?", message(confirm));
        // The neutral button confirms the deletion, as the wait that follows shows.
        confirm.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        await("the comment deleted", () -> comments(again).equals(Arrays.asList("저는 김치찌개 추천합니다.", "칼국수가 제일 좋아요.")));
        click(again, R.id.btn_Back);
        returnResult(again, post);
        await("the comment count", () -> text(post, R.id.btn_readCmt).equals("댓글보기(2)"));
    }

    @Test
    public void restrictedBoardPostOpensOnlyForItsPoster() throws Exception {
        Bbs_0101 list = openBoard(openBoardIndex(login()), "팀장게시판");
        // A restricted post the user did not write answers with an alert and starts no screen.
        row(list, "팀장 회의 결과").performClick();
        assertEquals("열람권한이 없습니다.", message(awaitAlert()));
        assertNull(shadowOf(list).getNextStartedActivity());

        Bbs_0102 own = openPost(list, "영업팀 실적 보고");
        assertTrue(shadowOf((WebView) own.findViewById(R.id.wv_Contents)).getLastLoadDataWithBaseURL().data.contains("영업 실적"));
    }

    @Test
    public void emptySearchesAndEmptyBoards() throws Exception {
        Bbs_MainMenu index = openBoardIndex(login());
        Bbs_0101 list = openBoard(index, "자유게시판");
        click(list, R.id.btn_SearchArea);
        ((Spinner) list.findViewById(R.id.spn_SearchCondition)).setSelection(1);
        // Whitespace-only input counts as empty, and for condition 1 the alert asks for the
        // poster.
        type(list, R.id.et_Search, "  ");
        click(list, R.id.btn_Search2);
        assertEquals("검색하실 게시자를 입력하세요.", message(awaitAlert()));

        // With no titles expected, search waits for an empty list with ll_NoList shown.
        search(list, 0, "없는 제목");

        Bbs_0101 empty = openBoard(index, "영업팀 자료실");
        await("the empty board", () -> empty.findViewById(R.id.ll_NoList).getVisibility() == View.VISIBLE);
        assertEquals(0, titles(empty).size());
    }

    @Test
    public void emptyCommentIsRefusedAndAServerErrorIsShown() throws Exception {
        Bbs_0102 post = openPost(openBoard(openBoardIndex(login()), "자유게시판"), "점심 메뉴 추천 받습니다");
        Bbs_0104 comments = openComments(post);
        click(comments, R.id.btn_Right3);
        Bbs_0105 write = next(comments, Bbs_0105.class);
        // Writing with no text raises an alert and leaves the screen open for input.
        click(write, R.id.btn_write);
        assertEquals("댓글을 입력하세요.", message(awaitAlert()));
        assertFalse(write.isFinishing());

        // the comment is deleted elsewhere while this user edits it
        commentRow(comments, "2층 돈가스집도 괜찮아요.").findViewById(R.id.btn_modify).performClick();
        Bbs_0105 edit = next(comments, Bbs_0105.class);
        synchronized (Gateway.state()) {
            // Comment 2 is removed from the table, so the edit below targets a comment the server
            // no longer has.
            Gateway.state().table("board_comments").removeIf(c -> "2".equals(c.optString("COMMENT_SEQ_NO")));
        }
        type(edit, R.id.et_comment, "수정합니다.");
        click(edit, R.id.btn_modify);
        // Only the end is matched, which leaves room for whatever the app puts ahead of the
        // server's text.
        assertTrue(message(awaitAlert()).endsWith("삭제되었거나 존재하지 않는 댓글입니다."));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void commentCountOnThePostFollowsWritesFromThePostAndDeletes() throws Exception {
        Bbs_0102 post = openPost(openBoard(openBoardIndex(login()), "자유게시판"), "개발 서버 접속 안내");
        assertEquals("조회수10", text(post, R.id.tv_viewCnt));
        // With no comments, the whole read-comments button row is hidden.
        assertEquals(View.GONE, post.findViewById(R.id.ll_cmtButton).getVisibility());

        // The post screen offers writing a comment itself; its returned result raises the count to
        // 1 and shows the button row.
        click(post, R.id.btn_Right3);
        Bbs_0105 write = next(post, Bbs_0105.class);
        type(write, R.id.et_comment, "계정 요청했습니다.");
        click(write, R.id.btn_write);
        returnResult(write, post);
        await("the comment button", () -> text(post, R.id.btn_readCmt).equals("댓글보기(1)"));
        assertEquals(View.VISIBLE, post.findViewById(R.id.ll_cmtButton).getVisibility());

        Bbs_0104 comments = openComments(post);
        commentRow(comments, "계정 요청했습니다.").findViewById(R.id.btn_del).performClick();
        awaitAlert().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        await("the comment deleted", () -> comments(comments).isEmpty());
        click(comments, R.id.btn_Back);
        returnResult(comments, post);
        await("the comment button hidden", () -> post.findViewById(R.id.ll_cmtButton).getVisibility() == View.GONE);
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the board entry (AWG_MENU4) of Main_Menu's grid. */
    static Bbs_MainMenu openBoardIndex(Main_Menu main) {
        tapGrid(main, R.drawable.menu_bbs_grid);
        Bbs_MainMenu index = next(main, Bbs_MainMenu.class);
        // The index fills in later, so waiting for its first group keeps openBoard from searching
        // an empty tree.
        await("the board index", () -> ((ViewGroup) index.findViewById(R.id.ll_MenuList)).getChildCount() > 0);
        return index;
    }

    static Bbs_0101 openBoard(Bbs_MainMenu index, String name) {
        // find searches the whole index tree, so a sub-board is found in whichever group holds it.
        View board = find(index.findViewById(R.id.ll_MenuList), R.id.bbs_sub_item, R.id.tv_subMenuName, name);
        assertNotNull(name, board);
        board.performClick();
        Bbs_0101 list = next(index, Bbs_0101.class);
        // An empty board never gets rows, so either the empty marker or any row ends the wait.
        await(name, () -> list.findViewById(R.id.ll_NoList).getVisibility() == View.VISIBLE || titles(list).size() > 0);
        return list;
    }

    static Bbs_0102 openPost(Bbs_0101 list, String title) {
        row(list, title).performClick();
        Bbs_0102 post = next(list, Bbs_0102.class);
        await(title, () -> text(post, R.id.tv_Subject).equals(title));
        return post;
    }

    static Bbs_0104 openComments(Bbs_0102 post) {
        click(post, R.id.btn_readCmt);
        Bbs_0104 comments = next(post, Bbs_0104.class);
        // The wait needs at least one comment row, so this helper only suits posts that already
        // have comments.
        await("the comments", () -> ((ViewGroup) comments.findViewById(R.id.ll_Comment_List)).getChildCount() > 0);
        return comments;
    }

    /** Waits for the screen to finish with its result and hands the result to the screen that started it. */
    static void returnResult(Activity child, Activity parent) {
        // A child that has not finished has no final result to pass on, so the wait comes first.
        await(child.getClass().getSimpleName() + " closed", child::isFinishing);
        // The child's own intent is the one the parent started, which ties the result to the
        // parent's request.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Searches with the condition at that spinner position and waits for the rows (or "no results"). */
    static void search(Bbs_0101 list, int condition, String word, String... titles) {
        ((Spinner) list.findViewById(R.id.spn_SearchCondition)).setSelection(condition);
        type(list, R.id.et_Search, word);
        click(list, R.id.btn_Search2);
        // Titles and the empty marker must agree: with titles expected the marker must be hidden,
        // and with none it must be shown.
        await("the search for " + word, () -> titles(list).equals(Arrays.asList(titles))
                && (titles.length > 0) == (list.findViewById(R.id.ll_NoList).getVisibility() != View.VISIBLE));
    }

    static List<String> titles(Bbs_0101 list) {
        return texts(list.findViewById(R.id.ll_bbs_list), R.id.tv_bbs_title);
    }

    static View row(Bbs_0101 list, String title) {
        // The title is the failure message, so a missing row is named in the failure.
        View row = find(list.findViewById(R.id.ll_bbs_list), R.id.bbs_0101_item, R.id.tv_bbs_title, title);
        assertNotNull(title, row);
        return row;
    }

    static List<String> comments(Bbs_0104 screen) {
        return texts(screen.findViewById(R.id.ll_Comment_List), R.id.tv_Comment);
    }

    static View commentRow(Bbs_0104 screen, String memo) {
        ViewGroup list = screen.findViewById(R.id.ll_Comment_List);
        for (int i = 0; i < list.getChildCount(); i++)
            if (textOf(list.getChildAt(i), R.id.tv_Comment).equals(memo)) return list.getChildAt(i);
        throw new AssertionError("no comment " + memo + " in " + comments(screen));
    }

    static List<String> texts(ViewGroup list, int textId) {
        List<String> out = new ArrayList<>();
        // Every child is read, so each child must hold a TextView with that id, or textOf fails.
        for (int i = 0; i < list.getChildCount(); i++) out.add(textOf(list.getChildAt(i), textId));
        return out;
    }

    static View find(View root, int rowId, int textId, String text) {
        // A view matches on its own id and on its text child, and this is checked before
        // descending, so the search returns the first match depth-first and never looks inside a
        // matching row.
        if (root.getId() == rowId && textOf(root, textId).equals(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), rowId, textId, text);
                if (v != null) return v;
            }
        // Null when nothing in the tree matches; the callers assert on this.
        return null;
    }

    static String textOf(View row, int id) {
        // findViewById also matches the row itself, and the cast fails if the id names a view that
        // is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
