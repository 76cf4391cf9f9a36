/*
 * Lists plain strings as rows of drawn math. Each string goes through Utils.text and
 * reapleaseVietTat2 and is handed to a DrawAll built on the row view's Paint. Each row also has a
 * Perspective2 moved by a TouchListenerDrawMath, which invalidates the view so it redraws after a
 * touch. Rows are recycled through a holder under id_send_view, and the converted string is tagged
 * under id_send_object.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.grapfic.DrawAll;
import com.calnera.calcpro.grapfic.MyMathAll;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.grapfic.TouchListenerDrawMath;

import java.util.List;

public class AdapterDetailDH extends BaseAdapter {
	private final List<String> mList;
	public AdapterDetailDH(List<String> mList){
		this.mList=mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public String getItem(int i) {
		return mList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if(view==null){
			Context context=viewGroup.getContext();
			holder=new ViewHolder();
			view=LayoutInflater.from(context).inflate(R.layout.sigle_detail_dh,viewGroup,false);
			holder.mTvMathDetail=view.findViewById(R.id.math_detail);
			holder.perspectiveDetail=new Perspective2(holder.mTvMathDetail.getHolder());

			// Built once per row, since it takes this row's view Paint and its own Perspective2.
			holder.drawMathDetail=new DrawAll(holder.mTvMathDetail.getPaint());
			holder.drawMathDetail.setPerspective(holder.perspectiveDetail);

			holder.drawMathDetail.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.dimen_14));
			holder.mTvMathDetail.setDrawMath(holder.drawMathDetail);
			final ViewHolder itemHolder=holder;
			TouchListenerDrawMath touchListenerDrawMath=new TouchListenerDrawMath(holder.perspectiveDetail);
			touchListenerDrawMath.setTouchViewListener(() -> itemHolder.mTvMathDetail.invalidate());
			holder.mTvMathDetail.setOnTouchListener(touchListenerDrawMath);

			view.setTag(R.id.id_send_view,holder);
		}else holder=(ViewHolder) view.getTag(R.id.id_send_view);

		String item=getItem(i);
		// Converted with Utils.text first. The converted value, not the raw list entry, is what
		// gets tagged below.
		item= Utils.text(item);

        holder.drawMathDetail.setValues(UtilsDifferent.reapleaseVietTat2(item),false);
		holder.mTvMathDetail.requestLayout();
        holder.mTvMathDetail.setTag(R.id.id_send_object, item);
		view.setTag(R.id.id_send_object, item);
		return view;
	}

	/**
	 * Replaces the contents in place, so the list passed to the constructor is the one changed.
	 */
	public void updateList(List<String> list) {
		mList.clear();
		mList.addAll(list);
		notifyDataSetChanged();
	}

	private static class ViewHolder {
        private MyMathAll mTvMathDetail;
		private DrawAll drawMathDetail;
        private Perspective2 perspectiveDetail;
	}
}
