package com.calnera.calcpro.search;

/**
 * A chemical compound ("hợp chất"): the lower-case formula and names it is found by, and the text
 * shown for it.
 */
public class HopChat {
    private final String[] keys;
    private final String value;

    public HopChat(String value, String... keys) {
        this.value = value;
        this.keys = keys;
    }

    boolean isKey(String keyword) {
        for (String key : keys) {
            if (key.equals(keyword)) return true;
        }
        return false;
    }

    public String getValue() {
        return value;
    }
}
