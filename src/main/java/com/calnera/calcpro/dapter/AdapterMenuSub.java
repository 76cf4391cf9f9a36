/*
 * Lists sub-menu entries, each with a title and an optional icon, styled by the current base
 * theme. The icon is taken in order from three places. An empty icon key hides it, an image
 * already cached in HistoryDB is decoded and shown, and otherwise, when the network is up, the
 * image is loaded from its formula URL and a TaskGetOneImage is queued with the same key and URL.
 * With no network and no cached image, the icon stays hidden.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnera.calcpro.BitmapParser;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.model.DbImage;
import com.calnera.calcpro.model.ItemMenuSub;
import com.calnera.calcpro.task.MainExecutor;
import com.calnera.calcpro.task.TaskGetOneImage;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.url_app.URL;
import com.calnera.calcpro.view.MyText;

import java.util.List;

public class AdapterMenuSub extends BaseAdapter {
    /**
     * The theme is read once when the adapter is built, so later theme changes do not reach an
     * existing adapter.
     */
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    private final List<ItemMenuSub> mList;
    private final int nextIc;

    public AdapterMenuSub(List<ItemMenuSub> mList) {
        this.mList = mList;
        nextIc = resourceBase.next();
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ItemMenuSub getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // Theme colours, the next arrow and the background are applied only when a row is
        // inflated. A recycled row already carries them and is left alone.
        if (view == null){
            Context context = parent.getContext();
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sigle_convert_main, parent, false);
            holder.titleMenu = view.findViewById(R.id.title_menu_main);
            holder.icMenu = view.findViewById(R.id.ic_menu_main);
            holder.iconNext = view.findViewById(R.id.img_next);
            holder.iconNext.setImageResource(nextIc);
            holder.titleMenu.setTextColor(resourceBase.ofText(context));
            view.setTag(R.id.id_send_view, holder);
            view.setBackgroundResource(resourceBase.bgUnitConvert());
        }else {
            holder = (ViewHolder) view.getTag(R.id.id_send_view);
        }
        ItemMenuSub item = getItem(position);
        if (item.getIcon().isEmpty()){
            holder.icMenu.setVisibility(View.GONE);
        }else{
            // Each bind looks the icon key up in HistoryDB, so an image saved after an earlier
            // bind is picked up the next time the row is drawn.
            DbImage image = HistoryDB.getInstances().getImage(item.getIcon());
            if (image == null){
                if (Utils.isNetworkConnected()){
                    holder.icMenu.setVisibility(View.VISIBLE);
                    String url = URL.urlFormulas(item.getIcon());
                    Utils.loadImageToView(holder.icMenu, url);
                    // The task runs on MainExecutor and is queued again on every bind that misses
                    // the cache while the network is up.
                    MainExecutor.getInstance().execute(new TaskGetOneImage(item.getIcon(), url));
                }else{
                    holder.icMenu.setVisibility(View.GONE);
                }
            }else {
                holder.icMenu.setVisibility(View.VISIBLE);
                holder.icMenu.setImageBitmap(BitmapParser.getImage(image.getImage()));
            }
        }
        holder.titleMenu.setText(item.getTitle());
        view.setTag(R.id.id_send_object, item);
        return view;
    }

    private static class ViewHolder{
        private MyText titleMenu;
        private ImageView icMenu, iconNext;
    }
}
