/*
 * Immutable graph list entry of an id, a color and source text; withColor and withSource return a
 * new entry with one field replaced and the same id.
 */
package com.calnera.calcpro.graph;

public final class GraphEntry {
    public final String id;
    public final int color;
    public final String source;

    public GraphEntry(String id, int color, String source) {
        this.id = id;
        this.color = color;
        this.source = source;
    }

    public GraphEntry withColor(int c) {
        return new GraphEntry(id, c, source);
    }

    public GraphEntry withSource(String s) {
        return new GraphEntry(id, color, s);
    }
}
