/*
 * Returns Indonesian sentences and labels for the steps of solving an equation, each method
 * overriding one from BaseLanguage with no fields or shared state. Four methods take strings and
 * splice them into fixed text by plain concatenation. The other methods return constants, so
 * repeated calls always give the same text.
 */
package com.calnera.calcpro.string;

public class in extends BaseLanguage{
    @Override
    public String chia_ca_2_ve_phuong_trinh(String value) {
        // Nothing follows value, not even a colon. For example, "2" gives "Bagi kedua sisi
        // persamaan dengan 2", and null becomes the text null.
        return "Bagi kedua sisi persamaan dengan "+value;
    }
    @Override
    public String chung_ta_tiep_tuc_giai_pt(){
        return "Kita terus mencari solusi dari persamaan";
    }
    @Override
    public String chuyen_ve_phuong_trinh(){
        return "Menggunakan aturan transposisi, kita pindahkan semua elemen ke satu sisi. Dalam persamaan, kita dapat memindahkan elemen dari satu sisi ke sisi lain dan mengubah tanda nya.";
    }
    @Override
    public String hoac(){
        return "atau";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Tidak memenuhi kondisi penentuan";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Semua solusi memenuhi kondisi penentuan";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Tidak ada solusi yang memenuhi kondisi penentuan";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Solusi yang ditemukan memenuhi syarat penentu dari persamaan tersebut";
    }

    @Override
    public String khai_can_bac(String degree) {
        // The degree follows "akar pangkat" after one space, so "3" yields "Ambil akar pangkat 3
        // dari kedua sisi, ...".
        return "Ambil akar pangkat "+degree+" dari kedua sisi, dengan asumsi solusi adalah angka nyata";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Penyebut umum dari persamaan yang diberikan adalah:";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String dividend, String divisor) {
        // The arguments go in the order root, dividend, divisor, and the text ends with a colon
        // after the mention of Horner's scheme.
        return "Karena x = "+root+" adalah solusi dari persamaan, kita akan mengambil "+dividend+" dibagi dengan "+divisor+". Dan gunakan skema Horner untuk pembagian:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Setelah pembagian, kita mendapatkan hasil berikut:";
    }

    @Override
    public String rut_x() {
        // The phrase has no trailing colon or space.
        return "Tarik x, kita dapatkan";
    }

    @Override
    public String solve_frac_b1_1() {
        return "Temukan kondisi penentuan";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Kondisi penentuan persamaan adalah penyebut tidak nol";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Kondisi Penentuan:";
    }

    @Override
    public String solve_frac_b2() {
        return "Menyamakan penyebut di kedua sisi persamaan, kemudian eliminasi penyebut";
    }

    @Override
    public String solve_frac_b3() {
        return "Selesaikan persamaan yang diterima";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Lakukan perhitungan untuk menyederhanakan persamaan";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String coefficient) {
        // The coefficient is followed directly by a colon, so "4" ends the text with "dengan 4:".
        return "Untuk menemukan solusi dari persamaan orde pertama, kita bagi kedua sisi persamaan dengan "+coefficient+":";
    }
}
