package com.calnera.calcpro.graph;

/**
 * Computes the quotient a / b. b is evaluated first; over a zero b the sign of a gives the
 * infinity, and 0 / 0 gives NaN.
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
            double num = a.eval(x, y);
            return num > 0
                    ? Double.POSITIVE_INFINITY
                    : num < 0 ? Double.NEGATIVE_INFINITY : Double.NaN;
        }
        return a.eval(x, y) / den;
    }
}
