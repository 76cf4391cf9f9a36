/*
 * Graph kinds numbered 1 to 6; getTypeGraph maps a number back to its kind and returns BAC1 for
 * any number outside that range.
 */
package com.calnera.calcpro.enum_app;

public enum TYPE_GRAPH {
    BAC1(1), BAC2(2), BAC3(3), CIRCLE(4), AMU_X(5), LOG(6),;
    private final int _id;

    TYPE_GRAPH(int id) {
        this._id = id;
    }

    public static TYPE_GRAPH getTypeGraph(int id) {
        for (TYPE_GRAPH test : TYPE_GRAPH.values()) {
            if (test.get_id() == id) {
                return test;
            }
        }
        return BAC1;
    }

    public int get_id() {
        return _id;
    }


}
