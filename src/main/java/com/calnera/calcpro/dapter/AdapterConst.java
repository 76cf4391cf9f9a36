/*
 * Lists CONST entries as single text rows, each showing the entry's label in the theme's
 * title-menu color. Rows are recycled through a holder tagged under id_send_view. Each row also
 * carries its CONST under id_send_object, so code that holds the row view can read the entry back.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calnera.calcpro.R;
import com.calnera.calcpro.enum_app.CONST;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.view.MyText;

import java.util.List;

public class AdapterConst extends BaseAdapter{
	private final List<CONST> mList;
	/**
	 * Theme resource source, read once when the adapter is built and used to color each newly
	 * inflated label.
	 */
	private final ResourceBase resourceBase=ThemeControl.getBaseTheme();
	
	public AdapterConst(List<CONST> mList) {
		this.mList=mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public CONST getItem(int position) {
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
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(
					R.layout.sigle_hyp,parent, false);
			
			holder=new ViewHolder();
			holder.label=(MyText) convertView.findViewById(R.id.tv_item_hyp);
			holder.label.setTextColor(resourceBase.ofTitleMenu(context));
			
			convertView.setTag(R.id.id_send_view, holder);
		}else holder=(ViewHolder) convertView.getTag(R.id.id_send_view);
		
		CONST item=getItem(position);
		
		holder.label.setText(item.getLabel());
		
		// Set on every bind, not only when the row is inflated, so a recycled row always reports
		// the entry it currently shows.
		convertView.setTag(R.id.id_send_object, item);
		
		return convertView;
	}
	
	private static class ViewHolder{
		private MyText label;
	}

}
