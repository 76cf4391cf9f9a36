/*
 * Callback that receives the string-resource id of each pressed statistic keypad key.
 */
package com.calnera.calcpro.statistic;

public interface KeyBoardStatisticManager {
    void touch(int id);
}
