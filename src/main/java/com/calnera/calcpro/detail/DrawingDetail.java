/*
 * Provides a transparent SurfaceView layered on top that, on each draw, hands its current height
 * and width and then the canvas to the command given through setCommand. Without a command it
 * draws only what the superclass draws.
 */
package com.calnera.calcpro.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class DrawingDetail extends SurfaceView{

    private CommandDetail command;

    public DrawingDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DrawingDetail(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint(){
        setBackgroundColor(Color.TRANSPARENT);
        // Together with the transparent surface format, this lets content underneath show through
        // the areas the command leaves undrawn.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (command != null){
            int height = getHeight();
            int width = getWidth();
            // The size is pushed before run on every frame, so commands always work from the
            // current layout.
            command.height(height);
            command.width(width);
            command.run(canvas);
        }
    }

    public void setCommand(CommandDetail command) {
        this.command = command;
    }
}
