/*
 * Supplies one calculator look to whatever consumes ResourceBase. Every override answers a styling
 * query with a drawable resource id, a packed colour int, or a two-element int array that pairs a
 * drawable id at index 0 with a colour int at index 1. Colours come either from
 * ContextCompat.getColor, which resolves a colour resource against the caller's Context, or from
 * Color.parseColor on an inline hex literal, which ignores the Context. The int-keyed getBgNut2
 * delegates to a private label-and-row selector, and ofShift and ofAlpha each pick one of three
 * per-position getters. The class holds no fields, so calls need no particular order.
 */
package com.calnera.calcpro.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.R;

/**
 * Each override builds its value on every call, so any int array handed back is a new instance the
 * caller may keep or modify without affecting later calls.
 */
public class Theme3 extends ResourceBase {

    // Operator keys, AC and DEL use the accent background; type 2 selects the top-row background.
    private int getBgNutTheme4_2(int label, int type){
        // The label is compared against string resource ids rather than text, so callers must pass
        // the R.string id the key was built from. The label test runs before the type test:
        // R.string.cong with type 2 still yields theme4_bg_btn_dau, not the top-row drawable.
        if (label == R.string.ac ||
                label == R.string.nhan ||
                label == R.string.chia ||
                label == R.string.cong ||
                label == R.string.tru  ||
                label == R.string.bang ||
                label == R.string.next2 ||
                label == R.string.previous2){
            return R.drawable.theme4_bg_btn_dau;
        } else if (label == R.string.del){
            return R.drawable.theme4_bg_btn_dau;
        } else{
            // Only the exact value 2 picks the top-row drawable; 0, 1, negative or any other type
            // falls through to theme4_bg_btn.
            if (type == 2){
                return R.drawable.theme4_bg_btn_tren;
            } else{
                return R.drawable.theme4_bg_btn;
            }
        }
    }

    @Override
    public int[] getBgNut2(Context mContext) {
        // Callers read the pair by position, so index 0 must stay the drawable id and index 1 the
        // colour int.
        int arr[] = new int[]{R.drawable.theme4_bg_btn_tren, ContextCompat.getColor(mContext, R.color.white)};
        return arr;
    }

    @Override
    public int[] getBgNutDel(Context mContext) {
        // DEL, AC and the operator branch of getBgNutTheme4_2 all resolve to theme4_bg_btn_dau, so
        // those keys match whichever lookup a caller uses.
        int arr[] = new int[]{R.drawable.theme4_bg_btn_dau, ContextCompat.getColor(mContext, R.color.white)};
        return arr;
    }

    @Override
    public int getBgNut2(int label, int type) {
        // Unlike getBgNut2(Context), which returns a fixed drawable and colour pair, this overload
        // returns only a drawable id, chosen per key label and row type.
        return getBgNutTheme4_2(label, type);
    }

    @Override
    public int[] getBgNutAC(Context mContext) {
        int arr[] = new int[]{R.drawable.theme4_bg_btn_dau, ContextCompat.getColor(mContext, R.color.white)};
        return arr;
    }

    @Override
    public int[] getBgNutDau(Context mContext) {
        // getBgNutDau and getBgNut1 return identical pairs.
        int arr[] = new int[]{R.drawable.theme4_bg_btn, ContextCompat.getColor(mContext, R.color.white)};
        return arr;
    }

    @Override
    public int[] getBgNut1(Context mContext) {
        int arr[] = new int[]{R.drawable.theme4_bg_btn, ContextCompat.getColor(mContext, R.color.white)};
        return arr;
    }

    @Override
    public int bgNoteInHis() {
        return R.drawable.bg_note_theme4;
    }

    @Override
    public int alpha2(Context context) {
        return ContextCompat.getColor(context, R.color.theme4_alpha);
    }

    @Override
    public int backBar() {
        return R.drawable.back_his_t1;
    }

    @Override
    public int timeInHis(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_color_time_his);
    }

    @Override
    public int getColor5(Context mContext) {
        // The colour is parsed from an inline literal, so the Context argument is unused.
        // Color.parseColor throws IllegalArgumentException for a malformed string, and that would
        // only show when this getter is called.
        return Color.parseColor("#FFCC80");
    }

    @Override
    public int shift0(Context context) {
        // shift0, shift1 and shift2 all resolve the same colour resource, so ofShift returns one
        // value whatever position it receives.
        return ContextCompat.getColor(context, R.color.theme4_shift);
    }

    @Override
    public int shift1(Context context) {
        return ContextCompat.getColor(context, R.color.theme4_shift);
    }

    @Override
    public int shift2(Context context) {
        return ContextCompat.getColor(context, R.color.theme4_shift);
    }

    @Override
    public int ofTextCalculation(Context mContext) {
        return Color.parseColor("#001262");
    }

    @Override
    public int ofTextFilter(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.white);
    }

    @Override
    public int ofTitleMenuCurrent(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.theme4_color_text);
    }

    @Override
    public int[] bgCurrentBase2(Context context) {
        // Index 0 is a drawable id and index 1 a parsed colour; the Context parameter is not used.
        return new int[]{R.drawable.bg_current_basen_theme4, Color.parseColor("#E0E0E0")};
    }

    @Override
    public int bgFac1Define() {
        return R.drawable.bg_item_menu4;
    }

    @Override
    public int textBtnMenu(Context context) {
        return Color.parseColor("#03A9F4");
    }

    @Override
    public int helpFavColor(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.theme4_color_text);
    }

    @Override
    public int bgBtnDetail() {
        return R.drawable.bg_detail_theme4;
    }

    @Override
    public int iconDetail() {
        return R.drawable.ic_detail_theme4;
    }

    @Override
    public int selectionPt(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.pt_selection_light);
    }

    @Override
    public int ofCalculationInHis(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.white);
    }

    @Override
    public int ofTitleMenu(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int moreTable() {
        return R.drawable.ic_more_theme4;
    }

    @Override
    public int alpha0(Context context) {
        // alpha0, alpha1 and alpha2 all read theme4_alpha, so ofAlpha gives the same colour for
        // every position in this class.
        return ContextCompat.getColor(context, R.color.theme4_alpha);
    }

    @Override
    public int bgSelectedVuong() {
        return R.drawable.bg_selected_vuong;
    }

    @Override
    public int ofLabelConvert(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.white);
    }

    @Override
    public int bgMoreInHis() {
        return R.drawable.theme4_bg_menu;
    }

    @Override
    public int bgMoreTable() {
        return R.drawable.theme4_bg_menu;
    }


    @Override
    public int getNut2() {
        // getNut and getNut2 share nut4_tren, and getNutPre and getNutPre2 share nut4_tren_pre, so
        // both key sets get the same drawables.
        return R.drawable.nut4_tren;
    }

    @Override
    public int getNutPre2() {
        return R.drawable.nut4_tren_pre;
    }

    @Override
    public int bgMain() {
        return R.drawable.bg_main_theme4;
    }

    @Override
    public int ofResultConvert(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.theme4_result);
    }

    @Override
    public int bgHistory(Context mContext) {
        // The Context must be usable, because ContextCompat.getColor reads the colour from its
        // resources.
        return ContextCompat.getColor(mContext, R.color.theme1_bg_history);
    }

    @Override
    public int bgTitleFilter() {
        return R.drawable.bg_title_filter_theme10;
    }

    @Override
    public int getNut() {
        return R.drawable.nut4_tren;
    }

    @Override
    public int getNutPre() {
        return R.drawable.nut4_tren_pre;
    }

    @Override
    public int bgMenu() {
        // bgMenu, bgMoreInHis and bgMoreTable all return theme4_bg_menu.
        return R.drawable.theme4_bg_menu;
    }

    @Override
    public int ofHeaderMenu(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.theme4_color_text);
    }

    @Override
    public int tvNoteInHis(Context mContext) {
        return Color.parseColor("#E5AD3B");
    }

    @Override
    public int getColor1(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.theme4_color1);
    }

    @Override
    public int bgBarHistory(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.theme1_bg_bar_his);
    }

    @Override
    public int moreInHis() {
        return R.drawable.ic_more_theme1;
    }

    @Override
    public int backHis() {
        // backBar and backHis return the same drawable.
        return R.drawable.back_his_t1;
    }

    @Override
    public int lineBetweenTable(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.white_4d);
    }

    @Override
    public int showKeyboard() {
        return R.drawable.show_keyboard_t1;
    }

    @Override
    public int hideKeyboard() {
        return R.drawable.hide_keyboard_t1;
    }

    @Override
    public int bgUnitConvert() {
        return R.drawable.bg_unit_convert_theme4;
    }

    @Override
    public int colorNutAlpha() {
        return Color.parseColor("#EC407A");
    }

    @Override
    public int colorNutShift() {
        return Color.parseColor("#FFEB3B");
    }

    @Override
    public int divederHis(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.black_1A);
    }

    @Override
    public int divederHyp(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.white_1a);
    }

    @Override
    public int ofText(Context mContext) {
        // This is the same literal as index 1 of bgCurrentBase2, so the two stay equal only if
        // both are edited together.
        return Color.parseColor("#E0E0E0");
    }

    @Override
    public int ofDauDraw(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.orange);
    }

    @Override
    public int bgEdt() {
        return R.drawable.bg_edt_trang_mo;
    }

    @Override
    public int hideText(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.white_4d);
    }

    @Override
    public int addInTable() {
        return R.drawable.add_table_t4;
    }

    @Override
    public int bgItemSelected() {
        return R.drawable.bg_selection_menu;
    }

    @Override
    public int ofResultInHis(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.theme1_text_result_inhis);
    }

    @Override
    public int bgManHinh() {
        return R.drawable.bg_manhinh_theme3;
    }

    @Override
    public int bgBtnMenu() {
        return R.drawable.theme4_bg_btn_menu;
    }

    @Override
    public int ofTextResult(Context mContext) {
        return ContextCompat.getColor(mContext, R.color.theme4_result);
    }

    @Override
    public int bgButtomShowTable() {
        return R.drawable.theme4_bg_show_table;
    }

    @Override
    public int bgSelected() {
        return R.drawable.bg_selected_theme3;
    }

    /**
     * Only 0 and 2 are matched; position 1 and any other value, for example -1 or 5, go to shift1.
     * Because the call goes through the overridable shift0 to shift2, a subclass that overrides
     * one of them changes this result too.
     */
    @Override
    public int ofShift(int position, Context mContext) {
        if (position == 0){
            return shift0(mContext);
        } else if (position == 2){
            return shift2(mContext);
        } else {
            return shift1(mContext);
        }
    }

    @Override
    public int bgItemMenuSelected() {
        return R.drawable.bg_selection_menu;
    }

    /**
     * This uses the same three-way split as ofShift: 0 goes to alpha0, 2 to alpha2, and every
     * other value to alpha1.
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
    public int frac() {
        return R.drawable.ic_nut_frac_theme1;
    }

    @Override
    public int history() {
        return R.drawable.theme1_history;
    }

    @Override
    public int search() {
        return R.drawable.ic_search_night;
    }

    @Override
    public int next() {
        return R.drawable.ic_next_theme4;
    }

    @Override
    public int alpha1(Context context) {
        return ContextCompat.getColor(context, R.color.theme4_alpha);
    }

    @Override
    public int bgSelectedList() {
        return R.drawable.bg_selected_item_list_theme5;
    }

    @Override
    public int bgItemHis() {
        return R.drawable.bg_item_menu4;
    }

    @Override
    public int[] btn1() {
        // Each of btn1 to btn4 pairs a drawable with a parsed colour, and these pairs are
        // identical to the ones Theme36x returns.
        return new int[]{R.drawable.btn1_theme2,Color.parseColor("#FA8C28")};
    }

    @Override
    public int[] btn2() {
        return new int[]{R.drawable.btn2_theme2,Color.parseColor("#1AB9D4")};
    }

    @Override
    public int[] btn3() {
        return new int[]{R.drawable.btn3_theme2,Color.parseColor("#F13448")};
    }

    @Override
    public int[] btn4() {
        return new int[]{R.drawable.btn4_theme2,Color.parseColor("#38B650")};
    }

    @Override
    public int close() {
        return R.drawable.ic_close;
    }
}
