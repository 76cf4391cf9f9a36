/*
 * Provides another ResourceBase look by answering each styling query with a drawable resource id,
 * a colour int, or an int pair holding a drawable id at index 0 and a colour at index 1. Most
 * colours here are inline hex literals parsed by Color.parseColor, so the Context parameter is
 * often ignored. The per-position shift and alpha getters return three different literals, so
 * ofShift and ofAlpha vary with position. The int-keyed getBgNut2 delegates to a static
 * label-and-row selector, while the Context-taking getBgNut methods return fixed pairs. No fields
 * are held, so each call stands alone.
 */
package com.calnera.calcpro.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.R;

/**
 * Each call builds its return value anew, so the int arrays returned are fresh instances the
 * caller may keep.
 */
public class Theme36x extends ResourceBase {


    // AC and DEL use the accent background; type 2 selects the top-row background.
    private static int getBgNutTheme2_2(int label, int type){
        // AC is checked before the type, so AC with type 2 still gets bg_ac_theme2_2. Unlike the
        // Theme3 selector, operator labels such as R.string.cong are not singled out here and take
        // the row-based branch.
        if (label == R.string.ac){
            return R.drawable.bg_ac_theme2_2;
        } else if (label == R.string.del){
            return R.drawable.bg_ac_theme2_2;
        } else{
            // Only type 2 selects the top-row drawable; any other value, negatives included, gives
            // bg_nut_theme2_2.
            if (type == 2){
                return R.drawable.bg_nut_theme2_2_tren;
            } else{
                return R.drawable.bg_nut_theme2_2;
            }
        }
    }

    @Override
    public int addInTable() {
        return R.drawable.theme1_add_table;
    }

    @Override
    public int[] getBgNut1(Context mContext) {
        // Index 0 is the drawable and index 1 a parsed colour; the Context is unused because the
        // colour is a literal.
        int arr[] = new int[]{R.drawable.bg_nut_theme2, Color.parseColor("#0A0A0A")};
        return arr;
    }

    @Override
    public int getBgNut2(int label, int type) {
        // This overload returns only drawable ids from the theme2_2 family, while
        // getBgNut2(Context) further down uses bg_nut_theme2_tren, so the two overloads do not
        // share a drawable.
        return getBgNutTheme2_2(label, type);
    }

    /**
     * ofResultInHis, ofCalculationInHis and ofTitleMenu parse the same literal and ignore the
     * Context.
     */
    @Override
    public int ofResultInHis(Context mContext) {
        return Color.parseColor("#6F6F6F");
    }

    @Override
    public int bgMain() {
        return R.drawable.bg_main_theme2;
    }

    /**
     * Position 0 goes to alpha0, 2 to alpha2, and any other value, including 1 and negatives, to
     * alpha1. Because those three getters return different literals here, the position changes the
     * colour.
     */
    @Override
    public int ofAlpha(int position, Context context) {
        if (position == 0){
            return alpha0(context);
        } else if (position == 2){
            return alpha2(context);
        } else{
            return alpha1(context);
        }
    }

    @Override
    public int ofTextFilter(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.theme3_text);
    }

    @Override
    public int[] bgCurrentBase2(Context context) {
        return new int[]{R.drawable.bg_current_theme2, Color.parseColor("#43474C")};
    }

    @Override
    public int ofTextCalculation(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.black);
    }

    @Override
    public int ofTextResult(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.theme1_text_result);
    }

    /**
     * shift1 parses the same literal as alpha1, and shift2 the same as alpha2. For example,
     * ofShift(2) and ofAlpha(2) both yield the shift2 literal, so the two lookups agree at every
     * position.
     */
    @Override
    public int shift1(Context context) {
        return Color.parseColor("#A3A3A3");
    }

    @Override
    public int shift2(Context context) {
        return Color.parseColor("#D6D6D6");
    }

    @Override
    public int ofDauDraw(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.orange);
    }

    @Override
    public int bgFac1Define() {
        return R.drawable.bg_item_menu2;
    }

    @Override
    public int moreTable() {
        return R.drawable.ic_more_theme1;
    }

    @Override
    public int timeInHis(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_color_time_his);
    }


    @Override
    public int hideText(Context mContext) {
        return Color.parseColor("#CCCCCC");
    }

    @Override
    public int helpFavColor(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.theme2_bar_icon);
    }

    @Override
    public int bgBtnMenu() {
        return R.drawable.theme1_bg_btn_menu;
    }

    @Override
    public int bgBtnDetail() {
        return R.drawable.bg_detail;
    }

    @Override
    public int getColor1(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.theme1_color1);
    }

    @Override
    public int ofText(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.theme3_text);
    }

    @Override
    public int alpha1(Context context) {
        return Color.parseColor("#A3A3A3");
    }

    @Override
    public int lineBetweenTable(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.white_4d);
    }

    @Override
    public int getColor5(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.theme2_color5);
    }

    @Override
    public int ofTitleMenu(Context context) {
        return Color.parseColor("#6F6F6F");
    }

    @Override
    public int iconDetail() {
        return R.drawable.ic_detail;
    }

    @Override
    public int ofTitleMenuCurrent(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.white);
    }

    @Override
    public int moreInHis() {
        return R.drawable.ic_more_theme1;
    }

    /**
     * alpha0 matches shift0's literal; changing one without the other makes ofShift and ofAlpha
     * differ at position 0.
     */
    @Override
    public int alpha0(Context context) {
        return Color.parseColor("#8A9293");
    }

    @Override
    public int backBar() {
        return R.drawable.ic_back_his_theme1;
    }

    @Override
    public int backHis() {
        return R.drawable.ic_back_his_theme1;
    }

    /**
     * bgBarHistory and bgHistory parse the same literal and ignore the Context.
     */
    @Override
    public int bgBarHistory(Context mContext) {
        return Color.parseColor("#F2F2F6");
    }

    /**
     * getNut returns nut1_theme2 while getNut2 returns nut2_2, yet getNutPre and getNutPre2 both
     * return nut2_2_pre.
     */
    @Override
    public int getNut() {
        return R.drawable.nut1_theme2;
    }

    @Override
    public int bgHistory(Context mContext) {
        return Color.parseColor("#F2F2F6");
    }

    @Override
    public int bgTitleFilter() {
        return R.drawable.bg_title_filter_theme2;
    }

    @Override
    public int bgMenu() {
        return R.drawable.bg_menu_theme2;
    }

    @Override
    public int ofHeaderMenu(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.theme3_text_header_menu);
    }

    @Override
    public int shift0(Context context) {
        return Color.parseColor("#8A9293");
    }

    /**
     * tvNoteInHis and divederHyp share one literal.
     */
    @Override
    public int tvNoteInHis(Context mContext) {
        return Color.parseColor("#EBEBEB");
    }

    @Override
    public int divederHis(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.white_1a);
    }

    @Override
    public int ofCalculationInHis(Context mContext) {
        return Color.parseColor("#6F6F6F");
    }

    @Override
    public int colorNutAlpha() {
        return Color.parseColor("#EC407A");
    }

    @Override
    public int bgEdt() {
        return R.drawable.bg_edt_xam;
    }

    /**
     * bgMenu, bgMoreInHis and bgMoreTable all return bg_menu_theme2.
     */
    @Override
    public int bgMoreInHis() {
        return R.drawable.bg_menu_theme2;
    }

    @Override
    public int bgMoreTable() {
        return R.drawable.bg_menu_theme2;
    }

    /**
     * btn1 to btn4 return the same drawable and colour pairs as in Theme3, even though they are
     * declared here in a different order.
     */
    @Override
    public int[] btn2() {
        return new int[]{R.drawable.btn2_theme2,Color.parseColor("#1AB9D4")};
    }

    @Override
    public int[] btn1() {
        return new int[]{R.drawable.btn1_theme2,Color.parseColor("#FA8C28")};
    }

    @Override
    public int[] btn4() {
        return new int[]{R.drawable.btn4_theme2,Color.parseColor("#38B650")};
    }

    @Override
    public int[] btn3() {
        return new int[]{R.drawable.btn3_theme2,Color.parseColor("#F13448")};
    }

    @Override
    public int colorNutShift() {
        return Color.parseColor("#FFEB3B");
    }

    @Override
    public int search() {
        return R.drawable.ic_search_black;
    }

    @Override
    public int bgSelected() {
        return R.drawable.bg_selected;
    }

    @Override
    public int getNut2() {
        return R.drawable.nut2_2;
    }

    @Override
    public int close() {
        return R.drawable.ic_close;
    }

    @Override
    public int getNutPre() {
        return R.drawable.nut2_2_pre;
    }

    @Override
    public int getNutPre2() {
        return R.drawable.nut2_2_pre;
    }

    @Override
    public int ofLabelConvert(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.theme3_text);
    }

    @Override
    public int bgNoteInHis() {
        return R.drawable.bg_note_theme2;
    }

    @Override
    public int alpha2(Context context) {
        return Color.parseColor("#D6D6D6");
    }

    @Override
    public int ofResultConvert(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.theme1_color5);
    }

    @Override
    public int bgUnitConvert() {
        return R.drawable.bg_unit_convert_theme2;
    }

    @Override
    public int frac() {
        return R.drawable.ic_nut_frac_theme1;
    }

    /**
     * This dispatches like ofAlpha: 0 goes to shift0, 2 to shift2, and anything else to shift1. A
     * subclass that overrides shift1 therefore changes the result for position 1 and for every
     * unmatched value.
     */
    @Override
    public int ofShift(int position, Context mContext) {
        if (position == 0){
            return shift0(mContext);
        } else if(position == 2){
            return shift2(mContext);
        } else{
            return shift1(mContext);
        }
    }

    @Override
    public int hideKeyboard() {
        return R.drawable.ic_hide_keyboard1;
    }

    @Override
    public int selectionPt(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.pt_selection);
    }

    @Override
    public int textBtnMenu(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_color1);
    }

    @Override
    public int divederHyp(Context mContext) {
        return Color.parseColor("#EBEBEB");
    }

    @Override
    public int bgManHinh() {
        return R.drawable.bg_manhinh_theme2;
    }

    @Override
    public int bgButtomShowTable() {
        return R.drawable.theme1_bg_show_table;
    }

    @Override
    public int bgSelectedVuong() {
        return R.drawable.bg_selected_vuong;
    }

    @Override
    public int[] getBgNut2(Context mContext) {
        // The Context is unused because the colour is a literal.
        int arr[] = new int[]{R.drawable.bg_nut_theme2_tren, Color.parseColor("#F5F5F5")};
        return arr;
    }

    @Override
    public int[] getBgNutDel(Context mContext) {
        // getBgNutDel, getBgNutDau and getBgNutAC return equal pairs built on bg_ac_theme2,
        // whereas the int-keyed selector uses bg_ac_theme2_2 for AC and DEL.
        int arr[] = new int[]{R.drawable.bg_ac_theme2, ContextCompat.getColor(mContext, R.color.white)};
        return arr;
    }

    @Override
    public int history() {
        return R.drawable.theme1_history;
    }

    @Override
    public int[] getBgNutDau(Context mContext) {
        int arr[] = new int[]{R.drawable.bg_ac_theme2, ContextCompat.getColor(mContext, R.color.white)};
        return arr;
    }

    @Override
    public int[] getBgNutAC(Context mContext) {
        int arr[] = new int[]{R.drawable.bg_ac_theme2, ContextCompat.getColor(mContext, R.color.white)};
        return arr;
    }

    @Override
    public int next() {
        return R.drawable.ic_next_theme1;
    }

    @Override
    public int bgSelectedList() {
        return R.drawable.bg_selected_item_list_theme5;
    }

    @Override
    public int bgItemHis() {
        return R.drawable.bg_item_menu2;
    }

    @Override
    public int bgItemMenuSelected() {
        // bgItemMenuSelected and bgItemSelected share bg_selection_menu_theme2.
        return R.drawable.bg_selection_menu_theme2;
    }

    @Override
    public int bgItemSelected() {
        return R.drawable.bg_selection_menu_theme2;
    }

    @Override
    public int showKeyboard() {
        return R.drawable.ic_show_keyboard_theme1;
    }
}
