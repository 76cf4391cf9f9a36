package com.calnera.calcpro.search;

/**
 * One search result card: text (contentResult), an optional image name (nameHinh), and an
 * optional formula shown as "lhs_rhs" (congthuc) with the expression the calculator gets when it
 * is picked (congthucTinh). point is the relevance score DialogSearch sorts by.
 */
public class SearchItem {
    private final String nameHinh;
    private final String contentResult;
    private final String congthuc;
    private final String congthucTinh;
    private int point = 0;

    public SearchItem(String nameHinh, String contentResult, String congthuc, String congthucTinh) {
        this.nameHinh = nameHinh;
        this.contentResult = contentResult;
        this.congthuc = congthuc;
        this.congthucTinh = congthucTinh;
    }

    /**
     * A server result: content only.
     */
    public SearchItem(String noidung) {
        this("", noidung, "", "");
    }

    public String getNameHinh() {
        return nameHinh;
    }

    public String getContentResult() {
        return contentResult;
    }

    public String getCongthuc() {
        return congthuc;
    }

    public String getCongthucTinh() {
        return congthucTinh;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
