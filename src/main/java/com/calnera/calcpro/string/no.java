/*
 * Norwegian step labels for the solver, overriding BaseLanguage method by method. Most return a
 * constant sentence, and the ones with parameters join the caller's strings into the text as
 * given. Several labels end with a trailing space after a colon or a word, so text appended
 * directly afterwards stays separated from the label.
 */
package com.calnera.calcpro.string;

public class no extends BaseLanguage {

    /**
     * The divisor is preceded by a space and followed by " : ", so "2" yields "Del begge sider av
     * ligningen med 2 : ".
     */
    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        return "Del begge sider av ligningen med " + divisor + " : ";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Vi fortsetter å finne løsninger på ligningen";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Bruk regelen om å flytte vilkår, vi flytter alle vilkår til en side. I ligningen kan vi flytte et vilkår fra den ene siden til den andre og endre dets tegn.";
    }

    @Override
    public String hoac() {
        return "eller";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Oppfyller ikke definisjonsbetingelsene";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Alle løsninger oppfyller definisjonsbetingelsene";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Ingen løsninger oppfyller definisjonsbetingelsene";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Løsningen som er funnet tilfredsstiller den definerte betingelsen for ligningen";
    }

    /**
     * The degree follows "av grad" and comes before the comma, so "3" yields "Ta roten på begge
     * sider av grad 3, anta ...".
     */
    @Override
    public String khai_can_bac(String degree) {
        return "Ta roten på begge sider av grad " + degree + ", anta at løsningen er et reelt tall";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Den felles nevneren for den gitte ligningen er: ";
    }

    /**
     * Root, dividend and divisor are inserted in that order. The dividend comes before "med", so
     * it is the polynomial being divided.
     */
    @Override
    public String nham_nghiem_bac_3(String root, String dividend, String divisor) {
        return "Siden x = " + root + " er en løsning på ligningen, vil vi dele " + dividend + " med " + divisor + ". Og bruk Horner-skjemaet for å dele:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Etter delingen har vi følgende resultat: ";
    }

    /**
     * Ends in a space rather than punctuation, so an expression appended to it reads as the rest
     * of the sentence.
     */
    @Override
    public String rut_x() {
        return "Trekk ut x slik at vi har ";
    }

    @Override
    public String solve_frac_b1_1() {
        return "finn definisjonsbetingelser";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Definisjonsbetingelsene for ligningen er at nevneren ikke er null";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Definisjonsbetingelser: ";
    }

    @Override
    public String solve_frac_b2() {
        return "Foren nevnere på begge sider av ligningen og eliminér dem";
    }

    @Override
    public String solve_frac_b3() {
        return "Løs den resulterende ligningen";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Utfør beregninger for å forenkle ligningen";
    }

    /**
     * Uses the same " : " ending as the plain two-sides division label, so the appended value is
     * spaced the same way.
     */
    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        return "For å finne løsningen på en ligning av første grad, del begge sider av ligningen med " + divisor + " : ";
    }
}
