/*
 * Azerbaijani overrides of BaseLanguage, one for each step text of the equation solver: dividing
 * both sides, moving terms to one side, taking a root, finding and checking the conditions of
 * definition with a common denominator, and dividing a polynomial by Horner's scheme. The methods
 * keep no state, so each call builds its text anew and they may be called in any order.
 */
package com.calnera.calcpro.string;

/**
 * Azerbaijani step texts for the equation solver. Each override either returns a fixed literal or
 * splices its String arguments in unchanged, with no formatting, trimming or escaping.
 */
public class az extends BaseLanguage {
    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        // With divisor "2" the text reads "Tənliyin hər iki tərəfini 2 ədədinə bölün: ", ending in
        // a colon and a space.
        return "Tənliyin hər iki tərəfini " + divisor + " ədədinə bölün: ";
    }
    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Tənliyin həllini axtarmağa davam edirik";
    }
    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Köçürmə qaydasından istifadə edərək bütün hədləri bir tərəfə keçiririk. Tənlikdə bir hədi bir tərəfdən digər tərəfə keçirib işarəsini dəyişə bilərik.";
    }
    @Override
    public String hoac() {
        return "və ya";
    }
    @Override
    public String ketluan_dkxd_2() {
        return "Təyin olunma şərtlərini ödəmir";
    }
    @Override
    public String ketluan_dkxd_3() {
        return "Bütün həllər təyin olunma şərtlərini ödəyir";
    }
    @Override
    public String ketluan_dkxd_4() {
        return "Təyin olunma şərtlərini ödəyən həll yoxdur";
    }
    @Override
    public String ketluan_dkxd_5() {
        return "Tapılan həll tənliyin təyin olunma şərtini ödəyir";
    }
    @Override
    public String khai_can_bac(String degree) {
        // The degree goes right before "dərəcəli kök", so "3" gives "... hər iki tərəfdən 3
        // dərəcəli kök alın".
        return "Həllin həqiqi ədəd olduğunu qəbul edərək hər iki tərəfdən " + degree + " dərəcəli kök alın";
    }
    @Override
    public String mausochungcuaphuongtrinh() {
        return "Verilmiş tənliyin ortaq məxrəci: ";
    }
    @Override
    public String nham_nghiem_bac_3(String root, String polynomial, String divisor) {
        // The arguments appear in their parameter order: root "1", polynomial "x³-1" and divisor
        // "x-1" give "x = 1 tənliyin həlli olduğu üçün x³-1 ifadəsini x-1 ifadəsinə böləcəyik.
        // Bölmə üçün Horner sxemindən istifadə edin:".
        return "x = " + root + " tənliyin həlli olduğu üçün " + polynomial + " ifadəsini "
                + divisor + " ifadəsinə böləcəyik. Bölmə üçün Horner sxemindən istifadə edin:";
    }
    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Böldükdən sonra aşağıdakı nəticəni alırıq: ";
    }
    @Override
    public String rut_x() {
        return "x-i ayırsaq, alırıq ";
    }
    @Override
    public String solve_frac_b1_1() {
        return "Təyin olunma şərtlərini tapın";
    }
    @Override
    public String solve_frac_b1_2() {
        return "Tənliyin təyin olunma şərti məxrəcin sıfırdan fərqli olmasıdır";
    }
    @Override
    public String solve_frac_b1_3() {
        return "Təyin olunma şərtləri: ";
    }
    @Override
    public String solve_frac_b2() {
        return "Tənliyin hər iki tərəfini ortaq məxrəcə gətirin, sonra məxrəcdən azad edin";
    }
    @Override
    public String solve_frac_b3() {
        return "Alınan tənliyi həll edin";
    }
    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Tənliyi sadələşdirmək üçün hesablamaları yerinə yetirin";
    }
    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        // As in chia_ca_2_ve_phuong_trinh, the divisor is followed by fixed text ending in a colon
        // and a space, e.g. "... tərəfini 5 ədədinə bölürük: ".
        return "Birdərəcəli tənliyin həllini tapmaq üçün tənliyin hər iki tərəfini " + divisor + " ədədinə bölürük: ";
    }
}
