/*
 * Supplies the Galician wording for the same equation-solving steps as the other BaseLanguage
 * subclasses. Each override returns a literal sentence or joins its String arguments into one, and
 * keeps no fields. The texts cover moving terms across, the conditions of definition for
 * fractional equations, Horner division for a cubic, and a first-degree solution.
 */
package com.calnera.calcpro.string;

public class gl extends BaseLanguage{

    @Override
    public String chia_ca_2_ve_phuong_trinh(String coso) {
        return "Divide ambos lados da ecuación por " + coso + " :";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Usando a regra de traslado, movemos todos os termos a un lado. Na ecuación, podemos mover un termo dun lado a outro e cambiar o seu signo.";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Continuamos buscando solucións á ecuación";
    }

    @Override
    public String hoac() {
        return "ou";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Non cumpre as condicións de definición";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Todas as solucións cumpren as condicións de definición";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Ningunha solución cumpre as condicións de definición";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "A solución atopada satisfai a condición definitoria da ecuación";
    }

    @Override
    public String khai_can_bac(String bac) {
        return "Extrae unha raíz de ambos lados da ecuación co grao " + bac + ", asumindo que a solución é un número real";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "O denominador común da ecuación dada é:";
    }

    @Override
    public String nham_nghiem_bac_3(
            String xoi,
            String phuongtrinh,
            String xoi2
    ) {
        return "Xa que x = " + xoi + " é unha solución da ecuación, dividiremos " + phuongtrinh + " por " + xoi2 + ". E usa o esquema de Horner para dividir:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Despois da división, temos o seguinte resultado:";
    }

    @Override
    public String rut_x() {
        return "Extrae x para que teñamos";
    }

    @Override
    public String solve_frac_b1_1() {
        return "atopa as condicións de definición";
    }

    @Override
    public String solve_frac_b1_2() {
        return "As condicións de definición da ecuación son que o denominador non sexa cero";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Condicións de definición:";
    }

    @Override
    public String solve_frac_b2() {
        return "Iguala os denominadores en ambos lados da ecuación, e logo elimínaos";
    }

    @Override
    public String solve_frac_b3() {
        return "Resolve a ecuación obtida";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Realiza cálculos para simplificar a ecuación";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String a) {
        return "Para atopar a solución dunha ecuación de primeiro grao, divide ambos lados da ecuación por " + a + " :";
    }

}
