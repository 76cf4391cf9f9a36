/*
 * Supplies the Finnish wording for the solving steps by overriding BaseLanguage methods. Each
 * method returns a fixed sentence or one built by joining its arguments into literal text. Nothing
 * is stored, so the result depends only on the arguments.
 */
package com.calnera.calcpro.string;

public class fi extends BaseLanguage{

    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        // A space separates the divisor from ":lla", and there is no closing colon, so divisor "4"
        // gives "...jaa molemmat puolet 4 :lla".
        return "Etsiäksemme ratkaisua ensimmäisen asteen yhtälöön,"
                + " jaa molemmat puolet " + divisor + " :lla";
    }
    
     @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        // The result ends in ":lla " with a trailing space, e.g. "Jaa yhtälön molemmat puolet 4
        // :lla ".
        return "Jaa yhtälön molemmat puolet " + divisor + " :lla ";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Käytä siirtosääntöä, siirrämme kaikki termit yhdelle puolelle." 
                + " Yhtälössä voimme siirtää termin toiselta puolelta"
                + " toiselle ja muuttaa sen merkkiä.";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String polynomial, String divisor) {
        // Here ":lla" follows the divisor with no space. Root "3", polynomial "P(x)" and divisor
        // "x-3" give "Koska x = 3 on yhtälön ratkaisu, jaamme P(x) x-3:lla. Ja käytämme...".
        return "Koska x = " + root + " on yhtälön ratkaisu, jaamme " + polynomial
                + " " + divisor + ":lla. "
                + "Ja käytämme Hornerin kaaviota jakoon:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Jaon jälkeen saamme seuraavan tuloksen:";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Jatkamme yhtälön ratkaisujen etsimistä";
    }

    @Override
    public String khai_can_bac(String degree) {
        // The degree is followed by a comma, so degree "2" gives "...molemmilta puolilta astetta
        // 2, oletetaan...".
        return "Juuren vetäminen molemmilta puolilta astetta " + degree + ", "
                + "oletetaan, että ratkaisu on reaaliluku";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Annetun yhtälön yhteinen nimittäjä on:";
    }

    @Override
    public String rut_x() {
        return "Vedä x esiin, niin meillä on";
    }

    @Override
    public String solve_frac_b1_1() {
        return "etsi määrittelyehdot";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Yhtälön määrittelyehdot ovat, että nimittäjä ei ole nolla";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Määrittelyehdot:";
    }

    @Override
    public String solve_frac_b2() {
        return "Yhdistä nimittäjät yhtälön molemmilla puolilla ja poista ne";
    }

    @Override
    public String solve_frac_b3() {
        return "Ratkaise saatu yhtälö";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Suorita laskelmat yhtälön yksinkertaistamiseksi";
    }

    @Override
    public String hoac() {
        return "tai";
    }

    /**
     * These verdicts cover one solution failing the definition conditions, all passing, none
     * passing, and the found solution passing.
     */
    @Override
    public String ketluan_dkxd_2() {
        return "Ei täytä määrittelyehtoja";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Kaikki ratkaisut täyttävät määrittelyehdot";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Yksikään ratkaisu ei täytä määrittelyehtoja";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Löydetty ratkaisu täyttää yhtälön määrittävän ehdon";
    }



}
