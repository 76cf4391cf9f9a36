/*
 * Constant leaf of the expression tree, returning its stored value for any (x, y).
 */
package com.calnera.calcpro.graph;

final class NumNode extends Node {
    final double v;

    NumNode(double v) {
        this.v = v;
    }

    @Override
    double eval(double x, double y) {
        return v;
    }
}
