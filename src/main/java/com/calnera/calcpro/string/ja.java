/*
 * Gives Japanese wording for the same set of walkthrough steps, overriding methods of BaseLanguage
 * with one text per method. Results are literals, or literals joined with the caller's arguments,
 * built fresh on every call with no shared state, so call order does not matter.
 */
package com.calnera.calcpro.string;

public class ja extends BaseLanguage {

    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        // Unlike the Hebrew texts, inserted values are padded by a space on each side and the
        // sentence ends in a full-width colon, so divisor "3" gives "方程式の両側を 3 で割ります：".
        return "方程式の両側を " + divisor + " で割ります：";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        return "一次方程式の解を見つけるために、方程式の両側を " + divisor + " で割ります：";
    }

    @Override
    public String rut_x() {
        return "x を抽出すると、次のようになります";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "項移動のルールを使用して、すべての項を片側に移動します。方程式では、一方の項を他方に移動して符号を変更することができます。";
    }

    @Override
    public String khai_can_bac(String degree) {
        return "両側から " + degree + " 次の根を抽出し、解が実数であると仮定します";
    }

    @Override
    public String solve_frac_b1_1() {
        return "定義条件を見つける";
    }

    @Override
    public String solve_frac_b1_2() {
        return "方程式の定義条件は分母がゼロでないことです";
    }

    @Override
    public String solve_frac_b1_3() {
        return "定義条件：";
    }

    @Override
    public String solve_frac_b2() {
        return "方程式の両側の分母を標準化し、次に分母を除去します";
    }

    @Override
    public String solve_frac_b3() {
        return "得られた方程式を解く";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "定義条件を満たしていません";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "すべての解が定義条件を満たしています";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "どの解も定義条件を満たしていません";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "見つかった解は方程式の定義条件を満たしています";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String polynomial, String divisor) {
        // Arguments are placed in the order root, polynomial, divisor, each padded with spaces, so
        // root "1" reads "x = 1 が...". The text then names Horner's method for the division.
        return "x = " + root + " が方程式の解であるため、" + polynomial + " を " + divisor + " で割ります。そして、ホーナー法を使用して割ります：";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "割り算の後、次の結果が得られます：";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "与えられた方程式の共通分母は：";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "方程式を単純化するための計算を行います";
    }

    @Override
    public String hoac() {
        return "または";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "方程式の解を引き続き探求します";
    }
}
