/*
 * Supplies the drawable ids and colors for another calculator theme by overriding the same
 * ResourceBase getters as Theme12. Per-key backgrounds come from a static helper that uses the
 * key's string id and idHT. The paired getters return a drawable id at index 0 and a color int at
 * index 1. Colors come either from resources through ContextCompat, which needs a usable Context,
 * or from hex literals parsed on every call.
 */
package com.calnera.calcpro.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.R;

public class Theme2 extends ResourceBase {

    /**
     * Only R.string.ac and R.string.del are singled out, and both get bg_ac_theme2_2 regardless of
     * idHT. Every other key depends on idHT alone: idHT == 2 gives bg_nut_theme2_2_tren, and any
     * other value, including 0, 1 or negatives, gives bg_nut_theme2_2. Example: R.string.ac with
     * idHT 2 gives bg_ac_theme2_2, while another key with idHT 2 gives the _tren drawable.
     */
    private static int getBgNutTheme2_2(int idStrNut , int idHT) {

        if (idStrNut == R.string.ac) {
            return R.drawable.bg_ac_theme2_2;
        }else if (idStrNut == R.string.del){
            return R.drawable.bg_ac_theme2_2;
        }
        else{
            if (idHT == 2){
                return R.drawable.bg_nut_theme2_2_tren;
            }
            return R.drawable.bg_nut_theme2_2;
        }
    }

    /**
     * Here the first and second key groups use different drawables, nut1_theme2 and nut2_2, each
     * with its own pressed variant. A change to one group does not carry over to the other.
     */
    @Override
    public int getNut() {
        return R.drawable.nut1_theme2;
    }

    @Override
    public int getNutPre() {
        return R.drawable.nut1_theme2_pre;
    }

    @Override
    public int getNut2() {
        return R.drawable.nut2_2;
    }

    @Override
    public int getNutPre2() {
        return R.drawable.nut2_2_pre;
    }

    /**
     * This overload returns only a drawable id for one key, while getBgNut2(Context) returns a
     * drawable and text color pair; Java picks between them by argument types.
     */
    @Override
    public int getBgNut2(int idStrNut, int idHT) {
        return getBgNutTheme2_2(idStrNut, idHT);
    }

    @Override
    public int getColor1(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_color1);
    }

    @Override
    public int getColor5(Context context) {
        return ContextCompat.getColor(context, R.color.theme2_color5);
    }

    /**
     * AC, Del and Dau share one pair: bg_ac_theme2 with the resolved white color. The helper above
     * gives the AC and Del keys a different drawable, bg_ac_theme2_2, so the two paths can be
     * restyled independently.
     */
    @Override
    public int[] getBgNutAC(Context context) {
        return new int[]{R.drawable.bg_ac_theme2, ContextCompat.getColor(context, R.color.white)};
    }

    @Override
    public int[] getBgNutDel(Context context) {
        return new int[]{R.drawable.bg_ac_theme2, ContextCompat.getColor(context, R.color.white)};
    }

    @Override
    public int[] getBgNutDau(Context context) {
        return new int[]{R.drawable.bg_ac_theme2, ContextCompat.getColor(context, R.color.white)};
    }

    /**
     * These two pairs ignore their Context and take text colors from literals; only the drawable
     * at index 0 comes from resources.
     */
    @Override
    public int[] getBgNut2(Context context) {
        return new int[]{R.drawable.bg_nut_theme2_tren, Color.parseColor("#F5F5F5")};
    }

    @Override
    public int[] getBgNut1(Context context) {
        return new int[]{R.drawable.bg_nut_theme2, Color.parseColor("#0A0A0A")};
    }

    @Override
    public int[] bgCurrentBase2(Context context) {
        return new int[]{R.drawable.bg_selection_menu_theme2, Color.parseColor("#ffffff")};
    }

    /**
     * bgBtnMenu and textBtnMenu return the theme1 button drawable and theme1_color1, the same
     * color getColor1 returns.
     */
    @Override
    public int bgBtnMenu() {
        return R.drawable.theme1_bg_btn_menu;
    }

    @Override
    public int textBtnMenu(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_color1);
    }

    @Override
    public int bgMenu() {
        return R.drawable.bg_menu_theme2;
    }

    @Override
    public int bgTitleFilter() {
        return R.drawable.bg_title_filter_theme2;
    }

    @Override
    public int bgMain() {
        return R.drawable.bg_main_theme2;
    }

    @Override
    public int bgManHinh() {
        return R.drawable.bg_manhinh_theme2;
    }

    @Override
    public int bgUnitConvert() {
        return R.drawable.bg_unit_convert_theme2;
    }

    @Override
    public int colorNutAlpha() {
        return Color.parseColor("#FEE3D7");
    }

    @Override
    public int colorNutShift() {
        return Color.parseColor("#FBC02D");
    }

    /**
     * selectionPt resolves pt_selection from resources, so unlike the literal-based getters it
     * depends on the passed Context.
     */
    @Override
    public int selectionPt(Context context) {
        return ContextCompat.getColor(context, R.color.pt_selection);
    }

    @Override
    public int divederHis(Context context) {
        return ContextCompat.getColor(context, R.color.white_1a);
    }

    @Override
    public int[] btn4() {
        return new int[]{R.drawable.btn4_theme2, Color.parseColor("#38B650")};
    }

    @Override
    public int[] btn3() {
        return new int[]{R.drawable.btn3_theme2, Color.parseColor("#F13448")};
    }

    @Override
    public int[] btn2() {
        return new int[]{R.drawable.btn2_theme2, Color.parseColor("#1AB9D4")};
    }

    @Override
    public int[] btn1() {
        return new int[]{R.drawable.btn1_theme2, Color.parseColor("#FA8C28")};
    }

    /**
     * 0 selects shift0, 2 selects shift2, and any other value falls to shift1. Unlike Theme12, the
     * three return different literals, so the state value does change the color. ofAlpha uses the
     * same mapping, and its three literals equal the shift ones for each state.
     */
    @Override
    public int ofShift(int val, Context context) {
        return val == 0 ? shift0(context)
                : val == 2 ? shift2(context)
                : shift1(context);
    }

    @Override
    public int shift2(Context context) {
        return Color.parseColor("#D6D6D6");
    }

    @Override
    public int shift1(Context context) {
        return Color.parseColor("#A3A3A3");
    }

    @Override
    public int shift0(Context context) {
        return Color.parseColor("#8A9293");
    }

    @Override
    public int frac() {
        return R.drawable.ic_nut_frac_theme1;
    }

    @Override
    public int ofAlpha(int val, Context context) {
        return val == 0 ? alpha0(context)
                : val == 2 ? alpha2(context)
                : alpha1(context);
    }

    @Override
    public int alpha2(Context context) {
        return Color.parseColor("#D6D6D6");
    }

    @Override
    public int alpha1(Context context) {
        return Color.parseColor("#A3A3A3");
    }

    @Override
    public int alpha0(Context context) {
        return Color.parseColor("#8A9293");
    }

    @Override
    public int close() {
        return R.drawable.ic_close;
    }

    @Override
    public int ofTitleMenuCurrent(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int ofTitleMenu(Context context) {
        return Color.parseColor("#6F6F6F");
    }

    @Override
    public int ofTextFilter(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_text);
    }

    @Override
    public int next() {
        return R.drawable.ic_next_theme1;
    }

    @Override
    public int hideKeyboard() {
        return R.drawable.ic_hide_keyboard1;
    }

    @Override
    public int showKeyboard() {
        return R.drawable.ic_show_keyboard_theme1;
    }

    @Override
    public int moreTable() {
        return R.drawable.ic_more_theme1;
    }

    @Override
    public int addInTable() {
        return R.drawable.theme1_add_table;
    }

    @Override
    public int bgButtomShowTable() {
        return R.drawable.theme1_bg_show_table;
    }

    /**
     * The table's more-menu reuses bg_menu_theme2, the same drawable that bgMenu and bgMoreInHis
     * return.
     */
    @Override
    public int bgMoreTable() {
        return R.drawable.bg_menu_theme2;
    }

    @Override
    public int lineBetweenTable(Context context) {
        return ContextCompat.getColor(context, R.color.white_4d);
    }

    /**
     * hideText ignores its Context and parses a literal.
     */
    @Override
    public int hideText(Context context) {
        return Color.parseColor("#CCCCCC");
    }

    @Override
    public int ofTextResult(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_text_result);
    }

    @Override
    public int ofResultConvert(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_color5);
    }

    @Override
    public int ofLabelConvert(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_text);
    }

    @Override
    public int ofTextCalculation(Context context) {
        return ContextCompat.getColor(context, R.color.black);
    }

    @Override
    public int ofText(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_text);
    }

    @Override
    public int ofDauDraw(Context context) {
        return ContextCompat.getColor(context, R.color.orange);
    }

    /**
     * History calculation and result text share one literal color, and bgBarHistory and bgHistory
     * share another.
     */
    @Override
    public int ofCalculationInHis(Context context) {
        return Color.parseColor("#6F6F6F");
    }

    @Override
    public int ofResultInHis(Context context) {
        return Color.parseColor("#6F6F6F");
    }

    @Override
    public int timeInHis(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_color_time_his);
    }

    @Override
    public int bgMoreInHis() {
        return R.drawable.bg_menu_theme2;
    }

    @Override
    public int moreInHis() {
        return R.drawable.ic_more_theme1;
    }

    @Override
    public int divederHyp(Context context) {
        return Color.parseColor("#EBEBEB");
    }

    /**
     * backHis and backBar return one icon, and moreInHis reuses the ic_more_theme1 icon that
     * moreTable returns.
     */
    @Override
    public int backHis() {
        return R.drawable.ic_back_his_theme1;
    }

    @Override
    public int backBar() {
        return R.drawable.ic_back_his_theme1;
    }

    @Override
    public int history() {
        return R.drawable.theme1_history;
    }

    @Override
    public int search() {
        return R.drawable.ic_search_black;
    }

    @Override
    public int helpFavColor(Context context) {
        return ContextCompat.getColor(context, R.color.theme2_bar_icon);
    }

    @Override
    public int iconDetail() {
        return R.drawable.ic_detail;
    }

    @Override
    public int bgFac1Define() {
        return R.drawable.bg_item_menu2;
    }

    @Override
    public int bgItemMenuSelected() {
        return R.drawable.bg_selection_menu_theme2;
    }

    /**
     * Both menu-item selection getters return bg_selection_menu_theme2. bgCurrentBase2 also
     * returns that drawable, paired with a literal text color.
     */
    @Override
    public int bgItemSelected() {
        return R.drawable.bg_selection_menu_theme2;
    }

    @Override
    public int bgBarHistory(Context context) {
        return Color.parseColor("#F2F2F6");
    }

    @Override
    public int bgHistory(Context context) {
        return Color.parseColor("#F2F2F6");
    }

    @Override
    public int bgSelectedList() {
        return R.drawable.bg_selected_item_list_theme5;
    }

    @Override
    public int ofHeaderMenu(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_text_header_menu);
    }

    @Override
    public int bgItemHis() {
        return R.drawable.bg_item_menu2;
    }

    @Override
    public int bgNoteInHis() {
        return R.drawable.bg_note_theme5;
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
    public int bgBtnDetail() {
        return R.drawable.bg_detail;
    }

    @Override
    public int bgSelected() {
        return R.drawable.bg_selected_theme3;
    }

    @Override
    public int bgSelectedVuong() {
        return R.drawable.bg_selected_vuong;
    }
}
