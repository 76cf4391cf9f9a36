/*
 * Supplies Hebrew wording for the steps of an equation-solving walkthrough by overriding methods
 * of BaseLanguage, one text per method. Each method builds its result on the spot, either as a
 * fixed literal or by joining the caller's arguments into a literal. No state is kept, so the
 * methods can be called in any order.
 */
package com.calnera.calcpro.string;

public class iw extends BaseLanguage {
    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        // The divisor is inserted verbatim right after the Hebrew prefix hyphen, so divisor "3"
        // gives text ending in "ב-3:". A null argument would print as "null" through Java string
        // concatenation.
        return "חלק את שני צידי המשוואה ב-" + divisor + ":";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        return "כדי למצוא פתרון למשוואה מדרגה ראשונה, חלק את שני צידי המשוואה ב-" + divisor + ":";
    }

    @Override
    public String rut_x() {
        return "חלץ את x כדי שנוכל";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "בעזרת כלל ההעברה, אנו מעבירים את כל האיברים לצד אחד. במשוואה, אנו יכולים להעביר איבר מצד אחד לצד השני ולשנות את הסימן שלו.";
    }

    @Override
    public String khai_can_bac(String degree) {
        // The degree string sits between the prefix and the comma with no added formatting, so
        // passing "3" places "3" directly after the preceding Hebrew word.
        return "חלץ שורש משני צידי המשוואה בדרגה " + degree + ", בהנחה שהפתרון הוא מספר ממשי";
    }

    @Override
    public String solve_frac_b1_1() {
        return "מצא את תנאי ההגדרה";
    }

    @Override
    public String solve_frac_b1_2() {
        return "תנאי ההגדרה של המשוואה הם שהמכנה שונה מאפס";
    }

    @Override
    public String solve_frac_b1_3() {
        return "תנאי ההגדרה:";
    }

    @Override
    public String solve_frac_b2() {
        return "התאם מכנים בשני צידי המשוואה, ואז הסר אותם";
    }

    @Override
    public String solve_frac_b3() {
        return "פתור את המשוואה שהתקבלה";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "לא עומד בתנאי ההגדרה";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "כל הפתרונות עומדים בתנאי ההגדרה";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "אין פתרון שעומד בתנאי ההגדרה";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String polynomial, String divisor) {
        // Arguments land in the order root, polynomial, divisor. The root follows "x =" with no
        // space, so root "2" renders as "x =2".
        return "מאחר ש-x =" + root + " הוא פתרון של המשוואה, נחלק את " + polynomial + " ב-" + divisor + ". והשתמש בתרשים הורנר לחלוקה:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "לאחר החלוקה, קיבלנו את התוצאה הבאה:";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "המכנה המשותף של המשוואה הנתונה הוא:";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "בצע חישובים כדי לפשט את המשוואה";
    }

    @Override
    public String hoac() {
        return "או";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "נמשיך לחפש פתרונות למשוואה";
    }
}
