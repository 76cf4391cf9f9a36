/*
 * Provides theme 5's visual resources by overriding the ResourceBase hooks. Each hook returns a
 * drawable resource id, an ARGB color int, or a two-element int array holding both. Colors come
 * either from hex literals parsed by Color.parseColor on every call or from color resources
 * resolved through ContextCompat.getColor against the caller's Context. The class holds no fields,
 * so each method is an independent lookup and calls can happen in any order. The branching lookups
 * are getBgNut2(int,int), which hands off to a private switch keyed on a string resource id, and
 * ofAlpha/ofShift, which route a selector to one of three color hooks.
 */
package com.calnera.calcpro.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.R;

public class Theme5 extends ResourceBase{

    /**
     * Chooses a key background from the key's string resource id, not its text. The ac, nhan,
     * chia, cong, tru, bang, next2 and previous2 ids, and del in its own case, all return
     * theme5_bg_btn. Any other id reaches the default branch, where calculationStyle 1 gives
     * theme5_bg_btn and every other value (2, 0, 3 or negative) gives theme5_bg_btn_tren. So an
     * unlisted id with style 1 gets theme5_bg_btn, and with style 3 gets theme5_bg_btn_tren.
     * Switching on R.string fields compiles only while they are constant expressions, as they are
     * in an application module.
     */
    private static int getBgNutTheme5_2(int textId, int calculationStyle){
        switch (textId){
            case R.string.ac:
            case R.string.nhan:
            case R.string.chia:
            case R.string.cong:
            case R.string.tru:
            case R.string.bang:
            case R.string.next2:
            case R.string.previous2:
                return R.drawable.theme5_bg_btn;
            case R.string.del:
                return R.drawable.theme5_bg_btn;
            default:
                if (calculationStyle == 2){
                    return R.drawable.theme5_bg_btn_tren;
                }
                else if(calculationStyle == 1){
                    return R.drawable.theme5_bg_btn;
                }
                else {
                    return R.drawable.theme5_bg_btn_tren;
                }
        }
    }

    /**
     * Index 0 is a drawable resource id and index 1 a parsed text color, and callers read the two
     * by position. A fresh array is built per call, so changing it affects no later result.
     */
    @Override
    public int[] getBgNut1(Context context) {
        return new int[]{R.drawable.theme5_bg_btn, Color.parseColor("#F8F7F3")};
    }

    @Override
    public int[] getBgNut2(Context context) {
        return new int[]{R.drawable.theme5_bg_btn_tren, Color.parseColor("#F8F7F3")};
    }

    /**
     * getBgNutAC and getBgNutDel return identical pairs, as do getBgNut1 and getBgNutDau, so
     * changing one of a pair leaves its twin unchanged.
     */
    @Override
    public int[] getBgNutAC(Context context) {
        return new int[]{R.drawable.theme5_bg_btn_ac, Color.parseColor("#F7F5F0")};
    }

    @Override
    public int[] getBgNutDel(Context context) {
        return new int[]{R.drawable.theme5_bg_btn_ac, Color.parseColor("#F7F5F0")};
    }

    @Override
    public int[] getBgNutDau(Context context) {
        return new int[]{R.drawable.theme5_bg_btn, Color.parseColor("#F8F7F3")};
    }

    /**
     * textNut must be a string resource id such as R.string.del, since the helper compares it
     * against those ids. Any other number falls through to the style-based default.
     */
    @Override
    public int getBgNut2(int textNut, int calculationStyle) {
        return getBgNutTheme5_2(textNut, calculationStyle);
    }

    @Override
    public int getColor1(Context context) {
        return ContextCompat.getColor(context, R.color.theme5_color1);
    }

    @Override
    public int getColor5(Context context) {
        return ContextCompat.getColor(context, R.color.theme5_text_nut);
    }

    /**
     * History calculation text, history result text and ofTitleMenu all share one gray literal.
     */
    @Override
    public int ofCalculationInHis(Context context) {
        return Color.parseColor("#6F6F6F");
    }

    @Override
    public int ofTextCalculation(Context context) {
        return ContextCompat.getColor(context, R.color.black);
    }

    @Override
    public int ofResultInHis(Context context) {
        return Color.parseColor("#6F6F6F");
    }

    @Override
    public int ofTextResult(Context context) {
        return Color.parseColor("#453802");
    }

    @Override
    public int hideText(Context context) {
        return ContextCompat.getColor(context, R.color.white_4d);
    }

    /**
     * Reuses a theme3 color resource, so editing that resource changes this theme's filter text
     * too.
     */
    @Override
    public int ofTextFilter(Context context) {
        return ContextCompat.getColor(context, R.color.theme3_text);
    }

    @Override
    public int ofHeaderMenu(Context context) {
        return Color.parseColor("#525252");
    }

    @Override
    public int ofTitleMenu(Context context) {
        return Color.parseColor("#6F6F6F");
    }

    @Override
    public int ofTitleMenuCurrent(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    /**
     * getNut and getNut2 return the same drawable, as do getNutPre and getNutPre2, so this theme
     * draws both key sets alike.
     */
    @Override
    public int getNut() {
        return R.drawable.nut_tren_5;
    }

    @Override
    public int getNut2() {
        return R.drawable.nut_tren_5;
    }

    @Override
    public int getNutPre() {
        return R.drawable.nut5_tren_pre;
    }

    @Override
    public int getNutPre2() {
        return R.drawable.nut5_tren_pre;
    }

    /**
     * Selector 0 maps to alpha0, 2 maps to alpha2, and every other value, whether 1 or out of
     * range such as -1 or 5, maps to alpha1. All three return the same literal here, so the color
     * doesn't depend on percent.
     */
    @Override
    public int ofAlpha(int percent, Context context) {
        switch (percent){
            case 0:
                return alpha0(context);
            case 2:
                return alpha2(context);
            default:
                return alpha1(context);
        }
    }

    /**
     * Same routing as ofAlpha: 0 goes to shift0, 2 to shift2, and anything else to shift1.
     */
    @Override
    public int ofShift(int percent, Context context) {
        switch (percent){
            case 0:
                return shift0(context);
            case 2:
                return shift2(context);
            default:
                return shift1(context);
        }
    }

    @Override
    public int ofDauDraw(Context context) {
        return ContextCompat.getColor(context, R.color.orange);
    }

    /**
     * The three shift hooks share a literal that differs from the one colorNutShift returns, so
     * the two are edited separately.
     */
    @Override
    public int shift0(Context context) {
        return Color.parseColor("#FCE25B");
    }

    @Override
    public int shift1(Context context) {
        return Color.parseColor("#FCE25B");
    }

    @Override
    public int shift2(Context context) {
        return Color.parseColor("#FCE25B");
    }

    /**
     * The alpha hooks share their literal with textBtnMenu and colorNutAlpha. Each is written out
     * on its own, so a change in one place doesn't reach the others.
     */
    @Override
    public int alpha0(Context context) {
        return Color.parseColor("#861F3D");
    }

    @Override
    public int alpha1(Context context) {
        return Color.parseColor("#861F3D");
    }

    @Override
    public int alpha2(Context context) {
        return Color.parseColor("#861F3D");
    }

    @Override
    public int bgMain() {
        return R.drawable.bg_main_theme5;
    }

    @Override
    public int bgMoreTable() {
        return R.drawable.theme5_bg_menu;
    }

    /**
     * Several hooks below reuse drawables named for theme 1, 2 or 3, so editing those shared
     * resources changes this theme as well.
     */
    @Override
    public int bgTitleFilter() {
        return R.drawable.bg_title_filter_theme2;
    }

    @Override
    public int bgMoreInHis() {
        return R.drawable.bg_menu_theme2;
    }

    /**
     * btn1 through btn4 follow the same [drawable id, color] layout as getBgNut1.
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
        return Color.parseColor("#861F3D");
    }

    @Override
    public int helpFavColor(Context context) {
        return ContextCompat.getColor(context, R.color.theme2_bar_icon);
    }

    @Override
    public int colorNutAlpha() {
        return Color.parseColor("#861F3D");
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
     * Color.parseColor reads the eight-digit literal as #AARRGGBB, so its first byte is the alpha
     * channel.
     */
    @Override
    public int divederHyp(Context context) {
        return Color.parseColor("#0D000000");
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
        return R.drawable.bg_edt_t5;
    }

    @Override
    public int bgMenu() {
        return R.drawable.bg_menu_theme2;
    }

    @Override
    public int next() {
        return R.drawable.ic_next_theme5;
    }

    @Override
    public int hideKeyboard() {
        return R.drawable.ic_hide_keyboard_t5;
    }

    @Override
    public int showKeyboard() {
        return R.drawable.ic_show_keyboard_t5;
    }

    @Override
    public int moreInHis() {
        return R.drawable.ic_more_theme1;
    }

    @Override
    public int backBar() {
        return R.drawable.ic_back_t5;
    }

    @Override
    public int backHis() {
        return R.drawable.ic_back_his_theme1;
    }

    @Override
    public int close() {
        return R.drawable.ic_close;
    }

    @Override
    public int frac() {
        return R.drawable.ic_nut_frac_theme5;
    }

    @Override
    public int moreTable() {
        return R.drawable.ic_more_theme5;
    }

    @Override
    public int search() {
        return R.drawable.ic_search_night;
    }

    @Override
    public int history() {
        return R.drawable.theme5_history;
    }

    @Override
    public int addInTable() {
        return R.drawable.ic_add_table_theme5;
    }

    @Override
    public int bgFac1Define() {
        return R.drawable.bg_item_menu5;
    }

    @Override
    public int bgUnitConvert() {
        return R.drawable.bg_unit_convert_theme5;
    }

    @Override
    public int ofResultConvert(Context context) {
        return ContextCompat.getColor(context, R.color.theme5_text_result);
    }

    @Override
    public int ofLabelConvert(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int ofText(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int bgBtnDetail() {
        return R.drawable.bg_detail;
    }

    @Override
    public int iconDetail() {
        return R.drawable.ic_detail;
    }

    @Override
    public int[] bgCurrentBase2(Context context) {
        return new int[]{R.drawable.bg_selection_t5, Color.parseColor("#EF9128")};
    }

    @Override
    public int bgSelectedVuong() {
        return R.drawable.bg_selected_vuong;
    }

    @Override
    public int bgNoteInHis() {
        return R.drawable.bg_note_theme5;
    }

    @Override
    public int bgSelectedList() {
        return R.drawable.bg_selected_item_list_theme5;
    }

    @Override
    public int lineBetweenTable(Context context) {
        return ContextCompat.getColor(context, R.color.white_4d);
    }

    @Override
    public int bgItemSelected() {
        return R.drawable.bg_selection_menu;
    }

    @Override
    public int bgManHinh() {
        return R.drawable.bg_manhinh_theme1;
    }

    @Override
    public int bgItemMenuSelected() {
        return R.drawable.bg_selection_menu_theme2;
    }

    @Override
    public int bgBtnMenu() {
        return R.drawable.bg_btn_menu_t5;
    }

    @Override
    public int bgSelected() {
        return R.drawable.bg_selected_theme3;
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
        return ContextCompat.getColor(context, R.color.pt_selection_light);
    }

    @Override
    public int bgButtomShowTable() {
        return R.drawable.theme5_bg_show_table;
    }
}
