/*
 * Supplies the German wording for a step-by-step equation solution by overriding BaseLanguage's
 * text methods, one per explanation step or connective word. Parameterless methods return constant
 * sentences. The methods with parameters insert the caller's strings by concatenation without
 * changing them. Nothing is stored, so calls may happen in any order. Punctuation after inserted
 * values differs between methods, as noted below.
 */
package com.calnera.calcpro.string;

public class de extends BaseLanguage {
    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        // Ends right after the divisor with no colon, so "2" gives "Teilen Sie beide Seiten der
        // Gleichung durch 2"; a null divisor prints as "null".
        return "Teilen Sie beide Seiten der Gleichung durch " + divisor;
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Wir setzen die Suche nach der Lösung der Gleichung fort";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        // Three literals, each but the last ending in a space, concatenate into one continuous
        // two-sentence text.
        return "Mit der Umstellungsregel verschieben wir alle Terme auf eine Seite. "
                + "In der Gleichung können wir einen Term von einer Seite zur anderen "
                + "verschieben und sein Vorzeichen ändern.";
    }

    @Override
    public String hoac() {
        return "oder";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Erfüllt die Bestimmungsbedingungen nicht";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Alle Lösungen erfüllen die Bestimmungsbedingungen";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Keine Lösung erfüllt die Bestimmungsbedingungen";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Die gefundene Lösung erfüllt die definierende Bedingung der Gleichung";
    }

    @Override
    public String khai_can_bac(String degree) {
        // The degree goes right after "Wurzel ", so "3" yields "Wurzel 3 von beiden Seiten ziehen,
        // ..."; the text fixes the real-number assumption.
        return "Wurzel " + degree + " von beiden Seiten ziehen, unter der Annahme, dass die Lösung eine reale Zahl ist";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Der gemeinsame Nenner der gegebenen Gleichung ist:";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String polynomial, String divisor) {
        // For root "1", polynomial "x^3-1" and divisor "x-1" the result reads "Da x = 1 eine
        // Lösung der Gleichung ist, werden wir x^3-1 durch x-1 teilen. ..."; the trailing spaces
        // in the literals keep the words apart.
        return "Da x = " + root + " eine Lösung der Gleichung ist, "
                + "werden wir " + polynomial + " durch " + divisor + " teilen. "
                + "Und verwenden Sie das Horner-Schema zur Teilung:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Nach der Teilung erhalten wir das folgende Ergebnis:";
    }

    @Override
    public String rut_x() {
        return "Ziehen Sie x heraus, wir erhalten";
    }

    @Override
    public String solve_frac_b1_1() {
        return "Bestimmungsbedingungen finden";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Die Bestimmungsbedingung der Gleichung ist, dass der Nenner nicht null ist";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Bestimmungsbedingung:";
    }

    @Override
    public String solve_frac_b2() {
        return "Vereinheitlichen der Nenner beider Seiten der Gleichung, dann den Nenner eliminieren";
    }

    @Override
    public String solve_frac_b3() {
        return "Die erhaltene Gleichung lösen";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Führen Sie die Berechnungen durch, um die Gleichung zu vereinfachen";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        // Here the colon follows the divisor with no space, so "2" gives "...durch 2:".
        return "Um die Lösung einer Gleichung ersten Grades zu finden, teilen wir beide Seiten der Gleichung durch " + divisor + ":";
    }
}
