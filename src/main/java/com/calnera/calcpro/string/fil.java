/*
 * Supplies the Filipino wording for the solving steps, mixing Tagalog with English terms such as
 * "equation" and "division", by overriding BaseLanguage methods. Each method returns a constant
 * sentence or concatenates its String arguments into fixed text. No fields exist, so every call is
 * independent of earlier ones.
 */
package com.calnera.calcpro.string;

public class fil extends BaseLanguage{

    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        // Divisor "2" gives "...sa pamamagitan ng 2 :", with a space kept before the colon. A null
        // divisor would print as "null".
        return "Upang mahanap ang solusyon sa equation ng unang degree, hatiin ang magkabilang panig ng equation sa pamamagitan ng " + divisor + " :";
    }

    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        return "Hatiin ang magkabilang panig ng equation sa pamamagitan ng " + divisor + " :";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Gamit ang rule ng paglilipat, ilipat ang lahat ng terms sa isang panig. "
                + "Sa equation, maaari tayong maglipat ng isang term mula sa isang panig patungo sa kabilang panig "
                + "at baguhin ang sign nito.";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String polynomial, String divisor) {
        // Root "1", polynomial "P(x)" and divisor "x-1" give "Dahil x = 1 ay isang solusyon ng
        // equation, maghahati kami ng P(x) sa x-1. At gamitin ang Horner's scheme para sa
        // division:".
        return "Dahil x = " + root + " ay isang solusyon ng equation, "
                + "maghahati kami ng " + polynomial + " sa " + divisor
                + ". At gamitin ang Horner's scheme para sa division:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Pagkatapos ng division, nakamit namin ang sumusunod na resulta:";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Ipagpatuloy natin ang paghahanap ng mga solusyon sa equation";
    }

    @Override
    public String khai_can_bac(String degree) {
        // The degree is followed by a comma, so degree "3" gives "...sa degree 3, ipagpalagay
        // na...".
        return "Kunin ang ugat ng parehong panig ng equation sa degree " + degree + ", "
                + "ipagpalagay na ang solusyon ay isang real number";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Ang karaniwang denominator ng ibinigay na equation ay:";
    }

    @Override
    public String rut_x() {
        return "Kunin ang x para mayroon tayo";
    }

    @Override
    public String solve_frac_b1_1() {
        return "hanapin ang mga kondisyon ng kahulugan";
    }

    @Override
    public String solve_frac_b1_2() {
        // The two literals form a compile-time constant, so the same single sentence is returned
        // on every call. The space at the end of the first part separates "denominator" from "ay".
        return "Ang mga kondisyon ng kahulugan ng equation ay ang denominator "
                + "ay hindi zero";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Mga kondisyon ng kahulugan:";
    }

    @Override
    public String solve_frac_b2() {
        // The two parts join into one sentence, and the comma and space at the end of the first
        // part come before "at pagkatapos".
        return "Pantayin ang mga denominator sa magkabilang panig ng equation, "
                + "at pagkatapos ay alisin ang mga ito";
    }

    @Override
    public String solve_frac_b3() {
        return "Lutasin ang natanggap na equation";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Isagawa ang mga kalkulasyon upang mapasimple ang equation";
    }

    @Override
    public String hoac() {
        // Returns only the bare word "o", with no spaces around it.
        return "o";
    }

    /**
     * These verdicts report one solution failing the definition conditions, all passing, none
     * passing, and the found solution passing.
     */
    @Override
    public String ketluan_dkxd_2() {
        return "Hindi nakakatugon sa mga kondisyon ng kahulugan";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Lahat ng solusyon ay nakakatugon sa mga kondisyon ng kahulugan";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Walang solusyon na nakakatugon sa mga kondisyon ng kahulugan";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Ang natagpuang solusyon ay nakakatugon sa nagtatakda ng kondisyon ng ekwasyon";
    }

}
