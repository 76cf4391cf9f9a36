/*
 * Maps the theme mode returned by Utils.getMode() to drawable resource IDs and color ints for
 * backgrounds, text, dividers, highlights, notes and keys. Most methods are a switch over the
 * mode. Stacked case labels group modes that share a look, and a final return catches any mode not
 * listed. Modes 2, 5 and 10 appear in no case, so they get the fallback everywhere. Nothing is
 * cached, so a mode change shows up on the next call. Methods taking a Context resolve color
 * resources with ContextCompat.getColor, the others return raw R.drawable IDs or parsed hex
 * literals, and ofShift, ofAlpha and colorGraph pick by a caller-supplied index instead.
 */
package com.calnera.calcpro.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;

/**
 * Theme-dependent drawables and colors, selected by the current theme mode from Utils.getMode().
 */
public class GetColor {

    /**
     * Returns a drawable resource ID, not a color, so the caller must apply it as a resource.
     * Modes 3 and 4 share manhinh_transfer and modes 8 and 9 share bg_manhinh_theme9. Every other
     * value, including modes 0 and 11, falls to bg_manhinh_theme1.
     */
    public static int bgManHinh(){
        switch (Utils.getMode()){
            case 1:
                return R.drawable.bg_manhinh_theme2;
            case 3:
                return R.drawable.manhinh_transfer;
            case 4:
                return R.drawable.manhinh_transfer;
            case 6:
                return R.drawable.bg_manhinh_theme7;
            case 7:
                return R.drawable.bg_manhinh_theme8;
            case 8:
            case 9:
                return R.drawable.bg_manhinh_theme9;
        }
        return R.drawable.bg_manhinh_theme1;
    }

    /**
     * Unlike bgManHinh, modes 3 and 4 get separate drawables here and mode 11 has its own entry.
     * Modes 8 and 9 still share one. Mode 0 and any unlisted value get bg_main_theme1.
     */
    public static int bgMain(){
        switch (Utils.getMode()){
            case 1:
                return R.drawable.bg_main_theme2;
            case 3:
                return R.drawable.bg_main_theme4;
            case 4:
                return R.drawable.bg_main_theme5;
            case 6:
                return R.drawable.bg_main_theme7;
            case 7:
                return R.drawable.bg_main_theme8;
            case 8:
            case 9:
                return R.drawable.bg_main_theme9;
            case 11:
                return R.drawable.bg_main_theme12;
        }
        return R.drawable.bg_main_theme1;
    }

    /**
     * Modes 3, 8 and 9 share theme4_result, the same resource that getColor5 and ofResultConvert
     * return for those modes. Mode 7 borrows theme3_text_result. Modes 0, 1, 6, 11 and any
     * unlisted value get theme1_text_result.
     */
    public static int ofTextResult(Context context){
        switch (Utils.getMode()){
            case 3:
            case 8:
            case 9:
                return ContextCompat.getColor(context,R.color.theme4_result);
            case 4:
                return ContextCompat.getColor(context,R.color.theme5_text_result);
            case 7:
                return ContextCompat.getColor(context, R.color.theme3_text_result);
        }
        return ContextCompat.getColor(context,R.color.theme1_text_result);
    }

    /**
     * Modes 7, 8 and 9 reuse the theme8, theme9 and theme10 color1 resources, the same ones
     * getColor1 returns for them. Modes 3 and 4 get white. Modes 0, 1, 11 and unlisted values fall
     * back to black.
     */
    public static int ofTextCalculation(Context context){
        switch (Utils.getMode()){
            case 3:
            case 4:
                return ContextCompat.getColor(context, R.color.white);
            case 6:
                return ContextCompat.getColor(context, R.color.theme7_text_calculation);
            case 7:
                return ContextCompat.getColor(context, R.color.theme8_color1);
            case 8:
                return ContextCompat.getColor(context, R.color.theme9_color1);
            case 9:
                return ContextCompat.getColor(context, R.color.theme10_color1);
        }
        return ContextCompat.getColor(context, R.color.black);
    }

    /**
     * Drawable ID; modes 0 and 1 share theme1_bg_btn_menu, and mode 11 uses bg_theme12_ac. Mode 4
     * and any unlisted value get bg_btn_menu.
     */
    public static int bgBtnMenu(){
        switch (Utils.getMode()){
            case 0:
            case 1:
                return R.drawable.theme1_bg_btn_menu;
            case 3:
                return R.drawable.theme4_bg_btn_menu;
            case 6:
                return R.drawable.theme7_bg_btn_menu;
            case 7:
                return R.drawable.theme8_bg_btn_menu;
            case 8:
            case 9:
                return R.drawable.theme9_bg_btn_menu;
            case 11:
                return R.drawable.bg_theme12_ac;

        }
        return R.drawable.bg_btn_menu;
    }

    /**
     * Splits modes 0, 1 and 11 the same way bgBtnMenu does. Modes 3, 6, 7, 8 and 9 have their own
     * menu drawables there, but they all land on white here.
     */
    public static int textBtnMenu(Context context){
        switch (Utils.getMode()){
            case 0:
            case 1:
                return ContextCompat.getColor(context, R.color.theme1_color1);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_text_nut_ac);
        }
        return ContextCompat.getColor(context, R.color.white);
    }

    /**
     * For modes 1 and 11 the color is a hex literal parsed by Color.parseColor on every call.
     * Modes 6 and 7 share pt_selection. The pt_selection_light fallback covers 0, 3, 4, 8, 9 and
     * unlisted values.
     */
    public static int selectionPt(Context context){
        switch (Utils.getMode()){
            case 1:
                return Color.parseColor("#87ACD9");
            case 6:
            case 7:
                return ContextCompat.getColor(context, R.color.pt_selection);
            case 11:
                return Color.parseColor("#E1CFCB");
        }
        return ContextCompat.getColor(context, R.color.pt_selection_light);
    }

    /**
     * Needs no Context because both outcomes are parsed literals. Modes 8 and 9 get "#ECF5FE" and
     * everything else gets "#B3D7FC".
     */
    public static int highlight(){
        switch (Utils.getMode()){
            case 8:
            case 9:
                return Color.parseColor("#ECF5FE");
        }
        return Color.parseColor("#B3D7FC");
    }

    /**
     * Builds a new two-element color array on each call, so a caller may change it without
     * affecting later results. The group for modes 0, 4 and 6 returns exactly the fallback pair.
     * Modes 1 and 7 share another pair, and so do modes 3, 8 and 9. For example, mode 7 yields
     * {"#D6EFFF", "#47B9FF"} as ints.
     */
    public static int[] getHighlight(){
        switch (Utils.getMode()){
            case 0:
            case 4:
            case 6:
                return new int[]{Color.parseColor("#EDFAFD"), Color.parseColor("#0077b6")};
            case 1:
            case 7:
                return new int[]{Color.parseColor("#D6EFFF"), Color.parseColor("#47B9FF")};
            case 3:
            case 8:
            case 9:
                return new int[]{Color.parseColor("#FFF6EB"), Color.parseColor("#A15F02")};
        }
        return new int[]{Color.parseColor("#EDFAFD"), Color.parseColor("#0077b6")};
    }

    /**
     * Modes 1, 6 and 7 all resolve theme3_text, but through two separate case groups. Mode 3 and
     * every unlisted mode, including 0 and 4, get white, so the mode 3 case returns the same value
     * as the fallback.
     */
    public static int ofText(Context context){
        switch (Utils.getMode()){
            case 1:
                return ContextCompat.getColor(context, R.color.theme3_text);
            case 3:
                return ContextCompat.getColor(context, R.color.white);
            case 6:
            case 7:
                return ContextCompat.getColor(context, R.color.theme3_text);
            case 8:
            case 9:
                return ContextCompat.getColor(context, R.color.theme9_text);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_text);
        }
        return ContextCompat.getColor(context, R.color.white);
    }

    /**
     * Agrees with bgMoreTable for every mode except 7: here mode 7 gets theme8_bg_menu, while
     * bgMoreTable gives it theme3_bg_menu. It agrees with bgMoreInHis except for mode 6. A new
     * theme therefore needs an entry in all three methods.
     */
    public static int bgMenu(){
        switch (Utils.getMode()){
            case 1:
                return R.drawable.bg_menu_theme2;
            case 3:
                return R.drawable.theme4_bg_menu;
            case 4:
                return R.drawable.theme5_bg_menu;
            case 6:
                return R.drawable.theme3_bg_menu;
            case 7:
                return R.drawable.theme8_bg_menu;
            case 8:
            case 9:
                return R.drawable.bg_menu_theme9;
            case 11:
                return R.drawable.bg_menu_theme12;
        }

        return R.drawable.bg_menu_theme1;
    }

    /**
     * Same table as bgMenu, except that mode 7 joins mode 6 on theme3_bg_menu.
     */
    public static int bgMoreTable(){
        switch (Utils.getMode()){
            case 1:
                return R.drawable.bg_menu_theme2;
            case 3:
                return R.drawable.theme4_bg_menu;
            case 4:
                return R.drawable.theme5_bg_menu;
            case 6:
            case 7:
                return R.drawable.theme3_bg_menu;
            case 8:
            case 9:
                return R.drawable.bg_menu_theme9;
            case 11:
                return R.drawable.bg_menu_theme12;
        }

        return R.drawable.bg_menu_theme1;
    }

    /**
     * Modes 0 and 1 return parsed literals, while the rest resolve resources. Modes 8 and 9 use
     * theme9_color1 and theme10_color1, matching getColor1. The "#6F6F6F" literal for mode 1 is
     * also used by ofCalculationInHis and ofResultInHis.
     */
    public static int ofTitleMenu(Context context){
        switch (Utils.getMode()){
            case 0:
                return Color.parseColor("#F4F4F6");
            case 1:
                return Color.parseColor("#6F6F6F");
            case 3:
                return ContextCompat.getColor(context, R.color.white);
            case 4:
                return ContextCompat.getColor(context, R.color.theme5_text_nut);
            case 6:
            case 7:
                return ContextCompat.getColor(context, R.color.theme3_text);
            case 8:
                return ContextCompat.getColor(context, R.color.theme9_color1);
            case 9:
                return ContextCompat.getColor(context, R.color.theme10_color1);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_text_nut_2);
        }
        return ContextCompat.getColor(context, R.color.white);
    }

    /**
     * Modes 3, 8 and 9 get white_1A through two case groups, mode 1 gets a parsed literal, and all
     * other modes get black_1A. divederHis splits the modes differently, so the two dividers can
     * differ under one theme. For example, mode 0 gives black_1A here and white_1A there.
     */
    public static int divederHyp(Context context){
        switch (Utils.getMode()){
            case 1:
                return Color.parseColor("#EBEBEB");
            case 3:
                return ContextCompat.getColor(context, R.color.white_1A);
            case 8:
            case 9:
                return ContextCompat.getColor(context, R.color.white_1A);
        }
        return ContextCompat.getColor(context, R.color.black_1A);
    }

    /**
     * Modes 0, 1, 4, 8 and 9 get white_1A. Mode 3 falls to black_1A here, although divederHyp
     * gives it white_1A.
     */
    public static int divederHis(Context context){
        switch (Utils.getMode()){
            case 0:
            case 1:
            case 4:
            case 8:
            case 9:
                return ContextCompat.getColor(context, R.color.white_1A);
        }
        return ContextCompat.getColor(context, R.color.black_1A);
    }

    /**
     * Returns a new array in which element 0 is an R.drawable ID and element 1 is an ARGB color
     * int, so the two values go to different setters. Mode 1 uses bg_selection_menu_theme2, the
     * same drawable bgItemMenuSelected returns for mode 1. Modes 4, 8, 9 and unlisted values get
     * bg_selection_menu paired with white.
     */
    public static int[] bgCurrentBase2(Context context){
        switch (Utils.getMode()){
            case 0:
                return new int[]{R.drawable.bg_current_basen_theme1, ContextCompat.getColor(context, R.color.black)};
            case 1:
                return new int[]{R.drawable.bg_selection_menu_theme2, Color.parseColor("#43474C")};
            case 6:
                return new int[]{R.drawable.bg_current_basen_theme7, ContextCompat.getColor(context, R.color.theme7_color1)};
            case 7:
                return new int[]{R.drawable.bg_current_basen_theme3, ContextCompat.getColor(context, R.color.theme8_color1)};
            case 3:
                return new int[]{R.drawable.bg_current_basen_theme4, Color.parseColor("#E0E0E0")};
            case 11:
                return new int[]{R.drawable.bg_current_basen_theme12, ContextCompat.getColor(context, R.color.theme12_text_nut_ac)};
        }
        return new int[]{R.drawable.bg_selection_menu, ContextCompat.getColor(context, R.color.white)};
    }

    /**
     * Modes 0, 1, 3, 4, 8 and 9 share the theme5 drawable. Modes 6, 7, 11 and unlisted values take
     * bg_selected_item_list.
     */
    public static int bgSelectedList(){
        switch (Utils.getMode()) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 8:
            case 9:
                return R.drawable.bg_selected_item_list_theme5;
        }
        return R.drawable.bg_selected_item_list;
    }

    /**
     * The case labels are not in mode order, but each one returns at once, so their order has no
     * effect. Modes 0, 3, 4, 8, 9 and unlisted values get the same bg_selection_menu that
     * bgCurrentBase2 uses as its fallback drawable.
     */
    public static int bgItemMenuSelected(){
        switch (Utils.getMode()) {
            case 6:
                return R.drawable.bg_selection_menu_theme7;
            case 7:
                return R.drawable.bg_selection_menu_theme8;
            case 1:
                return R.drawable.bg_selection_menu_theme2;
            case 11:
                return R.drawable.bg_selection_menu_theme12;
        }
        return R.drawable.bg_selection_menu;

    }


    /**
     * Modes 3, 8 and 9 all return bg_unit_convert_theme4, split over two case groups. Mode 11's
     * drawable is also what bgButtomShowTable returns for mode 11. Only unlisted modes reach
     * bg_unit_convert.
     */
    public static int bgUnitConvert(){
        switch (Utils.getMode()){
            case 0:
                return R.drawable.bg_unit_convert_theme1;
            case 1:
                return R.drawable.bg_unit_convert_theme2;
            case 3:
                return R.drawable.bg_unit_convert_theme4;
            case 4:
                return R.drawable.bg_unit_convert_theme5;
            case 6:
                return R.drawable.bg_unit_convert_theme7;
            case 7:
                return R.drawable.bg_unit_convert_theme8;
            case 8:
            case 9:
                return R.drawable.bg_unit_convert_theme4;
            case 11:
                return R.drawable.bg_unit_convert_theme12;
        }
        return R.drawable.bg_unit_convert;
    }

    /**
     * Index 0 goes to shift0 and 2 goes to shift2. Any other value, including 1, negatives and
     * numbers above 2, goes to shift1, so ofShift(5, ctx) returns shift1(ctx). The three variants
     * differ only in mode 1, where each returns its own literal, so in every other mode the index
     * does not change the color.
     */
    public static int ofShift(int shift, Context context){
        if(shift == 0) return shift0(context);
        else if(shift == 2) return shift2(context);
        else return shift1(context);
    }

    /**
     * Modes 0 and 4 share theme1_shift, and each other listed mode has its own resource. Unlisted
     * values get color_shift. Mode 1's literal "#A3A3A3" equals alpha1's mode 1 value.
     */
    public static int shift1(Context context){
        switch (Utils.getMode()){
            case 0:
            case 4:
                return ContextCompat.getColor(context, R.color.theme1_shift);
            case 1:
                return Color.parseColor("#A3A3A3");
            case 3:
                return ContextCompat.getColor(context, R.color.theme4_shift);
            case 6:
                return ContextCompat.getColor(context, R.color.theme7_shift);
            case 7:
                return ContextCompat.getColor(context,R.color.theme8_shift);
            case 8:
                return ContextCompat.getColor(context, R.color.theme9_shift);
            case 9:
                return ContextCompat.getColor(context, R.color.theme10_shift);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_shift);
        }
        return ContextCompat.getColor(context, R.color.color_shift);
    }

    /**
     * Same table as shift0 and shift1 apart from mode 1's literal "#D6D6D6", which equals alpha2's
     * mode 1 value. Any change to a non-mode-1 entry has to be made in all three shift methods to
     * keep them aligned.
     */
    public static int shift2(Context context){
        switch (Utils.getMode()){
            case 0:
            case 4:
                return ContextCompat.getColor(context,R.color.theme1_shift);
            case 1:
                return Color.parseColor("#D6D6D6");
            case 3:
                return ContextCompat.getColor(context, R.color.theme4_shift);
            case 6:
                return ContextCompat.getColor(context, R.color.theme7_shift);
            case 7:
                return ContextCompat.getColor(context, R.color.theme8_shift);
            case 8:
                return ContextCompat.getColor(context, R.color.theme9_shift);
            case 9:
                return ContextCompat.getColor(context, R.color.theme10_shift);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_shift);
        }
        return ContextCompat.getColor(context, R.color.color_shift);
    }

    /**
     * Mode 1's literal "#8A9293" matches alpha0's mode 1 value. The other entries repeat shift1
     * and shift2.
     */
    public static int shift0(Context context){
        switch (Utils.getMode()){
            case 0:
            case 4:
                return ContextCompat.getColor(context, R.color.theme1_shift);
            case 1:
                return Color.parseColor("#8A9293");
            case 3:
                return ContextCompat.getColor(context, R.color.theme4_shift);
            case 6:
                return ContextCompat.getColor(context, R.color.theme7_shift);
            case 7:
                return ContextCompat.getColor(context, R.color.theme8_shift);
            case 8:
                return ContextCompat.getColor(context, R.color.theme9_shift);
            case 9:
                return ContextCompat.getColor(context, R.color.theme10_shift);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_shift);
        }
        return ContextCompat.getColor(context, R.color.color_shift);
    }
    /**
     * Uses the same index dispatch as ofShift: 0 goes to alpha0, 2 to alpha2, and anything else to
     * alpha1. For example, ofAlpha(-1, ctx) returns alpha1(ctx).
     */
    public static int ofAlpha(int alpha, Context context){
        if(alpha == 0) return alpha0(context);
        else if(alpha == 2) return alpha2(context);
        else return alpha1(context);
    }
    /**
     * The alpha tables list fewer modes than the shift tables. Modes 7, 8 and 9 have no entry and
     * get color_alpha, whereas shift0 gives them their own shift colors. Modes 0 and 4 also get
     * separate resources here, while they share one in the shift tables.
     */
    public static int alpha0(Context context){
        switch (Utils.getMode()){
            case 0:
                return ContextCompat.getColor(context, R.color.theme1_alpha);
            case 1:
                return Color.parseColor("#8A9293");
            case 3:
                return ContextCompat.getColor(context, R.color.theme4_alpha);
            case 4:
                return ContextCompat.getColor(context, R.color.theme5_alpha);
            case 6:
                return ContextCompat.getColor(context, R.color.theme7_alpha);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_alpha);
        }
        return ContextCompat.getColor(context, R.color.color_alpha);
    }

    /**
     * Identical to alpha0 and alpha2 except for mode 1's literal "#A3A3A3".
     */
    public static int alpha1(Context context){
        switch (Utils.getMode()){
            case 0:
                return ContextCompat.getColor(context, R.color.theme1_alpha);
            case 1:
                return Color.parseColor("#A3A3A3");
            case 3:
                return ContextCompat.getColor(context, R.color.theme4_alpha);
            case 4:
                return ContextCompat.getColor(context, R.color.theme5_alpha);
            case 6:
                return ContextCompat.getColor(context, R.color.theme7_alpha);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_alpha);
        }
        return ContextCompat.getColor(context, R.color.color_alpha);
    }

    /**
     * Identical to alpha0 and alpha1 except for mode 1's literal "#D6D6D6".
     */
    public static int alpha2(Context context){
        switch (Utils.getMode()){
            case 0:
                return ContextCompat.getColor(context, R.color.theme1_alpha);
            case 1:
                return Color.parseColor("#D6D6D6");
            case 3:
                return ContextCompat.getColor(context, R.color.theme4_alpha);
            case 4:
                return ContextCompat.getColor(context, R.color.theme5_alpha);
            case 6:
                return ContextCompat.getColor(context, R.color.theme7_alpha);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_alpha);
        }
        return ContextCompat.getColor(context, R.color.color_alpha);
    }

    /**
     * Only mode 7 is singled out. It reuses theme8_shift, the same resource that every shift
     * variant returns in mode 7. Every other mode gets R.color.orange.
     */
    public static int ofDauDraw(Context context){
        if(Utils.getMode() == 7) return ContextCompat.getColor(context, R.color.theme8_shift);
        else return ContextCompat.getColor(context, R.color.orange);
    }

    /**
     * Mode 1 returns a parsed literal. Modes 0, 3, 4, 8 and 9 get white_4d, the same group that
     * bgEdt puts on bg_edt_trang_mo. Modes 6, 7, 11 and unlisted values get black_4d.
     */
    public static int hideText(Context context){
        switch (Utils.getMode()){
            case 1:
                return Color.parseColor("#CCCCCC");
            case 0:
            case 3:
            case 4:
            case 8:
            case 9:
                return ContextCompat.getColor(context, R.color.white_4d);
        }
        return ContextCompat.getColor(context, R.color.black_4d);
    }

    /**
     * Shares its mode grouping with hideText. Mode 1 falls to bg_edt_xam here, although hideText
     * gives mode 1 its own literal.
     */
    public static int bgEdt(){
        switch (Utils.getMode()){
            case 0:
            case 3:
            case 4:
            case 8:
            case 9:
                return R.drawable.bg_edt_trang_mo;
        }
        return R.drawable.bg_edt_xam;
    }

    /**
     * Modes 6, 7 and 11 share bg_selected_theme3, which is the same set of modes that
     * bgSelectedVuong groups. The out-of-order labels have no effect.
     */
    public static int bgSelected(){
        switch (Utils.getMode()){
            case 6:
            case 11:
            case 7:
                return R.drawable.bg_selected_theme3;
        }
        return R.drawable.bg_selected;
    }

    /**
     * Keyed by the type argument instead of the theme mode, so the same type gives the same
     * resource under every theme. Types 1 to 5 map to the resource numbered one higher: type 3
     * gives color_graph4. Type 0, negatives and values above 5 reach color_graph1, so type 6 also
     * gives color_graph1.
     */
    public static int colorGraph(int type, Context context){
        switch (type){
            case 1:
                return ContextCompat.getColor(context, R.color.color_graph2);
            case 2:
                return ContextCompat.getColor(context, R.color.color_graph3);
            case 3:
                return ContextCompat.getColor(context, R.color.color_graph4);
            case 4:
                return ContextCompat.getColor(context, R.color.color_graph5);
            case 5:
                return ContextCompat.getColor(context, R.color.color_graph6);
            default:
                return ContextCompat.getColor(context, R.color.color_graph1);
        }
    }

    /**
     * Matches bgMenu everywhere except mode 6, which gets theme3_bg_more_his instead of
     * theme3_bg_menu.
     */
    public static int bgMoreInHis(){
        switch (Utils.getMode()){
            case 1:
                return R.drawable.bg_menu_theme2;
            case 3:
                return R.drawable.theme4_bg_menu;
            case 4:
                return R.drawable.theme5_bg_menu;
            case 6:
                return R.drawable.theme3_bg_more_his;
            case 7:
                return R.drawable.theme8_bg_menu;
            case 8:
            case 9:
                return R.drawable.bg_menu_theme9;
            case 11:
                return R.drawable.bg_menu_theme12;
        }

        return R.drawable.bg_menu_theme1;
    }

    /**
     * Mode 9 is grouped with mode 3 on bg_detail_theme4, while mode 8 gets bg_detail_theme9. Many
     * other methods here group 8 and 9 together. Modes 0, 1, 4 and 11 fall to bg_detail.
     */
    public static int bgBtnDetail(){
        switch (Utils.getMode()) {
            case 3:
            case 9:
                return R.drawable.bg_detail_theme4;
            case 8:
                return R.drawable.bg_detail_theme9;
            case 6:
                return R.drawable.bg_detail_theme7;
            case 7:
                return R.drawable.bg_detail_theme8;
        }
        return R.drawable.bg_detail;
    }

    /**
     * Splits on a different set of modes than bgBtnDetail: only 4, 6, 7 and 11 have entries. Modes
     * 3, 8 and 9 therefore share bg_detail_1 with the fallback.
     */
    public static int bgDetail(){
        switch (Utils.getMode()){
            case 4:
                return R.drawable.bg_detail_5;
            case 6:
                return R.drawable.bg_detail_7;
            case 7:
                return R.drawable.bg_detail_8;
            case 11:
                return  R.drawable.bg_detail_12;

        }
        return  R.drawable.bg_detail_1;
    }

    /**
     * Modes 7 and 11 share bg_buttom_gray. Mode 1 uses bg_title_filter_theme2, which is also
     * bgTitleFilter's mode 1 drawable. The fallback bg_buttom is the same as bgButtomShowTable's
     * fallback.
     */
    public static int bgButton(){
        switch (Utils.getMode()){
            case 1:
                return R.drawable.bg_title_filter_theme2;
            case 11:
            case 7:
                return R.drawable.bg_buttom_gray;
            case 6:
                return R.drawable.bg_button_theme7;
        }
        return R.drawable.bg_buttom;
    }

    /**
     * The fallback bg_item_menu4 also covers modes 0, 3, 8 and 9, which have no case of their own.
     */
    public static int bgItemHis(){
        switch (Utils.getMode()){
            case 1:
                return R.drawable.bg_item_menu2;
            case 4:
                return R.drawable.bg_item_menu5;
            case 6:
                return R.drawable.bg_item_menu7;
            case 7:
                return R.drawable.bg_item_menu8;
            case 11:
                return R.drawable.bg_item_menu12;

        }
        return R.drawable.bg_item_menu4;
    }

    /**
     * Modes 0 and 1 share theme1_color1, and every other listed mode has its own color1 resource.
     * Several methods reuse these per-mode entries for modes 7 to 9, so renaming one resource
     * affects them all.
     */
    public static int getColor1(Context context){
        switch (Utils.getMode()){
            case 0:
            case 1:
                return ContextCompat.getColor(context, R.color.theme1_color1);
            case 3:
                return ContextCompat.getColor(context, R.color.theme4_color1);
            case 4:
                return ContextCompat.getColor(context, R.color.theme5_color1);
            case 6:
                return ContextCompat.getColor(context, R.color.theme7_color1);
            case 7:
                return ContextCompat.getColor(context, R.color.theme8_color1);
            case 8:
                return ContextCompat.getColor(context, R.color.theme9_color1);
            case 9:
                return ContextCompat.getColor(context, R.color.theme10_color1);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_color1);
        }
        return ContextCompat.getColor(context, R.color.white);
    }

    /**
     * Modes 3, 8 and 9 resolve theme4_result, like ofTextResult. Mode 4 uses theme5_text_nut and
     * mode 11 uses theme12_text. Unlisted values get white_4d.
     */
    public static int getColor5(Context context){
        switch (Utils.getMode()){
            case 0:
                return ContextCompat.getColor(context, R.color.theme1_color5);
            case 1:
                return ContextCompat.getColor(context, R.color.theme2_color5);
            case 3:
            case 8:
            case 9:
                return ContextCompat.getColor(context, R.color.theme4_result);
            case 4:
                return ContextCompat.getColor(context, R.color.theme5_text_nut);
            case 6:
                return ContextCompat.getColor(context, R.color.theme3_color5);
            case 7:
                return ContextCompat.getColor(context, R.color.theme8_color4);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_text);
        }
        return ContextCompat.getColor(context, R.color.white_4d);
    }
    /**
     * Matches getColor1 from mode 4 upward. Modes 0 and 1 are grouped with mode 3 on
     * theme4_color1, not on theme1_color1.
     */
    public static int colorAddNoteHis(Context context){
        switch (Utils.getMode()){
            case 0:
            case 1:
            case 3:
                return ContextCompat.getColor(context, R.color.theme4_color1);
            case 4:
                return ContextCompat.getColor(context, R.color.theme5_color1);
            case 6:
                return ContextCompat.getColor(context, R.color.theme7_color1);
            case 7:
                return ContextCompat.getColor(context, R.color.theme8_color1);
            case 8:
                return ContextCompat.getColor(context, R.color.theme9_color1);
            case 9:
                return ContextCompat.getColor(context, R.color.theme10_color1);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_color1);
        }
        return ContextCompat.getColor(context, R.color.white);
    }

    /**
     * Modes 0 and 1 and the 3/8/9 group return parsed literals, while the others resolve
     * resources. Mode 6 and the fallback both give white. Modes 3, 8 and 9 are grouped the same
     * way as in bgNoteInHis.
     */
    public static int tvNoteInHis(Context context){
        switch (Utils.getMode()){
            case 1:
                return Color.parseColor("#EBEBEB");
            case 6:
                return ContextCompat.getColor(context, R.color.white);
            case 3:
            case 8:
            case 9:
                return Color.parseColor("#E5AD3B");
            case 0:
                return Color.parseColor("#5CAD34");
            case 4:
                return ContextCompat.getColor(context, R.color.theme5_text_nut);
            case 7:
                return ContextCompat.getColor(context, R.color.theme8_note_in_his);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_text_nut_ac);
        }
        return ContextCompat.getColor(context, R.color.white);
    }

    /**
     * Modes 3, 8 and 9 share bg_note_theme10. Every other listed mode has its own drawable, and
     * unlisted values get bg_note.
     */
    public static int bgNoteInHis(){
        switch (Utils.getMode()){
            case 0:
                return R.drawable.bg_note_theme1;
            case 1:
                return R.drawable.bg_note_theme2;
            case 3:
            case 8:
            case 9:
                return R.drawable.bg_note_theme10;
            case 6:
                return R.drawable.bg_note_theme7;
            case 4:
                return R.drawable.bg_note_theme5;
            case 7:
                return R.drawable.bg_note_theme8;
            case 11:
                return R.drawable.bg_note_theme12;
        }
        return R.drawable.bg_note;
    }

    /**
     * The 0/3/4/8/9 group returns white, which is the same as the fallback. Modes 6, 7 and 11
     * share theme3_text_calculation. Mode 1 uses the literal "#6F6F6F".
     */
    public static int ofCalculationInHis(Context context){
        switch (Utils.getMode()){
            case 0:
            case 3:
            case 4:
            case 8:
            case 9:
                return ContextCompat.getColor(context, R.color.white);
            case 1:
                return Color.parseColor("#6F6F6F");
            case 6:
            case 7:
            case 11:
                return ContextCompat.getColor(context, R.color.theme3_text_calculation);
        }
        return ContextCompat.getColor(context, R.color.white);
    }

    /**
     * Mode 1 and the fallback are both parsed literals, "#000000" and "#FFFFFF". As a result,
     * modes 0 and 3 get their color without any resource lookup. Mode 7 uses theme8_text_nut_up,
     * not the theme8_text_nut that choosedKey uses.
     */
    public static int bar2(Context context){
        switch (Utils.getMode()){
            case 1:
                return Color.parseColor("#000000");
            case 4:
                return ContextCompat.getColor(context, R.color.theme5_text_nut);
            case 6:
                return ContextCompat.getColor(context, R.color.theme7_text_nut);
            case 7:
                return ContextCompat.getColor(context, R.color.theme8_text_nut_up);
            case 8:
                return ContextCompat.getColor(context, R.color.theme9_text_nut);
            case 9:
                return ContextCompat.getColor(context, R.color.theme10_text_nut);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_text_nut_2);
        }
        return Color.parseColor("#FFFFFF");
    }

    /**
     * Modes 8 and 9 share theme9_icon_bar. Mode 7's theme8_color4 is also what getColor5 and
     * helpFavColor return for mode 7. Modes 0, 3, 4 and unlisted values get white.
     */
    public static int helpBar(Context context){
        switch (Utils.getMode()){
            case 1:
                return ContextCompat.getColor(context, R.color.theme2_bar_icon);
            case 6:
                return ContextCompat.getColor(context, R.color.theme7_color1);
            case 8:
            case 9:
                return ContextCompat.getColor(context, R.color.theme9_icon_bar);
            case 7:
                return ContextCompat.getColor(context, R.color.theme8_color4);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_icon_bar);
        }
        return ContextCompat.getColor(context, R.color.white);
    }

    /**
     * Modes 8 and 9 match getColor1, and mode 6 resolves text_color. Modes 0, 1, 3, 4 and unlisted
     * values get white.
     */
    public static int helpFavColor(Context context){
        switch (Utils.getMode()){

            case 8:
                return ContextCompat.getColor(context, R.color.theme9_color1);
            case 9:
                return ContextCompat.getColor(context, R.color.theme10_color1);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_text_nut_2);
            case 6:
                return ContextCompat.getColor(context,R.color.text_color);
            case 7:
                return ContextCompat.getColor(context, R.color.theme8_color4);
        }
        return ContextCompat.getColor(context, R.color.white);
    }

    /**
     * Uses the same mode set as bgSelected, 6, 7 and 11, with its own pair of drawables.
     */
    public static int bgSelectedVuong(){
        switch (Utils.getMode()) {
            case 6:
            case 7:
            case 11:
                return R.drawable.bg_selected_vuong_theme3;
        }
        return R.drawable.bg_selected_vuong;
    }


    /**
     * Modes 0, 3, 8 and 9 share theme1_text_result_inhis. Modes 6, 7 and 11 get
     * theme3_text_result, which ofTextResult uses only for mode 7. Mode 1 reuses the literal
     * "#6F6F6F".
     */
    public static int ofResultInHis(Context context){
        switch (Utils.getMode()){
            case 0:
            case 3:
            case 8:
            case 9:
                return ContextCompat.getColor(context, R.color.theme1_text_result_inhis);
            case 1:
                return Color.parseColor("#6F6F6F");
            case 4:
                return ContextCompat.getColor(context, R.color.theme5_text_result);
            case 6:
            case 7:
            case 11:
                return ContextCompat.getColor(context, R.color.theme3_text_result);
        }
        return ContextCompat.getColor(context, R.color.white);
    }

    /**
     * Modes 1, 6 and 7 share theme3_text. Mode 11 borrows theme12_icon_bar, the resource helpBar
     * returns for mode 11.
     */
    public static int ofTextFilter(Context context){
        switch (Utils.getMode()){
            case 1:
            case 6:
            case 7:
                return  ContextCompat.getColor(context, R.color.theme3_text);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_icon_bar);
        }
        return ContextCompat.getColor(context, R.color.white);
    }
    /**
     * Every mode that has a case elsewhere in this class has one here except 7. So mode 7, along
     * with unlisted values, gets bg_title_filter_theme3.
     */
    public static int bgTitleFilter(){
        switch (Utils.getMode()){

            case 1:
                return R.drawable.bg_title_filter_theme2;
            case 8:
            case 9:
            case 3:
                return R.drawable.bg_title_filter_theme10;
            case 4:
                return R.drawable.bg_title_filter_theme5;
            case 11:
                return R.drawable.bg_title_filter_theme12;
            case 6:
                return R.drawable.bg_title_filter_theme7;
            case 0:
                return R.drawable.bg_title_filter_theme1;
        }


        return R.drawable.bg_title_filter_theme3;
    }


    /**
     * Returns a resolved color int, unlike the drawable-returning bg methods without a Context.
     * Modes 3, 8 and 9 share theme1_bg_history, and mode 0 uses background_main_theme1. Modes 1
     * and 6 are parsed literals.
     */
    public static int bgHistory(Context context){
        switch (Utils.getMode()){
            case 0:
                return ContextCompat.getColor(context, R.color.background_main_theme1);
            case 3:
            case 8:
            case 9:
                return ContextCompat.getColor(context, R.color.theme1_bg_history);
            case 1:
                return Color.parseColor("#F2F2F6");
            case 6:
                return Color.parseColor("#EBF5FF");
            case 7:
                return ContextCompat.getColor(context, R.color.white);
            case 4:
                return ContextCompat.getColor(context, R.color.color_screen_theme5);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_bg_history);
        }
        return ContextCompat.getColor(context, R.color.color_screen_theme1);
    }

    /**
     * For modes 0 and 1 this returns exactly what bgHistory returns, so the bar and the history
     * area get the same color there. Mode 6 uses "#D6EBFF" here against "#EBF5FF" in bgHistory.
     */
    public static int bgBarHistory(Context context){
        switch (Utils.getMode()){
            case 0:
                return ContextCompat.getColor(context, R.color.background_main_theme1);
            case 3:
            case 8:
            case 9:
                return ContextCompat.getColor(context, R.color.theme1_bg_bar_his);
            case 1:
                return Color.parseColor("#F2F2F6");
            case 6:
                return Color.parseColor("#D6EBFF");
            case 7:
                return ContextCompat.getColor(context, R.color.theme3_color_bar_history);
            case 4:
                return ContextCompat.getColor(context, R.color.theme5_bg_bar_his);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_bar_his);
        }
        return ContextCompat.getColor(context, R.color.white);
    }

    /**
     * The listed modes and the fallback both resolve theme1_color_time_his, so the returned color
     * does not vary with the mode.
     */
    public static int timeInHis(Context context){
        switch (Utils.getMode()){
            case 0:
            case 3:
            case 1:
            case 4:
            case 8:
            case 9:
                return ContextCompat.getColor(context, R.color.theme1_color_time_his);
        }
        return ContextCompat.getColor(context, R.color.theme1_color_time_his);
    }

    /**
     * Modes 0 and 1 share theme1_color5, which getColor5 returns only for mode 0. Modes 3, 8 and 9
     * share theme4_result, and mode 11 uses theme12_text_nut_ac.
     */
    public static int ofResultConvert(Context context){
        switch (Utils.getMode()){
            case 0:
            case 1:
                return ContextCompat.getColor(context, R.color.theme1_color5);
            case 3:
            case 8:
            case 9:
                return ContextCompat.getColor(context, R.color.theme4_result);
            case 4:
                return ContextCompat.getColor(context, R.color.theme5_text_result);
            case 6:
            case 7:
                return ContextCompat.getColor(context, R.color.theme3_text_result);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_text_nut_ac);
        }
        return ContextCompat.getColor(context, R.color.white);
    }

    /**
     * Only modes 7 and 11 differ, getting black_1A. Modes 0 and 1 and every other value resolve
     * white_4d.
     */
    public static int lineBetweenTable(Context context){
        switch (Utils.getMode()){
            case 0:
            case 1:
                return ContextCompat.getColor(context, R.color.white_4d);
            case 7:
            case 11:
                return ContextCompat.getColor(context, R.color.black_1A);
        }
        return ContextCompat.getColor(context, R.color.white_4d);
    }

    /**
     * Modes 8 and 9 use bg_theme9_2, and mode 11 reuses bg_unit_convert_theme12. Unlisted values
     * get bg_buttom, as in bgButton.
     */
    public static int bgButtomShowTable(){
        switch (Utils.getMode()){
            case 0:
            case 1:
                return R.drawable.theme1_bg_show_table;
            case 3:
                return R.drawable.theme4_bg_show_table;
            case 4:
                return R.drawable.theme5_bg_show_table;
            case 7:
                return R.drawable.theme8_bg_show_table;
            case 6:
                return R.drawable.theme7_bg_show_table;
            case 8:
            case 9:
                return R.drawable.bg_theme9_2;
            case 11:
                return R.drawable.bg_unit_convert_theme12;
        }
        return R.drawable.bg_buttom;
    }


    /**
     * Shares modes 1 and 6 and the "#D9D9D9" fallback with choosedKey. Mode 3 has no case here, so
     * it gets "#D9D9D9", while choosedKey gives it "#654201". The Context is read only in mode 6.
     */
    public static int chooseKey(Context context){
        switch (Utils.getMode()){
            case 1:
                return Color.parseColor("#000000");
            case 6:
                return ContextCompat.getColor(context, R.color.theme7_text_nut);
            case 4:
            case 11:
            case 8:
            case 9:
                return Color.parseColor("#C1C1C3");
            case 7:
                return Color.parseColor("#666666");
        }
        return Color.parseColor("#D9D9D9");
    }

    /**
     * Mode 7 resolves theme8_text_nut here, while chooseKey gives mode 7 the literal "#666666".
     * Modes 8, 9 and 11 share "#323234".
     */
    public static int choosedKey(Context context){
        switch (Utils.getMode()){
            case 1:
                return Color.parseColor("#000000");
            case 6:
                return ContextCompat.getColor(context, R.color.theme7_text_nut);
            case 3:
                return Color.parseColor("#654201");
            case 4:
                return Color.parseColor("#293443");
            case 7:
                return ContextCompat.getColor(context, R.color.theme8_text_nut);
            case 8:
            case 9:
            case 11:
                return Color.parseColor("#323234");
        }
        return Color.parseColor("#D9D9D9");
    }
    /**
     * The mode 0/3 case returns white, the same as the fallback. Modes 6 and 7 share
     * theme3_text_screen.
     */
    public static int ofLabelConvert(Context context){
        switch (Utils.getMode()){
            case 0:
            case 3:
                return ContextCompat.getColor(context, R.color.white);
            case 1:
                return ContextCompat.getColor(context, R.color.theme3_text);
            case 11:
                return ContextCompat.getColor(context, R.color.theme12_text_nut);
            case 6:
            case 7:
                return ContextCompat.getColor(context, R.color.theme3_text_screen);
        }
        return ContextCompat.getColor(context, R.color.white);
    }

    /**
     * Returns a new array holding a drawable ID at index 0 and a parsed color at index 1. The mode
     * 1 case and the fallback are identical, so only mode 0 differs. In mode 0, btn1 to btn4 all
     * use "#3A3D41", while every other mode gives each button its own color.
     */
    public static int[] btn1(){
        switch (Utils.getMode()){
            case 0:
                return new int[]{R.drawable.btn1_theme1, Color.parseColor("#3A3D41")};
            case 1:
                return new int[]{R.drawable.btn1_theme2, Color.parseColor("#FA8C28")};
        }
        return new int[]{R.drawable.btn1_theme2, Color.parseColor("#FA8C28")};
    }

    /**
     * Same structure as btn1; mode 0 uses btn2_theme1, and every other mode gets btn2_theme2 with
     * "#1AB9D4".
     */
    public static int[] btn2(){
        switch (Utils.getMode()){
            case 0:
                return new int[]{R.drawable.btn2_theme1, Color.parseColor("#3A3D41")};
            case 1:
                return new int[]{R.drawable.btn2_theme2, Color.parseColor("#1AB9D4")};
        }
        return new int[]{R.drawable.btn2_theme2, Color.parseColor("#1AB9D4")};
    }

    /**
     * Same structure as btn1; modes other than 0 get btn3_theme2 with "#F13448".
     */
    public static int[] btn3(){
        switch (Utils.getMode()){
            case 0:
                return new int[]{R.drawable.btn3_theme1, Color.parseColor("#3A3D41")};
            case 1:
                return new int[]{R.drawable.btn3_theme2, Color.parseColor("#F13448")};
        }
        return new int[]{R.drawable.btn3_theme2, Color.parseColor("#F13448")};
    }

    /**
     * Same structure as btn1; modes other than 0 get btn4_theme2 with "#38B650".
     */
    public static int[] btn4(){
        switch (Utils.getMode()){
            case 0:
                return new int[]{R.drawable.btn4_theme1, Color.parseColor("#3A3D41")};
            case 1:
                return new int[]{R.drawable.btn4_theme2, Color.parseColor("#38B650")};
        }
        return new int[]{R.drawable.btn4_theme2, Color.parseColor("#38B650")};
    }
}
