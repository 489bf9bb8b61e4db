// Part of the gateway stand-in (stubs/gateway) that replaces the servers the app calls.
package gateway;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;

/**
 * Settings, push registration and webmail.
 *
 * Groupware gateway (with session): comm0055_01 (push settings and device registration, one user
 * per device), sso_randomkey_create (one-time webmail key). Webmail (Conf.WEBMAIL_URL =
 * base + {@link Gateway#WEBMAIL_PATH}): paction=changeFlagNotify (webmail push flag by company and
 * user, answers {"code":"0"}) and ptype=sso&amp;paction=login (accepts a key once and shows the
 * user's webmail inbox). Tables: devices, webmail_notify, sso_keys (in memory), webmails (seed).
 */
public final class CfgCodes implements Codes {

    @Override
    public void register(Gateway.Registry r) {
        r.gate("comm0055_01", this::comm0055_01);
        r.gate("sso_randomkey_create", this::ssoRandomKey);
        r.path(Gateway.WEBMAIL_PATH, ex -> {
            try { webmail(ex); } catch (IOException e) { throw e; } catch (Exception e) { throw new IOException(e); }
        });
    }

    /** Push registration of the session user's device: replaces the device's and the user's earlier one. */
    Object comm0055_01(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        String device = q.str("DEVICE_ID"), pushId = q.str("PUSH_ID");
        if (device.isEmpty() || pushId.isEmpty())
            throw new Gateway.Fail("E0551", "단말 정보(PUSH ID)가 없습니다. 앱을 다시 실행하여 주십시오.");
        String site = q.siteSeq(), user = q.userId();
        q.state.table("devices").removeIf(d -> device.equals(d.optString("DEVICE_ID"))
                || site.equals(d.optString("USEFAC_SEQ_NO")) && user.equals(d.optString("USER_ID")));
        JSONObject d = new JSONObject().put("USEFAC_SEQ_NO", site).put("USER_ID", user);
        for (String k : new String[] {"PUSH_MAIL_USE_YN", "PUSH_APPR_USE_YN", "PUSH_SCH_USE_YN"})
            d.put(k, "Y".equals(q.str(k)) ? "Y" : "N");
        for (String k : new String[] {"APP_ID", "PUSH_ID", "MODEL_NM", "OS_VER", "REMARK", "REVOKE_YN", "DEVICE_ID"})
            d.put(k, q.str(k));
        q.state.table("devices").add(d);
        return new JSONObject();
    }

    /** A one-time key for the webmail SSO login of the session user. */
    Object ssoRandomKey(Gateway.Req q) throws Exception {
        StartCodes.sameUser(q);
        String key = UUID.randomUUID().toString().replace("-", "");
        q.state.table("sso_keys").add(new JSONObject().put("USEFAC_SEQ_NO", q.siteSeq()).put("USER_ID", q.userId())
                .put("RAND_KEY", key).put("USED_YN", "N"));
        return new JSONObject().put("RAND_KEY", key);
    }

    // ------------------------------------------------------------------ webmail server

    private void webmail(HttpExchange ex) throws Exception {
        State st = Gateway.state();
        Map<String, String> f = Gateway.formFields(ex, "UTF-8");
        String action = f.getOrDefault("paction", "");
        if ("changeFlagNotify".equals(action)) {
            JSONObject site = st.siteByBizNo(f.get("companyNum"));
            String user = f.getOrDefault("userID", ""), flag = f.getOrDefault("flagNotify", "");
            JSONObject reply = new JSONObject();
            if (site == null || st.user(site.optString("USEFAC_SEQ_NO"), user) == null || !flag.matches("[01]")) {
                reply.put("code", "-1").put("message", "계정 정보가 올바르지 않습니다.");
            } else {
                String seq = site.optString("USEFAC_SEQ_NO");
                st.table("webmail_notify").removeIf(r -> seq.equals(r.optString("USEFAC_SEQ_NO")) && user.equals(r.optString("USER_ID")));
                st.table("webmail_notify").add(new JSONObject().put("USEFAC_SEQ_NO", seq).put("USER_ID", user).put("FLAG_NOTIFY", flag));
                reply.put("code", "0");
            }
            Gateway.send(ex, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } else if ("sso".equals(f.get("ptype")) && "login".equals(action)) {
            JSONObject site = st.siteByBizNo(f.get("BIZ_NO"));
            String seq = site == null ? "" : site.optString("USEFAC_SEQ_NO"), user = f.getOrDefault("USER_ID", "");
            JSONObject key = st.first("sso_keys", "USEFAC_SEQ_NO", seq, "USER_ID", user, "RAND_KEY", f.getOrDefault("RAND_ID", ""), "USED_YN", "N");
            if (key == null) {
                page(ex, 403, "웹메일", "<p>인증에 실패하였습니다. 다시 로그인하여 주십시오.</p>");
                return;
            }
            key.put("USED_YN", "Y");
            StringBuilder list = new StringBuilder("<ul>");
            for (JSONObject m : st.where("webmails", "USEFAC_SEQ_NO", seq, "USER_ID", user))
                list.append("<li class=\"").append("N".equals(m.optString("READ_YN")) ? "new" : "read").append("\">")
                        .append(Gateway.esc(m.optString("FROM_NM"))).append(" - ").append(Gateway.esc(m.optString("SUBJECT"))).append("</li>");
            page(ex, 200, "웹메일 - " + st.user(seq, user).optString("USER_NM"), list.append("</ul>").toString());
        } else {
            page(ex, 400, "웹메일", "<p>잘못된 요청입니다.</p>");
        }
    }

    private static void page(HttpExchange ex, int status, String title, String body) throws Exception {
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + Gateway.esc(title) + "</title></head><body>"
                + "<h1>" + Gateway.esc(title) + "</h1>" + body + "</body></html>";
        Gateway.send(ex, status, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
