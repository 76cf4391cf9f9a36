/*
 * Supplies one fixed visual theme by overriding lookups of ResourceBase with constant values.
 * Methods without a Context hand back R.drawable ids, which are not yet resolved to drawables.
 * Methods taking a Context return ready ARGB color ints, either parsed from hex literals or
 * resolved through ContextCompat.getColor. The int[] methods pair a drawable id at index 0 with a
 * color at index 1. No state is kept, so methods can be called in any order, and ofAlpha and
 * ofShift only route a mode number to the matching alpha or shift method of this same object.
 */
package com.calnera.calcpro.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.R;

/**
 * Holds no fields and rebuilds every result on each call, so each returned int[] is a new array
 * and a caller that changes it does not alter later results.
 */
public class Theme8 extends ResourceBase {
    @Override
    public int addInTable() {
        return R.drawable.ic_add_table_theme8;
    }

    /**
     * Color.parseColor turns the six-digit hex into an opaque ARGB int, so "#FFD199" gives
     * 0xFFFFD199; the Context parameter is not used.
     */
    @Override
    public int alpha0(Context context) {
        return Color.parseColor("#FFD199");
    }

    @Override
    public int alpha1(Context context) {
        return Color.parseColor("#FFD199");
    }

    /**
     * alpha0, alpha1 and alpha2 return the same literal, so ofAlpha yields one color whatever mode
     * it gets.
     */
    @Override
    public int alpha2(Context context) {
        return Color.parseColor("#FFD199");
    }

    /**
     * backBar and backHis return one shared drawable id, so replacing that icon changes both
     * places at once.
     */
    @Override
    public int backBar() {
        return R.drawable.ic_back_his_theme8;
    }

    @Override
    public int backHis() {
        return R.drawable.ic_back_his_theme8;
    }

    /**
     * Matches bgHistory exactly, so the history bar and the history background show the same color
     * value.
     */
    @Override
    public int bgBarHistory(Context context) {
        return Color.parseColor("#F2F2F6");
    }

    @Override
    public int bgBtnDetail() {
        return R.drawable.bg_detail_theme8;
    }

    @Override
    public int bgBtnMenu() {
        return R.drawable.theme8_bg_btn_menu;
    }

    @Override
    public int bgButtomShowTable() {
        return R.drawable.theme8_bg_show_table;
    }

    /**
     * Index 0 is a drawable id and index 1 a resolved color; the drawable name carries another
     * theme's number, so editing that resource also changes this theme.
     */
    @Override
    public int[] bgCurrentBase2(Context context) {
        return new int[]{R.drawable.bg_current_basen_theme3, ContextCompat.getColor(context, R.color.theme8_color1)};
    }

    @Override
    public int bgEdt() {
        return R.drawable.bg_edt_xam;
    }

    @Override
    public int bgFac1Define() {
        return R.drawable.bg_item_menu8;
    }

    @Override
    public int bgHistory(Context context) {
        return Color.parseColor("#F2F2F6");
    }

    @Override
    public int bgItemHis() {
        return R.drawable.bg_item_menu2;
    }

    @Override
    public int bgItemMenuSelected() {
        return R.drawable.bg_selection_menu_theme8;
    }

    @Override
    public int bgItemSelected() {
        return R.drawable.bg_selection_menu_theme8;
    }

    @Override
    public int bgMain() {
        return R.drawable.bg_main_theme8;
    }

    @Override
    public int bgManHinh() {
        return R.drawable.bg_manhinh_theme8;
    }

    /**
     * bgMenu, bgMoreInHis and bgMoreTable return one drawable id, so those three surfaces always
     * look alike in this theme.
     */
    @Override
    public int bgMenu() {
        return R.drawable.bg_menu_theme2;
    }

    @Override
    public int bgMoreInHis() {
        return R.drawable.bg_menu_theme2;
    }

    @Override
    public int bgMoreTable() {
        return R.drawable.bg_menu_theme2;
    }

    @Override
    public int bgNoteInHis() {
        return R.drawable.bg_note_theme5;
    }

    @Override
    public int bgSelected() {
        return R.drawable.bg_selected_theme3;
    }

    @Override
    public int bgSelectedList() {
        return R.drawable.bg_selected_item_list;
    }

    @Override
    public int bgSelectedVuong() {
        return R.drawable.bg_selected_vuong_theme3;
    }

    @Override
    public int bgTitleFilter() {
        return R.drawable.bg_title_filter_theme2;
    }

    @Override
    public int bgUnitConvert() {
        return R.drawable.bg_unit_convert_theme8;
    }

    /**
     * Each btn method pairs a drawable id with a parsed ARGB int; the four pairs are the same in
     * Theme9.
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
        return R.drawable.ic_close_gray;
    }

    /**
     * Returns an already parsed color rather than a resource id even though it takes no Context;
     * the value equals the one alpha0 returns.
     */
    @Override
    public int colorNutAlpha() {
        return Color.parseColor("#FFD199");
    }

    @Override
    public int colorNutShift() {
        return Color.parseColor("#a0c4ff");
    }

    /**
     * The two divider colors differ here: divederHis resolves white_1a and divederHyp resolves
     * black_1A.
     */
    @Override
    public int divederHis(Context context) {
        return ContextCompat.getColor(context, R.color.white_1a);
    }

    @Override
    public int divederHyp(Context context) {
        return ContextCompat.getColor(context, R.color.black_1A);
    }

    @Override
    public int frac() {
        return R.drawable.ic_nut_frac_theme8;
    }

    /**
     * Like the other getBgNut pairs this puts the drawable id first and the resolved text color
     * second; getBgNutDau reuses this drawable but takes the text color of getBgNut2.
     */
    @Override
    public int[] getBgNut1(Context context) {
        return new int[]{R.drawable.bg_theme8, ContextCompat.getColor(context,
                R.color.theme8_text_nut)};
    }

    /**
     * name is compared against string resource ids and is checked before type, so for name
     * R.string.del with type 2 the result is bg_theme8_ac_2, not the type-2 drawable.
     */
    private static int getBgNutTheme8_2(int name, int type){
        if (name == R.string.ac){
            return R.drawable.bg_theme8_ac_2;
        }
        // del shares the drawable chosen for ac.
        if (name == R.string.del){
            return R.drawable.bg_theme8_ac_2;
        }
        // Only type 2 selects the up variant; any other type, such as 0 or 3, falls through to the
        // plain background.
        if (type == 2){
            return R.drawable.bg_theme8_up_2;
        }
        return  R.drawable.bg_theme8_2;
    }

    /**
     * Delegates to the static helper, so the choice depends only on the two arguments and never on
     * instance state.
     */
    @Override
    public int getBgNut2(int name, int type) {
        return getBgNutTheme8_2(name, type);
    }

    @Override
    public int[] getBgNut2(Context context) {
        return new int[]{R.drawable.bg_theme8_up, ContextCompat.getColor(context,
                R.color.theme8_text_nut_up)};
    }

    /**
     * getBgNutAC and getBgNutDel return equal pairs, both with white text.
     */
    @Override
    public int[] getBgNutAC(Context context) {
        return new int[]{R.drawable.bg_theme8_ac, ContextCompat.getColor(context,
                R.color.white)};
    }

    @Override
    public int[] getBgNutDau(Context context) {
        return new int[]{R.drawable.bg_theme8, ContextCompat.getColor(context,
                R.color.theme8_text_nut_up)};
    }

    @Override
    public int[] getBgNutDel(Context context) {
        return new int[]{R.drawable.bg_theme8_ac, ContextCompat.getColor(context,
                R.color.white)};
    }

    @Override
    public int getColor1(Context context) {
        return ContextCompat.getColor(context, R.color.theme8_color1);
    }

    @Override
    public int getColor5(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_text);
    }

    @Override
    public int getNut() {
        return R.drawable.nut8_up;
    }

    @Override
    public int getNut2() {
        return R.drawable.nut8_2;
    }

    @Override
    public int getNutPre() {
        return R.drawable.nut8_up_pre;
    }

    @Override
    public int getNutPre2() {
        return R.drawable.nut8_2_pre;
    }

    @Override
    public int helpFavColor(Context context) {
        return ContextCompat.getColor(context, R.color.theme8_color4);
    }

    @Override
    public int hideKeyboard() {
        return R.drawable.ic_hide_keyboard_theme8;
    }

    @Override
    public int hideText(Context context) {
        return ContextCompat.getColor(context, R.color.black_4d);
    }

    @Override
    public int history() {
        return R.drawable.theme8_history;
    }

    @Override
    public int iconDetail() {
        return R.drawable.ic_detail_theme8;
    }

    @Override
    public int lineBetweenTable(Context context) {
        return ContextCompat.getColor(context, R.color.black_1A);
    }

    @Override
    public int moreInHis() {
        return R.drawable.ic_more_theme8;
    }

    @Override
    public int moreTable() {
        return R.drawable.ic_more_theme8;
    }

    @Override
    public int next() {
        return R.drawable.ic_next_theme8;
    }

    /**
     * Mode 0 goes to alpha0, mode 2 to alpha2, and every other value, negatives included, to
     * alpha1; calling the overridable methods rather than returning a literal keeps any subclass
     * override in effect.
     */
    @Override
    public int ofAlpha(int mode, Context context) {
        if (mode == 0) return alpha0(context);
        else if (mode == 2) return alpha2(context);
        else return alpha1(context);
    }

    /**
     * Calculation text and result text in history use the same literal color, also returned by
     * ofResultInHis.
     */
    @Override
    public int ofCalculationInHis(Context context) {
        return Color.parseColor("#6F6F6F");
    }

    @Override
    public int ofDauDraw(Context context) {
        return ContextCompat.getColor(context, R.color.theme8_shift);
    }

    @Override
    public int ofHeaderMenu(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_text_header_menu);
    }

    @Override
    public int ofLabelConvert(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_text_screen);
    }

    @Override
    public int ofResultConvert(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_text_result);
    }

    @Override
    public int ofResultInHis(Context context) {
        return Color.parseColor("#6F6F6F");
    }

    /**
     * Same routing as ofAlpha; all three shift methods resolve theme8_shift, which ofDauDraw also
     * returns, so the mode has no visible effect.
     */
    @Override
    public int ofShift(int mode, Context context) {
        if (mode == 0) return shift0(context);
        else if (mode == 2) return shift2(context);
        else return shift1(context);
    }

    @Override
    public int ofText(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_text);
    }

    @Override
    public int ofTextCalculation(Context context) {
        return ContextCompat.getColor(context, R.color.theme8_color1);
    }

    @Override
    public int ofTextFilter(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_text);
    }

    @Override
    public int ofTextResult(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_text_result);
    }

    /**
     * ofTitleMenu and ofTitleMenuCurrent return one value, so the current menu title is not set
     * apart by color.
     */
    @Override
    public int ofTitleMenu(Context context) {
        return Color.parseColor("#6D4C41");
    }

    @Override
    public int ofTitleMenuCurrent(Context context) {
        return Color.parseColor("#6D4C41");
    }

    @Override
    public int search() {
        return R.drawable.ic_search_black;
    }

    @Override
    public int selectionPt(Context context) {
        return ContextCompat.getColor(context, R.color.pt_selection);
    }

    @Override
    public int shift0(Context context) {
        return ContextCompat.getColor(context, R.color.theme8_shift);
    }

    @Override
    public int shift1(Context context) {
        return ContextCompat.getColor(context, R.color.theme8_shift);
    }

    @Override
    public int shift2(Context context) {
        return ContextCompat.getColor(context, R.color.theme8_shift);
    }

    @Override
    public int showKeyboard() {
        return R.drawable.ic_show_keyboard_theme8;
    }

    @Override
    public int textBtnMenu(Context context) {
        return ContextCompat.getColor(context, R.color.theme8_color4);
    }

    @Override
    public int timeInHis(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_color_time_his);
    }

    /**
     * Parsed on every call; Color.parseColor throws IllegalArgumentException for a malformed
     * string, so a typo in any literal in this class fails only when its method runs, not at build
     * time.
     */
    @Override
    public int tvNoteInHis(Context context) {
        return Color.parseColor("#EF8D27");
    }
}
