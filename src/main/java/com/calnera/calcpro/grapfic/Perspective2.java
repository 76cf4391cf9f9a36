package com.calnera.calcpro.grapfic;

import android.view.SurfaceHolder;

/**
 * The pan offset of one math view. Drags move it through translate; the drawers read it, set the
 * limits it may move within, and reset it when the content fits.
 */
public class Perspective2 {
    private float mSurfaceTranslationX = 0;
    private float mSurfaceTranslationY = 0;
    private float minTranslationX = -30000;
    private float maxTranslationX = 30000;
    private float minTranslationY = -30000;
    private float maxTranslationY = 30000;

    /**
     * One perspective belongs to the surface of one view; the holder only ties the two together.
     */
    public Perspective2(SurfaceHolder holder) {
    }

    private static float clamp(float value, float min, float max) {
        if (value < min) return min;
        return Math.min(value, max);
    }

    public synchronized float getmSurfaceTranslationX() {
        return mSurfaceTranslationX;
    }

    public synchronized float getmSurfaceTranslationY() {
        return mSurfaceTranslationY;
    }

    /**
     * Moves the content by the drag distance, kept inside the current limits.
     */
    public synchronized void translate(float dx, float dy) {
        mSurfaceTranslationX = clamp(mSurfaceTranslationX + dx, minTranslationX, maxTranslationX);
        mSurfaceTranslationY = clamp(mSurfaceTranslationY + dy, minTranslationY, maxTranslationY);
    }

    public synchronized void resetTransaction() {
        mSurfaceTranslationX = 0;
        mSurfaceTranslationY = 0;
    }

    public synchronized void resetTransactionX() {
        mSurfaceTranslationX = 0;
    }

    public synchronized void resetTransactionY() {
        mSurfaceTranslationY = 0;
    }

    public synchronized void setMinTransactionX(float minTranslationX) {
        this.minTranslationX = minTranslationX;
    }

    public synchronized void setMaxTransactionX(float maxTranslationX) {
        this.maxTranslationX = maxTranslationX;
    }

    public synchronized void setMinTranslateY(float minTranslationY) {
        this.minTranslationY = minTranslationY;
    }

    public synchronized void setMaxTransacteY(float maxTranslationY) {
        this.maxTranslationY = maxTranslationY;
    }

    /**
     * Start x of content drawn from x0 that is contentWidth wide in a parent parentWidth wide.
     * Content that fits starts at x0 and the horizontal pan is cleared. Wider content moves with
     * 75% of the pan, never right of x0 and never so far left that its end is more than 40 px in
     * from the right edge; at either stop the matching limit is pinned to the current pan, so
     * dragging further does nothing. Example: x0 5, content 1000, parent 600, pan -200 gives -145.
     */
    public synchronized float getXStartAlignLeft(float x0, float contentWidth, float parentWidth) {
        float xStart = x0;
        if (contentWidth > parentWidth - 30) {
            float transactionX = mSurfaceTranslationX;
            if (transactionX != 0) {
                xStart += 0.75f * transactionX;
                if (xStart >= x0) {
                    // A limit below 100 is treated as no limit, as DrawMath does.
                    maxTranslationX = transactionX < 100 ? 30000 : transactionX;
                    minTranslationX = -300000;
                    xStart = x0;
                } else if (xStart + contentWidth < parentWidth - 40) {
                    xStart = parentWidth - 40 - contentWidth;
                    minTranslationX = transactionX;
                    maxTranslationX = 30000;
                } else {
                    maxTranslationX = 30000;
                    minTranslationX = -30000;
                }
            }
        } else {
            mSurfaceTranslationX = 0;
        }
        return xStart;
    }
}
