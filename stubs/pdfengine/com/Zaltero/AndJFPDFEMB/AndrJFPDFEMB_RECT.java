// Stand-in for the PDF engine's rectangle holder: a rectangle in page coordinates (points) or
// device pixels, depending on the call it is passed to; left < right and top < bottom.
package com.Zaltero.AndJFPDFEMB;

public class AndrJFPDFEMB_RECT {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public AndrJFPDFEMB_RECT() {
    }

    /** Copies src into this rectangle. */
    public void DeepCopy(AndrJFPDFEMB_RECT src) {
        left = src.left;
        top = src.top;
        right = src.right;
        bottom = src.bottom;
    }

    @Override
    public String toString() {
        return "[" + left + "," + top + "," + right + "," + bottom + "]";
    }
}
