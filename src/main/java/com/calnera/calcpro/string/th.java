/*
 * Supplies Thai step text for the same set of BaseLanguage string methods, returning fixed
 * literals or literals with arguments concatenated in. No state is kept, so every call is
 * independent of the others.
 */
package com.calnera.calcpro.string;

public class th extends BaseLanguage {

    @Override
    public String chia_ca_2_ve_phuong_trinh(String cb) {
        // A space sits between the argument and the colon, so "3" yields text ending "ด้วย 3 :". A
        // null argument appears as "null".
        return "หารทั้งสองข้างของสมการด้วย " + cb + " :";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "เรายังคงหาคำตอบของสมการต่อไป";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "ใช้กฎการย้ายข้าง เราย้ายทุกตัวดำเนินการไปยังข้างหนึ่ง ในสมการ เราสามารถย้ายตัวดำเนินการจากข้างหนึ่งไปยังอีกข้างหนึ่งและเปลี่ยนเครื่องหมายของมัน";
    }

    @Override
    public String hoac() {
        return "หรือ";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "ไม่ตอบสนองเงื่อนไขการกำหนด";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "ทุกคำตอบตอบสนองเงื่อนไขการกำหนด";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "ไม่มีคำตอบใดตอบสนองเงื่อนไขการกำหนด";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "โซลูชันที่พบตอบสนองเงื่อนไขที่กำหนดของสมการ";
    }

    @Override
    public String khai_can_bac(String bac) {
        return "ถอดรากทั้งสองข้างของสมการด้วยระดับ " + bac + " โดยสมมติว่าคำตอบเป็นจำนวนจริง";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        // The literal ends with a space after the colon, so text the caller appends stays
        // separated. The same trailing space is present in nham_nghiem_bac_3_buoc2, rut_x and
        // solve_frac_b1_3 in this class.
        return "ตัวหารร่วมของสมการที่กำหนดคือ: ";
    }

    @Override
    public String nham_nghiem_bac_3(String nghiemX, String pheptinh, String biendonthuc) {
        // Arguments are joined in order: the root after "x = ", then the expression, then the
        // divisor after "ด้วย". For example, ("1", "P", "x-1") places them as "x = 1 … P ด้วย
        // x-1".
        return "เนื่องจาก x = " + nghiemX + " เป็นคำตอบของสมการ จึงให้หาร " + pheptinh
                + " ด้วย " + biendonthuc + " และใช้แผนภูมิ Horner ในการหาร:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "หลังจากการหาร เราได้ผลลัพธ์ดังนี้: ";
    }

    @Override
    public String rut_x() {
        return "ดึง x ออก เราจะได้ ";
    }

    @Override
    public String solve_frac_b1_1() {
        return "หาเงื่อนไขการกำหนด";
    }

    @Override
    public String solve_frac_b1_2() {
        return "เงื่อนไขการกำหนดสำหรับสมการคือตัวหารต้องไม่เป็นศูนย์";
    }

    @Override
    public String solve_frac_b1_3() {
        return "เงื่อนไขการกำหนด: ";
    }

    @Override
    public String solve_frac_b2() {
        return "ทำให้ตัวหารเท่ากันทั้งสองข้างของสมการ แล้วกำจัดมัน";
    }

    @Override
    public String solve_frac_b3() {
        return "แก้สมการที่ได้";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "ทำการคำนวณเพื่อทำให้สมการง่ายขึ้น";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String cb) {
        // The divisor placement and the space before the colon match chia_ca_2_ve_phuong_trinh, so
        // "2" gives text ending "ด้วย 2 :".
        return "เพื่อหาคำตอบของสมการชั้นหนึ่ง หารทั้งสองข้างของสมการด้วย " + cb + " :";
    }
}
