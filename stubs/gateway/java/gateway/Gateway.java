// Part of the gateway stand-in (stubs/gateway) that replaces the servers the app calls.
package gateway;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * The stand-in for the servers the app talks to: one HTTP server on 127.0.0.1, one port.
 *
 * Paths (base = "http://127.0.0.1:PORT", the value {@link #start} returns):
 * - base + "/cert"     certification gateway, Conf.BIZNO_CERT_URL (base0131_01, mg0001, mm0001);
 * - WEB_URL + "/gateway?charset=utf-8"  groupware gateway (every other ComTran code); WEB_URL, as
 *                      base0131_01 answers it, is base;
 * - base + "/web/..."  web menu pages (mm0001 view type 1: WEB_URL + c_menu_url);
 * - more paths come from the modules through {@link Registry#path} (see {@link #MODULES}).
 *
 * ComTran protocol: POST form field JSONData, URL-encoded in EUC-KR, holding
 * {"_tran_cd":code,"_tran_req_data":[{...}]}; the reply is {"_tran_cd":code,"_tran_res_data":[{...}]}
 * as application/json; charset=UTF-8 (the app's BasicResponseHandler decodes with that charset).
 * An error reply is one row {_error_cd, _error_msg, _error_action}; action "1002" sends the app back to
 * Login. Login (main0001_03) sets the cookie JSESSIONID, which the app's static DefaultHttpClient
 * carries on later calls; groupware codes registered with {@link Registry#gate} need it.
 */
public final class Gateway {
    public static final String CERT_PATH = "/cert";
    public static final String GATE_PATH = "/gateway";
    public static final String WEB_PATH = "/web/";
    /** Conf.MEMO_GATE_URL, Conf.SCHD_URL and Conf.WEBMAIL_URL, for the modules that serve them. */
    public static final String MEMO_PATH = "/memo";
    public static final String SCHD_PATH = "/schedule";
    public static final String WEBMAIL_PATH = "/webmail";
    public static final String SESSION_COOKIE = "JSESSIONID";

    /**
     * The modules, in registration order (a later registration of a code replaces an earlier one).
     * Add one instance per module class, e.g. new PrsCodes(), new MailCodes(), ...
     * Endpoints outside the ComTran protocol are registered by their module with Registry.path:
     * memo gate (Conf.MEMO_GATE_URL, ComTranNew: KEY/REQ_DATA -> RSLT_CD/RESP_DATA), schedule gate
     * (Conf.SCHD_URL, ComTranNew2), webmail (Conf.WEBMAIL_URL: changeFlagNotify, SSO page), attachment
     * files (FILE_PATH URLs) and staff photos.
     */
    static Codes[] modules() {
        return new Codes[] {
            new StartCodes(),
            new BbsCodes(),
            new AppCodes(),
            new PrsCodes(),
            new MailCodes(),
            new StaffCodes(),
            new CardCodes(),
            new MemoCodes(),
            new WrkCodes(),
            new CfgCodes(),
            new FileCodes(),
        };
    }

    private static HttpServer server;
    private static State state;
    private static Registry registry;
    /** Print one line per request (the standalone command turns it on). */
    public static volatile boolean verbose = Boolean.getBoolean("gateway.verbose");

    private Gateway() { }

    // ================================================================== start / stop

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port) with a fresh state; returns its base URL. */
    public static synchronized String start(int port) throws Exception {
        return start(port, findDataDir());
    }

    public static synchronized String start(int port, File dataDir) throws Exception {
        stop();
        State st = State.load(dataDir);
        Registry reg = new Registry();
        for (Codes m : modules()) m.register(reg);
        HttpServer hs = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        hs.createContext("/", Gateway::handle);
        hs.setExecutor(null);
        hs.start();
        st.baseUrl = "http://127.0.0.1:" + hs.getAddress().getPort();
        state = st;
        registry = reg;
        server = hs;
        return st.baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The live state (tests may read or change it; hold its monitor while doing so). */
    public static State state() { return state; }

    public static String baseUrl() { return state == null ? "" : state.baseUrl; }

    /** The live registry (codes, endpoints, dashboard counters). */
    public static Registry registry() { return registry; }

    /** The seed directory: -Dgateway.data, $GATEWAY_DATA, ./stubs/gateway/data, ./data, or stubs/gateway/data above the working directory or the classes. */
    static File findDataDir() {
        String p = System.getProperty("gateway.data", System.getenv("GATEWAY_DATA"));
        if (p != null && !p.isEmpty()) return new File(p);
        for (String c : new String[] {"stubs/gateway/data", "data", "../data"})
            if (new File(c, "sites.json").isFile()) return new File(c);
        File[] starts = {new File(System.getProperty("user.dir")).getAbsoluteFile(), null};
        try { starts[1] = new File(Gateway.class.getProtectionDomain().getCodeSource().getLocation().toURI()); } catch (Exception ignored) { }
        for (File f : starts) {
            for (; f != null; f = f.getParentFile()) {
                File d = new File(f, "stubs/gateway/data");
                if (new File(d, "sites.json").isFile()) return d;
            }
        }
        return new File("stubs/gateway/data");
    }

    /** java gateway.Gateway [port [dataDir]] */
    public static void main(String[] args) throws Exception {
        verbose = true;
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String base = args.length > 1 ? start(port, new File(args[1])) : start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(Gateway::stop));
        System.out.println("gateway stand-in at " + base + "  (data: " + state.dataDir.getAbsolutePath() + ")");
        System.out.println("  Conf.BIZNO_CERT_URL = " + base + CERT_PATH);
        System.out.println("  business numbers: " + bizNumbers());
    }

    private static String bizNumbers() {
        StringBuilder b = new StringBuilder();
        for (JSONObject s : state.table("sites")) b.append(s.optString("BIZ_NO")).append(' ').append(s.optString("USEFAC_NM")).append("  ");
        return b.toString().trim();
    }

    // ================================================================== module API

    /** Where modules put their codes, endpoints and dashboard counters. */
    public static final class Registry {
        final Map<String, Codes.Handler> cert = new HashMap<>(), open = new HashMap<>(), gate = new HashMap<>();
        final Map<String, HttpHandler> paths = new LinkedHashMap<>();
        /** main0025_01 counters by reply key (INQ_TOTL_NCNT, INQ_TOTL_NCNT1, INQ_TOTL_NCNT2, WEBMAIL_NEW_NCNT). */
        public final Map<String, Codes.Counter> counters = new LinkedHashMap<>();

        /** A code of the certification gateway (Conf.BIZNO_CERT_URL). */
        public void cert(String code, Codes.Handler h) { cert.put(code, h); }

        /** A groupware gateway code answered without a login session. */
        public void open(String code, Codes.Handler h) { open.put(code, h); gate.remove(code); }

        /** A groupware gateway code that needs the login session (else error with action 1002). */
        public void gate(String code, Codes.Handler h) { gate.put(code, h); open.remove(code); }

        /** Any other endpoint: requests whose path starts with prefix (e.g. "/memo", "/files/"). */
        public void path(String prefix, HttpHandler h) { paths.put(prefix, h); }

        /** A main0025_01 count (replaces the default). */
        public void counter(String replyKey, Codes.Counter c) { counters.put(replyKey, c); }
    }

    /** An error reply: row 0 gets _error_cd, _error_msg and _error_action. */
    public static final class Fail extends Exception {
        public final String code, action;

        public Fail(String code, String message) { this(code, message, ""); }

        public Fail(String code, String message, String action) {
            super(message);
            this.code = code;
            this.action = action;
        }
    }

    /** One ComTran request. */
    public static final class Req {
        public final String code;
        /** _tran_req_data[0] (empty object if none). */
        public final JSONObject data;
        /** _tran_req_data as sent. */
        public final JSONArray rows;
        public final State state;
        /** The login session, or null (only for cert and open codes). */
        public final State.Session session;
        public final HttpExchange exchange;
        /** Client address, e.g. "127.0.0.1". */
        public final String client;
        String setCookie;

        Req(String code, JSONArray rows, JSONObject data, State state, State.Session session, HttpExchange ex, String client) {
            this.code = code; this.rows = rows; this.data = data; this.state = state;
            this.session = session; this.exchange = ex; this.client = client;
        }

        /** A request value, trimmed ("" when absent). */
        public String str(String key) { return data.optString(key, "").trim(); }

        public String siteSeq() { return session == null ? "" : session.site; }

        public String userId() { return session == null ? "" : session.userId; }

        public JSONObject site() { return session == null ? null : state.site(session.site); }

        public JSONObject user() { return session == null ? null : state.user(session.site, session.userId); }

        /** Starts a login session for the user; the reply sets its cookie. */
        public State.Session login(String site, String userId) {
            State.Session old = session(exchange, state);
            if (old != null) state.sessions.remove(old.id);
            State.Session s = state.newSession(site, userId);
            setCookie = SESSION_COOKIE + "=" + s.id + "; Path=/; HttpOnly";
            return s;
        }
    }

    // ================================================================== HTTP

    private static void handle(HttpExchange ex) {
        try {
            State st = state;
            synchronized (st) {
                String path = ex.getRequestURI().getPath();
                if (path.startsWith(CERT_PATH)) {
                    transaction(ex, st, true);
                } else if (path.endsWith(GATE_PATH)) {
                    transaction(ex, st, false);
                } else if (path.startsWith(WEB_PATH)) {
                    webPage(ex, st, path);
                } else {
                    for (Map.Entry<String, HttpHandler> e : registry.paths.entrySet()) {
                        if (path.startsWith(e.getKey())) {
                            e.getValue().handle(ex);
                            return;
                        }
                    }
                    send(ex, 404, "text/plain; charset=UTF-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try { send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8)); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    private static void transaction(HttpExchange ex, State st, boolean cert) throws Exception {
        String code = "";
        JSONArray out;
        String setCookie = null;
        try {
            String json = formFields(ex, "EUC-KR").get("JSONData");
            if (json == null || json.trim().isEmpty()) throw new Fail("E9001", "요청 전문(JSONData)이 없습니다.");
            JSONObject in;
            try { in = new JSONObject(json); } catch (Exception e) { throw new Fail("E9002", "요청 전문 형식이 올바르지 않습니다."); }
            code = in.optString("_tran_cd", "");
            Object reqData = in.opt("_tran_req_data");
            JSONArray rows = reqData instanceof JSONArray ? (JSONArray) reqData
                    : reqData instanceof String && ((String) reqData).trim().startsWith("[") ? new JSONArray((String) reqData) : new JSONArray();
            JSONObject data = rows.optJSONObject(0) != null ? rows.optJSONObject(0) : new JSONObject();

            Codes.Handler h;
            State.Session session = null;
            if (cert) {
                h = registry.cert.get(code);
            } else if ((h = registry.open.get(code)) != null) {
                session = session(ex, st);
            } else if ((h = registry.gate.get(code)) != null) {
                session = session(ex, st);
                if (session == null) throw new Fail("E1002", "세션이 만료되었습니다. 다시 로그인하여 주십시오.", "1002");
            }
            if (h == null) throw new Fail("E9004", "지원하지 않는 전문입니다. (" + code + ")");

            Req req = new Req(code, rows, data, st, session, ex, ex.getRemoteAddress().getAddress().getHostAddress());
            Object r = h.answer(req);
            setCookie = req.setCookie;
            out = r instanceof JSONArray ? (JSONArray) r : new JSONArray().put(r == null ? new JSONObject() : r);
            if (verbose) System.out.println("[gateway] " + code + " " + (req.session != null ? req.userId() : req.str("USER_ID")) + " -> ok");
        } catch (Fail f) {
            out = new JSONArray().put(new JSONObject()
                    .put("_error_cd", f.code).put("_error_msg", f.getMessage()).put("_error_action", f.action));
            if (verbose) System.out.println("[gateway] " + code + " -> " + f.code + " " + f.getMessage());
        }
        if (setCookie != null) ex.getResponseHeaders().add("Set-Cookie", setCookie);
        JSONObject reply = new JSONObject().put("_tran_cd", code).put("_tran_res_data", out);
        send(ex, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A web menu page: names the path (and the menu that links to it, if any). */
    private static void webPage(HttpExchange ex, State st, String path) throws Exception {
        String title = menuTitleFor(st.doc("menus"), path);
        String name = esc(path) + (title.isEmpty() ? "" : " - " + esc(title));
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + name + "</title></head>"
                + "<body><h1>" + name + "</h1><p>Web menu page " + esc(path) + "</p></body></html>";
        send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String menuTitleFor(Object node, String path) {
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            if (path.equals(o.optString("c_menu_url"))) return o.optString("c_menu_title");
            for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) {
                String t = menuTitleFor(o.opt(it.next()), path);
                if (!t.isEmpty()) return t;
            }
        } else if (node instanceof JSONArray) {
            JSONArray a = (JSONArray) node;
            for (int i = 0; i < a.length(); i++) {
                String t = menuTitleFor(a.opt(i), path);
                if (!t.isEmpty()) return t;
            }
        }
        return "";
    }

    // ================================================================== helpers (also for modules)

    /** The live login session of the request's cookie, or null. */
    public static State.Session session(HttpExchange ex, State st) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies == null) return null;
        for (String header : cookies) {
            for (String c : header.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0 && c.substring(0, eq).trim().equals(SESSION_COOKIE)) {
                    State.Session s = st.session(c.substring(eq + 1).trim());
                    if (s != null) return s;
                }
            }
        }
        return null;
    }

    /**
     * Form fields of the query string and an x-www-form-urlencoded body, decoded with the body's
     * charset parameter, else defaultCharset (ComTran: EUC-KR; ComTranNew: UTF-8).
     */
    public static Map<String, String> formFields(HttpExchange ex, String defaultCharset) throws Exception {
        Charset cs = Charset.forName(defaultCharset);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null) {
            for (String part : ct.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try { cs = Charset.forName(part.substring(8).replace("\"", "").trim()); } catch (Exception ignored) { }
                }
            }
        }
        Map<String, String> f = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8, f);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1), cs, f);
        return f;
    }

    private static void parseForm(String s, Charset cs, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), cs.name());
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), cs.name());
            into.put(k, v);
        }
    }

    public static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    public static void send(HttpExchange ex, int status, String contentType, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream o = ex.getResponseBody()) { o.write(body); }
        }
    }

    public static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
