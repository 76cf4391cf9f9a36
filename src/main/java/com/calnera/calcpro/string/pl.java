/*
 * Polish counterparts of the solver's step labels, each overriding a BaseLanguage method with one
 * sentence. The constant labels describe steps such as moving terms across the equals sign,
 * finding the conditions under which the equation is defined, clearing a common denominator and
 * dividing with Horner's scheme. The methods with parameters place the caller's strings into the
 * sentence verbatim.
 */
package com.calnera.calcpro.string;

public class pl extends BaseLanguage {

    /**
     * For example, "5" gives "Podziel obie strony równania przez 5:". The argument is not checked,
     * so null prints as "null".
     */
    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        return "Podziel obie strony równania przez " + divisor + ":";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Kontynuujemy poszukiwanie rozwiązania równania";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Korzystając z reguły transpozycji, przenieś wszystkie wyrażenia na jedną stronę. W równaniu możemy przenieść wyraz z jednej strony na drugą i zmienić jego znak.";
    }

    @Override
    public String hoac() {
        return "lub";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Nie spełnia warunków definiowania";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Wszystkie rozwiązania spełniają warunki definiowania";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Żadne z rozwiązań nie spełnia warunków definiowania";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Znalezione rozwiązanie spełnia warunek definiujący równanie";
    }

    /**
     * The degree follows "stopnia", so "2" yields "Wyciągnij pierwiastek stopnia 2 z obu stron,
     * ...".
     */
    @Override
    public String khai_can_bac(String degree) {
        return "Wyciągnij pierwiastek stopnia " + degree + " z obu stron, zakładając, że rozwiązanie jest liczbą rzeczywistą";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Wspólny mianownik podanego równania to:";
    }

    /**
     * The dividend is followed by "podzielone przez" and then the divisor. The root appears on its
     * own after "x = ".
     */
    @Override
    public String nham_nghiem_bac_3(String root, String dividend, String divisor) {
        return "Ponieważ x = " + root + " jest rozwiązaniem równania, weźmiemy " + dividend + " podzielone przez " + divisor + ". I użyj schematu Hornera do dzielenia:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Po podzieleniu otrzymujemy następujący wynik:";
    }

    @Override
    public String rut_x() {
        return "Wyciągnij x, otrzymujemy";
    }

    @Override
    public String solve_frac_b1_1() {
        return "Znajdź warunki definiowania";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Warunek definiowania równania to mianownik różny od zera";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Warunek Definiowania:";
    }

    @Override
    public String solve_frac_b2() {
        return "Ustandaryzuj mianowniki po obu stronach równania, a następnie zlikwiduj mianownik";
    }

    @Override
    public String solve_frac_b3() {
        return "Rozwiąż otrzymane równanie";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Przeprowadź obliczenia, aby uprościć równanie";
    }

    /**
     * The divisor is placed the same way as in the two-sides division label, after a clause naming
     * first-degree equations.
     */
    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        return "Aby znaleźć rozwiązanie równania pierwszego stopnia, podziel obie strony równania przez " + divisor + ":";
    }
}
