// Stand-in for the native PDF engine behind AndrJFPDFEMB and AndrJFPDFEMBT: one open document with
// its view, search and outline state, backed by Apache PDFBox (java.awt is used only in here).
package com.Zaltero.AndJFPDFEMB;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.File;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.pdfbox.io.MemoryUsageSetting;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitHeightDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitRectangleDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitWidthDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageXYZDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

/**
 * Units: page coordinates are PDF points measured from the top-left corner of the page's crop box
 * as displayed (after the page's /Rotate), y growing downwards. Device coordinates are pixels of
 * the deviceWidth x deviceHeight image; a page point p shows at start + p * scale, where scale is
 * renderSizeX divided by the displayed page width (after any SetRenderRotate turn, which turns
 * the page about its own corner). Pages are 0-based. Every method is
 * synchronized, so one instance may be used from more than one thread.
 */
final class PdfEngine {
    static final int OK = 0;
    static final int ERR_MEMORY = 1;
    static final int ERR_ERROR = 2;
    static final int ERR_PASSWORD = 3;
    static final int ERR_FORMAT = 4;
    static final int ERR_FILE = 5;
    static final int ERR_PARAM = 6;
    static final int ERR_STATUS = 7;
    static final int ERR_NOT_FOUND = 9;

    private long memoryLimit;
    private PDDocument doc;
    private PDFRenderer renderer;
    private int page;

    private int deviceWidth;
    private int deviceHeight;
    private int renderSizeX;     // 0: not set, the device width is used
    private int startX;
    private int startY;
    private int quarterTurns;    // extra clockwise rotation, 0..3

    private int[] dib;           // last render, deviceWidth ints a row
    private int dibRows = -1;    // valid rows of the last render, -1 before any

    private String searchText;   // loaded search page, whitespace runs folded to one space
    private List<float[]> searchBoxes; // one box per char of searchText, null for gaps
    private List<List<float[]>> matches = new ArrayList<List<float[]>>();
    private List<Integer> matchStarts = new ArrayList<Integer>();
    private int match = -1;

    private final List<PDOutlineItem> nodes = new ArrayList<PDOutlineItem>();
    private int liveNodes;
    private int maxNodes = Integer.MAX_VALUE;

    private final Set<Integer> marks = new HashSet<Integer>();

    // ---- library and document ----

    synchronized int init(int memoryBytes) {
        if (memoryBytes <= 0) {
            return ERR_PARAM;
        }
        memoryLimit = memoryBytes;
        return OK;
    }

    /** Opens path, closing any document open before; view parameters are kept. */
    synchronized int load(String path, String password) {
        close();
        if (path == null || !new File(path).isFile()) {
            return ERR_FILE;
        }
        MemoryUsageSetting memory = memoryLimit > 0
                ? MemoryUsageSetting.setupMixed(memoryLimit)
                : MemoryUsageSetting.setupMainMemoryOnly();
        try {
            doc = PDDocument.load(new File(path), password == null ? "" : password, memory);
        } catch (InvalidPasswordException e) {
            return ERR_PASSWORD;
        } catch (IOException e) {
            return new File(path).canRead() ? ERR_FORMAT : ERR_FILE;
        } catch (OutOfMemoryError e) {
            return ERR_MEMORY;
        } catch (RuntimeException e) {
            return ERR_FORMAT;
        }
        renderer = new PDFRenderer(doc);
        return OK;
    }

    private void close() {
        if (doc != null) {
            try {
                doc.close();
            } catch (IOException ignored) {
                // nothing left to release
            }
        }
        doc = null;
        renderer = null;
        page = 0;
        dibRows = -1;
        searchText = null;
        searchBoxes = null;
        clearMatches();
        nodes.clear();
        liveNodes = 0;
        marks.clear();
    }

    synchronized int pageCount() {
        return doc == null ? 0 : doc.getNumberOfPages();
    }

    private boolean validPage(int p) {
        return doc != null && p >= 0 && p < doc.getNumberOfPages();
    }

    private int check(int p) {
        return doc == null ? ERR_STATUS : validPage(p) ? OK : ERR_PARAM;
    }

    // ---- view geometry ----

    synchronized void setDeviceWidth(int width) {
        deviceWidth = width;
    }

    synchronized void setDeviceHeight(int height) {
        if (height != deviceHeight) {
            dibRows = -1;
        }
        deviceHeight = height;
    }

    synchronized void setRenderSizeX(int width) {
        renderSizeX = width;
    }

    synchronized int getRenderSizeX() {
        return sizeX();
    }

    private int sizeX() {
        return renderSizeX > 0 ? renderSizeX : deviceWidth;
    }

    synchronized int getRenderSizeY() {
        if (!validPage(page)) {
            return 0;
        }
        float[] v = turnedSize(page);
        return Math.round(sizeX() * v[1] / v[0]);
    }

    synchronized void setRenderStartX(int x) {
        startX = x;
    }

    synchronized void setRenderStartY(int y) {
        startY = y;
    }

    synchronized int getRenderStartX() {
        return startX;
    }

    synchronized int getRenderStartY() {
        return startY;
    }

    /** Accepts quarter turns (0..3) or degrees (90, 180, 270, ...). */
    synchronized void setRenderRotate(int rotate) {
        int turns = rotate >= -3 && rotate <= 3 ? rotate : rotate / 90;
        quarterTurns = ((turns % 4) + 4) % 4;
    }

    /** Rows of the main image that hold the page: from the last render, or the current values before one. */
    synchronized int getMainDIBHeight() {
        if (dibRows >= 0) {
            return dibRows;
        }
        return Math.max(0, Math.min(deviceHeight, getRenderSizeY()));
    }

    /** Displayed width and height of page p in points, after its /Rotate. */
    private float[] viewSize(int p) {
        PDPage pg = doc.getPage(p);
        PDRectangle box = pg.getCropBox();
        boolean swap = pageRotation(pg) % 180 != 0;
        return new float[] {
            swap ? box.getHeight() : box.getWidth(), swap ? box.getWidth() : box.getHeight() };
    }

    /** viewSize after the extra rotation set with SetRenderRotate. */
    private float[] turnedSize(int p) {
        float[] v = viewSize(p);
        return quarterTurns % 2 == 0 ? v : new float[] { v[1], v[0] };
    }

    private static int pageRotation(PDPage pg) {
        return ((pg.getRotation() % 360) + 360) % 360;
    }

    /** Page coordinates of the current page to device pixels, or null with no valid page. */
    private AffineTransform pageToDevice() {
        if (!validPage(page) || sizeX() <= 0) {
            return null;
        }
        float[] v = viewSize(page);
        float[] t = turnedSize(page);
        double s = sizeX() / t[0];
        AffineTransform at = AffineTransform.getTranslateInstance(startX, startY);
        if (quarterTurns == 1) {
            at.translate(v[1] * s, 0);
        } else if (quarterTurns == 2) {
            at.translate(v[0] * s, v[1] * s);
        } else if (quarterTurns == 3) {
            at.translate(0, v[0] * s);
        }
        at.quadrantRotate(quarterTurns);
        at.scale(s, s);
        return at;
    }

    // ---- rendering ----

    synchronized int loadPage(int p) {
        int rc = check(p);
        if (rc == OK) {
            page = p;
        }
        return rc;
    }

    /** 0-based; 0 when no document is open. */
    synchronized int currentPage() {
        return page;
    }

    synchronized int parsePage() {
        return check(page);
    }

    /** Renders the current page into the deviceWidth x deviceHeight main image. */
    synchronized int renderPage() {
        int rc = check(page);
        if (rc != OK) {
            return rc;
        }
        if (deviceWidth <= 0 || deviceHeight <= 0 || sizeX() <= 0) {
            return ERR_PARAM;
        }
        try {
            dib = draw(page, deviceWidth, deviceHeight, pageToDevice());
        } catch (IOException e) {
            return ERR_ERROR;
        } catch (OutOfMemoryError e) {
            return ERR_MEMORY;
        } catch (RuntimeException e) {
            return ERR_ERROR;
        }
        dibRows = Math.max(0, Math.min(deviceHeight, getRenderSizeY()));
        return OK;
    }

    /** Copies the last render (rows deviceWidth ints apart) into buf, as much as fits. */
    synchronized int copyMainImage(int[] buf) {
        if (dib == null || dibRows < 0) {
            return ERR_STATUS;
        }
        if (buf == null) {
            return ERR_PARAM;
        }
        System.arraycopy(dib, 0, buf, 0, Math.min(buf.length, dib.length));
        return OK;
    }

    /** Renders the device rectangle (x, y, w, h) of the current view into data, w ints a row. */
    synchronized int renderPart(int x, int y, int w, int h, int[] data) {
        int rc = check(page);
        if (rc != OK) {
            return rc;
        }
        if (w <= 0 || h <= 0 || data == null || sizeX() <= 0) {
            return ERR_PARAM;
        }
        AffineTransform at = AffineTransform.getTranslateInstance(-x, -y);
        at.concatenate(pageToDevice());
        return drawInto(page, w, h, at, data);
    }

    /** Page p fitted to width pixels, page at the top, as many rows as buf holds. */
    synchronized int renderWidth(int p, int width, int[] buf) {
        int rc = check(p);
        if (rc != OK) {
            return rc;
        }
        if (width <= 0 || buf == null || buf.length < width) {
            return ERR_PARAM;
        }
        float[] v = viewSize(p);
        double s = width / v[0];
        return drawInto(p, width, buf.length / width, AffineTransform.getScaleInstance(s, s), buf);
    }

    /**
     * Page p fitted into 100 x 120 pixels, alpha 0xFF, packed size.x ints a row. A wide page is
     * 100 wide with an even height up to 120, so the caller's centring pads whole rows; a tall
     * page is 120 high and under 100 wide. A 5:6 page fills exactly 100 x 120.
     */
    synchronized int renderThumb(int p, int[] buf, AndrJFPDFEMB_POINT size) {
        int rc = check(p);
        if (rc != OK) {
            return rc;
        }
        if (buf == null || size == null) {
            return ERR_PARAM;
        }
        float[] v = viewSize(p);
        int w;
        int h;
        if (v[0] * 120 >= v[1] * 100) {
            w = 100;
            h = Math.round(100 * v[1] / v[0]);
            h = Math.max(2, Math.min(120, h - h % 2));
        } else {
            h = 120;
            w = Math.max(1, Math.min(99, Math.round(120 * v[0] / v[1])));
        }
        if (buf.length < w * h) {
            return ERR_PARAM;
        }
        AffineTransform at = AffineTransform.getScaleInstance(w / v[0], h / v[1]);
        rc = drawInto(p, w, h, at, buf);
        if (rc == OK) {
            size.x = w;
            size.y = h;
        }
        return rc;
    }

    private int drawInto(int p, int w, int h, AffineTransform at, int[] out) {
        try {
            int[] pixels = draw(p, w, h, at);
            System.arraycopy(pixels, 0, out, 0, Math.min(out.length, pixels.length));
            return OK;
        } catch (IOException e) {
            return ERR_ERROR;
        } catch (OutOfMemoryError e) {
            return ERR_MEMORY;
        } catch (RuntimeException e) {
            return ERR_ERROR;
        }
    }

    /** w x h opaque ARGB pixels on white, page p drawn through at (page points to pixels). */
    private int[] draw(int p, int w, int h, AffineTransform at) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        try {
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, w, h);
            g.setBackground(Color.WHITE);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.transform(at);
            renderer.renderPageToGraphics(p, g, 1f);
        } finally {
            g.dispose();
        }
        return ((DataBufferInt) img.getRaster().getDataBuffer()).getData();
    }

    // ---- coordinate conversion ----

    synchronized int toDevice(AndrJFPDFEMB_POINT pt) {
        AffineTransform at = pageToDevice();
        if (at == null) {
            return ERR_STATUS;
        }
        Point2D d = at.transform(new Point2D.Double(pt.x, pt.y), null);
        pt.x = (int) Math.round(d.getX());
        pt.y = (int) Math.round(d.getY());
        return OK;
    }

    synchronized int toDevice(AndrJFPDFEMB_RECT r) {
        AffineTransform at = pageToDevice();
        if (at == null) {
            return ERR_STATUS;
        }
        Point2D a = at.transform(new Point2D.Double(r.left, r.top), null);
        Point2D b = at.transform(new Point2D.Double(r.right, r.bottom), null);
        r.left = (int) Math.floor(Math.min(a.getX(), b.getX()));
        r.top = (int) Math.floor(Math.min(a.getY(), b.getY()));
        r.right = (int) Math.ceil(Math.max(a.getX(), b.getX()));
        r.bottom = (int) Math.ceil(Math.max(a.getY(), b.getY()));
        return OK;
    }

    // ---- search ----

    /** Extracts the text of page p with a box per character; the current page is unchanged. */
    synchronized int loadSearchPage(int p) {
        int rc = check(p);
        if (rc != OK) {
            return rc;
        }
        PageText text;
        try {
            text = new PageText(doc.getPage(p));
            text.setStartPage(p + 1);
            text.setEndPage(p + 1);
            text.getText(doc);
        } catch (IOException e) {
            return ERR_ERROR;
        } catch (RuntimeException e) {
            return ERR_ERROR;
        }
        searchText = text.chars.toString();
        searchBoxes = text.boxes;
        clearMatches();
        return OK;
    }

    /**
     * Finds every match of what on the loaded search page and selects the first one at or after
     * char offset start, or the last one when start is negative. Case is ignored unless bit 0 of
     * flags is set; what is trimmed and each whitespace run in it matches any gap.
     */
    synchronized int startSearch(String what, int start, int flags) {
        if (searchText == null) {
            return ERR_STATUS;
        }
        String needle = what == null ? "" : fold(what.trim().replaceAll("\\s+", " "), (flags & 1) != 0);
        if (needle.length() == 0) {
            return ERR_PARAM;
        }
        String hay = fold(searchText, (flags & 1) != 0);
        clearMatches();
        for (int i = hay.indexOf(needle); i >= 0; i = hay.indexOf(needle, i + needle.length())) {
            List<float[]> rects = lineRects(i, i + needle.length());
            if (!rects.isEmpty()) {
                matches.add(rects);
                matchStarts.add(i);
            }
        }
        if (start < 0) {
            match = matches.size() - 1;
        } else {
            for (int m = 0; m < matches.size() && match < 0; m++) {
                if (matchStarts.get(m) >= start) {
                    match = m;
                }
            }
        }
        return match >= 0 ? OK : ERR_NOT_FOUND;
    }

    synchronized int searchNext() {
        if (match < 0 || match + 1 >= matches.size()) {
            return ERR_NOT_FOUND;
        }
        match++;
        return OK;
    }

    synchronized int searchPrevious() {
        if (match <= 0) {
            return ERR_NOT_FOUND;
        }
        match--;
        return OK;
    }

    synchronized int foundRectCount() {
        return match < 0 ? 0 : matches.get(match).size();
    }

    /** Rect i of the current match, in page coordinates rounded outwards. */
    synchronized int foundRect(int i, AndrJFPDFEMB_RECT out) {
        if (match < 0) {
            return ERR_STATUS;
        }
        List<float[]> rects = matches.get(match);
        if (out == null || i < 0 || i >= rects.size()) {
            return ERR_PARAM;
        }
        float[] b = rects.get(i);
        out.left = (int) Math.floor(b[0]);
        out.top = (int) Math.floor(b[1]);
        out.right = (int) Math.ceil(b[2]);
        out.bottom = (int) Math.ceil(b[3]);
        return OK;
    }

    private void clearMatches() {
        matches = new ArrayList<List<float[]>>();
        matchStarts = new ArrayList<Integer>();
        match = -1;
    }

    /** Same length as s: whitespace becomes ' ', and letters lower case unless matchCase. */
    private static String fold(String s, boolean matchCase) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            sb.append(Character.isWhitespace(c) ? ' ' : matchCase ? c : Character.toLowerCase(c));
        }
        return sb.toString();
    }

    /** Boxes of chars [from, to) merged into one box per line. */
    private List<float[]> lineRects(int from, int to) {
        List<float[]> rects = new ArrayList<float[]>();
        float[] cur = null;
        for (int i = from; i < to; i++) {
            float[] b = searchBoxes.get(i);
            if (b == null) {
                continue;
            }
            float mid = (b[1] + b[3]) / 2;
            if (cur != null && mid > cur[1] && mid < cur[3] && b[0] >= cur[0]) {
                cur[0] = Math.min(cur[0], b[0]);
                cur[1] = Math.min(cur[1], b[1]);
                cur[2] = Math.max(cur[2], b[2]);
                cur[3] = Math.max(cur[3], b[3]);
            } else {
                cur = b.clone();
                rects.add(cur);
            }
        }
        return rects;
    }

    /**
     * Collects a page's characters with their boxes in page coordinates; runs of whitespace are
     * kept as one ' '. A box spans the glyph's advance, from its height above the baseline to a
     * quarter of it below, in whatever direction the text runs.
     */
    private static final class PageText extends PDFTextStripper {
        final StringBuilder chars = new StringBuilder();
        final List<float[]> boxes = new ArrayList<float[]>();
        private final int rotation;
        private final float width;
        private final float height;

        PageText(PDPage page) throws IOException {
            setSortByPosition(true);
            rotation = pageRotation(page);
            width = page.getCropBox().getWidth();
            height = page.getCropBox().getHeight();
        }

        @Override
        protected void writeString(String text, List<TextPosition> positions) {
            for (TextPosition tp : positions) {
                String u = Normalizer.normalize(tp.getUnicode(), Normalizer.Form.NFKC);
                float[] box = box(tp);
                for (int i = 0; i < u.length(); i++) {
                    if (Character.isWhitespace(u.charAt(i))) {
                        gap();
                    } else {
                        chars.append(u.charAt(i));
                        boxes.add(box);
                    }
                }
            }
        }

        /** Start and end of the glyph are crop-relative user space (y up), as PDFBox gives them. */
        private float[] box(TextPosition tp) {
            float x0 = tp.getTextMatrix().getTranslateX();
            float y0 = tp.getTextMatrix().getTranslateY();
            float dx = tp.getEndX() - x0;
            float dy = tp.getEndY() - y0;
            float len = (float) Math.hypot(dx, dy);
            float ux = len > 0 ? dx / len : tp.getTextMatrix().getScaleX();
            float uy = len > 0 ? dy / len : tp.getTextMatrix().getShearY();
            float norm = (float) Math.hypot(ux, uy);
            if (norm == 0) {
                ux = 1;
                norm = 1;
            }
            float h = tp.getHeightDir() > 0 ? tp.getHeightDir() : tp.getFontSizeInPt();
            float upX = -uy / norm * h;          // perpendicular to the text, towards the glyph top
            float upY = ux / norm * h;
            float[] xs = { x0 + upX, x0 + dx + upX, x0 - upX / 4, x0 + dx - upX / 4 };
            float[] ys = { y0 + upY, y0 + dy + upY, y0 - upY / 4, y0 + dy - upY / 4 };
            float[] b = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
            for (int i = 0; i < 4; i++) {
                float[] v = cropToView(rotation, width, height, xs[i], ys[i]);
                b[0] = Math.min(b[0], v[0]);
                b[1] = Math.min(b[1], v[1]);
                b[2] = Math.max(b[2], v[0]);
                b[3] = Math.max(b[3], v[1]);
            }
            return b;
        }

        @Override
        protected void writeWordSeparator() {
            gap();
        }

        @Override
        protected void writeLineSeparator() {
            gap();
        }

        private void gap() {
            if (chars.length() > 0 && chars.charAt(chars.length() - 1) != ' ') {
                chars.append(' ');
                boxes.add(null);
            }
        }
    }

    // ---- outline ----

    synchronized void releaseAllNodes() {
        nodes.clear();
        liveNodes = 0;
    }

    synchronized void setMaxNodes(int max) {
        maxNodes = max;
    }

    synchronized void releaseNode(int handle) {
        if (node(handle) != null) {
            nodes.set(handle, null);
            liveNodes--;
        }
    }

    /** Parent -1 is the outline root. 0 and out filled, 9 when there is no child. */
    synchronized int firstChild(int parent, BookMarkNode out) {
        if (doc == null) {
            return ERR_STATUS;
        }
        PDOutlineNode p;
        if (parent == -1) {
            PDDocumentOutline root = doc.getDocumentCatalog().getDocumentOutline();
            if (root == null) {
                return ERR_NOT_FOUND;
            }
            p = root;
        } else {
            p = node(parent);
        }
        if (p == null || out == null) {
            return ERR_PARAM;
        }
        return fill(p.getFirstChild(), out);
    }

    synchronized int nextSibling(int handle, BookMarkNode out) {
        PDOutlineItem item = node(handle);
        if (item == null || out == null) {
            return doc == null ? ERR_STATUS : ERR_PARAM;
        }
        return fill(item.getNextSibling(), out);
    }

    private PDOutlineItem node(int handle) {
        return handle >= 0 && handle < nodes.size() ? nodes.get(handle) : null;
    }

    private int fill(PDOutlineItem item, BookMarkNode out) {
        if (item == null) {
            return ERR_NOT_FOUND;
        }
        if (liveNodes >= maxNodes) {
            return ERR_MEMORY;
        }
        nodes.add(item);
        liveNodes++;
        out.arrayIndex = nodes.size() - 1;
        out.bookMarktitle = item.getTitle() == null ? "" : item.getTitle();
        int children = 0;
        for (PDOutlineItem ignored : item.children()) {
            children++;
        }
        out.ChildrenNumber = children;

        PDPageDestination dest = destination(item);
        out.DestPage = dest == null ? -1 : dest.retrievePageNumber();
        out.pagePositionLeft = 0;
        out.pagePositionTop = 0;
        if (validPage(out.DestPage)) {
            float x = Float.NaN;
            float y = Float.NaN;
            if (dest instanceof PDPageXYZDestination) {
                x = given(((PDPageXYZDestination) dest).getLeft());
                y = given(((PDPageXYZDestination) dest).getTop());
            } else if (dest instanceof PDPageFitWidthDestination) {
                y = given(((PDPageFitWidthDestination) dest).getTop());
            } else if (dest instanceof PDPageFitHeightDestination) {
                x = given(((PDPageFitHeightDestination) dest).getLeft());
            } else if (dest instanceof PDPageFitRectangleDestination) {
                x = given(((PDPageFitRectangleDestination) dest).getLeft());
                y = given(((PDPageFitRectangleDestination) dest).getTop());
            }
            float[] v = userToView(out.DestPage, x, y);
            out.pagePositionLeft = Math.round(v[0]);
            out.pagePositionTop = Math.round(v[1]);
        }
        return OK;
    }

    /** PDFBox reports a missing coordinate as -1. */
    private static float given(int coordinate) {
        return coordinate == -1 ? Float.NaN : coordinate;
    }

    private PDPageDestination destination(PDOutlineItem item) {
        try {
            PDDestination d = item.getDestination();
            PDAction action = item.getAction();
            if (d == null && action instanceof PDActionGoTo) {
                d = ((PDActionGoTo) action).getDestination();
            }
            if (d instanceof PDNamedDestination) {
                d = doc.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) d);
            }
            return d instanceof PDPageDestination ? (PDPageDestination) d : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** PDF user space of page p to page coordinates; a missing (NaN) x or y gives the displayed page's edge. */
    private float[] userToView(int p, float ux, float uy) {
        PDPage pg = doc.getPage(p);
        PDRectangle c = pg.getCropBox();
        float[] v = cropToView(pageRotation(pg), c.getWidth(), c.getHeight(),
                ux - c.getLowerLeftX(), uy - c.getLowerLeftY());
        return new float[] { Float.isNaN(v[0]) ? 0 : v[0], Float.isNaN(v[1]) ? 0 : v[1] };
    }

    /**
     * Crop-relative user space (y up) of a w x h crop box to page coordinates, turning the page
     * clockwise by its /Rotate as a viewer displays it.
     */
    private static float[] cropToView(int rotation, float w, float h, float cx, float cy) {
        switch (rotation) {
            case 90:
                return new float[] { cy, cx };
            case 180:
                return new float[] { w - cx, cy };
            case 270:
                return new float[] { h - cy, w - cx };
            default:
                return new float[] { cx, h - cy };
        }
    }

    // ---- user bookmark marks ----

    synchronized void clearMarks() {
        marks.clear();
    }

    synchronized void setMark(int p, int flag) {
        if (flag != 0) {
            marks.add(p);
        } else {
            marks.remove(p);
        }
    }

    synchronized int getMark(int p) {
        return marks.contains(p) ? 1 : 0;
    }
}
