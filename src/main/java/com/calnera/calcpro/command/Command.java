package com.calnera.calcpro.command;

import android.graphics.Canvas;

/**
 * A drawing that a DrawingSurface runs on each frame, on top of its background.
 */
public interface Command {
    void run(Canvas canvas);
}
