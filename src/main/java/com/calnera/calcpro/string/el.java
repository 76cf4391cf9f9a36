/*
 * Supplies Greek wording for the same twenty step messages that the other shown language classes
 * override from BaseLanguage. Most overrides return a constant sentence. The four that take String
 * arguments splice them into the text by concatenation and never validate or reformat them.
 * Nothing is cached or shared between calls, so a caller can request any message at any point of a
 * solution without setup.
 */
package com.calnera.calcpro.string;

public class el extends BaseLanguage  {
    @Override
    public String chia_ca_2_ve_phuong_trinh(String a) {
        return "Διαιρέστε και τις δύο πλευρές της εξίσωσης με "+a+" :";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Συνεχίζουμε να αναζητούμε λύσεις της εξίσωσης";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Χρησιμοποιώντας τον κανόνα μεταφοράς, μεταφέρουμε όλους τους όρους σε μία πλευρά. Στην εξίσωση, μπορούμε να μετακινήσουμε έναν όρο από τη μία πλευρά στην άλλη και να αλλάξουμε το σημάδι του.";
    }

    @Override
    public String hoac() {
        return "ή";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Δεν πληροί τις συνθήκες καθορισμού";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Όλες οι λύσεις πληρούν τις συνθήκες καθορισμού";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Καμία λύση δεν πληροί τις συνθήκες καθορισμού";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Η βρεθείσα λύση ικανοποιεί την καθοριστική συνθήκη της εξίσωσης";
    }

    @Override
    public String khai_can_bac(String bac) {
        return "Εξαγάγετε τη ρίζα από κάθε πλευρά της εξίσωσης με βαθμό "+bac+", υποθέτοντας ότι η λύση είναι πραγματικός αριθμός";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Ο κοινός παρονομαστής της δοθείσας εξίσωσης είναι:";
    }

    @Override
    public String nham_nghiem_bac_3(String x, String polinomial, String root_polinomial) {
        return "Επειδή x = "+x+" είναι μια λύση της εξίσωσης, θα διαιρέσουμε το "+polinomial+" με το "+root_polinomial+". Και χρησιμοποιήστε το διάγραμμα Horner για τη διαίρεση:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Μετά τη διαίρεση έχουμε το ακόλουθο αποτέλεσμα:";
    }

    @Override
    public String rut_x() {
        return "Αφαιρέστε το x για να έχουμε";
    }

    @Override
    public String solve_frac_b1_1() {
        return "βρείτε τις συνθήκες καθορισμού";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Οι συνθήκες καθορισμού της εξίσωσης είναι ότι ο παρονομαστής διαφέρει από μηδέν";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Συνθήκες καθορισμού:";
    }

    @Override
    public String solve_frac_b2() {
        return "Εξομοιώστε τους παρονομαστές σε κάθε πλευρά της εξίσωσης, στη συνέχεια αφαιρέστε τους";
    }

    @Override
    public String solve_frac_b3() {
        return "Επιλύστε την προκύπτουσα εξίσωση";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Εκτελέστε υπολογισμούς για να απλοποιήσετε την εξίσωση";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String a) {
        return "Για να βρείτε τη λύση της εξίσωσης πρώτου βαθμού, διαιρέστε και τις δύο πλευρές της εξίσωσης με "+a+" :";
    }
}
