/*
 * Supplies the Hungarian sentences that explain equation-solving steps, implementing each
 * BaseLanguage hook with a literal or simple concatenation. Arguments are never parsed or
 * validated; they are pasted into place, so the caller formats numbers and expressions beforehand.
 * No fields are kept, so calls are independent of each other.
 */
package com.calnera.calcpro.string;

public class hu extends BaseLanguage {

    @Override
    public String chia_ca_2_ve_phuong_trinh(String x0) {
        // The suffix "-val" is attached straight after x0 with a hyphen, so no space appears
        // between the value and the suffix. For example, x0 = "4" gives "4-val:".
        return "Ossza el az egyenlet mindkét oldalát "+x0+"-val:";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Folytatjuk az egyenlet megoldásainak keresését";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Az átviteli szabály alkalmazásával mozgassuk az összes tagot egy oldalra. Az egyenletben egy tagot egyik oldalról a másikra mozgathatunk, és megváltoztathatjuk a jelét.";
    }



    @Override
    public String hoac() {
        return "vagy";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Nem felel meg a meghatározási feltételeknek";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Minden megoldás megfelel a meghatározási feltételeknek";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Egyik megoldás sem felel meg a meghatározási feltételeknek";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "A megtalált megoldás kielégíti az egyenlet meghatározó feltételét";
    }

    @Override
    public String khai_can_bac(String bac) {
        return "Vegye ki a gyököt az egyenlet mindkét oldaláról a "+bac+" fokon, feltételezve, hogy a megoldás valós szám";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Az adott egyenlet közös nevezője:";
    }

    @Override
    public String nham_nghiem_bac_3(String x0, String a0, String b0) {
        return "Mivel x = "+x0+" egy megoldás az egyenletre, "+a0+"-t "+b0+"-val osztjuk. És használja a Horner-sémát az osztáshoz:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Az osztás után a következő eredményt kaptuk:";
    }

    @Override
    public String rut_x() {
        return "Vegye ki az x-et, így kapjuk";
    }

    @Override
    public String solve_frac_b1_1() {
        return "meghatározási feltételek megtalálása";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Az egyenlet meghatározási feltételei, hogy a nevező nem nulla";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Meghatározási feltételek:";
    }

    @Override
    public String solve_frac_b2() {
        return "Egyenlítsd ki az egyenlet mindkét oldalának nevezőit, majd távolítsd el őket";
    }

    @Override
    public String solve_frac_b3() {
        return "Oldja meg a kapott egyenletet";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Végezzen számításokat az egyenlet egyszerűsítése érdekében";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String x0) {
        return "Az elsőfokú egyenlet megoldásának megtalálásához osztja el az egyenlet mindkét oldalát "+x0+"-val:";
    }
}
