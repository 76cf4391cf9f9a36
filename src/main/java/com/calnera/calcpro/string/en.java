/*
 * Supplies English wording for the twenty step messages of the equation-solving walkthrough by
 * overriding BaseLanguage. Constant messages return fixed literals. The parameterized ones build
 * their result with string concatenation, dropping the caller's strings in as they are. No fields
 * exist, so calls are independent and need no order.
 */
package com.calnera.calcpro.string;

public class en extends BaseLanguage {
    @Override
    public String chia_ca_2_ve_phuong_trinh(String a) {
        return "Divide both sides of the equation by "+a+":";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "We continue to find the solution of the equation";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Using the rule of transposition, we move all terms to one side. In the equation, we can move a term from one side to the other and change its sign.";
    }

    @Override
    public String hoac() {
        return "or";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Does not meet the conditions of definition";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "All solutions meet the conditions of definition";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "No solution meets the conditions of definition";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "The solution found satisfies the defining condition of the equation";
    }

    @Override
    public String khai_can_bac(String bac) {
        return "Take the "+bac+" root of both sides, assuming the solution is a real number";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "The common denominator of the given equation is:";
    }

    @Override
    public String nham_nghiem_bac_3(String x, String polinomial, String root_polinomial) {
        return "Since x = "+x+" is a solution of the equation, we will take "+polinomial+" divided by "+root_polinomial+". And use the Horner's scheme to divide:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "After dividing, we obtain the following result:";
    }

    @Override
    public String rut_x() {
        return "Extract x, we get";
    }

    @Override
    public String solve_frac_b1_1() {
        return "Find the conditions of definition";
    }

    @Override
    public String solve_frac_b1_2() {
        return "The condition of definition of the equation is the denominator is not zero";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Determining conditions:";
    }

    @Override
    public String solve_frac_b2() {
        return "Standardize the denominators of both sides of the equation, then eliminate the denominator";
    }

    @Override
    public String solve_frac_b3() {
        return "";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Perform the calculations to simplify the equation";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String a) {
        return "To find the solution of a first-order equation, we divide both sides of the equation by "+a+":";
    }
    
}
