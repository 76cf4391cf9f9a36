/*
 * Lists taxable-income brackets, each showing its range and rate. A bracket is marked as an error
 * when its start is not below its end, except for the end bracket, which only shows "over" its
 * start. Each row has a more button that opens a popup with edit and delete actions, which are
 * passed to an ItemMoreClickListener. update replaces the brackets, redraws the list and then
 * calls the listener's updateList.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.model.TaxModel;
import com.calnera.calcpro.view.MyText2;

import java.util.List;

public class AdapterTaxableIncome extends BaseAdapter {
    private final List<TaxModel> mList;
    /**
     * Used only as the root when the popup layout is inflated, so that its layout params resolve.
     * The popup is not attached to it.
     */
    private final ViewGroup parentView;
    private ItemMoreClickListener clickListener;

    public AdapterTaxableIncome(List<TaxModel> mList, ViewGroup parentView) {
        this.mList = mList;
        this.parentView = parentView;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TaxModel getItem(int position) {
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
        Context context = parent.getContext();

        if (view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sigle_tax, parent, false);
            holder.taxableIncome = view.findViewById(R.id.tax_step);
            holder.taxRate = view.findViewById(R.id.tax_percent);
            holder.icError = view.findViewById(R.id.icon_error);
            holder.btnMore = view.findViewById(R.id.btn_more);
            // Created once per inflated row. It reads the bracket from the button's tag, which is
            // set on every bind, so a recycled row opens the popup for the bracket it now shows.
            // The context is the one captured when the row was first inflated.
            holder.btnMore.setOnClickListener(v -> {
                TaxModel taxModel = (TaxModel) v.getTag(R.id.id_send_object);
                if (taxModel != null)
                    showMore(context, v, taxModel);
            });
            view.setTag(R.id.id_send_view, holder);
        }else {
            holder = (ViewHolder) view.getTag(R.id.id_send_view);
        }

        TaxModel item = getItem(position);
        int color;
        // The end bracket has no upper bound, so it is never checked. For others, a start of 100
        // and an end of 100 (compareTo returns 0) counts as an error, shown with the red text and
        // the error icon.
        if (!item.isEnd() && (item.getStartTax().compareTo(item.getEndTax()) >= 0)){
            holder.icError.setVisibility(View.VISIBLE);
            color = context.getResources().getColor(R.color.red_b3);
        }else{
            holder.icError.setVisibility(View.GONE);
            color = context.getResources().getColor(R.color.text_color);
        }

        // End bracket: "over" followed by the start value. Others: the start value, "to", then the
        // end value. Both values are formatted by formetResult.
        if (item.isEnd()){
            holder.taxableIncome.setText(context.getString(R.string.over)
                    + " " + formetResult(String.valueOf(item.getStartTax())));
        }else {
            holder.taxableIncome.setText( formetResult(String.valueOf(item.getStartTax())) + " "
                            + context.getString(R.string.to) + " " + formetResult(String.valueOf(item.getEndTax())));
        }
        holder.taxableIncome.setTextColor(color);
        holder.taxRate.setText(item.getTaxPercent() + "%");

        holder.btnMore.setTag(R.id.id_send_object, item);
        view.setTag(R.id.id_send_object, item);
        return view;
    }

    /**
     * Picks a formatter by the length of the number's text. "1000000" has 7 characters and goes to
     * myFomatNoneDigit, while a string of 17 or more characters goes to myFormat.
     */
    private String formetResult(String value){
        if (value.length() > 16){
            return Utils.myFormat(value);
        }else {
            return Utils.myFomatNoneDigit(value);
        }
    }

    private void showMore(Context context, View parentMore, TaxModel item){
        View view = LayoutInflater.from(context).inflate(R.layout.more_note, parentView, false);
        RelativeLayout relativeLayout = view.findViewById(R.id.item_delete_note);
        // The delete action is hidden for the first and the end bracket, so only middle brackets
        // can be removed from this menu.
        if (item.isEnd() || item.isFirst()){
            relativeLayout.setVisibility(View.GONE);
        }else {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        // The last argument makes the popup focusable, so a touch outside it dismisses it. Each
        // action also dismisses it after calling the listener.
        PopupWindow popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.item_edit_note).setOnClickListener(v -> {
            if (clickListener != null) clickListener.clickEdit(item);
            popupWindow.dismiss();
        });
        relativeLayout.setOnClickListener(v -> {
            if (clickListener != null) clickListener.clickDelete(item);
            popupWindow.dismiss();
        });
        popupWindow.setElevation(20);
        popupWindow.showAsDropDown(parentMore);
    }

    public interface ItemMoreClickListener{
        void clickEdit(TaxModel taxModel);
        void clickDelete(TaxModel taxModel);
        /**
         * Called by update after the adapter has refreshed with the new brackets.
         */
        void updateList();

    }

    private static class ViewHolder{
        private MyText2 taxableIncome, taxRate;
        private ImageView icError, btnMore;
    }

    public void setClickListener(ItemMoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Clears the list the adapter holds and refills it with the given one. The listener hears
     * about it only after notifyDataSetChanged.
     */
    public void update(List<TaxModel> list){
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
        if (clickListener != null) clickListener.updateList();
    }
}
