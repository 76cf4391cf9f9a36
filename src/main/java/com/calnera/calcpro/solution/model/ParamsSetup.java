package com.calnera.calcpro.solution.model;

/**
 * Display settings a worked solution follows. angle is 0 for degrees, 1 for radians and 2 for
 * grads, as Utils.angle() gives it.
 */
public record ParamsSetup(int angle) {
}
