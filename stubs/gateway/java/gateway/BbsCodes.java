// Part of the gateway stand-in (stubs/gateway) that replaces the servers the app calls.
package gateway;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Board (ui/bbs): board groups, a board's posts, reading a post, its comments.
 *
 * Tables: boards (GROUP_NM groups them; BOARD_KIND "2" anonymous / "3" team-leader board, whose posts
 * open only for the users in READERS (NCNT "1") and for their poster; COMMT_PERMIT_YN), articles (a reply has THREAD_NO = its
 * first post and LOWER_SEQ_NO >= 2; VIEW_CNT), board_comments, board_files. BOARDID = BOARD_SEQ_NO,
 * UID = ARTICLE_SEQ_NO (Main_Menu opens a board with the dashboard's BOARD_SEQ_NO).
 */
public final class BbsCodes implements Codes {

    @Override
    public void register(Gateway.Registry r) {
        r.gate("base0126_02", this::boards);
        r.gate("AP0621", this::posts);
        r.gate("AP0623", this::read);
        r.gate("board0003_02", this::comments);
        r.gate("board0005_03", this::writeComment);
        r.gate("board0006_04", this::editComment);
        r.gate("board0007_03", this::deleteComment);
    }

    /** Board groups of the site, each with its boards, in the order of boards.json. */
    Object boards(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (JSONObject b : q.state.where("boards", "USEFAC_SEQ_NO", q.siteSeq()))
            groups.computeIfAbsent(b.optString("GROUP_NM"), k -> new JSONArray())
                    .put(new JSONObject().put("MENU_HAN_NAME", b.optString("BOARD_NM")).put("BOARDID", b.optString("BOARD_SEQ_NO")));
        JSONArray rec = new JSONArray();
        for (Map.Entry<String, JSONArray> g : groups.entrySet())
            rec.put(new JSONObject().put("MENU_HAN_NAME", g.getKey()).put("CNT", g.getValue().length()).put("BOARD_REC", g.getValue()));
        return new JSONObject().put("NCNT", rec.length()).put("REC", rec);
    }

    /** One page (STARTINDEX = page, ENDINDEX = page size) of a board's posts, threads newest first, searched. */
    Object posts(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONObject board = board(q, q.str("BOARDID"));
        String cond = q.str("SEARCHCONDITION"), word = q.str("SEARCHKEYWORD").toLowerCase();
        List<JSONObject> all = q.state.where("articles", "USEFAC_SEQ_NO", q.siteSeq(), "BOARD_SEQ_NO", board.optString("BOARD_SEQ_NO"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : all) {
            String subj = a.optString("ARTICLE_SUBJ"), writer = writer(q, a), dept = dept(q, a);
            String hay = "1".equals(cond) ? subj : "2".equals(cond) ? writer : "3".equals(cond) ? dept
                    : subj + "\n" + writer + "\n" + dept + "\n" + a.optString("ARTICLE_CONT");
            if (word.isEmpty() || hay.toLowerCase().contains(word)) list.add(a);
        }
        Map<String, JSONObject> byNo = new LinkedHashMap<>();
        for (JSONObject a : all) byNo.put(a.optString("ARTICLE_SEQ_NO"), a);
        Comparator<JSONObject> byThread = Comparator.comparing(a -> {
            JSONObject root = byNo.getOrDefault(a.optString("THREAD_NO"), a);
            return root.optString("REG_DATE") + root.optString("REG_TIME") + String.format("%010d", seq(root.optString("ARTICLE_SEQ_NO")));
        });
        list.sort(byThread.reversed().thenComparing(a -> seq(a.optString("LOWER_SEQ_NO", "1"))));

        String kind = board.optString("BOARD_KIND", "1");
        String ncnt = !"2".equals(kind) && !"3".equals(kind) || readers(board).contains(q.userId()) ? "1" : "0";
        LocalDate newSince = LocalDate.now().minusDays(3);
        JSONArray rec = new JSONArray();
        for (JSONObject a : page(list, q.str("STARTINDEX"), q.str("ENDINDEX"))) {
            LocalDate posted = State.date(a.optString("REG_DATE"));
            rec.put(new JSONObject()
                    .put("BOARDID", a.optString("BOARD_SEQ_NO"))
                    .put("BOARD_KIND", kind)
                    .put("NCNT", ncnt)
                    .put("UID", a.optString("ARTICLE_SEQ_NO"))
                    .put("LOWER_SEQ_NO", a.optString("LOWER_SEQ_NO", "1"))
                    .put("SUBJECT", a.optString("ARTICLE_SUBJ"))
                    .put("USER_ID", a.optString("REG_USER_ID"))
                    .put("WRITER", writer(q, a))
                    .put("DEPT", dept(q, a))
                    .put("POSTDATE", a.optString("REG_DATE"))
                    .put("NEW_YN", posted != null && posted.isAfter(newSince) ? "Y" : "N")
                    .put("COMMENT_CNT", String.valueOf(commentsOf(q, a).size()))
                    .put("FILE_YN", String.valueOf(filesOf(q, a).size())));
        }
        return new JSONObject().put("TOTCNT", String.valueOf(list.size()))
                .put("COMMT_PERMIT_YN", board.optString("COMMT_PERMIT_YN", "Y")).put("REC", rec);
    }

    /** One post with its attachments; a read (RES_MSG not "R", the reload after the comments) raises VIEW_CNT. */
    Object read(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONObject a = article(q, q.str("BOARDID"), q.str("UID"));
        if (!"R".equals(q.str("RES_MSG"))) a.put("VIEW_CNT", a.optInt("VIEW_CNT") + 1);
        JSONArray files = new JSONArray();
        for (JSONObject f : filesOf(q, a))
            files.put(new JSONObject()
                    .put("ATTFILE_SEQ_NO", f.optString("ATTFILE_SEQ_NO"))
                    .put("FILE_NAME", f.optString("FILE_NAME"))
                    .put("FILE_SIZE", f.optString("FILE_SIZE"))
                    .put("FILE_PATH", q.state.baseUrl + "/files/board/" + f.optString("ATTFILE_SEQ_NO") + "/"
                            + URLEncoder.encode(f.optString("FILE_NAME"), StandardCharsets.UTF_8.name()).replace("+", "%20"))
                    .put("FILE_ABLE_YN", f.optString("FILE_ABLE_YN", "Y"))
                    .put("MSG", f.optString("MSG")));
        return new JSONObject()
                .put("USER_ID", a.optString("REG_USER_ID"))
                .put("SUBJECT", a.optString("ARTICLE_SUBJ"))
                .put("POSTDATE", a.optString("REG_DATE"))
                .put("CONTENTS_TEXT", a.optString("ARTICLE_CONT"))
                .put("BOARD_SEQ_NO", a.optString("BOARD_SEQ_NO"))
                .put("ARTICLE_SEQ_NO", a.optString("ARTICLE_SEQ_NO"))
                .put("VIEW_CNT", String.valueOf(a.optInt("VIEW_CNT")))
                .put("COMMENT_CNT", commentsOf(q, a).size())
                .put("REC", files);
    }

    /** One page of a post's comments, oldest first; NCNT = all of them. */
    Object comments(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        List<JSONObject> list = commentsOf(q, article(q, q.str("BOARD_SEQ_NO"), q.str("ARTICLE_SEQ_NO")));
        list.sort(Comparator.comparing(c -> seq(c.optString("COMMENT_SEQ_NO"))));
        JSONArray rec = new JSONArray();
        for (JSONObject c : page(list, q.str("STARTINDEX"), q.str("ENDINDEX"))) {
            JSONObject u = q.state.user(q.siteSeq(), c.optString("REG_USER_ID"));
            rec.put(new JSONObject()
                    .put("COMMENT_SEQ_NO", c.optString("COMMENT_SEQ_NO"))
                    .put("REG_USER_NM", u == null ? "" : u.optString("USER_NM"))
                    .put("REG_USER_DEPT_NM", u == null ? "" : q.state.deptName(q.siteSeq(), u.optString("DEPT_CD")))
                    .put("REG_DATE", c.optString("REG_DATE"))
                    .put("COMMENT_MEMO", c.optString("COMMENT_MEMO"))
                    .put("BOARD_SEQ_NO", c.optString("BOARD_SEQ_NO"))
                    .put("ARTICLE_SEQ_NO", c.optString("ARTICLE_SEQ_NO")));
        }
        return new JSONObject().put("NCNT", list.size()).put("REC", rec);
    }

    /** A comment of the session user on a post of a board that takes comments. */
    Object writeComment(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONObject a = article(q, q.str("BOARD_SEQ_NO"), q.str("ARTICLE_SEQ_NO"));
        if ("N".equals(board(q, a.optString("BOARD_SEQ_NO")).optString("COMMT_PERMIT_YN")))
            throw new Gateway.Fail("E0905", "댓글을 쓸 수 없는 게시판입니다.");
        String memo = memo(q);
        q.state.table("board_comments").add(new JSONObject()
                .put("USEFAC_SEQ_NO", q.siteSeq())
                .put("BOARD_SEQ_NO", a.optString("BOARD_SEQ_NO"))
                .put("ARTICLE_SEQ_NO", a.optString("ARTICLE_SEQ_NO"))
                .put("COMMENT_SEQ_NO", q.state.nextSeq("board_comments", "COMMENT_SEQ_NO"))
                .put("COMMENT_MEMO", memo)
                .put("REG_USER_ID", q.userId())
                .put("REG_DATE", State.ymd(LocalDate.now()))
                .put("REG_TIME", LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss"))));
        return new JSONObject();
    }

    Object editComment(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        String memo = memo(q);
        ownComment(q).put("COMMENT_MEMO", memo);
        return new JSONObject();
    }

    Object deleteComment(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        q.state.table("board_comments").remove(ownComment(q));
        return new JSONObject();
    }

    // ------------------------------------------------------------------ helpers

    private static JSONObject board(Gateway.Req q, String boardId) throws Gateway.Fail {
        JSONObject b = q.state.first("boards", "USEFAC_SEQ_NO", q.siteSeq(), "BOARD_SEQ_NO", boardId);
        if (b == null) throw new Gateway.Fail("E0901", "존재하지 않는 게시판입니다.");
        return b;
    }

    private static JSONObject article(Gateway.Req q, String boardId, String articleNo) throws Gateway.Fail {
        JSONObject a = q.state.first("articles", "USEFAC_SEQ_NO", q.siteSeq(), "BOARD_SEQ_NO", boardId, "ARTICLE_SEQ_NO", articleNo);
        if (a == null) throw new Gateway.Fail("E0902", "삭제되었거나 존재하지 않는 게시물입니다.");
        return a;
    }

    /** The asked comment of the post, which must be the session user's. */
    private static JSONObject ownComment(Gateway.Req q) throws Gateway.Fail {
        JSONObject a = article(q, q.str("BOARD_SEQ_NO"), q.str("ARTICLE_SEQ_NO"));
        JSONObject c = q.state.first("board_comments", "USEFAC_SEQ_NO", q.siteSeq(), "BOARD_SEQ_NO", a.optString("BOARD_SEQ_NO"),
                "ARTICLE_SEQ_NO", a.optString("ARTICLE_SEQ_NO"), "COMMENT_SEQ_NO", q.str("COMMENT_SEQ_NO"));
        if (c == null) throw new Gateway.Fail("E0903", "삭제되었거나 존재하지 않는 댓글입니다.");
        if (!q.userId().equals(c.optString("REG_USER_ID"))) throw new Gateway.Fail("E0904", "본인이 작성한 댓글만 수정, 삭제할 수 있습니다.");
        return c;
    }

    private static String memo(Gateway.Req q) throws Gateway.Fail {
        String memo = q.str("COMMENT_MEMO");
        if (memo.isEmpty()) throw new Gateway.Fail("E0906", "댓글 내용을 입력하여 주십시오.");
        return memo;
    }

    private static List<JSONObject> commentsOf(Gateway.Req q, JSONObject a) {
        return q.state.where("board_comments", "USEFAC_SEQ_NO", q.siteSeq(), "BOARD_SEQ_NO", a.optString("BOARD_SEQ_NO"), "ARTICLE_SEQ_NO", a.optString("ARTICLE_SEQ_NO"));
    }

    private static List<JSONObject> filesOf(Gateway.Req q, JSONObject a) {
        return q.state.where("board_files", "USEFAC_SEQ_NO", q.siteSeq(), "BOARD_SEQ_NO", a.optString("BOARD_SEQ_NO"), "ARTICLE_SEQ_NO", a.optString("ARTICLE_SEQ_NO"));
    }

    private static String writer(Gateway.Req q, JSONObject a) {
        JSONObject u = q.state.user(q.siteSeq(), a.optString("REG_USER_ID"));
        return u == null ? "" : u.optString("USER_NM");
    }

    private static String dept(Gateway.Req q, JSONObject a) {
        JSONObject u = q.state.user(q.siteSeq(), a.optString("REG_USER_ID"));
        return u == null ? "" : q.state.deptName(q.siteSeq(), u.optString("DEPT_CD"));
    }

    private static List<String> readers(JSONObject board) {
        List<String> out = new ArrayList<>();
        JSONArray r = board.optJSONArray("READERS");
        for (int i = 0; r != null && i < r.length(); i++) out.add(r.optString(i));
        return out;
    }

    /** Rows of the page-th page (1-based) of size rows. */
    private static <T> List<T> page(List<T> list, String page, String size) {
        int p = (int) Math.max(1, seq(page)), n = (int) Math.max(1, seq(size));
        int from = Math.min(list.size(), (p - 1) * n);
        return list.subList(from, Math.min(list.size(), from + n));
    }

    private static long seq(String s) {
        try { return Long.parseLong(s.trim()); } catch (NumberFormatException e) { return 0; }
    }
}
