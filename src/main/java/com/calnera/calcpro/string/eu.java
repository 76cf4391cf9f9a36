/*
 * Supplies the Basque wording for the same solving steps by overriding BaseLanguage methods. Each
 * method returns a constant sentence or joins its String arguments into fixed text without
 * checking them. Nothing is stored between calls.
 */
package com.calnera.calcpro.string;

public class eu extends BaseLanguage{

    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        // The divisor is followed directly by the "-rekin:" ending, so divisor "2" gives
        // "...zatitu ekuazioaren bi aldeak 2-rekin:". A null divisor shows up as "null".
        return "Maila bateko ekuazioaren soluzioa aurkitzeko, zatitu ekuazioaren bi aldeak "
                + divisor + "-rekin:";
    }

    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        return "Zatitu ekuazioaren bi aldeak " + divisor + "-rekin:";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Aldaketa-araua erabiliz, mugitu termino guztiak alde batera. "
                + "Ekuazioan, termino bat alde batetik bestera mugitu eta bere zeinua alda dezakegu.";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String polynomial, String divisor) {
        // In the Basque word order the polynomial comes before the verb and the divisor after it.
        // Root "1", polynomial "P(x)" and divisor "x-1" give "x = 1 ekuazioaren soluzioa denez,
        // P(x) zatitu egingo dugu x-1-rekin. Eta erabili...".
        return "x = " + root  + " ekuazioaren soluzioa denez, " + polynomial + " zatitu egingo dugu "+ divisor +"-rekin. "
                + "Eta erabili Horner-en eskema zatiketarako:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Zatiketa egin ondoren, hurrengo emaitza lortu dugu:";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Jarraitu egingo dugu ekuazioaren soluzioak bilatzen";
    }

    @Override
    public String khai_can_bac(String degree) {
        // The degree is placed before "mailarekin" with single spaces around it, so degree "2"
        // gives "Atera erroa ekuazioaren bi aldeetatik 2 mailarekin, ...".
        return "Atera erroa ekuazioaren bi aldeetatik "+degree+" mailarekin, soluzioa zenbaki erreala dela suposatuz";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Emandako ekuazioaren izendatzaile komuna hau da:";
    }

    @Override
    public String rut_x() {
        return "Atera x hau lortzeko";
    }

    @Override
    public String solve_frac_b1_1() {
        return  "aurkitu definitzeko baldintzak";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Ekuazioaren definitzeko baldintzak izendatzailea ezberdina izatea da";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Definitzeko baldintzak:";
    }

    @Override
    public String solve_frac_b2() {
        return "Berrekin izendatzaileak ekuazioaren bi aldeetan, gero kendu";
    }

    @Override
    public String solve_frac_b3() {
        return "Ebatzi jasotako ekuazioa";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Egin kalkuluak ekuazioa sinplifikatzeko";
    }

    @Override
    public String hoac() {
        return "edo";
    }

    /**
     * These four verdict sentences report one solution failing the definition conditions, all
     * passing, none passing, and the found solution passing.
     */
    @Override
    public String ketluan_dkxd_2() {
        return "Ez du definitzeko baldintzak betetzen";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Soluzio guztiek betetzen dituzte definitzeko baldintzak";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Ez dago soluziorik definitzeko baldintzak betetzen dituena";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Aurkitutako soluzioak ekuazioaren baldintza definitzailea betetzen du";
    }

}
