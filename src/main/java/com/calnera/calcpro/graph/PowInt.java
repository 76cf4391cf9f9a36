package com.calnera.calcpro.graph;

/**
 * base raised to an integer exponent, which may be negative: x with exponent -1 is 1 / x.
 */
final class PowInt extends Node {
    final Node base;
    final int exp;

    PowInt(Node base, int exp) {
        this.base = base;
        this.exp = exp;
    }

    @Override
    double eval(double x, double y) throws Exception {
        return Math.pow(base.eval(x, y), exp);
    }
}
