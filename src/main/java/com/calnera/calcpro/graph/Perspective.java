package com.calnera.calcpro.graph;

import android.view.SurfaceHolder;

/**
 * Pan and zoom of a DrawingSurface, fed by DrawingSurfaceListener and read by the command that
 * draws it. The translation is kept in pixels and added to the drawing's origin. Zoom is handed
 * over as factors gathered since the last read, which the drawing multiplies into its tick gap.
 */
public class Perspective {
    private float mSurfaceTranslationX = 0;
    private float mSurfaceTranslationY = 0;
    private float factorX = 1;
    private float factorY = 1;

    /**
     * The holder names the surface this perspective moves; the values themselves need nothing
     * from it.
     */
    public Perspective(SurfaceHolder holder) {
    }

    public synchronized void translate(float dx, float dy) {
        mSurfaceTranslationX += dx;
        mSurfaceTranslationY += dy;
    }

    /**
     * Both axes at once: 1.1 makes the drawing 10% larger.
     */
    public synchronized void multiplyScale(float ratio) {
        if (ratio > 0) {
            factorX *= ratio;
            factorY *= ratio;
        }
    }

    /**
     * k is the relative change of the x axis: 0.2 makes it 20% larger, 0 leaves it.
     */
    public synchronized void multiplyScaleX(float k) {
        if (k > -1) {
            factorX *= 1 + k;
        }
    }

    public synchronized void multiplyScaleY(float k) {
        if (k > -1) {
            factorY *= 1 + k;
        }
    }

    /**
     * The y factor gathered since the last read, for drawings that scale only their value axis.
     * Reading it resets both axes to 1.
     */
    public synchronized float getFactor() {
        float f = factorY;
        factorX = 1;
        factorY = 1;
        return f;
    }

    /**
     * The x factor gathered since the last read; reading resets it to 1.
     */
    public synchronized float getFactorX() {
        float f = factorX;
        factorX = 1;
        return f;
    }

    public synchronized float getFactorY() {
        float f = factorY;
        factorY = 1;
        return f;
    }

    public synchronized float getmSurfaceTranslationX() {
        return mSurfaceTranslationX;
    }

    public synchronized float getmSurfaceTranslationY() {
        return mSurfaceTranslationY;
    }

    /**
     * Drops the pan and any zoom not yet read.
     */
    public synchronized void resetTransaction() {
        mSurfaceTranslationX = 0;
        mSurfaceTranslationY = 0;
        factorX = 1;
        factorY = 1;
    }
}
