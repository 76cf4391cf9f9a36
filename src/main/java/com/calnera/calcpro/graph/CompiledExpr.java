/*
 * Evaluates a parsed expression at the point (x, y); evaluation may throw.
 */
package com.calnera.calcpro.graph;

public interface CompiledExpr {
    double eval(double x, double y) throws Exception;
}
