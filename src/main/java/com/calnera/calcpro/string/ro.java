/*
 * Supplies Romanian wording for equation-solving steps by overriding methods of BaseLanguage. Each
 * method returns a fixed sentence or builds one by concatenating its String arguments into a
 * template. Nothing is stored between calls, so call order does not matter and repeated calls with
 * equal arguments return equal text.
 */
package com.calnera.calcpro.string;

public class ro extends BaseLanguage {

    @Override
    public String chia_ca_2_ve_phuong_trinh(String ngoac) {
        return "Împărțiți ambele părți ale ecuației cu "+ngoac+" : ";
    }
    
    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Continuăm să căutăm soluții la ecuație";
    }
    
    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Utilizând regula de transfer, mutăm toți termenii pe o parte. În ecuație, putem muta un termen de pe o parte pe alta și să-i schimbăm semnul.";
    }
    
    @Override
    public String hoac() {
        return "sau";
    }
    
    @Override
    public String ketluan_dkxd_2() {
        return "Nu îndeplinește condițiile de definiție";
    }
    
    @Override
    public String ketluan_dkxd_3() {
        return "Toate soluțiile îndeplinesc condițiile de definiție";
    }
    
    @Override
    public String ketluan_dkxd_4() {
        return "Nicio soluție nu îndeplinește condițiile de definiție";
    }
    
    @Override
    public String ketluan_dkxd_5() {
        return "Soluția găsită îndeplinește condiția definitivă a ecuației";
    }
    
    @Override
    public String khai_can_bac(String can) {
        return "Extrageți rădăcina de pe ambele părți ale ecuației la gradul "+can+", presupunând că soluția este un număr real";
    }
    
    @Override
    public String mausochungcuaphuongtrinh() {
        return "Numitorul comun al ecuației date este: ";
    }
    
    @Override
    public String nham_nghiem_bac_3(String nghiem, String vetrai, String nghiem_x) {
        return "Deoarece x = "+nghiem+" este o soluție a ecuației, vom împărți "+vetrai+" la "+nghiem_x+". Și utilizați schema Horner pentru divizare:";
    }
    
    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "După divizare, am obținut următorul rezultat: ";
    }
    
    @Override
    public String rut_x() {
        return "Extrageți x pentru a avea ";
    }
    
    @Override
    public String solve_frac_b1_1() {
        return "găsiți condițiile de definiție";
    }
    
    @Override
    public String solve_frac_b1_2() {
        return "Condițiile de definiție ale ecuației sunt că numitorul nu este zero";
    }
    
    @Override
    public String solve_frac_b1_3() {
        return "Condiții de definiție: ";
    }
    
    @Override
    public String solve_frac_b2() {
        return "Egalizați numitorii de pe ambele părți ale ecuației, apoi eliminați-i";
    }
    
    @Override
    public String solve_frac_b3() {
        return "Rezolvați ecuația obținută";
    }
    
    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Efectuați calcule pentru a simplifica ecuația";
    }
    
    @Override
    public String timnghiemphuongtrinhbac1(String ngoac) {
        return "Pentru a găsi soluția unei ecuații de gradul întâi, împărțiți ambele părți ale ecuației cu "+ngoac+" : ";
    }
    
}
