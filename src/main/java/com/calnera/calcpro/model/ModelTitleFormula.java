/*
 * One expandable header in a formula list, holding its child formula items and whether it is
 * shown.
 */
package com.calnera.calcpro.model;

import java.util.List;

public class ModelTitleFormula {
    private final String header;
    private final List<ItemSonFormulas> listDrop;
    /**
     * Starts collapsed; setShow toggles it. The list passed to the constructor is kept by
     * reference.
     */
    private boolean isShow = false;

    public ModelTitleFormula(String header, List<ItemSonFormulas> listDrop) {
        this.header = header;
        this.listDrop = listDrop;
    }

    public String getHeader() {
        return header;
    }

    public List<ItemSonFormulas> getListDrop() {
        return listDrop;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
