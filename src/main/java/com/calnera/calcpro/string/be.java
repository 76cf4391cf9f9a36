/*
 * Belarusian overrides of BaseLanguage, one for each step text of the equation solver: dividing
 * both sides, moving terms to one side, taking a root, finding and checking the conditions of
 * definition with a common denominator, and dividing a polynomial by Horner's scheme. The methods
 * keep no state, so each call builds its text anew and they may be called in any order.
 */
package com.calnera.calcpro.string;

/**
 * Belarusian step texts for the equation solver. Each override either returns a fixed literal or
 * splices its String arguments in unchanged, with no formatting, trimming or escaping.
 */
public class be extends BaseLanguage {
    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        // The divisor comes last before ": ", so "2" gives "Падзяліце абодва бакі ўраўнення на 2:
        // ".
        return "Падзяліце абодва бакі ўраўнення на " + divisor + ": ";
    }
    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Мы працягваем шукаць рашэнне ўраўнення";
    }
    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Карыстаючыся правілам пераносу, пераносім усе члены ў адзін бок. Ва ўраўненні можна перанесці член з аднаго боку на другі, змяніўшы яго знак.";
    }
    @Override
    public String hoac() {
        return "або";
    }
    @Override
    public String ketluan_dkxd_2() {
        return "Не адпавядае ўмовам вызначэння";
    }
    @Override
    public String ketluan_dkxd_3() {
        return "Усе рашэнні адпавядаюць умовам вызначэння";
    }
    @Override
    public String ketluan_dkxd_4() {
        return "Няма рашэнняў, якія адпавядаюць умовам вызначэння";
    }
    @Override
    public String ketluan_dkxd_5() {
        return "Знойдзенае рашэнне задавальняе ўмову вызначэння ўраўнення";
    }
    @Override
    public String khai_can_bac(String degree) {
        // The degree goes right after "ступені" and before the rest of the sentence, so "3" gives
        // "Здабудзьце корань ступені 3 з абодвух бакоў, ...".
        return "Здабудзьце корань ступені " + degree + " з абодвух бакоў, лічачы, што рашэнне — рэчаісны лік";
    }
    @Override
    public String mausochungcuaphuongtrinh() {
        return "Агульны назоўнік дадзенага ўраўнення: ";
    }
    @Override
    public String nham_nghiem_bac_3(String root, String polynomial, String divisor) {
        // The arguments appear in their parameter order: root "1", polynomial "x³-1" and divisor
        // "x-1" give "Паколькі x = 1 з'яўляецца рашэннем ўраўнення, падзелім x³-1 на x-1. Для
        // дзялення скарыстайцеся схемай Горнера:".
        return "Паколькі x = " + root + " з'яўляецца рашэннем ўраўнення, падзелім "
                + polynomial + " на " + divisor
                + ". Для дзялення скарыстайцеся схемай Горнера:";
    }
    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Пасля дзялення атрымліваем наступны вынік: ";
    }
    @Override
    public String rut_x() {
        return "Выразім x, атрымаем ";
    }
    @Override
    public String solve_frac_b1_1() {
        return "Знайдзіце ўмовы вызначэння";
    }
    @Override
    public String solve_frac_b1_2() {
        return "Умова вызначэння ўраўнення: назоўнік не роўны нулю";
    }
    @Override
    public String solve_frac_b1_3() {
        return "Умовы вызначэння: ";
    }
    @Override
    public String solve_frac_b2() {
        return "Прывядзіце абодва бакі ўраўнення да агульнага назоўніка, затым пазбаўцеся ад назоўніка";
    }
    @Override
    public String solve_frac_b3() {
        return "Рашыце атрыманае ўраўненне";
    }
    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Выканайце вылічэнні, каб спрасціць ураўненне";
    }
    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        // As in chia_ca_2_ve_phuong_trinh, the divisor is followed only by ": ", e.g. "... абодва
        // бакі ўраўнення на 5: ".
        return "Каб знайсці рашэнне ўраўнення першай ступені, дзелім абодва бакі ўраўнення на " + divisor + ": ";
    }
}
