/*
 * Immutable pair of a keyword string and an int point, both set once in the constructor and read
 * back through the two getters.
 */
package com.calnera.calcpro.search;

public class TypeKeyword {
    private final String keyword;
    private final int point;

    public TypeKeyword(String keyword, int point) {
        this.keyword = keyword;
        this.point = point;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPoint() {
        return point;
    }
    
    
    
}
