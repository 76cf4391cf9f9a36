// Stands in for com.google.android.material.snackbar.Snackbar (Material).
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dark bar with a message and an action at the bottom of the screen's content. It goes after its
 * time-out, its action, dismiss() or a newer Snackbar, and tells its callbacks onDismissed exactly once.
 */
public class Snackbar {
    public static final int LENGTH_LONG = 0;

    private static Snackbar sCurrent;

    private final ViewGroup mParent;
    private final LinearLayout mView;
    private final int mDuration;
    private final List<Callback> mCallbacks = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeout = this::dispatchDismiss;
    private boolean mDismissed;

    /** The callers read no reason from event; it is always 0. */
    public static class Callback {
        public void onDismissed(Snackbar transientBottomBar, int event) {
        }
    }

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        mParent = parent;
        mDuration = duration;
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.HORIZONTAL);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF323232);
        background.setCornerRadius(4 * density);
        mView.setBackground(background);
        mView.setElevation(6 * density);
        int pad = Math.round(16 * density);
        mView.setPadding(pad, pad / 2, pad / 2, pad / 2);
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(0xDEFFFFFF);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mView.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // a bar whose screen goes away (activity closed) counts as dismissed
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                dispatchDismiss();
            }
        });
    }

    /** Attaches to the screen's content frame (or the top-most FrameLayout above the view). */
    public static Snackbar make(View view, int resId, int duration) {
        // No CoordinatorLayout is looked for, while the library prefers one. With no FrameLayout
        // above the view, parent stays null here, while the library throws
        // IllegalArgumentException.
        ViewGroup parent = null;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof FrameLayout) {
                parent = (ViewGroup) v;
                if (v.getId() == android.R.id.content) {
                    break;
                }
            }
        }
        return new Snackbar(parent, view.getResources().getText(resId), duration);
    }

    /** The action dismisses the bar after running the listener. */
    public Snackbar setAction(int resId, View.OnClickListener listener) {
        Button action = new Button(mView.getContext(), null, android.R.attr.borderlessButtonStyle);
        action.setText(resId);
        action.setTextColor(0xFFFFC107);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            dispatchDismiss();
        });
        mView.addView(action);
        return this;
    }

    public Snackbar addCallback(Callback callback) {
        mCallbacks.add(callback);
        return this;
    }

    public void show() {
        if (sCurrent != null && sCurrent != this) {
            sCurrent.dispatchDismiss();
        }
        sCurrent = this;
        int margin = Math.round(8 * mParent.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.setMargins(margin, margin, margin, margin);
        mParent.addView(mView, lp);
        // Any duration of zero or below times out after 2750 ms here. In Material, LENGTH_SHORT is
        // 1500 ms and LENGTH_INDEFINITE stays until dismissed.
        mHandler.postDelayed(mTimeout, mDuration > 0 ? mDuration : 2750);
    }

    public void dismiss() {
        dispatchDismiss();
    }

    private void dispatchDismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        mHandler.removeCallbacks(mTimeout);
        if (sCurrent == this) {
            sCurrent = null;
        }
        mParent.removeView(mView);
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            // Material sends 0 only for a swipe dismissal and sends other codes for action,
            // timeout, manual and consecutive dismissals, but this stub always sends 0.
            callback.onDismissed(this, 0);
        }
    }
}
