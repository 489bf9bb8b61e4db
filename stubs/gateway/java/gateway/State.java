// Part of the gateway stand-in (stubs/gateway) that replaces the servers the app calls.
package gateway;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in's data: everything the replies are computed from.
 *
 * Seeded at start from the files in data/ and then changed only in memory:
 * - a file holding a JSON array becomes a table (list of records): {@link #table(String)};
 * - a file holding a JSON object becomes a document: {@link #doc(String)}.
 * A module that needs more records adds data/NAME.json and reads table("NAME"); nothing here has
 * to change. Seed strings "TODAY", "TODAY+3", "TODAY-2", "TODAY-1M", "TODAY+2W" become yyyyMMdd
 * dates relative to the day the state is loaded, so the dashboard always has schedules "today".
 *
 * Tables of the seed: sites, depts, users (USER_PW = Base64(SHA-256(UTF-8 password)), as the app's
 * ComUtil.EncryptHsa256 sends it), schedule_cals, schedules (SHR = sharers [{SHR_ID, STS}]), boards,
 * articles, mails, approvals, webmails. Documents: service (mg0001), menus (mm0001 trees by _menu_id).
 * Access is serialised by the gateway (one request at a time holds the State's monitor).
 */
public final class State {
    public static final DateTimeFormatter YMD = DateTimeFormatter.BASIC_ISO_DATE;

    public final File dataDir;
    public final LocalDate loadedOn = LocalDate.now();
    /** The stand-in's base URL ("http://127.0.0.1:PORT"), set when the server starts. */
    public String baseUrl = "";

    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private final Map<String, JSONObject> docs = new LinkedHashMap<>();

    /** Login sessions by cookie value. */
    public final Map<String, Session> sessions = new HashMap<>();
    /** Site last confirmed (base0131_01) or logged into, per client address: base0131_02 has no fields. */
    public final Map<String, String> lastSiteByClient = new HashMap<>();

    private State(File dir) {
        dataDir = dir;
    }

    /** Reads every *.json file of dir. */
    public static State load(File dir) throws Exception {
        if (dir == null || !dir.isDirectory())
            throw new IllegalArgumentException("gateway data directory not found: " + dir);
        State st = new State(dir);
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        Arrays.sort(files);
        for (File f : files) {
            String name = f.getName().substring(0, f.getName().length() - 5);
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim();
            Object v = st.resolveDates(text.startsWith("[") ? new JSONArray(text) : new JSONObject(text));
            if (v instanceof JSONArray) {
                List<JSONObject> rows = new ArrayList<>();
                JSONArray a = (JSONArray) v;
                for (int i = 0; i < a.length(); i++) rows.add(a.getJSONObject(i));
                st.tables.put(name, rows);
            } else {
                st.docs.put(name, (JSONObject) v);
            }
        }
        return st;
    }

    // ------------------------------------------------------------------ generic access

    /** The records of a table; an unknown table is created empty. */
    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A document; an unknown one is created empty. */
    public JSONObject doc(String name) {
        return docs.computeIfAbsent(name, k -> new JSONObject());
    }

    /** Records of table whose string fields equal the given key/value pairs. */
    public List<JSONObject> where(String table, String... keyValues) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : table(table)) if (matches(r, keyValues)) out.add(r);
        return out;
    }

    public JSONObject first(String table, String... keyValues) {
        for (JSONObject r : table(table)) if (matches(r, keyValues)) return r;
        return null;
    }

    private static boolean matches(JSONObject r, String... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2)
            if (!r.optString(kv[i]).equals(kv[i + 1])) return false;
        return true;
    }

    /** Next numeric key of a table (max + 1), as a string. */
    public String nextSeq(String table, String key) {
        long max = 0;
        for (JSONObject r : table(table)) {
            try { max = Math.max(max, Long.parseLong(r.optString(key).trim())); } catch (NumberFormatException ignored) { }
        }
        return String.valueOf(max + 1);
    }

    // ------------------------------------------------------------------ sites and users

    public JSONObject site(String usefacSeqNo) {
        return first("sites", "USEFAC_SEQ_NO", usefacSeqNo == null ? "" : usefacSeqNo.trim());
    }

    public JSONObject siteByBizNo(String bizNo) {
        String n = bizNo == null ? "" : bizNo.replace("-", "").trim();
        return n.isEmpty() ? null : first("sites", "BIZ_NO", n);
    }

    /** The site first listed in sites.json, used when a request names none. */
    public JSONObject defaultSite() {
        List<JSONObject> s = table("sites");
        return s.isEmpty() ? null : s.get(0);
    }

    public JSONObject user(String usefacSeqNo, String userId) {
        return first("users", "USEFAC_SEQ_NO", usefacSeqNo, "USER_ID", userId == null ? "" : userId.trim());
    }

    public String deptName(String usefacSeqNo, String deptCd) {
        JSONObject d = first("depts", "USEFAC_SEQ_NO", usefacSeqNo, "DEPT_CD", deptCd);
        return d == null ? "" : d.optString("DEPT_NM");
    }

    // ------------------------------------------------------------------ sessions

    public static final class Session {
        public final String id, site, userId;
        long lastSeen = System.currentTimeMillis();

        Session(String id, String site, String userId) { this.id = id; this.site = site; this.userId = userId; }
    }

    private final SecureRandom random = new SecureRandom();

    public Session newSession(String site, String userId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder id = new StringBuilder();
        for (byte x : b) id.append(String.format("%02X", x));
        Session s = new Session(id.toString(), site, userId);
        sessions.put(s.id, s);
        return s;
    }

    /** The live session of that cookie value, or null (unknown, or idle longer than c_session_time minutes). */
    public Session session(String id) {
        Session s = id == null ? null : sessions.get(id);
        if (s == null) return null;
        long idle = System.currentTimeMillis() - s.lastSeen;
        if (idle > sessionMinutes() * 60_000L || user(s.site, s.userId) == null) {
            sessions.remove(id);
            return null;
        }
        s.lastSeen = System.currentTimeMillis();
        return s;
    }

    public int sessionMinutes() {
        try { return Math.max(1, Integer.parseInt(doc("service").optString("c_session_time", "30").trim())); }
        catch (NumberFormatException e) { return 30; }
    }

    // ------------------------------------------------------------------ schedules

    /**
     * Schedules the user sees: own ones, the site's common ones (SCHE_KIND "2") and those shared
     * with the user (an SHR entry with the user's id whose STS is not "4" = deleted).
     */
    public List<JSONObject> visibleSchedules(String site, String userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : where("schedules", "USEFAC_SEQ_NO", site))
            if (userId.equals(s.optString("USER_ID")) || "2".equals(s.optString("SCHE_KIND"))
                    || !"".equals(shareStatus(s, userId)) && !"4".equals(shareStatus(s, userId)))
                out.add(s);
        return out;
    }

    /** STS of the user's SHR entry in a schedule, "" if not a sharer. */
    public static String shareStatus(JSONObject schedule, String userId) {
        JSONArray shr = schedule.optJSONArray("SHR");
        for (int i = 0; shr != null && i < shr.length(); i++) {
            JSONObject e = shr.optJSONObject(i);
            if (e != null && userId.equals(e.optString("SHR_ID"))) return e.optString("STS");
        }
        return "";
    }

    /**
     * Whether a schedule shows on some day of from..to, the way the app's calendars expand it:
     * REPEAT_KIND "3" = every 7 days from START_DATE, "4" = every month from START_DATE, both up to
     * END_DATE (the repeat end) or forever when NO_REPEAT_END_YN is "Y"; any other kind covers
     * every day START_DATE..END_DATE.
     */
    public static boolean occursIn(JSONObject s, LocalDate from, LocalDate to) {
        LocalDate start = date(s.optString("START_DATE")), end = date(s.optString("END_DATE"));
        if (start == null) return false;
        boolean open = "Y".equals(s.optString("NO_REPEAT_END_YN").trim());
        LocalDate last = open || end == null ? LocalDate.MAX : end;
        if (start.isAfter(to) || last.isBefore(from)) return false;
        String kind = s.optString("REPEAT_KIND").trim();
        if ("3".equals(kind)) {
            long k = Math.max(0, (ChronoUnit.DAYS.between(start, from) + 6) / 7);
            LocalDate d = start.plusWeeks(k);
            return !d.isAfter(to) && !d.isAfter(last);
        }
        if ("4".equals(kind)) {
            long k = Math.max(0, ChronoUnit.MONTHS.between(start, from) - 1);
            for (LocalDate d = start.plusMonths(k); !d.isAfter(to) && !d.isAfter(last); d = start.plusMonths(++k))
                if (!d.isBefore(from)) return true;
            return false;
        }
        return true;
    }

    // ------------------------------------------------------------------ dates

    /** yyyyMMdd to a date, null if not one. */
    public static LocalDate date(String ymd) {
        try { return LocalDate.parse(ymd == null ? "" : ymd.trim(), YMD); } catch (Exception e) { return null; }
    }

    public static String ymd(LocalDate d) {
        return d.format(YMD);
    }

    private static final Pattern REL = Pattern.compile("TODAY(?:([+-]\\d+)([DWM]?))?");

    private Object resolveDates(Object v) throws Exception {
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.length(); i++) a.put(i, resolveDates(a.get(i)));
        } else if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) keys.add(it.next());
            for (String k : keys) o.put(k, resolveDates(o.get(k)));
        } else if (v instanceof String) {
            Matcher m = REL.matcher((String) v);
            if (m.matches()) {
                LocalDate d = loadedOn;
                if (m.group(1) != null) {
                    long n = Long.parseLong(m.group(1).replace("+", ""));
                    String unit = m.group(2);
                    d = "M".equals(unit) ? d.plusMonths(n) : "W".equals(unit) ? d.plusWeeks(n) : d.plusDays(n);
                }
                return ymd(d);
            }
        }
        return v;
    }
}
