/*
 * Supplies fixed Kazakh-language sentences for the steps of a worked equation solution. Each
 * method overrides a BaseLanguage member and returns a literal or a literal with its argument
 * concatenated in. The methods and their parameter lists match those of the Georgian set, so
 * either object can stand in for the other through the base type. Nothing is stored between calls.
 */
package com.calnera.calcpro.string;

public class kk extends BaseLanguage{

    @Override
    public String chia_ca_2_ve_phuong_trinh(String bien_chinh) {
        return "Теңдеудің екі жағын "+bien_chinh+"-ға бөліңіз:";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Біз теңдеудің шешімдерін іздеуді жалғастырамыз";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Ауыстыру ережесін қолдана отырып, барлық элементтерді бір жаққа ауыстырамыз. Теңдеуде, біз бір элементті бір жақтан екінші жаққа ауыстыра аламыз және оның белгісін өзгерте аламыз.";
    }

    @Override
    public String hoac() {
        return "немесе";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Анықтау шарттарына сай келмейді";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Барлық шешімдер анықтау шарттарына сай келеді";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Ешқандай шешім анықтау шарттарына сай келмейді";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Табылған шешім теңдеудің анықталатын шартын қанағаттандырады";
    }

    @Override
    public String khai_can_bac(String bac) {
        return "Теңдеудің екі жағынан "+bac+" дәрежесінен тамыр алыңыз, шешім нақты сан болып табылатынын болжаңыз";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Берілген теңдеудің ортақ бөлгіші:";
    }

    @Override
    public String nham_nghiem_bac_3(String nghiem_phuong_trinh, String dathuc_1, String dathuc_2) {
        return "Өйткені x = "+nghiem_phuong_trinh+" теңдеудің шешімі болғандықтан, біз "+dathuc_1+"-ді "+dathuc_2+"-ке бөлеміз. Және бөлу үшін Хорнер сызбасын қолданыңыз:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Бөлгеннен кейін біз келесі нәтижені аламыз:";
    }

    @Override
    public String rut_x() {
        return "x-ті шығарыңыз, сонда біз";
    }

    @Override
    public String solve_frac_b1_1() {
        return "анықтау шарттарын табыңыз";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Теңдеудің анықтау шарттары - бөлгіш нөлден өзгеше болуы керек";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Анықтау шарттары: ";
    }

    @Override
    public String solve_frac_b2() {
        return "Теңдеудің екі жағындағы бөлгіштерді теңестіріңіз, содан кейін оларды жойыңыз";
    }

    @Override
    public String solve_frac_b3() {
        return "Алынған теңдеуді шешіңіз";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Теңдеуді жеңілдету үшін есептеулер жүргізіңіз";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String bien_chinh) {
        return "Бірінші дәрежелі теңдеудің шешімін табу үшін, теңдеудің екі жағын "+bien_chinh+"-ға бөліңіз:";
    }
    
}
