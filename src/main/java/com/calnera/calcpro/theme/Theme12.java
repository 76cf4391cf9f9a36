/*
 * Supplies the drawable ids and colors for one calculator theme by overriding ResourceBase's
 * getters, so screens ask the active theme object instead of naming resources directly. Per-key
 * backgrounds come from the static helper behind getBgNut2(int, int), which chooses a drawable
 * from the key's string id and an idHT value. The paired getters return a two-element array
 * holding the drawable id first and the color int second. Getters that take a Context resolve
 * colors through ContextCompat and need a usable context. The rest return fixed ids, or colors
 * parsed from literals on every call.
 */
package com.calnera.calcpro.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.R;

public class Theme12 extends ResourceBase {
    /**
     * The string-id test runs first, so the eight ids in condition1 and R.string.del always get
     * bg_theme12_ac, whatever idHT is. For any other key, only idHT == 1 gives bg_theme12, and 2,
     * 0, negatives and every other value fall to bg_theme12_up. Example: del with idHT 1 gives
     * bg_theme12_ac, while a key outside the list gives bg_theme12 with idHT 1 and bg_theme12_up
     * with idHT 3.
     */
    private static int getBgNutTheme12_2(int idStrNut, int idHT){
        boolean condition1 = idStrNut == R.string.ac || idStrNut == R.string.nhan ||
                idStrNut == R.string.chia || idStrNut == R.string.cong ||
                idStrNut == R.string.tru || idStrNut == R.string.bang ||
                idStrNut == R.string.next2 || idStrNut == R.string.previous2;
        if (condition1) {
            return R.drawable.bg_theme12_ac;
        }else if (idStrNut == R.string.del){
            return R.drawable.bg_theme12_ac;
        }else{
            if (idHT == 2){
                return R.drawable.bg_theme12_up;
            }else if (idHT == 1){
                return R.drawable.bg_theme12;
            }else{
                return R.drawable.bg_theme12_up;
            }
        }
    }

    /**
     * getNut and getNut2 return the same drawable, and getNutPre and getNutPre2 return the same
     * pressed drawable. Both key groups therefore share one normal and one pressed image here, and
     * editing only one pair makes the groups look different.
     */
    @Override
    public int getNut() {
        return R.drawable.nut12_up;
    }

    @Override
    public int getNutPre() {
        return R.drawable.nut12_up_pre;
    }

    @Override
    public int getNut2() {
        return R.drawable.nut12_up;
    }

    @Override
    public int getNutPre2() {
        return R.drawable.nut12_up_pre;
    }

    /**
     * This overload returns only a drawable id for one key, while getBgNut2(Context) below returns
     * a drawable plus a text color; Java picks between them by argument types. The helper's
     * bg_theme12_up and bg_theme12 are the same drawables that getBgNut2(Context) and getBgNut1
     * return.
     */
    @Override
    public int getBgNut2(int idStrNut, int idHT) {
        return getBgNutTheme12_2(idStrNut, idHT);
    }

    @Override
    public int getColor1(Context context) {
        return ContextCompat.getColor(context, R.color.theme12_color1);
    }

    @Override
    public int getColor5(Context context) {
        return ContextCompat.getColor(context, R.color.theme12_text);
    }

    @Override
    public int bgBtnMenu() {
        return R.drawable.bg_theme12_ac;
    }

    @Override
    public int textBtnMenu(Context context) {
        return ContextCompat.getColor(context, R.color.theme12_text_nut_ac);
    }

    /**
     * The Del, AC and Dau pairs are identical: index 0 is bg_theme12_ac and index 1 is the
     * resolved theme12_text_nut_ac color, the same values bgBtnMenu and textBtnMenu return
     * separately. Each call builds a new array, so a caller that changes it affects no other
     * caller.
     */
    @Override
    public int[] getBgNutDel(Context context) {
        return new int[]{R.drawable.bg_theme12_ac, ContextCompat.getColor(context, R.color.theme12_text_nut_ac)};
    }

    @Override
    public int[] getBgNutAC(Context context) {
        return new int[]{R.drawable.bg_theme12_ac, ContextCompat.getColor(context, R.color.theme12_text_nut_ac)};
    }

    @Override
    public int[] getBgNutDau(Context context) {
        return new int[]{R.drawable.bg_theme12_ac, ContextCompat.getColor(context, R.color.theme12_text_nut_ac)};
    }

    @Override
    public int[] getBgNut2(Context context) {
        return new int[]{R.drawable.bg_theme12_up, ContextCompat.getColor(context, R.color.theme12_text_nut_2)};
    }

    @Override
    public int[] getBgNut1(Context context) {
        return new int[]{R.drawable.bg_theme12, ContextCompat.getColor(context, R.color.theme12_text_nut)};
    }

    @Override
    public int[] bgCurrentBase2(Context context) {
        return new int[]{R.drawable.bg_current_basen_theme12, ContextCompat.getColor(context, R.color.theme12_text_nut_ac)};
    }

    @Override
    public int bgMenu() {
        return R.drawable.bg_menu_theme12;
    }

    /**
     * Several getters here return resources named for other themes, such as
     * bg_title_filter_theme2, bg_manhinh_theme1 and theme3_text. Editing those shared resources
     * also changes this theme.
     */
    @Override
    public int bgTitleFilter() {
        return R.drawable.bg_title_filter_theme2;
    }

    @Override
    public int bgMain() {
        return R.drawable.bg_main_theme12;
    }

    @Override
    public int bgManHinh() {
        return R.drawable.bg_manhinh_theme1;
    }

    @Override
    public int bgUnitConvert() {
        return R.drawable.bg_unit_convert_theme12;
    }

    /**
     * Color.parseColor runs on every call. A malformed literal would throw
     * IllegalArgumentException at runtime, not fail at build time.
     */
    @Override
    public int colorNutAlpha() {
        return Color.parseColor("#CC5C00");
    }

    @Override
    public int colorNutShift() {
        return Color.parseColor("#A28402");
    }

    /**
     * The Context parameter is unused here; the color is parsed from a literal instead of read
     * from resources.
     */
    @Override
    public int selectionPt(Context context) {
        return Color.parseColor("#E1CFCB");
    }

    @Override
    public int divederHis(Context context) {
        return ContextCompat.getColor(context, R.color.white_1a);
    }

    /**
     * The btn1 to btn4 pairs reuse the btn*_theme2 drawables with fixed literal text colors, the
     * same pairs Theme2 returns.
     */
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
     * Maps a state value to a color: 0 picks shift0, 2 picks shift2, and every other value,
     * including 1, negatives and 3, falls to shift1. In this theme all three return theme12_shift,
     * so the state never changes the result. ofAlpha below uses the same mapping, with
     * theme12_alpha in all three slots.
     */
    @Override
    public int ofShift(int val, Context context) {
        return val == 0 ? shift0(context)
                : val == 2 ? shift2(context)
                : shift1(context);
    }

    @Override
    public int shift2(Context context) {
        return ContextCompat.getColor(context, R.color.theme12_shift);
    }

    @Override
    public int shift1(Context context) {
        return ContextCompat.getColor(context, R.color.theme12_shift);
    }

    @Override
    public int shift0(Context context) {
        return ContextCompat.getColor(context, R.color.theme12_shift);
    }

    @Override
    public int ofAlpha(int val, Context context) {
        return val == 0 ? alpha0(context)
                : val == 2 ? alpha2(context)
                : alpha1(context);
    }

    @Override
    public int alpha2(Context context) {
        return ContextCompat.getColor(context, R.color.theme12_alpha);
    }

    @Override
    public int alpha1(Context context) {
        return ContextCompat.getColor(context, R.color.theme12_alpha);
    }

    @Override
    public int alpha0(Context context) {
        return ContextCompat.getColor(context, R.color.theme12_alpha);
    }

    @Override
    public int close() {
        return R.drawable.ic_close_gray;
    }

    @Override
    public int ofTitleMenuCurrent(Context context) {
        return ContextCompat.getColor(context, R.color.theme12_text_nut_2);
    }

    @Override
    public int ofTitleMenu(Context context) {
        return ContextCompat.getColor(context, R.color.theme12_text_nut_2);
    }

    @Override
    public int ofTextFilter(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_text);
    }

    @Override
    public int next() {
        return R.drawable.ic_next_theme12;
    }

    @Override
    public int hideKeyboard() {
        return R.drawable.ic_hide_keyboard12;
    }

    @Override
    public int showKeyboard() {
        return R.drawable.ic_show_keyboard12;
    }

    @Override
    public int moreTable() {
        return R.drawable.ic_more_theme12;
    }

    @Override
    public int addInTable() {
        return R.drawable.ic_add_table_theme12;
    }

    /**
     * The show-table button and the table's more-menu reuse the backgrounds returned by
     * bgUnitConvert and bgMenu.
     */
    @Override
    public int bgButtomShowTable() {
        return R.drawable.bg_unit_convert_theme12;
    }

    @Override
    public int bgMoreTable() {
        return R.drawable.bg_menu_theme12;
    }

    @Override
    public int lineBetweenTable(Context context) {
        return ContextCompat.getColor(context, R.color.black_1A);
    }

    @Override
    public int hideText(Context context) {
        return ContextCompat.getColor(context, R.color.black_4d);
    }

    @Override
    public int ofTextResult(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_text_result);
    }

    @Override
    public int ofResultConvert(Context context) {
        return ContextCompat.getColor(context, R.color.theme12_text_nut_ac);
    }

    @Override
    public int ofLabelConvert(Context context) {
        return ContextCompat.getColor(context, R.color.theme12_text_nut);
    }

    @Override
    public int ofTextCalculation(Context context) {
        return ContextCompat.getColor(context, R.color.black);
    }

    @Override
    public int ofText(Context context) {
        return ContextCompat.getColor(context, R.color.theme12_text);
    }

    @Override
    public int ofDauDraw(Context context) {
        return ContextCompat.getColor(context, R.color.orange);
    }

    /**
     * History calculation and result text share one literal color, and bgBarHistory and bgHistory
     * below also share one literal.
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
        return R.drawable.ic_more_bar_theme12;
    }

    @Override
    public int divederHyp(Context context) {
        return ContextCompat.getColor(context, R.color.black_1A);
    }

    /**
     * backHis and backBar return the same icon.
     */
    @Override
    public int backHis() {
        return R.drawable.ic_back_his_theme12;
    }

    @Override
    public int backBar() {
        return R.drawable.ic_back_his_theme12;
    }

    @Override
    public int history() {
        return R.drawable.theme12_history;
    }

    @Override
    public int search() {
        return R.drawable.ic_search_black;
    }

    @Override
    public int helpFavColor(Context context) {
        return Color.parseColor("#858585");
    }

    @Override
    public int iconDetail() {
        return R.drawable.ic_detail;
    }

    @Override
    public int bgFac1Define() {
        return R.drawable.bg_item_menu12;
    }

    @Override
    public int bgItemMenuSelected() {
        return R.drawable.bg_selection_menu_theme12;
    }

    @Override
    public int bgItemSelected() {
        return R.drawable.btn4_theme2;
    }

    @Override
    public int frac() {
        return R.drawable.ic_nut_frac_theme12;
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
        return R.drawable.bg_selected_item_list;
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
        return R.drawable.bg_selected_vuong_theme3;
    }
}
