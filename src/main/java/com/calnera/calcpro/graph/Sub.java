package com.calnera.calcpro.graph;

/**
 * Difference a - b. It is also the left side minus the right side of an equation.
 */
final class Sub extends Node {
    final Node a, b;

    Sub(Node a, Node b) {
        this.a = a;
        this.b = b;
    }

    @Override
    double eval(double x, double y) throws Exception {
        return a.eval(x, y) - b.eval(x, y);
    }
}
