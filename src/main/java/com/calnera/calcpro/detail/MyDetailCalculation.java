package com.calnera.calcpro.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

import unnamed.DetailMathDrawer;
import unnamed.MathDrawable;
import unnamed.Logger;

public class MyDetailCalculation extends SurfaceView {
    public DetailMathDrawer drawMath;

    public MyDetailCalculation(Context context) {
        super(context);
        init();
    }
    public MyDetailCalculation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    // Transparent surface placed above the window
    public final void init() {
        setBackgroundColor(Color.TRANSPARENT);
        setZOrderOnTop(true);
        // Without a transparent pixel format the surface stays opaque, hiding what lies beneath it
        // despite the transparent background.
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Nothing is drawn until setDrawMath supplies a drawer, which lays out against the view's
        // current width.
        if (drawMath!=null) {
            try {
                drawMath.draw(getWidth());
            } catch (Exception e) {
                // Drawing failures are logged instead of propagated.
                Logger.log("Exception draw detail " + e.toString());
                return;
            }
            throw new NullPointerException();
        }
    }
    public MathDrawable getDrawMath() {
        return drawMath;
    }
    public void setDrawMath(DetailMathDrawer drawMath) {
        this.drawMath = drawMath;
    }
}
