/*
 * Supplies the Kannada wording for step-by-step equation-solving text by overriding BaseLanguage
 * methods, most of which return one fixed sentence. Four methods splice a caller-supplied String
 * into the sentence by plain concatenation, so the caller must format values such as a divisor or
 * root beforehand; a null argument shows up as the text "null". No state is kept, so the methods
 * can be called in any order.
 */
package com.calnera.calcpro.string;

public class kn extends BaseLanguage {
   @Override
    public String chia_ca_2_ve_phuong_trinh(String dieu) {
        // dieu sits before the words for "by" and "divide", which follows Kannada word order; for
        // dieu "3" the text asks to divide both sides by 3 and ends with a colon so the divided
        // equation can follow.
        return "ಸಮೀಕರಣದ ಎರಡು ಬದಿಗಳನ್ನು " + dieu + " ಮೂಲಕ ವಿಭಜಿಸಿ:";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "ನಾವು ಸಮೀಕರಣದ ಪರಿಹಾರಗಳನ್ನು ಹುಡುಕುವುದನ್ನು ಮುಂದುವರಿಸುತ್ತೇವೆ";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "ಸ್ಥಳಾಂತರ ನಿಯಮವನ್ನು ಬಳಸಿ, ನಾವು ಎಲ್ಲಾ ಪದಗಳನ್ನು ಒಂದು ಭಾಗಕ್ಕೆ ಸರಿಸುತ್ತೇವೆ. ಸಮೀಕರಣದಲ್ಲಿ, ನಾವು ಒಂದು ಪದವನ್ನು ಒಂದು ಭಾಗದಿಂದ ಇನ್ನೊಂದು ಭಾಗಕ್ಕೆ ಸರಿಸಬಹುದು ಮತ್ತು ಅದರ ಗುರುತನ್ನು ಬದಲಿಸಬಹುದು.";
    }

    @Override
    public String hoac() {
        return "ಅಥವಾ";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "ವ್ಯಾಖ್ಯಾನದ ಷರತ್ತುಗಳನ್ನು ಪೂರೈಸುತ್ತಿಲ್ಲ";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "ಎಲ್ಲಾ ಪರಿಹಾರಗಳು ವ್ಯಾಖ್ಯಾನದ ಷರತ್ತುಗಳನ್ನು ಪೂರೈಸುತ್ತವೆ";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "ಯಾವುದೇ ಪರಿಹಾರವು ವ್ಯಾಖ್ಯಾನದ ಷರತ್ತುಗಳನ್ನು ಪೂರೈಸುತ್ತಿಲ್ಲ";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "ಕಂಡುಹಿಡಿದ ಪರಿಹಾರವು ಸಮೀಕರಣದ ವ್ಯಾಖ್ಯಾನ ಷರತ್ತನ್ನು ತೃಪ್ತಿಪಡಿಸುತ್ತದೆ";
    }

    @Override
    public String khai_can_bac(String bac) {
        // bac is the order of the root; for bac "3" the text asks to take the third root of both
        // sides, assuming the solution is real.
        return "ಸಮೀಕರಣದ ಎರಡು ಬದಿಗಳಿಂದ " + bac + " ಶ್ರೇಣಿಯ ಮೂಲವನ್ನು ತೆಗೆಯಿರಿ, ಪರಿಹಾರವು ವಾಸ್ತವ ಸಂಖ್ಯೆ ಎಂದು ಭಾವಿಸಿ";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "ನೀಡಲಾದ ಸಮೀಕರಣದ ಸಾಮಾನ್ಯ ಹರಳು ಇದು:";
    }

    @Override
    public String nham_nghiem_bac_3(String nghiem, String dieucansua, String soduoc) {
        // The arguments appear in the order nghiem, dieucansua, soduoc: for "2", "x^3-8", "x-2"
        // the text says that since x = 2 is a solution, x^3-8 is divided by x-2 using Horner's
        // scheme.
        return "x = " + nghiem + " ಸಮೀಕರಣದ ಪರಿಹಾರವಾಗಿದ್ದರೆ, ನಾವು " + dieucansua + " ಅನ್ನು " + soduoc + " ಮೂಲಕ ವಿಭಜಿಸುತ್ತೇವೆ. ಮತ್ತು ವಿಭಜನೆಗಾಗಿ ಹಾರ್ನರ್ ಯೋಜನೆಯನ್ನು ಬಳಸಿ:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "ವಿಭಜನೆಯ ನಂತರ, ನಾವು ಈ ಕೆಳಗಿನ ಫಲಿತಾಂಶವನ್ನು ಪಡೆದೆವು:";
    }

    @Override
    public String rut_x() {
        return "x ಅನ್ನು ತೆಗೆದುಹಾಕಿ ಅದರಿಂದ ನಾವು ಪಡೆಯುತ್ತೇವೆ";
    }

    @Override
    public String solve_frac_b1_1() {
        return "ವ್ಯಾಖ್ಯಾನದ ಷರತ್ತುಗಳನ್ನು ಹುಡುಕಿ";
    }

    @Override
    public String solve_frac_b1_2() {
        return "ಸಮೀಕರಣದ ವ್ಯಾಖ್ಯಾನದ ಷರತ್ತುಗಳು ಹರಳು ಶೂನ್ಯದಿಂದ ಭಿನ್ನವಾಗಿರಬೇಕು";
    }

    @Override
    public String solve_frac_b1_3() {
        return "ವ್ಯಾಖ್ಯಾನದ ಷರತ್ತುಗಳು:";
    }

    @Override
    public String solve_frac_b2() {
        return "ಸಮೀಕರಣದ ಎರಡು ಕಡೆಗಳ ಹರಳುಗಳನ್ನು ಸಮಾನಗೊಳಿಸಿ, ನಂತರ ಅವುಗಳನ್ನು ತೆಗೆದುಹಾಕಿ";
    }

    @Override
    public String solve_frac_b3() {
        return "ಪಡೆಯಲಾದ ಸಮೀಕರಣವನ್ನು ಬಗೆಹರಿಸಿ";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "ಸಮೀಕರಣವನ್ನು ಸರಳೀಕರಿಸಲು ಲೆಕ್ಕಾಚಾರ ನಡೆಸಿ";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String dieucansua) {
        // Uses the same closing wording as chia_ca_2_ve_phuong_trinh, with a clause in front about
        // solving a first-degree equation.
        return "ಮೊದಲ ಶ್ರೇಣಿಯ ಸಮೀಕರಣದ ಪರಿಹಾರವನ್ನು ಹುಡುಕಲು, ಸಮೀಕರಣದ ಎರಡು ಬದಿಗಳನ್ನು " + dieucansua + " ಮೂಲಕ ವಿಭಜಿಸಿ:";
    }
}
