/*
 * Binds a list of History_Model entries to history rows in a RecyclerView. Each row shows the
 * calculation, its result, an optional time and note, and share, copy, edit and delete icons. In
 * selection mode the icons are hidden and a check image shows whether the row's id has been
 * chosen. A click travels from the ViewHolder's listeners to its ViewHolderClick, which forwards
 * to the adapter-level listener given to setViewHolderClick. Each clickable view carries its
 * History_Model under the id_send_object tag. Chosen rows are kept in two parallel lists filled by
 * clickMath, read by deleteSelected and emptied by ressetSelected.
 */
package com.calnera.calcpro.dapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.csdl.HistoryDB;
import com.calnera.calcpro.grapfic.DrawMathHis;
import com.calnera.calcpro.grapfic.MyMathHis;
import com.calnera.calcpro.model.History_Model;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.THEME;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.view.MyTextResult;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {
    private final List<History_Model> mList;
    /**
     * Holds the ids of chosen rows; index i here and in listHisChosed always refer to the same
     * entry, because clickMath adds and removes in both lists together.
     */
    private final List<Integer> listIdHisChosen = new ArrayList<>();
    private final List<History_Model> listHisChosed = new ArrayList<>();
    /**
     * Setting this only flips the flag; rows show the new mode at their next bind, for example
     * after refreshList.
     */
    private boolean isShowSelected = false;
    /**
     * Holds the last model passed to deleteHis, readable through getCurrentHisDelete.
     */
    private History_Model currentHisDelete;
    public void setSelected(boolean isShowSelected) {
        this.isShowSelected = isShowSelected;
    }


    public CustomAdapter(List<History_Model> list) {
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sigle_history, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The holder's listener reads viewHolderClick at click time, so setViewHolderClick may be
        // called after holders exist; until it is set, clicks are ignored.
        holder.setHolderClick(new ViewHolderClick() {
            @Override
            public void clickShare(View view) {
                if (viewHolderClick != null) viewHolderClick.clickShare(view);
            }

            @Override
            public void clickCopy(View view) {
                if (viewHolderClick != null) viewHolderClick.clickCopy(view);

            }

            @Override
            public void clickEdit(View view) {
                if (viewHolderClick != null) viewHolderClick.clickEdit(view);

            }

            @Override
            public void clickDelete(View view) {
                if (viewHolderClick != null) viewHolderClick.clickDelete(view);
            }

            @Override
            public void clickMath(View view) {
                if (viewHolderClick != null) viewHolderClick.clickMath(view);

            }

            @Override
            public void longClickMath(View view) {
                if (viewHolderClick != null) viewHolderClick.longClickMath(view);
            }

            @Override
            public void clickNote(View view) {
                if (viewHolderClick != null) viewHolderClick.clickNote(view);
            }

            @Override
            public void clickAddNote(View view) {
                if (viewHolderClick != null) viewHolderClick.clickAddNote(view);
            }
        });
        return holder;
    }

    /**
     * Each callback receives the view that was clicked; the row's History_Model can be read from
     * that view's id_send_object tag, which drawARow sets.
     */
    public interface ViewHolderClick{
        void clickShare(View view);
        void clickCopy(View view);
        void clickEdit(View view);
        void clickDelete(View view);
        void clickMath(View view);
        void longClickMath(View view);
        void clickNote(View view);
        void clickAddNote(View view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        History_Model model = mList.get(position);
        drawARow(holder, model);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @SuppressLint("ResourceType")
    private void drawARow(ViewHolder holder, History_Model model) {
        // Both branches set every icon's visibility because holders are recycled and may come from
        // the other mode.
        if (isShowSelected){
            holder.share.setVisibility(View.GONE);
            holder.copy.setVisibility(View.GONE);
            holder.edit.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.imgChoseSelected.setVisibility(View.VISIBLE);
        }else {
            holder.imgChoseSelected.setVisibility(View.GONE);
            holder.share.setVisibility(View.VISIBLE);
            holder.copy.setVisibility(View.VISIBLE);
            holder.edit.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.VISIBLE);
            holder.btnAddNote.setVisibility(View.VISIBLE);
            holder.icAddNote.setVisibility(View.VISIBLE);
        }

        // This block runs after the one above and decides the note and add-note views. An empty
        // note shows the add-note text and icon; a non-empty note shows the note instead.
        if (UtilsNew.isEmpty(model.getNote())){
            holder.tvNote.setVisibility(View.GONE);
            holder.btnAddNote.setVisibility(View.VISIBLE);
            holder.icAddNote.setVisibility(View.VISIBLE);
        }else {
            holder.tvNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText(model.getNote());
            holder.btnAddNote.setVisibility(View.GONE);
            holder.icAddNote.setVisibility(View.GONE);
        }

        // Runs last so that in selection mode the add-note views are hidden whatever the note
        // block chose. The check image is filled or gray depending on whether model.id() is in
        // listIdHisChosen.
        if (isShowSelected){
            if (listIdHisChosen.contains(model.id())){
                holder.imgChoseSelected.setImageResource(R.drawable.ic_check_circle);
            }else {
                holder.imgChoseSelected.setImageResource(R.drawable.ic_check_circle_gray);
            }
            holder.btnAddNote.setVisibility(View.GONE);
            holder.icAddNote.setVisibility(View.GONE);
        }

        // time() must hold a decimal integer string; a value of zero or below hides the time label
        // instead of showing a date.
        long time = Long.parseLong(model.time());
        if (time <= 0){
            holder.tvTime.setVisibility(View.GONE);
        }
        else {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(Utils.getDate(holder.itemView.getContext(), time));
        }
        // The calculation text is given to the DrawMathHis object that mTvMath was handed in the
        // ViewHolder constructor, not to mTvMath itself.
        holder.drawMath.setText(UtilsDifferent.reapleaseVietTat2(model.phepToan()));

        try {
            holder.mTvKetQua.setText("= " + (model.ketQua()
                    .contains("\u22bb")
                    ?ModelTypeNum.instanceByValue(model.ketQua()).getDisplayInline()
                    :model.ketQua()));
        }catch (Exception e){
            holder.mTvKetQua.setText("= Error");
        }

        // Each clickable view is tagged again on every bind so that a recycled holder's click
        // handlers receive the current row's model.
        holder.share.setTag(R.id.id_send_object, model);
        holder.copy.setTag(R.id.id_send_object, model);
        holder.edit.setTag(R.id.id_send_object, model);
        holder.delete.setTag(R.id.id_send_object, model);
        holder.mTvMath.setTag(R.id.id_send_object, model);
        holder.mTvKetQua.setTag(R.id.id_send_object, model);
        holder.imgChoseSelected.setTag(R.id.id_send_object, model);
        holder.tvNote.setTag(R.id.id_send_object, model);
        holder.icAddNote.setTag(R.id.id_send_object, model);
        holder.btnAddNote.setTag(R.id.id_send_object, model);
    }

    /**
     * Builds the row's themed look once, at construction, from ThemeControl.getBaseTheme() and the
     * mode and keyboard type read at that time. It routes taps to holderClick.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final TextView tvTime;
        private final MyMathHis mTvMath;
        private final MyTextResult mTvKetQua;
        private final DrawMathHis drawMath;
        private final ImageView share;
        private final ImageView copy;
        private final ImageView edit;
        private final ImageView delete;
        private final ImageView imgChoseSelected;
        /**
         * Read once per holder, so holders created before a keyboard-type change keep the old
         * value.
         */
        private final int typeKey = Utils.getTypeKeyboard();
        private final TextView tvNote, btnAddNote;
        private final ImageView icAddNote;

        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(View itemView) {
            super(itemView);

            LinearLayout layoutItemHis = (LinearLayout) itemView.findViewById(R.id.layout_item_his);

            ResourceBase resourceBase = ThemeControl.getBaseTheme();
            int mode = Utils.getMode();
            // The item background is replaced only when THEME.haveBg accepts the current mode and
            // keyboard type; otherwise the layout's own background stays.
            if(THEME.haveBg(mode, typeKey)){
                layoutItemHis.setBackgroundResource(resourceBase.bgItemHis());
            }

            Context context = MainApplication.getInstance().getContext();

            drawMath = new DrawMathHis();
            drawMath.setTextSize(
                    itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_16));
            drawMath.setColorOfText(resourceBase.ofCalculationInHis(context));

            imgChoseSelected = itemView.findViewById(R.id.img_chose_selected);

            share = (ImageView) itemView.findViewById(R.id.history_share);
            copy = (ImageView) itemView.findViewById(R.id.history_copy);
            edit = (ImageView) itemView.findViewById(R.id.history_edit);
            delete = (ImageView) itemView.findViewById(R.id.history_delete);
            // The four action icons share this holder's onClick, which dispatches by view id.
            share.setOnClickListener(this);
            copy.setOnClickListener(this);
            edit.setOnClickListener(this);
            delete.setOnClickListener(this);

            share.setImageResource(R.drawable.ic_share_theme3);
            copy.setImageResource(R.drawable.copy_theme2);
            edit.setImageResource(R.drawable.edit_theme2);
            delete.setImageResource(R.drawable.delete_theme2);

            mTvMath = (MyMathHis) itemView.findViewById(R.id.my_math_his);
            mTvMath.setDrawMath(drawMath);
            mTvKetQua = (MyTextResult) itemView.findViewById(R.id.history_ketqua);
            tvTime = itemView.findViewById(R.id.time_history);
            tvTime.setTextColor(resourceBase.timeInHis(context));

            tvNote = itemView.findViewById(R.id.item_note);
            tvNote.setBackgroundResource(resourceBase.bgNoteInHis());
            tvNote.setTextColor(resourceBase.tvNoteInHis(context));

            btnAddNote = itemView.findViewById(R.id.btn_add_note);
            icAddNote = itemView.findViewById(R.id.ic_add_note_his);
            btnAddNote.setTextColor(colorAddNote(typeKey, context));
            icAddNote.setImageResource(addNoteHis(typeKey));

            // Taps on the note text go to clickNote, while the add-note text and icon both go to
            // clickAddNote.
            tvNote.setOnClickListener(view -> {
                if (holderClick != null) holderClick.clickNote(view);
            });
            btnAddNote.setOnClickListener(view -> {
                if (holderClick != null) holderClick.clickAddNote(view);
            });
            icAddNote.setOnClickListener(view -> {
                if (holderClick != null) holderClick.clickAddNote(view);
            });

            // The calculation, the result and the selection check share one listener, so each of
            // them ends in clickMath.
            View.OnClickListener onClickListener = view -> {
                if (holderClick != null) holderClick.clickMath(view);
            };
            mTvMath.setOnClickListener(onClickListener);
            imgChoseSelected.setOnClickListener(onClickListener);
            mTvKetQua.setOnClickListener(onClickListener);
            View.OnLongClickListener onLongClickListener = view -> {
                if (holderClick != null) holderClick.longClickMath(view);
                // Returning false leaves the long press unconsumed, so Android still delivers the
                // normal click when the finger is lifted.
                return false;
            };
            mTvMath.setOnLongClickListener(onLongClickListener);
            mTvKetQua.setOnLongClickListener(onLongClickListener);

            // Hidden at creation; drawARow sets its visibility again on every bind.
            icAddNote.setVisibility(View.GONE);

            mTvKetQua.setTextColor(resourceBase.ofResultInHis(context));
        }

        /**
         * A keyboard type of 3 takes precedence over the mode. Otherwise modes 6, 7, 8, 9 and 11
         * pick the theme7, theme8, theme9, theme10 and theme12 colors, and any other mode picks
         * theme4. For example, mode 8 with keyboard type 1 gives theme9_color1.
         */
        private int colorAddNote(int typeKey, Context context) {
            if (typeKey == 3){
                return ContextCompat.getColor(context, R.color.theme4_color1);
            }
            switch (Utils.getMode()){
                case 6:
                    return ContextCompat.getColor(context, R.color.theme7_color1);
                case 7:
                    return ContextCompat.getColor(context, R.color.theme8_color1);
                case 8:
                    return ContextCompat.getColor(context, R.color.theme9_color1);
                case 9:
                    return ContextCompat.getColor(context, R.color.theme10_color1);
                case 11:
                    return ContextCompat.getColor(context, R.color.theme12_color1);
                default:
                    return ContextCompat.getColor(context, R.color.theme4_color1);
            }
        }

        /**
         * Uses the same precedence and mode mapping as colorAddNote; for example, mode 11 with
         * keyboard type 0 gives ic_add_circle_theme12.
         */
        private int addNoteHis(int typeKey) {
            if (typeKey == 3){
                return R.drawable.ic_add_circle_blue;
            }
            switch (Utils.getMode()){
                case 6:
                    return R.drawable.ic_add_circle_theme7;
                case 7:
                    return R.drawable.ic_add_circle_theme8;
                case 8:
                    return R.drawable.ic_add_circle_theme9;
                case 9:
                    return R.drawable.ic_add_circle_theme10;
                case 11:
                    return R.drawable.ic_add_circle_theme12;
                default:
                    return R.drawable.ic_add_circle_blue;
            }
        }

        /**
         * Set by the adapter in onCreateViewHolder right after construction; the listeners check
         * for null before using it.
         */
        private ViewHolderClick holderClick;

        public void setHolderClick(ViewHolderClick holderClick) {
            this.holderClick = holderClick;
        }

        @Override
        public void onClick(View view) {
            // Only the four action ids are handled here; other views that use this holder get
            // their own lambdas above.
            int id = view.getId();
            if (id ==  R.id.history_share){
                if (holderClick != null) holderClick.clickShare(view);
            }
            else if (id ==  R.id.history_copy){
                if (holderClick != null) holderClick.clickCopy(view);
            }
            else if (id ==  R.id.history_edit){
                if (holderClick != null) holderClick.clickEdit(view);
            }
            else if (id ==  R.id.history_delete){
                if (holderClick != null) holderClick.clickDelete(view);
            }
        }
    }

    private ViewHolderClick viewHolderClick;

    public void setViewHolderClick(ViewHolderClick viewHolderClick) {
        this.viewHolderClick = viewHolderClick;
    }

    /**
     * Toggles selection by id: a linear search finds the id, and if it is present the entry at the
     * same index is removed from both lists. Otherwise the id and model are appended. With chosen
     * ids [4, 9], calling this for id 9 removes index 1 from both lists, and calling it for id 5
     * gives [4, 9, 5]. remove(i) takes an int, so it removes by index, which keeps the two lists
     * aligned.
     */
    public void clickMath(History_Model model) {
        int size = listIdHisChosen.size();
        for (int i = 0; i < size; i++) {
            int id = listIdHisChosen.get(i);
            if (model.id() == id){
                listIdHisChosen.remove(i);
                listHisChosed.remove(i);
                return;
            }
        }
        listIdHisChosen.add(model.id());
        listHisChosed.add(model);
    }

    /**
     * Deletes the chosen ids from HistoryDB only when at least one is chosen. It returns the
     * adapter's own list of chosen models, so a later ressetSelected also empties the list the
     * caller received. mList is not changed here.
     */
    public List<History_Model> deleteSelected() {
        if (listIdHisChosen.size() > 0){
            HistoryDB.getInstances().delete(listIdHisChosen);
        }
        return listHisChosed;
    }

    public int getCountSelected() {
        return listIdHisChosen.size();
    }

    public void ressetSelected() {
        listIdHisChosen.clear();
        listHisChosed.clear();
    }

    /**
     * Returns the same value as getItemCount.
     */
    public int getCount() {
        return mList.size();
    }

    /**
     * Remembers the model before removing it, so getCurrentHisDelete can return it afterwards.
     * List.remove drops the first element equal to the model, and notifyDataSetChanged then
     * rebinds every row.
     */
    public void deleteHis(History_Model model) {
        setCurrentHisDelete(model);
        mList.remove(model);
        notifyDataSetChanged();
    }

    public void setCurrentHisDelete(History_Model currentHisDelete) {
        this.currentHisDelete = currentHisDelete;
    }

    public History_Model getCurrentHisDelete() {
        return currentHisDelete;
    }

    /**
     * Refills mList in place, so the list handed to the constructor, which mList refers to,
     * changes as well; all rows are then rebound.
     */
    public void updateList(List<History_Model> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds mList with the same elements in the same order and rebinds every row, which lets a
     * change such as setSelected take effect.
     */
    public void refreshList() {
        List<History_Model> list = new ArrayList<>(mList);
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
