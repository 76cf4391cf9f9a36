/*
 * Supplies Danish wording for the step-by-step text of an equation solution by overriding
 * BaseLanguage methods. Each override either returns a fixed sentence or builds one by string
 * concatenation around its arguments. No state is kept, so the methods can be called in any order
 * and each call builds its result fresh. The argument-taking overrides insert the caller's text
 * verbatim, with no formatting or checks.
 */
package com.calnera.calcpro.string;

public class dk extends BaseLanguage  {

    @Override
    public String chia_ca_2_ve_phuong_trinh(String a) {
        return "Del begge sider af ligningen med "+a+" :";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Vi fortsætter med at finde løsninger på ligningen";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Brug reglen om at flytte vilkår, vi flytter alle vilkår til en side. I ligningen kan vi flytte et vilkår fra den ene side til den anden og ændre dets tegn.";
    }

    @Override
    public String hoac() {
        return "eller";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Opfylder ikke betingelserne for definition";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Alle løsninger opfylder betingelserne for definition";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Ingen løsninger opfylder betingelserne for definition";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Den fundne løsning opfylder den definerende betingelse for ligningen";
    }

    @Override
    public String khai_can_bac(String bac) {
        return "Ekstraher rødder på begge sider af graden "+bac+", antag at løsningen er et reelt tal";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Den fælles nævner for den givne ligning er:";
    }

    @Override
    public String nham_nghiem_bac_3(String x, String polinomial, String root_polinomial) {
        return "Da x = "+x+" er en løsning af ligningen, vil vi dele "+polinomial+" med "+root_polinomial+". Og bruge Horner's skema til at dele:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Efter at have delt, har vi følgende resultat:";
    }

    @Override
    public String rut_x() {
        return "Udtræk x så vi har";
    }

    @Override
    public String solve_frac_b1_1() {
        return "find betingelserne for definition";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Betingelserne for definition af ligningen er, at nævneren ikke er nul";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Defineringsbetingelser:";
    }

    @Override
    public String solve_frac_b2() {
        return "Foren nævnerne på begge sider af ligningen og eliminér dem";
    }

    @Override
    public String solve_frac_b3() {
        return "Løs den resulterende ligning";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Udfør beregninger for at forenkle ligningen";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String a) {
        return "For at finde løsningen på en ligning af første grad, del begge sider af ligningen med "+a+" :";
    }
    
}
