/*
 * Shows a table of strings: each inner list becomes one horizontal row of equal-width cells built
 * in code, without a layout resource. The number of cells per row, numEquation, is taken from the
 * first inner list and recomputed by update. getView adds or removes cells on a recycled row to
 * match that number. Even rows use one text color and odd rows another.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;

import java.util.ArrayList;
import java.util.List;

public class AdapterContentTable extends BaseAdapter {
	private final List<List<String>> mList;
	/**
	 * Cells per row, taken from the first row. It keeps its previous value, 0 at first, when the
	 * list is empty.
	 */
	private int numEquation;
	
	public AdapterContentTable(List<List<String>> mList){
		this.mList=mList;
		setupNumEquation();
	}
	
	private TextView getTextView(Context context){
		TextView result=new TextView(context);
		// Every cell gets a fixed width of Utils.width()/3, with the margin and padding both taken
		// from Utils4.getMargin_keyboard().
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(Utils.width()/3, ViewGroup.LayoutParams.WRAP_CONTENT);
		int margin=Utils4.getMargin_keyboard();
		params.setMargins(margin,margin,margin,margin);
		result.setPadding(margin,margin,margin,margin);
		result.setLayoutParams(params);
		result.setBackgroundResource(R.drawable.bg_item_note);
		return result;
	}

	private void setupNumEquation(){
		if (mList.size() > 0) {
			List<String> firtItem = mList.get(0);
			numEquation = firtItem.size();
		}
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public List<String> getItem(int i) {
		return mList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		Context context=viewGroup.getContext();
		LinearLayout layout;
		ViewHolder holder;
		if(view==null){
			holder=new ViewHolder();
			layout=new LinearLayout(context);
			for (int j = 0; j < numEquation; j++) {
				TextView textView = getTextView(context);
				holder.listView.add(textView);
				layout.addView(textView);
			}
			layout.setTag(R.id.id_send_view, holder);
		}else{
			holder=(ViewHolder) view.getTag(R.id.id_send_view);
			layout = (LinearLayout) view;

			// A recycled row may have been built for another column count before update. For
			// example, with numEquation 3 and a row holding 5 cells, the second loop removes the
			// last two from both the layout and the holder.
			while (holder.listView.size() < numEquation) {
				TextView textView = getTextView(context);
				holder.listView.add(textView);
				layout.addView(textView);
				layout.setTag(R.id.id_send_view, holder);

			}

			while (holder.listView.size() > numEquation) {

				layout.removeView(holder.listView.get(holder.listView.size() - 1));
				holder.listView.remove(holder.listView.size() - 1);
				layout.setTag(R.id.id_send_view, holder);
			}
		}

		List<String> item=getItem(i);

		// Each row has to hold at least numEquation strings, since item.get(j) is read for every
		// cell.
		for (int j = 0; j < numEquation; j++) {
			holder.listView.get(j).setText(item.get(j));

			if(i%2==0) holder.listView.get(j).setTextColor(context.getResources().getColor(R.color.text_color));
			else holder.listView.get(j).setTextColor(context.getResources().getColor(R.color.text_result_dialog));
		}

		return layout;
	}
	
	/**
	 * Replaces the contents in place and recomputes the column count before notifying, so the next
	 * getView calls resize recycled rows.
	 */
	public void update(List<List<String>> list){
		mList.clear();
		mList.addAll(list);
		setupNumEquation();
		notifyDataSetChanged();
	}
	
	private static class ViewHolder{
		private final List<TextView> listView = new ArrayList<>();
	}
}
