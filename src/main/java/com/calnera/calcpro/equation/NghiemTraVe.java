/*
 * Carries an array of Nghiem results with a detail string and an optional ModelGraph. The array
 * reference is fixed at construction, while detail and graph can be replaced. graph stays null
 * until setGraph is called, and getNghiems returns the stored array itself.
 */
package com.calnera.calcpro.equation;

import com.calnera.calcpro.model.graph.ModelGraph;

public class NghiemTraVe {
    private final Nghiem[] nghiem;
    private String detail;
    private ModelGraph graph;

    public NghiemTraVe(Nghiem[] nghiem, String detail) {
        this.nghiem = nghiem;
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public ModelGraph getGraph() {
        return graph;
    }

    public Nghiem[] getNghiems() {
        return nghiem;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setGraph(ModelGraph graph) {
        this.graph = graph;
    }
}
