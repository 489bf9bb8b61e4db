// Stand-in for the second, independent PDF engine instance used by the reader's thumbnail thread:
// only the members the reader calls, over its own PdfEngine (Apache PDFBox underneath).
package com.Zaltero.AndJFPDFEMB;

/** Same result codes and page numbering as AndrJFPDFEMB; its document is opened separately. */
public final class AndrJFPDFEMBT {
    private static final PdfEngine ENGINE = new PdfEngine();

    private AndrJFPDFEMBT() {
    }

    /** Sets the memory budget in bytes; repeatable. */
    public static int InitJFPDFEMBLib(int memoryBytes) {
        return ENGINE.init(memoryBytes);
    }

    /** Opens a PDF, replacing the one open before. fontPath is not used. */
    public static int StartLoadDocument(String path, String fontPath, String password) {
        return ENGINE.load(path, password);
    }

    /**
     * Renders page (0-based) fitted into 100 x 120 pixels: opaque ARGB packed size.x ints a row,
     * never more than size.x * size.y ints. Either size.x == 100 and size.y is even and at most
     * 120, or size.y == 120 and size.x is below 100.
     */
    public static int StartQuickDrawThumb(int page, int[] buf, AndrJFPDFEMB_POINT size) {
        return ENGINE.renderThumb(page, buf, size);
    }
}
