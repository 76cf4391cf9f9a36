/*
 * Binds ResultModel items to rows inflated from R.layout.sigle_result_statistic, showing each
 * item's description beside its value. A null value is shown as the text "Indeterminate", and any
 * other value is formatted with Utils.myFormat. Views are cached in a holder tagged under
 * R.id.id_send_view, and the item itself is tagged under R.id.id_send_object on every bind.
 */
package com.calnera.calcpro.statistic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.statistic.model.ResultModel;
import com.calnera.calcpro.view.MyTextResult;

import java.util.List;

public class AdapterResultStatistic extends BaseAdapter {

    private final Context context;
    private final List<ResultModel>list;

    public AdapterResultStatistic(Context context, List<ResultModel> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ResultModel getItem(int i) {
        return list.get(i);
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
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.sigle_result_statistic, viewGroup, false);
            holder.tvName = view.findViewById(R.id.tv_name);
            holder.tvResult = view.findViewById(R.id.tv_value);
            view.setTag(R.id.id_send_view, holder);
        } else
            holder = (ViewHolder) view.getTag(R.id.id_send_view);

        ResultModel item = getItem(position);
        holder.tvName.setText(item.getDescription());
        // Both branches set text, so a recycled row never keeps the previous row's value.
        if (item.getValue() == null)
            holder.tvResult.setText("Indeterminate");
        else
            holder.tvResult.setText(Utils.myFormat(item.getValue()));
        view.setTag(R.id.id_send_object, item);
        return view;
    }

    private static class ViewHolder {
        private TextView tvName;
        private MyTextResult tvResult;
    }

}
