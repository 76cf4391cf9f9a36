/*
 * Multiplication node: evaluates both operand subtrees at the same (x, y) and multiplies the
 * results.
 */
package com.calnera.calcpro.graph;

final class Mul extends Node {
    final Node a, b;

    Mul(Node a, Node b) {
        this.a = a;
        this.b = b;
    }

    @Override
    double eval(double x, double y) throws Exception {
        return a.eval(x, y) * b.eval(x, y);
    }
}
