/*
 * Returns Chinese counterparts of the same equation-solving step phrases for BaseLanguage. Every
 * method is stateless and either returns constant text or concatenates a caller-supplied string
 * into a fixed template. Full-width colons and commas end most prompts, and no trailing space is
 * added, so appended values follow the punctuation immediately.
 */
package com.calnera.calcpro.string;

public class zh extends BaseLanguage{

    @Override
    public String chia_ca_2_ve_phuong_trinh(String a) {
        return "将方程两侧都除以"+a+"：";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "我们继续寻找方程的解";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "使用移项规则，我们将所有项移至一侧。在方程中，我们可以将一侧的项移至另一侧并改变其符号。";
    }

    @Override
    public String hoac() {
        return "或者";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "不满足定义条件";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "所有解都满足定义条件";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "没有解满足定义条件";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "找到的解满足方程的定义条件";
    }

    @Override
    public String khai_can_bac(String a) {
        return "假设解为实数，从方程两侧提取"+a+"级根";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "给定方程的共同分母是：";
    }

    @Override
    public String nham_nghiem_bac_3(String x0, String a, String b) {
        return "由于 x = "+x0+" 是方程的解，我们将"+a+"除以"+b+"。并使用霍纳法分解：";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "分解后我们得到以下结果：";
    }

    @Override
    public String rut_x() {
        return "提取 x，我们得到";
    }

    @Override
    public String solve_frac_b1_1() {
        return "找到定义条件";
    }

    @Override
    public String solve_frac_b1_2() {
        return "方程的定义条件是分母不为0";
    }

    @Override
    public String solve_frac_b1_3() {
        return "定义条件：";
    }

    @Override
    public String solve_frac_b2() {
        return "将方程两侧的分母统一后消除";
    }

    @Override
    public String solve_frac_b3() {
        return "解已得到的方程";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "执行计算以简化方程";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String a) {
        return " 为找到一次方程的解，将方程两侧都除以 "+a+" ：";
    }
    
}
