/*
 * Comparison operators that ExprParser.parseGraph reads between the two sides of a relation.
 */
package com.calnera.calcpro.graph;

public enum Cmp {
    LT, // <
    LE, // ≤
    GT, // >
    GE, // ≥
    EQ  // =
}
