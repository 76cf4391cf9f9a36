/*
 * Supplies English wording for each BaseLanguage method, either as a fixed sentence or as a
 * sentence built by concatenating the given arguments. It is also the branch ControlLanguage falls
 * back to, so this text appears whenever the stored code is not matched.
 */
package com.calnera.calcpro.string;

public class English extends BaseLanguage{
    @Override
    public String nham_nghiem_bac_3(String a, String b, String c) {
        // Arguments are inserted verbatim. For example, ("2", "P(x)", "x - 2") gives "Since x = 2
        // is a solution of the equation, we will take P(x) divided by x - 2 . And use...". A null
        // argument appears as the text "null".
        return "Since x = " + a + " is a solution of the equation, we will take " + b + " divided by " + c + " . And use the Horner's scheme to divide:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        // The trailing space after the colon lets a caller append the result directly; several
        // other English prompts here end the same way.
        return "After dividing, we obtain the following result: ";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String a) {
        return "To find the solution of a first-order equation, we divide both sides of the equation by " + a + ": ";
    }

    @Override
    public String khai_can_bac(String x) {
        // The argument sits before the word root, so khai_can_bac("3") yields "Take the 3 root of
        // both sides, assuming the solution is a real number".
        return "Take the " + x + " root of both sides, assuming the solution is a real number";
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
    public String ketluan_dkxd_2() {
        return "Does not meet the conditions of definition";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "The solution found satisfies the defining condition of the equation";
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
        return "Determining conditions: ";
    }

    @Override
    public String solve_frac_b2() {
        return "Standardize the denominators of both sides of the equation, then eliminate the denominator";
    }

    @Override
    public String solve_frac_b3() {
        return "Solve the obtained equation";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "The common denominator of the given equation is: ";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Perform the calculations to simplify the equation";
    }

    @Override
    public String hoac() {
        // Returns the bare word with no surrounding spaces, so any caller joining two solutions
        // must add the separators itself.
        return "or";
    }

    @Override
    public String chia_ca_2_ve_phuong_trinh(String x) {
        return "Divide both sides of the equation by "+x+": ";
    }

    @Override
    public String rut_x() {
        // Ends with a space so the extracted expression can be concatenated straight after "get".
        return "Extract x, we get ";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "We continue to find the solution of the equation";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Using the rule of transposition, we move all terms to one side. In the equation, we can move a term from one side to the other and change its sign.";
    }
}
