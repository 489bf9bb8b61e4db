/*
 * Robolectric tests that log in, open the web and webmail cells of the main menu, and check the
 * browser activities end to end. They check the URL given to the WebView, the gateway session in
 * CookieManager, the page the gateway serves, the bridge's action codes, and back, home and
 * download handling. The static helpers at the end read the WebView through its shadow, call the
 * bridge by reflection, and drain the main looper so queued UI work has run before each assertion.
 */
package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.brilalin.bizware.comm.ui.browser.BizBrowser;
import com.brilalin.bizware.comm.ui.browser.WebMailBrowser;
import com.brilalin.bizware.ui.Main_Menu;

import org.junit.Test;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import gateway.Gateway;

/**
 * Web menus in BizBrowser and the webmail SSO in WebMailBrowser. No page is fetched under
 * Robolectric: the test fetches the URL the WebView was given, with the cookies the WebView holds,
 * and calls the page's JavaScript bridge as the page would.
 */
public class WebTest extends AppTest {

    @Test
    public void webMenuOpensTheSitePageWithTheSession() throws Exception {
        Main_Menu main = login();
        tapGrid(main, R.drawable.menu_web_grid);
        BizBrowser browser = next(main, BizBrowser.class);

        // The shadow records the URL passed to loadUrl; nothing is fetched, which is why get()
        // requests it separately.
        String url = shadowOf(webView(browser)).getLastLoadedUrl();
        assertEquals(Gateway.baseUrl() + "/web/notice.html", url);
        String cookie = CookieManager.getInstance().getCookie(url);
        assertTrue(cookie, cookie.startsWith(Gateway.SESSION_COOKIE + "="));
        // Everything after the first '=' is taken as the session id, and the gateway must still
        // hold a session for it.
        assertNotNull("a live session", Gateway.state().session(cookie.substring(cookie.indexOf('=') + 1)));
        String[] page = get(url);
        assertEquals("200", page[0]);
        // The served title echoes the requested path, so this proves the exact page was reached
        // with the session cookie.
        assertTrue(page[1], page[1].contains("<title>/web/notice.html - 회사소식</title>"));

        click(browser, R.id.btn_Back);
        assertTrue("back leaves the browser", browser.isFinishing());
    }

    @Test
    public void backGoesThroughThePageHistoryFirstAndTheBridgeActsForThePage() throws Exception {
        Main_Menu main = login();
        tapGrid(main, R.drawable.menu_web_grid);
        BizBrowser browser = next(main, BizBrowser.class);
        WebView web = webView(browser);

        // With history reported, Back must step the page back once instead of finishing the
        // activity.
        shadowOf(web).setCanGoBack(true);
        click(browser, R.id.btn_Back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(browser.isFinishing());

        shadowOf(web).setCanGoBack(false);
        // Now, with no history, bridge action 5001 acts as Back and finishes the browser.
        callBridge(web, "{\"_action_code\":\"5001\"}");
        assertTrue("5001 = back", browser.isFinishing());

        // The first browser has finished, so the cell is tapped again to get a fresh one for the
        // unknown-code case.
        tapGrid(main, R.drawable.menu_web_grid);
        BizBrowser other = next(main, BizBrowser.class);
        callBridge(webView(other), "{\"_action_code\":\"9999\"}");
        AlertDialog unknown = awaitAlert();
        assertEquals("등록되지 않은 ACTION CODE 입니다.", message(unknown));
        // The alert's neutral button finishes the browser that the unknown code was sent to.
        press(unknown, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(other.isFinishing());
    }

    @Test
    public void webmailOpensWithAOneTimeKey() throws Exception {
        Main_Menu main = login();
        View webmail = gridCell(main, R.drawable.menu_webmail_grid);
        assertEquals("2", ((TextView) webmail.findViewById(R.id.tv_Cnt)).getText().toString());

        webmail.findViewById(R.id.imgIcon).performClick();
        WebMailBrowser browser = next(main, WebMailBrowser.class);
        String url = shadowOf(webView(browser)).getLastLoadedUrl();
        // Only the prefix is compared because RAND_ID, the one-time key, differs on each open.
        assertTrue(url, url.startsWith(Gateway.baseUrl() + Gateway.WEBMAIL_PATH + "?ptype=sso&paction=login&locationTemp=smart&BIZ_NO=1234567890&USER_ID=hong&RAND_ID="));
        String[] page = get(url);
        assertEquals("200", page[0]);
        assertTrue(page[1], page[1].contains("웹메일 - 홍길동") && page[1].contains("견적서 회신 요청"));
        // Requesting the same URL again gets 403, because the gateway accepts each key once.
        assertEquals("the key is spent", "403", get(url)[0]);
        callBridge(webView(browser), "{\"_action_code\":\"5118\"}");
        assertEquals("the page hides the refresh button", View.INVISIBLE, browser.findViewById(R.id.ll_Refresh).getVisibility());

        click(browser, R.id.btn_Home);
        Intent home = nextIntent(browser, Main_Menu.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing Main_Menu forward and closes the activities
        // above it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aWebmailDownloadSentWithoutAFileNameIsQueued() throws Exception {
        AttachmentTest.grantStorage();
        Main_Menu main = login();
        tapGrid(main, R.drawable.menu_webmail_grid);
        WebMailBrowser browser = next(main, WebMailBrowser.class);
        // a file the server sends with no Content-Disposition reaches the listener with an empty one
        shadowOf(webView(browser)).getDownloadListener().onDownloadStart(
                Gateway.baseUrl() + "/files/mail/1", "agent", "", "application/pdf", 204800);
        // Only the suffix is checked; the text before the line break is not compared.
        assertTrue(message(awaitAlert()).endsWith("\n경로로 다운로드가 완료되었습니다."));
        // The shadow DownloadManager counts enqueued requests, so exactly one download was queued
        // despite the empty Content-Disposition.
        assertEquals(1, shadowOf((DownloadManager) browser.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    // ------------------------------------------------------------------ helpers

    static WebView webView(android.app.Activity browser) {
        return browser.findViewById(R.id.webview);
    }

    /** Calls window.BrowserBridge.iWebAction(json) as the page does; a page reaches only @JavascriptInterface methods. */
    static void callBridge(WebView web, String json) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("BrowserBridge");
        Method m = bridge.getClass().getMethod("iWebAction", String.class);
        assertTrue("iWebAction is open to the page", m.isAnnotationPresent(JavascriptInterface.class));
        // The bridge's class need not be public; without this, invoke from this package would
        // throw IllegalAccessException.
        m.setAccessible(true);
        m.invoke(bridge, json);
        // Drains the main looper so UI work queued by the bridge call has run before the caller
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Presses a dialog button (its click is handled on the main looper). */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** GET with the cookies the app's WebView holds for the URL: {status, body}. */
    static String[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        int status = c.getResponseCode();
        // HttpURLConnection throws from getInputStream for statuses of 400 and up, so those bodies
        // are read from the error stream.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String[] {String.valueOf(status), new String(in.readAllBytes(), StandardCharsets.UTF_8)};
        }
    }
}
