package com.calnera.calcpro.graph;

/**
 * Computes the quotient a / b. b is evaluated first, and a is not evaluated when b is zero.
 */
final class Div extends Node {
    final Node a, b;
    Div(Node a, Node b) {
        this.a = a;
        this.b = b;
    }
    @Override
    double eval(double x, double y) throws Exception {
        double den = b.eval(x, y);
        if (den == 0) {
            return den > 0
                    ? Double.POSITIVE_INFINITY
                    : Double.NEGATIVE_INFINITY;
        }
        return a.eval(x, y) / den;
    }
}
