// Part of the gateway stand-in (stubs/gateway) that replaces the servers the app calls.
package gateway;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Internal mail: mailbox lists (AP0671), reading a mail (AP0673), writing / replying / forwarding /
 * saving a draft (mail0014_02) and deleting (mail0045_01). All need the login session.
 *
 * Data: mail_msgs = one record per mail {USEFAC_SEQ_NO, MAIL_SEQ_NO, SNDR_ID ("" = from outside,
 * then SNDR_EMAIL), SNDR_NM, SUBJECT, CONT (HTML), RCVR_USER_LIST / REFER_USER_LIST ("name[id];"),
 * RCVR_EMAIL_ADDR_LIST ("a@b;"), REG_DATE, REG_TIME, FILES [{ATTFILE_SEQ_NO, FILENAME, FILESIZE}]};
 * mails = one record per copy of a mail in a user's box {USEFAC_SEQ_NO, USER_ID, BOXID (1 inbox,
 * 2 sent, 3 trash, 4 drafts, 5 archive), READ_YN, MAIL_SEQ_NO (the app's UID), SENDIENCE_SEQ_NO
 * (0 = the sender's copy, 1.. the recipients'), MAILBOX_SEQ_NO (unique)}. The dashboard's
 * INQ_TOTL_NCNT1 (StartCodes) counts the unread inbox copies of mails.
 */
public final class MailCodes implements Codes {

    static final String BOXES = "12345";

    @Override
    public void register(Gateway.Registry r) {
        r.gate("AP0671", this::ap0671);
        r.gate("AP0673", this::ap0673);
        r.gate("mail0014_02", this::mail0014);
        r.gate("mail0045_01", this::mail0045);
    }

    /** One page (STARTINDEX = page number, ENDINDEX = rows per page) of a box, newest first, optionally searched. */
    Object ap0671(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        String box = box(q.str("BOXID"));
        int page = number(q.str("STARTINDEX")), size = number(q.str("ENDINDEX"));
        String cond = q.str("SEARCHCONDITION"), word = q.str("SEARCHKEYWORD").toLowerCase();
        List<JSONObject> hits = new ArrayList<>();
        int unread = 0;
        for (JSONObject e : q.state.where("mails", "USEFAC_SEQ_NO", q.siteSeq(), "USER_ID", q.userId(), "BOXID", box)) {
            if ("N".equals(e.optString("READ_YN"))) unread++;
            if (word.isEmpty() || matches(q.state, message(q.state, e), cond, word)) hits.add(e);
        }
        hits.sort(Comparator.comparing((JSONObject e) -> {
            JSONObject m = message(q.state, e);
            return m.optString("REG_DATE") + m.optString("REG_TIME") + String.format("%10s", m.optString("MAIL_SEQ_NO"));
        }).reversed());
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) {
            JSONObject e = hits.get(i), m = message(q.state, e);
            rows.put(new JSONObject()
                    .put("UID", m.optString("MAIL_SEQ_NO"))
                    .put("SENDIENCE_SEQ_NO", e.optString("SENDIENCE_SEQ_NO"))
                    .put("MAILBOX_SEQ_NO", e.optString("MAILBOX_SEQ_NO"))
                    .put("SUBJECT", m.optString("SUBJECT"))
                    .put("SENDERNAME", m.optString("SNDR_NM"))
                    .put("SENDEREMAIL", senderEmail(q.state, m))
                    .put("RCVR_USER_LIST", m.optString("RCVR_USER_LIST"))
                    .put("RCVR_EMAIL_ADDR_LIST", m.optString("RCVR_EMAIL_ADDR_LIST"))
                    .put("RECEVIEDDATE", m.optString("REG_DATE"))
                    .put("RECEIVEDTIME", m.optString("REG_TIME"))
                    .put("FILEYN", String.valueOf(m.optJSONArray("FILES") == null ? 0 : m.optJSONArray("FILES").length()))
                    .put("FLAG", e.optString("READ_YN")));
        }
        return new JSONObject().put("TOTCNT", String.valueOf(hits.size())).put("NCNT", String.valueOf(unread)).put("REC", rows);
    }

    /** One mail of the user's box; reading it marks the user's copy read. */
    Object ap0673(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONObject e = q.state.first("mails", "USEFAC_SEQ_NO", q.siteSeq(), "USER_ID", q.userId(), "BOXID", q.str("BOXID"),
                "MAIL_SEQ_NO", q.str("UID"), "SENDIENCE_SEQ_NO", q.str("SENDIENCE_SEQ_NO"));
        if (e == null) throw new Gateway.Fail("E1703", "메일을 찾을 수 없습니다. 삭제되었거나 다른 편지함으로 옮겨진 메일입니다.");
        e.put("READ_YN", "Y");
        JSONObject m = message(q.state, e);
        String to = m.optString("RCVR_USER_LIST") + m.optString("RCVR_EMAIL_ADDR_LIST"), date = m.optString("REG_DATE"), time = m.optString("REG_TIME") + "0000";
        JSONArray files = new JSONArray();
        JSONArray f = m.optJSONArray("FILES");
        for (int i = 0; f != null && i < f.length(); i++) {
            JSONObject a = f.getJSONObject(i);
            files.put(new JSONObject().put("ATTFILE_SEQ_NO", a.optString("ATTFILE_SEQ_NO")).put("FILENAME", a.optString("FILENAME"))
                    .put("FILESIZE", a.optString("FILESIZE")).put("FILE_PATH", q.state.baseUrl + "/files/mail/" + a.optString("ATTFILE_SEQ_NO"))
                    .put("FILE_ABLE_YN", "Y").put("MSG", ""));
        }
        boolean outer = m.optString("SNDR_ID").isEmpty();
        return new JSONObject()
                .put("FROM", m.optString("SNDR_ID")).put("FROMNAME", m.optString("SNDR_NM")).put("FROMEMAIL", senderEmail(q.state, m))
                .put("TO", to).put("CC", m.optString("REFER_USER_LIST")).put("BCC", "")
                .put("SUBJECT", m.optString("SUBJECT"))
                .put("DATE", date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6, 8) + " " + time.substring(0, 2) + ":" + time.substring(2, 4))
                .put("TEXT", m.optString("CONT"))
                .put("OUTER_MAIL_YN", outer ? "Y" : "N")
                .put("OUTER_MAIL_SNDR_ADDR", outer ? m.optString("SNDR_EMAIL") : "")
                .put("OUTER_MAIL_RCVR_ADDR", outer ? to : "")
                .put("REC", files);
    }

    /**
     * A new mail, reply (INFO_GB_1 "RE") or forward ("FW", with ATTFILE_REC of attachments the user
     * can read) from the session user. INFO_GB_2 "Y" saves it in the user's drafts only; otherwise it
     * goes to the sent box and to the inbox of each colleague of RCVR_USER_LIST and REFER_USER_LIST.
     */
    Object mail0014(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        State st = q.state;
        String site = q.siteSeq(), subject = q.str("MAIL_SUBJ");
        boolean draft = "Y".equals(q.str("INFO_GB_2"));
        if (subject.isEmpty()) throw new Gateway.Fail("E1711", "메일 제목을 입력하여 주십시오.");
        Map<String, JSONObject> deliver = new LinkedHashMap<>();
        String to = recipients(st, site, q.str("RCVR_USER_LIST"), deliver), cc = recipients(st, site, q.str("REFER_USER_LIST"), deliver);
        StringBuilder ext = new StringBuilder();
        for (String a : q.str("RCVR_EMAIL_ADDR_LIST").split(";")) {
            if (a.trim().isEmpty()) continue;
            if (!a.trim().matches("[^@\\s;]+@[^@\\s;]+\\.[^@\\s;]+")) throw new Gateway.Fail("E1712", "올바르지 않은 메일 주소입니다. (" + a.trim() + ")");
            ext.append(a.trim()).append(';');
        }
        if (!draft && deliver.isEmpty() && ext.length() == 0) throw new Gateway.Fail("E1713", "받는 사람을 지정하여 주십시오.");
        JSONArray files = new JSONArray(), att = q.data.optJSONArray("ATTFILE_REC");
        for (int i = 0; att != null && i < att.length(); i++) files.put(attachment(st, site, q.userId(), att.getJSONObject(i).optString("ATTFILE_SEQ_NO")));

        LocalDateTime now = LocalDateTime.now();
        String seq = st.nextSeq("mail_msgs", "MAIL_SEQ_NO");
        st.table("mail_msgs").add(new JSONObject().put("USEFAC_SEQ_NO", site).put("MAIL_SEQ_NO", seq)
                .put("SNDR_ID", q.userId()).put("SNDR_NM", q.user().optString("USER_NM")).put("SNDR_EMAIL", "")
                .put("SUBJECT", subject).put("CONT", html(q.data.optString("MAIL_CONT")))
                .put("RCVR_USER_LIST", to).put("REFER_USER_LIST", cc).put("RCVR_EMAIL_ADDR_LIST", ext.toString())
                .put("REG_DATE", State.ymd(now.toLocalDate())).put("REG_TIME", String.format("%02d%02d%02d", now.getHour(), now.getMinute(), now.getSecond()))
                .put("INFO_GB_1", q.str("INFO_GB_1")).put("FILES", files));
        copy(st, site, q.userId(), seq, draft ? "4" : "2", "Y", 0);
        int n = 1;
        if (!draft) for (String id : deliver.keySet()) copy(st, site, id, seq, "1", "N", n++);
        return new JSONObject().put("STS", "S");
    }

    /** Deletes the user's copies named in MAIL_REC: into the trash, or for good from the trash. */
    Object mail0045(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONArray recs = q.data.optJSONArray("MAIL_REC");
        if (recs == null || recs.length() == 0) throw new Gateway.Fail("E1721", "삭제할 메일을 선택하여 주십시오.");
        List<JSONObject> copies = new ArrayList<>();
        for (int i = 0; i < recs.length(); i++) {
            JSONObject r = recs.getJSONObject(i);
            String user = r.optString("USER_ID").trim();
            JSONObject e = q.state.first("mails", "USEFAC_SEQ_NO", q.siteSeq(), "USER_ID", q.userId(), "MAIL_SEQ_NO", r.optString("MAIL_SEQ_NO").trim(),
                    "SENDIENCE_SEQ_NO", r.optString("SENDIENCE_SEQ_NO").trim(), "MAILBOX_SEQ_NO", r.optString("MAILBOX_SEQ_NO").trim(), "BOXID", r.optString("MAILBOX_KIND").trim());
            if (e == null || !user.isEmpty() && !user.equals(q.userId()))
                throw new Gateway.Fail("E1722", "삭제할 메일을 찾을 수 없습니다. (" + r.optString("MAIL_SEQ_NO") + ")");
            copies.add(e);
        }
        for (JSONObject e : copies) {
            if ("3".equals(e.optString("BOXID"))) q.state.table("mails").remove(e);
            else e.put("BOXID", "3");
        }
        return new JSONObject().put("STS", "S");
    }

    // ------------------------------------------------------------------ helpers

    static JSONObject message(State st, JSONObject copy) {
        JSONObject m = st.first("mail_msgs", "USEFAC_SEQ_NO", copy.optString("USEFAC_SEQ_NO"), "MAIL_SEQ_NO", copy.optString("MAIL_SEQ_NO"));
        return m == null ? new JSONObject() : m;
    }

    private static String senderEmail(State st, JSONObject m) {
        JSONObject u = st.user(m.optString("USEFAC_SEQ_NO"), m.optString("SNDR_ID"));
        return u == null ? m.optString("SNDR_EMAIL") : u.optString("EMAIL");
    }

    /** Search condition: 1 sender, 2 recipients, 3 subject, 4 any of them or the text. */
    private static boolean matches(State st, JSONObject m, String cond, String word) {
        String sender = m.optString("SNDR_NM") + " " + senderEmail(st, m);
        String rcvr = m.optString("RCVR_USER_LIST") + m.optString("REFER_USER_LIST") + m.optString("RCVR_EMAIL_ADDR_LIST");
        String text = "1".equals(cond) ? sender : "2".equals(cond) ? rcvr : "3".equals(cond) ? m.optString("SUBJECT")
                : sender + " " + rcvr + " " + m.optString("SUBJECT") + " " + m.optString("CONT");
        return text.toLowerCase().contains(word);
    }

    private static String box(String box) throws Gateway.Fail {
        if (box.length() != 1 || BOXES.indexOf(box) < 0) throw new Gateway.Fail("E1701", "존재하지 않는 편지함입니다. (" + box + ")");
        return box;
    }

    private static int number(String s) throws Gateway.Fail {
        try {
            int n = Integer.parseInt(s);
            if (n > 0) return n;
        } catch (NumberFormatException ignored) { }
        throw new Gateway.Fail("E1702", "조회 범위가 올바르지 않습니다.");
    }

    /**
     * A "name[id];" list as stored (with the users' own names), adding the site's users it names to
     * deliver: an entry "@name[DEPT_CD]" (a department picked in the staff screens) names all its
     * members. An unknown user or department is an error.
     */
    private static String recipients(State st, String site, String list, Map<String, JSONObject> deliver) throws Exception {
        StringBuilder out = new StringBuilder();
        for (String p : list.split(";")) {
            if (p.trim().isEmpty()) continue;
            int a = p.indexOf('['), b = p.indexOf(']');
            String id = a < 0 || b < a ? "" : p.substring(a + 1, b);
            JSONObject u = st.user(site, id), d = st.first("depts", "USEFAC_SEQ_NO", site, "DEPT_CD", id);
            if (p.trim().startsWith("@") && d != null) {
                for (JSONObject m : st.where("users", "USEFAC_SEQ_NO", site, "DEPT_CD", id)) deliver.put(m.optString("USER_ID"), m);
                out.append('@').append(d.optString("DEPT_NM")).append('[').append(id).append("];");
            } else if (u != null) {
                deliver.put(id, u);
                out.append(u.optString("USER_NM")).append('[').append(id).append("];");
            } else {
                throw new Gateway.Fail("E1714", "받는 사람을 찾을 수 없습니다. (" + p.trim() + ")");
            }
        }
        return out.toString();
    }

    /** An attachment of a mail the user has a copy of. */
    private static JSONObject attachment(State st, String site, String user, String fileSeq) throws Exception {
        for (JSONObject e : st.where("mails", "USEFAC_SEQ_NO", site, "USER_ID", user)) {
            JSONArray f = message(st, e).optJSONArray("FILES");
            for (int i = 0; f != null && i < f.length(); i++)
                if (f.getJSONObject(i).optString("ATTFILE_SEQ_NO").equals(fileSeq)) return new JSONObject(f.getJSONObject(i).toString());
        }
        throw new Gateway.Fail("E1715", "첨부파일을 찾을 수 없습니다. (" + fileSeq + ")");
    }

    private static void copy(State st, String site, String user, String seq, String box, String read, int sendience) throws Exception {
        st.table("mails").add(new JSONObject().put("USEFAC_SEQ_NO", site).put("USER_ID", user).put("BOXID", box).put("READ_YN", read)
                .put("MAIL_SEQ_NO", seq).put("SENDIENCE_SEQ_NO", String.valueOf(sendience)).put("MAILBOX_SEQ_NO", st.nextSeq("mails", "MAILBOX_SEQ_NO")));
    }

    /** The app sends plain text; the mail is read as HTML. */
    private static String html(String text) {
        return Gateway.esc(text).replace("\r\n", "\n").replace("\n", "<br>");
    }
}
