/*
 * Supplies the Bulgarian wording for a step-by-step equation solution by overriding BaseLanguage's
 * text methods, one per explanation step or connective word. Methods without parameters return
 * fixed sentences. Those taking strings splice the caller's already-formatted values in by plain
 * concatenation, with no formatting or checking here. Nothing is stored, so calls can come in any
 * order.
 */
package com.calnera.calcpro.string;

public class bg extends BaseLanguage {
    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        // Example: divisor "3" gives "...с 3 :", where the space before the colon comes from the
        // literal; a null divisor appears as the text "null", as Java string concatenation renders
        // it.
        return "Разделете двете страни на уравнението с " + divisor + " :";
    }
    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Продължаваме да търсим решения на уравнението";
    }
    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Използвайки правилото за преместване, местим всички членове на една страна. В уравнението можем да преместим член от едната страна на другата и да променим знака му.";
    }
    @Override
    public String hoac() {
        return "или";
    }
    @Override
    public String ketluan_dkxd_2() {
        return "Не отговаря на условията за дефиниране";
    }
    @Override
    public String ketluan_dkxd_3() {
        return "Всички решения отговарят на условията за дефиниране";
    }
    @Override
    public String ketluan_dkxd_4() {
        return "Няма решение, което да отговаря на условията за дефиниране";
    }
    @Override
    public String ketluan_dkxd_5() {
        return "Намереното решение удовлетворява определящото условие на уравнението";
    }
    @Override
    public String khai_can_bac(String degree) {
        // The degree is inserted verbatim after "степен", so "3" yields "...със степен 3,
        // като..."; the real-number assumption is part of the fixed text.
        return "Извлечете корен от двете страни на уравнението със степен " + degree + ", като предположите, че решението е реално число";
    }
    @Override
    public String mausochungcuaphuongtrinh() {
        return "Общият знаменател на даденото уравнение е:";
    }
    @Override
    public String nham_nghiem_bac_3(String root, String polynomial, String divisor) {
        // Arguments land in order root, polynomial, divisor: "1", "x^3-1", "x-1" give "Тъй като x
        // = 1 е решение на уравнението, ще разделим x^3-1 с x-1. ..."; swapped arguments swap
        // places in the sentence unnoticed.
        return "Тъй като x = " + root + " е решение на уравнението, ще разделим "
                + polynomial + " с " + divisor
                + ". Използвайте схемата на Хорнер за деление:";
    }
    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "След делението получаваме следния резултат:";
    }
    @Override
    public String rut_x() {
        return "Извадете x, за да имаме";
    }
    @Override
    public String solve_frac_b1_1() {
        return "намерете условията за дефиниране";
    }
    @Override
    public String solve_frac_b1_2() {
        return "Условията за дефиниране на уравнението са, че знаменателят е различен от нула";
    }
    @Override
    public String solve_frac_b1_3() {
        return "Условия за дефиниране:";
    }
    @Override
    public String solve_frac_b2() {
        return "Уеднаквете знаменателите на двете страни на уравнението, след това ги премахнете";
    }
    @Override
    public String solve_frac_b3() {
        return "Решете полученото уравнение";
    }
    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Извършете изчисленията за упростяване на уравнението";
    }
    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        return "За да намерите решение на уравнение от първа степен, разделете двете страни на уравнението с " + divisor + " :";
    }
}
