package com.calnera.calcpro.string;

public class ur extends BaseLanguage { // ur
    @Override
    public String chia_ca_2_ve_phuong_trinh(String co) {
        return "مساوات کے دونوں اطراف کو " + co + " سے تقسیم کریں:";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "ہم مساوات کے حل تلاش کرنا جاری رکھتے ہیں";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "منتقلی کے قاعدہ کا استعمال کرتے ہوئے، ہم تمام عناصر کو ایک طرف منتقل کرتے ہیں۔ مساوات میں، ہم ایک عنصر کو ایک طرف سے دوسری طرف منتقل کر سکتے ہیں اور اس کی علامت تبدیل کر سکتے ہیں۔";
    }

    @Override
    public String hoac() {
        return "یا";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "تعریف کی شرائط کو پورا نہیں کرتا";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "تمام حل تعریف کی شرائط کو پورا کرتے ہیں";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "کوئی حل تعریف کی شرائط کو پورا نہیں کرتا";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "دریافت شدہ حل مساوات کی تعریفی شرط کو پورا کرتا ہے";
    }

    @Override
    public String khai_can_bac(String bac) {
        // bac comes just before the word for degree, so "2" places 2 ahead of "ڈگری" in the
        // sentence.
        return "مساوات کے دونوں اطراف سے " + bac + " ڈگری کی جڑ نکالیں، یہ فرض کرتے ہوئے کہ حل ایک حقیقی عدد ہے";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "دی گئی مساوات کا مشترکہ مقام ہے:";
    }

    @Override
    public String nham_nghiem_bac_3(String x0, String vt, String vp) {
        // x0, vt and vp appear in that order as the root, the dividend and the divisor. This
        // matches the argument order that uk uses for the same method.
        return "چونکہ x = " + x0 + " مساوات کا حل ہے، ہم " + vt + " کو " + vp + " سے تقسیم کریں گے۔ اور ہورنر کا چارٹ استعمال کرتے ہوئے تقسیم کریں:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "تقسیم کے بعد ہمیں درج ذیل نتیجہ ملتا ہے:";
    }

    @Override
    public String rut_x() {
        return "x نکالیں تاکہ ہمارے پاس ہو";
    }

    @Override
    public String solve_frac_b1_1() {
        return "تعریف کی شرائط تلاش کریں";
    }

    @Override
    public String solve_frac_b1_2() {
        return "مساوات کی تعریف کی شرائط یہ ہیں کہ مقام مختلف ہونا چاہئے";
    }

    @Override
    public String solve_frac_b1_3() {
        return "تعریف کی شرائط:";
    }

    @Override
    public String solve_frac_b2() {
        return "مساوات کے دونوں اطراف کے مقام کو معیاری بنائیں، پھر انہیں ختم کریں";
    }

    @Override
    public String solve_frac_b3() {
        return "حاصل شدہ مساوات کو حل کریں";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "مساوات کو آسان بنانے کے لئے حسابات انجام دیں";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String nghi) {
        return "پہلے درجے کی مساوات کا حل تلاش کرنے کے لئے، مساوات کے دونوں اطراف کو " + nghi + " سے تقسیم کریں:";
    }
}
