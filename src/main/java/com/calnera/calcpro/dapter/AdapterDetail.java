/*
 * Lists DetailModel steps. Each row shows a value expression drawn by DrawMath and a detail
 * expression drawn by DrawCommon, and each can be panned through its own Perspective2 and
 * TouchListenerDrawMath. Rows are recycled through a holder under id_send_view, and every bind
 * tags the detail view, the detail button and the row with the current DetailModel. A tap on the
 * button, or a tick from the detail view's touch listener, reads that tag and passes the item to
 * the ClickDetailListener, but only if its isShowDetail is true.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.detail.DrawCommon;
import com.calnera.calcpro.detail.MyMathDetails;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMathWrap;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.grapfic.TouchListenerDrawMath;
import com.calnera.calcpro.model.DetailModel;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.THEME;
import com.calnera.calcpro.theme.ThemeControl;

import java.util.List;

public class AdapterDetail extends BaseAdapter {
	private final List<DetailModel> mList;
	private final ResourceBase resourceBase=ThemeControl.getBaseTheme();
	/**
	 * Keyboard type read once when the adapter is built. Together with Utils.getMode(), it decides
	 * through THEME.haveBg whether new rows get the history item background.
	 */
	private final int typeKey=Utils.getTypeKeyboard();
	/**
	 * Background resource for the detail view, read from the theme once in the constructor and
	 * applied to each inflated row.
	 */
	private final int bgNoteInHis;
	public AdapterDetail(List<DetailModel> mList) {
		this.mList=mList;
		bgNoteInHis=resourceBase.bgNoteInHis();
	}
	@Override
	public int getCount() {
		return mList.size();
	}
	@Override
	public DetailModel getItem(int position) {
		return mList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			Context context=parent.getContext();
			int tvNoteInHis=resourceBase.tvNoteInHis(context);
			int ofCalculationInHis=resourceBase.ofCalculationInHis(context);
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.sigle_detail,parent,false);
			holder.layoutItem=convertView.findViewById(R.id.layout_item_detail);
			if(THEME.haveBg(Utils.getMode(),typeKey))
				holder.layoutItem.setBackgroundResource(resourceBase.bgItemHis());

            holder.mTvMathVl=convertView.findViewById(R.id.math_detail_values);
            holder.perspectiveVl=new Perspective2(holder.mTvMathVl.getHolder());
			holder.drawMathVl=new DrawMath();
			holder.drawMathVl.setPerspective(holder.perspectiveVl);
            holder.drawMathVl.setColorOfText(ofCalculationInHis);
            holder.drawMathVl.setAllowsZoom(false);
            holder.drawMathVl.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.dimen_16));
			holder.drawMathVl.setAlignLeft(true);
            holder.mTvMathVl.setDrawMath(holder.drawMathVl);
			// Final copy of the holder for the lambdas below. The lambdas outlive this call and
			// keep pointing at this row's views when the row is recycled.
			final ViewHolder itemHolder=holder;
			TouchListenerDrawMath touchListenerDrawMathVl=new TouchListenerDrawMath(holder.perspectiveVl);
			// Panning only changes the Perspective2, so this callback redraws the view with
			// invalidate.
			touchListenerDrawMathVl.setTouchViewListener(() -> itemHolder.mTvMathVl.invalidate());
            holder.mTvMathVl.setOnTouchListener(touchListenerDrawMathVl);

            holder.mTvMathDetail=convertView.findViewById(R.id.math_detail);
            holder.mTvMathDetail.setBackgroundResource(bgNoteInHis);
			holder.perspectiveDetail=new Perspective2(holder.mTvMathDetail.getHolder());
			holder.drawMathDetail=new DrawCommon();
			holder.drawMathDetail.setPerspective(holder.perspectiveDetail);
            holder.drawMathDetail.setColorOfText(tvNoteInHis);
            holder.drawMathDetail.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.dimen_14));
            holder.mTvMathDetail.setDrawMath(holder.drawMathDetail);
			TouchListenerDrawMath touchListenerDrawMath=new TouchListenerDrawMath(holder.perspectiveDetail);
			touchListenerDrawMath.setTouchViewListener(() -> itemHolder.mTvMathDetail.invalidate());

			// The item is read from the view's tag when the tick fires, not captured here, because
			// the row is later rebound to other positions.
			touchListenerDrawMath.setTickListener(value -> {
                if(clickDetailListener!=null){
                    DetailModel item=(DetailModel) itemHolder.mTvMathDetail.getTag(R.id.id_send_object);
                    if(item!=null&&item.isShowDetail())
                        clickDetailListener.clickDetail(item);
                }
            });

            holder.mTvMathDetail.setOnTouchListener(touchListenerDrawMath);

			holder.btnDetail=convertView.findViewById(R.id.btn_detail);
			holder.btnDetail.setImageResource(resourceBase.iconDetail());
			holder.btnDetail.setBackgroundResource(resourceBase.bgBtnDetail());
			holder.btnDetail.setOnClickListener(v -> {
                if(clickDetailListener!=null){
                    DetailModel item=(DetailModel) v.getTag(R.id.id_send_object);
                    if(item!=null&&item.isShowDetail())
                        clickDetailListener.clickDetail(item);
                }
            });

			convertView.setTag(R.id.id_send_view,holder);
		}else holder=(ViewHolder) convertView.getTag(R.id.id_send_view);
		
		DetailModel item=getItem(position);

		// The first row shows its values as they are, and every later row gets " = " in front. For
		// example, text "x" shows as "x" at position 0 and as " = x" at position 1.
		String bd=position==0?"":" = ";
		// Visibility follows isShowDetail, the same check both click paths make before calling the
		// listener.
		if(item.isShowDetail())
			holder.btnDetail.setVisibility(View.VISIBLE);
		else holder.btnDetail.setVisibility(View.GONE);

		holder.drawMathVl.setText(bd+UtilsDifferent.reapleaseVietTat2(item.getDetailValues()));
		holder.mTvMathVl.requestLayout();


		// The detail text goes through reapleaseVietTat2 and then replaceSpecialSymbol before
		// DrawCommon receives it through setValues.
		holder.drawMathDetail.setValues(replaceSpecialSymbol(UtilsDifferent.reapleaseVietTat2(item.getDetailResult())));
		holder.mTvMathDetail.requestLayout();


		holder.btnDetail.setTag(R.id.id_send_object, item);
        holder.mTvMathDetail.setTag(R.id.id_send_object, item);
        convertView.setTag(R.id.id_send_object, item);
		return convertView;
	}

	/**
	 * Replaces five marker characters with display text: the first two become " + " and " - " with
	 * spaces around them, and the other three become "×". replaceAll reads its first argument as a
	 * regex, and each pattern here is a single character with no regex meaning. The contains
	 * checks only skip the work when a marker is absent.
	 */
	private String replaceSpecialSymbol(String in) {
		String out=in;
		if(out.contains("\u2268")){
			out=out.replaceAll("\u2268"," + ");
		}
		if(out.contains("\u2269")){
			out=out.replaceAll("\u2269"," - ");
		}
		if(out.contains("\u2245")){
			out=out.replaceAll("\u2245","×");
		}
		if(out.contains("\u2246")){
			out=out.replaceAll("\u2246","×");
		}
		if(out.contains("\u2247")){
			out=out.replaceAll("\u2247","×");
		}
		return out;
	}

	public void setClickDetailListener(ClickDetailListener clickDetailListener) {
		this.clickDetailListener = clickDetailListener;
	}

	/**
	 * Optional. Both tap paths check it for null, so rows still work when no listener is set.
	 */
	private ClickDetailListener clickDetailListener;
	
	public interface ClickDetailListener{
		void clickDetail(DetailModel item);
	}
	
	private static class ViewHolder {
        private MyMathDetails mTvMathDetail;
        private DrawCommon drawMathDetail;
		private MyMathWrap mTvMathVl;
		private DrawMath drawMathVl;
		private RelativeLayout layoutItem;
        private Perspective2 perspectiveDetail,perspectiveVl;
        private ImageView btnDetail;
	}


	public void updateList(List<DetailModel> list) {
		mList.clear();
		mList.addAll(list);
		notifyDataSetChanged();
	}
}
