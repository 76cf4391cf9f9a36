/*
 * Supplies fixed Georgian-language sentences for the steps of a worked equation solution. Each
 * method overrides a BaseLanguage member and returns either a string literal or a literal joined
 * with its argument. Callers reach this text through the BaseLanguage type, so every override here
 * must keep its inherited signature. No state is kept, so calls can come in any order.
 */
package com.calnera.calcpro.string;

public class ka extends BaseLanguage{

    @Override
    public String chia_ca_2_ve_phuong_trinh(String bien_chinh) {
        return "გაყოფით ფორმულის ორივე მხარე "+bien_chinh +"-ით:";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "ჩვენ გაგრძელებთ ფორმულის პასუხის ძებნას";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "ტერმინების გადატანის წესის გამოყენებით, ყველა ტერმინი გადაიტანეთ ერთ მხარეს. ფორმულაში, ჩვენ შეგვიძლია ტერმინი გადავანაცვლოთ ერთი მხარიდან მეორეში და შევცვალოთ მისი ნიშანი.";
    }

    @Override
    public String hoac() {
        return "ან";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "არ მართავს განსაზღვრის პირობებს";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "ყველა პასუხი მართავს განსაზღვრის პირობებს";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "არცერთი პასუხი არ მართავს განსაზღვრის პირობებს";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "ნაპოვნი გადაწყვეტილება აკმაყოფილებს განტვირთვის პირობას";
    }

    @Override
    public String khai_can_bac(String bac) {
        return "ამოიღეთ "+bac+" გრადუსის ფესვი ორივე მხარეს, შესაძლოა პასუხი რეალური რიცხვია";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "გაწერილი ფორმულის საერთო გამყოფია:";
    }

    @Override
    public String nham_nghiem_bac_3(String nghiem_phuong_trinh, String dathuc_1, String dathuc_2) {
        return "რადგან x = "+nghiem_phuong_trinh+" არის ფორმულის პასუხი, ჩვენ ვიღებთ "+dathuc_1+" და ვყოფთ "+dathuc_2+"-ით. და გამოიყენეთ ჰორნერის გრაფიკი ყოფნისთვის:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "ყოფნის შემდეგ, მივიღებთ შემდეგ შედეგებს:";
    }

    @Override
    public String rut_x() {
        return "ამოიღეთ x, მივიღებთ";
    }

    @Override
    public String solve_frac_b1_1() {
        return "განსაზღვრეთ პირობები";
    }

    @Override
    public String solve_frac_b1_2() {
        return "განსაზღვრის პირობა ფორმულაში არის გამყოფი ნულის გარეშე";
    }

    @Override
    public String solve_frac_b1_3() {
        return "განსაზღვრის პირობა:";
    }

    @Override
    public String solve_frac_b2() {
        return "განათლებით ფორმულის ორივე მხარეს გამყოფი, შემდეგ მოაცილეთ გამყოფი";
    }

    @Override
    public String solve_frac_b3() {
        return "გადაწყვიტეთ მიღებული ფორმულა";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "ჩაატარეთ გამოთვლები ფორმულის გამარტივებლად";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String bien_chinh) {
        return "პირველი დონის ფორმულის პასუხის პოვნისთვის, გაყოფით ფორმულის ორივე მხარე "+bien_chinh+"-ით:";
    }
    
}
