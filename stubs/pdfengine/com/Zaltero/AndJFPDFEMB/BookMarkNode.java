// Stand-in for the PDF engine's outline (table of contents) node, filled by
// AndrJFPDFEMB.GetFirstChildBookMark / GetNextSiblingBookMark.
package com.Zaltero.AndJFPDFEMB;

public class BookMarkNode {
    /** Entry title; null until the engine fills the node. */
    public String bookMarktitle;
    /** Engine handle of this node, valid until released. */
    public int arrayIndex = -1;
    /** Destination page, 0-based; -1 when the entry has no page destination. */
    public int DestPage = -1;
    /** Destination position in page coordinates (points from the page's top-left corner). */
    public int pagePositionLeft;
    public int pagePositionTop;
    /** Number of direct children. */
    public int ChildrenNumber;
    /** Depth in the caller's tree view; kept for the caller, never set by the engine. */
    public int nodeLevel;

    public BookMarkNode() {
    }

    @Override
    public String toString() {
        return bookMarktitle + " -> page " + DestPage + " (" + pagePositionLeft + "," + pagePositionTop + ")";
    }
}
