/*
 * Declares the solution-step texts every language class must supply, as twenty abstract methods
 * returning String. Four of them take string arguments that implementations splice into the
 * sentence, and the rest return fixed text. Adding a method here forces every subclass to
 * implement it.
 */
package com.calnera.calcpro.string;

public abstract class BaseLanguage {
    public abstract String nham_nghiem_bac_3(String a, String b, String c);
    public abstract String nham_nghiem_bac_3_buoc2();
    public abstract String timnghiemphuongtrinhbac1(String a);
    public abstract String khai_can_bac(String x);
    public abstract String ketluan_dkxd_3();
    public abstract String ketluan_dkxd_4();
    public abstract String ketluan_dkxd_2();
    public abstract String ketluan_dkxd_5();
    public abstract String solve_frac_b1_1();
    public abstract String solve_frac_b1_2();
    public abstract String solve_frac_b1_3();
    public abstract String solve_frac_b2();
    public abstract String solve_frac_b3();
    public abstract String mausochungcuaphuongtrinh();
    public abstract String thuc_hien_tinh_toan_khong_bien();
    public abstract String hoac();
    public abstract String chia_ca_2_ve_phuong_trinh(String x);
    public abstract String rut_x();
    public abstract String chung_ta_tiep_tuc_giai_pt();
    public abstract String chuyen_ve_phuong_trinh();
}
