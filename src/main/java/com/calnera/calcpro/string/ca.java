/*
 * Supplies the Catalan wording for a step-by-step equation solution by overriding BaseLanguage's
 * text methods, one per explanation step or connective word. Fixed sentences come from methods
 * without parameters. The others build their sentence by concatenating the caller's strings as
 * given, so their formatting is the caller's job. Nothing is stored, so calls can come in any
 * order.
 */
package com.calnera.calcpro.string;

public class ca extends BaseLanguage {
    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        // For divisor "5" this returns "Divideix totes dues cares de l'equació per 5 :". A null
        // argument prints as "null" through string concatenation.
        return "Divideix totes dues cares de l'equació per " + divisor + " :";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Continuem buscant solucions de l'equació";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        // The two literals are joined with a space kept at the end of the first, so the result
        // reads as one sentence, "...A l'equació, podem moure...".
        return "Utilitzant la regla de transferència, movem tots els termes a un costat. A l'equació, "
                + "podem moure un terme d'una banda a l'altra i canviar el seu signe.";
    }

    @Override
    public String hoac() {
        return "o";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "No compleix les condicions de definició";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Totes les solucions compleixen les condicions de definició";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Cap solució compleix les condicions de definició";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "La solució trobada satisfà la condició definitòria de l'equació";
    }

    @Override
    public String khai_can_bac(String degree) {
        return "Extreu l'arrel de totes dues cares de l'equació amb grau " + degree + ", assumint que la solució és un nombre real";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "El denominador comú de l'equació donada és:";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String polynomial, String divisor) {
        // With root "2", polynomial "x^3-8" and divisor "x-2" the text becomes "Com que x = 2 és
        // una solució de l'equació, dividirem x^3-8 per x-2. ..."; the argument order fixes where
        // each value appears.
        return "Com que x = " + root + " és una solució de l'equació, dividirem " + polynomial + " per " + divisor + ". I utilitza l'esquema de Horner per a la divisió:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Després de la divisió tenim el següent resultat:";
    }

    @Override
    public String rut_x() {
        return "Extreu x perquè tinguem";
    }

    @Override
    public String solve_frac_b1_1() {
        return "troba les condicions de definició";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Les condicions de definició de l'equació són que el denominador no sigui zero";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Condicions de definició:";
    }

    @Override
    public String solve_frac_b2() {
        return "Uniformitza els denominadors a ambdues cares de l'equació, llavors elimina'ls";
    }

    @Override
    public String solve_frac_b3() {
        return "Resol l'equació resultant";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Realitza càlculs per simplificar l'equació";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        return "Per trobar la solució de l'equació de primer grau, divideix totes dues cares de l'equació per " + divisor + " :";
    }
}
