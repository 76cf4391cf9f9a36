/*
 * Supplies Turkish step text for the same BaseLanguage string methods, each returning a fixed
 * literal or a literal built by concatenating its arguments. Nothing is stored between calls, so
 * call order does not matter. Word order follows Turkish, so some arguments sit at different
 * positions than in other language classes.
 */
package com.calnera.calcpro.string;

public class tr extends BaseLanguage{
    @Override
    public String chia_ca_2_ve_phuong_trinh(String cb) {
        // "3" gives "Denklemin her iki tarafını da 3 ile bölün:". A null argument is printed as
        // "null".
        return "Denklemin her iki tarafını da "+cb+" ile bölün:";
    }
    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Denklemin çözümünü bulmaya devam edin";
    }
    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Taşıma kuralını kullanarak, tüm terimleri bir tarafa taşıyın. Denklemin içinde, bir terimi bir taraftan diğer tarafa taşıyabilir ve işaretini değiştirebilirsiniz.";
    }
    @Override
    public String hoac() {
        return "veya";
    }
    @Override
    public String ketluan_dkxd_2() {
        return "Tanım koşullarını karşılamaz";
    }
    @Override
    public String ketluan_dkxd_3() {
        return "Tüm çözümler tanım koşullarını karşılar";
    }
    @Override
    public String ketluan_dkxd_4() {
        return "Hiçbir çözüm tanım koşullarını karşılamaz";
    }
    @Override
    public String ketluan_dkxd_5() {
        return "Bulunan çözüm, denklemin tanımlayıcı koşulunu karşılar";
    }
    @Override
    public String khai_can_bac(String bac) {
        // The degree opens the sentence here, so "3" yields text starting "3 dereceden kök
        // çıkarın". An empty argument leaves the result beginning with a space.
        return bac+" dereceden kök çıkarın, çözümün gerçek bir sayı olduğunu varsayarak her iki tarafından";
    }
    @Override
    public String mausochungcuaphuongtrinh() {
        return "Verilen denklemin ortak paydası:";
    }
    @Override
    public String nham_nghiem_bac_3(String nghiemX, String pheptinh, String biendonthuc) {
        // Arguments fill, in order, the root after "X = ", the expression before the fixed "'yi",
        // and the divisor before "ile". For example, ("1", "P", "x-1") gives "X = 1 … P 'yi x-1
        // ile böleceğiz".
        return "X = "+nghiemX+" denklemin bir çözümü olduğundan, "+pheptinh+" 'yi "+biendonthuc+" ile böleceğiz. Ve bölme için Horner şemasını kullanın:";
    }
    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Bölme sonrasında elde edilen sonuç şudur:";
    }
    @Override
    public String rut_x() {
        return "X'i çıkarın, elde edilir";
    }
    @Override
    public String solve_frac_b1_1() {
        return "Tanım koşullarını bulun";
    }
    @Override
    public String solve_frac_b1_2() {
        return "Denklemin tanım koşulu paydanın sıfır olmamasıdır";
    }
    @Override
    public String solve_frac_b1_3() {
        return "Tanım Koşulu:";
    }
    @Override
    public String solve_frac_b2() {
        return "Denklemin her iki tarafının paydalarını standartlaştırın, ardından paydayı ortadan kaldırın";
    }
    @Override
    public String solve_frac_b3() {
        return "Elde edilen denklemi çözün";
    }
    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Denklemi basitleştirmek için hesaplamalar yapın";
    }
    @Override
    public String timnghiemphuongtrinhbac1(String cb) {
        // The divisor is placed as in chia_ca_2_ve_phuong_trinh after a longer lead-in, so "2"
        // gives text ending "2 ile bölün:".
        return "Birinci dereceden bir denklemin çözümünü bulmak için, denklemin her iki tarafını "+cb+" ile bölün:";
    }
}
