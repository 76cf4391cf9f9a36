/*
 * Gives the Slovenian wording for each step of an equation-solving walkthrough as BaseLanguage
 * overrides. The methods that take strings put them into the sentence unchanged, and the rest
 * return literals. Nothing is stored between calls, so results depend only on the arguments.
 */
package com.calnera.calcpro.string;

public class sl extends BaseLanguage {

    @Override
    public String chia_ca_2_ve_phuong_trinh( String divisor) {
        // The divisor follows " z " and is followed by " : "; divisor "2" gives "Razdelite obe
        // strani enačbe z 2 : ".
        return "Razdelite obe strani enačbe z " + divisor + " : ";
    }

    @Override
    public String timnghiemphuongtrinhbac1( String divisor) {
        // Ends the same way as the method above, so this result also finishes with a space after
        // the colon.
        return "Za iskanje rešitve enačbe prve stopnje, razdelite obe strani enačbe z " + divisor + " : ";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Izvedite izračune za poenostavitev enačbe";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Skupni imenovalec dane enačbe je: ";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Nadaljujemo z iskanjem rešitev enačbe";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Ne izpolnjuje pogojev za določanje";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Vse rešitve izpolnjujejo pogoje za določanje";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Nobena rešitev ne izpolnjuje pogojev za določanje";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Najdena rešitev ustreza opredelitvenemu pogoju enačbe";
    }

    @Override
    public String hoac() {
        // Bare word with no surrounding spaces.
        return "ali";
    }

    @Override
    public String khai_can_bac( String degree) {
        // Degree "2" gives "... enačbe stopnje 2, predvidevajoč ...", with the comma directly
        // after the inserted text.
        return "Izvlecite koren iz obeh strani enačbe stopnje " + degree + ", predvidevajoč, da je rešitev realno število";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Z uporabo pravila premeščanja, premaknemo vse člene na eno stran. V enačbi lahko premaknemo člen z ene strani na drugo in spremenimo njegov znak.";
    }

    @Override
    public String solve_frac_b1_1() {
        return "poiščite pogoje določanja";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Pogoji za določanje enačbe so, da imenovalec ni nič";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Pogoji določanja: ";
    }

    @Override
    public String solve_frac_b2() {
        return "Uskladite imenovalce na obeh straneh enačbe, nato jih odstranite";
    }

    @Override
    public String solve_frac_b3() {
        return "Rešite pridobljeno enačbo";
    }

    @Override
    public String rut_x() {
        // Ends in a space so text added after it stays separated from the phrase.
        return "Izvlecite x, da bomo imeli ";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String dividend, String divisor) {
        // The period follows the divisor with no space; root "1", dividend "P" and divisor "Q"
        // give "Ker je x = 1 rešitev enačbe, bomo delili P z Q. In ...".
        return "Ker je x = " + root + " rešitev enačbe, bomo delili " + dividend + " z " + divisor + ". In uporabite Hornerjev diagram za delitev:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        // The colon is followed by a space, so the result can be appended right after it.
        return "Po delitvi imamo naslednji rezultat: ";
    }

}
