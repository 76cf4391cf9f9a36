package com.calnera.calcpro.graph;

/**
 * The variable y. parseGraph tests a side with instanceof VarY to find an explicit y = f(x).
 */
final class VarY extends Node {
    @Override
    double eval(double x, double y) {
        return y;
    }
}
