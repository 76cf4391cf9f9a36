/*
 * Supplies the Hindi sentences that explain equation-solving steps, by overriding the BaseLanguage
 * methods one for one. Each override returns either a fixed literal or a literal with the caller's
 * argument spliced in. The class holds no fields, so one instance can be shared and its methods
 * called in any order. The sibling language classes override the same methods, so a caller can
 * swap languages by choosing a different BaseLanguage subclass.
 */
package com.calnera.calcpro.string;

public class hi extends BaseLanguage {

    @Override
    public String chia_ca_2_ve_phuong_trinh(String x0) {
        return "समीकरण के दोनों पक्षों को "+x0+" से विभाजित करें :";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "हम समीकरण के समाधान खोजना जारी रखते हैं";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "स्थानांतरण नियम का उपयोग करते हुए, हम सभी शर्तों को एक तरफ ले जाते हैं। समीकरण में, हम एक शर्त को एक तरफ से दूसरी तरफ ले जा सकते हैं और उसका चिह्न बदल सकते हैं।";
    }



    @Override
    public String hoac() {
        return "या";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "परिभाषा की शर्तों को पूरा नहीं करता";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "सभी समाधान परिभाषा की शर्तों को पूरा करते हैं";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "कोई भी समाधान परिभाषा की शर्तों को पूरा नहीं करता";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "पाया गया समाधान समीकरण की परिभाषित शर्त को संतुष्ट करता है";
    }

    @Override
    public String khai_can_bac(String bac) {
        return "समीकरण के दोनों पक्षों से "+bac+" डिग्री की जड़ निकालें, मानते हुए कि समाधान एक वास्तविक संख्या है";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "दिए गए समीकरण का सामान्य हर है:";
    }

    @Override
    public String nham_nghiem_bac_3(String x0, String a0, String b0) {
        return "चूँकि x = "+x0+" समीकरण का एक समाधान है, हम "+a0+" को "+b0+" से विभाजित करेंगे। और हॉर्नर विधि का उपयोग करके विभाजन करें:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "विभाजन के बाद हमें निम्नलिखित परिणाम प्राप्त होता है:";
    }

    @Override
    public String rut_x() {
        // The text ends mid-phrase with no colon, unlike the other prompts here that introduce
        // following content.
        return "x को निकालें ताकि हमें";
    }

    @Override
    public String solve_frac_b1_1() {
        return "परिभाषा की शर्तें खोजें";
    }

    @Override
    public String solve_frac_b1_2() {
        return "समीकरण की परिभाषा की शर्तें हैं कि हर भाजक शून्य नहीं है";
    }

    @Override
    public String solve_frac_b1_3() {
        return "परिभाषा की शर्तें:";
    }

    @Override
    public String solve_frac_b2() {
        return "समीकरण के दोनों पक्षों के हर को एक समान करें, फिर उन्हें हटा दें";
    }

    @Override
    public String solve_frac_b3() {
        return "प्राप्त समीकरण को हल करें";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "समीकरण को सरल बनाने के लिए गणना करें";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String x0) {
        return "पहले डिग्री के समीकरण के समाधान को खोजने के लिए, समीकरण के दोनों पक्षों को "+x0+" से विभाजित करें :";
    }
}
