/*
 * Supplies square cells for a list of ModelTheme items, each half of Utils.width() on a side. A
 * cell shows a tick when the item's mode equals Utils.getMode(). Its picture comes from the image
 * stored in HistoryDB under the theme name. If none is stored, the picture loads from URL.urlTheme
 * and TaskGetOneImage is queued on MainExecutor, or an error drawable is shown when offline. Each
 * returned cell carries the item's mode under the id_send_object tag.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnera.calcpro.BitmapParser;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.model.DbImage;
import com.calnera.calcpro.model.ModelTheme;
import com.calnera.calcpro.task.MainExecutor;
import com.calnera.calcpro.task.TaskGetOneImage;
import com.calnera.calcpro.url_app.URL;

import java.util.List;

public class AdapterTheme extends BaseAdapter{
    private final List<ModelTheme> list;

    public AdapterTheme(List<ModelTheme> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ModelTheme getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view; the ViewHolder is kept under
        // the id_send_view tag so reused views skip the findViewById lookups.
        if(convertView == null){
            final Context context = parent.getContext();
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.sigle_theme, parent,false);
            // Width and height are both half the width from Utils, so two cells fit per row; for a
            // width of 1080 each cell is 540 by 540.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(Utils.width()/2,Utils.width()/2);
            convertView.setLayoutParams(layoutParams);

            viewHolder.imgTheme = (ImageView) convertView.findViewById(R.id.img_theme);
            viewHolder.imgTick = (ImageView) convertView.findViewById(R.id.img_tick);
            convertView.setTag(R.id.id_send_view, viewHolder);

        }else{
            viewHolder = (ViewHolder) convertView.getTag(R.id.id_send_view);
        }
        ModelTheme item = getItem(position);
        int mode = Utils.getMode();
        // Visibility is set in both branches because a recycled cell may still show the previous
        // item's tick.
        if(item.getMode() == mode){
            viewHolder.imgTick.setVisibility(View.VISIBLE);
        }
        else{
            viewHolder.imgTick.setVisibility(View.GONE);
        }
        // A null result means no image is stored for this theme name, so the network path below is
        // taken.
        DbImage dbImage = HistoryDB.getInstances().getImage(item.getNameTheme());
        if(dbImage == null){
            if (Utils.isNetworkConnected()){
                String url = URL.urlTheme(item.getNameTheme());
                Utils.loadImageToView(viewHolder.imgTheme, url);
                MainExecutor.getInstance().execute(new TaskGetOneImage(item.getNameTheme(), url));
            }
            else{
                viewHolder.imgTheme.setImageResource(R.drawable.error);
            }
        }
        else{
            viewHolder.imgTheme.setImageBitmap(
                    BitmapParser.getImage(
                            dbImage.getImage()));
        }

        // The tag is rewritten on every call, not only at inflation, because a recycled view would
        // otherwise keep the mode of the item it showed before.
        convertView.setTag(R.id.id_send_object, item.getMode());
        return convertView;
    }
    private static class ViewHolder{
        private ImageView imgTheme;
        private ImageView imgTick;
    }
}
