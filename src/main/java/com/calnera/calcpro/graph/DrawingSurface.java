/*
 * A SurfaceView with a transparent background placed on top of its window. Its draw first runs the
 * normal view drawing and then passes the same canvas to the Command given to setCommand, if one
 * is set.
 */
package com.calnera.calcpro.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.calnera.calcpro.command.Command;

public class DrawingSurface extends SurfaceView {

    private Command command;
    
    public DrawingSurface(Context context) {
        super(context);
        initPaint();
    }

    public DrawingSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint(){
        setBackgroundColor(Color.TRANSPARENT);
        setZOrderOnTop(true);
        // The transparent pixel format, together with the on-top z-order, lets content beneath
        // show through wherever nothing is painted.
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }
    
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        
        if(command != null) {
            command.run(canvas);
        }
    }
    
    public void setCommand(Command c) {
        command = c;
    }
    
}
