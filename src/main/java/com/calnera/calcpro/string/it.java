/*
 * Returns Italian sentences and labels for the steps of solving an equation, each method
 * overriding one from BaseLanguage. There are no fields, so the result of a call depends only on
 * the method and its arguments. Arguments are joined to fixed text with string concatenation, and
 * a null argument therefore shows up as the word null.
 */
package com.calnera.calcpro.string;

public class it extends BaseLanguage{
    @Override
    public String chia_ca_2_ve_phuong_trinh(String value) {
        // The text ends with a colon and then a trailing space, so "2" gives "Dividi entrambi i
        // lati dell'equazione per 2: ".
        return "Dividi entrambi i lati dell'equazione per "+value+": ";
    }
    @Override
    public String chung_ta_tiep_tuc_giai_pt(){
        return "Continuiamo a cercare la soluzione dell'equazione";
    }
    @Override
    public String chuyen_ve_phuong_trinh(){
        return "Utilizzando la regola della trasposizione, spostiamo tutti i termini su un lato. Nell'equazione, possiamo spostare un termine da un lato all'altro e cambiarne il segno.";
    }
    @Override
    public String hoac(){
        // Only the single letter "o" is returned, with no surrounding spaces.
        return "o";
    }

    @Override
    public String ketluan_dkxd_2() {
        return "Non soddisfa le condizioni di definizione";
    }

    @Override
    public String ketluan_dkxd_3() {
        return "Tutte le soluzioni soddisfano le condizioni di definizione";
    }

    @Override
    public String ketluan_dkxd_4() {
        return "Nessuna soluzione soddisfa le condizioni di definizione";
    }

    @Override
    public String ketluan_dkxd_5() {
        return "La soluzione trovata soddisfa la condizione definitoria dell'equazione";
    }

    @Override
    public String khai_can_bac(String degree) {
        // The degree follows "di ordine " directly, so "3" gives "Estrai la radice di ordine 3 da
        // entrambi i lati, ...".
        return "Estrai la radice di ordine "+degree+" da entrambi i lati, assumendo che la soluzione sia un numero reale";
    }

    @Override
    public String mausochungcuaphuongtrinh() {
        return "Il denominatore comune dell'equazione data è:";
    }

    @Override
    public String nham_nghiem_bac_3(String root, String dividend, String divisor) {
        // The three arguments go in the order root, dividend, divisor, and the sentence ends with
        // a colon after naming Horner's scheme.
        return "Poiché x = "+root+" è una soluzione dell'equazione, prenderemo "+dividend+" diviso per "+divisor+". E utilizzare lo schema di Horner per dividere:";
    }

    @Override
    public String nham_nghiem_bac_3_buoc2() {
        return "Dopo la divisione, otteniamo il seguente risultato:";
    }

    @Override
    public String rut_x() {
        return "Estraiamo x, otteniamo";
    }

    @Override
    public String solve_frac_b1_1() {
        return "Trova le condizioni di definizione";
    }

    @Override
    public String solve_frac_b1_2() {
        return "La condizione di definizione dell'equazione è che il denominatore non sia zero";
    }

    @Override
    public String solve_frac_b1_3() {
        return "Condizione di Definizione:";
    }

    @Override
    public String solve_frac_b2() {
        return "Uniformare i denominatori di entrambi i lati dell'equazione, poi eliminare il denominatore";
    }

    @Override
    public String solve_frac_b3() {
        return "Risolvi l'equazione ottenuta";
    }

    @Override
    public String thuc_hien_tinh_toan_khong_bien() {
        return "Esegui i calcoli per semplificare l'equazione";
    }

    @Override
    public String timnghiemphuongtrinhbac1(String coefficient) {
        // The coefficient is followed directly by a colon with no space, so "4" ends the text with
        // "per 4:".
        return "Per trovare la soluzione di un'equazione di primo grado, dividiamo entrambi i lati dell'equazione per "+coefficient+":";
    }
    
}
