// Part of the gateway stand-in (stubs/gateway) that replaces the servers the app calls.
package gateway;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Name cards (ui/add): each user's own cards (cards.json, GRP = the card's group numbers) and card
 * groups (card_groups.json).
 *
 * nmcard0001_03 cards by name (SEARCH_GB1 "1"), company ("2") or group ("3"); nmcard0040_01 groups
 * with card counts; nmcard0043_01_L001 groups for the picker; nmcard0003_01 one card;
 * nmcard0004_02 new card; nmcard0005_03 edit; nmcard0037_09 delete. A group entry "0" (the app
 * appends one to every new card) names no group.
 */
public final class CardCodes implements Codes {

    private static final String[] FIELDS = {"NM", "SEX", "CELLPHONE_NO", "HOME_TEL_NO", "COMPANY_TEL_NO", "COMPANY_FAX_NO",
            "COMPANY_NM", "DEPT_NM", "POS_NM", "EMAIL_ADDR", "SHR_YN"};

    @Override
    public void register(Gateway.Registry r) {
        r.gate("nmcard0001_03", this::nmcard0001_03);
        r.gate("nmcard0040_01", this::nmcard0040_01);
        r.gate("nmcard0043_01_L001", this::nmcard0043_01);
        r.gate("nmcard0003_01", this::nmcard0003_01);
        r.gate("nmcard0004_02", this::nmcard0004_02);
        r.gate("nmcard0005_03", this::nmcard0005_03);
        r.gate("nmcard0037_09", this::nmcard0037_09);
    }

    /** The user's cards whose name or company contains SEARCH_GB_NM1, or those of one group, by name. */
    Object nmcard0001_03(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        String by = q.str("SEARCH_GB1"), word = q.str("SEARCH_GB_NM1"), group = "";
        if ("3".equals(by)) group = group(q, q.str("MY_NMCARD_GRP_SEQ_NO")).optString("MY_NMCARD_GRP_SEQ_NO");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : cards(q)) {
            if ("3".equals(by) ? grpOf(c).contains(group) : c.optString("2".equals(by) ? "COMPANY_NM" : "NM").contains(word))
                found.add(c);
        }
        found.sort(Comparator.comparing((JSONObject c) -> c.optString("NM")).thenComparing(c -> seq(c.optString("NMCARD_SEQ_NO"))));
        JSONArray rows = new JSONArray();
        for (JSONObject c : found) {
            JSONObject row = new JSONObject();
            for (String k : new String[] {"NMCARD_SEQ_NO", "NM", "POS_NM", "COMPANY_NM", "DEPT_NM"}) row.put(k, c.optString(k));
            rows.put(row);
        }
        return new JSONObject().put("GW_NMCARD_REC", rows);
    }

    /** The user's groups (optionally whose name contains SEARCH_GB_NM1) with the number of cards in each. */
    Object nmcard0040_01(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONArray rows = new JSONArray();
        for (JSONObject g : groups(q)) {
            if (!g.optString("GRP_NM").contains(q.str("SEARCH_GB_NM1"))) continue;
            int n = 0;
            for (JSONObject c : cards(q)) if (grpOf(c).contains(g.optString("MY_NMCARD_GRP_SEQ_NO"))) n++;
            rows.put(new JSONObject().put("MY_NMCARD_GRP_SEQ_NO", g.optString("MY_NMCARD_GRP_SEQ_NO"))
                    .put("GRP_NM", g.optString("GRP_NM")).put("INQ_TOTL_NCNT", String.valueOf(n)));
        }
        return new JSONObject().put("REC", rows);
    }

    /** The user's groups, for the group picker. */
    Object nmcard0043_01(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONArray rows = new JSONArray();
        for (JSONObject g : groups(q))
            rows.put(new JSONObject().put("MY_NMCARD_GRP_SEQ_NO", g.optString("MY_NMCARD_GRP_SEQ_NO")).put("GRP_NM", g.optString("GRP_NM")));
        return new JSONObject().put("REC", rows);
    }

    /** One card of the user, with its groups. */
    Object nmcard0003_01(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONObject c = card(q, q.str("NMCARD_SEQ_NO")), r = new JSONObject();
        for (String k : FIELDS) r.put(k, c.optString(k));
        JSONArray rec = new JSONArray();
        for (JSONObject g : groups(q)) {
            if (grpOf(c).contains(g.optString("MY_NMCARD_GRP_SEQ_NO")))
                rec.put(new JSONObject().put("MY_NMCARD_GRP_SEQ_NO", g.optString("MY_NMCARD_GRP_SEQ_NO")).put("GRP_NM", g.optString("GRP_NM")));
        }
        return r.put("REC", rec);
    }

    /** A new card of the user in the groups of REC1. */
    Object nmcard0004_02(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONObject c = new JSONObject().put("USEFAC_SEQ_NO", q.siteSeq()).put("USER_ID", q.userId())
                .put("NMCARD_SEQ_NO", q.state.nextSeq("cards", "NMCARD_SEQ_NO"))
                .put("REG_DT", q.str("REG_DT").isEmpty() ? State.ymd(LocalDate.now()) : q.str("REG_DT"));
        fill(q, c, q.data.optJSONArray("REC1"));
        q.state.table("cards").add(c);
        return new JSONObject();
    }

    /** The user's card NMCARD_SEQ_NO changed; REC replaces its groups. */
    Object nmcard0005_03(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        fill(q, card(q, q.str("NMCARD_SEQ_NO")), q.data.optJSONArray("REC"));
        return new JSONObject();
    }

    /** The user's cards named in REC deleted. */
    Object nmcard0037_09(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        JSONArray rec = q.data.optJSONArray("REC");
        if (rec == null || rec.length() == 0) throw new Gateway.Fail("E0803", "삭제할 명함을 선택하여 주십시오.");
        List<JSONObject> gone = new ArrayList<>();
        for (int i = 0; i < rec.length(); i++) gone.add(card(q, rec.getJSONObject(i).optString("NMCARD_SEQ_NO").trim()));
        q.state.table("cards").removeAll(gone);
        return new JSONObject();
    }

    // ------------------------------------------------------------------ helpers

    private void fill(Gateway.Req q, JSONObject c, JSONArray rec) throws Exception {
        if (q.str("NM").isEmpty()) throw new Gateway.Fail("E0804", "성명을 입력하여 주십시오.");
        JSONArray grp = new JSONArray();
        for (int i = 0; rec != null && i < rec.length(); i++) {
            String g = rec.getJSONObject(i).optString("MY_NMCARD_GRP_SEQ_NO").trim();
            if (!"0".equals(g)) grp.put(group(q, g).optString("MY_NMCARD_GRP_SEQ_NO"));
        }
        for (String k : FIELDS) c.put(k, q.str(k));
        c.put("GRP", grp);
    }

    private static List<JSONObject> cards(Gateway.Req q) {
        return q.state.where("cards", "USEFAC_SEQ_NO", q.siteSeq(), "USER_ID", q.userId());
    }

    private static List<JSONObject> groups(Gateway.Req q) {
        List<JSONObject> g = q.state.where("card_groups", "USEFAC_SEQ_NO", q.siteSeq(), "USER_ID", q.userId());
        g.sort(Comparator.comparing(x -> seq(x.optString("MY_NMCARD_GRP_SEQ_NO"))));
        return g;
    }

    private static JSONObject card(Gateway.Req q, String seq) throws Gateway.Fail {
        JSONObject c = q.state.first("cards", "USEFAC_SEQ_NO", q.siteSeq(), "USER_ID", q.userId(), "NMCARD_SEQ_NO", seq);
        if (c == null) throw new Gateway.Fail("E0801", "명함 정보를 찾을 수 없습니다. (" + seq + ")");
        return c;
    }

    private static JSONObject group(Gateway.Req q, String seq) throws Gateway.Fail {
        JSONObject g = q.state.first("card_groups", "USEFAC_SEQ_NO", q.siteSeq(), "USER_ID", q.userId(), "MY_NMCARD_GRP_SEQ_NO", seq);
        if (g == null) throw new Gateway.Fail("E0802", "등록되지 않은 명함 그룹입니다. (" + seq + ")");
        return g;
    }

    /** Group numbers of a card. */
    private static List<String> grpOf(JSONObject card) {
        List<String> out = new ArrayList<>();
        JSONArray a = card.optJSONArray("GRP");
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optString(i));
        return out;
    }

    private static long seq(String s) {
        try { return Long.parseLong(s.trim()); } catch (NumberFormatException e) { return 0; }
    }
}
