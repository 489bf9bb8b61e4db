// Part of the gateway stand-in (stubs/gateway) that replaces the servers the app calls.
package gateway;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;

/**
 * Memo centre: the memo gate (Conf.MEMO_GATE_URL = base + {@link Gateway#MEMO_PATH}), which the memo
 * screens reach through ComTranNew, not ComTran.
 *
 * Protocol: POST form field JSONData (UTF-8) holding {"KEY":code,"DOMN":"BIZWARE","REQ_DATA":[{...}]};
 * the reply is {"RSLT_CD":"0000","RSLT_MSG":"","ERR_ACTION":"","RESP_DATA":[{...}]}, an error reply
 * has another RSLT_CD with RSLT_MSG (ERR_ACTION "1002" sends the app back to Login). The gate has no
 * login cookie: the user is the request's USEFAC_SEQ_NO and USER_ID, and must exist.
 *
 * Data: memo_categories (per user; USE_YN "N" = retired), memos (MEMO_CONT raw HTML, REG_DT
 * yyyyMMdd[HHmmss], ATTFILE_REC with FILE_PATH relative to the base URL), memo_options (per site:
 * PW_USE_YN, whether memos may be locked). A locked memo (PW_USE_YN "Y") opens with its owner's login
 * password: the list hands out the owner's password hash as MEMO_PW, which the app compares with the
 * hash of what the user types.
 *
 * Codes: memo_0002_l001 categories with counts, memo_0001_l002 memo list (category, keyword, pages),
 * memo_0001_r001 one memo, memo_0001_c001 create, memo_0001_u001 update, memo_0001_d001 delete.
 */
public final class MemoCodes implements Codes {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private final Map<String, Codes.Handler> codes = new HashMap<>();

    @Override
    public void register(Gateway.Registry r) {
        codes.put("memo_0002_l001", this::categories);
        codes.put("memo_0001_l002", this::list);
        codes.put("memo_0001_r001", this::read);
        codes.put("memo_0001_c001", this::create);
        codes.put("memo_0001_u001", this::update);
        codes.put("memo_0001_d001", this::delete);
        r.path(Gateway.MEMO_PATH, this::gate);
    }

    // ------------------------------------------------------------------ protocol

    private void gate(HttpExchange ex) throws IOException {
        try {
            Gateway.send(ex, 200, "application/json; charset=UTF-8", reply(ex).toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private JSONObject reply(HttpExchange ex) throws Exception {
        String code = "";
        try {
            String json = Gateway.formFields(ex, "UTF-8").get("JSONData");
            if (json == null || json.trim().isEmpty()) throw new Gateway.Fail("M9001", "요청 전문(JSONData)이 없습니다.");
            JSONObject in;
            try { in = new JSONObject(json); } catch (Exception e) { throw new Gateway.Fail("M9002", "요청 전문 형식이 올바르지 않습니다."); }
            code = in.optString("KEY", "");
            JSONArray rows = in.optJSONArray("REQ_DATA") != null ? in.optJSONArray("REQ_DATA") : new JSONArray();
            JSONObject data = rows.optJSONObject(0) != null ? rows.optJSONObject(0) : new JSONObject();
            Codes.Handler h = codes.get(code);
            if (h == null) throw new Gateway.Fail("M9004", "지원하지 않는 전문입니다. (" + code + ")");
            Gateway.Req req = new Gateway.Req(code, rows, data, Gateway.state(), null, ex, ex.getRemoteAddress().getAddress().getHostAddress());
            Object r = h.answer(req);
            if (Gateway.verbose) System.out.println("[memo] " + code + " " + req.str("USER_ID") + " -> ok");
            return new JSONObject().put("RSLT_CD", "0000").put("RSLT_MSG", "").put("ERR_ACTION", "").put("RESP_DATA", new JSONArray().put(r));
        } catch (Gateway.Fail f) {
            if (Gateway.verbose) System.out.println("[memo] " + code + " -> " + f.code + " " + f.getMessage());
            return new JSONObject().put("RSLT_CD", f.code).put("RSLT_MSG", f.getMessage()).put("ERR_ACTION", f.action).put("RESP_DATA", new JSONArray());
        }
    }

    // ------------------------------------------------------------------ codes

    /** The user's categories in use (USE_YN "Y" asked), each with its number of memos. */
    Object categories(Gateway.Req q) throws Exception {
        JSONObject user = user(q);
        String site = user.optString("USEFAC_SEQ_NO"), id = user.optString("USER_ID");
        JSONArray rec = new JSONArray();
        for (JSONObject c : sorted(q.state.where("memo_categories", "USEFAC_SEQ_NO", site, "USER_ID", id), "MEMO_CATE_CD")) {
            if (!q.str("USE_YN").isEmpty() && !q.str("USE_YN").equals(c.optString("USE_YN"))) continue;
            int cnt = q.state.where("memos", "USEFAC_SEQ_NO", site, "USER_ID", id, "MEMO_CATE_CD", c.optString("MEMO_CATE_CD")).size();
            rec.put(new JSONObject().put("MEMO_CATE_CD", c.optString("MEMO_CATE_CD")).put("MEMO_CATE_NM", c.optString("MEMO_CATE_NM"))
                    .put("MEMO_CATE_COLOR_CD", c.optString("MEMO_CATE_COLOR_CD")).put("CNT", String.valueOf(cnt)));
        }
        JSONObject opt = q.state.first("memo_options", "USEFAC_SEQ_NO", site);
        return new JSONObject().put("PW_USE_YN", opt != null && "Y".equals(opt.optString("PW_USE_YN")) ? "Y" : "N").put("MEMO_CATE_REC", rec);
    }

    /** One page of the user's memos, newest first: of one category (INQ_DV_NM, "" = all) whose subject holds the keyword. */
    Object list(Gateway.Req q) throws Exception {
        JSONObject user = user(q);
        String cate = "memo_cate_cd".equals(q.str("INQ_DV_CD")) ? q.str("INQ_DV_NM") : "";
        String keyword = q.str("SEARCH_COND_NM").toLowerCase();
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject m : q.state.where("memos", "USEFAC_SEQ_NO", user.optString("USEFAC_SEQ_NO"), "USER_ID", user.optString("USER_ID")))
            if ((cate.isEmpty() || cate.equals(m.optString("MEMO_CATE_CD"))) && m.optString("MEMO_SUBJ").toLowerCase().contains(keyword)) all.add(m);
        all.sort(Comparator.comparing((JSONObject m) -> m.optString("REG_DT")).thenComparing(m -> num(m.optString("MEMO_CD"))).reversed());
        int size = Math.max(1, (int) num(q.str("INQ_PG_CNT"))), page = Math.max(1, (int) num(q.str("PGNO")));
        JSONArray rec = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JSONObject m = all.get(i);
            boolean locked = "Y".equals(m.optString("PW_USE_YN"));
            rec.put(new JSONObject().put("MEMO_CD", m.optString("MEMO_CD")).put("MEMO_SUBJ", m.optString("MEMO_SUBJ"))
                    .put("REG_DT", m.optString("REG_DT")).put("IMP", m.optString("IMP")).put("PW_USE_YN", locked ? "Y" : "N")
                    .put("MEMO_PW", locked ? user.optString("USER_PW").trim() : "")
                    .put("ATTFILE_CNT", String.valueOf(m.optJSONArray("ATTFILE_REC") == null ? 0 : m.optJSONArray("ATTFILE_REC").length())));
        }
        return new JSONObject().put("MEMO_REC", rec);
    }

    /** One of the user's memos, with its category name and attachments (FILE_PATH as full URLs). */
    Object read(Gateway.Req q) throws Exception {
        JSONObject m = memo(q);
        JSONObject cate = q.state.first("memo_categories", "USEFAC_SEQ_NO", m.optString("USEFAC_SEQ_NO"), "USER_ID", m.optString("USER_ID"),
                "MEMO_CATE_CD", m.optString("MEMO_CATE_CD"));
        JSONArray files = new JSONArray(), att = m.optJSONArray("ATTFILE_REC");
        for (int i = 0; att != null && i < att.length(); i++) {
            JSONObject f = att.getJSONObject(i);
            files.put(new JSONObject().put("ATTFILE_CD", f.optString("ATTFILE_CD")).put("ATTFILE_NM", f.optString("ATTFILE_NM"))
                    .put("FILE_PATH", q.state.baseUrl + f.optString("FILE_PATH")).put("FILE_ABLE_YN", f.optString("FILE_ABLE_YN"))
                    .put("MSG", f.optString("MSG")));
        }
        JSONObject r = new JSONObject();
        for (String k : new String[] {"USEFAC_SEQ_NO", "USER_ID", "MEMO_CD", "MEMO_SUBJ", "MEMO_CONT", "MEMO_CATE_CD", "MEMO_BAKCOLOR_CD", "IMP", "PW_USE_YN"})
            r.put(k, m.optString(k));
        return r.put("MEMO_CATE_NM", cate == null ? "" : cate.optString("MEMO_CATE_NM")).put("ATTFILE_REC", files);
    }

    /** A new memo of the user in one of the user's categories. */
    Object create(Gateway.Req q) throws Exception {
        JSONObject user = user(q);
        JSONObject m = new JSONObject().put("USEFAC_SEQ_NO", user.optString("USEFAC_SEQ_NO")).put("USER_ID", user.optString("USER_ID"))
                .put("MEMO_CD", q.state.nextSeq("memos", "MEMO_CD")).put("REG_DT", LocalDateTime.now().format(STAMP))
                .put("ATTFILE_REC", new JSONArray());
        fill(q, m);
        q.state.table("memos").add(m);
        return new JSONObject();
    }

    /** Changes one of the user's memos; attachments not named in ATTFILE_REC are dropped. */
    Object update(Gateway.Req q) throws Exception {
        JSONObject m = memo(q);
        fill(q, m);
        Set<String> kept = new HashSet<>();
        JSONArray sent = q.data.optJSONArray("ATTFILE_REC"), att = m.optJSONArray("ATTFILE_REC"), left = new JSONArray();
        for (int i = 0; sent != null && i < sent.length(); i++) kept.add(sent.getJSONObject(i).optString("ATTFILE_CD"));
        for (int i = 0; att != null && i < att.length(); i++)
            if (kept.contains(att.getJSONObject(i).optString("ATTFILE_CD"))) left.put(att.getJSONObject(i));
        m.put("ATTFILE_REC", left);
        return new JSONObject();
    }

    Object delete(Gateway.Req q) throws Exception {
        q.state.table("memos").remove(memo(q));
        return new JSONObject();
    }

    // ------------------------------------------------------------------ helpers

    /** The request's user (USEFAC_SEQ_NO, USER_ID). */
    private static JSONObject user(Gateway.Req q) throws Gateway.Fail {
        JSONObject u = q.state.user(q.str("USEFAC_SEQ_NO"), q.str("USER_ID"));
        if (u == null) throw new Gateway.Fail("M0001", "사용자 정보를 찾을 수 없습니다. 다시 로그인하여 주십시오.", "1002");
        return u;
    }

    /** The request's memo (MEMO_CD), which must be the user's. */
    private static JSONObject memo(Gateway.Req q) throws Gateway.Fail {
        JSONObject u = user(q);
        JSONObject m = q.state.first("memos", "USEFAC_SEQ_NO", u.optString("USEFAC_SEQ_NO"), "USER_ID", u.optString("USER_ID"), "MEMO_CD", q.str("MEMO_CD"));
        if (m == null) throw new Gateway.Fail("M0101", "메모를 찾을 수 없습니다. 삭제되었거나 다른 사용자의 메모입니다.");
        return m;
    }

    /**
     * Category, subject, content, importance, lock and colour of a create or update. MEMO_CONT comes
     * URL-encoded with '"' escaped as '\"' (Memo_0202) and is stored as the HTML it was.
     */
    private static void fill(Gateway.Req q, JSONObject m) throws Exception {
        String cate = q.str("MEMO_CATE_CD");
        if (cate.isEmpty() || q.state.first("memo_categories", "USEFAC_SEQ_NO", m.optString("USEFAC_SEQ_NO"), "USER_ID", m.optString("USER_ID"),
                "MEMO_CATE_CD", cate, "USE_YN", "Y") == null)
            throw new Gateway.Fail("M0102", "메모 분류를 선택하여 주십시오.");
        if (q.str("MEMO_SUBJ").isEmpty()) throw new Gateway.Fail("M0103", "메모 제목을 입력하여 주십시오.");
        String imp = q.str("IMP");
        m.put("MEMO_CATE_CD", cate).put("MEMO_SUBJ", q.str("MEMO_SUBJ"))
                .put("MEMO_CONT", URLDecoder.decode(q.data.optString("MEMO_CONT", ""), "UTF-8").replace("\\\"", "\""))
                .put("MEMO_BAKCOLOR_CD", q.str("MEMO_BAKCOLOR_CD")).put("IMP", imp.matches("[0-3]") ? imp : "0")
                .put("PW_USE_YN", "Y".equals(q.str("PW_USE_YN")) ? "Y" : "N");
    }

    private static List<JSONObject> sorted(List<JSONObject> rows, String key) {
        rows.sort(Comparator.comparing(r -> num(r.optString(key))));
        return rows;
    }

    private static long num(String s) {
        try { return Long.parseLong(s.trim()); } catch (NumberFormatException e) { return 0; }
    }
}
