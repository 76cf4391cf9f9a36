package com.calnera.calcpro.graph;

/**
 * Square root. A negative argument gives NaN, so no point is drawn there.
 */
final class SqrtNode extends Node {
    final Node inner;

    SqrtNode(Node inner) {
        this.inner = inner;
    }

    @Override
    double eval(double x, double y) throws Exception {
        return Math.sqrt(inner.eval(x, y));
    }
}
