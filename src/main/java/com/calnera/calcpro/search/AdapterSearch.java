/*
 * Supplies ListView rows for search results, rebuilding each row's content from its SearchItem
 * whenever the row is shown. buildResult splits the item's result text into segments, drawing each
 * one as math, as an image loaded from the server, or as plain text. It then adds the item's own
 * picture and a formula block whose calculate button passes the stored expression to the
 * SearchItemListener. countOffLine marks where addDatas inserts new items, so those items go in
 * before any items already at or after that index.
 */
package com.calnera.calcpro.search;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.grapfic.DrawAll;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMathAll;
import com.calnera.calcpro.grapfic.MyMathWrap;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.url_app.URL;

import java.util.ArrayList;
import java.util.List;

public class AdapterSearch extends BaseAdapter {

    private final List<SearchItem> mList;
    private final Context context;
    private SearchItemListener searchItemListener;
    private final int idLanguage = 60;
    /**
     * Colour shared by plain text views and math result drawing.
     */
    private final int cl1 = Color.parseColor("#78633F");
    /**
     * Insertion index for addDatas; reset to 0 by clearData.
     */
    private int countOffLine = 0;


    public AdapterSearch(Context context, List<SearchItem> list) {
        this.context = context;
        mList = list;
    }


    /**
     * Inflates one formula row: exp is formatted by handling and drawn without zoom, while expCalc
     * is kept for the calculate button.
     */
    private void addMathFormulas(String exp, String expCalc, LinearLayout container){
        View formuls = LayoutInflater.from(context).inflate(R.layout.sigle_formuls_search, container, false);
        MyMathWrap mathFormulas = formuls.findViewById(R.id.my_math_formulas);

        DrawMath drawMath = new DrawMath();
        drawMath.setAllowsZoom(false);
        drawMath.setTextSize(Utils4.getTextSizeMain() * Utils4.getDoGiam());
        drawMath.setColorOfText(Color.parseColor("#fca311"));
        mathFormulas.setDrawMath(drawMath);

        drawMath.setText(handling(exp));
        mathFormulas.requestLayout();

        MyText calc = formuls.findViewById(R.id.btn_calculate);
        // The expression is stored on the button and read back on click, so the listener gets this
        // row's expression.
        calc.setTag(R.id.id_send_object, expCalc);
        calc.setOnClickListener(view -> {
            String tag = (String) view.getTag(R.id.id_send_object);
            clickCalc(tag);
        });
        container.addView(formuls);
    }

    private void addMathResult(String result, LinearLayout container){
        View formuls = LayoutInflater.from(context).inflate(R.layout.sigle_solutions, container, false);
        ViewMyMath myMath = new ViewMyMath();
        myMath.mTvMathAll = formuls.findViewById(R.id.solutions_detail);
        myMath.perspectiveDetail = new Perspective2(myMath.mTvMathAll.getHolder());
        myMath.drawMathDetail = new DrawAll(myMath.mTvMathAll.getPaint(), cl1, cl1, cl1);
        myMath.drawMathDetail.setPerspective(myMath.perspectiveDetail);
        myMath.drawMathDetail.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.dimen_12));
        myMath.mTvMathAll.setDrawMath(myMath.drawMathDetail);
        // The result is wrapped in fixed leading and trailing marker characters, converted, then
        // laid out at 85% of Utils.width().
        result = "\u22411\u2a581\u2a59" + result + "\u2243";

        myMath.drawMathDetail.setValues(UtilsDifferent.reapleaseVietTat2(result), false, (int) (Utils.width() * 0.85));

        myMath.mTvMathAll.requestLayout();
        container.addView(formuls);

    }



    private void addText(String text, LinearLayout container){
        // Text is 70% of the screen width, with 8 dp margins turned into pixels by density
        // (density 2 gives 16 px) and no left margin.
        int widthText = (int) (Utils.width() * 0.7);
        int margin = (int) (8 * Utils4.getDensity());
        MyText mTvContent = new MyText(context);
        mTvContent.setLayoutParams(getLayoutParam( widthText, LinearLayout.LayoutParams.WRAP_CONTENT, 0, margin, margin, margin));
        mTvContent.setTSPx(Utils4.getTextSizeS_S());
        mTvContent.setTextColor(cl1);
        mTvContent.setText(text);

        container.addView(mTvContent);
    }

    private void addViewImage(String text, LinearLayout container){

        // Image height is 22% of the screen width and the width follows the image; the loading
        // drawable shows until Glide replaces it, or the error drawable does if loading fails.
        int height = (int) (Utils.width() * 0.22);
        int margin = (int) (8 * Utils4.getDensity());
        ImageView img = new ImageView(context);
        LinearLayout.LayoutParams param = getLayoutParam(LinearLayout.LayoutParams.WRAP_CONTENT, height, margin, margin, margin, margin);
        param.gravity = Gravity.CENTER_HORIZONTAL;
        img.setLayoutParams(param);

        img.setImageResource(R.drawable.ic_loading);
        loadImageToView(img, getUrlImageFormulas(text));
        container.addView(img);
    }

    /**
     * True when any of six marker characters occurs; such segments are drawn as math before the
     * image check is tried.
     */
    private boolean haveMath(String string){
        return string.contains("\u22a7") || string.contains("\u225a") || string.contains("\u2ab1") || string.contains("\u2ab3") || string.contains("\u2272") || string.contains("\u2ab5");
    }

    /**
     * Splits text into plain and ⋵…⋽ segments in order, e.g. "ab⋵x⋽cd": first marker at 2 adds
     * "ab", endIndex 5 adds "⋵x⋽", no further marker and 5 < 7 adds "cd", giving [ab, ⋵x⋽, cd].
     */
    private List<String> getListContent(String result){
        // Image names are wrapped as ⋵name⋽
        List<String> list = new ArrayList<>();
        String begin = "⋵";
        String end = "⋽";
        if (result.contains(begin)){
            int biginIndex = result.indexOf(begin);
            int startIndex = 0;
            while (biginIndex > -1){


                // Text before the marker is added only when the marker is not at index 0.
                if (biginIndex > 0){
                    list.add(result.substring(startIndex, biginIndex));
                }
                int endIndex = result.indexOf(end, biginIndex);
                startIndex = endIndex + 1;
                list.add(result.substring(biginIndex, startIndex));
                biginIndex = result.indexOf(begin, startIndex);
                // Trailing text after the last image segment is added only if characters remain
                // after it.
                if (biginIndex < 0 && endIndex < result.length() - 1){
                    list.add(result.substring(startIndex));
                }
            }
        }else {
            list.add(result);
        }
        return list;
    }


    private void buildResult(LinearLayout container, SearchItem item){
        // Rows are recycled by getView, so the previous item's views must be removed before this
        // item's are added.
        container.removeAllViews();
        String result = item.getContentResult();

        if (result != null && !result.isEmpty()){
            List<String> list = getListContent(result);
            for (String string: list){
                if (haveMath(string)){
                    addMathResult(string, container);
                }else if (string.contains("⋵")){
                    // Drops the opening and closing marker characters, so "⋵x⋽" loads image "x".
                    String res = string.substring(1, string.length() - 1);
                    addViewImage(res, container);
                }else {
                    addText(string, container);
                }
            }
        }


        // getNameHinh and getCongthuc must not return null, since isEmpty is called on them
        // directly.
        if (!item.getNameHinh().isEmpty()){
            addViewImage(item.getNameHinh(), container);
        }



        if (!item.getCongthuc().isEmpty()){
            addMathFormulas(item.getCongthuc(), item.getCongthucTinh(), container);
        }

    }


    /**
     * mList is the same list object given to the constructor, so the caller's list is cleared and
     * refilled too.
     */
    public void updateData(List<SearchItem> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    private void loadImageToView(ImageView img, String url) {
        Glide.with(context).load(url).error(R.drawable.error).into(img);
    }


    public void clearData() {
        mList.clear();
        countOffLine = 0;
    }

    public void addDatas(List<SearchItem> list) {
        // The index is clamped so the insert stays in range; with 3 items and countOffLine 5, the
        // new items are appended at index 3.
        if (countOffLine > mList.size()) countOffLine = mList.size();
        mList.addAll(countOffLine, list);
        notifyDataSetChanged();
    }

    public void setCountOffLine(int countOffLine) {
        this.countOffLine = countOffLine;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SearchItem getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View v = view;
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is supplied; its holder is kept under
        // its own tag key.
        if (v == null){
            viewHolder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.sigle_search_result, viewGroup, false);
            v.setBackgroundResource(R.drawable.bg_search);
            viewHolder.layoutSearchItem = v.findViewById(R.id.search_result);

            v.setTag(R.id.id_send_view, viewHolder);
        }else {
            viewHolder = (ViewHolder) v.getTag(R.id.id_send_view);
        }



        SearchItem item = getItem(i);
        buildResult(viewHolder.layoutSearchItem, item);
        // The item is tagged on the row so it can be read back from the view.
        v.setTag(R.id.id_send_object, item);
        return v;
    }




    private static class ViewHolder{
        private LinearLayout layoutSearchItem;
    }

    private static class ViewMyMath{
        private MyMathAll mTvMathAll;
        private DrawAll drawMathDetail;
        private Perspective2 perspectiveDetail;
    }

    /**
     * Sizes and margins are in pixels.
     */
    private LinearLayout.LayoutParams getLayoutParam(int width, int height, int left, int top, int right, int bottom){
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);
        param.setMargins(left, top, right, bottom);

        return param;
    }



    /**
     * Does nothing when no listener is set.
     */
    private void clickCalc(String expCalc){
        if (searchItemListener != null) searchItemListener.clickCalc(expCalc);
    }



    public void setSearchItemListener(SearchItemListener searchItemListener) {
        this.searchItemListener = searchItemListener;
    }

    public List<SearchItem> getmList() {
        return mList;
    }

    public interface SearchItemListener{
        void clickCalc(String exp);
    }


    /// Full image URL for a path

    private String getUrlImageFormulas(String path) {
        // For path "x" this gives URL.server + "/search/x.png".
        return URL.server + "/search/" + path + ".png";
    }

    /**
     * Splits on '_': one part is used as is, two or more give "second = first" (parts [a, b] give
     * "b = a"), and no parts give an empty string.
     */
    private String handling(String text){
        List<String> list = Utils4.splitValue2(text, '_');
        String tilte = "";
        if (list.size() == 1){
            tilte = list.get(0);
        }else if (list.size() > 1){
            tilte = list.get(1) + " = " + list.get(0);
        }
        return UtilsDifferent.reapleaseVietTat2(tilte);
    }

}
