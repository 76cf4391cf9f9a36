/*
 * Provides the Slovak wording for the steps of an equation-solving walkthrough, with one
 * BaseLanguage override per step. Fixed phrases are returned as literals. The methods with
 * parameters join the given strings into the sentence without changing them. The class holds no
 * state, so calls need no particular order.
 */
package com.calnera.calcpro.string;

public class sk extends BaseLanguage {

    @Override
    public String chia_ca_2_ve_phuong_trinh( String divisor) {
        // The divisor is followed by " : ", so the result ends in a space; divisor "4" gives
        // "Rozdeliť obe strany rovnice 4 : ".
        return "Rozdeliť obe strany rovnice " + divisor + " : ";
    }

    @Override
    public String timnghiemphuongtrinhbac1( String divisor) {
        return "Aby sme našli riešenie rovnice prvého stupňa, rozdelíme obe strany rovnice " + divisor + " : ";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Vykonajte výpočty na zjednodušenie rovnice";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Spoločný menovateľ danej rovnice je: ";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Pokračujeme v hľadaní riešení rovnice";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Nespĺňa podmienky určenia";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Všetky riešenia spĺňajú podmienky určenia";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Žiadne riešenia nespĺňajú podmienky určenia";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Nájdené riešenie spĺňa definujúcu podmienku rovnice";
    }

    @Override
    public String hoac() {
        // Returns the bare word with no surrounding spaces, unlike the phrases here that end in a
        // space.
        return "alebo";
    }

    @Override
    public String khai_can_bac( String degree) {
        // The degree text is inserted as given and followed by a comma; degree "3" gives "... v
        // stupni 3, predpokladajúc ...".
        return "Odvodiť korene z oboch strán v stupni " + degree + ", predpokladajúc, že riešenie je reálne číslo";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Použitím pravidla presunu presunieme všetky členy na jednu stranu. V rovnici môžeme presunúť člen z jednej strany na druhú a zmeniť jeho znamienko.";
    }

    @Override
    public String solve_frac_b1_1() {
        return "nájsť podmienky určenia";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Podmienky určenia rovnice sú, že menovateľ nie je nula";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Podmienky určenia: ";
    }

    @Override
    public String solve_frac_b2() {
        return "Zjednotiť menovatele na oboch stranách rovnice a odstrániť ich";
    }

    @Override
    public String solve_frac_b3() {
        return "Vyriešiť získanú rovnicu";
    }

    @Override
    public String rut_x() {
        // The trailing space keeps whatever is appended after this phrase apart from its last
        // word.
        return "Vyberte x, aby sme mali ";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String dividend, String divisor) {
        // Parameters are used in the order root, dividend, divisor; root "1", dividend "P" and
        // divisor "Q" give "Keďže x = 1 je riešením rovnice, budeme deliť P výrazom Q . A ...".
        return "Keďže x = " + root + " je riešením rovnice, budeme deliť " + dividend + " výrazom " + divisor + " . A použite Hornerovu schému pre delenie:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Po delení máme nasledujúci výsledok: ";
    }

}
