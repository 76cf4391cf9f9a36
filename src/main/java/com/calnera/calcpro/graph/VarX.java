/*
 * Expression-tree leaf returning the x argument unchanged, whatever y is.
 */
package com.calnera.calcpro.graph;

/**
 * The variable x.
 */
final class VarX extends Node {
    @Override
    double eval(double x, double y) {
        return x;
    }
}
