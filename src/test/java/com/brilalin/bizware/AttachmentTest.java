/*
 * Drives the attachment rows on mail, notice and approval screens and checks what each tap
 * produces. A tap must fetch the file into the shared download folder and then start an
 * ACTION_VIEW intent whose FileProvider URI, MIME type and saved bytes match what the gateway
 * serves. For a PDF under the PDF flag, the tap instead yields a reader intent carrying folder,
 * file and bookmark names. setUp clears FileProvider's static root cache before every test,
 * because each test gets its own storage folder. The tests rely on a screen running its downloads
 * in order, and they edit the gateway's shared state only while holding its lock.
 */
package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;

import com.brilalin.bizware.comm.permission.PermissionCheck;
import com.brilalin.bizware.ui.Main_Menu;
import com.brilalin.bizware.ui.app.App_0201;
import com.brilalin.bizware.ui.app.App_0202;
import com.brilalin.bizware.ui.app.App_MainMenu;
import com.brilalin.bizware.ui.bbs.Bbs_0101;
import com.brilalin.bizware.ui.bbs.Bbs_0102;
import com.brilalin.bizware.ui.mail.Mail_0101;
import com.brilalin.bizware.ui.mail.Mail_0201;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import gateway.Gateway;

/**
 * Attachments (comm/tran/FileDownload) from the screens that list them, against the stand-in's
 * /files/: downloaded into external storage's ZalteroReader folder, then handed to a viewer or,
 * for a PDF when the login's PDF flag is "Y", to the bundled reader.
 */
public class AttachmentTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the roots it read in a static map, while each test has its own
        // external storage folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection has to open it; without clearing it, a provider root
        // read for an earlier test's storage folder could be used for this test's URIs.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void eachAttachmentGoesToAViewerForAUserWithoutThePdfFlag() throws Exception {
        // Storage is granted before any tap, so the download starts at once instead of going
        // through PermissionCheck as in the storage test below.
        grantStorage();
        // This account lacks the PDF flag, so even a .pdf goes to a viewer rather than to the
        // reader.
        Main_Menu main = login(BIZ_NO, "kimys", "kim1234!");

        Mail_0101 inbox = MailTest.openMail(main);
        // The mail is found by its subject, so the test does not depend on the order of the inbox.
        Mail_0201 mail = MailTest.openRow(inbox, MailTest.subjects(inbox).indexOf("주간 회의 안내"));
        fileRow(mail, 0).performClick();
        // The shown name and the stored file differ: the URI ends in the display name, while the
        // bytes are compared with guide.pdf in the gateway's files folder.
        assertViewer(mail, "회의자료.pdf", "application/pdf", "guide.pdf");

        click(main, R.id.ll_Notice);
        Bbs_0101 notices = next(main, Bbs_0101.class);
        await("the notices", () -> BoardTest.titles(notices).size() == 2);
        Bbs_0102 post = BoardTest.openPost(notices, "사내 시스템 정기 점검 공지");
        fileRow(post, 0).performClick();
        assertViewer(post, "정기점검_안내.pdf", "application/pdf", "guide.pdf");

        App_0202 doc = myDocument(main, "3월 출장 경비 지출결의");
        fileRow(doc, 0).performClick();
        // The .docx is expected as application/msword, so this assertion pins the type the app
        // assigns to that extension.
        assertViewer(doc, "출장보고서.docx", "application/msword", "notes.txt");
        ViewGroup receipts = doc.findViewById(R.id.ll_ResolList);
        receipts.getChildAt(1).findViewById(R.id.app_file_item_01).performClick();   // the second expense's receipt
        assertViewer(doc, "숙박영수증.jpg", "image/jpeg", "notes.txt");
    }

    @Test
    public void aPdfOpensInTheReaderForAUserWithThePdfFlag() throws Exception {
        // With the default login, which has the PDF flag, the download ends in a reader intent
        // rather than ACTION_VIEW.
        Intent reader = ReaderTest.downloadMemoPdf(login());
        String folder = folder().getAbsolutePath();
        // The reader gets folder and file name as separate extras, and the bookmark file sits in
        // the same folder under the PDF's base name plus .xml.
        assertEquals(folder, reader.getStringExtra("pdfPath"));
        assertEquals("회의안건.pdf", reader.getStringExtra("pdfName"));
        assertEquals(folder, reader.getStringExtra("bmPath"));
        assertEquals("회의안건.xml", reader.getStringExtra("bmName"));
        // The saved file must equal the served bytes exactly, so a truncated or altered download
        // fails here.
        assertArrayEquals(served("guide.pdf"), Files.readAllBytes(new File(folder(), "회의안건.pdf").toPath()));
    }

    @Test
    public void storageIsAskedForFirstAndTheDownloadGoesOnOnceGranted() throws Exception {
        // No grantStorage here, so the first tap must go to PermissionCheck instead of
        // downloading.
        Mail_0201 mail = MailTest.openRow(MailTest.openMail(login()), 1);
        fileRow(mail, 0).performClick();
        Intent ask = nextIntent(mail, PermissionCheck.class);
        // PermissionCheck is built from the very intent the mail screen started, so its result can
        // be delivered back under that intent.
        PermissionCheck check = Robolectric.buildActivity(PermissionCheck.class, ask).setup().get();
        String[] asked = shadowOf(check).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);

        // The grant is recorded before the callback gets the result array, so the two agree.
        grantStorage();
        check.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(check.isFinishing());
        // The download goes on only once this result reaches the mail screen, as the viewer check
        // that follows requires.
        shadowOf(mail).receiveResult(ask, shadowOf(check).getResultCode(), null);
        assertViewer(mail, "일정표.xlsx", "application/vnd.ms-excel", "notes.txt");
    }

    // ------------------------------------------------------------------ rules and slips

    @Test
    public void aFailedDownloadOpensNothing() throws Exception {
        grantStorage();
        Mail_0201 mail = MailTest.openRow(MailTest.openMail(login()), 1);
        // The gateway state is shared with the thread that answers requests, so edits hold its
        // lock.
        synchronized (Gateway.state()) {               // the server has lost the first file: 404
            // Removing SAVE_FILE_NM from mail 2's first file leaves the server no stored file to
            // send for it.
            Gateway.state().first("mail_msgs", "MAIL_SEQ_NO", "2").getJSONArray("FILES").getJSONObject(0).remove("SAVE_FILE_NM");
        }
        // The failing download is run through before the second row is tapped, so the second tap's
        // viewer is the only one expected.
        MailTest.request("the failed download", () -> fileRow(mail, 0).performClick());
        fileRow(mail, 1).performClick();
        // the downloads run one after the other: the first viewer started is the second file's
        assertViewer(mail, "요구사항.docx", "application/msword", "notes.txt");
        // A failed download must not leave even a partial copy in the folder.
        assertFalse(new File(folder(), "일정표.xlsx").exists());
    }

    @Test
    public void aCancelledDownloadLeavesTheFilesDownloadedBefore() throws Exception {
        grantStorage();
        Mail_0201 mail = MailTest.openRow(MailTest.openMail(login()), 1);
        fileRow(mail, 0).performClick();
        assertViewer(mail, "일정표.xlsx", "application/vnd.ms-excel", "notes.txt");
        fileRow(mail, 1).performClick();
        press((ProgressDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);   // its Cancel
        // Outstanding requests are drained, so the cancelled download has wound up before the
        // folder is checked.
        finishRequests();
        assertTrue("the earlier download is kept", new File(folder(), "일정표.xlsx").exists());
    }

    // ------------------------------------------------------------------ helpers

    static void grantStorage() {
        // The grant is on the application, so every activity of the run sees
        // WRITE_EXTERNAL_STORAGE as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The folder every screen downloads into. */
    static File folder() {
        // Both the app's writes and the test's reads resolve against this test's Robolectric
        // external storage directory.
        return new File(Environment.getExternalStorageDirectory(), "ZalteroReader");
    }

    /** The bytes the stand-in serves for a stored file. */
    static byte[] served(String stored) throws Exception {
        // The stored name is looked up under files/ in the gateway's data directory, the same file
        // the download is served from.
        return Files.readAllBytes(new File(Gateway.state().dataDir, "files/" + stored).toPath());
    }

    /** The attachment row at index of the screen's two attachment columns (left, right, left, ...). */
    static View fileRow(Activity screen, int index) {
        // Rows alternate between two columns, so the index is split into column and position:
        // index 0 and 2 are rows 0 and 1 of the left column, index 1 is row 0 of the right, and
        // index 3 gives the right column's child 1.
        ViewGroup column = screen.findViewById(index % 2 == 0 ? R.id.ll_AttachFileList1 : R.id.ll_AttachFileList2);
        return column.getChildAt(index / 2);
    }

    /** Waits for the viewer the screen starts: its type and FileProvider URI, and the server's bytes in the folder. */
    static void assertViewer(Activity screen, String name, String type, String stored) throws Exception {
        List<Intent> views = new ArrayList<>();
        // Every started intent is drained while waiting and non-VIEW ones are skipped, so the
        // first VIEW kept is the first viewer the screen started.
        await("a viewer for " + name, () -> {
            for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; )
                if (Intent.ACTION_VIEW.equals(i.getAction())) views.add(i);
            return !views.isEmpty();
        });
        // Only the first viewer is checked; any later ones collected in views are ignored.
        Intent view = views.get(0);
        assertEquals(type, view.getType());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.brilalin.bizware.provider", view.getData().getAuthority());
        // The URI's last segment is the display name, so the provider must expose the file under
        // the name it was saved with.
        assertEquals(name, view.getData().getLastPathSegment());
        assertArrayEquals(served(stored), Files.readAllBytes(new File(folder(), name).toPath()));
    }

    /** One of the user's drafted documents, from the approval icon's "my documents" box. */
    static App_0202 myDocument(Main_Menu main, String title) {
        tapGrid(main, R.drawable.menu_app_grid);
        App_MainMenu menu = next(main, App_MainMenu.class);
        // Waiting for the "(" of a count makes sure the menu's data has come back before the box
        // is opened.
        await("the box counts", () -> text(menu, R.id.tv_myBox).contains("("));
        click(menu, R.id.ll_myBox);
        App_0201 mine = next(menu, App_0201.class);
        ViewGroup rows = mine.findViewById(R.id.ll_docList);
        await("my documents", () -> rows.getChildCount() > 0);
        // The loop does not stop at the first match, so the title should occur only once in the
        // box.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (title.equals(BoardTest.textOf(rows.getChildAt(i), R.id.tv_title))) rows.getChildAt(i).performClick();
        App_0202 doc = next(mine, App_0202.class);
        await("the document", () -> text(doc, R.id.tv_subject).equals(title));
        return doc;
    }
}
