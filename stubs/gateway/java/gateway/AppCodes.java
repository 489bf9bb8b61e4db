// Part of the gateway stand-in (stubs/gateway) that replaces the servers the app calls.
package gateway;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Approval (전자결재): box counts, the personal / department / receipt boxes, documents (generic,
 * cash resolution 202, card resolution 203), the approval line, handling a step, and my drafts.
 *
 * Records: table approvals, one row per document {USEFAC_SEQ_NO, APPR_SEQ_NO, APPR_SUBJ,
 * DRAFT_USER_ID, DRAFT_DATE, DRAFT_TIME, FORM_SEQ_NO, FORM_PAPER_NM, TEXT, FILES[], RESOL[], LINE[]}.
 * LINE is the approval line in order; a step names a person (APPR_USER_ID) or a department
 * (APPR_DEPT_CD), has APPRLINE_KIND (1 approve, 2 agree, 3 receipt, 4 reference) and STS
 * ("" open, 2 done, 3 held, 4 returned), OPINION, APPR_DATE and, for a department step, the
 * REAL_APPR_USER_ID who handled it. Steps other than receipts take their turn in order; receipt
 * steps open once all the others are done; a returned document opens nothing more.
 * Boxes: a person's steps (personal), a department's steps other than receipts (department) and its
 * receipt steps (receipt), each split into waiting / held / handled (done or returned).
 */
public final class AppCodes implements Codes {

    /**
     * Box states of a step as steps() derives them from STS: WAIT open and unhandled, HOLD open
     * but held, DONE done or returned.
     */
    static final String WAIT = "wait", HOLD = "hold", DONE = "done";

    @Override
    public void register(Gateway.Registry r) {
        r.gate("appr0081_02", this::counts);
        // Each box screen uses its own SEARCH_GB1 codes, so list gets pairs of code and state:
        // personal "10" means handled, while the department box uses "2" and the receipt box "9".
        r.gate("AP0632", q -> list(q, "P", "1", WAIT, "2", HOLD, "10", DONE));
        r.gate("appr0031_01_L001", q -> list(q, "D", "1", WAIT, "3", HOLD, "2", DONE));
        r.gate("appr0037_01_L001", q -> list(q, "R", "1", WAIT, "3", HOLD, "9", DONE));
        r.gate("AP0633", q -> document(q, false));
        r.gate("AP0635", q -> document(q, true));
        r.gate("AP0636", q -> document(q, true));
        r.gate("AP0634", this::handle);
        r.gate("appr0065_02", this::line);
        r.gate("appr0047_08", this::myDrafts);
        // Counts the same waiting personal steps as the first entry of counts().
        r.counter("INQ_TOTL_NCNT2", (st, site, user) -> steps(st, site, "P", user, WAIT).size());   // waiting for the user
    }

    // ------------------------------------------------------------------ reads

    /** The ten counts of App_MainMenu: personal, department and receipt waiting/held/handled, then my drafts. */
    Object counts(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        // myDept runs before any count, so a DEPT_CD other than the user's fails the whole request
        // with E5010, personal counts included.
        String dept = myDept(q), site = q.siteSeq(), user = q.userId();
        JSONObject r = new JSONObject();
        String[] box = {"P", "D", "R"}, sts = {WAIT, HOLD, DONE};
        // Nine counts in one loop: i / 3 picks box P, D or R and i % 3 the state; the first three
        // count the user's steps and the rest the department's. For i = 5 that is box D, DONE, key
        // INQ_TOTL_NCNT5; i = 0 gets the bare key INQ_TOTL_NCNT.
        for (int i = 0; i < 9; i++)
            r.put("INQ_TOTL_NCNT" + (i == 0 ? "" : String.valueOf(i)),
                    String.valueOf(steps(q.state, site, box[i / 3], i < 3 ? user : dept, sts[i % 3]).size()));
        // The tenth count is every document the user drafted at this site, whatever its state.
        r.put("INQ_TOTL_NCNT9", String.valueOf(q.state.where("approvals", "USEFAC_SEQ_NO", site, "DRAFT_USER_ID", user).size()));
        return r;
    }

    /** One page of a box; boxCodes pairs the screen's SEARCH_GB1 codes with waiting / held / handled. */
    Object list(Gateway.Req q, String box, String... boxCodes) throws Exception {
        StartCodes.sameUser(q);
        String status = null;
        // Even entries are codes and odd ones are states; an unmatched SEARCH_GB1 leaves status
        // null and fails with E5002.
        for (int i = 0; i < boxCodes.length; i += 2) if (boxCodes[i].equals(q.str("SEARCH_GB1"))) status = boxCodes[i + 1];
        if (status == null) throw new Gateway.Fail("E5002", "결재함 구분이 올바르지 않습니다.");
        String who = "P".equals(box) ? q.userId() : myDept(q);
        LocalDate upTo = LocalDate.MAX;
        // Only the receipt box filters by STD_DATE: ten digits, year to hour, with the hour
        // dropped, keeping documents drafted on or before that day. A missing or malformed value
        // fails with E5003, while other boxes keep LocalDate.MAX and drop nothing by date.
        if ("R".equals(box)) {
            try { upTo = LocalDateTime.parse(q.str("STD_DATE"), DateTimeFormatter.ofPattern("yyyyMMddHH")).toLocalDate(); }
            catch (Exception e) { throw new Gateway.Fail("E5003", "기준일자가 올바르지 않습니다."); }
        }
        List<JSONObject[]> rows = new ArrayList<>();
        for (JSONObject[] ds : steps(q.state, q.siteSeq(), box, who, status))
            if (!State.date(ds[0].optString("DRAFT_DATE")).isAfter(upTo) && found(q, ds[0])) rows.add(ds);
        // Newest first: the key is DRAFT_DATE plus DRAFT_TIME as text, then APPR_SEQ_NO as a
        // number, and reversed() flips both. Of two documents with the same timestamp, the higher
        // number therefore comes first.
        rows.sort(Comparator.comparing((JSONObject[] ds) -> ds[0].optString("DRAFT_DATE") + ds[0].optString("DRAFT_TIME"))
                .thenComparing(ds -> seq(ds[0].optString("APPR_SEQ_NO"))).reversed());
        boolean personal = "P".equals(box);
        JSONArray rec = new JSONArray();
        // The personal box pages by STARTINDEX and ENDINDEX and the others by PGNO and PG_REQ_CNT,
        // but page() reads both pairs as page number and page size.
        for (JSONObject[] ds : page(rows, q.str(personal ? "STARTINDEX" : "PGNO"), q.str(personal ? "ENDINDEX" : "PG_REQ_CNT"))) {
            JSONObject d = ds[0], s = ds[1], o = new JSONObject();
            int files = files(d).length();
            // The two list layouts name their fields differently; the personal one reports
            // attachments as Y/N, the others as a count.
            if (personal) {
                o.put("PI_SUBJECT", d.optString("APPR_SUBJ")).put("WORKDT", d.optString("DRAFT_DATE"))
                        .put("PI_INITIATOR_NAME", userName(q.state, d, "DRAFT_USER_ID")).put("PI_INITIATOR_UNIT_NAME", drafterDept(q.state, d))
                        .put("PI_BUSINESS_STATE", files > 0 ? "Y" : "N");
            } else {
                o.put("APPR_SUBJ", d.optString("APPR_SUBJ")).put("DRAFT_DATE", d.optString("DRAFT_DATE"))
                        .put("DRAFT_USER_NM", userName(q.state, d, "DRAFT_USER_ID")).put("DRAFT_USER_DEPT_NM", drafterDept(q.state, d))
                        .put("ATTFILE_CNT", String.valueOf(files));
            }
            if (!"D".equals(box)) o.put("APPRLINE_KIND", s.optString("APPRLINE_KIND"));      // the department list has none
            // FORM_SEQ_NO falls back to "101" for documents stored without one.
            rec.put(o.put("APPR_SEQ_NO", d.optString("APPR_SEQ_NO")).put("APPR_STS_SEQ_NO", s.optString("APPR_STS_SEQ_NO"))
                    .put("FORM_SEQ_NO", d.optString("FORM_SEQ_NO", "101")));
        }
        // TOTCNT counts every row that passed the filters, not just the returned page.
        return new JSONObject().put("TOTCNT", rows.size()).put("REC", rec);
    }

    /** A document the user drafted or stands on the line of; AP0635 / AP0636 add the resolution rows. */
    Object document(Gateway.Req q, boolean resolution) throws Exception {
        StartCodes.sameUser(q);
        JSONObject d = readable(q);
        // Resolution reads need the key present, but an empty value then passes, since the step
        // check below runs only for a non-empty number.
        if (resolution && !q.data.has("APPR_STS_SEQ_NO"))
            throw new Gateway.Fail("E5004", "필수 입력값(APPR_STS_SEQ_NO)이 없습니다.");
        String sts = q.str("APPR_STS_SEQ_NO");
        if (!sts.isEmpty() && step(d, sts) == null) throw new Gateway.Fail("E5005", "결재 정보가 일치하지 않습니다.");
        JSONObject r = new JSONObject()
                .put("SUBJECT", d.optString("APPR_SUBJ"))
                .put("TEXT", d.optString("TEXT", "<p>" + Gateway.esc(d.optString("APPR_SUBJ")) + "</p>"))
                .put("FORM_PAPER_NM", d.optString("FORM_PAPER_NM", "일반기안"))
                .put("INITIATED_DATE", d.optString("DRAFT_DATE") + d.optString("DRAFT_TIME"))
                .put("APPR_STS", docStatus(d));
        JSONArray files = new JSONArray();
        for (int i = 0; i < files(d).length(); i++) files.put(file(q, d, files(d).getJSONObject(i)));
        // The generic form answers FILEYN and REC; resolution forms answer RESOL_REC and FILE_REC
        // instead.
        if (!resolution) return r.put("FILEYN", files.length() > 0 ? "Y" : "N").put("REC", files);
        JSONArray resol = new JSONArray(), src = d.optJSONArray("RESOL");
        for (int i = 0; src != null && i < src.length(); i++) {
            // Reparsing the row copies it, so removing VOUCH below leaves the stored row
            // unchanged.
            JSONObject row = new JSONObject(src.getJSONObject(i).toString());
            JSONArray va = (JSONArray) row.remove("VOUCH"), vouch = new JSONArray();
            for (int j = 0; va != null && j < va.length(); j++) vouch.put(file(q, d, va.getJSONObject(j)));
            resol.put(row.put("VOUCH_REC", vouch));
        }
        return r.put("RESOL_REC", resol).put("FILE_REC", files);
    }

    /** The approval line of a document, with each step's state and opinion. */
    Object line(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONObject d = readable(q);
        JSONArray line = lineOf(d), rec = new JSONArray();
        for (int i = 0; i < line.length(); i++) {
            JSONObject s = line.optJSONObject(i);
            // A department step shows REAL_APPR_USER_ID, which handle() fills only when a member
            // acts, so before that it carries no user id. APPR_USER_GB is 1 for department steps
            // and 2 for personal ones.
            boolean org = !s.optString("APPR_DEPT_CD").isEmpty();
            String user = org ? s.optString("REAL_APPR_USER_ID") : s.optString("APPR_USER_ID");
            JSONObject u = q.state.user(q.siteSeq(), user);
            String sts = s.optString("STS");
            rec.put(new JSONObject()
                    .put("APPR_ORD", String.valueOf(i + 1))
                    .put("APPR_USER_GB", org ? "1" : "2")
                    .put("APPR_DEPT_CD", s.optString("APPR_DEPT_CD"))
                    .put("APPR_DEPT_NM", q.state.deptName(q.siteSeq(), s.optString("APPR_DEPT_CD")))
                    .put("APPR_USER_ID", user)
                    .put("APPR_USER_NM", u == null ? "" : u.optString("USER_NM"))
                    .put("APPR_USER_DEPT_NM", u == null ? "" : q.state.deptName(q.siteSeq(), u.optString("DEPT_CD")))
                    .put("APPRLINE_STS_NM", "2".equals(sts) ? "완료" : "3".equals(sts) ? "보류" : "4".equals(sts) ? "반송" : open(d, s) ? "대기" : "예정")
                    .put("OPINION", s.optString("OPINION"))
                    .put("APPR_SEQ_NO", d.optString("APPR_SEQ_NO"))
                    .put("APPR_STS_SEQ_NO", s.optString("APPR_STS_SEQ_NO")));
        }
        return new JSONObject().put("REC", rec);
    }

    /** Documents the user drafted: APPR_STS "0" all, "2" in progress, "4" returned, "3" done. */
    Object myDrafts(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        String want = q.str("APPR_STS");
        // APPR_STS must be exactly one of 0, 2, 3 or 4; 0 keeps every draft, while the others must
        // equal docStatus.
        if (!want.matches("[0234]")) throw new Gateway.Fail("E5002", "결재함 구분이 올바르지 않습니다.");
        List<JSONObject[]> rows = new ArrayList<>();
        for (JSONObject d : q.state.where("approvals", "USEFAC_SEQ_NO", q.siteSeq(), "DRAFT_USER_ID", q.userId()))
            if (("0".equals(want) || want.equals(docStatus(d))) && found(q, d)) rows.add(new JSONObject[] {d});
        // Same newest-first order as list, and the same paging rule as its personal box.
        rows.sort(Comparator.comparing((JSONObject[] ds) -> ds[0].optString("DRAFT_DATE") + ds[0].optString("DRAFT_TIME"))
                .thenComparing(ds -> seq(ds[0].optString("APPR_SEQ_NO"))).reversed());
        JSONArray rec = new JSONArray();
        for (JSONObject[] ds : page(rows, q.str("STARTINDEX"), q.str("ENDINDEX"))) {
            JSONObject d = ds[0];
            String sts = docStatus(d);
            rec.put(new JSONObject()
                    .put("APPR_SEQ_NO", d.optString("APPR_SEQ_NO"))
                    .put("APPR_SUBJ", d.optString("APPR_SUBJ"))
                    .put("DRAFT_DATE", d.optString("DRAFT_DATE"))
                    .put("DRAFT_USER_NM", userName(q.state, d, "DRAFT_USER_ID"))
                    .put("MARK_NO_DEPT_NM", drafterDept(q.state, d))
                    .put("APPR_STS_NM", "3".equals(sts) ? "완료" : "4".equals(sts) ? "반송" : "진행")
                    .put("ATTFILE_CNT", String.valueOf(files(d).length()))
                    .put("FORM_SEQ_NO", d.optString("FORM_SEQ_NO", "101")));
        }
        return new JSONObject().put("TOTCNT", rows.size()).put("REC", rec);
    }

    // ------------------------------------------------------------------ write

    /** Handles the user's open step: ACTINDEX 2 done, 3 held, 4 returned (3 and 4 need an opinion). */
    Object handle(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        // Both APPR_USER_ID and MOD_USR_ID must be the logged-in user, or the request fails with
        // E0103.
        if (!q.userId().equals(q.str("APPR_USER_ID")) || !q.userId().equals(q.str("MOD_USR_ID")))
            throw new Gateway.Fail("E0103", "로그인 사용자 정보가 일치하지 않습니다. 다시 로그인하여 주십시오.", "1002");
        String act = q.str("ACTINDEX"), opinion = q.str("ACTCOMMENT");
        // The action and opinion are checked before the document is looked up, so a bad request
        // gets E5006 or E5007 even for an unknown document.
        if (!act.matches("[234]")) throw new Gateway.Fail("E5006", "결재 처리 구분이 올바르지 않습니다.");
        if (!"2".equals(act) && opinion.isEmpty()) throw new Gateway.Fail("E5007", "보류나 반송은 의견을 입력하여 주십시오.");
        // doc fails with E5001 for an unknown document; an APPR_STS_SEQ_NO not on its line gives
        // E5005.
        JSONObject d = doc(q), s = step(d, q.str("APPR_STS_SEQ_NO"));
        if (s == null) throw new Gateway.Fail("E5005", "결재 정보가 일치하지 않습니다.");
        boolean org = !s.optString("APPR_DEPT_CD").isEmpty();
        // Any member of the step's department may handle a department step; a personal step may be
        // handled only by its own user.
        if (org ? !s.optString("APPR_DEPT_CD").equals(q.user().optString("DEPT_CD")) : !s.optString("APPR_USER_ID").equals(q.userId()))
            throw new Gateway.Fail("E5008", "결재 권한이 없는 문서입니다.");
        // open() refuses handled steps, steps whose turn has not come, and every step of a
        // returned document. A held step stays open, so it can be handled again.
        if (!open(d, s)) throw new Gateway.Fail("E5009", "이미 처리되었거나 결재 순서가 아닌 문서입니다.");
        s.put("STS", act).put("OPINION", opinion).put("APPR_DATE", State.ymd(LocalDate.now()));
        // Records which member acted for the department; line() shows this id.
        if (org) s.put("REAL_APPR_USER_ID", q.userId());
        return new JSONObject();
    }

    // ------------------------------------------------------------------ helpers

    /** [document, step] pairs of a box: box P = steps of user who, D / R = department who's other / receipt steps. */
    static List<JSONObject[]> steps(State st, String site, String box, String who, String status) {
        List<JSONObject[]> out = new ArrayList<>();
        for (JSONObject d : st.where("approvals", "USEFAC_SEQ_NO", site)) {
            JSONArray line = lineOf(d);
            for (int i = 0; i < line.length(); i++) {
                JSONObject s = line.optJSONObject(i);
                boolean receipt = "3".equals(s.optString("APPRLINE_KIND"));
                // Box P takes only personal steps that name who; D and R take steps of department
                // who, R only receipt steps and D all the others.
                boolean mine = "P".equals(box) ? who.equals(s.optString("APPR_USER_ID")) && s.optString("APPR_DEPT_CD").isEmpty()
                        : who.equals(s.optString("APPR_DEPT_CD")) && receipt == "R".equals(box);
                String sts = s.optString("STS");
                // Done and returned steps count as handled whatever their turn; other steps appear
                // only while open, as HOLD if held and WAIT otherwise. For a line of one done step
                // and then two empty ones, the second is WAIT and the third appears in no box.
                String state = "2".equals(sts) || "4".equals(sts) ? DONE : !open(d, s) ? null : "3".equals(sts) ? HOLD : WAIT;
                if (mine && status.equals(state)) out.add(new JSONObject[] {d, s});
            }
        }
        return out;
    }

    /** Whether a step is open for handling: not handled yet and its turn has come. */
    static boolean open(JSONObject d, JSONObject step) {
        String sts = step.optString("STS");
        // && binds tighter than ||, so a step whose STS is anything but empty or 3 is closed, and
        // once any step has returned the document every step is closed.
        if (!sts.isEmpty() && !"3".equals(sts) || "4".equals(docStatus(d))) return false;
        boolean receipt = "3".equals(step.optString("APPRLINE_KIND"));
        JSONArray line = lineOf(d);
        // Walks the line in order up to the step itself, matched by identity, so step must be an
        // element of d's own LINE. Any earlier non-receipt step not done closes it; earlier
        // receipt steps never block. With [done, held, empty], the held step is open and the empty
        // one is not.
        for (int i = 0; i < line.length(); i++) {
            JSONObject s = line.optJSONObject(i);
            if (s == step) return true;
            if (!"3".equals(s.optString("APPRLINE_KIND")) && !"2".equals(s.optString("STS"))) return false;
        }
        return receipt;
    }

    /** "4" returned (a step returned it), "3" done (every step done), else "2" in progress. */
    static String docStatus(JSONObject d) {
        JSONArray line = lineOf(d);
        boolean done = true;
        // A single returned step decides at once; otherwise the document is done only if every
        // step has STS 2, so a document with no LINE counts as done.
        for (int i = 0; i < line.length(); i++) {
            String sts = line.optJSONObject(i).optString("STS");
            if ("4".equals(sts)) return "4";
            if (!"2".equals(sts)) done = false;
        }
        return done ? "3" : "2";
    }

    /**
     * Gives the first step whose APPR_STS_SEQ_NO equals stsSeqNo, or null; a missing number reads
     * as an empty string here.
     */
    static JSONObject step(JSONObject d, String stsSeqNo) {
        JSONArray line = lineOf(d);
        for (int i = 0; i < line.length(); i++)
            if (line.optJSONObject(i).optString("APPR_STS_SEQ_NO").equals(stsSeqNo)) return line.optJSONObject(i);
        return null;
    }

    private static JSONObject doc(Gateway.Req q) throws Gateway.Fail {
        // Documents are keyed by site and APPR_SEQ_NO, so the same number at another site is not
        // found.
        JSONObject d = q.state.first("approvals", "USEFAC_SEQ_NO", q.siteSeq(), "APPR_SEQ_NO", q.str("APPR_SEQ_NO"));
        if (d == null) throw new Gateway.Fail("E5001", "존재하지 않는 결재 문서입니다.");
        return d;
    }

    /** The asked document, if the user drafted it or stands on its line (in person or by department). */
    private static JSONObject readable(Gateway.Req q) throws Exception {
        JSONObject d = doc(q);
        // The drafter may always read; anyone else needs a step that names them or their
        // department.
        if (d.optString("DRAFT_USER_ID").equals(q.userId())) return d;
        JSONArray line = lineOf(d);
        for (int i = 0; i < line.length(); i++) {
            JSONObject s = line.optJSONObject(i);
            if (q.userId().equals(s.optString("APPR_USER_ID")) || q.user().optString("DEPT_CD").equals(s.optString("APPR_DEPT_CD"))) return d;
        }
        throw new Gateway.Fail("E5008", "조회 권한이 없는 문서입니다.");
    }

    /** DEPT_CD of a department box must be the user's own. */
    private static String myDept(Gateway.Req q) throws Gateway.Fail {
        String dept = q.user().optString("DEPT_CD");
        // The DEPT_CD sent must equal the user's own, so a department box can't be read for
        // another department.
        if (!dept.equals(q.str("DEPT_CD"))) throw new Gateway.Fail("E5010", "부서 정보가 일치하지 않습니다.");
        return dept;
    }

    /** The keyword search of the lists: SEARCH_GB3 1 title, 2 drafter, 3 drafting department, A any. */
    private static boolean found(Gateway.Req q, JSONObject d) throws Gateway.Fail {
        String gb = q.str("SEARCH_GB3"), kw = q.str("SEARCH_GB_NM3").toLowerCase();
        // No SEARCH_GB3 means no filter; otherwise matching is a case-insensitive substring test,
        // and an empty keyword matches everything.
        if (gb.isEmpty()) return true;
        String[] fields = {d.optString("APPR_SUBJ"), userName(q.state, d, "DRAFT_USER_ID"), drafterDept(q.state, d)};
        // A searches the three fields joined by line breaks; 1 to 3 index the array, so "2"
        // searches the drafter's name.
        if ("A".equals(gb)) return String.join("\n", fields).toLowerCase().contains(kw);
        if (!gb.matches("[123]")) throw new Gateway.Fail("E5011", "검색 조건이 올바르지 않습니다.");
        return fields[Integer.parseInt(gb) - 1].toLowerCase().contains(kw);
    }

    private static <T> List<T> page(List<T> rows, String pageNo, String size) throws Gateway.Fail {
        int p, n;
        try { p = Integer.parseInt(pageNo); n = Integer.parseInt(size); } catch (NumberFormatException e) { p = n = 0; }
        // Page p of size n is rows (p - 1) * n up to p * n, both clipped to the list: with 25 rows
        // and size 10, page 3 gives rows 20 to 24 and page 4 is empty. Unparsable values become 0
        // and fail with E5012.
        if (p < 1 || n < 1) throw new Gateway.Fail("E5012", "페이지 정보가 올바르지 않습니다.");
        return rows.subList(Math.min(rows.size(), (p - 1) * n), Math.min(rows.size(), p * n));
    }

    private static JSONArray lineOf(JSONObject d) {
        JSONArray l = d.optJSONArray("LINE");
        // A document without LINE yields a fresh empty array, so callers loop zero times; adding
        // to that array does not change the document.
        return l == null ? new JSONArray() : l;
    }

    private static JSONArray files(JSONObject d) {
        JSONArray f = d.optJSONArray("FILES");
        return f == null ? new JSONArray() : f;
    }

    /** An attachment row; a linked document (VOUCH_KIND 1) carries that document's APPR_SEQ_NO. */
    private static JSONObject file(Gateway.Req q, JSONObject d, JSONObject f) throws Exception {
        String seq = d.optString("APPR_SEQ_NO");
        // APPR_SEQ_NO names the linked document when LINK_APPR_SEQ_NO is set, but FILE_PATH always
        // points under this document's own number.
        return new JSONObject()
                .put("ATTFILE_SEQ_NO", f.optString("ATTFILE_SEQ_NO"))
                .put("FILENAME", f.optString("FILENAME"))
                .put("FILESIZE", f.optString("FILESIZE"))
                .put("FILE_ABLE_YN", f.optString("FILE_ABLE_YN"))
                .put("MSG", f.optString("MSG"))
                .put("VOUCH_KIND", f.optString("VOUCH_KIND"))
                .put("APPR_SEQ_NO", f.optString("LINK_APPR_SEQ_NO", seq))
                .put("FILE_PATH", q.state.baseUrl + "/files/appr/" + seq + "/" + f.optString("ATTFILE_SEQ_NO"));
    }

    private static String userName(State st, JSONObject d, String key) {
        // Users are looked up at the document's own site; an unknown user gives an empty name, and
        // drafterDept likewise gives an empty department.
        JSONObject u = st.user(d.optString("USEFAC_SEQ_NO"), d.optString(key));
        return u == null ? "" : u.optString("USER_NM");
    }

    private static String drafterDept(State st, JSONObject d) {
        JSONObject u = st.user(d.optString("USEFAC_SEQ_NO"), d.optString("DRAFT_USER_ID"));
        return u == null ? "" : st.deptName(d.optString("USEFAC_SEQ_NO"), u.optString("DEPT_CD"));
    }

    private static long seq(String s) {
        // Surrounding spaces are trimmed; a non-numeric number becomes 0 and sorts below every
        // positive one.
        try { return Long.parseLong(s.trim()); } catch (NumberFormatException e) { return 0; }
    }
}
