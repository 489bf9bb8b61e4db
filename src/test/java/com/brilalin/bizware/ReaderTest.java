package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltero.Reader.ApplicationPreference;
import com.Zaltero.Reader.DocReader;
import com.brilalin.bizware.ui.Main_Menu;
import com.brilalin.bizware.ui.memo.Memo_0101;
import com.brilalin.bizware.ui.memo.Memo_0102;
import com.brilalin.bizware.ui.memo.Memo_0201;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The bundled PDF reader (com.Zaltero.Reader.DocReader) on a PDF downloaded from a memo by a user
 * whose PDF flag is "Y", drawn through the engine stand-in into a bitmap as the screen shows it.
 * The stand-in's guide.pdf has three 5:6 pages, each with a black bar along the top in its own
 * third (left, middle, right), a black square in the middle, and lines of text: "budget" once on
 * page 1 and twice on page 3, "quarterly report" over two lines of page 2. handbook.pdf (the memo
 * 거래처 방문 준비's 업무편람.pdf) has the same three bars and an outline: 1. Introduction, 2. Procedures
 * with 2.1 and 2.2, 3. Appendix.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest extends AppTest {

    // ------------------------------------------------------------------ jobs

    @Test
    public void showsTheFirstPageTurnsPagesZoomsAndCloses() {
        DocReader reader = openReader();
        Bitmap first = screen(reader);
        assertEquals(1, page(first));
        int w = first.getWidth(), h = first.getHeight();

        tap(reader, w - 40, h - 40);                    // the bottom-right corner: a curl to the next page
        assertEquals(2, page(settled(reader)));
        tap(reader, 40, h - 40);                        // bottom-left: back
        assertEquals(1, page(settled(reader)));
        drag(reader, -260);                             // the page's right edge pulled well in: the next page
        assertEquals(2, page(screen(reader)));
        drag(reader, 260);
        assertEquals(1, page(screen(reader)));

        int square = squareWidth(screen(reader));
        pinch(reader, 100, 200);
        assertEquals(2 * square, squareWidth(screen(reader)), 4);

        tap(reader, w / 2, h / 2);                      // the toolbar, with its close button
        assertEquals(View.VISIBLE, reader.findViewById(R.id.toolbarUpperDefaultLayout).getVisibility());
        click(reader, R.id.ibCancel);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void searchStepsThroughTheMatchesAndHighlightsEveryLineOfOne() {
        DocReader reader = openReader();
        Bitmap first = screen(reader);
        tap(reader, first.getWidth() / 2, first.getHeight() / 2);
        type(reader, R.id.etSearch, "budget");
        click(reader, R.id.ibNextSearch);
        Bitmap found = screen(reader);
        assertEquals(1, page(found));
        assertEquals(1, highlights(found).size());

        click(reader, R.id.ibNextSearch);               // none left on page 1; page 2 has none
        found = screen(reader);
        assertEquals(3, page(found));
        int upper = highlights(found).get(0);
        click(reader, R.id.ibNextSearch);
        int lower = highlights(screen(reader)).get(0);
        assertTrue(lower > upper);
        click(reader, R.id.ibPrevSearch);
        assertEquals(List.of(upper), highlights(screen(reader)));

        type(reader, R.id.etSearch, "quarterly report");  // one match over two lines
        click(reader, R.id.ibNextSearch);
        found = screen(reader);
        assertEquals(2, page(found));
        assertEquals(2, highlights(found).size());

        type(reader, R.id.etSearch, "zebra");
        click(reader, R.id.ibNextSearch);
        assertEquals("검색어를 찾을 수 없습니다.", message(awaitAlert()));
    }

    @Test
    public void thumbnailsShowEachPageAndATapJumpsThere() {
        DocReader reader = openReader();
        Bitmap first = screen(reader);
        tap(reader, first.getWidth() / 2, first.getHeight() / 2);
        Gallery gallery = reader.findViewById(R.id.myGallery);      // pages 1 and 2 fit on the strip
        await("the thumbnails", () -> thumbnail(gallery, 0) != null && thumbnail(gallery, 1) != null);
        for (int p = 0; p < 2; p++) {
            Bitmap thumb = thumbnail(gallery, p);
            assertEquals(100, thumb.getWidth());        // a 5:6 page fills the whole 100 x 120 frame
            assertEquals(120, thumb.getHeight());
            assertEquals(p + 1, page(thumb));
        }
        gallery.performItemClick(gallery.getChildAt(1), 1, 1);
        assertEquals(2, page(screen(reader)));
    }

    @Test
    public void bookmarksOnTwoPagesAreListedRenamedDeletedAndKeptForTheNextOpening() {
        Main_Menu main = login();
        ActivityController<DocReader> opened = Robolectric.buildActivity(DocReader.class, downloadMemoPdf(main)).setup();
        DocReader reader = opened.get();
        Bitmap first = screen(reader);
        addBookmark(reader, "회의 개요");
        tap(reader, first.getWidth() - 40, first.getHeight() - 40);
        assertEquals(2, page(settled(reader)));
        addBookmark(reader, "현황");

        ListView list = bookmarkTool(reader, 0).findViewById(R.id.bookmark_list);
        assertEquals(List.of("회의 개요 Page 1", "현황 Page 2"), rows(list));
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(1, page(screen(reader)));

        list = bookmarkTool(reader, 1).findViewById(R.id.bookmark_list);
        row(list, 1).findViewById(2).performClick();    // its edit button, numbered from 1
        AlertDialog edit = awaitAlert();
        EditText title = (EditText) shadowOf(edit).getView();
        assertEquals("현황", title.getText().toString());
        title.setText("분기 현황");
        press(edit, AlertDialog.BUTTON_POSITIVE);

        menu(reader, "책갈피 추가/삭제");                 // page 1 has one: the question to delete it
        AlertDialog delete = awaitAlert();
        assertEquals("회의 개요", ((TextView) delete.findViewById(R.id.mybookmark_delete_contents)).getText().toString());
        press(delete, AlertDialog.BUTTON_POSITIVE);
        click(reader, R.id.ibCancel);
        opened.pause().stop().destroy();

        DocReader again = Robolectric.buildActivity(DocReader.class, downloadMemoPdf(main)).setup().get();
        list = bookmarkTool(again, 2).findViewById(R.id.bookmark_list);
        assertEquals(List.of("분기 현황 Page 2"), rows(list));
        row(list, 0).findViewById(1).performClick();    // its delete button
        assertEquals("책갈피가 없습니다.", message(bookmarkTool(again, 0)));
    }

    @Test
    public void bookmarksStoredBeforeTheReaderIsRecreatedAreKept() {
        Main_Menu main = login();
        ActivityController<DocReader> opened = Robolectric.buildActivity(DocReader.class, downloadMemoPdf(main)).setup();
        addBookmark(opened.get(), "회의 개요");
        DocReader reader = opened.recreate().get();     // as when the screen turns
        Bitmap first = screen(reader);
        tap(reader, first.getWidth() - 40, first.getHeight() - 40);
        assertEquals(2, page(settled(reader)));
        addBookmark(reader, "현황");
        opened.pause().stop().destroy();

        DocReader again = Robolectric.buildActivity(DocReader.class, downloadMemoPdf(main)).setup().get();
        assertEquals(List.of("회의 개요 Page 1", "현황 Page 2"), rows(bookmarkTool(again, 0).findViewById(R.id.bookmark_list)));
    }

    @Test
    public void theOutlineOpensANodeAndJumpsToAnEntrysPage() {
        DocReader reader = Robolectric.buildActivity(DocReader.class, downloadMemoPdf(login(), "거래처 방문 준비")).setup().get();
        assertEquals(1, page(screen(reader)));
        menu(reader, "목차 보기");
        ListView list = awaitAlert().findViewById(R.id.outline_list);
        assertEquals(List.of("1. Introduction Page 1", "2. Procedures Page 2", "3. Appendix Page 3"), rows(list));
        row(list, 1).findViewById(2).performClick();    // the expand icon, numbered from 1
        assertEquals(List.of("1. Introduction Page 1", "2. Procedures Page 2", "  2.1 Requests Page 2",
                "  2.2 Approvals Page 3", "3. Appendix Page 3"), rows(list));
        list.performItemClick(row(list, 3), 3, 3);
        assertEquals(3, page(screen(reader)));
    }

    @Test
    public void settingsStoreTheNoteFontSizeAndPenLineWidth() {
        DocReader reader = openReader();
        menu(reader, "설정");
        ApplicationPreference settings = next(reader, ApplicationPreference.class);
        setting(settings, "note_fontsize", "30");
        setting(settings, "pencil_linewidth", "5");
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(settings);
        assertEquals("30", stored.getString("note_fontsize", null));
        assertEquals("5", stored.getString("pencil_linewidth", null));
    }

    // ------------------------------------------------------------------ rules and slips

    @Test
    public void aSettingTypedAndThenCancelledIsNotStored() {
        DocReader reader = openReader();
        menu(reader, "설정");
        ApplicationPreference settings = next(reader, ApplicationPreference.class);
        setting(settings, "note_fontsize", "30");
        EditTextPreference entry = (EditTextPreference) settings.findPreference("note_fontsize");
        AlertDialog again = tap(settings, entry);
        entry.getEditText().setText("40");
        press(again, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(again.isShowing());
        assertEquals("30", PreferenceManager.getDefaultSharedPreferences(settings).getString("note_fontsize", null));
    }

    @Test
    public void aBookmarkNeedsATitle() {
        DocReader reader = openReader();
        addBookmark(reader, "");
        assertEquals("책갈피 제목을 1자 이상 입력해주세요.", ShadowToast.getTextOfLatestToast());
        assertEquals("책갈피가 없습니다.", message(bookmarkTool(reader, 0)));
    }

    @Test
    public void aPdfWithoutAnOutlineSaysSo() {
        DocReader reader = openReader();
        menu(reader, "목차 보기");
        assertEquals("목차가 없습니다.", message(awaitAlert()));
    }

    @Test
    public void settingsOutOfRangeAreAskedForAgain() {
        DocReader reader = openReader();
        menu(reader, "설정");
        ApplicationPreference settings = next(reader, ApplicationPreference.class);
        AlertDialog fontSize = setting(settings, "note_fontsize", "60");
        assertEquals("글자 크기는 48 이하여야 합니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(fontSize.isShowing());                                  // asked again, until a size in range
        ((EditTextPreference) settings.findPreference("note_fontsize")).getEditText().setText("48");
        press(fontSize, AlertDialog.BUTTON_POSITIVE);
        assertFalse(fontSize.isShowing());
        assertEquals("48", PreferenceManager.getDefaultSharedPreferences(settings).getString("note_fontsize", null));
        assertTrue(setting(settings, "pencil_linewidth", "0").isShowing());
        assertEquals("선 굵기는 1 이상이어야 합니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsWithADecimalPointAreAskedForAgain() {
        DocReader reader = openReader();
        menu(reader, "설정");
        ApplicationPreference settings = next(reader, ApplicationPreference.class);
        assertTrue(setting(settings, "note_fontsize", "1.5").isShowing());
        assertTrue(setting(settings, "pencil_linewidth", "1.5").isShowing());
    }

    @Test
    public void aMissingFileOrNoNameGetsTheReadersOwnError() {
        Intent intent = downloadMemoPdf(login());
        assertTrue(new File(AttachmentTest.folder(), "회의안건.pdf").delete());
        DocReader missing = Robolectric.buildActivity(DocReader.class, intent).create().get();
        assertEquals("PDF 파일을 찾을 수 없습니다.", message(awaitAlert()));
        assertTrue(missing.isFinishing());

        intent.removeExtra("pdfName");
        DocReader unnamed = Robolectric.buildActivity(DocReader.class, intent).create().get();
        assertEquals("PDF 파일 이름이 없습니다.", message(awaitAlert()));
        assertTrue(unnamed.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** hong's memo 주간 회의 안건 and its 회의안건.pdf: the reader's intent that the download starts. */
    static Intent downloadMemoPdf(Main_Menu main) {
        return downloadMemoPdf(main, "주간 회의 안건");
    }

    /** The first attachment of one of hong's memos in 업무 (거래처 방문 준비: 업무편람.pdf, with an outline). */
    static Intent downloadMemoPdf(Main_Menu main, String subject) {
        AttachmentTest.grantStorage();
        tapGrid(main, R.drawable.menu_memo_grid);
        Memo_0101 memo = next(main, Memo_0101.class);
        ViewGroup categories = memo.findViewById(R.id.list);
        await("the categories", () -> categories.getChildCount() > 0);
        for (int i = 0; i < categories.getChildCount(); i++)
            if ("업무".equals(BoardTest.textOf(categories.getChildAt(i), R.id.tv_categoryNm)))
                categories.getChildAt(i).findViewById(R.id.ItemRootLayout).performClick();
        Memo_0102 list = next(memo, Memo_0102.class);
        ListView rows = (ListView) ((ViewGroup) list.findViewById(R.id.ll_refresh)).getChildAt(1);
        await("the memos", () -> rows.getVisibility() == View.VISIBLE && rows.getAdapter().getCount() > 1);
        for (int i = 0; i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (subject.equals(BoardTest.textOf(row, R.id.tv_Subject))) rows.performItemClick(row, i, i);
        }
        Memo_0201 read = next(list, Memo_0201.class);
        await("the memo", () -> !text(read, R.id.tv_memoSubject).isEmpty());
        ((ViewGroup) read.findViewById(R.id.ll_fileList)).getChildAt(0).findViewById(R.id.iv_addFileIcon).performClick();
        return nextIntent(read, DocReader.class);
    }

    static DocReader openReader() {
        return Robolectric.buildActivity(DocReader.class, downloadMemoPdf(login())).setup().get();
    }

    /** Opens the reader's options menu (the window's panel, as the menu key does) and picks the item with this title. */
    static void menu(DocReader reader, String title) {
        reader.openOptionsMenu();
        Menu menu = shadowOf(reader).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++)
            if (title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no menu item " + title);
    }

    /** Asks for a bookmark on the page shown and answers with this title. */
    static void addBookmark(DocReader reader, String title) {
        menu(reader, "책갈피 추가/삭제");
        AlertDialog ask = awaitAlert();
        ((EditText) shadowOf(ask).getView()).setText(title);
        press(ask, AlertDialog.BUTTON_POSITIVE);
    }

    /** Picks one of the bookmark tools (0 view, 1 edit, 2 delete) and returns the dialog it opens. */
    static AlertDialog bookmarkTool(DocReader reader, int tool) {
        menu(reader, "책갈피 목록");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(tool);
        shadowOf(Looper.getMainLooper()).idle();
        return awaitAlert();
    }

    /** A dialog list's row as its adapter makes it. */
    static ViewGroup row(ListView list, int position) {
        return (ViewGroup) list.getAdapter().getView(position, null, list);
    }

    /** Each row of a bookmark or outline list as it reads: indent and title, then its page. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = new ArrayList<>();
            ViewGroup row = row(list, i);
            for (int c = 0; c < row.getChildCount(); c++)
                if (row.getChildAt(c) instanceof TextView && !(row.getChildAt(c) instanceof Button))
                    texts.add(((TextView) row.getChildAt(c)).getText().toString());
            out.add(texts.get(0) + texts.get(1) + " " + texts.get(2));
        }
        return out;
    }

    /** Taps the settings entry with this key, types the value in its dialog and presses OK; the dialog. */
    static AlertDialog setting(ApplicationPreference settings, String key, String value) {
        EditTextPreference entry = (EditTextPreference) settings.findPreference(key);
        AlertDialog dialog = tap(settings, entry);
        entry.getEditText().setText(value);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        return dialog;
    }

    /** Taps a settings entry; the edit dialog it opens. */
    static AlertDialog tap(ApplicationPreference settings, EditTextPreference entry) {
        ListView list = settings.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) == entry) list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        return (AlertDialog) entry.getDialog();
    }

    /** What the page view shows now: one frame drawn. */
    static Bitmap screen(DocReader reader) {
        shadowOf(Looper.getMainLooper()).idle();
        View page = reader.findViewById(R.id.mvPDFDisplay);
        Bitmap b = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(b));
        return b;
    }

    /** The screen once a page curl has played out (its steps come every 33 ms). */
    static Bitmap settled(DocReader reader) {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen(reader);
        }
        return screen(reader);
    }

    /** The page shown (1-3): the topmost dark mark is its bar, in the left, middle or right third. */
    static int page(Bitmap b) {
        for (int y = 0; y < b.getHeight(); y++)
            for (int third = 0; third < 3; third++)
                if (dark(b.getPixel(b.getWidth() * (2 * third + 1) / 6, y))) return third + 1;
        return 0;
    }

    /** Width of the dark run through the screen's centre: the page's middle square. */
    static int squareWidth(Bitmap b) {
        int y = b.getHeight() / 2, left = b.getWidth() / 2, right = left;
        while (left > 0 && dark(b.getPixel(left - 1, y))) left--;
        while (right < b.getWidth() - 1 && dark(b.getPixel(right + 1, y))) right++;
        return right - left + 1;
    }

    /** The top rows of the bands of translucent blue the search draws over its match (above the page-turn arrows). */
    static List<Integer> highlights(Bitmap b) {
        List<Integer> tops = new ArrayList<>();
        boolean before = false;
        for (int y = 0; y < b.getHeight() - 150; y++) {
            boolean blue = false;
            for (int x = 0; x < b.getWidth() && !blue; x++)
                blue = Color.blue(b.getPixel(x, y)) - Color.red(b.getPixel(x, y)) > 60;
            if (blue && !before) tops.add(y);
            before = blue;
        }
        return tops;
    }

    static boolean dark(int color) {
        return Color.red(color) + Color.green(color) + Color.blue(color) < 300;
    }

    /** The thumbnail the gallery shows for a page (0-based), once it is loaded. */
    static Bitmap thumbnail(Gallery gallery, int position) {
        for (int i = 0; i < gallery.getChildCount(); i++) {
            ImageView item = (ImageView) gallery.getChildAt(i);
            if (String.valueOf(position).equals(item.getTag()) && item.getDrawable() instanceof BitmapDrawable)
                return ((BitmapDrawable) item.getDrawable()).getBitmap();
        }
        return null;
    }

    static void touch(DocReader reader, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        reader.findViewById(R.id.mvPDFDisplay).dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static void tap(DocReader reader, float x, float y) {
        touch(reader, MotionEvent.ACTION_DOWN, x, y);
        touch(reader, MotionEvent.ACTION_UP, x, y);
    }

    /** One finger across the middle of the page by dx pixels, a frame drawn on the way. */
    static void drag(DocReader reader, int dx) {
        View page = reader.findViewById(R.id.mvPDFDisplay);
        float x = page.getWidth() / 2f, y = page.getHeight() / 2f;
        touch(reader, MotionEvent.ACTION_DOWN, x, y);
        touch(reader, MotionEvent.ACTION_MOVE, x + dx, y);
        screen(reader);
        touch(reader, MotionEvent.ACTION_UP, x + dx, y);
    }

    /** Two fingers on the middle of the page spread from one distance apart to another. */
    static void pinch(DocReader reader, float from, float to) {
        View page = reader.findViewById(R.id.mvPDFDisplay);
        float x = page.getWidth() / 2f, y = page.getHeight() / 2f;
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(reader, MotionEvent.ACTION_DOWN, x - from / 2, y);
        fingers(page, MotionEvent.ACTION_POINTER_DOWN | second, x, y, from);
        fingers(page, MotionEvent.ACTION_MOVE, x, y, to);
        screen(reader);
        fingers(page, MotionEvent.ACTION_POINTER_UP | second, x, y, to);
        screen(reader);
        touch(reader, MotionEvent.ACTION_UP, x - to / 2, y);
    }

    static void fingers(View page, int action, float x, float y, float apart) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + (i == 0 ? -apart : apart) / 2;
            coords[i].y = y;
        }
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
