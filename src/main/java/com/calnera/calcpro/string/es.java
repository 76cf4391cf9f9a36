/*
 * Supplies Spanish wording for the twenty step messages overridden from BaseLanguage, matching the
 * method set of the other shown language classes. Fixed sentences come back as literals. Methods
 * with String parameters concatenate those parameters into the text without checking or converting
 * them. The class holds no state, so every call is independent and can happen in any order during
 * a solution.
 */
package com.calnera.calcpro.string;

public class es extends BaseLanguage {

    @Override
    public String chia_ca_2_ve_phuong_trinh(String a) {
        return "Dividir ambos lados de la ecuación por "+a+":";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Continuamos buscando la solución de la ecuación";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Usando la regla de transposición, movemos todos los términos a un lado. En la ecuación, podemos mover un término de un lado al otro y cambiar su signo.";
    }

    @Override
    public String hoac() {
        return "o";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "No cumple con las condiciones de definición";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Todas las soluciones cumplen con las condiciones de definición";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Ninguna solución cumple con las condiciones de definición";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "La solución encontrada satisface la condición definitoria de la ecuación";
    }

    @Override
    public String khai_can_bac(String bac) {
        return "Tomar la raíz "+bac+" de ambos lados, suponiendo que la solución es un número real";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "El denominador común de la ecuación dada es:";
    }

    @Override
    public String nham_nghiem_bac_3(String x, String polinomial, String root_polinomial) {
        return "Dado que x = "+x+" es una solución de la ecuación, tomaremos "+polinomial+" dividido por "+root_polinomial+". Y usaremos el esquema de Horner para dividir:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Después de dividir, obtenemos el siguiente resultado:";
    }

    @Override
    public String rut_x() {
        return "Extraemos x, obtenemos";
    }

    @Override
    public String solve_frac_b1_1() {
        return "Encuentra las condiciones de definición";
    }

    @Override
    public String solve_frac_b1_2() {
        return "La condición de definición de la ecuación es que el denominador no sea cero";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Condiciones para determinar :";
    }

    @Override
    public String solve_frac_b2() {
        return "Estandarizar los denominadores de ambos lados de la ecuación, luego eliminar el denominador";
    }

    @Override
    public String solve_frac_b3() {
        return "Resolver la ecuación obtenida";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Realizar los cálculos para simplificar la ecuación";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String a) {
        return "Para encontrar la solución de una ecuación de primer orden, dividimos ambos lados de la ecuación por "+a+":";
    }
    
}
