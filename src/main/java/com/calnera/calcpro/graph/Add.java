package com.calnera.calcpro.graph;

/**
 * Sum. a is evaluated before b.
 */
final class Add extends Node {
    final Node a, b;

    Add(Node a, Node b) {
        this.a = a;
        this.b = b;
    }

    @Override
    double eval(double x, double y) throws Exception {
        return a.eval(x, y) + b.eval(x, y);
    }
}
