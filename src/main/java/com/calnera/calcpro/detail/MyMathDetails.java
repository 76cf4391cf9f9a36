package com.calnera.calcpro.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.calnera.calcpro.Utils;

public class MyMathDetails extends SurfaceView {
    public DrawCommon drawMath;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyMathDetails(Context context, AttributeSet attrs) {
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
        // current size.
        if (drawMath!=null) {
            try {
                drawMath.setHeightParents(getHeight());
                drawMath.setWidthParents(getWidth());
                drawMath.run(canvas, mPaint);
            } catch (Exception e) {
                // Drawing failures are logged instead of propagated.
                Utils.LOG_ERROR("Exception draw detail " + e.toString());
            }
        }
    }

    /**
     * The height is that of the drawer's lines, so the list row fits the whole text.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSizeAndState(getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(),
                widthMeasureSpec, 1);
        int height = getSuggestedMinimumHeight();
        if (drawMath != null) {
            try {
                height = (int) drawMath.getSizeDraw(mPaint)[1];
            } catch (Exception e) {
                // No text yet: the row keeps its minimum height until the next layout.
            }
        }
        setMeasuredDimension(width, height);
    }
    public void setDrawMath(DrawCommon drawMath) {
        this.drawMath = drawMath;
    }
}
