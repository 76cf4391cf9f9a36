/*
 * Supplies the Czech wording for a step-by-step equation solution by overriding BaseLanguage's
 * text methods, one per explanation step or connective word. Parameterless methods return constant
 * sentences. The methods with parameters concatenate the given strings into the sentence
 * unchanged. Nothing is stored, so any call order works.
 */
package com.calnera.calcpro.string;

public class cs extends BaseLanguage {
    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        // The divisor follows "rovnice " directly, so "4" yields "Rozdělte obě strany rovnice 4
        // :"; null would print as "null".
        return "Rozdělte obě strany rovnice " + divisor + " :";
    }
    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Pokračujeme ve hledání řešení rovnice";
    }
    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Použitím pravidla přesunu přesuneme všechny členy na jednu stranu. V rovnici můžeme přesunout člen z jedné strany na druhou a změnit jeho znaménko.";
    }
    @Override
    public String hoac() {
        return "nebo";
    }
    @Override
    public String ketluan_dkxd_2() {
        return "Nesplňuje podmínky určení";
    }
    @Override
    public String ketluan_dkxd_3() {
        return "Všechna řešení splňují podmínky určení";
    }
    @Override
    public String ketluan_dkxd_4() {
        return "Žádné řešení nesplňuje podmínky určení";
    }
    @Override
    public String ketluan_dkxd_5() {
        return "Nalezené řešení splňuje definující podmínku rovnice";
    }
    @Override
    public String khai_can_bac(String degree) {
        // Degree "2" produces "...rovnice stupně 2, předpokládajíc..."; the comma after the degree
        // comes from the literal.
        return "Vytáhněte kořen z obou stran rovnice stupně " + degree + ", předpokládajíc, že řešení je reálné číslo";
    }
    @Override
    public String mausochungcuaphuongtrinh() {
        return "Společný jmenovatel dané rovnice je:";
    }
    @Override
    public String nham_nghiem_bac_3(String root, String polynomial, String divisor) {
        // Polynomial and divisor are joined with only a space between them, so "x^3-1" and "x-1"
        // read "...rozdělíme x^3-1 x-1. A použijte..."; root "1" appears after "x = ".
        return "Protože x = " + root + " je řešením rovnice, rozdělíme " + polynomial + " "
                + divisor + ". A použijte Hornerovo schéma pro dělení:";
    }
    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Po dělení máme následující výsledek:";
    }
    @Override
    public String rut_x() {
        return "Vyjměte x, abychom měli";
    }
    @Override
    public String solve_frac_b1_1() {
        return "najděte podmínky určení";
    }
    @Override
    public String solve_frac_b1_2() {
        return "Podmínky určení rovnice jsou, že jmenovatel není nula";
    }
    @Override
    public String solve_frac_b1_3() {
        return "Podmínky určení:";
    }
    @Override
    public String solve_frac_b2() {
        return "Unifikujte jmenovatele na obou stranách rovnice a poté je odstraňte";
    }
    @Override
    public String solve_frac_b3() {
        return "Vyřešte získanou rovnici";
    }
    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Proveďte výpočty pro zjednodušení rovnice";
    }
    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        return "Abychom našli řešení rovnice prvního stupně, rozdělte obě strany rovnice " + divisor + " :";
    }
}
