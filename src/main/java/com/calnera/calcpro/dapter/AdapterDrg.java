/*
 * Shows one short text label for each entry of an id array, taking the label at the same position
 * from the fixed list "°", "r", "g". Each row also carries its id under id_send_object.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calnera.calcpro.R;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.view.MyText;

public class AdapterDrg extends BaseAdapter {
	/**
	 * Labels paired by position with mListId: position i shows mListVl[i].
	 */
	private final String[] mListVl={"°" , "r" , "g"} ;
	private final int [] mListId;
	private final ResourceBase resourceBase=ThemeControl.getBaseTheme();
	
	public AdapterDrg(int [] mListId){
		this.mListId=mListId;
	}
	
	@Override
	public int getCount() {
		return mListId.length;
	}

	@Override
	public Integer getItem(int i) {
		return mListId[i];
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder=null;
		if(view==null){
			Context context=viewGroup.getContext();
			holder=new ViewHolder();
			view=LayoutInflater.from(context).inflate(R.layout.sigle_ptpu,viewGroup,false);
			holder.mItemPt=(MyText) view.findViewById(R.id.item_ptpu);
			holder.mItemPt.setTextColor(resourceBase.ofTitleMenu(context));
			
			view.setTag(R.id.id_send_view, holder);
		}else holder=(ViewHolder) view.getTag(R.id.id_send_view);
		
		int item=getItem(i);
		// An id of -1 skips setting the label, leaving whatever text is already in the view.
		if(item!=-1){
			holder.mItemPt.setText(mListVl[i]);
		}
		
		// The tag holds the id from the array, -1 included, so code reading the row can tell which
		// entry it belongs to.
		view.setTag(R.id.id_send_object, item);
		return view;
	}

	private static class ViewHolder{
		private MyText mItemPt;
	}
}
