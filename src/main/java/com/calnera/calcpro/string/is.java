/*
 * Returns Icelandic sentences and labels for the steps of solving an equation, each method
 * overriding one from BaseLanguage. The class holds no state. Four methods build their text by
 * concatenating caller-supplied strings into fixed phrases, and the rest return constant strings.
 */
package com.calnera.calcpro.string;

public class is extends BaseLanguage{
    @Override
    public String chia_ca_2_ve_phuong_trinh(String value) {
        // Spaces surround value before the colon, so "2" gives "...jöfnunnar með 2 :", with a
        // space before the colon.
        return "Skipta báðum hliðum jöfnunnar með " + value + " :";
    }
    @Override
    public String chung_ta_tiep_tuc_giai_pt(){
        return "Við höldum áfram að leita að lausnum á jöfnunni";
    }
    @Override
    public String chuyen_ve_phuong_trinh(){
        return "Nota regluna um að flytja liði, við flytjum alla liði á eina hlið. Í jöfnunni getum við fært lið frá einni hlið til annarrar og breytt tákn hans.";
    }
    @Override
    public String hoac(){
        return "eða";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Uppfyllir ekki skilgreiningarskilyrðin";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Allar lausnir uppfylla skilgreiningarskilyrðin";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Engar lausnir uppfylla skilgreiningarskilyrðin";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Lausnin sem fundin var uppfyllir skilgreinandi skilyrði jöfnunnar";
    }

    @Override
    public String khai_can_bac(String degree) {
        // The degree is inserted after "af stigi " with a comma right after it, so "3" gives
        // "...af stigi 3, gert ráð fyrir...".
        return "Rætur beggja hliða af stigi "+degree+", gert ráð fyrir að lausnin sé rauntala";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Sameiginlegur nefnari gefinnar jöfnu er:";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String dividend, String divisor) {
        // The arguments appear in the order root, dividend, divisor, and a null argument becomes
        // the text null.
        return "Þar sem x = "+root+" er lausn á jöfnunni munum við deila "+dividend+" með "+divisor+". Og nota Horner-skema til að deila:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Eftir að hafa skipt hefur við fengið eftirfarandi niðurstöðu:";
    }

    @Override
    public String rut_x() {
        return "Dragðu x út svo við höfum";
    }

    @Override
    public String solve_frac_b1_1() {
        // This label starts with a lowercase letter, while the other labels in this class start
        // with a capital.
        return "finna skilgreiningarskilyrði";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Skilgreiningarskilyrði jöfnunnar eru að nefnarinn sé ekki núll";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Skilgreiningarskilyrði:";
    }

    @Override
    public String solve_frac_b2() {
        return "Samræma nefnara á báðum hliðum jöfnunnar og fjarlægja þá";
    }

    @Override
    public String solve_frac_b3() {
        return "Leysa jöfnuna sem fengin er";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Framkvæma útreikninga til að einfalda jöfnuna";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String coefficient) {
        // This keeps the same " :" ending as the two-sides division text, so coefficient "5" ends
        // with "með 5 :".
        return "Til að finna lausn á jöfnu af fyrsta stigi, skiptu báðum hliðum jöfnunnar með "+coefficient+" :";
    }
}
