// Stand-in for the PDF engine's point holder: a point in page coordinates (points) or device
// pixels, depending on the call it is passed to.
package com.Zaltero.AndJFPDFEMB;

public class AndrJFPDFEMB_POINT {
    public int x;
    public int y;

    public AndrJFPDFEMB_POINT() {
    }

    public AndrJFPDFEMB_POINT(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
