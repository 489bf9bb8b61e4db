// Part of the gateway stand-in (stubs/gateway) that replaces the servers the app calls.
package gateway;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Staff (ui/stf): the site's users and departments (users.json, depts.json).
 *
 * comm0006_02 staff by name (SEARCH_GB1 "USER_NM", paged by PG_REQ_CNT / PRS_PGNO) or the members of
 * a department (SEARCH_GB1 "DEPT_CD"); comm0017_01 departments with member counts (SEARCH_GB1
 * "DEPT_NM" filters by name); conf0001_03 one employee's card. A user's IMG_URL ("" = no photo) is a
 * path under the stand-in's base, served as a small PNG by /photo/.
 */
public final class StaffCodes implements Codes {

    static final String PHOTO_PATH = "/photo/";

    @Override
    public void register(Gateway.Registry r) {
        r.gate("comm0006_02", this::comm0006_02);
        r.gate("comm0017_01", this::comm0017_01);
        r.gate("conf0001_03", this::conf0001_03);
        r.path(PHOTO_PATH, ex -> {
            try {
                JSONObject u = Gateway.state().first("users", "IMG_URL", ex.getRequestURI().getPath());
                if (u == null) Gateway.send(ex, 404, "text/plain; charset=UTF-8", "no photo".getBytes(StandardCharsets.UTF_8));
                else Gateway.send(ex, 200, "image/png", photo(u.optString("USER_ID")));
            } catch (Exception e) {
                throw new IOException(e);
            }
        });
    }

    /** Staff of the session's site by name (contains) or by department code, by name, one page. */
    Object comm0006_02(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        String by = q.str("SEARCH_GB1"), word = q.str("SEARCH_GB_NM1");
        if ("DEPT_CD".equals(by) && q.state.first("depts", "USEFAC_SEQ_NO", q.siteSeq(), "DEPT_CD", word) == null)
            throw new Gateway.Fail("E0701", "등록되지 않은 부서입니다. (" + word + ")");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject u : q.state.where("users", "USEFAC_SEQ_NO", q.siteSeq())) {
            if ("DEPT_CD".equals(by) ? word.equals(u.optString("DEPT_CD")) : u.optString("USER_NM").contains(word))
                found.add(u);
        }
        found.sort(Comparator.comparing((JSONObject u) -> u.optString("USER_NM")).thenComparing(u -> u.optString("USER_ID")));
        int size = number(q.str("PG_REQ_CNT"), found.size()), page = number(q.str("PRS_PGNO"), 1);
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JSONObject u = found.get(i);
            rows.put(new JSONObject()
                    .put("USER_ID", u.optString("USER_ID"))
                    .put("USER_NM", u.optString("USER_NM"))
                    .put("DEPT_NM", q.state.deptName(q.siteSeq(), u.optString("DEPT_CD")))
                    .put("POS_NM", u.optString("POS_NM")));
        }
        return new JSONObject().put("INQ_TOTL_NCNT", String.valueOf(found.size())).put("GW_USERSER_REC", rows);
    }

    /** Departments of the session's site (optionally whose name contains SEARCH_GB_NM1) with their member counts. */
    Object comm0017_01(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        String word = "DEPT_NM".equals(q.str("SEARCH_GB1")) ? q.str("SEARCH_GB_NM1") : "";
        List<JSONObject> depts = new ArrayList<>(q.state.where("depts", "USEFAC_SEQ_NO", q.siteSeq()));
        depts.sort(Comparator.comparing(d -> d.optString("DEPT_CD")));
        JSONArray rows = new JSONArray();
        for (JSONObject d : depts) {
            if (!d.optString("DEPT_NM").contains(word)) continue;
            int n = q.state.where("users", "USEFAC_SEQ_NO", q.siteSeq(), "DEPT_CD", d.optString("DEPT_CD")).size();
            rows.put(new JSONObject().put("DEPT_CD", d.optString("DEPT_CD")).put("DEPT_NM", d.optString("DEPT_NM"))
                    .put("USER_CNT", String.valueOf(n)));
        }
        return new JSONObject().put("REC", rows);
    }

    /** One employee of the session's site (USER_ID is the employee looked up, not the session user). */
    Object conf0001_03(Gateway.Req q) throws Exception {
        String site = q.str("USEFAC_SEQ_NO");
        if (!site.isEmpty() && !site.equals(q.siteSeq()))
            throw new Gateway.Fail("E0103", "로그인 사용자 정보가 일치하지 않습니다. 다시 로그인하여 주십시오.", "1002");
        JSONObject u = q.state.user(q.siteSeq(), q.str("USER_ID"));
        if (u == null) throw new Gateway.Fail("E0702", "등록되지 않은 사용자입니다. (" + q.str("USER_ID") + ")");
        JSONObject r = new JSONObject().put("DEPT_NM", q.state.deptName(q.siteSeq(), u.optString("DEPT_CD")));
        for (String k : new String[] {"USER_ID", "USER_NM", "POS_NM", "DUTY_NM", "EXT_NO", "CELLPHONE_NO", "TEL_NO", "EMAIL", "IMG_URL"})
            r.put(k, u.optString(k));
        return r;
    }

    private static int number(String s, int otherwise) {
        try { return Math.max(1, Integer.parseInt(s)); } catch (NumberFormatException e) { return Math.max(1, otherwise); }
    }

    /** A 48x48 PNG in a colour taken from the user id. */
    static byte[] photo(String userId) throws Exception {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(userId.hashCode() | 0x404040).getRGB();
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }
}
