/*
 * Returns the Albanian wording for the steps of an equation-solving walkthrough by overriding
 * BaseLanguage. Parameterless methods return literals, and the others place the caller's divisor,
 * degree, root or polynomials into the sentence by plain string concatenation. No state is held,
 * so any method can be called at any time and gives the same text for the same arguments.
 */
package com.calnera.calcpro.string;

public class sq extends BaseLanguage {

    @Override
    public String chia_ca_2_ve_phuong_trinh( String divisor) {
        // The divisor follows "për " and comes before " : "; divisor "3" gives "Ndani të dy anët e
        // ekuacionit për 3 : ".
        return "Ndani të dy anët e ekuacionit për " + divisor + " : ";
    }

    @Override
    public String timnghiemphuongtrinhbac1( String divisor) {
        // Uses the same ending as the method above, so this text also ends with a space after the
        // colon.
        return "Për të gjetur zgjidhjen e ekuacionit të gradës së parë, ndani të dy anët e ekuacionit për " + divisor + " : ";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Kryeni llogaritjet për të thjeshtuar ekuacionin";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Emëruesi i përbashkët i ekuacionit të dhënë është: ";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Vazhdojmë të kërkojmë zgjidhje të ekuacionit";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Nuk përmbush kushtet e përcaktimit";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Të gjitha zgjidhjet përmbushin kushtet e përcaktimit";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Asnjë zgjidhje nuk përmbush kushtet e përcaktimit";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Zgjidhja e gjetur përmbush kushtin përcaktues të ekuacionit";
    }

    @Override
    public String hoac() {
        // Bare word with no surrounding spaces.
        return "ose";
    }

    @Override
    public String khai_can_bac(String degree) {
        // The degree is inserted directly before a comma; degree "3" gives "... me gradë 3, duke
        // supozuar ...".
        return "Zbërtheni rrënjën në të dy anët e ekuacionit me gradë " + degree + ", duke supozuar që zgjidhja është një numër real";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Duke përdorur rregullin e transferimit, ne transferojmë të gjithë elementët në një anë. Në ekuacion, ne mund të transferojmë një element nga njëra anë në tjetrën dhe të ndryshojmë shenjën e tij.";
    }

    @Override
    public String solve_frac_b1_1() {
        return "gjeni kushtet e përcaktimit";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Kushtet e përcaktimit të ekuacionit janë që emëruesi të jetë ndryshe nga zero";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Kushtet e përcaktimit: ";
    }

    @Override
    public String solve_frac_b2() {
        return "Uniformizoni emëruesit në të dy anët e ekuacionit, pastaj hiqni ata";
    }

    @Override
    public String solve_frac_b3() {
        return "Zgjidhni ekuacionin e marrë";
    }

    @Override
    public String rut_x() {
        // The trailing space separates this phrase from whatever text is appended after it.
        return "Tërhiqni x që të kemi ";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String dividend, String divisor) {
        // Arguments are used in the order root, dividend, divisor; root "-1", dividend "P" and
        // divisor "Q" give "Pasi x = -1 është një zgjidhje e ekuacionit, do të ndajmë P me Q. Dhe
        // ...".
        return "Pasi x = " + root + " është një zgjidhje e ekuacionit, do të ndajmë " + dividend + " me " + divisor + ". Dhe përdorim skemën e Horner për të ndarë:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        // Ends with a colon and a space, so the division result can follow directly.
        return "Pas ndarjes kemi rezultatin vijues: ";
    }

}
