// Stands in for com.google.android.material.tabs.TabLayout (Material).
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal tabs; the selected one is opaque and underlined in the accent colour, the others
 * dimmed; a tap selects a tab.
 */
public class TabLayout extends LinearLayout {
    /**
     * The tabs always share the width equally here, with no scrolling, while the library class is
     * a HorizontalScrollView with a scrollable mode.
     */
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Paint mIndicator = new Paint();
    private final int mIndicatorHeight;
    private Tab mSelected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mIndicator.setColor(a.getColor(0, 0xFF008577));
        a.recycle();
        mIndicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }

    public static class Tab {
        final TextView mView;
        final TabLayout mParent;
        int mPosition = -1;

        Tab(TabLayout parent) {
            mParent = parent;
            mView = new TextView(parent.getContext());
            mView.setGravity(Gravity.CENTER);
            mView.setAllCaps(true);
            mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
            mView.setPadding(padding, padding, padding, padding);
            mView.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            mView.setText(text);
            return this;
        }

        public int getPosition() {
            return mPosition;
        }

        public void select() {
            mParent.selectTab(this);
        }
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * Adding the first tab does not select it here, while the library selects the first tab added.
     */
    public void addTab(Tab tab) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        addView(tab.mView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tab.mView.setAlpha(0.6f);
    }

    public void removeAllTabs() {
        mTabs.clear();
        removeAllViews();
        mSelected = null;
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    public void selectTab(Tab tab) {
        // Reselecting the current tab tells no listener here, while the library calls
        // onTabReselected, and the library also calls onTabUnselected for the old tab.
        if (tab == null || tab == mSelected) {
            return;
        }
        if (mSelected != null) {
            mSelected.mView.setAlpha(0.6f);
        }
        mSelected = tab;
        tab.mView.setAlpha(1f);
        invalidate();
        for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            listener.onTabSelected(tab);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSelected != null) {
            TextView v = mSelected.mView;
            canvas.drawRect(v.getLeft(), getHeight() - mIndicatorHeight, v.getRight(), getHeight(), mIndicator);
        }
    }
}
