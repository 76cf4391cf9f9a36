/*
 * Shows calculation history entries. Each row holds the expression, its formatted result, a
 * timestamp and five action buttons. The adapter is the click listener for all five buttons and
 * passes each click, chosen by view id, to an iClickMenuHis that must be set before the first
 * click. Each button carries its HistoryStand under R.id.id_send_object, so the callback knows
 * which entry was hit. deleteHis removes an entry and remembers it in currentHisDelete; updateList
 * replaces every entry in place.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.model.HistoryStand;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.THEME;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.view.MyText2;
import com.calnera.calcpro.view.MyTextResult;

import java.util.List;

public class AdapterHistoryStand extends BaseAdapter implements View.OnClickListener {
    private final List<HistoryStand> mList;
    private iClickMenuHis clickMenuHis;
    /**
     * Holds the last entry passed to deleteHis, still readable through getCurrentHisDelete after
     * it has left the list.
     */
    private HistoryStand currentHisDelete;

    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    /**
     * Keyboard type read once at construction; in getView it joins the current mode to decide
     * whether a row gets a themed background.
     */
    private final int typeKey = Utils.getTypeKeyboard();

    public AdapterHistoryStand(List<HistoryStand> mList) {
        this.mList = mList;

    }

    /**
     * The entry is recorded before it is removed, so getCurrentHisDelete still returns it
     * afterwards. List.remove matches by equals, so only the first equal entry goes, and nothing
     * is removed if none matches.
     */
    public void deleteHis(HistoryStand stand){
        setCurrentHisDelete(stand);
        mList.remove(stand);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public HistoryStand getCurrentHisDelete() {
        return currentHisDelete;
    }

    @Override
    public HistoryStand getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder holder;
        if (view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sigle_history_stand, parent, false);

            holder.layoutItemHis = (LinearLayout) view.findViewById(R.id.layout_item_his);
            // The background is applied only when THEME.haveBg allows it for the current mode and
            // keyboard type; otherwise the layout's own background stays. This check runs only
            // when a row is inflated, so a recycled row keeps what it was first given.
            boolean haveBg = THEME.haveBg(Utils.getMode(), typeKey);
            if (haveBg){
                holder.layoutItemHis.setBackgroundResource(resourceBase.bgItemHis());
            }

            holder.calculation = (MyText2) view.findViewById(R.id.his_pheptinh);
            holder.ketQua = (MyTextResult) view.findViewById(R.id.his_ketqua);

            holder.mCong = view.findViewById(R.id.his_mcong);
            holder.mTru = view.findViewById(R.id.his_mtru);
            holder.copy = view.findViewById(R.id.his_copy);
            holder.edit = view.findViewById(R.id.his_edit);
            holder.delete = view.findViewById(R.id.his_delete);
            holder.time = view.findViewById(R.id.time_his);
            holder.time.setTextColor(resourceBase.timeInHis(context));
            // All five buttons share this adapter as their listener, and onClick tells them apart
            // by id.
            holder.mCong.setOnClickListener(this);
            holder.mTru.setOnClickListener(this);
            holder.copy.setOnClickListener(this);
            holder.edit.setOnClickListener(this);
            holder.delete.setOnClickListener(this);

            holder.calculation.setTextColor(resourceBase.ofCalculationInHis(context));
            holder.ketQua.setTextColor(resourceBase.ofResultInHis(context));

            holder.mCong.setImageResource(R.drawable.ic_mcong_theme2);
            holder.mTru.setImageResource(R.drawable.ic_mtru_theme2);
            holder.copy.setImageResource(R.drawable.copy_theme2);
            holder.edit.setImageResource(R.drawable.edit_theme2);
            holder.delete.setImageResource(R.drawable.delete_theme2);
            view.setTag(R.id.id_send_view, holder);
        }
        else {
            holder = (ViewHolder) view.getTag(R.id.id_send_view);
        }

        HistoryStand stand = getItem(position);
        holder.calculation.setText(stand.phepToan());
        String string = stand.ketQua();
        // Results longer than 16 characters go through Utils.myFormat, shorter ones through
        // Utils.myFomatNoneDigit. For example, a 20-character result uses myFormat, and a
        // 16-character one uses myFomatNoneDigit.
        if (string.length()>16){
            holder.ketQua.setText(Utils.myFormat(string));
        }
        else {
            holder.ketQua.setText(Utils.myFomatNoneDigit(string));
        }

        // time() is a decimal string parsed into a long here; text that is not a number throws
        // NumberFormatException.
        long time = Long.parseLong(stand.time());
        holder.time.setText(Utils.getDate(context, time));
        // Every button gets the same entry, because onClick passes the button itself to the
        // callback.
        holder.mCong.setTag(R.id.id_send_object, stand);
        holder.mTru.setTag(R.id.id_send_object, stand);
        holder.copy.setTag(R.id.id_send_object, stand);
        holder.edit.setTag(R.id.id_send_object, stand);
        holder.delete.setTag(R.id.id_send_object, stand);
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id==R.id.his_mcong){
            clickMenuHis.clickMCong(view);
        }
        else if (id==R.id.his_mtru){
            clickMenuHis.clickMTru(view);
        }
        else if (id==R.id.his_copy){
            clickMenuHis.clickCopy(view);
        }
        else if (id==R.id.his_edit){
            clickMenuHis.clickEdit(view);
        }
        else if (id==R.id.his_delete){
            clickMenuHis.clickDelete(view);
        }
    }

    public void setClickMenuHis(iClickMenuHis clickMenuHis) {
        this.clickMenuHis = clickMenuHis;
    }

    public void setCurrentHisDelete(HistoryStand currentHisDelete) {
        this.currentHisDelete = currentHisDelete;
    }

    /**
     * Copies into the existing list, so the list the adapter was built with stays the one it
     * displays.
     */
    public void updateList(List<HistoryStand> list){
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Each callback receives the clicked button, whose R.id.id_send_object tag holds the
     * HistoryStand.
     */
    public interface iClickMenuHis{
        void clickMCong(View view);
        void clickMTru(View view);
        void clickCopy(View view);
        void clickEdit(View view);
        void clickDelete(View view);
    }
    private static class ViewHolder{
        LinearLayout layoutItemHis;
        MyText2 calculation;
        MyTextResult ketQua;
        ImageView mCong, mTru, copy, edit, delete;
        TextView time;
    }
}
