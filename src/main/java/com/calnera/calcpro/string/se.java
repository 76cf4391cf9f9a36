/*
 * Supplies Swedish wording for equation-solving steps by overriding methods of BaseLanguage. Each
 * method returns a fixed sentence or joins its String arguments into a template. No state is held,
 * so calls are independent of one another and of their order.
 */
package com.calnera.calcpro.string;

public class se extends BaseLanguage {

    @Override
    public String chia_ca_2_ve_phuong_trinh(String ngoac) {
        return "Dela båda sidorna av ekvationen med " + ngoac +" : ";
    }
    
    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Vi fortsätter att hitta lösningar på ekvationen";
    }
    
    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Använd regeln för att byta sida, vi flyttar alla termer till en sida. I ekvationen kan vi flytta en term från en sida till den andra och ändra dess tecken.";
    }
    
    @Override
    public String hoac() {
        return "eller";
    }
    
    @Override
    public String ketluan_dkxd_2() {
        return "Uppfyller inte definieringsvillkoren";
    }
    
    @Override
    public String ketluan_dkxd_3() {
        return "Alla lösningar uppfyller definieringsvillkoren";
    }
    
    @Override
    public String ketluan_dkxd_4() {
        return "Inga lösningar uppfyller definieringsvillkoren";
    }
    
    @Override
    public String ketluan_dkxd_5() {
        return "Den funna lösningen uppfyller den definierande villkoren för ekvationen";
    }
    
    @Override
    public String khai_can_bac(String can) {
        return "Rotextrahera båda sidor av graden "+can+", antag att lösningen är ett reellt tal";
    }
    
    @Override
    public String mausochungcuaphuongtrinh() {
        return "Den gemensamma nämnaren för den givna ekvationen är: ";
    }
    
    @Override
    public String nham_nghiem_bac_3(String nghiem, String vetrai, String nghiem_x) {
        return "Eftersom x = "+nghiem+" är en lösning på ekvationen kommer vi att dela "+vetrai+" med "+nghiem_x+". Och använda Horner-schema för att dela:";
    }
    
    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Efter att ha delat, har vi följande resultat: ";
    }
    
    @Override
    public String rut_x() {
        return "Extrahera x så att vi har ";
    }
    
    @Override
    public String solve_frac_b1_1() {
        return "hitta definieringsvillkor";
    }
    
    @Override
    public String solve_frac_b1_2() {
        return "Definieringsvillkoren för ekvationen är att nämnaren inte är noll";
    }
    
    @Override
    public String solve_frac_b1_3() {
        return "Definieringsvillkor: ";
    }
    
    @Override
    public String solve_frac_b2() {
        return "Börja med att samla nämnarna på båda sidor av ekvationen och sedan eliminera dem";
    }
    
    @Override
    public String solve_frac_b3() {
        return "Lös den erhållna ekvationen";
    }
    
    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Utför beräkningar för att förenkla ekvationen";
    }
    
    @Override
    public String timnghiemphuongtrinhbac1(String ngoac) {
        return "För att hitta lösningen på en ekvation av första graden, dela båda sidorna med "+ngoac+" : ";
    }
    
}
