/*
 * Supplies Russian wording for equation-solving steps by overriding methods of BaseLanguage. Each
 * method returns either a fixed sentence or a template filled by concatenating its String
 * arguments. There are no fields, so the methods share no state and may be called in any order.
 */
package com.calnera.calcpro.string;

public class ru extends BaseLanguage {

    @Override
    public String chia_ca_2_ve_phuong_trinh(String ngoac) {
        return "Разделить обе стороны уравнения на " + ngoac + ":";
    }
    
    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Мы продолжаем искать решение уравнения";
    }
    
    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Используя правило переноса, мы переносим все члены на одну сторону. В уравнении мы можем перенести член с одной стороны на другую и изменить его знак.";
    }
    
    @Override
    public String hoac() {
        return "или";
    }
    
    @Override
    public String ketluan_dkxd_2() {
        return "Не соответствует условиям определения";
    }
    
    @Override
    public String ketluan_dkxd_3() {
        return "Все решения соответствуют условиям определения";
    }
    
    @Override
    public String ketluan_dkxd_4() {
        return "Нет решений, соответствующих условиям определения";
    }
    
    @Override
    public String ketluan_dkxd_5() {
        return "Найденное решение удовлетворяет определяющему условию уравнения";
    }
    
    @Override
    public String khai_can_bac(String can) {
        return "Извлечь корень степени " + can + " с обеих сторон, предполагая, что решение - действительное число";
    }
    
    @Override
    public String mausochungcuaphuongtrinh() {
        return "Общий знаменатель данного уравнения:";
    }
    
    @Override
    public String nham_nghiem_bac_3(String nghiem, String vetrai, String nghiem_x) {
        return "Поскольку x = " + nghiem + " является решением уравнения, мы возьмем " + vetrai + ", деленное на " + nghiem_x + ". И используем схему Хорнера для деления:";
    }
    
    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "После деления мы получаем следующий результат:";
    }
    
    @Override
    public String rut_x() {
        return "Выделим x, мы получим";
    }
    
    @Override
    public String solve_frac_b1_1() {
        return "Найти условия определения";
    }
    
    @Override
    public String solve_frac_b1_2() {
        return "Условие определения уравнения - знаменатель не равен нулю";
    }
    
    @Override
    public String solve_frac_b1_3() {
        return "Условие определения:";
    }
    
    @Override
    public String solve_frac_b2() {
        return "Унифицировать знаменатели с обеих сторон уравнения, затем исключить знаменатель";
    }
    
    @Override
    public String solve_frac_b3() {
        return "Решить полученное уравнение";
    }
    
    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Выполнить вычисления для упрощения уравнения";
    }
    
    @Override
    public String timnghiemphuongtrinhbac1(String ngoac) {
        return "Чтобы найти решение уравнения первого порядка, мы делим обе стороны уравнения на " + ngoac + ":";
    }
    
}
