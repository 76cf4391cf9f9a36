/*
 * Supplies the Persian wording for the solving steps by overriding BaseLanguage methods, each
 * returning a constant or concatenated String. The right-to-left text is held in logical order, so
 * arguments are joined at their place in reading order, just as in the other languages. No state
 * is shared between the methods.
 */
package com.calnera.calcpro.string;

public class fa extends BaseLanguage{

    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        // Divisor "5" gives "...هر دو طرف معادله را به 5 تقسیم کنید: ", and the trailing space
        // after the colon stays in the result.
        return "برای یافتن جواب معادله درجه اول، هر دو طرف معادله را به "
                + divisor + " تقسیم کنید: ";
    }

    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        return "هر دو طرف معادله را به "
                + divisor + " تقسیم کنید:";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "با استفاده از قاعده انتقال، تمام عناصر را به یک طرف منتقل می‌کنیم. "
                + "در معادله، می‌توانیم یک عنصر را از یک طرف به طرف دیگر منتقل کنیم "
                + "و علامت آن را تغییر دهیم.";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String polynomial, String divisor) {
        // The polynomial is placed before "را بر" and the divisor before "تقسیم". With root "1",
        // polynomial "P(x)" and divisor "x-1", the three values appear in that reading order.
        return "از آنجا که x = " + root  + " یک جواب برای معادله است، ما "
                + polynomial + " را بر " + divisor + " تقسیم می‌کنیم. و از نمودار هورنر برای تقسیم استفاده کنید:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "پس از تقسیم، نتیجه زیر را داریم:";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "ما به دنبال جواب‌های بیشتری برای معادله هستیم";
    }

    @Override
    public String khai_can_bac(String degree) {
        // The degree goes between "با درجه " and the Persian comma "،", so degree "3" reads "...با
        // درجه 3، با فرض...".
        return "ریشه‌کنی از هر دو طرف معادله با درجه " + degree + "، با فرض اینکه جواب یک عدد واقعی است";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "مخرج مشترک برای معادله داده‌شده است:";
    }

    @Override
    public String rut_x() {
        // The returned text keeps a trailing space after "داشته باشیم".
        return "x را خارج کنید تا داشته باشیم ";
    }

    @Override
    public String solve_frac_b1_1() {
        return "شرایط تعریف را پیدا کنید";
    }

    @Override
    public String solve_frac_b1_2() {
        return "شرایط تعریف برای معادله این است که مخرج باید متفاوت از صفر باشد";
    }

    @Override
    public String solve_frac_b1_3() {
        return "شرایط تعریف:";
    }

    @Override
    public String solve_frac_b2() {
        return "مخرج‌ها را در هر دو طرف معادله همسان کنید، سپس آنها را حذف کنید";
    }

    @Override
    public String solve_frac_b3() {
        return "معادله به‌دست‌آمده را حل کنید";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "محاسبات را برای ساده‌سازی معادله انجام دهید";
    }

    @Override
    public String hoac() {
        return "یا";
    }

    /**
     * These verdicts report one solution failing the definition conditions, all passing, none
     * passing, and the found solution passing.
     */
    @Override
    public String ketluan_dkxd_2() {
        return "شرایط تعریف را برآورده نمی‌کند";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "تمام جواب‌ها شرایط تعریف را برآورده می‌کنند";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "هیچ جوابی شرایط تعریف را برآورده نمی‌کند";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "راه حل یافت شده شرط تعریف شده معادله را برآورده می‌کند";
    }

}
