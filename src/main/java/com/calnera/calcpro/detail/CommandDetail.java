/*
 * Contract for a command that draws onto a Canvas and takes a width and height.
 */
package com.calnera.calcpro.detail;

import android.graphics.Canvas;

public interface CommandDetail {
    void run(Canvas canvas);

    void width(int width);

    void height(int height);
}
