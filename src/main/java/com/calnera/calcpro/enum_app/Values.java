/*
 * Persists calculator variables as strings in the app preference store, and turns key resource ids
 * into the token strings used elsewhere. Each variable name has a getter and a setter overload,
 * both routed through the private get and put helpers. Complex mode uses a separate preference
 * key, so real and complex values never overwrite each other. putValueAn and valueAn dispatch
 * either by variable name or by the glyph that valueNut emits for the same key, so both spellings
 * reach one stored value. PI and PI_2 pick a constant from the angle mode, which they read on each
 * call.
 */
package com.calnera.calcpro.enum_app;

import android.content.Context;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.preferen.PreferenceApp;

import java.math.BigDecimal;

/**
 * All members are static and the class has no fields. Every stored value lives in PreferenceApp,
 * so the state is shared by every caller in the process.
 */
public class Values {

    /**
     * Reads the string under value_a or value_a_cmpx and parses it with
     * ModelTypeNum.instanceByValue. A key never written reads as "0" through get. The declared
     * exceptions come from that parse.
     */
    public static ModelTypeNum A(boolean cmpx) throws NumberException, MyExceptionState {
        if (cmpx) {
            return ModelTypeNum.instanceByValue(get("value_a_cmpx"));
        }
        return ModelTypeNum.instanceByValue(get("value_a"));
    }

    /**
     * Stores b.getValue() under the key that matches cmpx, and the getter with the same flag reads
     * it back. Writing in complex mode therefore leaves the real-mode A untouched.
     */
    public static void A(ModelTypeNum b, boolean cmpx) {
        if (cmpx) {
            put("value_a_cmpx", b.getValue());
        } else {
            put("value_a", b.getValue());
        }
    }

    /**
     * Same pattern as A: the flag only chooses whether the _cmpx suffix is used, and nothing else
     * differs.
     */
    public static ModelTypeNum B(boolean cmpx) throws NumberException, MyExceptionState {
        if (cmpx) {
            return ModelTypeNum.instanceByValue(get("value_b_cmpx"));
        }
        return ModelTypeNum.instanceByValue(get("value_b"));
    }

    public static void B(ModelTypeNum b, boolean cmpx) {
        if (cmpx) {
            put("value_b_cmpx", b.getValue());
        } else {
            put("value_b", b.getValue());
        }
    }

    /**
     * Same two-key scheme as A, with value_c and value_c_cmpx.
     */
    public static ModelTypeNum C(boolean cmpx) throws NumberException, MyExceptionState {
        if (cmpx) {
            return ModelTypeNum.instanceByValue(get("value_c_cmpx"));
        }
        return ModelTypeNum.instanceByValue(get("value_c"));
    }

    public static void C(ModelTypeNum b, boolean cmpx) {
        if (cmpx) {
            put("value_c_cmpx", b.getValue());
        } else {
            put("value_c", b.getValue());
        }
    }

    /**
     * Same two-key scheme as A, with value_d and value_d_cmpx.
     */
    public static ModelTypeNum D(boolean cmpx) throws NumberException, MyExceptionState {
        if (cmpx) {
            return ModelTypeNum.instanceByValue(get("value_d_cmpx"));
        }
        return ModelTypeNum.instanceByValue(get("value_d"));
    }

    public static void D(ModelTypeNum b, boolean cmpx) {
        if (cmpx) {
            put("value_d_cmpx", b.getValue());
        } else {
            put("value_d", b.getValue());
        }
    }

    public static ModelTypeNum E(boolean cmpx) throws NumberException, MyExceptionState {
        if (cmpx) {
            return ModelTypeNum.instanceByValue(get("value_e_cmpx"));
        }
        return ModelTypeNum.instanceByValue(get("value_e"));
    }

    public static void E(ModelTypeNum b, boolean cmpx) {
        if (cmpx) {
            put("value_e_cmpx", b.getValue());
        } else {
            put("value_e", b.getValue());
        }
    }

    /**
     * Same two-key scheme as A, with value_f and value_f_cmpx.
     */
    public static ModelTypeNum F(boolean cmpx) throws NumberException, MyExceptionState {
        if (cmpx) {
            return ModelTypeNum.instanceByValue(get("value_f_cmpx"));
        }
        return ModelTypeNum.instanceByValue(get("value_f"));
    }

    public static void F(ModelTypeNum b, boolean cmpx) {
        if (cmpx) {
            put("value_f_cmpx", b.getValue());
        } else {
            put("value_f", b.getValue());
        }
    }
    /**
     * M uses the same key scheme, but unlike A to F it has no glyph alias in putValueAn or
     * valueAn, so only the letter "M" reaches it.
     */
    public static ModelTypeNum M(boolean cmpx) throws NumberException, MyExceptionState {
        if (cmpx) {
            return ModelTypeNum.instanceByValue(get("value_m_cmpx"));
        }
        return ModelTypeNum.instanceByValue(get("value_m"));
    }

    public static void M(ModelTypeNum b, boolean cmpx) {
        if (cmpx) {
            put("value_m_cmpx", b.getValue());
        } else {
            put("value_m", b.getValue());
        }
    }

    /**
     * Chooses the value by Utils.angle(), read fresh on each call. A result of 0 gives 180, 1
     * gives Utils4.PI, and any other result gives 200.
     */
    public static BigDecimal PI(){
        int i = Utils.angle();
        if(i==0){
            return BigNumber.getBigDec(180);
        }
        if(i == 1){
            return Utils4.PI;
        }
        return BigNumber.getBigDec(200);
    }
    /**
     * Mirrors PI branch for branch but returns a ModelTypeNum. Mode 1 builds it with
     * instanceSpecial(1L,1L,1L) rather than from Utils4.PI, so the two methods must be kept in
     * step if a mode is added.
     */
    public static ModelTypeNum PI_2(){
        int i = Utils.angle();
        if(i==0){
            return ModelTypeNum.instanceZ(180);
        }
        if(i == 1){
            return ModelTypeNum.instanceSpecial(1L,1L,1L);
        }
        return ModelTypeNum.instanceZ(200);
    }
    /**
     * Maps the six variable key ids to their letters. Any other id returns an empty string,
     * including any id meant for M, X or Y.
     */
    public static String VARIABLE_CHAR(int id) {
        if (id == R.string.a_hoa) {
            return "A";
        }
        if (id == R.string.b_hoa) {
            return "B";
        }
        if (id == R.string.c_hoa) {
            return "C";
        }
        if (id == R.string.d_hoa) {
            return "D";
        }
        if (id == R.string.e_hoa) {
            return "E";
        }
        if (id == R.string.f_hoa) {
            return "F";
        }
        return "";
    }

    /**
     * X and Y follow the same two-key scheme and, like M, are reachable through valueAn only by
     * their letter.
     */
    public static ModelTypeNum X(boolean cmpx) throws NumberException, MyExceptionState {
        if (cmpx) {
            return ModelTypeNum.instanceByValue(get("value_x_cmpx"));
        }
        return ModelTypeNum.instanceByValue(get("value_x"));
    }
    public static void X(ModelTypeNum x, boolean cmpx) {
        if (cmpx) {
            put("value_x_cmpx", x.getValue());
        } else {
            put("value_x", x.getValue());
        }
    }
    public static ModelTypeNum Y(boolean cmpx) throws NumberException, MyExceptionState {
        if (cmpx) {
            return ModelTypeNum.instanceByValue(get("value_y_cmpx"));
        }
        return ModelTypeNum.instanceByValue(get("value_y"));
    }
    public static void Y(ModelTypeNum y, boolean cmpx) {
        if (cmpx) {
            put("value_y_cmpx", y.getValue());
        } else {
            put("value_y", y.getValue());
        }
    }
    /**
     * Returns "0" when the key is absent, so an unset variable parses as whatever instanceByValue
     * builds from "0" instead of failing for a missing value.
     */
    private static String get(String key) {
        return PreferenceApp.getInstance().getString(key, "0");
    }
    /**
     * Every setter stores through this method, so the rule below applies to all stored values.
     */
    private static void put(String key, String value) {
        // strip every '|' from the value before storing it
        while (value.contains("|")) {
            // Repeats Utils.xoaNhay until no '|' remains, so the result does not depend on how
            // many occurrences one call removes.
            value = Utils.xoaNhay(value);
        }
        // Writes the resulting string, replacing any earlier value under the same key.
        PreferenceApp.getInstance().putValue(key, value);
    }

    /**
     * Dispatches by letter or glyph to the matching setter. A name that is not listed, such as the
     * "" from VARIABLE_CHAR, falls through the switch, and nothing is stored and no error is
     * raised.
     */
    public static void putValueAn(String value, ModelTypeNum val, boolean complex) {
        switch (value){
            case "A", "⇇" -> A(val, complex);
            case "B", "⇈" -> B(val, complex);
            case "C", "⇉" -> C(val, complex);
            case "D", "⇊" -> D(val, complex);
            case "E", "⇋" -> E(val, complex);
            case "F", "⇌" -> F(val, complex);
            case "M" -> M(val, complex);
            case "X" -> X(val, complex);
            case "Y" -> Y(val, complex);
        }
    }

    /**
     * Example: valueAn("⇉", true) selects C(true), which reads value_c_cmpx. Names that are not
     * listed return null rather than throwing, so callers need a null check before using the
     * result.
     */
    public static ModelTypeNum valueAn(String value, boolean complex) throws NumberException, MyExceptionState {
        return switch (value) {
            case "A", "⇇" -> A(complex);
            case "B", "⇈" -> B(complex);
            case "C", "⇉" -> C(complex);
            case "D", "⇊" -> D(complex);
            case "E", "⇋" -> E(complex);
            case "F", "⇌" -> F(complex);
            case "M" -> M(complex);
            case "X" -> X(complex);
            case "Y" -> Y(complex);
            default -> null;
        };
    }

    /**
     * Checks ids in order and returns the first match. Ids with no special token fall back to
     * context.getString(id), which is the only place context is used.
     */
    public static String valueNut(Context context, int id) {
        if (id == R.string.npr) {
            return "P";
        }
        if (id == R.string.ncr) {
            return "C";
        }
        if (id == R.string.cham) {
            return ".";
        }
        if (id == R.string.do_char) {
            return "°";
        }
        if (id == R.string.sin) {
            return "⇟";
        }
        if (id == R.string.sin_tru) {
            return "⇠";
        }
        if (id == R.string.cos) {
            return "⇡";
        }
        if (id == R.string.cos_tru) {
            return "⇢";
        }
        if (id == R.string.tan) {
            return "⇣";
        }
        if (id == R.string.tan_tru) {
            return "⇤";
        }
        if (id == R.string.can) {
            // Several tokens span more than one character. The ones for mu_2 and mu_3 differ only
            // in the digit between the same two surrounding characters, and mu_n puts "□" there.
            return "⪱⪲";
        }
        if (id == R.string.can3) {
            return "⪳3_⪴";
        }
        if (id == R.string.mu_2) {
            return "⪵2⪶";
        }
        if (id == R.string.mu_3) {
            return "⪵3⪶";
        }
        if (id == R.string.mu_n) {
            return "⪵□⪶";
        }
        if (id == R.string.can_n) {
            return "⪳_⪴";
        }
        if (id == R.string.log) {
            return "⇥";
        }
        if (id == R.string.muoi_mu) {
            return "10⪵□⪶";
        }
        if (id == R.string.ln) {
            return "⇦";
        }
        if (id == R.string.e_mu) {
            return "⪷⪸";
        }
        if (id == R.string.x_tru1) {
            return"⪵-1⪶";
        }
        if (id == R.string.giaithua) {
            return"!";
        }
        if (id == R.string.abs) {
            return"⤣⤤";
        }
        if (id == R.string.log_n) {
            return"⇨_⪮";
        }
        if (id == R.string.tong_day) {
            return"⪪__⪫";
        }
        if (id == R.string.tich_day) {
            return "⪬__⪭";
        }
        if (id == R.string.tichphan) {
            return "⪹__⪺";
        }
        if (id == R.string.daoham) {
            return "\u2a79_\u2a7a";
        }
        if (id == R.string.gcd) {
            return "⫏";
        }
        if (id == R.string.lcm) {
            return "⫐";
        }
        if (id == R.string.pol) {
            return "⥎";
        }
        if (id == R.string.rec) {
            return "⥐";
        }
        if (id == R.string.rnd) {
            return "⇫";
        }
        if (id == R.string.ran) {
            return "⇭";
        }
        if (id == R.string.ranint) {
            return "⇮";
        }
        if (id == R.string.sinh) {
            return "\u21a1";
        }
        if (id == R.string.cosh) {
            return "\u21a2";
        }
        if (id == R.string.tanh) {
            return "\u21a3";
        }
        if (id == R.string.sinh_tru) {
            return "\u21a4";
        }
        if (id == R.string.cosh_tru) {
            return "\u21a5";
        }
        if (id == R.string.tanh_tru) {
            return "\u21a6";
        }
        if (id == R.string.tru_ngoac) {
            return "-";
        }

        if (id == R.string.ans) {
            return "⇞";
        }
        if (id == R.string.preans) {
            return "⊕";
        }

        if (id == R.string.exp) {
            return "⧂";
        }
        if (id == R.string.e_lama) {
            return "ℯ";
        }
        if (id == R.string.int_cong) {
            return "⇯";
        }
        if (id == R.string.intg) {
            return "⇰";
        }
        // These six glyphs are the aliases that putValueAn and valueAn accept for A to F. A value
        // reached through them lands on the same preference keys as the letters.
        if (id == R.string.a_hoa) {
            return "⇇";
        }

        if (id == R.string.b_hoa) {
            return "⇈";
        }

        if (id == R.string.c_hoa) {
            return "⇉";
        }

        if (id == R.string.d_hoa) {
            return "⇊";
        }
        if (id == R.string.e_hoa) {
            return "⇋";
        }
        if (id == R.string.f_hoa) {
            return "⇌";
        }
        if(id == R.string.chia_r){
            return "⋇";
        }
        if(id == R.string.eng){
            return "i";
        }
        if(id == R.string.acgumen){
            return "\u2a3a";
        }
        if(id == R.string.so_phuc_lien_hop){
            return "\u2a3b";
        }
        if(id == R.string.phan_thuc){
            return "\u2a3c";
        }
        if(id == R.string.phan_ao){
            return "\u2a3d";
        }
        if(id == R.string.r_goc_phy){
            return "\u2a3e";
        }
        if(id == R.string.a_cong_bi){
            return "\u2a40";
        }
        // Two ids map to one token here, and again for determinant and det, so those pairs cannot
        // be told apart once converted.
        if(id == R.string.dot || id == R.string.dot_product){
            return "\u2a47";
        }
        if(id == R.string.vct_a){
            return "\u2a42";
        }
        if(id == R.string.vct_b){
            return "\u2a43";
        }
        if(id == R.string.vct_c){
            return "\u2a44";
        }
        if(id == R.string.vct_d){
            return "\u2a45";
        }
        if(id == R.string.vct_ans){
            return "\u2a46";
        }
        if(id == R.string.angle){
            return "\u2a48";
        }
        if(id == R.string.unit_vector){
            return "\u2a4a";
        }
        if(id == R.string.mat_a){
            return "\u2a4f";
        }
        if(id == R.string.mat_b){
            return "\u2a50";
        }
        if(id == R.string.mat_c){
            return "\u2a51";
        }
        if(id == R.string.mat_d){
            return "\u2a52";
        }
        if(id == R.string.mat_ans){
            return "\u2a53";
        }
        if(id == R.string.determinant || id == R.string.det){
            return "\u2a54";
        }
        if(id == R.string.det1){
            return "≂";
        }
        if(id == R.string.det3){
            return "≋";
        }
        if(id == R.string.det2){
            return "≊";
        }
        if(id == R.string.transposition){
            return "\u2a55";
        }
        if(id == R.string.identity_matrix){
            return "\u2a56";
        }
        // For every id not matched above, the resource text itself becomes the token.
        return context.getString(id);
    }



}
