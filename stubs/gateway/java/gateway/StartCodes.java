// Part of the gateway stand-in (stubs/gateway) that replaces the servers the app calls.
package gateway;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Start of the app: service gate, menu, business number, login, terms, home dashboard and the
 * personal schedule list (the one schedule read the home screen makes).
 *
 * Certification gateway: mg0001, mm0001, base0131_01. Groupware gateway without session:
 * base0131_02, main0001_03. With session: comm_1003_01_U001, main0025_01, pers0011_02.
 */
public final class StartCodes implements Codes {

    @Override
    public void register(Gateway.Registry r) {
        r.cert("mg0001", this::mg0001);
        r.cert("mm0001", this::mm0001);
        r.cert("base0131_01", this::base0131_01);
        r.open("base0131_02", this::base0131_02);
        r.open("main0001_03", this::main0001_03);
        r.gate("comm_1003_01_U001", this::comm1003);
        r.gate("main0025_01", this::main0025_01);
        r.gate("pers0011_02", this::pers0011_02);

        // Dashboard counts; the approval count (INQ_TOTL_NCNT2) comes from AppCodes.
        r.counter("INQ_TOTL_NCNT", (st, site, user) -> {          // shared schedules not yet confirmed
            int n = 0;
            for (JSONObject s : st.where("schedules", "USEFAC_SEQ_NO", site))
                if ("1".equals(State.shareStatus(s, user))) n++;
            return n;
        });
        r.counter("INQ_TOTL_NCNT1", (st, site, user) ->            // unread internal mail in the inbox
                st.where("mails", "USEFAC_SEQ_NO", site, "USER_ID", user, "BOXID", "1", "READ_YN", "N").size());
        r.counter("WEBMAIL_NEW_NCNT", (st, site, user) ->          // new external webmail
                st.where("webmails", "USEFAC_SEQ_NO", site, "USER_ID", user, "READ_YN", "N").size());
    }

    // ------------------------------------------------------------------ certification gateway

    /** Service gate: availability, session time, server program version, menu modification date. */
    Object mg0001(Gateway.Req q) throws Exception {
        JSONObject svc = q.state.doc("service");
        checkMaster(svc, q.str("_master_id"));
        JSONObject info = new JSONObject();
        info.put("c_available_service", svc.optBoolean("c_available_service", true));
        for (String k : new String[] {"c_session_time", "c_program_ver", "c_reason", "c_act", "c_update_act", "c_update_date", "_last_modified_date"})
            info.put(k, svc.optString(k, ""));
        return new JSONObject().put("_menu_info", new JSONArray().put(info));
    }

    /** Menu tree of the asked gate menu id; "${BASE}" in a c_menu_url becomes the stand-in's base URL. */
    Object mm0001(Gateway.Req q) throws Exception {
        checkMaster(q.state.doc("service"), q.str("_master_id"));
        String gate = q.str("_menu_id");
        JSONArray tree = q.state.doc("menus").optJSONArray(gate);
        if (tree == null) throw new Gateway.Fail("E0302", "등록되지 않은 메뉴입니다. (" + gate + ")");
        return new JSONObject().put("_menu_info", menus(tree, q.state.baseUrl));
    }

    private static final String[] MENU_KEYS = {"c_menu_id", "c_menu_title", "c_view_type", "c_available_service", "c_reason",
            "c_menu_grid", "c_menu_url", "c_submenu_img", "c_grid_drawable", "c_quick_drawable", "c_quick_default", "c_new_count"};

    private static JSONArray menus(JSONArray src, String base) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < src.length(); i++) {
            JSONObject m = src.getJSONObject(i), o = new JSONObject();
            for (String k : MENU_KEYS) {
                Object v = m.opt(k);
                if (v == null) continue;
                o.put(k, "c_menu_url".equals(k) ? String.valueOf(v).replace("${BASE}", base) : v);
            }
            JSONArray sub = m.optJSONArray("_menu_info");
            if (sub != null) o.put("_menu_info", menus(sub, base));
            out.put(o);
        }
        return out;
    }

    private static void checkMaster(JSONObject svc, String masterId) throws Gateway.Fail {
        if (!svc.optString("_master_id").equals(masterId))
            throw new Gateway.Fail("E0301", "등록되지 않은 사이트입니다. (" + masterId + ")");
    }

    /** Business number confirmation: the site's registration; its WEB_URL is the stand-in's base URL. */
    Object base0131_01(Gateway.Req q) throws Exception {
        String bizNo = q.str("BIZ_NO");
        if (bizNo.isEmpty()) throw new Gateway.Fail("E0201", "사업자번호를 입력하여 주십시오.");
        JSONObject site = q.state.siteByBizNo(bizNo);
        if (site == null) throw new Gateway.Fail("E0202", "등록되지 않은 사업자번호입니다. 사업자번호를 확인하여 주십시오.");
        q.state.lastSiteByClient.put(q.client, site.optString("USEFAC_SEQ_NO"));
        return new JSONObject()
                .put("USEFAC_SEQ_NO", site.optString("USEFAC_SEQ_NO"))
                .put("USEFAC_NM", site.optString("USEFAC_NM"))
                .put("WEB_URL", q.state.baseUrl)
                .put("MOBILE_OFFICE_USE_YN", site.optString("MOBILE_OFFICE_USE_YN"))
                .put("MEMO_VERSION", site.optString("MEMO_VERSION"));
    }

    // ------------------------------------------------------------------ groupware gateway, before login

    /**
     * Memo version of the site. The request has no fields and the gateway URL is the same for every
     * site, so the site is the session's, else the one this client last confirmed or logged into,
     * else the first site.
     */
    Object base0131_02(Gateway.Req q) throws Exception {
        String seq = q.session != null ? q.session.site : q.state.lastSiteByClient.get(q.client);
        JSONObject site = seq != null ? q.state.site(seq) : q.state.defaultSite();
        if (site == null) throw new Gateway.Fail("E0203", "이용기관 정보를 찾을 수 없습니다.");
        return new JSONObject().put("MEMO_VERSION", site.optString("MEMO_VERSION"));
    }

    /** Login: site, user id and password hash; starts the session (cookie) on success. */
    Object main0001_03(Gateway.Req q) throws Exception {
        JSONObject site = q.state.site(q.str("USEFAC_SEQ_NO"));
        if (site == null) throw new Gateway.Fail("E0101", "등록되지 않은 이용기관입니다. 사업자 인증을 다시 하여 주십시오.");
        String seq = site.optString("USEFAC_SEQ_NO");
        JSONObject user = q.state.user(seq, q.str("USER_ID"));
        String pw = q.str("USER_PW");
        if (user == null || pw.isEmpty() || !user.optString("USER_PW").trim().equals(pw))
            throw new Gateway.Fail("E0102", "아이디 또는 비밀번호가 일치하지 않습니다.");
        String userId = user.optString("USER_ID");
        q.login(seq, userId);
        q.state.lastSiteByClient.put(q.client, seq);
        String agree = user.optString("USER_AGREE_YN");
        return new JSONObject()
                .put("MOBILE_OFFICE_USE_YN", site.optString("MOBILE_OFFICE_USE_YN"))
                .put("USER_ID", userId)
                .put("USER_NM", user.optString("USER_NM"))
                .put("DEPT_CD", user.optString("DEPT_CD"))
                .put("DEPT_NM", q.state.deptName(seq, user.optString("DEPT_CD")))
                .put("POS_NM", user.optString("POS_NM"))
                .put("PDF_CONV_USE_YN", user.optString("PDF_CONV_USE_YN", "N"))
                .put("USER_AGREE_YN", agree.isEmpty() ? "N" : agree);
    }

    // ------------------------------------------------------------------ groupware gateway, logged in

    /** Terms agreement of the session user; the next main0001_03 answers USER_AGREE_YN "Y". */
    Object comm1003(Gateway.Req q) throws Exception {
        sameUser(q);
        JSONObject user = q.user();
        user.put("USER_AGREE_YN", "Y");
        user.put("USER_AGREE_DATE", State.ymd(LocalDate.now()));
        return new JSONObject();
    }

    /** Home dashboard of the session user for the asked day. */
    Object main0025_01(Gateway.Req q) throws Exception {
        sameUser(q);
        String site = q.siteSeq(), user = q.userId();
        LocalDate day = State.date(q.str("STD_DATE"));
        LocalDate from = State.date(q.str("SEARCH_START_DATE")), to = State.date(q.str("SEARCH_END_DATE"));
        if (day == null) day = LocalDate.now();
        if (from == null) from = day;
        if (to == null) to = from;
        if (to.isBefore(from)) throw new Gateway.Fail("E0401", "조회 기간이 올바르지 않습니다.");

        JSONObject r = new JSONObject();
        Gateway.Registry reg = Gateway.registry();
        for (String k : new String[] {"INQ_TOTL_NCNT", "INQ_TOTL_NCNT1", "INQ_TOTL_NCNT2"})
            r.put(k, String.valueOf(reg.counters.get(k).count(q.state, site, user)));
        r.put("WEBMAIL_NEW_NCNT", reg.counters.get("WEBMAIL_NEW_NCNT").count(q.state, site, user));
        r.put("GW_SCHE_REC", schedules(q.state, site, user, from, to, "", ""));
        r.put("GW_ARTICLE_REC", new JSONArray().put(latestNotice(q.state, site)));
        JSONArray cals = new JSONArray();
        for (JSONObject c : q.state.where("schedule_cals", "USEFAC_SEQ_NO", site))
            cals.put(new JSONObject().put("SCHE_CAL_SEQ_NO", c.optString("SCHE_CAL_SEQ_NO")).put("SCHE_CAL_NM", c.optString("SCHE_CAL_NM")));
        r.put("GW_SCHE_CAL_REC", cals);
        r.put("COMM_SCHE_AUTH_YN", commScheAuth(q));
        return r;
    }

    /** Schedules of the session user that show on a day of SEARCH_START_DATE..SEARCH_END_DATE. */
    Object pers0011_02(Gateway.Req q) throws Exception {
        sameUser(q);
        LocalDate from = State.date(q.str("SEARCH_START_DATE")), to = State.date(q.str("SEARCH_END_DATE"));
        if (from == null || to == null || to.isBefore(from))
            throw new Gateway.Fail("E0401", "조회 기간이 올바르지 않습니다.");
        return new JSONObject()
                .put("REC", schedules(q.state, q.siteSeq(), q.userId(), from, to, q.str("SCHE_CAL_SEQ_NO"), q.str("SEARCH_GB_NM1")))
                .put("COMM_SCHE_AUTH_YN", commScheAuth(q));
    }

    // ------------------------------------------------------------------ helpers

    /** Rows of visible schedules in from..to, optionally one category and a title keyword, by start. */
    static JSONArray schedules(State st, String site, String user, LocalDate from, LocalDate to, String cal, String keyword) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : st.visibleSchedules(site, user)) {
            if (!cal.isEmpty() && !cal.equals(s.optString("SCHE_CAL_SEQ_NO"))) continue;
            if (!keyword.isEmpty() && !s.optString("SCHE_SUBJ").toLowerCase().contains(keyword.toLowerCase())) continue;
            if (State.occursIn(s, from, to)) list.add(s);
        }
        // one day: by time of day (the home list shows them in this order); longer ranges: by start
        Comparator<JSONObject> byDate = Comparator.comparing(s -> s.optString("START_DATE")), byTime = Comparator.comparing(s -> s.optString("START_TIME"));
        list.sort((from.equals(to) ? byTime.thenComparing(byDate) : byDate.thenComparing(byTime)).thenComparing(s -> seq(s.optString("SCHE_SEQ_NO"))));
        JSONArray out = new JSONArray();
        for (JSONObject s : list) {
            String time = s.optString("START_TIME").trim();
            out.put(new JSONObject()
                    .put("SCHE_SEQ_NO", s.optString("SCHE_SEQ_NO"))
                    .put("SCHE_SUBJ", s.optString("SCHE_SUBJ"))
                    .put("PLACE", s.optString("PLACE"))
                    .put("START_DATE", s.optString("START_DATE"))
                    .put("START_TIME", time.length() >= 4 ? time : "000000")
                    .put("END_DATE", s.optString("END_DATE").isEmpty() ? s.optString("START_DATE") : s.optString("END_DATE"))
                    .put("REPEAT_KIND", s.optString("REPEAT_KIND", "1"))
                    .put("NO_REPEAT_END_YN", s.optString("NO_REPEAT_END_YN", "N")));
        }
        return out;
    }

    /** The newest article of the site's notice boards (NOTICE_YN "Y"); ARTICLE_SUBJ "" when there is none. */
    static JSONObject latestNotice(State st, String site) throws Exception {
        JSONObject best = null, bestBoard = null;
        for (JSONObject b : st.where("boards", "USEFAC_SEQ_NO", site, "NOTICE_YN", "Y")) {
            for (JSONObject a : st.where("articles", "USEFAC_SEQ_NO", site, "BOARD_SEQ_NO", b.optString("BOARD_SEQ_NO"))) {
                if (best == null || newer(a, best)) { best = a; bestBoard = b; }
            }
        }
        if (best == null) return new JSONObject().put("ARTICLE_SUBJ", "").put("BOARD_SEQ_NO", "").put("BOARD_NM", "");
        return new JSONObject().put("ARTICLE_SUBJ", best.optString("ARTICLE_SUBJ"))
                .put("BOARD_SEQ_NO", bestBoard.optString("BOARD_SEQ_NO")).put("BOARD_NM", bestBoard.optString("BOARD_NM"));
    }

    private static boolean newer(JSONObject a, JSONObject b) {
        int c = (a.optString("REG_DATE") + a.optString("REG_TIME")).compareTo(b.optString("REG_DATE") + b.optString("REG_TIME"));
        if (c != 0) return c > 0;
        return seq(a.optString("ARTICLE_SEQ_NO")) > seq(b.optString("ARTICLE_SEQ_NO"));
    }

    private static long seq(String s) {
        try { return Long.parseLong(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    private static String commScheAuth(Gateway.Req q) {
        return "Y".equals(q.user().optString("COMM_SCHE_AUTH_YN")) ? "Y" : "N";
    }

    /** A request naming a site or user must name the session's. */
    static void sameUser(Gateway.Req q) throws Gateway.Fail {
        String site = q.str("USEFAC_SEQ_NO"), user = q.str("USER_ID");
        if (!site.isEmpty() && !site.equals(q.siteSeq()) || !user.isEmpty() && !user.equals(q.userId()))
            throw new Gateway.Fail("E0103", "로그인 사용자 정보가 일치하지 않습니다. 다시 로그인하여 주십시오.", "1002");
    }
}
