/*
 * Supplies Arabic wording for each BaseLanguage method, using the same slots and the same
 * arguments as English. The text is stored in logical order, and concatenation keeps that order.
 * On screen the Unicode bidirectional algorithm sets the direction of each run, so Latin arguments
 * such as x or digits show left-to-right within the right-to-left sentence.
 */
package com.calnera.calcpro.string;

public class ar extends BaseLanguage {
    @Override
    public String nham_nghiem_bac_3(String a, String b, String c) {
        // a follows "x = ", and b and c are spliced around the Arabic word joining the dividend
        // and divisor, matching the three-argument order of the other languages.
        return "بما أن x = " + a + " هو حل المعادلة، سوف نقسم " + b + " على " + c + ". واستخدم مخطط هورنر للقسمة:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "بعد القسمة نحصل على النتيجة التالية:";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String a) {
        // The argument follows a prefix and a space and is followed by " :", so a value of 4
        // appears between the prefix and the colon.
        return "لإيجاد حل لمعادلة من الدرجة الأولى، قسم كلا جانبي المعادلة بـ " + a + " :";
    }

    @Override
    public String khai_can_bac(String x) {
        return "استخراج الجذر من كلا جانبي المعادلة بدرجة " + x + "، مع افتراض أن الحل عدد حقيقي";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "جميع الحلول تفي بشروط التحديد";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "لا يوجد حل يفي بشروط التحديد";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "لا تفي بشروط التحديد";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "الحل الذي تم إيجاده يلبي شروط تعريف المعادلة";
    }

    @Override
    public String solve_frac_b1_1() {
        return "ابحث عن شروط التحديد";
    }

    @Override
    public String solve_frac_b1_2() {
        return "شروط تحديد المعادلة هي أن المقام ليس صفرا";
    }

    @Override
    public String solve_frac_b1_3() {
        return "شروط التحديد:";
    }

    @Override
    public String solve_frac_b2() {
        return "توحيد المقامات على جانبي المعادلة، ثم إزالتها";
    }

    @Override
    public String solve_frac_b3() {
        return "حل المعادلة الناتجة";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "المقام المشترك للمعادلة المعطاة هو:";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "أداء العمليات الحسابية لتبسيط المعادلة";
    }

    @Override
    public String hoac() {
        // Returns a single word with no spaces, so joining two solutions needs separators added by
        // the caller.
        return "أو";
    }

    @Override
    public String chia_ca_2_ve_phuong_trinh(String x) {
        // Same prefix and colon layout as the first-order prompt above, with x taking the divisor
        // position.
        return "قسم كلا جانبي المعادلة بـ "+x+" :";
    }

    @Override
    public String rut_x() {
        return "استخرج x لدينا";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "نواصل البحث عن حلول للمعادلة";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "باستخدام قاعدة النقل، ننقل جميع العناصر إلى جانب واحد. في المعادلة، يمكننا نقل عنصر من جانب إلى آخر وتغيير علامته.";
    }
}
