/*
 * Feeds a list view of shared calculations page by page. The caller appends each fetched page with
 * addList and stores the full count with setTotalItem, then uses isNext and getPageNext to decide
 * whether to request a page and which one; resetData returns to an empty list on page 1. Each row
 * draws the expression through its own DrawMath and shows the parsed result, an optional note and
 * time, and either the receiver or the sharer depending on type. Copy, edit and delete taps go to
 * a ClickMenuListShare, and the row's item is attached to each button as a tag.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMathWrap;
import com.calnera.calcpro.model.ItemCalculationShare;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.view.MyTextResult;

import java.util.List;

public class AdapterCalculationShare extends BaseAdapter implements View.OnClickListener{
    private final List<ItemCalculationShare> mList;
    /**
     * Number of the last page loaded. It starts at 1, so getPageNext returns 2 until addList
     * records a later page.
     */
    private int currentPage=1;
    /**
     * Total items available across all pages, set through setTotalItem. While it stays 0, isNext
     * is false whatever has been loaded.
     */
    private int totalItem=0;
    /**
     * Chooses the name shown in each row: 1 shows the receiver, and any other value shows the
     * sharer's full name.
     */
    private final int type;
    
    public AdapterCalculationShare(List<ItemCalculationShare> mList,int type) {
        this.mList = mList;
        this.type=type;
    }
    /**
     * Appends one page to the list reference given to the constructor, so the caller's list grows
     * too, and remembers that page's number for getPageNext.
     */
    public void addList(List<ItemCalculationShare> list,int page){
        this.currentPage=page;
        mList.addAll(list);
        notifyDataSetChanged();
    }
    public int getPageNext(){
        return currentPage+1;
    }
    /**
     * More pages remain while the known total is larger than what is loaded. For example, a total
     * of 45 with 20 loaded gives true, and 45 of 45 gives false.
     */
    public boolean isNext(){
        return totalItem > mList.size();
    }

    /**
     * Clears the items and the total and rewinds to page 1, so the next getPageNext returns 2
     * again.
     */
    public void resetData() {
        mList.clear();
        totalItem=0;
        currentPage=1;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return mList.size(); 
    }

    @Override
    public ItemCalculationShare getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0; 
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        Context context=parent.getContext();
        
        // A new row builds its holder once: its own DrawMath with zoom turned off, the three
        // action icons with this adapter as their click listener, and the text views. The holder
        // is stored under id_send_view so a recycled row only rebinds data.
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.
                    sigle_calculation_share,parent,false);
            
            holder=new ViewHolder();
            holder.drawMath=new DrawMath();
            holder.drawMath.setAllowsZoom(false);
            holder.drawMath.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.dimen_20));
            holder.copy=convertView.findViewById(R.id.share_copy);
            holder.edit=convertView.findViewById(R.id.share_edit);
            holder.delete=convertView.findViewById(R.id.share_delete);
            
            holder.copy.setOnClickListener(this);
            holder.edit.setOnClickListener(this);
            holder.delete.setOnClickListener(this);
            
            holder.copy.setImageResource(R.drawable.copy_theme2);
            holder.edit.setImageResource(R.drawable.ic_edit);
            holder.delete.setImageResource(R.drawable.ic_delete);

            holder.mTvMath=convertView.findViewById(R.id.my_math_share);
            holder.mTvMath.setDrawMath(holder.drawMath);

            holder.mTvKetQua=convertView.findViewById(R.id.share_ketqua);

            holder.tvTime=convertView.findViewById(R.id.time_share);
            holder.tvNote=convertView.findViewById(R.id.item_note_share);
            holder.tvUserShare=convertView.findViewById(R.id.tv_user_share);
            holder.mTvKetQua.setTextColor(context.getResources().getColor(R.color.text_color));
            holder.drawMath.setColorOfText(context.getResources().getColor(R.color.text_color));

            convertView.setTag(R.id.id_send_view, holder);
        }
        else holder=(ViewHolder) convertView.getTag(R.id.id_send_view);
        
        ItemCalculationShare item=getItem(position);

        String note=item.getNote();

        // Hidden when the note is null or UtilsNew.isEmpty reports it empty. The visibility is set
        // on every bind, so a recycled row never keeps an earlier note.
        if(note!=null&& !UtilsNew.isEmpty(note)){
            holder.tvNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText(note);
        }else
            holder.tvNote.setVisibility(View.GONE);

        // A time_id of zero or below counts as no time, and the time label is hidden.
        if(item.getTime_id()<=0)
            holder.tvTime.setVisibility(View.GONE);
        else {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(Utils.getDate(context,item.getTime_id()));
        }
        
        if(type==1)
            holder.tvUserShare.setText(item.getUser_receiver());
        else
            holder.tvUserShare.setText(item.getFull_name_user_share());

        // The calculation passes through reapleaseVietTat2 before DrawMath takes it. requestLayout
        // then lets the view measure again for the new expression.
        holder.drawMath.setText(UtilsDifferent.reapleaseVietTat2(item.getCalculation()));

        holder.mTvMath.requestLayout();

        // If building a ModelTypeNum from the stored result throws, the row shows "= Error"
        // instead of breaking the list.
        try {
            ModelTypeNum result=ModelTypeNum.instanceByValue(item.getResult());
            holder.mTvKetQua.setText("= "+result.getDisplayInline());
        }catch (Exception e){
            holder.mTvKetQua.setText("= "+"Error");
        }

        // The current item is tagged on every bind because the buttons are reused across
        // positions. The ClickMenuListShare receives the button and can read the row's item from
        // id_send_object.
        holder.copy.setTag(R.id.id_send_object, item);
        holder.edit.setTag(R.id.id_send_object, item);
        holder.delete.setTag(R.id.id_send_object, item);
        
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Plays the touch animation on the tapped button, then dispatches on the view id.
        // setClickMenuListShareListener has to be called before the first tap.
        Animation ainEvent=Utils.getAnimation(v.getContext(), R.anim.event_touch);
        v.startAnimation(ainEvent);

        int id=v.getId();
        if(id==R.id.share_copy){
            mClick.clickCopy(v);
        } else if(id==R.id.share_edit){
            mClick.clickEdit(v);
        } else if(id==R.id.share_delete){
            mClick.clickDelete(v);
        }
    }
    
    public static interface ClickMenuListShare{
        public void clickCopy(View v);
        public void clickEdit(View v);
        public void clickDelete(View v);
    }
    private ClickMenuListShare mClick;

    public void setClickMenuListShareListener(ClickMenuListShare clickMenuListShareListener){
        mClick=clickMenuListShareListener;
    }

    /**
     * Removes the item by equality and refreshes. totalItem stays as it was, so isNext still
     * compares against the earlier total.
     */
    public void deleteItem(ItemCalculationShare item){
        mList.remove(item);
        notifyDataSetChanged();
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    /**
     * Cached views plus the row's DrawMath, kept so getView only rebinds data when a row is
     * reused.
     */
    private static class  ViewHolder{
        private MyMathWrap mTvMath;
        private MyTextResult mTvKetQua;
        private ImageView copy,edit,delete;
        private DrawMath drawMath;
        private TextView tvNote,tvTime,tvUserShare;
    }
}
