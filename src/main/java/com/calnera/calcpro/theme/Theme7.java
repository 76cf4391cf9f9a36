/*
 * Provides theme 7's visual resources by overriding the ResourceBase hooks. Each hook returns a
 * drawable resource id, an ARGB color int, or a two-element int array of drawable id and color.
 * Most key text colors come from color resources resolved with ContextCompat.getColor, while other
 * colors are hex literals parsed on each call. The class holds no state, so each method is an
 * independent lookup callable in any order. Unlike Theme5, getBgNut2(int,int) does no key-by-key
 * selection, and only ofAlpha and ofShift branch, routing a selector to one of three color hooks.
 */
package com.calnera.calcpro.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.R;

public class Theme7 extends ResourceBase{
    @Override
    public int ofText(Context context) {
        return Color.parseColor("#333333");
    }

    /**
     * History calculation text and history result text share one gray literal.
     */
    @Override
    public int ofCalculationInHis(Context context) {
        return Color.parseColor("#6F6F6F");
    }

    @Override
    public int ofTextCalculation(Context context) {
        return ContextCompat.getColor(context, R.color.theme7_text_calculation);
    }

    @Override
    public int ofResultInHis(Context context) {
        return Color.parseColor("#6F6F6F");
    }

    @Override
    public int ofTextResult(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_text_result);
    }

    @Override
    public int hideText(Context context) {
        return ContextCompat.getColor(context, R.color.black_4d);
    }

    @Override
    public int ofTextFilter(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_text);
    }

    @Override
    public int ofHeaderMenu(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_text_header_menu);
    }

    /**
     * The current menu title uses the same literal as the other titles, so the current item isn't
     * set apart by text color in this theme.
     */
    @Override
    public int ofTitleMenu(Context context) {
        return Color.parseColor("#6D4C41");
    }

    @Override
    public int ofTitleMenuCurrent(Context context) {
        return Color.parseColor("#6D4C41");
    }

    /**
     * Unlike Theme5, getNut and getNut2 return different drawables, as do the two Pre hooks, so
     * the two key sets look different here.
     */
    @Override
    public int getNut() {
        return R.drawable.nut_7;
    }

    @Override
    public int getNut2() {
        return R.drawable.nut7_2;
    }

    @Override
    public int getNutPre() {
        return R.drawable.nut_7_pre;
    }

    @Override
    public int getNutPre2() {
        return R.drawable.nut7_2_pre;
    }

    /**
     * Tag 0 maps to alpha0, 2 maps to alpha2, and any other value, including 1 or an out-of-range
     * tag, maps to alpha1. All three return one literal, so the color is the same for every tag.
     */
    @Override
    public int ofAlpha(int tag, Context context) {
        switch (tag){
            case 0:
                return alpha0(context);
            case 2:
                return alpha2(context);
            default:
                return alpha1(context);
        }
    }

    /**
     * Same routing for shift, and the three shift hooks also share one literal.
     */
    @Override
    public int ofShift(int tag, Context context) {
        switch (tag){
            case 0:
                return shift0(context);
            case 2:
                return shift2(context);
            default:
                return shift1(context);
        }
    }

    /**
     * getBgNut1 and getBgNut2(Context) share bg_theme7 and differ only in the text color resource
     * at index 1. Callers read both entries by position.
     */
    @Override
    public int[] getBgNut1(Context context) {
        return new int[]{R.drawable.bg_theme7, ContextCompat.getColor(context, R.color.theme7_text_nut_up)};
    }

    @Override
    public int[] getBgNut2(Context context) {
        return new int[]{R.drawable.bg_theme7, ContextCompat.getColor(context, R.color.theme7_text_nut)};
    }

    /**
     * Ignores both arguments, so every key gets bg_theme7_2 whatever its string resource id or
     * calculation style, unlike Theme5's per-key switch.
     */
    @Override
    public int getBgNut2(int textId, int calculationStyle) {
        return R.drawable.bg_theme7_2;
    }

    /**
     * getBgNutAC and getBgNutDel return identical pairs, so changing one leaves the other
     * unchanged.
     */
    @Override
    public int[] getBgNutAC(Context context) {
        return new int[]{R.drawable.bg_theme7_ac, ContextCompat.getColor(context, R.color.white)};
    }

    @Override
    public int[] getBgNutDel(Context context) {
        return new int[]{R.drawable.bg_theme7_ac, ContextCompat.getColor(context, R.color.white)};
    }

    /**
     * Uses the same drawable as getBgNut1, with its own text color resource.
     */
    @Override
    public int[] getBgNutDau(Context context) {
        return new int[]{R.drawable.bg_theme7, ContextCompat.getColor(context, R.color.theme7_text_nut_dau)};
    }

    /**
     * This literal matches colorNutShift, but each is written separately, so both must change
     * together to stay equal.
     */
    @Override
    public int shift0(Context context) {
        return Color.parseColor("#FF6F61");
    }

    @Override
    public int shift1(Context context) {
        return Color.parseColor("#FF6F61");
    }

    @Override
    public int shift2(Context context) {
        return Color.parseColor("#FF6F61");
    }

    @Override
    public int ofDauDraw(Context context) {
        return ContextCompat.getColor(context, R.color.orange);
    }

    /**
     * The alpha hooks share a literal with colorNutAlpha, and the same rule applies.
     */
    @Override
    public int alpha0(Context context) {
        return Color.parseColor("#D9B300");
    }

    @Override
    public int alpha1(Context context) {
        return Color.parseColor("#D9B300");
    }

    @Override
    public int alpha2(Context context) {
        return Color.parseColor("#D9B300");
    }

    /**
     * theme7_color1 also feeds textBtnMenu, so editing that resource changes both.
     */
    @Override
    public int getColor1(Context context) {
        return ContextCompat.getColor(context, R.color.theme7_color1);
    }

    @Override
    public int bgMain() {
        return R.drawable.bg_main_theme7;
    }

    /**
     * bgMoreTable and bgMenu return the same theme3 drawable. This and other resources named for
     * theme 1, 2, 3 or 5 are shared, so edits to them spread to those themes.
     */
    @Override
    public int bgMoreTable() {
        return R.drawable.theme3_bg_menu;
    }

    @Override
    public int bgTitleFilter() {
        return R.drawable.bg_title_filter_theme2;
    }

    @Override
    public int bgMoreInHis() {
        return R.drawable.bg_menu_theme2;
    }

    /**
     * btn1 through btn4 return the same [drawable id, color] pairs as Theme5.
     */
    @Override
    public int[] btn1() {
        return new int[]{R.drawable.btn1_theme2,  Color.parseColor("#FA8C28")};
    }

    @Override
    public int[] btn2() {
        return new int[]{R.drawable.btn2_theme2,  Color.parseColor("#1AB9D4")};
    }

    @Override
    public int[] btn3() {
        return new int[]{R.drawable.btn3_theme2,  Color.parseColor("#F13448")};
    }

    @Override
    public int[] btn4() {
        return new int[]{R.drawable.btn4_theme2,  Color.parseColor("#38B650")};
    }

    @Override
    public int textBtnMenu(Context context) {
        return ContextCompat.getColor(context, R.color.theme7_color1);
    }

    @Override
    public int helpFavColor(Context context) {
        return ContextCompat.getColor(context, R.color.text_color);
    }

    @Override
    public int colorNutAlpha() {
        return Color.parseColor("#D9B300");
    }

    @Override
    public int colorNutShift() {
        return Color.parseColor("#FF6F61");
    }

    @Override
    public int divederHis(Context context) {
        return ContextCompat.getColor(context, R.color.white_1a);
    }

    /**
     * Read from the black_1A resource, where Theme5 parses a literal.
     */
    @Override
    public int divederHyp(Context context) {
        return ContextCompat.getColor(context, R.color.black_1A);
    }

    @Override
    public int timeInHis(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_color_time_his);
    }

    @Override
    public int tvNoteInHis(Context context) {
        return Color.parseColor("#EF8D27");
    }

    @Override
    public int bgEdt() {
        return R.drawable.bg_edt_xam;
    }

    @Override
    public int bgMenu() {
        return R.drawable.theme3_bg_menu;
    }

    @Override
    public int next() {
        return R.drawable.ic_next_theme7;
    }

    @Override
    public int hideKeyboard() {
        return R.drawable.ic_hide_keyboard_theme7;
    }

    @Override
    public int showKeyboard() {
        return R.drawable.ic_show_keyboard_theme7;
    }

    @Override
    public int moreInHis() {
        return R.drawable.ic_more_theme7;
    }

    /**
     * backHis and backBar return the same drawable, as do moreInHis and moreTable.
     */
    @Override
    public int backHis() {
        return R.drawable.ic_back_his_theme7;
    }

    @Override
    public int backBar() {
        return R.drawable.ic_back_his_theme7;
    }

    @Override
    public int close() {
        return R.drawable.ic_close_gray;
    }

    @Override
    public int frac() {
        return R.drawable.ic_nut_frac_theme7;
    }

    @Override
    public int moreTable() {
        return R.drawable.ic_more_theme7;
    }

    @Override
    public int search() {
        return R.drawable.ic_search_black;
    }

    @Override
    public int history() {
        return R.drawable.theme7_history;
    }

    @Override
    public int addInTable() {
        return R.drawable.ic_add_table_theme7;
    }

    /**
     * bgFac1Define and bgUnitConvert share one drawable.
     */
    @Override
    public int bgFac1Define() {
        return R.drawable.bg_unit_convert_theme7;
    }

    @Override
    public int bgUnitConvert() {
        return R.drawable.bg_unit_convert_theme7;
    }

    @Override
    public int ofResultConvert(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_text_result);
    }

    @Override
    public int ofLabelConvert(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_text_screen);
    }

    @Override
    public int bgBtnDetail() {
        return R.drawable.bg_detail_theme7;
    }

    @Override
    public int iconDetail() {
        return R.drawable.ic_detail_theme7;
    }

    /**
     * Same [drawable id, color] layout as the key background pairs.
     */
    @Override
    public int[] bgCurrentBase2(Context context) {
        return new int[]{R.drawable.bg_current_basen_theme7, Color.parseColor("#FF9E00")};
    }

    @Override
    public int bgSelectedVuong() {
        return R.drawable.bg_selected_vuong_theme3;
    }

    @Override
    public int bgNoteInHis() {
        return R.drawable.bg_note_theme5;
    }

    @Override
    public int bgSelectedList() {
        return R.drawable.bg_selected_item_list;
    }

    @Override
    public int lineBetweenTable(Context context) {
        return ContextCompat.getColor(context, R.color.white_4d);
    }

    /**
     * bgItemSelected and bgItemMenuSelected return the same drawable.
     */
    @Override
    public int bgItemSelected() {
        return R.drawable.bg_selection_menu_theme7;
    }

    @Override
    public int bgManHinh() {
        return R.drawable.bg_manhinh_theme7;
    }

    @Override
    public int bgItemMenuSelected() {
        return R.drawable.bg_selection_menu_theme7;
    }

    @Override
    public int bgBtnMenu() {
        return R.drawable.theme7_bg_btn_menu;
    }

    @Override
    public int bgSelected() {
        return R.drawable.bg_selected_7;
    }

    @Override
    public int bgItemHis() {
        return R.drawable.bg_item_menu2;
    }

    /**
     * The history screen and its bar use the same literal.
     */
    @Override
    public int bgHistory(Context context) {
        return Color.parseColor("#F2F2F6");
    }

    @Override
    public int bgBarHistory(Context context) {
        return Color.parseColor("#F2F2F6");
    }

    @Override
    public int selectionPt(Context context) {
        return ContextCompat.getColor(context, R.color.pt_selection);
    }

    @Override
    public int bgButtomShowTable() {
        return R.drawable.theme7_bg_show_table;
    }

    /**
     * Reads a theme3 color resource, so this theme's value changes whenever that resource does.
     */
    @Override
    public int getColor5(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_color5);
    }
}
