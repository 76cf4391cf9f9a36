/*
 * Supplies the French wording for the steps of a worked equation solution by overriding the text
 * methods of BaseLanguage. Each method either returns a fixed sentence or builds one by
 * concatenating its arguments, and no state is kept between calls. Any override here has to keep
 * the meaning of the step its parent method stands for.
 */
package com.calnera.calcpro.string;

public class fr extends BaseLanguage{

    @Override
    public String chia_ca_2_ve_phuong_trinh(String coso) {
        return "Divisez les deux côtés de l'équation par " + coso + " :";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "En utilisant la règle de transposition, nous déplaçons tous les termes sur un côté. Dans l'équation, nous pouvons déplacer un terme d'un côté à l'autre et changer son signe.";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Nous continuons à chercher la solution de l'équation";
    }

    @Override
    public String hoac() {
        return "ou";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Ne satisfait pas aux conditions de définition";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Toutes les solutions satisfont aux conditions de définition";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Aucune solution ne satisfait aux conditions de définition";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "La solution trouvée satisfait la condition définissante de l'équation";
    }

    @Override
    public String khai_can_bac(String bac) {
        return "Extrayez la racine d'ordre " + bac + " des deux côtés, en supposant que la solution est un nombre réel";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Le dénominateur commun de l'équation donnée est :";
    }

    @Override
    public String nham_nghiem_bac_3(
            String xoi,
            String phuongtrinh,
            String xoi2
    ) {
        return "Puisque x = " + xoi + " est une solution de l'équation, nous allons diviser " + phuongtrinh + " par " + xoi2 + ". Et utiliser le schéma de Horner pour diviser :";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Après la division, nous obtenons le résultat suivant :";
    }

    @Override
    public String rut_x() {
        return "Extrayez x, nous obtenons";
    }

    @Override
    public String solve_frac_b1_1() {
        return "Trouvez les conditions de définition";
    }

    @Override
    public String solve_frac_b1_2() {
        return "La condition de définition de l'équation est que le dénominateur ne soit pas zéro";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Condition de Définition:";
    }

    @Override
    public String solve_frac_b2() {
        return "Standardisez les dénominateurs des deux côtés de l'équation, puis éliminez le dénominateur";
    }

    @Override
    public String solve_frac_b3() {
        return "Résolvez l'équation obtenue";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Effectuez les calculs pour simplifier l'équation";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String a) {
        // This uses the same concatenation as chia_ca_2_ve_phuong_trinh, worded for a first-order
        // equation, so "2" ends the text with "par 2 :".
        return "Pour trouver la solution d'une équation du premier ordre, nous divisons les deux côtés de l'équation par " + a + " :";
    }

}
