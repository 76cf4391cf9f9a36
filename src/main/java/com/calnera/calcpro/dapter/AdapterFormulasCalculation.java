/*
 * Renders formula strings as math rows, each shown as the part after an underscore, then " = ",
 * then the part before it. The caller's list of raw strings is used directly. getView turns one
 * special character into '_', formats the text through handling and draws it with a DrawMath of
 * the row's own. The converted string, not the original, is stored as the tag on the row and on
 * its math view.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMathWrap;

import java.util.List;

public class AdapterFormulasCalculation extends BaseAdapter {
    private final List<String> mList;
    public AdapterFormulasCalculation(List<String> mList) {
        this.mList = mList;
    }

    /**
     * Splits on '_' with Utils4.splitValue2. One part gives " = part". Two or more parts give
     * "part1 = part0", and any parts after those two are dropped. An empty result leaves the text
     * empty. For example, "x+1_y" gives "y = x+1". The Ans and PreAns markers are then expanded.
     */
    private String handling(String mString){
        String string = "";

        List<String> list1 = Utils4.splitValue2(mString, '_');
        if (list1.size() == 1){
            string = " = " + list1.get(0);
        }
        else if (list1.size() > 1) {
            string = list1.get(1) + " = " + list1.get(0);
        }
        if (string.contains("⇞")){
            string = string.replaceAll("⇞", "Ans");
        }
        if (string.contains("⊕")){
            string = string.replaceAll("⊕", "PreAns");
        }
        return UtilsDifferent.reapleaseVietTat2(string);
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null){

            Context context = parent.getContext();
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sigle_calculation_formulas, parent, false);
            holder.mTvMath = (MyMathWrap) view.findViewById(R.id.my_math_formulas);
            holder.drawMath = new DrawMath();
            holder.drawMath.setAllowsZoom(false);
            // The text size is the main size multiplied by Utils4.getDoGiam().
            holder.drawMath.setTextSize(Utils4.getTextSizeMain() * Utils4.getDoGiam());
            // The colour comes from the application's text_color resource, not from ResourceBase,
            // so it does not change with the theme palette.
            holder.drawMath.setColorOfText(MainApplication.getInstance().getContext().getResources().getColor(R.color.text_color));
            holder.mTvMath.setDrawMath(holder.drawMath);

            view.setTag(R.id.id_send_view, holder);
        }
        else {
            holder = (ViewHolder) view.getTag(R.id.id_send_view);
        }

        String str = getItem(position);
        str = str.replaceAll("\u2a53", "_");
        holder.mTvMath.setTag(R.id.id_send_object, str);
        holder.drawMath.setText(handling(str));
        holder.mTvMath.requestLayout();
        view.setTag(R.id.id_send_object, str);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter's default getItemViewType puts every row in type 0, so only one of the two
        // declared types is used.
        return 2;
    }

    private static class ViewHolder{
        private MyMathWrap mTvMath;
        private DrawMath drawMath;
    }
}
