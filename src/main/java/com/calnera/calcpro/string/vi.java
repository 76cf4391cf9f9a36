/*
 * Supplies Vietnamese wording for the steps of an equation-solving explanation by overriding
 * BaseLanguage methods. Each method is stateless and either returns a constant sentence or splices
 * caller-supplied text into a fixed template by plain concatenation. Because of that, the methods
 * can be called in any order, and arguments appear verbatim, so callers must pass already
 * formatted expressions.
 */
package com.calnera.calcpro.string;

public class vi extends BaseLanguage{

    @Override
    public String chia_ca_2_ve_phuong_trinh(String a) {
        return "Chia cả 2 vế của phương trình cho "+a+" : ";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Chúng ta tiếp tục tìm nghiệm của phương trình";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        // The three literals join into one sentence, and each segment ends with a space so the
        // words do not run together.
        return "Sử dụng quy tắc chuyển vế, "
                + "chúng ta chuyển tất cả các hạng tử sang một vế. Trong "
                + "phương trình, ta có thể chuyển một hạng tử từ vế này sang "
                + "vế kia và đổi dấu của nó.";
    }

    @Override
    public String hoac() {
        return "hoặc";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Không thỏa mãn điều kiện xác định";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Tất cả các nghiệm đều thỏa mãn điều kiện xác định";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Không có nghiệm nào thỏa mãn điều kiện xác định";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Giải pháp tìm thấy thỏa mãn điều kiện định nghĩa của phương trình";
    }


    @Override
    public String khai_can_bac(String a) {
        return "Khai căn bậc "+a+" cả hai vế, giả sử nghiệm là một số thực";
    }


    @Override
    public String mausochungcuaphuongtrinh() {
        return "Mẫu số chung của phương trình đã cho là: ";
    }

    @Override
    public String nham_nghiem_bac_3(String x0, String a, String b) {
        return "Vì x = "+x0+" là 1 nghiệm của phương trình nên ta sẽ lấy "+ a +" chia cho "+b+". Và sử dụng sơ đồ Hoocne để chia:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Sau khi chia chúng ta có được kết quả sau: ";
    }

    @Override
    public String rut_x() {
        // The trailing space lets a following expression be appended directly without extra
        // padding.
        return "Rút x ra ta có ";
    }

    @Override
    public String solve_frac_b1_1() {
        return "tìm điều kiện xác định";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Điều kiện xác định của phương trình là mẫu số khác 0";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Điều kiện xác định: ";
    }

    @Override
    public String solve_frac_b2() {
        return "Quy đồng mẫu số hai vế của phương trình, rồi khử mẫu";
    }

    @Override
    public String solve_frac_b3() {
        return "Giải phương trình vừa nhận được";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Thực hiện tính toán để thu gọn phương trình";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String a) {
        return "Để tìm nghiệm của phương trình bậc 1, chúng ta chia cả 2 vế của phương trình cho "+a+" : ";
    }
    
}
