/*
 * Shows a grid of strings as a list, one horizontal LinearLayout of equal-width TextView cells per
 * row, with the column count taken from the first row. The adapter keeps the caller's list itself,
 * so update() clears and refills that same list. update() then recomputes the cell width and
 * column count before notifying the list view. getView() builds or recycles a row, adds or removes
 * cells until it has numEquation of them, and colors the first row and first column apart from the
 * rest.
 */
package com.calnera.calcpro.statistic.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;

import java.util.ArrayList;
import java.util.List;

public class AdapterFTable2Var extends BaseAdapter {

    /**
     * Rows of cell text. getView() reads indexes 0 to numEquation - 1 of every row, so each row
     * needs at least as many entries as the first.
     */
    private final List<List<String>> mList;
    private final Context mContext;
    /**
     * Cells per row, set by setupNumEquation(). It is 0 until a non-empty list is seen and keeps
     * its last value when the list becomes empty.
     */
    private int numEquation;
    /**
     * Pixel width given to every cell. It is 0 until calculatorWidth() runs, and only update()
     * calls it.
     */
    private int width = 0;

    public AdapterFTable2Var(Context context, List<List<String>> list) {
        mList = list;
        mContext = context;
        setupNumEquation();
    }

    /**
     * Sizes cells from the longest string: 15 px per character times Utils4.getDensity(), capped
     * at a third of Utils.width(). If the columns together would fill less than 80% of
     * Utils.width(), each is widened to an equal share of that 80%. Example: width 1080, density 3
     * and a longest string of 6 chars give 270, which the 360 cap keeps; 3 columns total 810 <
     * 864, so each becomes 288.
     */
    private void calculatorWidth() {
        int maxlength = 0;
        int numEquation = 1;

        for (List<String> arrValue : mList) {
            // This local shadows the field and ends up as the size of the last row. For an empty
            // list it stays 1.
            numEquation = arrValue.size();
            for (String value : arrValue) {
                int length = value.length();
                if (length > maxlength) {
                    maxlength = length;
                }
            }
        }
        int cols = numEquation;
        int width = Utils.width();
        this.width = (int) (maxlength * 15 * Utils4.getDensity());
        this.width = Math.min(this.width, width / 3);

        int maxwidth = (int) (width * 0.8);
        if (this.width * cols < maxwidth) {
            this.width = maxwidth / cols;
        }
    }

    /**
     * Reads width at creation; getView() resizes recycled cells to the current width.
     */
    private TextView getTextView() {
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // One value serves as both the outer margin and the inner padding on all four sides.
        int padding = Utils4.getMargin_keyboard();
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        params.setMargins(padding, padding, padding, padding);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(params);
        textView.setBackgroundResource(R.drawable.bg_item_note);
        return textView;
    }

    private void setupNumEquation() {
        // An empty list leaves the previous column count in place.
        if (mList.size() > 0) {
            this.numEquation = mList.get(0).size();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public List<String> getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row gets one cell per column. The holder is stored under R.id.id_send_view so
        // that recycling can find the cells later.
        if (view == null) {
            holder = new ViewHolder();
            LinearLayout linearLayout = new LinearLayout(mContext);
            view = linearLayout;
            for (int i = 0; i < numEquation; i++) {
                TextView textView = getTextView();
                holder.listView.add(textView);
                linearLayout.addView(textView);
            }
            linearLayout.setTag(R.id.id_send_view, holder);
        } else {
            holder = (ViewHolder) view.getTag(R.id.id_send_view);
            LinearLayout linearLayout = (LinearLayout) view;
            // A recycled row may have been built for a different column count, so cells are
            // appended or removed from the end until the count matches.
            while (holder.listView.size() < numEquation) {
                TextView textView = getTextView();
                holder.listView.add(textView);
                linearLayout.addView(textView);
                linearLayout.setTag(R.id.id_send_view, holder);
            }
            while (holder.listView.size() > numEquation) {
                linearLayout.removeView(holder.listView.get(holder.listView.size() - 1));
                holder.listView.remove(holder.listView.size() - 1);
                linearLayout.setTag(R.id.id_send_view, holder);
            }
            // Cells created before the last update() keep their old width, so each one is checked,
            // and setLayoutParams runs only when the width differs.
            for (TextView textView : holder.listView) {
                ViewGroup.LayoutParams params = textView.getLayoutParams();
                if (params.width != width) {
                    params.width = width;
                    textView.setLayoutParams(params);
                }
            }
        }
        List<String> arrValue = getItem(position);
        for (int i = 0; i < numEquation; i++) {
            holder.listView.get(i).setText(arrValue.get(i));
            // Row 0 and column 0 get text_result_dialog and every other cell gets text_color. Both
            // branches set a color because recycled cells keep their previous one.
            if (position == 0 || i == 0) {
                holder.listView.get(i).setTextColor(this.mContext.getResources().getColor(R.color.text_result_dialog));
            } else
                holder.listView.get(i).setTextColor(this.mContext.getResources().getColor(R.color.text_color));
        }
        return view;
    }

    /**
     * Copies the given rows into the adapter's own list. calculatorWidth() works out its own
     * column count from the rows, so it does not need setupNumEquation() to run first.
     */
    public void update(List<List<String>> list) {
        mList.clear();
        mList.addAll(list);
        calculatorWidth();
        setupNumEquation();
        notifyDataSetChanged();
    }

    /**
     * Keeps a row's cells in the same order as the LinearLayout's children, so getView() can trim
     * the last one from both together.
     */
    private static class ViewHolder {
        private final List<TextView> listView = new ArrayList<>();

        public ViewHolder() {
        }
    }

}
