package com.calnera.calcpro.search;

/**
 * One record of a solve table, fields in the order id, key words, image name. The key words are
 * what the record is found by (alternatives separated by "⩘", the parts of one alternative by
 * "⩙"); the image name is the solution picture. The search does not use the id.
 */
public class SolveData {
    private final String keysearchs;
    private final String nameImg;

    public SolveData(String id, String keysearchs, String nameImg) {
        this.keysearchs = keysearchs;
        this.nameImg = nameImg;
    }

    public String getKeysearchs() {
        return keysearchs;
    }

    public String getNameImg() {
        return nameImg;
    }
}
