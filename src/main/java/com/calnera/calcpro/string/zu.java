/*
 * Provides isiZulu text for each equation-solving step phrase declared by BaseLanguage, mirroring
 * the other language classes. The methods hold no state: some return fixed sentences, and others
 * build the sentence by concatenating caller arguments into a template. Callers therefore get the
 * same phrase for the same input, whatever the call order.
 */
package com.calnera.calcpro.string;

public class zu extends BaseLanguage{

    @Override
    public String chia_ca_2_ve_phuong_trinh(String a) {
        return "Hlukanisa izinhlangothi zombili zomlingiswa ngo-"+a+" : ";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Siyaqhubeka nokufuna izixazululo zomlingiswa";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Sebenzisa umthetho wokudlulisela, "
                + "sithutha zonke izinto eceleni elilodwa. Kulingiswa, "
                + "singathutha into esuka ohlangothini olulodwa iye "
                + "kolunye futhi siguqule uphawu lwayo.";
    }

    @Override
    public String hoac() {
        return "noma";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Ayihlangabezani nezimo zokuchaza";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Zonke izixazululo zihlangabezana nezimo zokuchaza";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Akukho sixazululo esihlangabezana nezimo zokuchaza";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Isixazululo esitholakele sihlangabezana nesimo esinqumayo sombhalo";
    }

    @Override
    public String khai_can_bac(String a) {
        // The degree a is surrounded by spaces mid-sentence. For example, a = "2" yields
        // "...ngezinga 2, ucabanga...".
        return "Susa impande zombili zomlingiswa ngezinga "+a+", ucabanga ukuthi isixazululo siyinombolo yangempela";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Umzekelo ojwayelekile womlingiswa onikeziwe ungu: ";
    }

    @Override
    public String nham_nghiem_bac_3(String x0, String a, String b) {
        return "Njengoba x = "+x0+" iyisixazululo somlingiswa, "
                + "sizohlukanisa "+a+" ngo-"+b+". Futhi sebenzisa "
                + "ishadi le-Hoocne lokuhlukanisa:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Ngemuva kokuhlukanisa sinemiphumela elandelayo: ";
    }

    @Override
    public String rut_x() {
        // The trailing space lets a caller append the resulting expression directly.
        return "Khipha u-x ukuze sibe nalokhu ";
    }

    @Override
    public String solve_frac_b1_1() {
        return "thola izimo zokuchaza";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Izimo zokuchaza zomlingiswa wukuthi umenzeli ahlukile ku-zero";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Izimo zokuchaza: ";
    }

    @Override
    public String solve_frac_b2() {
        return "Fanisa ababeki kuzo zombili izinhlangothi zomlingiswa, bese ususa";
    }

    @Override
    public String solve_frac_b3() {
        return "Xazulula umlingiswa otholiwe";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Yenza izibalo ukwenza lula umlingiswa";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String a) {
        // As in chia_ca_2_ve_phuong_trinh here, a is glued to "ngo-", and the text ends with " :
        // ".
        return "Ukuze uthole isixazululo somlingiswa wezinga lokuqala, hlukanisa izinhlangothi zombili zomlingiswa ngo-"+a+" : ";
    }
    
    
}
