/*
 * Afrikaans implementation of BaseName in which every method returns a fixed string literal and
 * the class holds no state. ControlName builds it when the language code is 110, and callers reach
 * it through getBaseName. Because the values are literals, the Java language interns them, so each
 * call returns the same String object.
 */
package com.calnera.calcpro.search.language;

public class NameAF extends BaseName{

    @Override
    public String tudien() {
        return "Kondensator";
    }

    @Override
    public String diendung() {
        return "Kapasitansie";
    }

    @Override
    public String nangluong_dientu() {
        return "Elektromagnetiese energie";
    }

    /**
     * This text and the next one are worded the same except for the final object number, which is
     * all that tells the two collision labels apart.
     */
    @Override
    public String vacham_danhoi_trucdien1() {
        return "Bereken die spoed van voorwerp 1";
    }

    @Override
    public String vacham_danhoi_trucdien2() {
        return "Bereken die spoed van voorwerp 2";
    }

    @Override
    public String vacham_mem() {
        return "Bereken die spoed van die voorwerp na die botsing";
    }

    @Override
    public String momen_luc() {
        return "Bereken die wringkrag";
    }

    @Override
    public String momen_dongluong() {
        return "Bereken die traagheidsmoment";
    }

    /**
     * This label and the next two, like Werk, Krag and Weerstand further down, are bare nouns,
     * while most of the other labels begin with Bereken.
     */
    @Override
    public String khoiluong_rieng() {
        return "Digtheid";
    }

    @Override
    public String lucday_acsimet() {
        return "Arkhimedes-krag";
    }

    @Override
    public String apsuat() {
        return "Druk";
    }

    @Override
    public String dinhluat_huc() {
        return "Bereken die elastiese krag van die veer";
    }

    @Override
    public String thoigian() {
        return "Bereken tyd";
    }

    @Override
    public String dt_vuong() {
        return "Bereken die oppervlakte van die vierkant";
    }

    @Override
    public String dt_hcn() {
        return "Bereken die oppervlakte van die reghoek";
    }

    @Override
    public String dt_thoi() {
        return "Bereken die oppervlakte van die ruit";
    }

    @Override
    public String dt_thang() {
        return "Bereken die oppervlakte van die trapesium";
    }

    @Override
    public String dt_tamgiac() {
        return "Bereken die oppervlakte van die driehoek";
    }

    @Override
    public String dt_tamgiac_vuong() {
        return "Bereken die oppervlakte van die reghoekige driehoek";
    }

    @Override
    public String dt_hbh() {
        return "Bereken die oppervlakte van die parallelogram";
    }

    @Override
    public String dt_tron() {
        return "Bereken die oppervlakte van die sirkel";
    }

    @Override
    public String dt_cau() {
        return "Bereken die oppervlakte van die sfeer";
    }

    /**
     * Each dt_tp label adds the word totale to the matching dt_xp label, and that word is the only
     * difference between them. Example: the cone gives totale oppervlakte here and plain
     * oppervlakte in dt_xp_non.
     */
    @Override
    public String dt_tp_non_cut() {
        return "Bereken die totale oppervlak van die afgekapte keël";
    }

    @Override
    public String dt_tp_non() {
        return "Bereken die totale oppervlakte van die keël";
    }

    @Override
    public String dt_tp_tru() {
        return "Bereken die totale oppervlakte van die silinder";
    }

    @Override
    public String dt_tp_langtru_tg() {
        return "Bereken die totale oppervlak van die driehoekige prisma";
    }

    @Override
    public String dt_tp_langtru_cn() {
        return "Bereken die totale oppervlak van die reghoekige prisma";
    }

    /**
     * The truncated cone and both prisms use oppervlak, while the cone and the cylinder use
     * oppervlakte; each literal is returned exactly as written.
     */
    @Override
    public String dt_xp_non_cut() {
        return "Bereken die oppervlak van die afgekapte keël";
    }

    @Override
    public String dt_xp_non() {
        return "Bereken die oppervlakte van die keël";
    }

    @Override
    public String dt_xp_tru() {
        return "Bereken die oppervlakte van die silinder";
    }

    @Override
    public String dt_xp_langtru_tg() {
        return "Bereken die oppervlak van die driehoekige prisma";
    }

    @Override
    public String dt_xp_langtru_cn() {
        return "Bereken die oppervlak van die reghoekige prisma";
    }

    @Override
    public String cv_vuong() {
        return "Bereken die omtrek van die vierkant";
    }

    @Override
    public String cv_hcn() {
        return "Bereken die omtrek van die reghoek";
    }

    @Override
    public String cv_thoi() {
        return "Bereken die omtrek van die ruit";
    }

    @Override
    public String cv_tamgiac() {
        return "Bereken die omtrek van die driehoek";
    }

    @Override
    public String cv_hbh() {
        return "Bereken die omtrek van die parallelogram";
    }

    @Override
    public String cv_tron() {
        return "Bereken die omtrek van die sirkel";
    }

    @Override
    public String tt_non_cut() {
        return "Bereken die volume van die afgekapte keël";
    }

    @Override
    public String tt_non() {
        return "Bereken die volume van die keël";
    }

    @Override
    public String tt_tru() {
        return "Bereken die volume van die silinder";
    }

    @Override
    public String tt_langtru_cn() {
        return "Bereken die volume van die reghoekige prisma";
    }

    @Override
    public String tt_langtru_tg() {
        return "Bereken die volume van die driehoekige prisma";
    }

    @Override
    public String tt_chop() {
        return "Bereken die volume van die piramide";
    }

    @Override
    public String tt_cau() {
        return "Bereken die volume van die sfeer";
    }

    @Override
    public String duong_cheo_hcn() {
        return "Bereken die diagonaal van die reghoek";
    }

    @Override
    public String duong_cheo_vuong() {
        return "Bereken die diagonaal van die vierkant";
    }

    @Override
    public String duong_cao_thoi() {
        return "Bereken die hoogte van die ruit";
    }

    @Override
    public String duong_phangiac_tamgiac() {
        return "Bereken die hoeklyn van die driehoek";
    }

    @Override
    public String so_trungvi_tamgiac() {
        return "Bereken die mediaan van die driehoek";
    }

    @Override
    public String tinh_khoiluong() {
        return "Bereken massa";
    }

    @Override
    public String quangduong() {
        return "Bereken afstand";
    }

    @Override
    public String cong() {
        return "Werk";
    }

    @Override
    public String cong_suat() {
        return "Krag";
    }

    @Override
    public String nangluong_dientruong() {
        return "Energie van elektriese veld";
    }

    @Override
    public String nangluong_dientruong_tudienphang() {
        // The apostrophe in 'n needs no escape inside a double-quoted Java string literal.
        return "Energie van elektriese veld in 'n plat kondensator";
    }

    @Override
    public String congsuat_toanhiet_dientro() {
        return "Bereken hittekrag van die weerstand";
    }

    @Override
    public String dinhly_dongnang() {
        return "Stelling van kinetiese energie";
    }

    @Override
    public String congsuat_dongdien() {
        return "Bereken krag en doeltreffendheid van die kragbron";
    }

    @Override
    public String dongnang() {
        return "Kinetiese energie";
    }

    @Override
    public String thenang() {
        // Characters such as ë here and ê in keël and molêre sit directly in the literals, so the
        // source must be compiled with an encoding that keeps them, such as UTF-8.
        return "Potensiële energie";
    }

    @Override
    public String vantoc() {
        return "Bereken spoed";
    }

    @Override
    public String diennang_tieuthu_dientro() {
        return "Bereken elektriese energieverbruik van die weerstand";
    }

    @Override
    public String cong_dongdien() {
        return "Werk van elektriese stroom";
    }

    @Override
    public String dienluat_om() {
        return "Ohm se Wet";
    }

    @Override
    public String cuongdo_dongdien() {
        return "Bereken stroomsterkte";
    }

    @Override
    public String dientro() {
        return "Weerstand";
    }

    @Override
    public String tinh_so_mol() {
        return "Bereken mol";
    }

    @Override
    public String tinh_nongdo_mol() {
        return "Bereken molêre konsentrasie";
    }

    /**
     * This is the last override. Because NameAF is not declared abstract, the compiler requires it
     * to implement every abstract method of BaseName, which is what lets ControlName create it
     * with new.
     */
    @Override
    public String tinh_nongdo_phantram() {
        return "Bereken persentasie konsentrasie";
    }
    
}
