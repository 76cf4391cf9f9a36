/*
 * Supplies Theme10's resources under the same contract as Theme1: drawable ids, hex-literal
 * colors, or ContextCompat colors read through the given Context, plus two-slot arrays holding a
 * drawable and then a text color. Unlike Theme1, each btn method pairs its drawable with a
 * different color. One drawable, bg_theme9, backs the number, AC, DEL and Dau keys, which differ
 * only in text color. No state is kept, and each array is built anew on every call.
 */
package com.calnera.calcpro.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.R;

public class Theme10 extends ResourceBase {

    @Override
    public int[] btn1() {
        // Each btnN pairs a drawable with its own parsed hex color, so the four buttons differ in
        // both slots.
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
    public int getNut() {
        return R.drawable.nut9;
    }

    @Override
    public int getNutPre() {
        return R.drawable.nut9_pre;
    }

    @Override
    public int getNut2() {
        return R.drawable.nut9_2;
    }

    @Override
    public int getNutPre2() {
        return R.drawable.nut9_2_pre;
    }

    @Override
    public int getColor1(Context context) {
        return ContextCompat.getColor(context, R.color.theme10_color1);
    }

    @Override
    public int getColor5(Context context) {
        return ContextCompat.getColor(context, R.color.theme4_result);
    }

    @Override
    public int ofText(Context context) {
        return ContextCompat.getColor(context, R.color.theme9_text);
    }

    @Override
    public int getBgNut2(int mode, int colorMode) {
        // Both mode and colorMode are ignored, so every call returns bg_theme9_2. AC, DEL and all
        // other keys share one background here, whereas in Theme1 mode picks the AC drawable.
        return getBgNutTheme9_2();
    }

    /**
     * Returns a constant, the same drawable that bgButtomShowTable returns.
     */
    private static int getBgNutTheme9_2(){
        return R.drawable.bg_theme9_2;
    }

    @Override
    public int[] getBgNut2(Context context) {
        // Uses theme10_text_nut, the same pair getBgNut1 returns. AC, DEL and Dau use
        // theme9_text_nut_ac on the same drawable.
        return new int[] {R.drawable.bg_theme9, ContextCompat.getColor(context, R.color.theme10_text_nut)};
    }


    @Override
    public int ofDauDraw(Context context) {
        return ContextCompat.getColor(context, R.color.orange);
    }

    @Override
    public int shift0(Context context) {
        return ContextCompat.getColor(context, R.color.theme10_shift);
    }

    @Override
    public int shift1(Context context) {
        return ContextCompat.getColor(context, R.color.theme10_shift);
    }

    @Override
    public int shift2(Context context) {
        return ContextCompat.getColor(context, R.color.theme10_shift);
    }

    @Override
    public int ofShift(int mode, Context context) {
        // 0 maps to shift0, 2 to shift2 and anything else to shift1. All three read theme10_shift,
        // so mode never changes the result.
        if(mode == 0) return shift0(context);
        else if(mode == 2) return shift2(context);
        return shift1(context);
    }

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

    @Override
    public int ofAlpha(int mode, Context context) {
        // Same dispatch as ofShift. All alpha getters read the shared color_alpha resource.
        if(mode == 0) return alpha0(context);
        else if(mode == 2) return alpha2(context);
        return alpha1(context);
    }

    @Override
    public int textBtnMenu(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int bgMain() {
        return R.drawable.bg_main_theme9;
    }

    @Override
    public int bgBtnMenu() {
        return R.drawable.theme9_bg_btn_menu;
    }

    @Override
    public int bgManHinh() {
        return R.drawable.bg_manhinh_theme9;
    }

    @Override
    public int addInTable() {
        return R.drawable.ic_add_table_theme10;
    }

    @Override
    public int moreTable() {
        return R.drawable.ic_more_theme10;
    }

    @Override
    public int moreInHis() {
        // moreTable returns ic_more_theme10 while moreInHis returns ic_more_theme1, so the two
        // places show different icons in this theme.
        return R.drawable.ic_more_theme1;
    }

    @Override
    public int lineBetweenTable(Context context) {
        return ContextCompat.getColor(context, R.color.white_4d);
    }

    @Override
    public int[] getBgNutAC(Context context) {
        // AC, DEL and Dau keys share this exact pair.
        return new int[]{R.drawable.bg_theme9, ContextCompat.getColor(context, R.color.theme9_text_nut_ac)};
    }

    @Override
    public int[] getBgNutDel(Context context) {
        return new int[]{R.drawable.bg_theme9, ContextCompat.getColor(context, R.color.theme9_text_nut_ac)};
    }

    @Override
    public int hideText(Context context) {
        return ContextCompat.getColor(context, R.color.white_4d);
    }

    @Override
    public int selectionPt(Context context) {
        return ContextCompat.getColor(context, R.color.pt_selection_light);
    }

    @Override
    public int ofTextResult(Context context) {
        // Same color as getColor5 and ofResultConvert, all read from theme4_result.
        return ContextCompat.getColor(context, R.color.theme4_result);
    }

    @Override
    public int ofTextCalculation(Context context) {
        // Same resource as getColor1, ofTitleMenu and helpFavColor, so changing theme10_color1
        // recolors all four.
        return ContextCompat.getColor(context, R.color.theme10_color1);
    }

    @Override
    public int[] getBgNut1(Context context) {
        return new int[] {R.drawable.bg_theme9, ContextCompat.getColor(context, R.color.theme10_text_nut)};
    }

    @Override
    public int[] getBgNutDau(Context context) {
        return new int[] {R.drawable.bg_theme9, ContextCompat.getColor(context, R.color.theme9_text_nut_ac)};
    }

    @Override
    public int bgButtomShowTable() {
        return R.drawable.bg_theme9_2;
    }

    @Override
    public int bgMoreTable() {
        // bgMoreTable, bgMoreInHis and bgMenu all return bg_menu_theme9.
        return R.drawable.bg_menu_theme9;
    }

    @Override
    public int bgMoreInHis() {
        return R.drawable.bg_menu_theme9;
    }

    @Override
    public int[] bgCurrentBase2(Context context) {
        // Pairs bg_selection_menu, which is also returned for selected menu items, with white
        // text.
        return new int[] {R.drawable.bg_selection_menu,ContextCompat.getColor(context, R.color.white)};
    }

    @Override
    public int bgSelected() {
        return R.drawable.bg_selected;
    }

    @Override
    public int ofTitleMenu(Context context) {
        return ContextCompat.getColor(context, R.color.theme10_color1);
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
    public int ofTitleMenuCurrent(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int bgHistory(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_bg_history);
    }

    @Override
    public int ofCalculationInHis(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int ofResultInHis(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_text_result_inhis);
    }

    @Override
    public int timeInHis(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_color_time_his);
    }

    @Override
    public int showKeyboard() {
        return R.drawable.ic_show_keyboard_theme1;
    }

    @Override
    public int hideKeyboard() {
        return R.drawable.ic_hide_keyboard1;
    }

    @Override
    public int divederHis(Context context) {
        return ContextCompat.getColor(context, R.color.white_1a);
    }

    @Override
    public int search() {
        return R.drawable.ic_search_night;

    }

    @Override
    public int bgBarHistory(Context context) {
        // Unlike Theme1, bgHistory and bgBarHistory read different resources here:
        // theme1_bg_history and theme1_bg_bar_his.
        return ContextCompat.getColor(context, R.color.theme1_bg_bar_his);

    }

    @Override
    public int bgTitleFilter() {
        return R.drawable.bg_title_filter_theme10;
    }

    @Override
    public int ofTextFilter(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int backHis() {
        return R.drawable.ic_back_his_theme1;
    }

    @Override
    public int bgMenu() {
        return R.drawable.bg_menu_theme9;
    }

    @Override
    public int helpFavColor(Context context) {
        return ContextCompat.getColor(context, R.color.theme10_color1);
    }

    @Override
    public int divederHyp(Context context) {
        return ContextCompat.getColor(context, R.color.white_1a);
    }
    @Override
    public int iconDetail() {
        return R.drawable.ic_detail;
    }

    @Override
    public int bgBtnDetail() {
        return R.drawable.bg_detail_theme4;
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
    public int bgNoteInHis() {
        return R.drawable.bg_note_theme10;
    }

    @Override
    public int tvNoteInHis(Context context) {
        // Parsed from a hex literal, and the Context is ignored.
        return Color.parseColor("#E5AD3B");
    }

    @Override
    public int backBar() {
        // Returns the same icon as backHis.
        return R.drawable.ic_back_his_theme1;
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
    public int close() {
        return R.drawable.ic_close;
    }

    @Override
    public int history() {
        return R.drawable.theme10_history;
    }

    @Override
    public int frac() {
        return R.drawable.ic_nut_frac_theme10;
    }

    @Override
    public int bgFac1Define() {
        return R.drawable.bg_item_menu4;
    }

    @Override
    public int bgItemHis() {
        return R.drawable.bg_item_menu4;
    }

    @Override
    public int ofHeaderMenu(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int bgEdt() {
        return R.drawable.bg_edt_trang_mo;
    }

    @Override
    public int bgUnitConvert() {
        return R.drawable.bg_unit_convert_theme4;
    }

    @Override
    public int colorNutAlpha() {
        // colorNutAlpha and colorNutShift parse fixed hex literals independent of color_alpha and
        // theme10_shift, so editing those resources does not change them.
        return Color.parseColor("#EC407A");
    }

    @Override
    public int colorNutShift() {
        return Color.parseColor("#FFEB3B");
    }

    @Override
    public int next() {
        return R.drawable.ic_next_theme10;
    }
}
