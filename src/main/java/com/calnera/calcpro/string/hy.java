/*
 * Returns Armenian sentences and labels for the steps of solving an equation, each method
 * overriding one from BaseLanguage. No method keeps state or calls another, so they can be called
 * in any order. The result depends only on which method is chosen and, for those that take one,
 * the string argument, which is concatenated exactly as given.
 */
package com.calnera.calcpro.string;

public class hy extends BaseLanguage{
    @Override
    public String chia_ca_2_ve_phuong_trinh(String value) {
        // With value "2" this yields "Բաժանեք հավասարման երկու կողմերը 2-ով:"; the suffix is
        // attached with no space, and a null value is concatenated as the text null.
        return "Բաժանեք հավասարման երկու կողմերը "+value+"-ով:";
    }
    @Override
    public String chung_ta_tiep_tuc_giai_pt(){
        return "Մենք շարունակելու ենք հավասարման լուծումը փնտրել";
    }
    @Override
    public String chuyen_ve_phuong_trinh(){
        return "Օգտագործելով տերմինների տեղափոխման կանոնը, մենք բոլոր տերմինները կտեղափոխենք մեկ կողմից: Հավասարման մեջ, մենք կարող ենք տերմինը տեղափոխել մեկ կողմից մյուսը և փոխել նրա նշանը:";
    }
    @Override
    public String hoac(){
        // Only the bare word is returned, with no spaces around it.
        return "կամ";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Չի բավարարում որոշակի պայմանները";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Բոլոր լուծումները բավարարում են որոշակի պայմանները";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Ոչ մի լուծում չի բավարարում որոշակի պայմանները";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Գտնված լուծումը բավարարում է հավասարման որոշիչ պայմանը";
    }

    @Override
    public String khai_can_bac(String degree) {
        // The degree comes first, followed by a space and the word for degree, so "3" gives "Բացեք
        // 3 աստիճանի արմատը ...". The sentence also says the solution is assumed to be a real
        // number.
        return "Բացեք "+degree+" աստիճանի արմատը երկու կողմերում, ենթադրելով, որ լուծումը իրական թիվ է";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Տրված հավասարման ընդհանրական հայտարարը է:";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String dividend, String divisor) {
        // The arguments appear in the order root, dividend, divisor, each wrapped in fixed
        // Armenian text, and the sentence closes by naming Horner's scheme for the division.
        return "Քանի որ x = "+root+"-ը հավասարման լուծումն է, մենք կվերցնենք "+dividend+"-ը և բաժանենք "+divisor+"-ին: Եվ կօգտագործենք Հորների սխեման բաժանման համար:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Բաժանմանցումից հետո ստացած արդյունքը հետևյալն է:";
    }

    @Override
    public String rut_x() {
        return "Հանեք x-ը, ստացանք";
    }

    @Override
    public String solve_frac_b1_1() {
        return "Գտեք որոշակի պայմանները";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Հավասարման որոշակի պայմանն է հայտարարը զրոյից տարբեր լինելը";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Որոշակի պայման:";
    }

    @Override
    public String solve_frac_b2() {
        return "Հավասարման երկու կողմերի հայտարարները նորմալացրեք, ապա հանեք հայտարարը";
    }

    @Override
    public String solve_frac_b3() {
        return "Լուծեք ստացված հավասարումը";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Կատարեք հաշվարկները՝ հավասարումը պարզելու համար";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String coefficient) {
        // This uses the same suffix pattern as the two-sides division text, so coefficient "5"
        // ends the sentence with "5-ով:".
        return "Որպեսզի հայտնաբերեք առաջին աստիճանի հավասարման լուծումը, բաժանեք հավասարման երկու կողմերը "+coefficient+"-ով:";
    }
    
}
