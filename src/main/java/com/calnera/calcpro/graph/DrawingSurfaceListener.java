/*
 * Turns touch input on a view into Perspective changes. One finger pans. Two fingers scale each
 * axis by its change in spread, scale uniformly by the change in finger distance, and pan by small
 * moves of their midpoint. Each ACTION_MOVE is compared with values saved from the previous one,
 * so only the change since then is applied. ACTION_UP and ACTION_CANCEL clear those values, and
 * the optional touchViewListener is notified after each applied change.
 */
package com.calnera.calcpro.graph;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.calnera.calcpro.Utils4;

public class DrawingSurfaceListener implements View.OnTouchListener{
    /**
     * The previous spread on an axis must exceed this value, 35 density-scaled pixels, before that
     * axis is scaled. Nearly aligned fingers, where a few pixels would make a large ratio,
     * therefore leave the axis alone.
     */
    private final float sizeLimit;
    private final Perspective mPerspective;
    /**
     * System.nanoTime of the latest two-finger move; single-finger moves within 250 ms after it
     * are ignored.
     */
    private long mZoomTimeStamp;
    /**
     * Previous finger position or two-finger midpoint. (0, 0) stands for no previous sample, so
     * the first move after a reset only records a position.
     */
    private final PointF mPointerMean;
    private float mPointerDistance;
    private float mPointerDistanceX;
    private float mPointerDistanceY;
    private int countMove=0;
    private touchViewListener touchViewListener;
        
    public DrawingSurfaceListener(Perspective mPerspective) {
        sizeLimit = 35*Utils4.getDensity();
        this.mPerspective = mPerspective;
        mPointerMean = new PointF(0, 0);
    }
    
    private float calculatePointerDistance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private void calculatePointerMean(MotionEvent event, PointF point) {
        float px = (event.getX(0) + event.getX(1)) / 2;
        float py = (event.getY(0) + event.getY(1)) / 2;
        point.set(px, py);
    }
    
    private void setTouchListener(){
        if(touchViewListener!=null){
            touchViewListener.touchListener();
        }
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getPointerCount() == 1) {
                    long nanoSecondsNow = System.nanoTime();
                    long nanoSecondsLast = mZoomTimeStamp;
                    // ignore single-finger drags shortly after a pinch
                    if (nanoSecondsNow < nanoSecondsLast + 250 * 1000000) {
                        // Clearing the reference makes the drag resume from the finger's next
                        // position instead of jumping by the gap between the old midpoint and the
                        // finger.
                        mPointerMean.set(0, 0);
                        break;
                    }

                    float px = mPointerMean.x;
                    float py = mPointerMean.y;
                    mPointerMean.set(event.getX(), event.getY());

                    if (px > 0 || py > 0) {
                        float dpx = mPointerMean.x - px;
                        float dpy = mPointerMean.y - py;
                        if (dpx == 0 && dpy == 0) {
                            break;
                        }
                        mPerspective.translate(dpx, dpy);
                        if(countMove++>10){
                            countMove=0;
                        }
                        setTouchListener();
                    }
                } else {
                    final float dp0 = mPointerDistance;
                    final float dp1 = mPointerDistanceX;
                    final float dp2 = mPointerDistanceY;
                    final float x0 = event.getX(0);
                    final float x1 = event.getX(1);
                    final float y0 = event.getY(0);
                    final float y1 = event.getY(1);
                    mPointerDistanceX = Math.abs(x0 - x1);
                    mPointerDistanceY = Math.abs(y0 - y1);
                    mPointerDistance = calculatePointerDistance(event);
                    if (dp1 > 0 || dp2 > 0) {
                        // Relative change of the horizontal spread: with sizeLimit below 200, a
                        // spread of 200 px before and 220 px now gives 220 / 200 - 1 = 0.1. A
                        // previous spread at or below sizeLimit gives 0.
                        float k1 = dp1 > (sizeLimit) ? (mPointerDistanceX / dp1 - 1) : 0;
                        float k2 = dp2 > (sizeLimit) ? (mPointerDistanceY / dp2 - 1) : 0;
                        // When one axis grows while the other shrinks, only the larger change is
                        // kept: k1 = 0.1 and k2 = -0.05 sets k2 to 0.
                        if(k1*k2<0){
                            if(Math.abs(k1)>Math.abs(k2)){k2 =0;}
                            else{k1 =0;}
                        }
                        mPerspective.multiplyScaleX(k1);
                        mPerspective.multiplyScaleY(k2);
                        setTouchListener();
                    }
                    // Unlike the per-axis factors, this passes the plain ratio, for example 300 px
                    // to 330 px gives 1.1. It is skipped on the first two-finger move after a
                    // reset, when dp0 is 0.
                    if (dp0 > 0 && (dp0 - mPointerDistance != 0)) {
                        float d0 = mPointerDistance / dp0;
                        mPerspective.multiplyScale(d0);     
                        setTouchListener();           
                    }

                    float px = mPointerMean.x;
                    float py = mPointerMean.y;
                    calculatePointerMean(event,  mPointerMean);

                    if (px > 0 || py > 0) {
                        float dpx = mPointerMean.x - px;
                        float dpy = mPointerMean.y - py;
                        float distance =  (float) Math.sqrt(dpx*dpx+dpy*dpy);
                        // Only midpoint moves under 20 px are applied as a pan; larger jumps are
                        // dropped, though the new midpoint still becomes the reference.
                        if(distance<20){
                            mPerspective.translate(mPointerMean.x - px, mPointerMean.y - py);
                            setTouchListener();
                        }
                    }
                    mZoomTimeStamp = System.nanoTime();                    
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                v.getParent().requestDisallowInterceptTouchEvent(false);
                mPointerMean.set(0, 0);
                mPointerDistance = 0;
                mPointerDistanceX = 0;
                mPointerDistanceY = 0;
                break;
            }
        }
        // Returning true for every action means the view's own onTouchEvent is not called.
        return true;
    }
    
    public void setTouchViewListener(touchViewListener touchViewListener){
        this.touchViewListener = touchViewListener;
    }
    
    public interface touchViewListener{
        void touchListener();
    }
}
