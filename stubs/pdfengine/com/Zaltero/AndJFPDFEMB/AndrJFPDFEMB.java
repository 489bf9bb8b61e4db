// Stand-in for the embedded PDF engine used by the reader's UI thread: only the members the reader
// calls, as static methods over one process-wide PdfEngine (Apache PDFBox underneath).
package com.Zaltero.AndJFPDFEMB;

/**
 * Pages are 0-based. Page coordinates are PDF points from the displayed page's top-left corner,
 * y downwards; device coordinates are pixels of the deviceWidth x deviceHeight main image.
 * Result codes: 0 ok, 1 memory, 2 error, 3 password, 4 format, 5 file, 6 parameter, 7 status
 * (no document or nothing rendered yet), 9 not found. All work is synchronous.
 */
public final class AndrJFPDFEMB {
    private static final PdfEngine ENGINE = new PdfEngine();

    private AndrJFPDFEMB() {
    }

    // ---- library and document ----

    /** Sets the memory budget in bytes; repeatable, keeps the document and view settings. */
    public static int InitJFPDFEMBLib(int memoryBytes) {
        return ENGINE.init(memoryBytes);
    }

    /** Opens a PDF, replacing the one open before. fontPath is not used (PDFBox picks fallback fonts). */
    public static int StartLoadDocument(String path, String fontPath, String password) {
        return ENGINE.load(path, password);
    }

    /** 0 when no document is open. */
    public static int GetPageCount() {
        return ENGINE.pageCount();
    }

    // ---- device and render geometry (pixels) ----

    public static void SetDeviceWidth(int width) {
        ENGINE.setDeviceWidth(width);
    }

    public static void SetDeviceHeight(int height) {
        ENGINE.setDeviceHeight(height);
    }

    /** Width of the whole page at the current zoom; the device width until set. */
    public static void SetRenderSizeX(int width) {
        ENGINE.setRenderSizeX(width);
    }

    public static int GetRenderSizeX() {
        return ENGINE.getRenderSizeX();
    }

    /** Height of the whole current page at GetRenderSizeX(). */
    public static int GetRenderSizeY() {
        return ENGINE.getRenderSizeY();
    }

    /** Device position of the page's top-left corner (0 or negative when scrolled). */
    public static void SetRenderStartX(int x) {
        ENGINE.setRenderStartX(x);
    }

    public static void SetRenderStartY(int y) {
        ENGINE.setRenderStartY(y);
    }

    public static int GetRenderStartX() {
        return ENGINE.getRenderStartX();
    }

    public static int GetRenderStartY() {
        return ENGINE.getRenderStartY();
    }

    /** Extra clockwise rotation: 0..3 quarter turns, or degrees. */
    public static void SetRenderRotate(int rotate) {
        ENGINE.setRenderRotate(rotate);
    }

    /** Rows of the main image holding the page: min(device height, page height). */
    public static int GetMainDIBHeight() {
        return ENGINE.getMainDIBHeight();
    }

    // ---- page load and render ----

    /** Makes page (0-based) the current page. */
    public static int LoadPage(int page) {
        return ENGINE.loadPage(page);
    }

    /** 0-based index of the page last given to LoadPage; 0 before any. */
    public static int GetCurrentPageIndex() {
        return ENGINE.currentPage();
    }

    /** Nothing to do beyond checking the current page (PDFBox parses while rendering). */
    public static int StartParsePage() {
        return ENGINE.parsePage();
    }

    /** Renders the current page into the main image with the current geometry. */
    public static int StartRenderPage() {
        return ENGINE.renderPage();
    }

    /** Copies the main image into buf: opaque ARGB, rows device-width ints apart. */
    public static int GetIntRGBData(int[] buf) {
        return ENGINE.copyMainImage(buf);
    }

    /** Renders the device rectangle (x, y, w, h) of the current view into data, w ints a row. */
    public static int RenderPartPage(int x, int y, int w, int h, int[] data) {
        return ENGINE.renderPart(x, y, w, h, data);
    }

    /** Same as RenderPartPage. */
    public static int QuickDrawPartPage(int x, int y, int w, int h, int[] data) {
        return ENGINE.renderPart(x, y, w, h, data);
    }

    /** Renders page fitted to width pixels into buf (width ints a row, as many rows as fit). */
    public static int StartQuickDrawPageCurl(int page, int width, int[] buf) {
        return ENGINE.renderWidth(page, width, buf);
    }

    // ---- page to device conversion (current page, current geometry), in place ----

    public static int PageToDevicePoint(AndrJFPDFEMB_POINT point) {
        return ENGINE.toDevice(point);
    }

    public static int PageToDeviceRect(AndrJFPDFEMB_RECT rect) {
        return ENGINE.toDevice(rect);
    }

    public static int PageToDeviceRectSelect(AndrJFPDFEMB_RECT rect) {
        return ENGINE.toDevice(rect);
    }

    // ---- text search ----

    /** Loads the text of page (0-based) for searching; the current page does not change. */
    public static int LoadAndParseSearchPage(int page) {
        return ENGINE.loadSearchPage(page);
    }

    /** Finds text on the search page: from char offset start (0 = first match), or the last match when start is -1. 0 = found. */
    public static int StartSearchLoadedPage(String text, int start, int flags) {
        return ENGINE.startSearch(text, start, flags);
    }

    /** Moves to the next match on the search page; 9 when there is none. */
    public static int SearchNext() {
        return ENGINE.searchNext();
    }

    /** Moves to the previous match on the search page; 9 when there is none. */
    public static int SearchPre() {
        return ENGINE.searchPrevious();
    }

    /** Rectangles (one per line) of the current match; at least 1 while a match is selected. */
    public static int GetSearchFoundRectsCount() {
        return ENGINE.foundRectCount();
    }

    /** Rectangle index of the current match, in page coordinates. */
    public static int GetSearchFoundRect(int index, AndrJFPDFEMB_RECT rect) {
        return ENGINE.foundRect(index, rect);
    }

    // ---- outline ----

    /** Drops every node handle. */
    public static void ReleaseAllBookMarks() {
        ENGINE.releaseAllNodes();
    }

    /** Most node handles alive at once; further nodes fail with 1. */
    public static void SetMaxBookMarkNode(int max) {
        ENGINE.setMaxNodes(max);
    }

    public static void SetNodeHasRelease(int arrayIndex) {
        ENGINE.releaseNode(arrayIndex);
    }

    /** First child of the node with handle parent (-1: the outline root) into node; 9 when none. */
    public static int GetFirstChildBookMark(int parent, BookMarkNode node) {
        return ENGINE.firstChild(parent, node);
    }

    /** Next sibling of the node with handle arrayIndex into node; 9 when none. */
    public static int GetNextSiblingBookMark(int arrayIndex, BookMarkNode node) {
        return ENGINE.nextSibling(arrayIndex, node);
    }

    // ---- user bookmark marks per page (0-based) ----

    public static void SetMyBookmarkInit() {
        ENGINE.clearMarks();
    }

    /** flag 1 marks the page, 0 unmarks it. */
    public static void SetMyBookmarkNode(int page, int flag) {
        ENGINE.setMark(page, flag);
    }

    /** 1 when the page is marked, else 0. */
    public static int GetMyBookmarkNode(int page) {
        return ENGINE.getMark(page);
    }
}
