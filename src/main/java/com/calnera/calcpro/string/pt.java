/*
 * Supplies Portuguese wording for the steps of solving an equation by overriding methods of
 * BaseLanguage. Each method either returns a fixed sentence or concatenates its String arguments
 * into a fixed template. No fields are kept, so the methods can be called in any order, and equal
 * arguments give equal text.
 */
package com.calnera.calcpro.string;

public class pt extends BaseLanguage {

    @Override
    public String chia_ca_2_ve_phuong_trinh(String ngoac) {
        return "Divida ambos os lados da equação por " + ngoac + ": ";
    }
    
    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Continuamos a buscar a solução da equação";
    }
    
    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Usando a regra de transposição, movemos todos os termos para um lado. Na equação, podemos mover um termo de um lado para o outro e mudar seu sinal.";
    }
    
    @Override
    public String hoac() {
        return "ou";
    }
    
    @Override
    public String ketluan_dkxd_2() {
        return "Não atende às condições de definição";
    }
    
    @Override
    public String ketluan_dkxd_3() {
        return "Todas as soluções atendem às condições de definição";
    }
    
    @Override
    public String ketluan_dkxd_4() {
        return "Nenhuma solução atende às condições de definição";
    }
    
    @Override
    public String ketluan_dkxd_5() {
        return "A solução encontrada satisfaz a condição definidora da equação";
    }
    
    @Override
    public String khai_can_bac(String can) {
        return "Extraia a raiz de ordem " + can + " de ambos os lados, assumindo que a solução seja um número real";
    }
    
    @Override
    public String mausochungcuaphuongtrinh() {
        return "O denominador comum da equação dada é: ";
    }
    
    @Override
    public String nham_nghiem_bac_3(String nghiem, String vetrai, String nghiem_x) {
        return "Como x = " + nghiem + " é uma solução da equação, vamos dividir " + vetrai + " por " + nghiem_x + ". E usar o esquema de Horner para dividir:";
    }
    
    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Após a divisão, obtemos o seguinte resultado: ";
    }
    
    @Override
    public String rut_x() {
        return "Extraímos x, obtemos ";
    }
    
    @Override
    public String solve_frac_b1_1() {
        return "Encontre as condições de definição";
    }
    
    @Override
    public String solve_frac_b1_2() {
        return "A condição de definição da equação é que o denominador não seja zero";
    }
    
    @Override
    public String solve_frac_b1_3() {
        return "Condição de Definição: ";
    }
    
    @Override
    public String solve_frac_b2() {
        return "Padronize os denominadores de ambos os lados da equação, depois elimine o denominador";
    }
    
    @Override
    public String solve_frac_b3() {
        return "Resolva a equação obtida";
    }
    
    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Realize os cálculos para simplificar a equação";
    }
    
    @Override
    public String timnghiemphuongtrinhbac1(String ngoac) {
        return "Para encontrar a solução de uma equação de primeiro grau, dividimos ambos os lados da equação por " + ngoac + ": ";
    }
    
}
