/*
 * Provides localized explanation text for an equation-solving walkthrough by overriding
 * BaseLanguage methods. Each method either returns a constant sentence or concatenates its String
 * arguments between literals without changing them. A null argument therefore becomes the text
 * "null". The class stores no state, so instances are interchangeable.
 */
package com.calnera.calcpro.string;

public class lv extends BaseLanguage {
    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        return "Dalīt vienādojuma abas puses ar " + divisor + " :";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Turpinām meklēt vienādojuma risinājumus";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Izmantojot pārvietošanas noteikumu, mēs pārvietojam visus elementus uz vienu pusi. Vienādojumā mēs varam pārvietot elementu no vienas puses uz otru un mainīt tā zīmi.";
    }

    @Override
    public String hoac() {
        return "vai";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Nepieņem noteikšanas nosacījumus";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Visi risinājumi pieņem noteikšanas nosacījumus";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Neviens no risinājumiem nepieņem noteikšanas nosacījumus";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Atrastais risinājums apmierina vienādojuma definējošo nosacījumu";
    }

    @Override
    public String khai_can_bac(String degree) {
        return "Izvilkt sakni no abām vienādojuma pusēm ar pakāpi " + degree + ", pieņemot, ka risinājums ir reāls skaitlis";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Dotā vienādojuma kopīgais saucējs ir:";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String dividend, String divisor) {
        return "Tā kā x = " + root + " ir vienādojuma risinājums, mēs dalām " + dividend + " ar " + divisor + ". Un izmantojiet Hornera shēmu dalīšanai:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Pēc dalīšanas mums ir šāds rezultāts: ";
    }

    @Override
    public String rut_x() {
        return "Izņemt x, lai mums būtu";
    }

    @Override
    public String solve_frac_b1_1() {
        return "atrast noteikšanas nosacījumus";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Vienādojuma noteikšanas nosacījums ir saucējs nav nulle";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Noteikšanas nosacījumi:";
    }

    @Override
    public String solve_frac_b2() {
        return "Vienādot saucējus abās vienādojuma pusēs, tad tos noņemt";
    }

    @Override
    public String solve_frac_b3() {
        return "Atrisināt iegūto vienādojumu";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Veikt aprēķinus, lai vienkāršotu vienādojumu";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        return "Lai atrastu vienādojuma pirmās pakāpes risinājumu, dalīt abas puses ar " + divisor + " :";
    }
}
