/*
 * Supplies the Mongolian text for each step of an equation-solving walkthrough by overriding the
 * phrase methods of BaseLanguage, one fixed sentence or template per step. The methods without
 * parameters return constant sentences. The three methods that take arguments build their sentence
 * by string concatenation, so a null argument shows up as the text null. Several phrases end in a
 * colon and a space, so a formula appended after them is already separated from the prompt.
 */
package com.calnera.calcpro.string;

public class mn extends BaseLanguage {

	@Override
	public String timnghiemphuongtrinhbac1(String var) {
		return "Нэгдүгээр зэргийн тэгшитгэлийн шийдлийг олохын тулд тэгшитгэлийн хоёр талыг "
				+ var + "-аар хуваана уу: ";
	}

	@Override
	public String nham_nghiem_bac_3(String nghiem, String trai, String phai) {
		return "Хэрэв x = " + nghiem + " нь тэгшитгэлийн шийдэл бол "
				+ trai + "-г " + phai + "-д хуваана. Хуваахад Хорнерын схемийг ашиглана уу:";
	}

	@Override
	public String nham_nghiem_bac_3_buoc2() {
		return "Хуваахад дараах үр дүнг авсан: ";
	}

	@Override
	public String rut_x() {
		return "x-г гаргаж авна уу, ингэснээр бид";
	}

	@Override
	public String khai_can_bac(String x) {
		return "Тэгшитгэлийн хоёр талын " + x + " зэргийн язгуур авна уу, шийдэл нь бодит тоо байхаар тооцоолно";
	}

	@Override
	public String solve_frac_b1_1() {
		return "тодорхойлолтын нөхцөлүүдийг олоорой";
	}

	@Override
	public String solve_frac_b1_2() {
		return "Тэгшитгэлийн тодорхойлолтын нөхцөлүүд нь хуваагч нь тэгээс ялгаатай байх ёстой";
	}

	@Override
	public String solve_frac_b1_3() {
		return "Тодорхойлолтын нөхцөлүүд: ";
	}

	@Override
	public String solve_frac_b2() {
		return "Тэгшитгэлийн хоёр талын хуваагчдыг тэнцүүлж, дараа нь тэдгээрийг устгана уу";
	}

	@Override
	public String solve_frac_b3() {
		return "Авсан тэгшитгэлийг шийдвэрлэнэ үү";
	}

	@Override
	public String chuyen_ve_phuong_trinh() {
		return "Шилжүүлэх дүрмийг ашиглан бүх гишүүдийг нэг тийш нүүлгэнэ. Тэгшитгэлд бид нэг гишүүнийг нэг талд нүүлгэж, түүний тэмдгийг өөрчилж болно.";
	}

	@Override
	public String thuc_hien_tinh_toan_khong_bien() {
		return "Тэгшитгэлийг энгийн болгохын тулд тооцоо хийнэ үү";
	}

	@Override
	public String mausochungcuaphuongtrinh() {
		return "Өгөгдсөн тэгшитгэлийн хамтарсан хуваагч: ";
	}

	@Override
	public String chia_ca_2_ve_phuong_trinh(String var) {
		return "Тэгшитгэлийн хоёр талыг " + var + "-аар хуваана уу: ";
	}

	@Override
	public String ketluan_dkxd_2() {
		return "Тодорхойлолтын нөхцөлүүдэд нийцэхгүй байна";
	}

	@Override
	public String ketluan_dkxd_3() {
		return "Бүх шийдлүүд тодорхойлолтын нөхцөлүүдэд нийцэж байна";
	}

	@Override
	public String ketluan_dkxd_4() {
		return "Ямар ч шийдэл тодорхойлолтын нөхцөлүүдэд нийцэхгүй байна";
	}

	@Override
	public String ketluan_dkxd_5() {
		return "Олдсон шийдэл нь тэгшитгэлийн тодорхойлолтын нөхцлийг хангаж байна";
	}

	@Override
	public String hoac() {
		return "эсвэл";
	}

	@Override
	public String chung_ta_tiep_tuc_giai_pt() {
		return "Бид тэгшитгэлийн шийдлүүдийг хайж үргэлжлүүлнэ";
	}

}
