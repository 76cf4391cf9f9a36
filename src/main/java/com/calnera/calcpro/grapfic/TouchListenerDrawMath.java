package com.calnera.calcpro.grapfic;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.calnera.calcpro.Utils4;

/**
 * One-finger drags pan the Perspective2 of a math view; a touch that ends without moving further
 * than a small slop is a tap, reported with its point (the editors move the cursor there).
 */
public class TouchListenerDrawMath implements View.OnTouchListener {
    private final Perspective2 mPerspective;
    private final PointF mPointerDown = new PointF();
    private final PointF mPointerLast = new PointF();
    private final float touchSlop;
    private boolean isMove = false;
    private touchViewListener touchViewListener;
    private tickListener tickListener;

    public TouchListenerDrawMath(Perspective2 perspective) {
        this.mPerspective = perspective;
        // Finger jitter below 8 dp still counts as a tap.
        touchSlop = 8 * Utils4.getDensity();
    }

    private static void disallowIntercept(View v, boolean disallow) {
        ViewParent parent = v.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mPointerDown.set(x, y);
                mPointerLast.set(x, y);
                isMove = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (event.getPointerCount() != 1) {
                    break;
                }
                if (!isMove) {
                    float dx = x - mPointerDown.x;
                    float dy = y - mPointerDown.y;
                    if (dx * dx + dy * dy < touchSlop * touchSlop) {
                        break;
                    }
                    // From here on this gesture is a drag; a parent list must not take it over.
                    isMove = true;
                    disallowIntercept(v, true);
                }
                float dpx = x - mPointerLast.x;
                float dpy = y - mPointerLast.y;
                mPointerLast.set(x, y);
                if (dpx == 0 && dpy == 0) {
                    break;
                }
                mPerspective.translate(dpx, dpy);
                if (touchViewListener != null) {
                    touchViewListener.touchListener();
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // The drag goes on from the finger that stays down, which may not be pointer 0.
                int rest = event.getActionIndex() == 0 ? 1 : 0;
                mPointerLast.set(event.getX(rest), event.getY(rest));
                break;
            }
            case MotionEvent.ACTION_UP: {
                disallowIntercept(v, false);
                if (!isMove && tickListener != null) {
                    tickListener.tickListener(new PointF(x, y));
                }
                isMove = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                disallowIntercept(v, false);
                isMove = false;
                break;
            }
        }
        // Consuming ACTION_DOWN keeps the rest of the gesture coming to this listener.
        return true;
    }

    public void setTouchViewListener(touchViewListener touchViewListener) {
        this.touchViewListener = touchViewListener;
    }

    public void setTickListener(tickListener tickListener) {
        this.tickListener = tickListener;
    }

    public interface touchViewListener {
        void touchListener();
    }

    public interface tickListener {
        void tickListener(PointF point);
    }
}
