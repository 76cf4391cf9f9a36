/*
 * Supplies a fixed list of fourteen statistics formulas, each with a title, a drawable image and
 * an empty description. Each formula is bound to a row inflated from
 * R.layout.sigle_statistic_formulas. The list is built once in the constructor and never changes,
 * so getCount() is always 14. getView() inflates a row only when none is recycled, keeps its three
 * views in a holder tagged under R.id.id_send_view, then fills them from the item at that
 * position.
 */
package com.calnera.calcpro.statistic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.view.MyText2;

import java.util.ArrayList;
import java.util.List;

public class AdapterFormulasStatistic extends BaseAdapter {

    private final Context context;

    private List<StatisticFormulas> mList;

    public AdapterFormulasStatistic(Context context) {
        this.context = context;
        setupList();
    }

    /**
     * The order of the adds is the display order. Two titles appear twice with different images,
     * so rows cannot be told apart by title alone. Every description is the empty string, so the
     * description views show no text.
     */
    private void setupList() {
        mList = new ArrayList<>();
        mList.add(new StatisticFormulas("Mean", R.drawable.ic_f1, ""));
        mList.add(new StatisticFormulas("Sum", R.drawable.ic_f2, ""));
        mList.add(new StatisticFormulas("Sum of squares", R.drawable.ic_f3, ""));
        mList.add(new StatisticFormulas("Population variance", R.drawable.ic_f4, ""));
        mList.add(new StatisticFormulas("Population standard deviation", R.drawable.ic_f5, ""));
        mList.add(new StatisticFormulas("The corrected sample variance", R.drawable.ic_f6, ""));
        mList.add(new StatisticFormulas("Sample standard deviation", R.drawable.ic_f7, ""));
        mList.add(new StatisticFormulas("Range", R.drawable.ic_f2_6, ""));
        mList.add(new StatisticFormulas("Mean absolute deviation", R.drawable.ic_f2_8, ""));
        mList.add(new StatisticFormulas("Sample variance", R.drawable.ic_f2_9, ""));
        mList.add(new StatisticFormulas("Sample standard deviation", R.drawable.ic_f2_10, ""));
        mList.add(new StatisticFormulas("The corrected sample variance", R.drawable.ic_f2_11, ""));
        mList.add(new StatisticFormulas("The corrected standard deviation", R.drawable.ic_f2_12, ""));
        mList.add(new StatisticFormulas("Coefficient of variation", R.drawable.ic_f2_13, ""));
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public StatisticFormulas getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row runs inflation and findViewById; a recycled row reuses the views stored
        // in its tag.
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.sigle_statistic_formulas, viewGroup, false);
            holder.tvTitle = view.findViewById(R.id.title_statistic_formulas);
            holder.imgFormulas = view.findViewById(R.id.img_formulas_1);
            holder.description = view.findViewById(R.id.description_formulas);
            view.setTag(R.id.id_send_view, holder);
        } else
            holder = (ViewHolder) view.getTag(R.id.id_send_view);

        StatisticFormulas item = getItem(position);
        holder.tvTitle.setText(item.title);
        holder.imgFormulas.setImageResource(item.image);
        holder.description.setText(item.description);
        return view;
    }

    /**
     * Caches the title, image and description views of one inflated row.
     */
    private static class ViewHolder {
        private MyText2 tvTitle;
        private ImageView imgFormulas;
        private MyText2 description;
    }

    /**
     * Immutable entry holding the title text, the drawable resource id for the formula image, and
     * the description text.
     */
    private static class StatisticFormulas {

        private final String title;
        private final int image;
        private final String description;

        public StatisticFormulas(String title, int image, String description) {
            this.title = title;
            this.image = image;
            this.description = description;
        }
    }
}
