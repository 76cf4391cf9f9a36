/*
 * Supplies Theme1's look. Every override returns one of three things: a drawable resource id, a
 * color int parsed from a hex literal, or a color read from the app's color resources through
 * ContextCompat with the passed Context. Array-returning overrides build a fresh two-slot array on
 * each call, holding a drawable id and then a color. There are no fields, so results depend only
 * on arguments and resources. Many slots resolve to the same resource, such as the three shift
 * colors, the three alpha colors and the AC and DEL backgrounds, so changing one resource changes
 * all of them.
 */
package com.calnera.calcpro.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.R;

public class Theme1 extends ResourceBase {

    @Override
    public int[] btn1() {
        // Index 0 is the key drawable and index 1 a color from Color.parseColor. All four btn
        // methods share this same hex color, so only the drawable tells them apart.
        return new int[]{R.drawable.btn1_theme1, Color.parseColor("#3A3D41")};
    }

    @Override
    public int[] btn2() {
        return new int[]{R.drawable.btn2_theme1, Color.parseColor("#3A3D41")};
    }

    @Override
    public int[] btn3() {
        return new int[]{R.drawable.btn3_theme1, Color.parseColor("#3A3D41")};
    }

    @Override
    public int[] btn4() {
        return new int[]{R.drawable.btn4_theme1, Color.parseColor("#3A3D41")};
    }

    @Override
    public int getNut() {
        return R.drawable.ic_nut_theme1;
    }

    @Override
    public int getNutPre() {
        return R.drawable.ic_nut_theme1_pre;
    }

    @Override
    public int getNut2() {
        return R.drawable.nut2_1;
    }

    @Override
    public int getNutPre2() {
        return R.drawable.nut2_1_pre;
    }

    @Override
    public int getColor1(Context context) {
        // The color is resolved through the given Context on every call rather than cached.
        return ContextCompat.getColor(context, R.color.theme1_color1);
    }

    @Override
    public int getColor5(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_color5);
    }

    @Override
    public int ofText(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int getBgNut2(int mode, int colorMode) {
        // colorMode is not used here; only mode picks the drawable, through getBgNutTheme1_2. Two
        // calls with the same mode and different color modes return the same id.
        return getBgNutTheme1_2(mode);
    }

    @Override
    public int[] getBgNut2(Context context) {
        // Same drawable and white text as getBgNut1 and getBgNutDau, so these three key pairs are
        // identical in this theme.
        return new int[] {R.drawable.bg_nut_theme1, ContextCompat.getColor(context, R.color.white)};
    }

    // AC and DEL keys get their own background
    private static int getBgNutTheme1_2(int mode){
        // mode is matched against string resource ids, so the caller passes the key's label id,
        // not an index. For example, mode == R.string.del returns bg_ac_theme1_2, exactly what
        // R.string.ac returns. Any other id, including 0, falls through to bg_nut_theme1_2.
        if (mode == R.string.ac)
            return R.drawable.bg_ac_theme1_2;
        if (mode == R.string.del)
            return R.drawable.bg_ac_theme1_2;
        return R.drawable.bg_nut_theme1_2;
    }

    @Override
    public int ofDauDraw(Context context) {
        return ContextCompat.getColor(context, R.color.orange);
    }

    @Override
    public int shift0(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_shift);
    }

    @Override
    public int shift1(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_shift);
    }

    @Override
    public int shift2(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_shift);
    }

    @Override
    public int ofShift(int mode, Context context) {
        // Mode 0 maps to shift0 and mode 2 to shift2. Every other value, including 1 and
        // out-of-range numbers such as -1 or 5, maps to shift1. All three read theme1_shift here,
        // so the color is the same for any mode.
        if(mode == 0) return shift0(context);
        else if(mode == 2) return shift2(context);
        return shift1(context);
    }

    @Override
    public int alpha0(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_alpha);
    }

    @Override
    public int alpha1(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_alpha);
    }

    @Override
    public int alpha2(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_alpha);
    }

    @Override
    public int ofAlpha(int mode, Context context) {
        // Same dispatch as ofShift (0, 2, else 1), and all three alpha getters read theme1_alpha.
        if(mode == 0) return alpha0(context);
        else if(mode == 2) return alpha2(context);
        return alpha1(context);
    }

    @Override
    public int textBtnMenu(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_color1);
    }

    @Override
    public int bgMain() {
        return R.drawable.bg_main_theme1;
    }

    @Override
    public int bgBtnMenu() {
        return R.drawable.theme1_bg_btn_menu;
    }

    @Override
    public int bgManHinh() {
        return R.drawable.bg_manhinh_theme1;
    }

    @Override
    public int addInTable() {
        return R.drawable.theme1_add_table;
    }

    @Override
    public int moreTable() {
        // moreTable and moreInHis return the same icon in this theme.
        return R.drawable.ic_more_theme1;
    }

    @Override
    public int moreInHis() {
        return R.drawable.ic_more_theme1;
    }

    @Override
    public int lineBetweenTable(Context context) {
        return ContextCompat.getColor(context, R.color.white_4d);
    }

    @Override
    public int[] getBgNutAC(Context context) {
        // AC and DEL return identical pairs: bg_ac_theme1 with white text. getBgNut2(int, int)
        // returns a different drawable, bg_ac_theme1_2, for the same keys.
        return new int[]{R.drawable.bg_ac_theme1,  ContextCompat.getColor(context, R.color.white)};
    }

    @Override
    public int[] getBgNutDel(Context context) {
        return new int[]{R.drawable.bg_ac_theme1,  ContextCompat.getColor(context, R.color.white)};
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
        return ContextCompat.getColor(context, R.color.theme1_text_result);
    }

    @Override
    public int ofTextCalculation(Context context) {
        return ContextCompat.getColor(context, R.color.black);
    }

    @Override
    public int[] getBgNut1(Context context) {
        return new int[] {R.drawable.bg_nut_theme1, ContextCompat.getColor(context, R.color.white)};
    }

    @Override
    public int[] getBgNutDau(Context context) {
        return new int[] {R.drawable.bg_nut_theme1, ContextCompat.getColor(context, R.color.white)};
    }

    @Override
    public int bgButtomShowTable() {
        return R.drawable.theme1_bg_show_table;
    }

    @Override
    public int bgMoreTable() {
        // bgMoreTable, bgMoreInHis and bgMenu all return bg_menu_theme1.
        return R.drawable.bg_menu_theme1;
    }

    @Override
    public int bgMoreInHis() {
        return R.drawable.bg_menu_theme1;
    }

    @Override
    public int[] bgCurrentBase2(Context context) {
        // Pairs the drawable with black text, unlike the white text of the key pairs.
        return new int[] {R.drawable.bg_current_basen_theme1,ContextCompat.getColor(context, R.color.black)};
    }

    @Override
    public int bgSelected() {
        return R.drawable.bg_selected;
    }

    @Override
    public int ofTitleMenu(Context context) {
        // The Context is not used. The color comes from a hex literal parsed on each call, so it
        // does not change with resource qualifiers the way the ContextCompat-based getters can.
        return Color.parseColor("#F4F4F6");
    }

    @Override
    public int ofLabelConvert(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int ofResultConvert(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_color5);
    }

    @Override
    public int ofTitleMenuCurrent(Context context) {
        return ContextCompat.getColor(context, R.color.theme1_text);
    }

    @Override
    public int bgHistory(Context context) {
        return ContextCompat.getColor(context, R.color.background_main_theme1);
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
        // bgHistory and bgBarHistory read the same color resource here.
        return ContextCompat.getColor(context, R.color.background_main_theme1);

    }

    @Override
    public int bgTitleFilter() {
        return R.drawable.bg_title_filter_theme1;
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
        return R.drawable.bg_menu_theme1;
    }

    @Override
    public int helpFavColor(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int divederHyp(Context context) {
        return ContextCompat.getColor(context, R.color.black_1A);
    }
    @Override
    public int iconDetail() {
        return R.drawable.ic_detail;
    }

    @Override
    public int bgBtnDetail() {
        return R.drawable.bg_detail;
    }

    @Override
    public int bgItemMenuSelected() {
        // bgItemMenuSelected and bgItemSelected return the same drawable.
        return R.drawable.bg_selection_menu;
    }

    @Override
    public int bgItemSelected() {
        return R.drawable.bg_selection_menu;
    }

    @Override
    public int bgNoteInHis() {
        return R.drawable.bg_note_theme1;
    }

    @Override

    public int tvNoteInHis(Context context) {
        // Parsed from a hex literal, and the Context is ignored.
        return Color.parseColor("#11956D");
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
        return R.drawable.theme1_history;
    }

    @Override
    public int frac() {
        return R.drawable.ic_nut_frac_theme1;
    }

    @Override
    public int bgFac1Define() {
        // bgFac1Define and bgItemHis return the same drawable.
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
        return R.drawable.bg_unit_convert_theme1;
    }

    @Override
    public int colorNutAlpha() {
        // colorNutAlpha and colorNutShift take no Context and parse fixed hex literals. They are
        // separate from the resource-based alpha0..2 and shift0..2 colors, so editing theme1_alpha
        // or theme1_shift does not change them.
        return Color.parseColor("#bde0fe");
    }

    @Override
    public int colorNutShift() {
        return Color.parseColor("#FFEB3B");
    }

    @Override
    public int next() {
        return R.drawable.ic_next_theme1;
    }
}
