/*
 * Negation node: evaluates its one operand at (x, y) and flips the sign.
 */
package com.calnera.calcpro.graph;

final class Neg extends Node {
    final Node a;

    Neg(Node a) {
        this.a = a;
    }

    @Override
    double eval(double x, double y) throws Exception {
        return -a.eval(x, y);
    }
}
