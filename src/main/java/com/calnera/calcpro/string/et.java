/*
 * Supplies the Estonian wording for the step-by-step equation-solving explanations, each method
 * overriding a BaseLanguage method. Each method returns either a fixed sentence or one built by
 * joining its String arguments into fixed text. No state is kept, so calls can come in any order.
 */
package com.calnera.calcpro.string;

public class et extends BaseLanguage{

    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        // The divisor is attached directly to the "-ga" case ending, so divisor "3" gives "...jaga
        // mõlemad pooled 3-ga :". Because Java string concatenation writes null as "null", a null
        // divisor appears in the text as "null".
        return "Esimese astme võrrandi lahendi leidmiseks jaga mõlemad pooled "
                + divisor + "-ga :";
    }

    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        return "Jaga võrrandi mõlemad pooled " + divisor + "-ga :";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Kasutades reeglite ümberpaigutamist, liigutame kõik "
                + "liikmed ühele poole. Võrrandis saame liikuda ühelt poolelt "
                + "teisele ja muuta selle märki.";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String polynomial, String divisor) {
        // Arguments go in the order root, polynomial, divisor: "2", "x^3-8" and "x-2" give "Kuna x
        // = 2 on võrrandi lahend, jagame x^3-8 x-2-ga. ...".
        return "Kuna x = " + root  + " on võrrandi lahend, jagame " + polynomial + " " + divisor +
                "-ga. Ja kasutame Horneri skeemi jagamiseks:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Pärast jagamist on meil järgmine tulemus:";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Jätkame võrrandi lahendite otsimist";
    }

    @Override
    public String khai_can_bac(String degree) {
        // The degree sits before the comma, so degree "3" gives "...juur astmes 3, eeldades, et
        // lahend on reaalarv".
        return "Võta mõlemalt poolt võrrandist juur astmes " + degree + ", "
                + "eeldades, et lahend on reaalarv";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Antud võrrandi ühine nimetaja on:";
    }

    @Override
    public String rut_x() {
        return "Võta x välja, et meil oleks";
    }

    @Override
    public String solve_frac_b1_1() {
        return "leia määratlustingimused";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Võrrandi määratlustingimuseks on, et nimetaja ei ole null";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Määratlustingimused:";
    }

    @Override
    public String solve_frac_b2() {
        return "Ühtlusta nimetajad võrrandi mõlemal poolel ja eemalda need";
    }

    @Override
    public String solve_frac_b3() {
        return "Lahenda saadud võrrand";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Tee arvutusi, et lihtsustada võrrandit";
    }

    @Override
    public String hoac() {
        return "või";
    }

    @Override
    public String ketluan_dkxd_2() {
        // These verdicts cover one solution failing the definition conditions, all of them
        // passing, none passing, and the found solution passing.
        return "Ei vasta määratlustingimustele";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Kõik lahendid vastavad määratlustingimustele";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Ükski lahenditest ei vasta määratlustingimustele";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Leitud lahendus rahuldab võrrandi määrava tingimuse";
    }

}
