// Part of the gateway stand-in (stubs/gateway) that replaces the servers the app calls.
package gateway;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * To-do (ui/wrk): categories with counts, lists, detail, create, update, delete.
 *
 * Tables: todo_categories {USEFAC_SEQ_NO, USER_ID, TODO_CATE_SEQ_NO, TODO_CATE_NM, COLOR_CLS_NM "color_N"}
 * and todos {USEFAC_SEQ_NO, USER_ID, TODO_SEQ_NO, TODO_CATE_SEQ_NO, SUBJ, MEMO, EXPIRE_DATE (yyyyMMdd
 * or ""), IMP_LEV 1..3, STS 1 진행 / 2 완료 / 3 취소 / 4 연기}. Each user sees only their own.
 * Groupware gateway with session: pers0007_03, pers0027_02, pers0029_01, pers0030_02, pers0031_02, pers0028_01.
 */
public final class WrkCodes implements Codes {

    @Override
    public void register(Gateway.Registry r) {
        r.gate("pers0007_03", this::categories);
        r.gate("pers0027_02", this::list);
        r.gate("pers0029_01", this::detail);
        r.gate("pers0030_02", this::create);
        r.gate("pers0031_02", this::update);
        r.gate("pers0028_01", this::delete);
    }

    /** The user's categories; TODO_CNT = their open items (진행 or 연기) due in the searched period. */
    Object categories(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONArray rec = new JSONArray();
        for (JSONObject c : q.state.where("todo_categories", "USEFAC_SEQ_NO", q.siteSeq(), "USER_ID", q.userId())) {
            int n = 0;
            for (JSONObject t : todos(q))
                if (t.optString("TODO_CATE_SEQ_NO").equals(c.optString("TODO_CATE_SEQ_NO"))
                        && ("1".equals(t.optString("STS")) || "4".equals(t.optString("STS")))) n++;
            rec.put(new JSONObject().put("TODO_CATE_SEQ_NO", c.optString("TODO_CATE_SEQ_NO"))
                    .put("TODO_CATE_NM", c.optString("TODO_CATE_NM"))
                    .put("COLOR_CLS_NM", c.optString("COLOR_CLS_NM"))
                    .put("TODO_CNT", String.valueOf(n)));
        }
        return new JSONObject().put("REC", rec);
    }

    /** Items of the period, optionally of one category and with a word in subject or memo, in SQL_ORDER2's order. */
    Object list(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        String cate = q.str("TODO_CATE_SEQ_NO"), word = q.str("SEARCH_GB_NM1").toLowerCase();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject t : todos(q)) {
            if (!cate.isEmpty() && !cate.equals(t.optString("TODO_CATE_SEQ_NO"))) continue;
            if (!word.isEmpty() && !(t.optString("SUBJ") + "\n" + t.optString("MEMO")).toLowerCase().contains(word)) continue;
            items.add(t);
        }
        Comparator<JSONObject> bySeq = Comparator.comparingLong(t -> num(t.optString("TODO_SEQ_NO")));
        Comparator<JSONObject> order;
        switch (q.str("SQL_ORDER2")) {
            case "TODO_CATE_SEQ_NO": order = Comparator.comparingLong(t -> num(t.optString("TODO_CATE_SEQ_NO"))); break;
            case "TODO_CATE": order = Comparator.comparing(t -> category(q, t.optString("TODO_CATE_SEQ_NO")).optString("TODO_CATE_NM")); break;
            case "TODO_SUBJ": order = Comparator.comparing(t -> t.optString("SUBJ")); break;
            case "IMP_LEV": order = Comparator.comparing(t -> t.optString("IMP_LEV")); break;
            case "TODO_STS": order = Comparator.comparing(t -> t.optString("STS")); break;
            default: order = bySeq;
        }
        items.sort(order.thenComparing(bySeq));
        JSONArray rec = new JSONArray();
        for (JSONObject t : items) {
            JSONObject c = category(q, t.optString("TODO_CATE_SEQ_NO"));
            rec.put(new JSONObject().put("TODO_SEQ_NO", t.optString("TODO_SEQ_NO"))
                    .put("TODO_CATE_SEQ_NO", t.optString("TODO_CATE_SEQ_NO"))
                    .put("TODO_CATE_NM", c.optString("TODO_CATE_NM"))
                    .put("COLOR_CLS_NM", c.optString("COLOR_CLS_NM"))
                    .put("SUBJ", t.optString("SUBJ")).put("MEMO", t.optString("MEMO"))
                    .put("EXPIRE_DATE", t.optString("EXPIRE_DATE"))
                    .put("IMP_LEV", t.optString("IMP_LEV")).put("STS", t.optString("STS")));
        }
        return new JSONObject().put("REC", rec);
    }

    Object detail(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONObject t = own(q);
        return new JSONObject().put("SUBJ", t.optString("SUBJ")).put("MEMO", t.optString("MEMO"))
                .put("STS", t.optString("STS")).put("EXPIRE_DATE", t.optString("EXPIRE_DATE"))
                .put("IMP_LEV", t.optString("IMP_LEV"));
    }

    Object create(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONObject t = new JSONObject().put("USEFAC_SEQ_NO", q.siteSeq()).put("USER_ID", q.userId())
                .put("TODO_SEQ_NO", q.state.nextSeq("todos", "TODO_SEQ_NO"));
        q.state.table("todos").add(fill(q, t));
        return new JSONObject();
    }

    Object update(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        fill(q, own(q));
        return new JSONObject();
    }

    Object delete(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        q.state.table("todos").remove(own(q));
        return new JSONObject();
    }

    // ------------------------------------------------------------------ helpers

    /** Checks the written fields and puts them into the record (checked first, so a refusal changes nothing). */
    private static JSONObject fill(Gateway.Req q, JSONObject t) throws Exception {
        String cate = q.str("TODO_CATE_SEQ_NO"), subj = q.str("SUBJ"), due = q.str("EXPIRE_DATE");
        if (cate.isEmpty() || q.state.first("todo_categories", "USEFAC_SEQ_NO", q.siteSeq(), "USER_ID", q.userId(), "TODO_CATE_SEQ_NO", cate) == null)
            throw new Gateway.Fail("E1101", "할일 분류가 올바르지 않습니다.");
        if (subj.isEmpty()) throw new Gateway.Fail("E1102", "제목을 입력하여 주십시오.");
        if (!due.isEmpty() && State.date(due) == null) throw new Gateway.Fail("E1103", "만기일자가 올바르지 않습니다.");
        if (!q.str("IMP_LEV").matches("[123]") || !q.str("STS").matches("[1234]"))
            throw new Gateway.Fail("E1104", "중요도 또는 상태가 올바르지 않습니다.");
        for (String k : new String[] {"TODO_CATE_SEQ_NO", "SUBJ", "MEMO", "EXPIRE_DATE", "IMP_LEV", "STS"})
            t.put(k, q.str(k));
        return t;
    }

    /** The request's TODO_SEQ_NO, which must be one of the session user's items. */
    private static JSONObject own(Gateway.Req q) throws Gateway.Fail {
        JSONObject t = q.state.first("todos", "USEFAC_SEQ_NO", q.siteSeq(), "TODO_SEQ_NO", q.str("TODO_SEQ_NO"));
        if (t == null) throw new Gateway.Fail("E1105", "존재하지 않는 할일입니다.");
        if (!q.userId().equals(t.optString("USER_ID"))) throw new Gateway.Fail("E1106", "본인의 할일만 조회하거나 변경할 수 있습니다.");
        return t;
    }

    /** The session user's items whose due date (if any) lies in SEARCH_START_DATE..SEARCH_END_DATE. */
    private static List<JSONObject> todos(Gateway.Req q) {
        String from = q.str("SEARCH_START_DATE"), to = q.str("SEARCH_END_DATE");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : q.state.where("todos", "USEFAC_SEQ_NO", q.siteSeq(), "USER_ID", q.userId())) {
            String due = t.optString("EXPIRE_DATE");
            if (due.isEmpty() || (from.isEmpty() || due.compareTo(from) >= 0) && (to.isEmpty() || due.compareTo(to) <= 0)) out.add(t);
        }
        return out;
    }

    private static JSONObject category(Gateway.Req q, String seq) {
        JSONObject c = q.state.first("todo_categories", "USEFAC_SEQ_NO", q.siteSeq(), "USER_ID", q.userId(), "TODO_CATE_SEQ_NO", seq);
        return c == null ? new JSONObject() : c;
    }

    private static long num(String s) {
        try { return Long.parseLong(s.trim()); } catch (NumberFormatException e) { return 0; }
    }
}
