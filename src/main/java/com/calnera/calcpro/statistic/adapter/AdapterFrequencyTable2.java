/*
 * Shows frequency-table rows from ModelFrequencyTable as a horizontal LinearLayout of six MyText2
 * cells. The cells are a row number, then the value, frequency, percent, cumulative frequency and
 * cumulative percent strings. The constructor finds the longest of those five strings across all
 * rows once and derives one cell width shared by every data cell; the row-number cell wraps its
 * content instead. getView() builds a row on first use, caches its cells in a holder tagged under
 * R.id.id_send_view, then sets the text and alternates the text color by position.
 */
package com.calnera.calcpro.statistic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.statistic.model.ModelFrequencyTable;
import com.calnera.calcpro.view.MyText2;

import java.util.List;

public class AdapterFrequencyTable2 extends BaseAdapter {

    /**
     * Pixel width of each of the five data cells, fixed once by calculatorWidth() in the
     * constructor.
     */
    int width = 0;
    private final List<ModelFrequencyTable> mList;
    private final Context mContext;

    public AdapterFrequencyTable2(Context context, List<ModelFrequencyTable> list) {
        mList = list;
        mContext = context;
        calculatorWidth();
    }


    /**
     * Width is 15 px per character of the longest string, times Utils4.getDensity(), capped at a
     * third of Utils.width(). If five columns would fill less than 80% of Utils.width(), each is
     * widened to a fifth of that. Example: width 1000, density 2 and a longest string of 4 chars
     * give 120, which the 333 cap keeps; 5 × 120 = 600 < 800, so each cell becomes 160. An empty
     * list also ends at 160.
     */
    private void calculatorWidth() {
        int maxlength = 0;
        for (ModelFrequencyTable item : mList) {
            int l = max(item.getValueX(), item.getFrequency(),
                    item.getPercent(),
                    item.getCumulativeFrequency(),
                    item.getCumulativePercent());
            if (l > maxlength) {
                maxlength = l;
            }
        }
        // Five, because the row-number cell is not sized here.
        int cols = 5;
        int width = Utils.width();
        this.width = (int) (maxlength * 15 * Utils4.getDensity());
        this.width = Math.min(this.width, width / 3);

        int maxwidth = (int) (width * 0.8);
        if (this.width * cols < maxwidth) {
            this.width = maxwidth / cols;
        }
    }

    /**
     * Cell for the value column, with the fixed width and horizontal margins twice the padding.
     */
    private MyText2 getTextView() {
        MyText2 textView = new MyText2(mContext);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = Utils4.getMargin_keyboard();
        params.setMargins(2 * padding, padding, 2 * padding, padding);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(params);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }
    /**
     * Same settings as getTextView(); used for the four columns after the value.
     */
    private MyText2 getTextView2() {
        MyText2 textView = new MyText2(mContext);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = Utils4.getMargin_keyboard();
        params.setMargins(2 * padding, padding, 2 * padding, padding);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(params);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }
    /**
     * Row-number cell; it wraps its content and uses horizontal margins three times the padding.
     */
    private MyText2 getTextView3() {
        MyText2 textView = new MyText2(mContext);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = Utils4.getMargin_keyboard();
        params.setMargins(3 * padding, padding, 3 * padding, padding);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(params);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Returns the length of the longest argument, or 0 when called with none. A null argument
     * would throw on length().
     */
    private int max(String... s) {
        int max = 0;
        for (String a : s) {
            int l = a.length();
            if (l > max) {
                max = l;
            }
        }
        return max;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ModelFrequencyTable getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            @SuppressLint("ResourceType") LinearLayout linearLayout = new LinearLayout(mContext);
            // Centers the cells vertically so the wrapped row-number cell lines up with the
            // fixed-width data cells.
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            view = linearLayout;
            holder.tvStt = getTextView3();
            holder.tvValueX = getTextView();
            holder.tvFrequency = getTextView2();
            holder.tvPercent = getTextView2();
            holder.tvCumulativeFrequency = getTextView2();
            holder.tvCumulativePercent = getTextView2();
            linearLayout.addView(holder.tvStt);
            linearLayout.addView(holder.tvValueX);
            linearLayout.addView(holder.tvFrequency);
            linearLayout.addView(holder.tvPercent);
            linearLayout.addView(holder.tvCumulativeFrequency);
            linearLayout.addView(holder.tvCumulativePercent);
            view.setTag(R.id.id_send_view, holder);
        } else
            holder = (ViewHolder) view.getTag(R.id.id_send_view);

        ModelFrequencyTable item = getItem(position);
        // The first and last positions show no number and the rest show their position. In a
        // five-row table, positions 1 to 3 read 1, 2 and 3.
        if (position == 0 || position == getCount() - 1)
            holder.tvStt.setText("");
        else
            holder.tvStt.setText("" + position);

        holder.tvValueX.setText(item.getValueX());
        holder.tvFrequency.setText(item.getFrequency());
        holder.tvPercent.setText(item.getPercent());
        holder.tvCumulativeFrequency.setText(item.getCumulativeFrequency());
        holder.tvCumulativePercent.setText(item.getCumulativePercent());
        // Even positions use text_color and odd ones text_result_dialog, giving alternating rows,
        // while the row-number column is always text_color. Colors are set on every bind because
        // recycled rows keep their old ones.
        int textColor = position % 2 == 0 ? this.mContext.getResources().getColor(R.color.text_color) :
                this.mContext.getResources().getColor(R.color.text_result_dialog);
        int textColor3 = this.mContext.getResources().getColor(R.color.text_color);
        holder.tvStt.setTextColor(textColor3);
        holder.tvValueX.setTextColor(textColor);
        holder.tvFrequency.setTextColor(textColor);
        holder.tvPercent.setTextColor(textColor);
        holder.tvCumulativeFrequency.setTextColor(textColor);
        holder.tvCumulativePercent.setTextColor(textColor);
        // Set on each bind, so recycled rows get the background as well.
        view.setBackgroundResource(R.drawable.bg_item_note);
        return view;
    }

    private static class ViewHolder {
        private MyText2 tvStt;
        private MyText2 tvValueX;
        private MyText2 tvFrequency;
        private MyText2 tvPercent;
        private MyText2 tvCumulativeFrequency;
        private MyText2 tvCumulativePercent;
    }
}
