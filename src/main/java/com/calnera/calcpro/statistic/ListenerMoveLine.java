/*
 * Declares two callbacks: one for an item click and one that takes a position to move to.
 */
package com.calnera.calcpro.statistic;

public interface ListenerMoveLine {
    void clickItem();
    void moveTo(int position);
}
