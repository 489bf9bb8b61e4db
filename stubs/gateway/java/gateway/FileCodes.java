// Part of the gateway stand-in (stubs/gateway) that replaces the servers the app calls.
package gateway;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Attachment files: the FILE_PATH URLs the modules hand out, fetched by the app's FileDownload with
 * a plain GET (no session cookie).
 *
 * /files/mail/ATTFILE_SEQ_NO (mail_msgs FILES), /files/board/ATTFILE_SEQ_NO/FILE_NAME (board_files),
 * /files/appr/APPR_SEQ_NO/ATTFILE_SEQ_NO (approvals FILES and RESOL VOUCH), /files/memo/N (memos
 * ATTFILE_REC by FILE_PATH). The attachment's SAVE_FILE_NM names its bytes in data/files/; an
 * unknown path, or an attachment with no stored file, gets 404.
 */
public final class FileCodes implements Codes {

    static final String FILES_PATH = "/files/";

    @Override
    public void register(Gateway.Registry r) {
        r.path(FILES_PATH, ex -> {
            try {
                State st = Gateway.state();
                JSONObject f = attachment(st, ex.getRequestURI().getPath().substring(FILES_PATH.length()).split("/", -1));
                File stored = f == null || f.optString("SAVE_FILE_NM").isEmpty() ? null : new File(st.dataDir, "files/" + f.optString("SAVE_FILE_NM"));
                if (stored == null || !stored.isFile()) Gateway.send(ex, 404, "text/plain; charset=UTF-8", "no such file".getBytes(StandardCharsets.UTF_8));
                else Gateway.send(ex, 200, stored.getName().endsWith(".pdf") ? "application/pdf" : "application/octet-stream", Files.readAllBytes(stored.toPath()));
            } catch (Exception e) {
                throw new IOException(e);
            }
        });
    }

    /** The attachment record a path names, or null. */
    private static JSONObject attachment(State st, String[] p) throws Exception {
        if (p[0].equals("mail") && p.length == 2) {
            for (JSONObject m : st.table("mail_msgs")) {
                JSONObject f = find(m.optJSONArray("FILES"), "ATTFILE_SEQ_NO", p[1]);
                if (f != null) return f;
            }
        } else if (p[0].equals("board") && p.length == 3) {
            return st.first("board_files", "ATTFILE_SEQ_NO", p[1], "FILE_NAME", p[2]);
        } else if (p[0].equals("appr") && p.length == 3) {
            JSONObject d = st.first("approvals", "APPR_SEQ_NO", p[1]);
            JSONObject f = d == null ? null : find(d.optJSONArray("FILES"), "ATTFILE_SEQ_NO", p[2]);
            JSONArray resol = d == null ? null : d.optJSONArray("RESOL");
            for (int i = 0; f == null && resol != null && i < resol.length(); i++)
                f = find(resol.getJSONObject(i).optJSONArray("VOUCH"), "ATTFILE_SEQ_NO", p[2]);
            return f;
        } else if (p[0].equals("memo")) {
            for (JSONObject m : st.table("memos")) {
                JSONObject f = find(m.optJSONArray("ATTFILE_REC"), "FILE_PATH", FILES_PATH + String.join("/", p));
                if (f != null) return f;
            }
        }
        return null;
    }

    private static JSONObject find(JSONArray rows, String key, String value) throws Exception {
        for (int i = 0; rows != null && i < rows.length(); i++)
            if (rows.getJSONObject(i).optString(key).equals(value)) return rows.getJSONObject(i);
        return null;
    }
}
