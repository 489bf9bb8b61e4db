// Part of the gateway stand-in (stubs/gateway) that replaces the servers the app calls.
package gateway;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Personal schedule (ui/prs): detail, create, update, delete, categories and the shared-schedule
 * inbox. The schedule lists (pers0011_02, main0025_01) are StartCodes'; they read the same table.
 *
 * Groupware gateway, with session: pers0023_02, pers0024_02, pers0025_02, pers0026_01, pers0032_02,
 * pers0049_02. A deleted schedule moves to the table schedules_deleted with its sharers' STS "4",
 * so their inbox still lists it as deleted.
 */
public final class PrsCodes implements Codes {

    static final String DELETED = "schedules_deleted";

    @Override
    public void register(Gateway.Registry r) {
        r.gate("pers0023_02", this::pers0023_02);
        r.gate("pers0024_02", this::pers0024_02);
        r.gate("pers0025_02", this::pers0025_02);
        r.gate("pers0026_01", this::pers0026_01);
        r.gate("pers0032_02", this::pers0032_02);
        r.gate("pers0049_02", this::pers0049_02);
    }

    /** Detail of a schedule the user sees; STS "2" confirms the user's unconfirmed share ("1"). */
    Object pers0023_02(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONObject s = schedule(q);
        String user = q.userId();
        if (!q.state.visibleSchedules(q.siteSeq(), user).contains(s))
            throw new Gateway.Fail("E0602", "조회 권한이 없는 일정입니다.");
        if ("1".equals(State.shareStatus(s, user)) && !q.str("STS").isEmpty()) share(s, user).put("STS", q.str("STS"));

        JSONObject owner = q.state.user(q.siteSeq(), s.optString("USER_ID"));
        JSONObject cal = q.state.first("schedule_cals", "USEFAC_SEQ_NO", q.siteSeq(), "SCHE_CAL_SEQ_NO", s.optString("SCHE_CAL_SEQ_NO"));
        StringBuilder info = new StringBuilder();
        JSONArray shrRec = new JSONArray();
        JSONArray shr = s.optJSONArray("SHR");
        for (int i = 0; shr != null && i < shr.length(); i++) {
            String id = shr.getJSONObject(i).optString("SHR_ID");
            JSONObject u = q.state.user(q.siteSeq(), id);
            info.append(u == null ? "" : u.optString("USER_NM")).append('[').append(id).append("];");
            shrRec.put(new JSONObject().put("SHR_ID", id));
        }
        JSONObject r = new JSONObject();
        for (String k : new String[] {"SCHE_SUBJ", "SCHE_CONT", "PLACE", "START_DATE", "START_TIME", "END_DATE", "END_TIME",
                "REPEAT_KIND", "NO_REPEAT_END_YN", "SCHE_KIND", "SCHE_CAL_SEQ_NO", "USER_ID"})
            r.put(k, s.optString(k));
        return r.put("REG_USER_NM", owner == null ? "" : owner.optString("USER_NM"))
                .put("REG_USER_POS_NM", owner == null ? "" : owner.optString("POS_NM"))
                .put("REG_USER_DEPT_CD", owner == null ? "" : owner.optString("DEPT_CD"))
                .put("REG_USER_DEPT_NM", owner == null ? "" : q.state.deptName(q.siteSeq(), owner.optString("DEPT_CD")))
                .put("SCHE_CAL_NM", cal == null ? "" : cal.optString("SCHE_CAL_NM"))
                .put("SHR_USER_INFO", info.toString())
                .put("SHR_REC", shrRec);
    }

    /** New schedule of the session user; each sharer named in SHR_USER_INFO gets an unconfirmed share. */
    Object pers0024_02(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONObject s = new JSONObject()
                .put("USEFAC_SEQ_NO", q.siteSeq())
                .put("SCHE_SEQ_NO", String.valueOf(Math.max(Long.parseLong(q.state.nextSeq("schedules", "SCHE_SEQ_NO")),
                        Long.parseLong(q.state.nextSeq(DELETED, "SCHE_SEQ_NO")))))
                .put("USER_ID", q.userId())
                .put("NO_REPEAT_END_YN", "N")
                .put("OPEN_YN", q.str("OPEN_YN"))
                .put("SHR", new JSONArray());
        write(q, s);
        q.state.table("schedules").add(s);
        return new JSONObject();
    }

    /** Changes a schedule the user may edit (own, or common with the common-schedule permission). */
    Object pers0025_02(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONObject s = editable(q);
        write(q, s);
        return new JSONObject();
    }

    /** Deletes a schedule the user may edit. */
    Object pers0026_01(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONObject s = editable(q);
        q.state.table("schedules").remove(s);
        JSONArray shr = s.getJSONArray("SHR");
        for (int i = 0; i < shr.length(); i++) shr.getJSONObject(i).put("STS", "4");
        q.state.table(DELETED).add(s);
        return new JSONObject();
    }

    /** Schedules shared with the user (deleted ones too), newest first, with the user's share status. */
    Object pers0032_02(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        List<JSONObject> list = new ArrayList<>(q.state.where("schedules", "USEFAC_SEQ_NO", q.siteSeq()));
        list.addAll(q.state.where(DELETED, "USEFAC_SEQ_NO", q.siteSeq()));
        list.removeIf(s -> State.shareStatus(s, q.userId()).isEmpty());
        list.sort((a, b) -> Long.compare(Long.parseLong(b.optString("SCHE_SEQ_NO")), Long.parseLong(a.optString("SCHE_SEQ_NO"))));
        JSONArray rec = new JSONArray();
        for (JSONObject s : list) {
            JSONObject owner = q.state.user(q.siteSeq(), s.optString("USER_ID"));
            JSONObject r = new JSONObject();
            for (String k : new String[] {"SCHE_SEQ_NO", "SCHE_SUBJ", "START_DATE", "START_TIME", "END_DATE", "END_TIME"})
                r.put(k, s.optString(k));
            rec.put(r.put("REG_USER_NM", owner == null ? "" : owner.optString("USER_NM")).put("STS", State.shareStatus(s, q.userId())));
        }
        return new JSONObject().put("INQ_TOTL_NCNT", String.valueOf(rec.length())).put("REC", rec);
    }

    /** Schedule categories (calendars) of the site of the asked kind. */
    Object pers0049_02(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONArray rec = new JSONArray();
        for (JSONObject c : q.state.where("schedule_cals", "USEFAC_SEQ_NO", q.siteSeq(), "CAL_KIND", q.str("CAL_KIND")))
            rec.put(new JSONObject().put("SCHE_CAL_SEQ_NO", c.optString("SCHE_CAL_SEQ_NO")).put("SCHE_CAL_NM", c.optString("SCHE_CAL_NM")));
        return new JSONObject().put("REC", rec);
    }

    // ------------------------------------------------------------------ helpers

    private static JSONObject schedule(Gateway.Req q) throws Gateway.Fail {
        JSONObject s = q.state.first("schedules", "USEFAC_SEQ_NO", q.siteSeq(), "SCHE_SEQ_NO", q.str("SCHE_SEQ_NO"));
        if (s == null) throw new Gateway.Fail("E0601", "존재하지 않거나 삭제된 일정입니다.");
        return s;
    }

    private static JSONObject editable(Gateway.Req q) throws Gateway.Fail {
        JSONObject s = schedule(q);
        if (!q.userId().equals(s.optString("USER_ID")) && !("2".equals(s.optString("SCHE_KIND")) && commAuth(q)))
            throw new Gateway.Fail("E0603", "일정을 변경할 권한이 없습니다.");
        return s;
    }

    private static boolean commAuth(Gateway.Req q) {
        return "Y".equals(q.user().optString("COMM_SCHE_AUTH_YN"));
    }

    private static final Pattern TIME = Pattern.compile("([01]\\d|2[0-3])[0-5]\\d[0-5]\\d");
    private static final Pattern SHARER = Pattern.compile("\\[([^\\]]+)\\]");

    /** Checks the fields of pers0024_02 / pers0025_02 and writes them into the schedule. */
    private static void write(Gateway.Req q, JSONObject s) throws Exception {
        LocalDate from = State.date(q.str("START_DATE")), to = State.date(q.str("END_DATE"));
        if (q.str("SCHE_SUBJ").isEmpty()) throw new Gateway.Fail("E0611", "일정 제목이 없습니다.");
        if (from == null || to == null || to.isBefore(from)) throw new Gateway.Fail("E0612", "일정 기간이 올바르지 않습니다.");
        if (!TIME.matcher(q.str("START_TIME")).matches() || !TIME.matcher(q.str("END_TIME")).matches())
            throw new Gateway.Fail("E0613", "일정 시각이 올바르지 않습니다.");
        String kind = q.str("SCHE_KIND").isEmpty() ? s.optString("SCHE_KIND", "1") : q.str("SCHE_KIND");
        if ("2".equals(kind) && !"2".equals(s.optString("SCHE_KIND")) && !commAuth(q))
            throw new Gateway.Fail("E0614", "공통일정을 등록할 권한이 없습니다.");
        String cal = q.str("SCHE_CAL_SEQ_NO");
        if (!cal.isEmpty() && q.state.first("schedule_cals", "USEFAC_SEQ_NO", q.siteSeq(), "SCHE_CAL_SEQ_NO", cal) == null)
            throw new Gateway.Fail("E0615", "일정 분류가 올바르지 않습니다.");

        if (q.data.has("SHR_USER_INFO")) {
            Set<String> ids = new LinkedHashSet<>();
            for (Matcher m = SHARER.matcher(q.str("SHR_USER_INFO")); m.find(); ) {
                if (q.state.user(q.siteSeq(), m.group(1)) == null) throw new Gateway.Fail("E0616", "공유자 정보가 올바르지 않습니다. (" + m.group(1) + ")");
                if (!m.group(1).equals(s.optString("USER_ID"))) ids.add(m.group(1));
            }
            JSONArray shr = new JSONArray();
            for (String id : ids) {   // a sharer kept keeps the status of the share
                String sts = State.shareStatus(s, id);
                shr.put(new JSONObject().put("SHR_ID", id).put("STS", sts.isEmpty() ? "1" : sts));
            }
            s.put("SHR", shr);
        }
        for (String k : new String[] {"SCHE_SUBJ", "SCHE_CONT", "PLACE", "START_DATE", "END_DATE", "START_TIME", "END_TIME"})
            s.put(k, q.str(k));
        s.put("SCHE_KIND", kind);
        if (!q.str("REPEAT_KIND").isEmpty()) s.put("REPEAT_KIND", q.str("REPEAT_KIND"));
        if (!cal.isEmpty()) s.put("SCHE_CAL_SEQ_NO", cal);
    }

    private static JSONObject share(JSONObject s, String userId) {
        JSONArray shr = s.optJSONArray("SHR");
        for (int i = 0; shr != null && i < shr.length(); i++)
            if (userId.equals(shr.optJSONObject(i).optString("SHR_ID"))) return shr.optJSONObject(i);
        return null;
    }
}
