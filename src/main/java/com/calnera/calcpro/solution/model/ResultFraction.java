package com.calnera.calcpro.solution.model;

import com.calnera.calcpro.model.ModelTypeNum;

/**
 * A computed fraction together with the text of the steps that produced it.
 */
public record ResultFraction(ModelTypeNum result, String st) {
}
