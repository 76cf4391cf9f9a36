/*
 * Supplies the Ukrainian wording for step-by-step equation-solving explanations by overriding
 * BaseLanguage's text methods. Methods without parameters return fixed strings. Methods with
 * parameters place the caller's fragment, unchanged, inside the sentence using string
 * concatenation, so a null argument shows up as "null". Several headings end in a colon and a
 * space, so the caller can append an expression directly after them.
 */
package com.calnera.calcpro.string;

public class uk extends BaseLanguage {//Ukrainian
    @Override
    public String chia_ca_2_ve_phuong_trinh(String co) {
        return "Розділіть обидві сторони рівняння на "+co+" : ";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Ми продовжуємо шукати рішення рівняння";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Використовуючи правило перенесення, ми переміщаємо всі елементи на одну сторону. "
                +"У рівнянні ми можемо перемістити елемент з одного боку на інший і змінити його знак.";
    }

    @Override
    public String hoac() {
        return "або";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Не відповідає умовам визначення";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Усі рішення відповідають умовам визначення";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Жодне з рішень не відповідає умовам визначення";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Знайдене рішення задовольняє визначальну умову рівняння";
    }

    @Override
    public String khai_can_bac(String bac) {
        return "Витягніть корінь з обох боків рівняння зі ступенем "+bac+", припускаючи, що рішення є дійсним числом";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Спільний знаменник даного рівняння: ";
    }

    @Override
    public String nham_nghiem_bac_3(String x0, String vt, String vp) {
        return "Оскільки x = "+x0+" є рішенням рівняння, ми розділимо "+vt+" на "+vp+". "
                + "І використовуйте схему Горнера для поділу:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Після ділення у нас є наступний результат: ";
    }

    @Override
    public String rut_x() {
        return "Витягніть x, щоб у нас було ";
    }

    @Override
    public String solve_frac_b1_1() {
        return "знайдіть умови визначення";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Умови визначення рівняння полягають в тому, що знаменник не дорівнює нулю";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Умови визначення: ";
    }

    @Override
    public String solve_frac_b2() {
        return "Уніфікуйте знаменники на обох сторонах рівняння, а потім видаліть їх";
    }

    @Override
    public String solve_frac_b3() {
        return "Розв'яжіть отримане рівняння";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Виконайте обчислення для спрощення рівняння";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String nghi) {
        return "Щоб знайти рішення рівняння першого ступеня, розділіть обидві сторони рівняння на "+nghi+" : ";
    }
    
}
