/*
 * Supplies Afrikaans wording for each BaseLanguage method, using the same slots and the same
 * arguments as English. Word order, and where each argument lands, differ from the English
 * sentences. ControlLanguage returns it only for code 110.
 */
package com.calnera.calcpro.string;

public class af extends BaseLanguage{
    @Override
    public String nham_nghiem_bac_3(String a, String b, String c) {
        // With ("2", "P(x)", "x - 2"), b and c are joined by "deel deur", so the middle reads "sal
        // ons P(x) deel deur x - 2."
        return "Aangesien x = "+a+" 'n oplossing van die vergelyking is, sal ons "+b+" deel deur "+c+". En gebruik die Horner-skema vir verdeling:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        // Ends with the colon and no trailing space, unlike the English text, so whatever a caller
        // appends follows the colon directly.
        return "Na verdeling het ons die volgende resultaat:";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String a) {
        // Here a space comes before the colon, giving for example "...vergelyking met 4 :".
        return "Om die oplossing vir 'n eerstegraadse vergelyking te vind, deel beide kante van die vergelyking met "+a+" :";
    }

    @Override
    public String khai_can_bac(String x) {
        // The argument is placed after "van graad", near the end of the clause, rather than before
        // the word for root as in English.
        return "Ontgin 'n wortel uit beide kante van die vergelyking van graad "+x+", aanvaar die oplossing is 'n werklike getal";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Alle oplossings voldoen aan die definisie voorwaardes";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Geen oplossing voldoen aan die definisie voorwaardes nie";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Voldoen nie aan die definisie voorwaardes nie";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Die oplossing wat gevind is voldoen aan die bepalende voorwaarde van die vergelyking";
    }

    @Override
    public String solve_frac_b1_1() {
        // Starts with a lowercase letter, whereas the other af sentences start capitalised.
        return "vind die definisie voorwaardes";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Die definisie voorwaardes van die vergelyking is dat die noemer nie nul is nie";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Definisie voorwaardes:";
    }

    @Override
    public String solve_frac_b2() {
        return "Ekwivaliseer die noemers aan beide kante van die vergelyking, en elimineer hulle dan";
    }

    @Override
    public String solve_frac_b3() {
        return "Los die verkrygde vergelyking op";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Die gemeenskaplike noemer van die gegewe vergelyking is:";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Voer berekeninge uit om die vergelyking te vereenvoudig";
    }

    @Override
    public String hoac() {
        return "of";
    }

    @Override
    public String chia_ca_2_ve_phuong_trinh(String x) {
        return "Deel beide kante van die vergelyking met "+x+" : ";
    }

    @Override
    public String rut_x() {
        // Ends with the word "ons" and no trailing space or colon, so any expression a caller
        // appends follows immediately.
        return "Trek x uit sodat ons";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Ons gaan voort om oplossings vir die vergelyking te soek";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Deur die oordragreël te gebruik, skuif ons alle terme na een kant. In die vergelyking kan ons 'n term van die een kant na die ander skuif en die teken daarvan verander.";
    }
}
