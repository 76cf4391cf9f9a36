/*
 * Supplies the Malay text for the same solving steps by overriding BaseLanguage's phrase methods.
 * Fixed steps return constant sentences. The root-guessing, root-extraction and division steps
 * build their sentence from the caller's strings by concatenation, with no trimming or escaping.
 * Most prompts here end in a bare colon with no trailing space, so nothing separates the colon
 * from text appended after it unless the caller adds a space.
 */
package com.calnera.calcpro.string;

public class ms extends BaseLanguage {

	@Override
	public String timnghiemphuongtrinhbac1(String var) {
		return "Untuk mencari penyelesaian persamaan darjah pertama, kita bahagikan kedua-dua belah persamaan dengan " + var + ":";
	}

	@Override
	public String nham_nghiem_bac_3(String nghiem, String trai, String phai) {
		// The three arguments appear in the order root, dividend, divisor; for nghiem "2", trai
		// "P(x)" and phai "x-2" the sentence contains "mengambil P(x) dibahagi dengan x-2".
		return "Memandangkan x = " + nghiem + " adalah penyelesaian persamaan, kita akan mengambil "
				+ trai + " dibahagi dengan " + phai + ". Dan gunakan skema Horner untuk membahagi:";
	}

	@Override
	public String nham_nghiem_bac_3_buoc2() {
		return "Selepas pembahagian, kita memperoleh hasil berikut:";
	}

	@Override
	public String rut_x() {
		return "Keluarkan x, kita dapatkan";
	}

	@Override
	public String khai_can_bac(String x) {
		return "Ekstrak akar pangkat " + x + " dari kedua belah, dengan anggapan solusi adalah nombor nyata";
	}

	@Override
	public String solve_frac_b1_1() {
		return "Cari syarat penentuan";
	}

	@Override
	public String solve_frac_b1_2() {
		return "Syarat penentuan persamaan adalah penyebut tidak sama dengan sifar";
	}

	@Override
	public String solve_frac_b1_3() {
		return "Syarat Penentuan:";
	}

	@Override
	public String solve_frac_b2() {
		return "Seragamkan penyebut di kedua-dua belah persamaan, kemudian buang penyebut";
	}

	@Override
	public String solve_frac_b3() {
		return "Selesaikan persamaan yang diterima";
	}

	@Override
	public String chuyen_ve_phuong_trinh() {
		return "Menggunakan peraturan pemindahan, kita pindahkan semua terma ke satu belah. Dalam persamaan, kita boleh memindahkan terma dari satu belah ke belah lain dan mengubah isyaratnya.";
	}

	@Override
	public String thuc_hien_tinh_toan_khong_bien() {
		return "Lakukan pengiraan untuk menyederhanakan persamaan";
	}

	@Override
	public String mausochungcuaphuongtrinh() {
		return "Penyebut umum persamaan yang diberikan adalah:";
	}

	@Override
	public String chia_ca_2_ve_phuong_trinh(String var) {
		return "Bahagikan kedua-dua belah persamaan dengan " + var + ":";
	}

	@Override
	public String ketluan_dkxd_2() {
		return "Tidak memenuhi syarat penentuan";
	}

	@Override
	public String ketluan_dkxd_3() {
		return "Semua penyelesaian memenuhi syarat penentuan";
	}

	@Override
	public String ketluan_dkxd_4() {
		return "Tiada penyelesaian yang memenuhi syarat penentuan";
	}

	@Override
	public String ketluan_dkxd_5() {
		return "Penyelesaian yang ditemui memenuhi syarat penentu persamaan";
	}

	@Override
	public String hoac() {
		return "atau";
	}

	@Override
	public String chung_ta_tiep_tuc_giai_pt() {
		return "Kita terus mencari penyelesaian persamaan";
	}

}
