/*
 * Supplies a second fixed theme in the same shape as Theme8: methods without a Context hand back
 * R.drawable ids, and methods with one return color ints resolved through ContextCompat.getColor
 * or parsed from hex literals. int[] results put a drawable id at index 0 and a color at index 1.
 * Unlike Theme8, most colors here come from color resources, so they are resolved against the
 * given Context's resources. No fields are kept, and ofAlpha and ofShift simply route a mode
 * number to other methods of the same object.
 */
package com.calnera.calcpro.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.R;

/**
 * Stateless; every call builds its result anew, including a new int[] each time.
 */
public class Theme9 extends ResourceBase {
    @Override
    public int addInTable() {
        return R.drawable.ic_add_table_theme9;
    }

    /**
     * alpha0, alpha1 and alpha2 resolve one color resource, so the mode passed to ofAlpha changes
     * nothing visible in this theme.
     */
    @Override
    public int alpha0(Context context) {
        return ContextCompat.getColor(context, R.color.color_alpha);
    }

    @Override
    public int alpha1(Context context) {
        return ContextCompat.getColor(context, R.color.color_alpha);
    }

    @Override
    public int alpha2(Context context) {
        return ContextCompat.getColor(context, R.color.color_alpha);
    }

    /**
     * backBar and backHis reuse a drawable whose name carries the theme1 number, so editing that
     * resource changes this theme too.
     */
    @Override
    public int backBar() {
        return R.drawable.ic_back_his_theme1;
    }

    @Override
    public int backHis() {
        return R.drawable.ic_back_his_theme1;
    }

    @Override
    public int bgBarHistory(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_bg_bar_his);
    }

    @Override
    public int bgBtnDetail() {
        return R.drawable.bg_detail_theme9;
    }

    @Override
    public int bgBtnMenu() {
        return R.drawable.theme9_bg_btn_menu;
    }

    /**
     * Uses the same drawable that getBgNut2(int, int) returns.
     */
    @Override
    public int bgButtomShowTable() {
        return R.drawable.bg_theme9_2;
    }

    /**
     * Pairs the selection drawable also returned by bgItemMenuSelected and bgItemSelected with
     * white text.
     */
    @Override
    public int[] bgCurrentBase2(Context context) {
        return new int[]{R.drawable.bg_selection_menu, ContextCompat.getColor(context, R.color.white)};
    }

    @Override
    public int bgEdt() {
        return R.drawable.bg_edt_trang_mo;
    }

    @Override
    public int bgFac1Define() {
        return R.drawable.bg_item_menu4;
    }

    @Override
    public int bgHistory(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_bg_history);
    }

    @Override
    public int bgItemHis() {
        return R.drawable.bg_item_menu4;
    }

    @Override
    public int bgItemMenuSelected() {
        return R.drawable.bg_selection_menu;
    }

    @Override
    public int bgItemSelected() {
        return R.drawable.bg_selection_menu;
    }

    @Override
    public int bgMain() {
        return R.drawable.bg_main_theme9;
    }

    @Override
    public int bgManHinh() {
        return R.drawable.bg_manhinh_theme9;
    }

    /**
     * bgMenu, bgMoreInHis and bgMoreTable share one drawable id.
     */
    @Override
    public int bgMenu() {
        return R.drawable.bg_menu_theme9;
    }

    @Override
    public int bgMoreInHis() {
        return R.drawable.bg_menu_theme9;
    }

    @Override
    public int bgMoreTable() {
        return R.drawable.bg_menu_theme9;
    }

    @Override
    public int bgNoteInHis() {
        return R.drawable.bg_note_theme10;
    }

    @Override
    public int bgSelected() {
        return R.drawable.bg_selected;
    }

    @Override
    public int bgSelectedList() {
        return R.drawable.bg_selected_item_list_theme5;
    }

    @Override
    public int bgSelectedVuong() {
        return R.drawable.bg_selected_vuong;
    }

    @Override
    public int bgTitleFilter() {
        return R.drawable.bg_title_filter_theme10;
    }

    @Override
    public int bgUnitConvert() {
        return R.drawable.bg_unit_convert_theme4;
    }

    /**
     * The four btn pairs match Theme8 entry for entry.
     */
    @Override
    public int[] btn1() {
        return new int[]{R.drawable.btn1_theme2, Color.parseColor("#FA8C28")};
    }

    @Override
    public int[] btn2() {
        return new int[]{R.drawable.btn2_theme2, Color.parseColor("#1AB9D4")};
    }

    @Override
    public int[] btn3() {
        return new int[]{R.drawable.btn3_theme2, Color.parseColor("#F13448")};
    }

    @Override
    public int[] btn4() {
        return new int[]{R.drawable.btn4_theme2, Color.parseColor("#38B650")};
    }

    @Override
    public int close() {
        return R.drawable.ic_close;
    }

    /**
     * Hex literals are parsed on each call into opaque ARGB ints, so "#FFEB3B" becomes 0xFFFFEB3B.
     */
    @Override
    public int colorNutAlpha() {
        return Color.parseColor("#EC407A");
    }

    @Override
    public int colorNutShift() {
        return Color.parseColor("#FFEB3B");
    }

    @Override
    public int divederHis(Context context) {
        return ContextCompat.getColor(context, R.color.white_1a);
    }

    /**
     * Both dividers resolve white_1a here, while Theme8 uses a different resource for divederHyp.
     */
    @Override
    public int divederHyp(Context context) {
        return ContextCompat.getColor(context, R.color.white_1a);
    }

    @Override
    public int frac() {
        return R.drawable.ic_nut_frac_theme9;
    }

    @Override
    public int[] getBgNut1(Context context) {
        return new int[]{R.drawable.bg_theme9, ContextCompat.getColor(context,
                R.color.theme9_text_nut)};
    }

    /**
     * No branching, so neither the name nor the type of the caller's request can change the
     * background in this theme.
     */
    private static int getBgNutTheme9_2(){
        return R.drawable.bg_theme9_2;
    }

    /**
     * name and type are accepted to match the overridden signature but are ignored, so name
     * R.string.ac with type 2 still yields bg_theme9_2.
     */
    @Override
    public int getBgNut2(int name, int type) {
        return getBgNutTheme9_2();
    }

    /**
     * Returns the same pair as getBgNut1, so both groups share one drawable and one text color
     * here.
     */
    @Override
    public int[] getBgNut2(Context context) {
        return new int[]{R.drawable.bg_theme9, ContextCompat.getColor(context,
                R.color.theme9_text_nut)};
    }

    /**
     * getBgNutAC, getBgNutDau and getBgNutDel return equal pairs, differing from getBgNut1 only in
     * the text color resource.
     */
    @Override
    public int[] getBgNutAC(Context context) {
        return new int[]{R.drawable.bg_theme9, ContextCompat.getColor(context,
                R.color.theme9_text_nut_ac)};
    }

    @Override
    public int[] getBgNutDau(Context context) {
        return new int[]{R.drawable.bg_theme9, ContextCompat.getColor(context,
                R.color.theme9_text_nut_ac)};
    }

    @Override
    public int[] getBgNutDel(Context context) {
        return new int[]{R.drawable.bg_theme9, ContextCompat.getColor(context,
                R.color.theme9_text_nut_ac)};
    }

    @Override
    public int getColor1(Context context) {
        return ContextCompat.getColor(context, R.color.theme9_color1);
    }

    /**
     * getColor5, ofResultConvert and ofTextResult all resolve theme4_result, so changing that
     * resource moves all three together.
     */
    @Override
    public int getColor5(Context context) {
        return ContextCompat.getColor(context, R.color.theme4_result);
    }

    @Override
    public int getNut() {
        return R.drawable.nut9;
    }

    @Override
    public int getNut2() {
        return R.drawable.nut9_2;
    }

    @Override
    public int getNutPre() {
        return R.drawable.nut9_pre;
    }

    @Override
    public int getNutPre2() {
        return R.drawable.nut9_2_pre;
    }

    @Override
    public int helpFavColor(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int hideKeyboard() {
        return R.drawable.ic_hide_keyboard1;
    }

    @Override
    public int hideText(Context context) {
        return ContextCompat.getColor(context, R.color.white_4d);
    }

    @Override
    public int history() {
        return R.drawable.theme9_history;
    }

    @Override
    public int iconDetail() {
        return R.drawable.ic_detail_theme9;
    }

    @Override
    public int lineBetweenTable(Context context) {
        return ContextCompat.getColor(context, R.color.white_4d);
    }

    /**
     * moreInHis and moreTable differ here: one uses an icon named for theme1, the other one named
     * for theme9.
     */
    @Override
    public int moreInHis() {
        return R.drawable.ic_more_theme1;
    }

    @Override
    public int moreTable() {
        return R.drawable.ic_more_theme9;
    }

    @Override
    public int next() {
        return R.drawable.ic_next_theme9;
    }

    /**
     * Mode 0 selects alpha0, mode 2 alpha2, and any other value alpha1; as all three are equal
     * here, the branch only matters if a subclass overrides one of them.
     */
    @Override
    public int ofAlpha(int mode, Context context) {
        if (mode == 0) return alpha0(context);
        else if (mode == 2) return alpha2(context);
        else return alpha1(context);
    }

    @Override
    public int ofCalculationInHis(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int ofDauDraw(Context context) {
        return ContextCompat.getColor(context, R.color.orange);
    }

    @Override
    public int ofHeaderMenu(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int ofLabelConvert(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int ofResultConvert(Context context) {
        return ContextCompat.getColor(context, R.color.theme4_result);
    }

    @Override
    public int ofResultInHis(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_text_result_inhis);
    }

    /**
     * Same routing as ofAlpha over shift0, shift1 and shift2, which all resolve theme9_shift.
     */
    @Override
    public int ofShift(int mode, Context context) {
        if (mode == 0) return shift0(context);
        else if (mode == 2) return shift2(context);
        else return shift1(context);
    }

    @Override
    public int ofText(Context context) {
        return ContextCompat.getColor(context, R.color.theme9_text);
    }

    @Override
    public int ofTextCalculation(Context context) {
        return ContextCompat.getColor(context, R.color.theme9_color1);
    }

    @Override
    public int ofTextFilter(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int ofTextResult(Context context) {
        return ContextCompat.getColor(context, R.color.theme4_result);
    }

    /**
     * The plain menu title resolves theme9_color1 while ofTitleMenuCurrent is white, so the
     * current item stands out by color.
     */
    @Override
    public int ofTitleMenu(Context context) {
        return ContextCompat.getColor(context, R.color.theme9_color1);
    }

    @Override
    public int ofTitleMenuCurrent(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int search() {
        return R.drawable.ic_search_night;
    }

    @Override
    public int selectionPt(Context context) {
        return ContextCompat.getColor(context, R.color.pt_selection_light);
    }

    @Override
    public int shift0(Context context) {
        return ContextCompat.getColor(context, R.color.theme9_shift);
    }

    @Override
    public int shift1(Context context) {
        return ContextCompat.getColor(context, R.color.theme9_shift);
    }

    @Override
    public int shift2(Context context) {
        return ContextCompat.getColor(context, R.color.theme9_shift);
    }

    @Override
    public int showKeyboard() {
        return R.drawable.ic_show_keyboard_theme1;
    }

    @Override
    public int textBtnMenu(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int timeInHis(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_color_time_his);
    }

    /**
     * A malformed literal here would make Color.parseColor throw IllegalArgumentException when
     * this method is called.
     */
    @Override
    public int tvNoteInHis(Context context) {
        return Color.parseColor("#E5AD3B");
    }
}
