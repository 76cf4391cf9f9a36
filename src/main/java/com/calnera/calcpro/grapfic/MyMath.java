package com.calnera.calcpro.grapfic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.calnera.calcpro.grapfic.model.LocalChar;

import java.util.ArrayList;
import java.util.List;

/**
 * The expression editor: a fixed-size view drawn by a DrawMath, which scrolls long or tall
 * expressions itself and records where each character was drawn so a tap can place the cursor.
 */
public class MyMath extends SurfaceView {
    private Paint mPaint;
    private DrawMath drawMath;

    public MyMath(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (drawMath == null) return;
        // A failed frame shows just the cleared background.
        try {
            this.drawMath.setHeightParents(this.getHeight());
            this.drawMath.setWidthParents(this.getWidth());
            this.drawMath.run(canvas, mPaint);
        } catch (Exception ignored) {
        }
    }

    public DrawMath getDrawMath() {
        return drawMath;
    }

    public void setDrawMath(DrawMath drawMath) {
        this.drawMath = drawMath;
    }

    /**
     * Hit boxes of the last frame, in drawing order; empty before the first frame.
     */
    public List<LocalChar> getListPoint() {
        return drawMath != null ? drawMath.getListPoint() : new ArrayList<>();
    }

    /**
     * A selected expression is drawn on a highlight box, without its cursor.
     */
    public boolean getIsSelection() {
        return drawMath != null && drawMath.isHighlighted();
    }

    public void setIsSelection(boolean isSelection) {
        if (drawMath != null) {
            drawMath.setHighlighted(isSelection);
            postInvalidate();
        }
    }
}
