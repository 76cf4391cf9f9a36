/*
 * Immutable pairing of a color and source text with a ParseOutcome.
 */
package com.calnera.calcpro.graph;

public final class GraphItem {
    public final int color;
    public final String source;
    public final ParseOutcome outcome;

    public GraphItem(int color, String source, ParseOutcome outcome) {
        this.color = color;
        this.source = source;
        this.outcome = outcome;
    }
}
