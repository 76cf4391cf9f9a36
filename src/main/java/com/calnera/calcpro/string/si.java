/*
 * Supplies the Sinhala wording for each step of an equation-solving walkthrough by overriding
 * BaseLanguage methods. Most methods return a fixed phrase. The ones that take arguments put the
 * caller's strings (a divisor, a degree, or a root with the two polynomials of a division) into
 * the sentence unchanged. No fields are kept, so the methods can be called in any order and any
 * number of times.
 */
package com.calnera.calcpro.string;

public class si extends BaseLanguage {

    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        return "සමීකරණයේ දෙපස සඳහා " + divisor + " වෙන් කරන්න:";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        // The first literal ends without a space, so the separate " " is what keeps the divisor
        // apart from the word before it.
        return "පළමු ගුණාංක සමීකරණයේ විසඳුම සොයා ගැනීමට, සමීකරණයේ දෙපස සඳහා" 
                + " " +  divisor +  " වෙන් කරන්න:";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "සමීකරණය සරල කිරීම සඳහා ගණනය කරන්න";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "දී ඇති සමීකරණයේ පොදු හාරකය වේ:";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "අපි සමීකරණයේ විසඳුම සෙවීම දිගටම කරන්නෙමු";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "නිශ්චිත කොන්දේසි සපුරා නොමැත";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "සියලු විසඳුම් නිශ්චිත කොන්දේසි සපුරයි";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "කිසිදු විසඳුමක් නිශ්චිත කොන්දේසි සපුරා නොමැත";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "සොයා ගත් විසඳුම සමීකරණයේ නිර්වචනාත්මක තත්ත්වය සන්තෝෂයෙන් පිරේ";
    }

    @Override
    public String hoac() {
        return "හෝ";
    }

    @Override
    public String khai_can_bac( String degree) {
        return "දෙපසම " + degree + " ගුණාංකයේ මූලය ගන්න, විසඳුම සත්\u200dය සංඛ්\u200dයාවක් ලෙස සැලකෙන බව උපකල්පනය කරන්න";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "පදනම් ස්ථානගත කිරීමේ නීතිය භාවිතා කර, සියලු පදවල් එක් පැත්තකට ගෙන යන්න. සමීකරණයේ, අපි පදයක් එක පැත්තකින් අනෙකට ගෙන යා හැකිය, එහි සලකුණ වෙනස් කළ හැක.";
    }

    @Override
    public String solve_frac_b1_1() {
        return "නිශ්චිත කොන්දේසි සොයන්න";
    }

    @Override
    public String solve_frac_b1_2() {
        return "සමීකරණයේ නිශ්චිත කොන්දේසිය හාරක සාපේක්ෂය නොවේ";
    }

    @Override
    public String solve_frac_b1_3() {
        return "නිශ්චිත කොන්දේසිය:";
    }

    @Override
    public String solve_frac_b2() {
        return "සමීකරණයේ දෙපස හාරක ප්\u200dරමිතීන් සමානකරණය කර, ඉන්පසු හාරකය ඉවත් කරන්න";
    }

    @Override
    public String solve_frac_b3() {
        return "ලබා ගත් සමීකරණය විසඳන්න";
    }

    @Override
    public String rut_x() {
        return "x ඉවත් කරන්න, අපි ලබා ගන්නෙමු";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String dividend, String divisor) {
        // Arguments are used in the order root, dividend, divisor, and "x = " is already written
        // before the root, so a root of "1" yields "x = 1 විසඳුමක්" at the start.
        return "x = " + root + " විසඳුමක් වන නිසා, අපි " + dividend + " සඳහා " + divisor + " බෙදා හරින්නෙමු. සහ Horner ක්\u200dරමය භාවිතා කර බෙදා හරින්න:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "බෙදීමෙන් පසු ලබා ගත් ප්\u200dරතිඵලය වේ:";
    }

}
