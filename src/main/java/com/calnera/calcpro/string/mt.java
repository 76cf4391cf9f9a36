/*
 * Supplies the Maltese text for the equation-solving walkthrough by overriding each BaseLanguage
 * phrase method with either a fixed sentence or a concatenated template. Templates insert the
 * caller's strings unchanged. Both division prompts put a space on each side of the colon, giving
 * "b'x : " when var is "x", so the divisor stays apart from whatever text follows.
 */
package com.calnera.calcpro.string;

public class mt extends BaseLanguage {

	@Override
	public String timnghiemphuongtrinhbac1(String var) {
		return "Biex issib soluzzjoni għall-ekwazzjoni ta' l-ewwel grad, aqsam iż-żewġ naħat tal-ekwazzjoni b'"
				+ var + " : ";
	}

	@Override
	public String nham_nghiem_bac_3(String nghiem, String trai, String phai) {
		return "Peress li x = " + nghiem + " huwa soluzzjoni tal-ekwazzjoni, aħna se naqsmu "
				+ trai + " ma' " + phai + ". U uża l-iskema ta' Horner għad-diviżjoni:";
	}

	@Override
	public String nham_nghiem_bac_3_buoc2() {
		return "Wara d-diviżjoni għandna r-riżultat li ġej: ";
	}

	@Override
	public String rut_x() {
		return "Estrai x sabiex ikollna ";
	}

	@Override
	public String khai_can_bac(String x) {
		return "Estrai l-għerq minn iż-żewġ naħat tal-ekwazzjoni b'grad " + x + ", billi tassumi li s-soluzzjoni hija numru reali";
	}

	@Override
	public String solve_frac_b1_1() {
		return "sib il-kundizzjonijiet ta' definizzjoni";
	}

	@Override
	public String solve_frac_b1_2() {
		return "Il-kundizzjonijiet ta' definizzjoni tal-ekwazzjoni huma li l-maqsam mhuwiex żero";
	}

	@Override
	public String solve_frac_b1_3() {
		return "Kundizzjonijiet ta' Definizzjoni: ";
	}

	@Override
	public String solve_frac_b2() {
		return "Armonizza l-maqsamiet fuq iż-żewġ naħat tal-ekwazzjoni, imbagħad neħħihom";
	}

	@Override
	public String solve_frac_b3() {
		return "Solvi l-ekwazzjoni li tirriżulta";
	}

	@Override
	public String chuyen_ve_phuong_trinh() {
		return "Bl-użu tar-regola tat-trasferiment, inċaqalqu l-elementi kollha fuq naħa waħda. Fl-ekwazzjoni, nistgħu nċaqalqu element minn naħa għall-oħra u nbiddlu s-sinjal tiegħu.";
	}

	@Override
	public String thuc_hien_tinh_toan_khong_bien() {
		return "Agħmel kalkoli biex tissimplifika l-ekwazzjoni";
	}

	@Override
	public String mausochungcuaphuongtrinh() {
		return "Il-maqsam komuni tal-ekwazzjoni mogħtija huwa: ";
	}

	@Override
	public String chia_ca_2_ve_phuong_trinh(String var) {
		return "Aqsam iż-żewġ naħat tal-ekwazzjoni b'" + var + " : ";
	}

	@Override
	public String ketluan_dkxd_2() {
		return "Ma jissodisfax il-kundizzjonijiet ta' definizzjoni";
	}

	@Override
	public String ketluan_dkxd_3() {
		return "Il-soluzzjonijiet kollha jissodisfaw il-kundizzjonijiet ta' definizzjoni";
	}

	@Override
	public String ketluan_dkxd_4() {
		return "L-ebda soluzzjoni ma tissodisfa il-kundizzjonijiet ta' definizzjoni";
	}

	@Override
	public String ketluan_dkxd_5() {
		return "Is-soluzzjoni misjuba tissodisfa l-kundizzjoni definittiva tal-equazzjoni";
	}

	@Override
	public String hoac() {
		return "jew";
	}

	@Override
	public String chung_ta_tiep_tuc_giai_pt() {
		return "Inkomplu nfittxu soluzzjonijiet għall-ekwazzjoni";
	}

}
