/*
 * Supplies localized step-by-step text for an equation solver by overriding BaseLanguage methods.
 * Most methods return a fixed sentence, and the rest splice their String arguments into a sentence
 * with plain concatenation. The class has no fields, so each result depends only on its arguments.
 * A null argument appears in the result as the text "null".
 */
package com.calnera.calcpro.string;

public class ky extends BaseLanguage {
    @Override
    public String chia_ca_2_ve_phuong_trinh(String divisor) {
        return "Теңдеменин эки жагын " + divisor + " менен бөлүңүз:";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Биз теңдеменин чечимдерин издөөнү улантабыз";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Жылдыруу эрежесин колдонуу менен, бардык терминдерди бир жакка жылдырабыз. Теңдемеде, бир терминди бир жактан экинчи жакка жылдырууга жана анын белгисин өзгөртүүгө болот.";
    }

    @Override
    public String hoac() {
        return "же";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Аныктоо шарттарын аткарбайт";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Бардык чечимдер аныктоо шарттарын аткарат";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Эч кандай чечим аныктоо шарттарын аткарбайт";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Табылган чечим теңдеменин аныкталган шартын канааттандырат";
    }

    @Override
    public String khai_can_bac(String degree) {
        return "Теңдеменин эки жагынан " + degree + " дәрөжөсүндө тамырды алыңыз, чечим чыныгы сан болуп эсептелет";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Берилген теңдеменин орток бөлүгү:";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String dividend, String divisor) {
        return "Эгерде x = " + root + " теңдеменин чечими болсо, анда биз " + dividend + " менен " + divisor + " 'ти бөлөбүз. Жана бөлүү үчүн Хорнердин схемасын колдонуңуз:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Бөлгөндөн кийин, төмөнкүдөй жыйынтык алабыз:";
    }

    @Override
    public String rut_x() {
        return "x'ти чыгарып, андан кийин биз";
    }

    @Override
    public String solve_frac_b1_1() {
        return "аныктоо шарттарын табыңыз";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Теңдеменин аныктоо шарттары бөлчөк нөлдөн ар түрдүү болушу керек";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Аныктоо шарттары:";
    }

    @Override
    public String solve_frac_b2() {
        return "Теңдеменин эки жагындагы бөлчөктөрдү теңдештирип, андан кийин аларды жок кылыңыз";
    }

    @Override
    public String solve_frac_b3() {
        return "Алынган теңдемени чечиңиз";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Теңдемени жөнөкөйлөштүрүү үчүн эсептөөлөрдү жүргүзүңүз";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String divisor) {
        return "Биринчи дәрөжөлүү теңдеменин чечимин табуу үчүн, теңдеменин эки жагын " + divisor + " менен бөлүңүз:";
    }
}
