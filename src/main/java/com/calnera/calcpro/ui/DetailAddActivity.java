package com.calnera.calcpro.ui;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that schedules groups of TextDraw items onto viewMain step by step and builds the
 * instruction text for each step by language code.
 */
public class DetailAddActivity extends BaseActivity {
    private FrameLayout viewMain;
    public ViewGroup parentView;
    private LinearLayout layoutChose;
    private TextView tvNote, btnNext;
    private ImageView btnTypeDivide;

    private final int textSizeNote = 14;
    private final int
            idNote = 0,
            idNum1 = 1,
            idNum2 = 2,

    idComposition = 4,
            idSign = 5,
            idRemen = 6;


    /**
     * With this default of 60, every text helper returns its English fallback until the code is
     * changed.
     */
    private int typeDetail = 0;
    private int idLanguage = 60;
    private int count = 0;

    private int hParent = 0;
    private Handler mainHandler;
    private float margin;
    private float density;
    private String[] langNames;
    private int[] langCodes;
    private boolean isShowChoseType = false;
    private boolean isRunning;

    private final String KEY_TYPE = "key_type_divide";
    private int typeDivide = 0;



    /**
     * Each inner list is one step, the shape addStepDraw takes. All items of a step are scheduled
     * together.
     */
    List<List<TextDraw>> listDraw;
    private BigDecimal num1, num2;

    /**
     * Only the references are final. The contents of both lists can still be changed.
     */
    final List<TextDraw> listBefore = new ArrayList<>();
    final List<TextDraw> listBeforeOfBefore = new ArrayList<>();



    /**
     * Wraps one TextDraw in its own single-item list and adds that list to list, so each call adds
     * one step that draws exactly one item.
     */
    private void addTextDrawToList(List<List<TextDraw>> list, TextDraw textDraw) {
        List<TextDraw> listTmp = new ArrayList<>();
        listTmp.add(textDraw);
        list.add(listTmp);
    }


    /**
     * Runs one step: each TextDraw is attached to viewMain either at once or after its own wait.
     * Nothing happens for an empty list, and isRunning is then left as it was. With a non-empty
     * list, mainHandler must not be null or the post throws a NullPointerException.
     */
    private void addStepDraw(List<TextDraw> listDraw) {
        if (listDraw.size() > 0) {
            isRunning = true;
            long maxWait = 0;
            for (TextDraw textDraw : listDraw) {
                long timeWait = textDraw.getTimeWait();
                // maxWait tracks draw time, not wait time, so it only bounds how long the step
                // counts as running.
                if (maxWait < textDraw.getTimeDraw()) maxWait = textDraw.getTimeDraw();

                // A wait of -1 means attach right away on the calling thread, so a caller using it
                // must already be on the UI thread.
                if (timeWait == -1) {
                    attachView(viewMain, textDraw);
                } else {
                    // The attach is wrapped in runOnUiThread, so the view is changed on the UI
                    // thread whichever looper mainHandler posts to.
                    mainHandler.postDelayed(() ->
                            runOnUiThread(() ->
                                    attachView(viewMain, textDraw)), timeWait);
                }
            }
            // isRunning clears after the largest getTimeDraw() of the step, measured from now.
            // Each item's timeWait is not added to it. If every draw time is 0 or less, the flag
            // clears on the handler's next pass, after any callbacks posted above with the same
            // delay.
            mainHandler.postDelayed(() -> isRunning = false, maxWait);
        }
    }


    /**
     * The text is chosen by numeric language code. Any code not listed, including the field
     * default 60, returns the English text.
     */
    private String add_the_1_to_the_remaining_digits(int idLangage) {
        if (idLangage == 242)
            return "Cộng 1 vào các chữ số còn lại";
        else if (idLangage == 191)
            return "Some 1 aos dígitos restantes";
        else if (idLangage == 62)
            return "Sume el 1 a los dígitos restantes";
        else if (idLangage == 163)
            return "1 zu den restlichen Ziffern addieren";
        else if (idLangage == 72)
            return "Additionnez le 1 avec les chiffres restants";
        else if (idLangage == 98)
            return "Tambahkan 1 pada digit - digit yang tersisa";
        else if (idLangage == 107)
            return "Somma 1 alle cifre rimanenti";
        else if (idLangage == 198)
            return "Прибавьте 1 к цифрам , которые остались";
        else if (idLangage == 154)
            return "Tambahkan 1 ke digit - digit yang tinggal";
        else if (idLangage == 108)
            return "1 を 残り の 数 に 足す";
        else if (idLangage == 172)
            return "Dodaj 1 do pozostałych cyfr";
        else return "Add the 1 to the remaining digits ";
    }

    /**
     * Only the fallback text uses t0 and t1. The localized branches keep the digits 1, 8 and 1
     * written into the sentence. If a does not hold exactly two values, t0 and t1 stay empty, so
     * the fallback reads "Add the digits ,, and 1 ...".
     */
    private String add_the_digits_18_and_1_in_the_last_column(int idLanguage, String... a) {
        String t0 = "", t1 = "";
        if (a.length == 2) {
            t0 = a[0];
            t1 = a[1];
        }
        if (idLanguage == 242)
            return "Cộng các chữ số 1, 8, và 1 ở cột cuối cùng lại với nhau";
        else if (idLanguage == 191)
            return "Some os dígitos 1 , 8 , e 1 na última coluna";
        else if (idLanguage == 62)
            return "Sume los dígitos 1 , 8 y 1 en la última columna";
        else if (idLanguage == 163)
            return "Addiere die Ziffern 1 , 8 und 1 in der letzten Spalte";
        else if (idLanguage == 72)
            return "Faites la somme des chiffres 1 , 8 , et 1 dans la dernière colonne";
        else if (idLanguage == 98)
            return "Tambahkan digit 1 , 8 , dan 1 pada kolom terakhir";
        else if (idLanguage == 107)
            return "Somma le cifre 1 , 8 e 1 nell'ultima colonna";
        else if (idLanguage == 198)
            return "Сложите цифры 1 , 8 и 1 в последнем столбике";
        else if (idLanguage == 154)
            return "Tambahkan digit 1 , 8 dan 1 di lajur terakhir";
        else if (idLanguage == 108)
            return "最後 の 列 の 1、8 および 1 を 足す";
        else if (idLanguage == 172)
            return "Dodaj cyfry 1 , 8 i 1 z ostatniej kolumny";
        else return "Add the digits " + t0 + "," + t1 + ", and 1 in the last column ";
    }

    /**
     * Every branch puts t0 and t1 into the sentence. If a does not hold exactly two values, both
     * are empty and the digits simply drop out of the text.
     */
    private String add_the_digits_4_and_1_in_the_column(int idLanguage, String... a) {
        String t0 = "", t1 = "";
        if (a.length == 2) {
            t0 = a[0];
            t1 = a[1];
        }

        if (idLanguage == 242)
            return "Cộng các chữ số " + t0 + " và " + t1 + " trên cột này với nhau";
        else if (idLanguage == 191)
            return "Some os dígitos " + t0 + " e " + t1 + " na coluna";
        else if (idLanguage == 62)
            return "Sume los dígitos " + t0 + " y " + t1 + " en la columna";
        else if (idLanguage == 163)
            return "Addiere die Ziffern " + t0 + " und " + t1 + " in der Spalte";
        else if (idLanguage == 72)
            return "Additionnez les chiffres " + t0 + " et " + t1 + " dans la colonne";
        else if (idLanguage == 98)
            return "Tambahkan digit " + t0 + " dan " + t1 + " pada kolom tersebut";
        else if (idLanguage == 107)
            return "Somma le cifre " + t0 + " e " + t1 + " nella colonna";
        else if (idLanguage == 198)
            return "Сложите цифры в столбике : " + t0 + " и " + t1;
        else if (idLanguage == 154)
            return "Tambahkan digit " + t0 + " dan " + t1 + " di lajur ini";
        else if (idLanguage == 108)
            return "列 の " + t0 + " と " + t1 + " を 足す";
        else if (idLanguage == 172)
            return "Dodaj cyfry " + t0 + " i " + t1 + " w tej kolumnie";
        else return "Add the digits " + t0 + " and " + t1 + " in the column";
    }

    /**
     * n == 1 and n == 0 give fixed texts. Any other n picks a phrasing from calcRan(3): 0 and 1
     * give two generic prompts, and every other result falls through to the text that names t0 and
     * t1.
     */
    private String addTheDigit(int idLanguage, int n, String t0, String t1) {
        if (n == 1) return add_the_digits_in_the_second_column(idLanguage);
        if (n == 0) return add_the_digits_4_and_1_in_the_column(idLanguage, t0, t1);

        int i = calcRan(3);
        if (i == 0) {
            return lets_go_ahead_and_add_the_digits_in_this(idLanguage);
        } else if (i == 1) {
            return you_already_know_what_to_do_add_the_digits(idLanguage);
        } else {
            return add_the_digits_4_and_1_in_the_column(idLanguage, t0, t1);
        }
    }

    private String add_the_digits_in_the_second_column(int idLanguage) {
        if (idLanguage == 242)
            return "Cộng các chữ số trên cột thứ hai lại với nhau";
        else if (idLanguage == 191)
            return "Some os dígitos na segunda coluna";
        else if (idLanguage == 62)
            return "Sume los dígitos en la segunda columna";
        else if (idLanguage == 163)
            return "Addiere die Ziffern in der zweiten Spalte";
        else if (idLanguage == 72)
            return "Faites la somme des chiffres dans la seconde colonne";
        else if (idLanguage == 98)
            return "Tambahkan digit tersebut pada kolom kedua";
        else if (idLanguage == 107)
            return "Somma le cifre nella seconda colonna";
        else if (idLanguage == 198)
            return "Сложите цифры во втором столбике";
        else if (idLanguage == 154)
            return "Tambahkan digit - digit di lajur kedua";
        else if (idLanguage == 108)
            return "2 列 目 の 数字 を 足し ます";
        else if (idLanguage == 172)
            return "Dodaj cyfry z drugiej kolumny";
        else return "Add the digits in the second column";
    }

    /**
     * There is no branch for 172 here, unlike the helpers above, so that code gets the English
     * text.
     */
    private String add_the_partial_products(int idLanguage) {
        if (idLanguage == 242)
            return "Ta cộng các tích riêng với nhau để thu được kết quả";
        else if (idLanguage == 191)
            return "Some os produtos parciais";
        else if (idLanguage == 62)
            return "Sume los productos parciales";
        else if (idLanguage == 163)
            return "Hinzufügen der Teilprodukte";
        else if (idLanguage == 72)
            return "Faites la somme des produits partiels";
        else if (idLanguage == 98)
            return "Tambahkan hasil kali parsialnya";
        else if (idLanguage == 107)
            return "Aggiungi i prodotti parziali";
        else if (idLanguage == 198)
            return "Сложите неполные произведения";
        else if (idLanguage == 154)
            return "Tambahkan hasil darab separa ini";
        else if (idLanguage == 108)
            return "部分 積 を 足す";
        else return "Add the partial products";
    }

    private String adding_zeros_after_the_last_decimal_place(int idLangague) {
        if (idLangague == 242)
            return "Việc thêm các số không vào sau chữ số thập phân cuối cùng không làm thay đổi giá trị của một số. Do đó ta có thể thêm các chữ số không vào sao cho cả hai số hạng đều có số chữ số thập phân như nhau, ";
        else if (idLangague == 191)
            return "Somando zeros após a última décima não altera o valor do número. Logo, vamos preencher um zero para que ambos os números tenham o mesmo número decimal";
        else if (idLangague == 62)
            return "Sumar cero después del último decimal no cambia el valor del número . Así que completemos con ceros para que ambos números tengan la misma cantidad decimales";
        else if (idLangague == 163)
            return "Das Hinzufügen von Nullen nach der letzten Dezimalstelle ändert den Wert einer Zahl nicht . Fügen wir also Nullen ein , damit beide Zahlen die gleiche Anzahl von Dezimalstellen haben";
        else if (idLangague == 72)
            return "L'ajout de zéros après la dernière décimale ne change pas la valeur d'un nombre . Donc , ajoutons des zéro pour que les deux nombres aient le même nombre de décimales .";
        else if (idLangague == 98)
            return "Menambahkan nol setelah tempat desimal terakhir tidak mengubah nilai angka . Jadi , mari kita isi angka nol sehingga kedua angka memiliki jumlah tempat desimal yang sama";
        else if (idLangague == 107)
            return "Aggiungere degli zeri dopo il separatore decimale non cambia il valore di un numero. Quindi, poiché entrambi i numeri hanno lo stesso numero di cifre decimali, aggiungiamo degli zeri al numero";
        else if (idLangague == 198)
            return "Добавление нулей после дробной части не изменяет число . Итак , давайте допишем нули , чтобы оба числа имели дробные части равной длины";
        else if (idLangague == 154)
            return "Menambah sifar di hujung tempat perpuluhan tidak mengubah nilai nombor . Maka , letakkan sifar - sifar supaya kedua - dua nombor mempunyai bilangan tempat perpuluhan yang sama";
        else if (idLangague == 108)
            return "最後 の 小数 部分 の 桁 の 後 に ゼロ を 足し て も 数 の 値 は 変わら な い 。 二つ の 数 が 同じ 小数点 以下 の 桁 数 を も つ よう に ゼロ を 足し て おこ う";
        else if (idLangague == 172)
            return "Dopisanie zera po ostatniej cyfrze rozwinięcia dziesiętnego nie zmienia wartości liczby . Dodajmy więc zera tak aby liczby miały tę samą liczbę miejsc po przecinku";

        else return "Adding zeros after the last decimal place doesn't change a number's value . So , let's fill in zeros so that both numbers have the same number of decimal places";
    }

    /**
     * As in add_the_partial_products, code 172 has no branch and falls back to English.
     */
    private String again_look_at_the_numbers_in_the_column(int idLanguage) {
        if (idLanguage == 242)
            return "Một lần nữa , hãy nhìn vào các số trên cột này. Bạn thấy trừ các số này có dễ dàng không ? Bạn đúng rồi đó , nó rất dễ ! Ta cùng làm nào";
        else if (idLanguage == 191)
            return "Novamente , olhe para os números na coluna . Fácil subtraí - los ? Está certo , é ! Vamos fazê - lo";
        else if (idLanguage == 62)
            return "Nuevamente , mira los números en la columna . ¿ Es fácil restarlos ? ¡ Tienes razón , lo es ! Vamos a hacerlo";
        else if (idLanguage == 163)
            return "Schauen Sie sich noch einmal die Zahlen in der Spalte an . Ist es einfach , sie zu subtrahieren ? Du hast Recht , das ist es ! Wir machen es so";
        else if (idLanguage == 72)
            return "Encore une fois , regardez les nombres dans la colonne . Est - il facile de les soustraire ? Oui c'est possible ! Faisons le";
        else if (idLanguage == 98)
            return "Sekali lagi , lihat angka - angka di kolom . Apakah mudah untuk menguranginya ? Anda benar ! Ayo lakukan";
        else if (idLanguage == 107)
            return "Anche in questo caso , guarda i numeri nella colonna . È facile sottrarli ? Hai ragione , lo è ! Eseguiamo la sottrazione";
        else if (idLanguage == 198)
            return "Снова посмотрите на числа в столбике . Их легко вычесть ? Правильно , это так ! Давай сделаем это";
        else if (idLanguage == 154)
            return "Lagi sekali , lihat nombor - nombor di lajur ini . Ia mudah untuk ditolak , bukan ? Betul , memang mudah ! Jom lakukannya";
        else if (idLanguage == 108)
            return "もう一度 、 列 の 数字 を 見 て ください 。 単純 に 引き算 でき ます か ? そう ね 、 できる から 引き算 を しよ う !";
        else
            return "Again , look at the numbers in the column . Is it easy to subtract them ? You're right , it is ! Let's do it";
    }

    private String and_now_we_subtract_the_numbers_(int idLanguage) {
        if (idLanguage == 242)
            return "Và bây giờ thì trừ các số này cho nhau";
        else if (idLanguage == 191)
            return "E agora subtraímos os números";
        else if (idLanguage == 62)
            return "Y ahora restamos los números";
        else if (idLanguage == 163)
            return "Und nun subtrahieren wir die Zahlen";
        else if (idLanguage == 72)
            return "Et maintenant soustrayons les nombres";
        else if (idLanguage == 98)
            return "Dan sekarang mari kita kurangkan angka - angka tersebut";
        else if (idLanguage == 107)
            return "Adesso sottraiamo i numeri";
        else if (idLanguage == 198)
            return "А теперь мы вычитаем эти числа";
        else if (idLanguage == 154)
            return "Dan sekarang kita tolakkan nombor - nombor ini";
        else if (idLanguage == 108)
            return "そして 、 数 を 引き ます";
        else return "And now we subtract the numbers ";
    }

}
