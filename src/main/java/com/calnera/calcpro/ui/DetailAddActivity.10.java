package com.calnera.calcpro.ui;
import android.widget.FrameLayout;

import java.math.BigDecimal;
import java.util.List;
import java.util.Random;

/**
 * Rebuilds the drawn steps for num1 and num2 inside viewMain. It also picks each step's text by
 * language code, with some wordings chosen at random so repeated steps read differently.
 */
public class DetailAddActivity extends BaseActivity{
    private BigDecimal num1, num2;
    private FrameLayout viewMain;
    
    private String noteCanSub(int currentLang, int xxx ){
        // A zero xxx always gives the plain opening message. Otherwise any ran other than 0, 1 or
        // 2 falls through to that same message.
        if (xxx != 0){
            int ran = calcRan(4);
            if (ran == 0) return again_look_at_the_numbers_in_the_column(currentLang);
            if (ran == 1) return well_move_to_the_next_column_and_once(currentLang);
            if (ran == 2) return weve_got_one_more_easy_subtraction_on_our(currentLang);
        }
        return look_at_the_numbers_in_the_column_we_can(currentLang);
    }
    /**
     * nextInt(3) gives 0 to 2 with equal chance, so each of the three texts appears a third of the
     * time.
     */
    private String noteCantSub(int currentLang){
        Random rand = new Random();
        int ran = rand.nextInt(3);
        if (ran == 0) return take_a_look_at_the_numbers_in_the_column(currentLang);
        if (ran == 1) return we_cant_subtract_normally_because_the_second(currentLang);
        return in_this_column_we_cant_subtract_normally(currentLang);
    }
    private String noteResultSub(int currentLang,String result){
        Random rand = new Random();
        int ran = rand.nextInt(5);
        if (ran == 0) return what_will_we_do_with_the_result_of_subtraction(currentLang);
        if (ran == 1) return now_write_the_result_of_subtraction_under(currentLang);
        if (ran == 2) return ok_its_time_to_write_the_result_under(currentLang);
        // Random values 3 and 4 both land here, so this message comes up two times in five and
        // each of the other three one time in five. String.valueOf turns a null result into the
        // text "null" inside the sentence.
        return take_the_result_5_and_write_it_under(currentLang, String.valueOf(result));
    }
    private String noteMuon(int currentLang){
        Random rand = new Random();
        int ran = rand.nextInt(4);
        if (ran == 0) return we_need_to_borrow_1_from_the_digit_on_the(currentLang);
        if (ran == 1) return to_subtract_the_bigger_number_from_the_smaller_2(currentLang);
        // Values 2 and 3 both land here, so this message appears half the time and each of the
        // other two a quarter of the time.
        return to_subtract_the_bigger_number_from_the_smaller_1(currentLang);
    }
    /**
     * Each text method picks its string by an integer language code, and any code without its own
     * branch gets the English line. This one has a branch for 172, which several others here lack,
     * so that code can see English in some steps and its own text in others.
     */
    private String now_copy_the_remaining_digit(int currentLang) {
        if (currentLang == 242) return
                "Bây giờ, ta hạ lần lượt các số còn lại xuống";
        if (currentLang == 72) return
                "Maintenant , copiez le chiffre restant";
        if (currentLang == 191) return
                "Agora , copie o digito remanescente";
        if (currentLang == 62) return
                "Ahora , copie el dígito restante";
        if (currentLang == 163) return
                "Kopiere nun die verbleibende Ziffer";
        if (currentLang == 98) return
                "Sekarang , salinlah digit yang tersisa";
        if (currentLang == 107) return
                "Ora , copia la cifra rimanente";
        if (currentLang == 198) return
                "Теперь снесите цифру , которая осталась";
        if (currentLang == 154) return
                "Sekarang , salin digit yang tinggal";
        if (currentLang == 108) return
                "では 、 残り の 数 を 写し ます";
        if (currentLang == 172) return
                "Teraz przepisz pozostałą cyfrę";
        return
                "Now, copy the remaining digit";
    }
    private String now_write_the_result_of_subtraction_under(int currentLang) {
        if (currentLang == 242) return
                "Giờ thì viết kết quả phép trừ dưới dấu gạch ngang sao cho thẳng hàng với phép tính thực hiện ";
        if (currentLang == 72) return
                "Maintenant , écrivez le résultat de la soustraction sous la colonne";
        if (currentLang == 191) return
                "Agora , escreva o resultado da subtração por baixo da coluna";
        if (currentLang == 62) return
                "Ahora , escribe el resultado de la resta debajo de la columna .";
        if (currentLang == 163) return
                "Schreibe nun das Ergebnis der Subtraktion unter die Spalte";
        if (currentLang == 98) return
                "Sekarang , tulis hasil pengurangannya di bawah kolom";
        if (currentLang == 107) return
                "Ora , scrivi il risultato della sottrazione sotto la colonna";
        if (currentLang == 198) return
                "Теперь запишите результат вычитания под столбиком";
        if (currentLang == 154) return
                "Sekarang , tulis hasil tolak di bawah lajur";
        if (currentLang == 108) return
                "では 、 列 の 下 に 引き算 の 結果 を 書き ます";
        return
                "Now , write the result of subtraction under the column";
    }
    private String ok_its_time_to_write_the_result_under(int currentLang) {
        if (currentLang == 242) return
                "OK , đến lúc ta viết kết quả ra và để dưới cột này";
        if (currentLang == 72) return
                "Ok , il est temps d'écrire le résultat sous la colonne";
        if (currentLang == 191) return
                "OK , é tempo para escrever o resultado por baixo da coluna";
        if (currentLang == 62) return
                "Bien , es hora de escribir el resultado debajo de la columna";
        if (currentLang == 163) return
                "OK , es ist an der Zeit , das Ergebnis in die Spalte zu schreiben";
        if (currentLang == 98) return
                "Oke , saatnya menulis hasilnya di bawah kolom";
        if (currentLang == 107) return
                "OK , è il momento di scrivere il risultato sotto la colonna";
        if (currentLang == 198) return
                "Хорошо , настало время записать результат под столбиком";
        if (currentLang == 154) return
                "OK , tiba masanya untuk tulis hasilnya di bawah lajur";
        if (currentLang == 108) return
                "では 、 列 の 下 に 結果 を 書こ う";
        return
                "OK , it's time to write the result under the column";
    }
    
    /**
     * Integer power by repeated multiplication, for example powSmall(10, 3) is 1000. An x of 0 or
     * less returns 1, and results past the int range wrap around without any error.
     */
    private int powSmall(int a, int x){
        int k = 1;
        for (int i = 0; i < x; i++) k *= a;
        return k;
    }
    /**
     * Zeroes count and clears viewMain before drawing, so the rebuilt steps start again from the
     * first one instead of stacking on top of the old drawing.
     */
    private void reDraw(){
        count = 0;
        viewMain.removeAllViews();
        listDraw = getTestDraws(num1, num2);
        // get(0) throws if getTestDraws returns an empty list, so it must produce at least one
        // step.
        addStepDraw(listDraw.get(0));
    }
            
    /**
     * reDraw sets this back to 0 each time the steps are rebuilt.
     */
    private int count;
    /**
     * Each element is one group of TextDraw items passed whole to addStepDraw. reDraw replaces the
     * list and draws only its first element.
     */
    List<List<TextDraw>> listDraw;
    
    private String multiply_the_digits_n1_and_n2(int currentLang, String ...a) {
        String t1 = "", t2 = "";
        // Any argument count other than exactly two leaves both names empty, so the sentence is
        // built with blanks instead of failing.
        if (a.length == 2){
            t1 = a[0]; t2 = a[1];
        }
        if (currentLang == 242) return
                "Nhân các chữ số " + t1 + " và " + t2 + " với nhau";
        if (currentLang == 72) return
                "Multipliez les chiffres " + t1 + " et " + t2;
        if (currentLang == 191) return
                "Multiplique os dígitos " + t1 + " e " + t2;
        if (currentLang == 62) return
                "Multiplique los dígitos " + t1 + " y " + t2;
        if (currentLang == 163) return
                "Multipliziere nun die Zahlen " + t1 + " und " + t2;
        if (currentLang == 98) return
                "Kalikan digit - digit " + t1 + " dengan " + t2;
        if (currentLang == 107) return
                "Moltiplica le cifre " + t1 + " e " + t2;
        if (currentLang == 198) return
                "Умножьте цифры " + t1 + " и " + t2;
        // The two numbers come before the verb here, so this branch orders the pieces differently
        // from the others.
        if (currentLang == 108) return
                t1 + " と " + t2 + " を 掛ける";
        if (currentLang == 154) return
                "Darabkan digit " + t1 + " dan " + t2;
        return
                " Multiply the digits " + t1 + " and " + t2;
    }
    private String next_well_multiply_n1_by_n2_and_write(int currentLang, String ...a) {
        String t1 = "", t2 = "", t3 = "";
        // Needs exactly three arguments, otherwise all three stay empty. t3 is shown in
        // parentheses at the end of every language's sentence.
        if (a.length == 3){
            t1 = a[0]; t2 = a[1]; t3 = a[2];
        }
        if (currentLang == 242) return
                "Sau đó , ta nhân " + t1 + " với " + t2 + " rồi viết kết quả đó dưới số mà ta chia trước đó (" + t3 + ")";
        if (currentLang == 72) return
                "Ensuite , nous allons multiplier " + t1 + " par " + t2 + " , et écrire le produit sous le nombre que nous avons précédemment divisé ( " + t3 + " )";
        if (currentLang == 191) return
                "De seguida , multiplicaremos " + t1 + " por " + t2 + " , e escreva o produto por baixo do número que dividimos previamente ( " + t3 + " )";
        if (currentLang == 62) return
                "A continuación , multiplicaremos " + t1 + " por " + t2 + " y escribiremos el producto debajo del número que dividimos anteriormente ( " + t3 + " )";
        if (currentLang == 163) return
                "Als Nächstes multiplizieren wir " + t1 + " mit " + t2 + " und schreiben das Produkt unter die Zahl , die wir zuvor geteilt haben ( " + t3 + " )";
        if (currentLang == 98) return
                "Selanjutnya , kita akan mengalikan " + t1 + " dengan " + t2 + " , dan menulis hasil kali di bawah angka yang sebelumnya kita bagi ( " + t3 + " )";
        if (currentLang == 107) return
                "Successivamente , moltiplicheremo " + t1 + " per " + t2 + " e scriveremo il risultato sotto il numero che abbiamo precedentemente diviso ( " + t3 + " )";
        if (currentLang == 198) return
                "Затем , мы умножим " + t1 + " на " + t2 + " и запишем произведение под числом , которое мы делили ( " + t3 + " )";
        if (currentLang == 108) return
                "次に " + t1 + " を " + t2 + " で 掛け て 、 積 を 先ほど 割っ た 数 の 下 に 書く ( " + t3 + " )";
        if (currentLang == 154) return
                "Seterusnya , kita darabkan " + t1 + " dengan " + t2 + " , dan tuliskan hasil darabnya di bawah nombor yang kita bahagikan sebelum ini ( " + t3 + " )";
        return
                " Next , we'll multiply " + t1 + " by " + t2 + " , and write the product under the number we previously divided ( " + t3 + " ) ";
    }
    /**
     * Covers fewer codes than the other texts here. Codes 98, 154, 108 and 172 fall back to
     * "Next".
     */
    private String next(int currentLang) {
        if (currentLang == 242) return
                "Bước tiếp theo";
        if (currentLang == 72) return
                "Suivant";
        if (currentLang == 191) return
                "Seguinte";
        if (currentLang == 62) return
                "Siguiente";
        if (currentLang == 163) return
                "Weiter";
        if (currentLang == 107) return
                "Successivo";
        if (currentLang == 198) return
                "Далее";
        return
                "Next";
    }
    private String now_add_the_carried_digit_to_the_result(int currentLang) {
        if (currentLang == 242) return
                "Giờ thì cộng số nhớ vào kết quả vừa tính";
        if (currentLang == 72) return
                "Maintenant , ajoutez le chiffre reporté à ce résultat";
        if (currentLang == 191) return
                "Agora , some o dígito transportado a esse resultado";
        if (currentLang == 62) return
                "Ahora , sume el dígito que llevamos a ese resultado";
        if (currentLang == 163) return
                "Nun addiere die übertragene Ziffer zu diesem Ergebnis";
        if (currentLang == 98) return
                "Sekarang , tambahkan digit yang dibawa ke hasil itu";
        if (currentLang == 107) return
                "Ora , aggiungi la cifra riportata a questo risultato";
        if (currentLang == 198) return
                "Теперь добавьте цифру , которую перенесли , к этому результату";
        if (currentLang == 154) return
                "Sekarang , tambahkan digit yang dibawa ke hasilnya";
        if (currentLang == 108) return
                "次に 持っ て き た 数 を 結果 に 足す";
        return
                "Now, add the carried digit to the result";
    }
    private String remember_to_copy_the_decimal_sign(int currentLang) {
        if (currentLang == 242) return
                "Đừng quên ghi dấu phẩy thập phân";
        if (currentLang == 72) return
                "N'oubliez pas de copier le signe décimal";
        if (currentLang == 191) return
                "Lembre - se de copiar o sinal decimal";
        if (currentLang == 62) return
                "Recuerde copiar el punto decimal";
        if (currentLang == 163) return
                "Denke daran , das Dezimalzeichen zu kopieren";
        if (currentLang == 98) return
                "Ingatlah untuk menyalin tanda desimal";
        if (currentLang == 107) return
                "Ricordati di riportare il segno decimale";
        if (currentLang == 198) return
                "Не забудьте поставить десятичный знак";
        if (currentLang == 154) return
                "Ingat , salin tanda perpuluhan";
        if (currentLang == 108) return
                "小数点 を 写す の を 忘れ ない こと";
        if (currentLang == 172) return
                "Pamiętaj , aby spisać przecinek";
        return
                "Remember to copy the decimal sign";
    }
    /**
     * The text uses the arguments, not the numbers in the method name. For example, passing "7"
     * and "152" gives a sentence that reads "multiply 7 by 152".
     */
    private String now_multiply_7_by_152_and_write_the_product(int currentLang, String ...a) {
        String t1 = "", t2 = "";
        // With fewer or more than two arguments, both places in the sentence are left blank.
        if (a.length == 2){
            t1 = a[0]; t2 = a[1];
        }
        if (currentLang == 242) return
                "Bây giờ ta nhân " + t1 + " với " + t2 + ", rồi viết kết quả dưới số mà ta chia trước đó";
        if (currentLang == 72) return
                "Maintenant multipliez " + t1 + " par " + t2 + " , et écrivez le produit sous le nombre précédemment divisé";
        if (currentLang == 191) return
                "Agora multiplique " + t1 + " por " + t2 + " , e escreva o produto por baixo do número que dividimos previamente";
        if (currentLang == 62) return
                "Ahora multiplique " + t1 + " por " + t2 + " y escriba el producto debajo del número que dividimos anteriormente";
        if (currentLang == 163) return
                "Multipliziere nun " + t1 + " mit " + t2 + " , und schreibe das Produkt unter die Zahl , die wir zuvor geteilt haben";
        if (currentLang == 98) return
                "Sekarang kalikan " + t1 + " dengan " + t2 + " , dan tulis hasil kali di bawah angka yang sebelumnya kita bagi";
        if (currentLang == 107) return
                "Ora moltiplica " + t1 + " per " + t2 + " e scrivi il risultato sotto il numero che abbiamo diviso in precedenza";
        if (currentLang == 198) return
                "Теперь умножьте " + t1 + " на " + t2 + " и запишите произведение под числом , которое мы делили";
        if (currentLang == 154) return
                "Sekarang darabkan " + t1 + " dengan " + t2 + " , dan tuliskan hasil darabnya di bawah nombor yang kita bahagikan sebelum ini";
        if (currentLang == 108) return
                "次に " + t1 + " を " + t2 + " で 掛け て 、 その 積 を 先ほど 割っ た 数 の 下 に 書く";
        return
                " Now multiply " + t1 + " by " + t2 + " , and write the product under the number we previously divided ";
    }
}
