/*
 * Supplies the Croatian sentences that explain equation-solving steps, overriding BaseLanguage
 * method by method. Every override returns a literal, or a literal joined with its String
 * arguments. There is no state, so results depend only on the arguments and call order does not
 * matter.
 */
package com.calnera.calcpro.string;

public class hr extends BaseLanguage {

    @Override
    public String chia_ca_2_ve_phuong_trinh(String x0) {
        return "Podijeli obje strane jednadžbe s "+x0+" :";
    }

    @Override
    public String chung_ta_tiep_tuc_giai_pt() {
        return "Nastavljamo tražiti rješenja jednadžbe";
    }

    @Override
    public String chuyen_ve_phuong_trinh() {
        return "Koristeći pravilo premještanja, premjestimo sve članove na jednu stranu. U jednadžbi, možemo premjestiti član s jedne strane na drugu i promijeniti mu znak.";
    }



    @Override
    public String hoac() {
        return "ili";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Ne zadovoljava uvjete definicije";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Sva rješenja zadovoljavaju uvjete definicije";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Nijedno rješenje ne zadovoljava uvjete definicije";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "Pronađeno rješenje zadovoljava definirajući uvjet jednadžbe";
    }

    @Override
    public String khai_can_bac(String bac) {
        return "Izvadi korijen s obiju strana jednadžbe na stupanj "+bac+", pretpostavljajući da je rješenje realan broj";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        // A trailing space is kept inside the literal, so anything appended directly after it is
        // separated.
        return "Zajednički nazivnik dane jednadžbe je: ";
    }

    @Override
    public String nham_nghiem_bac_3(String x0, String a0, String b0) {
        return "Budući da je x = "+x0+" rješenje jednadžbe, podijelit ćemo "+a0+" s "+b0+". I koristiti Hornerovu shemu za dijeljenje:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Nakon dijeljenja, dobili smo sljedeći rezultat:";
    }

    @Override
    public String rut_x() {
        // This is a lead-in without a closing colon, ending where the resulting expression would
        // follow.
        return "Izvuci x da bismo imali";
    }

    @Override
    public String solve_frac_b1_1() {
        return "pronađi uvjete definicije";
    }

    @Override
    public String solve_frac_b1_2() {
        return "Uvjeti definicije jednadžbe su da nazivnik nije nula";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Uvjeti definicije:";
    }

    @Override
    public String solve_frac_b2() {
        return "Izjednači nazivnike na oba dijela jednadžbe, a zatim ih ukloni";
    }

    @Override
    public String solve_frac_b3() {
        return "Riješi dobivenu jednadžbu";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Izvrši izračune za pojednostavljenje jednadžbe";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String x0) {
        return "Da bi se pronašlo rješenje jednadžbe prvog stupnja, podijeli obje strane jednadžbe s "+x0+" : ";
    }
}
