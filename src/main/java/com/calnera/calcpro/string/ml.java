/*
 * Supplies the Malayalam wording for step-by-step explanations of equation solving by overriding
 * the BaseLanguage text methods. Each method returns a fixed phrase, or builds a sentence by
 * splicing its string arguments into fixed text. The class holds no state, so its methods can be
 * called in any order.
 */
package com.calnera.calcpro.string;

public class ml extends BaseLanguage {
    
    @Override
    public String chia_ca_2_ve_phuong_trinh(String str) {return "സമവാക്യത്തിന്റെ രണ്ടു വശങ്ങളും " +str+ " കൊണ്ട് വിഭജിക്കുക: " ;}
     
    @Override
    public String chung_ta_tiep_tuc_giai_pt() {return "ഞങ്ങൾ സമവാക്യത്തിന്റെ പരിഹാരങ്ങളെ തേടുന്നത് തുടരുന്നു";}

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "പേരാന്തര നിയമം ഉപയോഗിച്ച്, എല്ലാ പദങ്ങളും ഒരു വശത്തേക്ക് മാറ്റുക. സമവാക്യത്തിൽ, ഒരു പദം ഒരു വശത്തു നിന്ന് മറ്റൊരു വശത്തേക്ക് മാറ്റി അതിന്റെ ചിഹ്നം മാറ്റാം.";
    }

    @Override
    public String hoac() {return "അല്ലെങ്കിൽ";}

    @Override
    public String ketluan_dkxd_2() {return "നിർവചന നിബന്ധനകളെ പാലിക്കുന്നില്ല";}

    @Override
    public String ketluan_dkxd_3() {return "എല്ലാ പരിഹാരങ്ങളും നിർവചന നിബന്ധനകളെ പാലിക്കുന്നു";}

    @Override
    public String ketluan_dkxd_4() {return "ഒരു പരിഹാരവും നിർവചന നിബന്ധനകളെ പാലിക്കുന്നില്ല";}

    @Override
    public String ketluan_dkxd_5() {return "കണ്ടെത്തിയ പരിഹാരം സമീകരണത്തിന്റെ നിർവചന നിബന്ധനയെ തൃപ്തിപ്പെടുത്തുന്നു";}

    @Override
    public String khai_can_bac(String str) {return "സമവാക്യത്തിന്റെ രണ്ടു വശങ്ങളിൽനിന്നും " +str+ " ഡിഗ്രിയിലെ വേരു പുറത്തെടുക്കുക, പരിഹാരം ഒരു യഥാർത്ഥ സംഖ്യയാണെന്ന് കരുതുക";}

    @Override
    public String mausochungcuaphuongtrinh() {return "നൽകിയ സമവാക്യത്തിന്റെ പൊതു ഹരണം: ";}

@Override
public String nham_nghiem_bac_3(String x, String m,String n) {
    return "x = "+x+" സമവാക്യത്തിന്റെ ഒരു പരിഹാരമാണ് "
            + "എന്നതിനാൽ, ഞങ്ങൾ "+m+" നെ "+n+" ഉപയോഗിച്ച് വിഭജിക്കും. വിഭജനത്തിനായി ഹോർണർ പദ്ധതി ഉപയോഗിക്കുക:" ;
}

@Override
public String nham_nghiem_bac_3_buoc2() {
    // The trailing ": " lets the division result be appended directly.
    return "വിഭജനം കഴിഞ്ഞാൽ, ഞങ്ങൾക്ക് താഴെപ്പറയുന്ന ഫലം ലഭിക്കും: ";
}

    @Override
    public String rut_x() {return "x നെ പുറത്തെടുക്കുക, അങ്ങനെ ഞങ്ങൾ";}

    @Override
    public String solve_frac_b1_1() {return "നിർവചന നിബന്ധനകൾ കണ്ടെത്തുക";}

    @Override
    public String solve_frac_b1_2() {return "സമവാക്യത്തിന്റെ നിർവചന നിബന്ധനകൾ ഹരണം പൂജ്യമല്ലാത്തതാണ്";}

    @Override
    public String solve_frac_b1_3() {return "നിർവചന നിബന്ധനകൾ: ";}

    @Override
    public String solve_frac_b2() {return "സമവാക്യത്തിന്റെ രണ്ടു വശങ്ങളിലെയും ഹരണങ്ങൾ തുല്യമാക്കി, പിന്നീട് അവ നീക്കം ചെയ്യുക";}

    @Override
    public String solve_frac_b3() {
        return "ലഭിച്ച സമവാക്യം പരിഹരിക്കുക";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {return "സമവാക്യം ലളിതമാക്കാൻ കണക്കുകൂട്ടൽ നടത്തുക";}

    @Override
    public String timnghiemphuongtrinhbac1(String str) {
        // This also ends with ": ", so the divided form of the equation can follow on the same
        // line.
        return "ഒന്നാം തരത്തിലുള്ള സമവാക്യത്തിന്റെ പരിഹാരം കണ്ടെത്താൻ, സമവാക്യത്തിന്റെ രണ്ടു വശങ്ങളും "+str+" കൊണ്ട് വിഭജിക്കുക: ";
    }
    
}
