/*
 * An immutable pairing of a TYPE_GRAPH kind with an integer value for an item.
 */
package com.calnera.calcpro.model;

import com.calnera.calcpro.enum_app.TYPE_GRAPH;

public class ModelTypeGraph {
    private final TYPE_GRAPH type;
    private final int itemValues;

    public ModelTypeGraph(TYPE_GRAPH type, int itemValues) {
        this.type = type;
        this.itemValues = itemValues;
    }

    public int getItemValues() {
        return itemValues;
    }

    public TYPE_GRAPH getType() {
        return type;
    }
}
