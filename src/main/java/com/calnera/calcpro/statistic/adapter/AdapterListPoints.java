/*
 * Lists ModelPoint items, one inflated R.layout.sigle_ptpu row each, showing the point's name and
 * its x and y values formatted by Utils.myFormat as "name ( x , y )". The text color passed to the
 * constructor is applied once when a row view is created. Each bound row stores its point under
 * R.id.id_send_object.
 */
package com.calnera.calcpro.statistic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.statistic.model.ModelPoint;
import com.calnera.calcpro.view.MyText;

import java.util.List;

public class AdapterListPoints extends BaseAdapter {

    private final Context mContext;
    private final List<ModelPoint> mList;
    private final int textColor;

    public AdapterListPoints(Context context, List<ModelPoint> list, int textColor) {
        mContext = context;
        mList = list;
        this.textColor = textColor;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ModelPoint getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.sigle_ptpu, viewGroup, false);
            holder.mItemPt = view.findViewById(R.id.item_ptpu);
            // The color is fixed for the adapter's life, so setting it on new rows also covers
            // every recycled row.
            holder.mItemPt.setTextColor(textColor);
            view.setTag(R.id.id_send_view, holder);
        } else {
            holder = (ViewHolder) view.getTag(R.id.id_send_view);
        }
        ModelPoint point = getItem(position);
        String xValue = Utils.myFormat(point.xDb());
        String yValue = Utils.myFormat(point.yDb());
        holder.mItemPt.setText(point.getName() + " ( " + xValue +
                " , " + yValue + " )");
        // Set on every bind, so a recycled row's tag always matches the point it shows.
        view.setTag(R.id.id_send_object, point);
        return view;
    }

    /**
     * Replaces the contents of the list the adapter was built with, in place, then asks the view
     * to redraw.
     */
    public void update(List<ModelPoint> modelPoints) {
        mList.clear();
        mList.addAll(modelPoints);
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private MyText mItemPt;
    }

}
