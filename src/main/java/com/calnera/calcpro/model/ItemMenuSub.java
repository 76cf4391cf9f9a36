package com.calnera.calcpro.model;

/**
 * One row of a sub-menu list (converter categories, equation types). The icon is the name of a
 * stored image, or "" for a row without icon.
 */
public class ItemMenuSub {
    private final int id;
    private final String icon;
    private final String title;

    public ItemMenuSub(int id, String icon, String title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
