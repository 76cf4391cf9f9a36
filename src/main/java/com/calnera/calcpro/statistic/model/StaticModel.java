/*
 * Keeps three int values fixed at construction and returns them through getters, with no range
 * checks or derived state.
 */
package com.calnera.calcpro.statistic.model;

public class StaticModel {
    private final int id;
    private final int equation;
    private final int descriptions;

    public StaticModel(int id, int equation, int descriptions) {
        this.id = id;
        this.equation = equation;
        this.descriptions = descriptions;
    }

    public int getDescriptions() {
        return descriptions;
    }

    public int getEquation() {
        return equation;
    }

    public int getId() {
        return id;
    }
}
