/*
 * Base of the expression tree: a node evaluates to a double at (x, y).
 */
package com.calnera.calcpro.graph;

abstract class Node {
    abstract double eval(double x, double y) throws Exception;
}
