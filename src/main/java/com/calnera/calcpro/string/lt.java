/*
 * Overrides BaseLanguage methods to supply localized wording for the steps of solving equations.
 * Most overrides return a constant sentence. The others build a sentence by concatenating their
 * String arguments between literals, so the caller's values appear verbatim, and a null appears as
 * "null". The class has no fields, which makes every call independent of earlier calls.
 */
package com.calnera.calcpro.string;

public class lt extends BaseLanguage {
    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        return "Padalinkite abiejų lygties pusių " + divisor + " :";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Tęsiame ieškodami lygties sprendinių";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Naudodami perkėlimo taisyklę, perkeliame visus narius į vieną pusę. Lygtyje galime perkelti narį iš vienos pusės į kitą ir pakeisti jo ženklą.";
    }

    @Override
    public String hoac() {
        return "arba";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Neatitinka apibrėžimo sąlygų";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Visi sprendiniai atitinka apibrėžimo sąlygas";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Nė vienas sprendinys neatitinka apibrėžimo sąlygų";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Rastas sprendimas tenkina lygties apibrėžiamąją sąlygą";
    }

    @Override
    public String khai_can_bac(String degree) {
        return "Ištraukite šaknį iš abiejų lygties pusių " + degree + " laipsniu, manydami, kad sprendinys yra realusis skaičius";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Duotosios lygties bendras vardiklis yra:";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String dividend, String divisor) {
        return "Kadangi x = " + root + " yra lygties sprendinys, mes padalinsime " + dividend + " iš " + divisor + ". Ir naudokite Horner schemą dalybai:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Po dalybos gauname šį rezultatą:";
    }

    @Override
    public String rut_x() {
        return "Ištraukite x, kad turėtume";
    }

    @Override
    public String solve_frac_b1_1() {
        return "raskite apibrėžimo sąlygas";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Lygties apibrėžimo sąlygos yra vardiklis nelygus nuliui";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Apibrėžimo sąlygos:";
    }

    @Override
    public String solve_frac_b2() {
        return "Sulyginkite vardiklius abiejose lygties pusėse, tada pašalinkite juos";
    }

    @Override
    public String solve_frac_b3() {
        return "Išspręskite gautą lygtį";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Atlikite skaičiavimus lygtį supaprastinti";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        return "Norėdami rasti pirmos eilės lygties sprendimą, padalinkite abiejų lygties pusių " + divisor + " :";
    }
}
