/*
 * Plays animated step-by-step walkthroughs of column addition, subtraction, multiplication and
 * long division. Each draw method turns two operands into a list of steps, and each step is a list
 * of TextDraw items carrying text, position, start delay, lifetime and MoveModel translations.
 * reDraw fills listDraw from getTestDraws and plays step 0. Each tap on the next button then plays
 * the following non-empty step through addStepDraw and attachView. Type 0 items only set the text
 * of the shared tvNote, while every other type is a view added to viewMain. Note sentences come
 * from helpers keyed by a stored language code, and changing that code rebuilds every step.
 */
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
import android.view.View;
import android.view.animation.Animation;
import com.calnera.calcpro.model.HeSo2;
import com.calnera.calcpro.preferen.PreferenceApp;
import java.util.Random;
import com.calnera.calcpro.R;
import com.calnera.calcpro.bigdecimal.BigNumber;
import android.os.Looper;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.singleton.RequestQueueVolley;
import com.calnera.calcpro.url_app.URL;
import android.util.DisplayMetrics;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.model.ModelTypeNum;
import java.util.Iterator;

/**
 * All state lives on the main thread: mainHandler, the handlers in move and waitKillOb and
 * runOnUiThread all run their work on the main looper, so the click handler and the delayed
 * callbacks never touch the step lists at the same time.
 */
public class DetailAddActivity extends BaseActivity {
    /**
     * Holds every non-note TextDraw view while a walkthrough plays. reDraw empties it, and
     * waitKillOb and the next button remove single views from it.
     */
    private FrameLayout viewMain;
    public ViewGroup parentView;
    /**
     * Panel offering the three division layouts. clickChosseType flips its visibility together
     * with isShowChoseType.
     */
    private LinearLayout layoutChose;
    /**
     * The one place notes appear. attachView copies a type 0 item's text into it, so a note's own
     * TextView, position and background are never put on screen.
     */
    private TextView tvNote, btnNext;
    /**
     * Shows the icon of the chosen division layout, and is visible only when typeDetail is 4000.
     */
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
     * Read from the intent extra typeDetail. 4000 is the only value the code here tests, and it
     * shows the layout chooser.
     */
    private int typeDetail = 0;
    /**
     * Language code for every note sentence and for the button label. 60 is the default here and
     * in afterOnCreate; no helper has a branch for it, so it yields the English text.
     */
    private int idLanguage = 60;
            
    /**
     * reDraw sets this to 1 each time the steps are rebuilt, as it draws step 0 itself.
     */
    private int count = 0;

    /**
     * Larger of the screen's pixel width and height, set in setup. draw1000, draw3000 and both
     * draw4000 methods place their note items relative to it, though notes only reach the screen
     * as tvNote text.
     */
    private int hParent = 0;
    /**
     * Main-looper handler for delayed attaches and for clearing isRunning. It is created in
     * afterOnCreate before the first reDraw, which needs it through addStepDraw.
     */
    private Handler mainHandler;
    /**
     * 5dp in pixels, used as the left and top inset of draw1000.
     */
    private float margin;
    /**
     * Display density from setup; the draw4000 methods scale their 6dp row gap by it.
     */
    private float density;
    /**
     * Names and codes of the selectable languages, filled in parallel by setupLang. Both stay null
     * until the list has loaded, which showSelectionLanguage checks before opening the dialog.
     */
    private String[] langNames;
    private int[] langCodes;
    /**
     * True while layoutChose is visible; the next button closes the panel first when it is.
     */
    private boolean isShowChoseType = false;
    /**
     * Set by addStepDraw for as long as the slowest item of the step needs, and the next button
     * ignores taps while it is true, so two steps never play over each other.
     */
    private boolean isRunning;

    private final String KEY_TYPE = "key_type_divide";
    /**
     * Chosen division layout from 0 to 2, saved under key_type_divide. updateBtnChose gives 1 and
     * 2 their own icons and every other value the first one.
     */
    private int typeDivide = 0;



    /**
     * Steps of the current walkthrough. The step at index count is the one the next tap plays.
     */
    List<List<TextDraw>> listDraw;
    /**
     * Operands of the walkthrough; both stay 1 unless the intent's valueCalc parses.
     */
    private BigDecimal num1, num2;

    /**
     * Items with lifetime -2 from the step on screen. The next tap removes their views or clears
     * tvNote for notes, then empties the list.
     */
    final List<TextDraw> listBefore = new ArrayList<>();
    /**
     * Items with lifetime below -2. Each tap raises their lifetime by 1 and moves them to
     * listBefore once it reaches -2, so an item with lifetime -n stays for n - 1 taps; for example
     * -3 survives the next tap and goes on the one after.
     */
    final List<TextDraw> listBeforeOfBefore = new ArrayList<>();



    /**
     * Wraps a single item into a one-item step and appends it; used for steps that only change the
     * note.
     */
    private void addTextDrawToList(List<List<TextDraw>> list, TextDraw textDraw) {
        List<TextDraw> listTmp = new ArrayList<>();
        listTmp.add(textDraw);
        list.add(listTmp);
    }


    /**
     * Plays one step. Items with wait -1 attach at once, the rest after their wait in
     * milliseconds. isRunning stays true until the largest getTimeDraw has passed, which covers
     * each item's wait plus its last move; for a wait of 499 with a move starting 500ms later for
     * 400ms that is 1399. An empty step changes nothing and leaves isRunning as it was.
     */
    private void addStepDraw(List<TextDraw> listDraw) {
        if (listDraw.size() > 0) {
            isRunning = true;
            long maxWait = 0;
            for (TextDraw textDraw : listDraw) {
                long timeWait = textDraw.getTimeWait();
                if (maxWait < textDraw.getTimeDraw()) maxWait = textDraw.getTimeDraw();

                if (timeWait == -1) {
                    attachView(viewMain, textDraw);
                } else {
                    // The handler already runs on the main thread, so runOnUiThread carries out
                    // the attach directly.
                    mainHandler.postDelayed(() ->
                            runOnUiThread(() ->
                                    attachView(viewMain, textDraw)), timeWait);
                }
            }
            // Each timeDraw is at least that item's wait, so this reset is never due before the
            // last delayed attach of the step.
            mainHandler.postDelayed(() -> isRunning = false, maxWait);
        }
    }


    /**
     * Sentence for adding a carried 1 to the leftover digits; codes without a branch get the
     * English sentence.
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
     * Takes two digit strings, but only the English fallback inserts them; the translated branches
     * carry fixed digits. With any other number of extra arguments both stay empty.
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
     * Sentence naming the two digits of a column, t0 first. The carry steps pass "1" together with
     * the leftover digit, in an order that depends on which number is longer; with any other
     * number of arguments both names stay blank.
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
     * Picks the sentence that opens a column. n 1 always gives the second-column text and n 0
     * always names both digits; any other n draws calcRan(3), a value from 0 to 3, so each stock
     * phrasing comes up a quarter of the time and the digit-naming one half of the time.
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

    /**
     * Fixed sentence that addTheDigit returns whenever its column number is 1.
     */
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
     * Note for the step that sums the partial products in draw3000; code 172 has no branch and
     * gets English.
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

    /**
     * Explanation appended on a new line to the rewrite note when a fraction was padded with
     * zeros, which draw10 and draw20 do when their padding flag is set.
     */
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
     * One of the random openers noteCanSub picks for a column that needs no borrow.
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

    /**
     * Subtraction note of the long-division steps, used on the first quotient digit and on every
     * odd-numbered one.
     */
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

    /**
     * One translation of a view. x and y are the absolute translationX and translationY to reach,
     * so a second move with the same y only slides sideways from where the first ended. ducation
     * is the length and timeStart the delay, both in milliseconds; a delay of -1 gives postDelayed
     * a negative value, which the Handler treats as no delay, and calcTimeDraw counts it as 0.
     */
    private static class MoveModel {
        private final int x;
        private final int y;
        private final long ducation;
        private final long timeStart;

        public MoveModel(int x, int y, long ducation, long timeStart) {
            this.x = x;
            this.y = y;
            this.ducation = ducation;
            this.timeStart = timeStart;
        }

        public long getDucation() {
            return ducation;
        }

        public long getTimeStart() {
            return timeStart;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }

    /**
     * Note for the minus sign and line; answer is the second number. Codes 98, 154, 108 and 172
     * have no branch and get a fixed English sentence that leaves the number out.
     */
    private String and_the_number_you_are_taking_away(int idLanguage, String... args) {
        String answer = "";
        if (args.length == 1) {
            answer = args[0];
        }
        if (idLanguage == 242) {
            return "Sau đó ta thêm dấu trừ ở giữa hai số đó đồng thời thêm dấu gạch ngang ở dưới " + answer;

        } else if (idLanguage == 191) {
            return "Em seguida, adicionar o sinal de menos entre esses dois números e adicionar o traço abaixo do número " + answer;
        } else if (idLanguage == 62) {
            return "Luego ponemos un signo de menos entre esos dos números y ponemos una raya debajo del número " + answer;
        } else if (idLanguage == 163) {
            return "Dann fügen wir ein Minuszeichen zwischen diesen beiden Zahlen ein und fügen einen Bindestrich unter der Zahl " + answer + " hinzu";
        } else if (idLanguage == 72) {
            return "Ensuite, nous ajoutons le signe moins entre ces deux nombres et ajoutons un tiret sous le nombre " + answer;
        } else if (idLanguage == 107) {
            return "Poi, aggiungiamo il segno meno al mezzo di quei numeri, allo stesso tempo mettiamo il trattino sotto il " + answer;
        } else if (idLanguage == 198) {
            return "Затем мы добавим знак вычитания между этими двумя числами и черту под числом " + answer;
        }
        return "and the number you are taking AWAY is on the bottom. We draw our line so our answer can go below it and we write a sign over here on the left to show that we're subtracting";
    }

    /**
     * Bring-down note of the long-division steps after the first quotient digit.
     */
    private String continue_by_bringing_the_next_digit_down(int idLanguage) {
        if (idLanguage == 242) {
            return "Ta tiếp tục hạ chữ số tiếp theo xuống";
        } else if (idLanguage == 191) {
            return "Continue descendo o próximo dígito";
        } else if (idLanguage == 62) {
            return "Continúe bajando el siguiente digito";
        } else if (idLanguage == 163) {
            return "Fahre fort , indem die nächste Ziffer nach unten gebracht wird";
        } else if (idLanguage == 72) {
            return "Continuez en amenant le chiffre suivant vers le bas";
        } else if (idLanguage == 98) {
            return "Lanjutkan dengan menurunkan digit berikutnya";
        } else if (idLanguage == 107) {
            return "Continua abbassando la cifra successiva";
        } else if (idLanguage == 198) {
            return "Продолжаем , сносим следующую цифру";
        } else if (idLanguage == 154) {
            return "Teruskan dengan bawa turun digit seterusnya";
        } else if (idLanguage == 108) {
            return "続け て 次 の 数 を 下ろす";
        }
        return "Continue by bringing the next digit down";
    }

    /**
     * Note in draw3000 for moving a one-digit product, or the product of the leftmost digit, down
     * into its row.
     */
    private String copy_the_result(int idLanguage) {
        if (idLanguage == 242) {
            return "Chép lại kết quả vừa tính";
        } else if (idLanguage == 191) {
            return "Copie o resultado";
        } else if (idLanguage == 62) {
            return "Copie el resultado";
        } else if (idLanguage == 163) {
            return "Kopiere das Ergebnis";
        } else if (idLanguage == 72) {
            return "Copiez le résultat";
        } else if (idLanguage == 98) {
            return "Salinlah hasilnya";
        } else if (idLanguage == 107) {
            return "Copia il risultato";
        } else if (idLanguage == 198) {
            return "Перепишите результат";
        } else if (idLanguage == 154) {
            return "Salin hasilnya";
        } else if (idLanguage == 108) {
            return "結果 を 写す";
        }
        return "Copy the result";
    }

    /**
     * Second half of draw3000's decimal note, joined after
     * since_there_are_decimals_in_the_initial_numbers with a line break.
     */
    private String count_up_the_decimal_places_in_both_factors(int idLanguage) {
        if (idLanguage == 242) {
            return "Đếm các chữ số thập phân trong cả hai thừa số gộp lại , rồi di chuyển dấu thập phân sang trái đúng bằng các chữ số đó";

        } else if (idLanguage == 191) {
            return "Conte as casas decimais em ambos os fatores combinados , depois mova o sinal decimal para a esquerda esse mesmo número de vezes";
        } else if (idLanguage == 62) {
            return "Cuente los lugares decimales en ambos factores combinados , luego mueva el punto decimal hacia la izquierda esa cantidad de veces";
        } else if (idLanguage == 163) {
            return "Zähle die Dezimalstellen in beiden Faktoren zusammen und verschiebe das Dezimalzeichen nach links";
        } else if (idLanguage == 72) {
            return "Comptez les décimales des deux facteurs combinés , puis déplacez le signe décimal vers la gauche autant de fois que nécessaire";
        } else if (idLanguage == 98) {
            return "Hitung tempat desimal di kedua faktor digabungkan , lalu pindahkan tanda desimal ke kiri sebanyak itu";
        } else if (idLanguage == 107) {
            return "Conta le cifre decimali in entrambi i fattori combinati , poi sposta il segno decimale a sinistra per il numero di volte corrispondente";
        } else if (idLanguage == 198) {
            return "Посчитайте количество цифр в дробной части в обоих множителях вместе , а затем переместите десятичный знак влево на это количество цифр";
        } else if (idLanguage == 154) {
            return "Kira tempat perpuluhan dengan gabungan kedua - dua faktor , kemudian gerakkan tanda perpuluhan ke kiri sebanyak kiraan tadi";
        } else if (idLanguage == 108) {
            return "掛ける 数 の 小数点 以下 の 桁 を 足し 合わせ て 、 その 分 だけ 左 に 小数点 を ずらす";
        }
        return "Count up the decimal places in both factors combined , then move the decimal sign to the left that many times";
    }


    /**
     * Shows one item. A note only puts its text into tvNote, so its own TextView, position and
     * background stay unused. Any other item is moved into layout_add, its optional animation is
     * started, its lifetime is routed and its moves are scheduled, each timed from this moment
     * rather than from the previous move.
     */
    private void attachView(FrameLayout layout_add, TextDraw o) {


        View v = o.getTv();
        if (o.getType() == 0) {
            tvNote.setVisibility(View.VISIBLE);
            tvNote.setText(o.getTv().getText());
        } else {
            // addView throws if the view still has a parent, so any old parent releases it first.
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            layout_add.addView(v);

            Animation animation = o.getAnimation();
            if (animation != null) {
                v.startAnimation(animation);
            }
        }


        // -2 and below are kept for later steps, -1 stays forever, anything else is removed after its lifetime
        if (o.getTimeLives() == -2) {
            listBefore.add(o);
        } else if (o.getTimeLives() < -2) {
            listBeforeOfBefore.add(o);
        } else if (o.getTimeLives() != -1) {
            // Only lifetimes of 0 or more reach waitKillOb, and they are milliseconds; 4000 keeps
            // a note for four seconds unless a newer note has replaced its text by then.
            waitKillOb(o);

        }

        // Every move posts its own delay from now, so a second move delayed 400ms starts just as a
        // first move of 400ms ends.
        List<MoveModel> listMoves = o.getListMoves();

        if (listMoves != null) {
            for (MoveModel move : listMoves) {
                move(v, move);
            }
        }
    }


    /**
     * Returns a value from 0 to max inclusive, so calcRan(2) yields 0, 1 or 2; a new Random is
     * made on each call.
     */
    private int calcRan(int max) {
        return new Random().nextInt(max + 1);
    }


    /**
     * Toggles the layout chooser; the flag flips after the visibility change so the two always
     * agree.
     */
    private void clickChosseType() {
        if (isShowChoseType) {
            layoutChose.setVisibility(View.GONE);
        } else {
            layoutChose.setVisibility(View.VISIBLE);


        }
        isShowChoseType = !isShowChoseType;
    }

    private boolean checkError(HeSo2 heSo) {
        return heSo.getNum1().contains("\u2a58") || heSo.getNum2().contains("\u2a58");
    }


    /**
     * Saves the new language, relabels the next button and rebuilds every step so all notes use
     * the new language; the walkthrough starts again from step 0.
     */
    private void clickChoosedLanguage(int id_language) {
        count = 0;
        idLanguage = id_language;
        PreferenceApp.getInstance().putValue("language_solution", idLanguage);
        btnNext.setText(next(idLanguage));
        reDraw();
    }

    /**
     * Stores the chosen layout, closes the chooser, which is open whenever one of its buttons can
     * be tapped, updates the icon and replays the walkthrough from the start.
     */
    private void clickChose(int id_type) {
        typeDivide = id_type;
        PreferenceApp.getInstance().putValue("key_type_divide", typeDivide);
        clickChosseType();
        updateBtnChose();
        reDraw();
    }
    /**
     * Builds the decimal addition steps. a and b are the numbers as typed for the one-line view;
     * a1 and b1 are their integer parts and a2 and b2 their fraction digits, which must be of
     * equal length, as both are read at index b22len - 1 - i. The steps rewrite the sum in
     * columns, add fraction columns right to left with a carry, bring the point down, add the
     * shared integer columns, then carry or copy through the longer integer part. Both integer
     * parts need at least one digit.
     */
    private List<List<TextDraw>> draw10(int index, String a, String b,String a1, String a2, String b1, String b2, boolean isZerosEnd){
        char[] a11s = a1.toCharArray();
        char[] a22s = a2.toCharArray();
        char[] b11s = b1.toCharArray();
        char[] b22s = b2.toCharArray();
        int a11len = a11s.length;
        int b11len = b11s.length;
        int a22len = a22s.length;
        int b22len = b22s.length;
        // compareSize is the sign of the integer-length difference: 0 for equal lengths, 1 when a1
        // is longer, -1 when b1 is longer.
        int compareSize = Integer.compare(a11len - b11len,0);
        List<List<TextDraw>> listDraws = new ArrayList<>();
        int sizeA1 = getWidthTv(a1,30);
        int sizeB1 = getWidthTv(b1,30);
        int sizeA2 = getWidthTv(a2,30);
        int sizeB2 = getWidthTv(b2,30);
        // Index 0 of getSizeTv serves as the width of one digit and index 1 as the row height;
        // every column offset below assumes all digits have that width.
        int[] sizeTv = getSizeTv("8",30);
        int widthNumber = sizeTv[0];
        int sizeNumber = sizeTv[1];
        int startBoxX = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        int startBoxY = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        int max21len = Math.max(a11len, b11len);
        int max22len = Math.max(a22len, b22len);
        // The line spans both parts plus two cells, one for the point and one for the operator
        // column.
        int minusLen = max21len + max22len + 2;
        String gachDuoi = getGachDuoi(minusLen);
        int startB11X;
        int startA11X;
        int startA22X;
        // startA22X is the x of the decimal point, right after the longer integer part, and the
        // shorter integer part is shifted right to end there. For a1 "12" and b1 "3", compareSize
        // is 1, startA22X is startBoxX plus the width of "12", and "3" starts one digit width
        // before the point.
        if(compareSize == 0){
            startA22X = startBoxX + sizeA1;
            startA11X = startB11X = startBoxX;

        }else if(compareSize == 1){
            startA22X = startBoxX + sizeA1;
            startB11X = startA22X - sizeB1;
            startA11X = startBoxX;

        }else{
            startA22X = startBoxX + sizeB1;
            startA11X = startA22X - sizeA1;
            startB11X = startBoxX;
        }
        // startA21X sits one digit width right of the end of the longer fraction. The side
        // equation runs from there: first digit, plus at startOperatorX, second digit at
        // startPlusX, equals, the sum at startResultX and startA12X for the ones digit of a
        // two-digit sum.
        int startA21X;
        if(a22len > b22len){
            startA21X = startA22X + 2*widthNumber + sizeA2;
        }else{
            startA21X = startA22X + 2*widthNumber + sizeB2;
        }
        int startOperatorX = startA21X + widthNumber;
        int startPlusX = startOperatorX + widthNumber;
        int startEqualX = startPlusX + widthNumber;
        int startResultX = startEqualX + widthNumber;
        int startA12X = startResultX + widthNumber;

        int startA11Y = startBoxY + sizeNumber;
        int startB11Y = startA11Y + sizeNumber;
        int startA22Y = startB11Y + sizeNumber;
        int startY= startA22Y + sizeNumber;
        int startAnswerY = startY + 5;
        int startA12Y = startAnswerY + sizeNumber;
        int startNoteY = startA12Y + 2*sizeNumber;
        int sizeNote = 14;
        List<TextDraw> textDraws0 = new ArrayList<>();
        int enX = startBoxX + widthNumber;
        // Step 0 writes the problem on one line two rows below the carry row; its three items and
        // the greeting have lifetime -2 and vanish on the next tap.
        int enY = startA11Y + sizeNumber * 2;
        TextDraw textDraw00 = new TextDraw(1, this, enX, enY, -1, null, -2, a);
        TextDraw textDraw01 = new TextDraw(1, this, enX + sizeA1 + sizeA2 + widthNumber + widthNumber + widthNumber, enY, -1, null, -2, b);
        TextDraw textDrawPlus1 = new TextDraw(5, this, enX + widthNumber + sizeA1 + sizeA2, enY, -1, null, -2, "+");
        String startNoteString0 = sayHello(index);
        TextDraw textDraw10 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -2, fixEnterNote(startNoteString0,sizeNote), sizeNote, R.drawable.bg_chat_input);
        textDraws0.add(textDraw00);
        textDraws0.add(textDraw01);
        textDraws0.add(textDrawPlus1);
        textDraws0.add(textDraw10);
        listDraws.add(textDraws0);

        List<TextDraw> textDraws2 = new ArrayList<>();
        // Step 1 stacks the numbers, the first at 500ms and the second at 1000ms, each as integer
        // part, point and fraction so the points line up; lifetime -1 keeps them for the rest of
        // the walkthrough.
        TextDraw textDraw21 = new TextDraw(1, this, startA11X, startB11Y, 500, null, -1, a1);
        TextDraw textDraw22 = new TextDraw(1, this, startA22X, startB11Y, 500, null, -1, ".");
        TextDraw textDraw23 = new TextDraw(1, this, startA22X + widthNumber, startB11Y, 500, null, -1, a2);
        // Padding sentence on its own line, only when zeros were added to a fraction.
        String rewriteZerosStringNote = isZerosEnd ? "\n" + adding_zeros_after_the_last_decimal_place(index) : "";
        TextDraw textDraw24 = new TextDraw(1, this, startB11X, startY, 1000, null, -1, b1);
        TextDraw textDraw25 = new TextDraw(1, this, startA22X, startY, 1000, null, -1, ".");
        TextDraw textDraw26 = new TextDraw(1, this, startA22X + widthNumber, startY, 1000, null, -1, b2);
        String startNoteString1 = lets_rewrite_our_problem_on_top(index, a, b);
        TextDraw textDraw210 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -2, fixEnterNote(startNoteString1 + rewriteZerosStringNote,sizeNote), sizeNote, R.drawable.bg_chat_input);
        textDraws2.add(textDraw21);
        textDraws2.add(textDraw22);
        textDraws2.add(textDraw23);
        textDraws2.add(textDraw24);
        textDraws2.add(textDraw25);
        textDraws2.add(textDraw26);
        textDraws2.add(textDraw210);
        listDraws.add(textDraws2);

        List<TextDraw> textDraws3 = new ArrayList<>();
        String startNoteString2 = we_draw_our_line_so_our_answer_can_add(index, b);
        TextDraw textDraw33 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -2, fixEnterNote(startNoteString2,sizeNote), sizeNote,  R.drawable.bg_chat_input);
        // Step 2 puts the plus sign on the operator row at once and draws the line after 500ms,
        // both kept for good.
        TextDraw textDraw31 = new TextDraw(5, this, startBoxX, startA22Y, -1, null, -1, "+");
        TextDraw textDraw32 = new TextDraw(4, this, startBoxX, startAnswerY, 500, null, -1, gachDuoi);
        textDraws3.add(textDraw33);
        textDraws3.add(textDraw31);
        textDraws3.add(textDraw32);
        listDraws.add(textDraws3);


        List<TextDraw> textDraws4 = new ArrayList<>();
        String startNoteString3 = heres_how_we_do_long_addition_line_up(index);
        // Step 3 only shows the method explanation; with lifetime -1 no tap clears tvNote, but the
        // next note overwrites its text.
        TextDraw textDraw41 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -1, fixEnterNote(startNoteString3,sizeNote), sizeNote, R.drawable.bg_chat_input);
        textDraws4.add(textDraw41);
        listDraws.add(textDraws4);

        boolean addTick = false;//cờ biểu thị có nhớ hay không

        // Decimal part, column by column from the right
        for (int i = 0; ; i++){
            // The loop has no exit test and ends through the return in the branch for the last
            // fraction column, so it relies on b22len being at least 1.
            List<TextDraw> listDraw5 = new ArrayList<>();

            // Columns are read from the right, so i 0 is the last fraction digit of both numbers.
            String a22 = String.valueOf(a22s[b22len - 1 - i]);
            String b22 = String.valueOf(b22s[b22len - 1 - i]);
            // xLast adds one digit width at the leftmost fraction column, so the carry out of it
            // jumps over the decimal point to the ones column.
            int xLast = (i == b22len - 1 ? widthNumber : 0);
            int a22Int = Integer.parseInt(a22);
            int b22Int = Integer.parseInt(b22);
            int resultNumber = a22Int + b22Int;
            String add;
            // A carry from the previous column adds 1 to the sum and switches the opening note to
            // the plain add-this-column sentence.
            if(addTick){
                resultNumber++;
                if(i == 0){
                    add = fixEnterNote(addTheDigit(index,i, a22, b22),sizeNote);
                }else {
                    add = fixEnterNote(lets_add_the_digits_in_this_column(index),sizeNote);
                }
            }else {
                add = fixEnterNote(addTheDigit(index,i, a22, b22),sizeNote);
            }
            String under;
            // Closing note of the column: carry wording for a two-digit sum, otherwise a sentence
            // naming the sum.
            if(resultNumber >= 10){
                under = fixEnterNote(writeLastAndCarry(index),sizeNote);
            }else {
                under = fixEnterNote(writeUnderAdd(index,String.valueOf(resultNumber)),sizeNote);
            }
            TextDraw textVAddDraw = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -2, add, sizeNote, R.drawable.bg_chat_input);
            listDraw5.add(textVAddDraw);

            // startA21X minus two digit widths is the x of the last fraction digit, and each i
            // moves one width further left.
            int startNumber1X = startA21X - (i * widthNumber) - widthNumber - widthNumber;
            List<MoveModel> startMove2 = new ArrayList<>();
            // Each digit gets a copy that slides into the side equation in 400ms: the first
            // number's digit to startA21X on the operator row, the second's to startPlusX. Being
            // absolute translations, the moves are target minus start.
            startMove2.add(new MoveModel(startA21X - startNumber1X, startA22Y - startB11Y, 400, -1));

            TextDraw textVNumber1Draw = new TextDraw(2, this, startNumber1X, startB11Y, -1, null, -2, startMove2, a22);

            List<MoveModel> startMove3 = new ArrayList<>();
            startMove3.add(new MoveModel(startPlusX - startNumber1X, startA22Y - startY, 400, -1));
            TextDraw textVNumber2Draw = new TextDraw(2, this, startNumber1X, startY, -1, null, -2, startMove3, b22);
            listDraw5.add(textVNumber1Draw);
            listDraw5.add(textVNumber2Draw);
            // With a carry, a 1 on the carry row slides to two widths left of startA21X and then
            // drops to the operator row, and a plus appears between it and the first digit, so the
            // equation reads 1 + a + b.
            if(addTick){
                List<MoveModel> startMove6 = new ArrayList<>();
                startMove6.add(new MoveModel(startMove2.get(0).getX() - widthNumber - widthNumber, 0, 400, -1));
                startMove6.add(new MoveModel(startMove6.get(0).getX(), startA22Y - startA11Y, 400, 400));
                TextDraw textVNumberC6Draw = new TextDraw(6, this, startNumber1X, startA11Y, -1, null, -2, startMove6, "1");
                TextDraw textVNumber1C6Draw = new TextDraw(5, this, startA21X - widthNumber, startA22Y , 399, null, -2, "+");
                listDraw5.add(textVNumberC6Draw);
                listDraw5.add(textVNumber1C6Draw);
            }
            // Operator at 399ms, equals at 899ms and the sum at 1399ms, just as the 400ms slides
            // end; all go on the next tap.
            TextDraw textVNumber1C1Draw = new TextDraw(5, this, startOperatorX, startA22Y , 399, null, -2, "+");
            TextDraw textVNumber1CmnnDraw = new TextDraw(5, this, startEqualX, startA22Y , 899, null, -2, "=");
            TextDraw textVNumberC4Draw = new TextDraw(2, this, startResultX, startA22Y , 1399, null, -2, "" + resultNumber);

            listDraw5.add(textVNumber1C1Draw);
            listDraw5.add(textVNumber1CmnnDraw);
            listDraw5.add(textVNumberC4Draw);

            List<TextDraw> textDraws6 = new ArrayList<>();
            // isLastZerosEnd holds only when the integer parts have equal length and a1 is empty,
            // and it does not depend on i. In that case the column's closing note is left out and
            // a 4000ms note naming the sum is used instead.
            boolean isLastZerosEnd = compareSize == 0 && a11len == 0;
            if(!isLastZerosEnd){
                TextDraw textDraw6 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -2, under, sizeNote, R.drawable.bg_chat_input);
                textDraws6.add(textDraw6);
            }

            // A one-digit sum drops to the result row, then moves left under its column, and no
            // carry is kept.
            if(resultNumber < 10){
                if(isLastZerosEnd){
                    String under1_0;
                    under1_0 = take_the_result_5_and_write_it_under(index,  "" + resultNumber);
                    TextDraw textVAdd1Draw = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, 4000, fixEnterNote(under1_0,sizeNote), sizeNote, R.drawable.bg_chat_input);
                    listDraw5.add(textVAdd1Draw);
                }
                List<MoveModel> startMoveC61 = new ArrayList<>();

                startMoveC61.add(new MoveModel(0, startA12Y - startA22Y, 400, -1));
                startMoveC61.add(new MoveModel(startNumber1X - startResultX, startA12Y - startA22Y , 400, 400));
                TextDraw textVTick6Draw = new TextDraw(2, this, startResultX, startA22Y, -1, null, -1, startMoveC61, "" + resultNumber);
                textDraws6.add(textVTick6Draw);
                addTick = false;
            }else {
                // A two-digit sum with no column after it is written whole, one width further left
                // so its tens digit starts a new column, and no carry is kept.
                if(isLastZerosEnd){
                    String under1_0;
                    under1_0 = take_the_result_5_and_write_it_under(index,  "" + resultNumber);
                    TextDraw textVAdd1Draw = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, 4000, fixEnterNote(under1_0,sizeNote), sizeNote, R.drawable.bg_chat_input);
                    textDraws6.add(textVAdd1Draw);
                    List<MoveModel> startMoveC61 = new ArrayList<>();
                    startMoveC61.add(new MoveModel(0, startA12Y - startA22Y, 400, -1));
                    startMoveC61.add(new MoveModel(startNumber1X - startResultX - widthNumber, startA12Y - startA22Y , 400, 400));
                    TextDraw textVTick6Draw = new TextDraw(2, this, startResultX, startA22Y, -1, null, -1, startMoveC61, "" + resultNumber);
                    textDraws6.add(textVTick6Draw);
                    addTick = false;
                }else {
                    // Otherwise the tens digit becomes the carry: the 1 rises to the carry row and
                    // moves one column left, plus xLast at the point, while the ones digit from
                    // startA12X goes under the column. For 7 + 5 the side shows 12, the 1 goes up
                    // and the 2 goes down.
                    String headTick = ("" + resultNumber).substring(1);
                    // The carry normally lasts one tap (-2), but at the last fraction column it
                    // gets -3, because the decimal point step comes between it and the integer
                    // column that uses it.
                    int zx = (i + 1 < b22len) ? -2: -3;
                    List<MoveModel> startMoveC61 = new ArrayList<>();
                    startMoveC61.add(new MoveModel(0, startA11Y - startA22Y , 400, -1));
                    startMoveC61.add(new MoveModel(startNumber1X - startResultX - widthNumber - xLast, startA11Y - startA22Y , 400, 400));
                    TextDraw textVTick6Draw = new TextDraw(6, this, startResultX, startA22Y, -1, null, zx, startMoveC61, "1");
                    List<MoveModel> startMoveC62 = new ArrayList<>();
                    startMoveC62.add(new MoveModel(0, startA12Y - startA22Y, 400, -1));
                    startMoveC62.add(new MoveModel(startNumber1X - startResultX - widthNumber, startA12Y - startA22Y , 400, 400));
                    TextDraw textVTick6Draw2 = new TextDraw(2, this, startA12X, startA22Y, -1, null, -1, startMoveC62, headTick);
                    textDraws6.add(textVTick6Draw);
                    textDraws6.add(textVTick6Draw2);
                    addTick = true;
                }
            }
            listDraws.add(listDraw5);
            listDraws.add(textDraws6);


            // After the last fraction column, the second number's decimal point moves down to the
            // result row at 500ms with a reminder note, and the integer part begins.
            if(i + 1 >= b22len) {
                List<TextDraw> textDraws7 = new ArrayList<>();
                String copy = remember_to_copy_the_decimal_sign(index);
                TextDraw textDraw7 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -2, fixEnterNote(copy,sizeNote), sizeNote, R.drawable.bg_chat_input);
                textDraws7.add(textDraw7);
                List<MoveModel> startMove70 = new ArrayList<>();
                startMove70.add(new MoveModel(0, startA12Y - startY, 400, 500));
                TextDraw textVDotTextDraw = new TextDraw(2, this, startA22X, startY, -1, null, -1, startMove70, ".");
                textDraws7.add(textVDotTextDraw);
                listDraws.add(textDraws7);

                // Integer part, columns where both numbers still have digits
                int a11Left = a11len;
                int b11Left = b11len;
                int j = 0;
                // Each pass takes the next digit from the right of both integer parts and stops,
                // after drawing, once either part has no digit left; j counts integer columns
                // leftwards from the point.
                while (true){
                    List<TextDraw> listDraw8 = new ArrayList<>();

                    a11Left--;
                    String a11 = String.valueOf(a11s[a11Left]);
                    b11Left--;
                    String b11 = String.valueOf(b11s[b11Left]);
                    int a11Int = Integer.parseInt(a11);
                    int b11Int = Integer.parseInt(b11);
                    int resultNumber8 = a11Int + b11Int;
                    // The carry from the last fraction column or from the previous integer column
                    // arrives here through addTick.
                    if(addTick){
                        resultNumber8++;
                    }
                    String add8, under8;
                    if(addTick){
                        if(resultNumber8 >= 10){
                            add8 = fixEnterNote(lets_add_the_digits_in_this_column(index),sizeNote);
                            under8 = fixEnterNote(writeLastAndCarry(index),sizeNote);
                        }else {
                            add8 = fixEnterNote(lets_add_the_digits_in_this_column(index),sizeNote);
                            under8 = fixEnterNote(writeUnderAdd(index,String.valueOf(resultNumber8)),sizeNote);
                        }
                    }else {
                        if (resultNumber8 >= 10){
                            // addTheDigit gets j + i, with i still the last fraction index, so
                            // with one fraction digit the first integer column gets n 0 and names
                            // its digits, and with two it gets n 1.
                            add8 = fixEnterNote(addTheDigit(index,j + i,a11,b11),sizeNote);
                            under8 = fixEnterNote(writeLastAndCarry(index),sizeNote);
                        }else{
                            add8 = fixEnterNote(addTheDigit(index,j + i,a11,b11),sizeNote);
                            under8 = fixEnterNote(writeUnderAdd(index,String.valueOf(resultNumber8)),sizeNote);
                        }
                    }
                    TextDraw textVAddDraw8 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -2, add8, sizeNote, R.drawable.bg_chat_input);
                    listDraw8.add(textVAddDraw8);

                    // Integer column x: one width left of the point for j 0, one more width per
                    // column.
                    int startNumber1X8 = startA22X - (j * widthNumber) - widthNumber;
                    List<MoveModel> startMove82 = new ArrayList<>();
                    startMove82.add(new MoveModel(startA21X - startNumber1X8, startA22Y - startB11Y, 400, -1));

                    TextDraw textVNumber1Draw8 = new TextDraw(2, this, startNumber1X8, startB11Y, -1, null, -2, startMove82, a11);

                    List<MoveModel> startMove83 = new ArrayList<>();
                    startMove83.add(new MoveModel(startPlusX - startNumber1X8, startA22Y - startY, 400, -1));
                    TextDraw textVNumber2Draw8 = new TextDraw(2, this, startNumber1X8, startY, -1, null, -2, startMove83, b11);

                    listDraw8.add(textVNumber1Draw8);
                    listDraw8.add(textVNumber2Draw8);
                    if(addTick){
                        List<MoveModel> startMove86 = new ArrayList<>();
                        startMove86.add(new MoveModel(startMove82.get(0).getX() - widthNumber - widthNumber, 0, 400, -1));
                        startMove86.add(new MoveModel(startMove86.get(0).getX(), startA22Y - startA11Y, 400, 400));
                        TextDraw textVNumberC6Draw8 = new TextDraw(6, this, startNumber1X8, startA11Y, -1, null, -2, startMove86, "1");
                        TextDraw textVNumber1C6Draw8 = new TextDraw(5, this, startA21X - widthNumber, startA22Y , 399, null, -2, "+");
                        listDraw8.add(textVNumberC6Draw8);
                        listDraw8.add(textVNumber1C6Draw8);
                    }
                    TextDraw textVNumber1C1Draw8 = new TextDraw(5, this, startOperatorX, startA22Y , 399, null, -2, "+");
                    TextDraw textVNumber1CmnnDraw8 = new TextDraw(5, this, startEqualX, startA22Y , 899, null, -2, "=");
                    TextDraw textVNumberC4Draw8 = new TextDraw(2, this, startResultX, startA22Y , 1399, null, -2, "" + resultNumber8);

                    listDraw8.add(textVNumber1C1Draw8);
                    listDraw8.add(textVNumber1CmnnDraw8);
                    listDraw8.add(textVNumberC4Draw8);

                    List<TextDraw> textDraws6C = new ArrayList<>();
                    // isLastColumn8 means equal-length integer parts and this was the leftmost
                    // digit, so the column closes without its note and a two-digit sum is written
                    // whole.
                    boolean isLastColumn8 = compareSize == 0 && a11Left == 0;
                    if(!isLastColumn8){
                        TextDraw textDraw6C = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -2, under8, sizeNote, R.drawable.bg_chat_input);
                        textDraws6C.add(textDraw6C);
                    }

                    if(resultNumber8 < 10){
                        List<MoveModel> startMoveC681 = new ArrayList<>();
                        startMoveC681.add(new MoveModel(0, startA12Y - startA22Y, 400, -1));
                        startMoveC681.add(new MoveModel(startNumber1X8 - startResultX, startA12Y - startA22Y , 400, 400));
                        TextDraw textVTick6Draw8 = new TextDraw(2, this, startResultX, startA22Y, -1, null, -1, startMoveC681, "" + resultNumber8);
                        textDraws6C.add(textVTick6Draw8);
                        addTick = false;
                    } else if (isLastColumn8) {
                        String under1_08;
                        under1_08 = take_the_result_5_and_write_it_under(index,  "" + resultNumber8);
                        TextDraw textVAdd1Draw8 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, 4000, fixEnterNote(under1_08,sizeNote), sizeNote, R.drawable.bg_chat_input);
                        textDraws6C.add(textVAdd1Draw8);
                        List<MoveModel> startMoveC681 = new ArrayList<>();
                        startMoveC681.add(new MoveModel(0, startA12Y - startA22Y, 400, -1));
                        startMoveC681.add(new MoveModel(startNumber1X8 - startResultX - widthNumber, startA12Y - startA22Y , 400, 400));
                        TextDraw textVTick6Draw8 = new TextDraw(2, this, startResultX, startA22Y, -1, null, -1, startMoveC681, "" + resultNumber8);
                        textDraws6C.add(textVTick6Draw8);
                        addTick = false;
                    }else {
                        // The tens digit 1 becomes the carry for the next integer column; no point
                        // is crossed here, so the carry keeps lifetime -2.
                        String headTick8 = ("" + resultNumber8).substring(1);
                        List<MoveModel> startMoveC681 = new ArrayList<>();
                        startMoveC681.add(new MoveModel(0, startA11Y - startA22Y , 400, -1));
                        startMoveC681.add(new MoveModel(startNumber1X8 - startResultX - widthNumber, startA11Y - startA22Y , 400, 400));
                        TextDraw textVTick6Draw81 = new TextDraw(6, this, startResultX, startA22Y, -1, null, -2, startMoveC681, "1");
                        List<MoveModel> startMoveC682 = new ArrayList<>();
                        startMoveC682.add(new MoveModel(0, startA12Y - startA22Y, 400, -1));
                        startMoveC682.add(new MoveModel(startNumber1X8 - startResultX - widthNumber, startA12Y - startA22Y , 400, 400));
                        TextDraw textVTick6Draw82 = new TextDraw(2, this, startA12X, startA22Y, -1, null, -1, startMoveC682, headTick8);
                        textDraws6C.add(textVTick6Draw81);
                        textDraws6C.add(textVTick6Draw82);
                        addTick = true;
                    }
                    listDraws.add(listDraw8);
                    listDraws.add(textDraws6C);
                    // Stops once either integer part is used up; a11Left and b11Left then tell
                    // which one still has digits.
                    if(a11Left < 1 || b11Left < 1){
                        break;
                    }
                    j++;
                }
                // Remaining digits of the longer integer part
                boolean isCopied = false;
                // compareSize 1 means a1 has digits left; otherwise the b1 branch runs, and for
                // equal lengths b11Left is already 0 so it adds nothing.
                if(compareSize == 1){
                    while (a11Left > 0){
                        a11Left--;
                        String a1Digit = String.valueOf(a11s[a11Left]);
                        List<TextDraw> listT9 = new ArrayList<>();
                        List<TextDraw> listT91 = new ArrayList<>();
                        // With a carry pending, the leftover digit and 1 form the side equation 1
                        // + digit: the digit slides in from its row while the 1 slides right along
                        // the carry row to startPlusX and then drops.
                        if(addTick){
                            int plus1 = Integer.parseInt(a1Digit) + 1;
                            int x1 = startA22X - (j * widthNumber) - widthNumber - widthNumber;
                            String adds9 = fixEnterNote(add_the_digits_4_and_1_in_the_column(index, "1", a1Digit),sizeNote);
                            String under1;
                            // Carry wording only for a 10 that is not the leftmost digit; at the
                            // leftmost digit the whole 10 is written instead.
                            if(plus1 >= 10 && a11Left != 0){
                                under1 = fixEnterNote(writeLastAndCarry(index),sizeNote);
                            } else {
                                under1 = fixEnterNote(writeUnderAdd(index,String.valueOf(plus1)),sizeNote);
                            }
                            TextDraw remmberDraw9 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -2, adds9, sizeNote, R.drawable.bg_chat_input);
                            listT9.add(remmberDraw9);
                            List<MoveModel> startMove9 = new ArrayList<>();
                            startMove9.add(new MoveModel(startA21X - x1, startA22Y - startB11Y, 400, -1));
                            TextDraw textVNumber1Draw9 = new TextDraw(2, this, x1, startB11Y, -1, null, -2, startMove9, a1Digit);
                            listT9.add(textVNumber1Draw9);
                            List<MoveModel> startMove95 = new ArrayList<>();
                            startMove95.add(new MoveModel(startPlusX - x1, 0, 400, -1));
                            startMove95.add(new MoveModel(startPlusX - x1, startA22Y - startA11Y, 400, 400));
                            TextDraw textVTickSum95 = new TextDraw(6, this, x1, startA11Y, -1, null, -2, startMove95, "1");
                            listT9.add(textVTickSum95);
                            TextDraw textVPlusDraw9 = new TextDraw(5, this, startOperatorX, startA22Y, 399, null, -2, "+");
                            TextDraw textVEqualDraw9 = new TextDraw(5, this, startEqualX, startA22Y, 899, null, -2, "=");
                            TextDraw textVResultDraw9 = new TextDraw(2, this, startResultX, startA22Y, 1399, null, -2, "" + plus1);
                            listT9.add(textVPlusDraw9);
                            listT9.add(textVEqualDraw9);
                            listT9.add(textVResultDraw9);
                            if(plus1 < 10){
                                List<MoveModel> startMoveC619 = new ArrayList<>();
                                startMoveC619.add(new MoveModel(0, startA12Y - startA22Y, 400, -1));
                                startMoveC619.add(new MoveModel(x1 - startResultX, startA12Y - startA22Y , 400, 400));
                                TextDraw textVTickC619 = new TextDraw(2, this, startResultX, startA22Y, -1, null, -1, startMoveC619, "" + plus1);
                                listT91.add(textVTickC619);
                                addTick = false;
                            } else if (a11Left == 0) {
                                List<MoveModel> startMoveC619 = new ArrayList<>();
                                startMoveC619.add(new MoveModel(0, startA12Y - startA22Y, 400, -1));
                                startMoveC619.add(new MoveModel(x1 - startResultX - widthNumber, startA12Y - startA22Y , 400, 400));
                                TextDraw textVTickC619 = new TextDraw(2, this, startResultX, startA22Y, -1, null, -1, startMoveC619, "" + plus1);
                                listT91.add(textVTickC619);
                                addTick = false;
                            }else{
                                String tickHead = ("" + plus1).substring(1);
                                List<MoveModel> startMoveC619 = new ArrayList<>();
                                startMoveC619.add(new MoveModel(0, startA11Y - startA22Y, 400, -1));
                                startMoveC619.add(new MoveModel(x1 - startResultX - widthNumber, startA11Y - startA22Y, 400, 400));
                                TextDraw textVTickC61 = new TextDraw(6, this, startResultX, startA22Y , -1, null, -2, startMoveC619, "1");
                                listT91.add(textVTickC61);
                                List<MoveModel> startMoveC6191 = new ArrayList<>();
                                startMoveC6191.add(new MoveModel(0, startA12Y - startA22Y, 400, -1));
                                startMoveC6191.add(new MoveModel(x1 - startResultX - widthNumber, startA12Y - startA22Y , 400, 400));
                                TextDraw textVTickC6191 = new TextDraw(2, this, startA12X , startA22Y, -1, null, -1, startMoveC6191, tickHead);
                                listT91.add(textVTickC6191);
                                addTick = true;
                            }
                            TextDraw textVTick1Draw92 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -2, under1, sizeNote, R.drawable.bg_chat_input);
                            listT91.add(textVTick1Draw92);
                        }else{
                            // Without a carry the rest is copied straight down. The copy note is
                            // added once, for 4000ms, and the second list of this pass stays
                            // empty, which the next button skips.
                            if(!isCopied){
                                String copied = now_copy_the_remaining_digit(index);
                                TextDraw textV1CopyDraw9 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, 4000, fixEnterNote(copied,sizeNote), sizeNote, R.drawable.bg_chat_input);
                                listT9.add(textV1CopyDraw9);
                                isCopied = true;
                            }
                            List<MoveModel> startMove91 = new ArrayList<>();
                            startMove91.add(new MoveModel(0, startA12Y - startB11Y, 400, -1));
                            TextDraw textVNumber1Draw91 = new TextDraw(2, this, startA22X - j * widthNumber - widthNumber - widthNumber, startB11Y, -1, null, -1, startMove91, a1Digit);
                            listT9.add(textVNumber1Draw91);
                        }
                        // j moves on one column for every leftover digit, copied or carried.
                        j++;
                        listDraws.add(listT9);
                        listDraws.add(listT91);
                    }
                }else {
                    // Mirror of the a1 branch for a longer b1: digits slide up from the second
                    // number's row and the equation reads digit + 1.
                    while (b11Left > 0) {
                        b11Left--;
                        String b1Digit = String.valueOf(b11s[b11Left]);
                        List<TextDraw> listT9 = new ArrayList<>();
                        List<TextDraw> listT91 = new ArrayList<>();
                        if(addTick){
                            int plus1 = Integer.parseInt(b1Digit) + 1;
                            String adds9;
                            String under1;
                            if(plus1 >= 10 && b11Left != 0){
                                adds9 = fixEnterNote(add_the_digits_4_and_1_in_the_column(index, b1Digit, "1"),sizeNote);
                                under1 = fixEnterNote(writeLastAndCarry(index),sizeNote);
                            } else {
                                adds9 = fixEnterNote(add_the_digits_4_and_1_in_the_column(index, b1Digit, "1"),sizeNote);
                                under1 = fixEnterNote(writeUnderAdd(index,String.valueOf(plus1)),sizeNote);
                            }
                            TextDraw remmberDraw9 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -2, adds9, sizeNote, R.drawable.bg_chat_input);
                            listT9.add(remmberDraw9);
                            int x1 = startA22X - (j * widthNumber) - widthNumber - widthNumber;
                            List<MoveModel> startMove9 = new ArrayList<>();
                            startMove9.add(new MoveModel(startA21X - x1, startA22Y - startY, 400, -1));
                            TextDraw textVNumber1Draw9 = new TextDraw(2, this, x1, startY, -1, null, -2, startMove9, b1Digit);
                            listT9.add(textVNumber1Draw9);
                            List<MoveModel> startMove95 = new ArrayList<>();
                            startMove95.add(new MoveModel(startPlusX - x1, 0, 400, -1));
                            startMove95.add(new MoveModel(startPlusX - x1, startA22Y - startA11Y, 400, 400));
                            TextDraw textVTickSum95 = new TextDraw(6, this, x1, startA11Y, -1, null, -2, startMove95, "1");
                            listT9.add(textVTickSum95);
                            TextDraw textVPlusDraw9 = new TextDraw(5, this, startOperatorX, startA22Y, 399, null, -2, "+");
                            TextDraw textVEqualDraw9 = new TextDraw(5, this, startEqualX, startA22Y, 899, null, -2, "=");
                            TextDraw textVResultDraw9 = new TextDraw(2, this, startResultX, startA22Y, 1399, null, -2, "" + plus1);
                            listT9.add(textVPlusDraw9);
                            listT9.add(textVEqualDraw9);
                            listT9.add(textVResultDraw9);
                            if(plus1 < 10){
                                List<MoveModel> startMoveC619 = new ArrayList<>();
                                startMoveC619.add(new MoveModel(0, startA12Y - startA22Y, 400, -1));
                                startMoveC619.add(new MoveModel(x1 - startResultX, startA12Y - startA22Y , 400, 400));
                                TextDraw textVTickC619 = new TextDraw(2, this, startResultX, startA22Y, -1, null, -1, startMoveC619, "" + plus1);
                                listT91.add(textVTickC619);
                                addTick = false;
                            } else if (b11Left == 0) {
                                List<MoveModel> startMoveC619 = new ArrayList<>();
                                startMoveC619.add(new MoveModel(0, startA12Y - startA22Y, 400, -1));
                                startMoveC619.add(new MoveModel(x1 - startResultX - widthNumber, startA12Y - startA22Y , 400, 400));
                                TextDraw textVTickC619 = new TextDraw(2, this, startResultX, startA22Y, -1, null, -1, startMoveC619, "" + plus1);
                                listT91.add(textVTickC619);
                                addTick = false;
                            }else{
                                String tickHead = ("" + plus1).substring(1);
                                List<MoveModel> startMoveC619 = new ArrayList<>();
                                startMoveC619.add(new MoveModel(0, startA11Y - startA22Y, 400, -1));
                                startMoveC619.add(new MoveModel(x1 - startResultX - widthNumber, startA11Y - startA22Y, 400, 400));
                                TextDraw textVTickC61 = new TextDraw(6, this, startResultX, startA22Y , -1, null, -2, startMoveC619, "1");
                                listT91.add(textVTickC61);
                                List<MoveModel> startMoveC6191 = new ArrayList<>();
                                startMoveC6191.add(new MoveModel(0, startA12Y - startA22Y, 400, -1));
                                startMoveC6191.add(new MoveModel(x1 - startResultX - widthNumber, startA12Y - startA22Y , 400, 400));
                                TextDraw textVTickC6191 = new TextDraw(2, this, startA12X , startA22Y, -1, null, -1, startMoveC6191, tickHead);
                                listT91.add(textVTickC6191);
                                addTick = true;
                            }
                            TextDraw textVTick1Draw92 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -2, under1, sizeNote, R.drawable.bg_chat_input);
                            listT91.add(textVTick1Draw92);
                        }else{
                            if(!isCopied){
                                String copied = now_copy_the_remaining_digit(index);
                                TextDraw textV1CopyDraw9 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, 4000, fixEnterNote(copied,sizeNote), sizeNote, R.drawable.bg_chat_input);
                                listT9.add(textV1CopyDraw9);
                                isCopied = true;
                            }
                            List<MoveModel> startMove91 = new ArrayList<>();
                            startMove91.add(new MoveModel(0, startA12Y - startY, 400, -1));
                            TextDraw textVNumber1Draw91 = new TextDraw(2, this, startA22X - j * widthNumber - widthNumber - widthNumber, startY, -1, null, -1, startMove91, b1Digit);
                            listT9.add(textVNumber1Draw91);
                        }
                        j++;
                        listDraws.add(listT9);
                        listDraws.add(listT91);
                    }
                }
                // Final step: the closing note, kept for good.
                List<TextDraw> listT10 = new ArrayList<>();
                String result = sayBye(index);
                TextDraw textVResult10 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -1, fixEnterNote(result,sizeNote),sizeNote, R.drawable.bg_chat_input);
                listT10.add(textVResult10);
                listDraws.add(listT10);
                return listDraws;
            }
        }
    }

    /**
     * Builds the integer addition steps for top + bot: rewrite in columns, add the shared columns
     * right to left with the carry shown as a 1 over the next column, then carry or copy through
     * the longer number's extra digits. The flow matches draw10 without a decimal point. top and
     * bot must not be negative, since each character of their text is parsed as a digit.
     */
    private List<List<TextDraw>> draw1000(int index, int top, int bot) {
        String topTxt = top + "";
        String botTxt = bot + "";
        char[] topArr = topTxt.toCharArray();
        char[] botArr = botTxt.toCharArray();
        int lengthTopArr = topArr.length;
        int lengthBotArr = botArr.length;
        // length is the sign of the digit-count difference: 0 for equal counts, 1 when top is
        // longer, -1 when bot is longer.
        int length = Integer.compare((lengthTopArr - lengthBotArr), 0);
        List<List<TextDraw>> models = new ArrayList<>();
        int wTopTxt = getWidthTv(topTxt, 30);
        int wBotTxt = getWidthTv(botTxt, 30);
        int[] sizeHW = getSizeTv("8", 30);
        int wNum = sizeHW[0];
        int hNum = sizeHW[1];
        int xStart = (int) margin + wNum;
        int yStart = (int) margin;
        int xRight, xTopTxt, xBotTxt;
        String lineTxt = "";
        // xRight is the right edge both numbers share, and the shorter one starts its own width
        // before it. For 457 + 86 the line has 4 cells and 86 starts two digit widths before
        // xRight.
        if (length == 0) { // 2 so cung do dai
            lineTxt = getGachDuoi(lengthTopArr + 1);
            xRight = xStart + wTopTxt;
            xTopTxt = xStart;
            xBotTxt = xTopTxt;
        } else if (length == 1) {// so tren dai hon so duoi
            xRight = xStart + wTopTxt;
            lineTxt = getGachDuoi(lengthTopArr + 1);
            xBotTxt = xRight - wBotTxt;
            xTopTxt = xStart;
        } else {
            xRight = xStart + wBotTxt;
            lineTxt = getGachDuoi(lengthBotArr + 1);
            xTopTxt = xRight - wTopTxt;
            xBotTxt = xStart;
        }
        // Side equation slots begin three widths right of xRight: first digit at xMNum, plus at
        // xPlus2, second digit at xInKQ, equals at xPlusG and the sum at xKQ.
        int xMNum = xRight + wNum * 3;
        int xPlus2 = xMNum + wNum;
        int xInKQ = xPlus2 + wNum;
        int xPlusG = xInKQ + wNum;
        int xKQ = xPlusG + wNum;
        int yTextHello = yStart + hNum;
        int yTopNum = yTextHello + hNum;
        int yBotNum = yTopNum + hNum;
        int yPlus = yBotNum + hNum;
        int yDUongGach = yPlus + 5;
        int yKQ = yDUongGach + hNum;
        // Note y is measured from hParent; notes only set tvNote's text, so it has no effect on
        // what is shown.
        int yNote = hParent - hNum * 8;

        // b0 lam 1 phep tinh cong
        List<TextDraw> textDraws = new ArrayList<>();
        // The one-line problem sits two rows below the carry row; its three items and the greeting
        // last until the next tap.
        int xNumTop = xStart + wNum;
        int yNumTop = yTextHello + hNum * 2;
        textDraws.add(new TextDraw(1,
                DetailAddActivity.this,
                xNumTop,//x
                yNumTop,//y
                -1L,//delay
                null,
                -2L,
                topTxt//text
        ));
        textDraws.add(new TextDraw(1,
                DetailAddActivity.this,
                xNumTop + wTopTxt + wNum + wNum + wNum,//x
                yNumTop,//y
                -1L,//delay
                null,
                -2L,
                botTxt//text
        ));
        // vet 1 dau tinh cong
        textDraws.add(new TextDraw(5,
                DetailAddActivity.this,
                xNumTop + wNum + wTopTxt,//x
                yNumTop,//y
                -1L,//delay
                null,
                -2L,
                "+"//text
        ));
        textDraws.add(TextDraw.newNote(0,
                DetailAddActivity.this,
                xStart,//x
                yNote,//y
                -1L,//delay
                null,
                -2L,
                fixEnterNote(sayHello(index), 14),//text
                14,
                R.drawable.bg_chat_input//res
        ));
        models.add(textDraws);

        //start start viet lai de bai
        textDraws = new ArrayList<>();
        // viet lai de bai tren day cu phep tinh cong
        TextDraw notePb1 = new TextDraw(1,
                DetailAddActivity.this,
                xTopTxt,//x
                yTopNum,//y
                500L,//delay
                null,
                -1L,
                topTxt//text
        );
        // Top number at 500ms and bottom number at 1000ms, both kept, right-aligned through
        // xTopTxt and xBotTxt.
        textDraws.add(notePb1);
        TextDraw notePb2 = new TextDraw(1,
                DetailAddActivity.this,
                xBotTxt,//x
                yPlus,//y
                1000L,//delay
                null,
                -1L,
                botTxt//text
        );
        textDraws.add(notePb2);

        // note
        textDraws.add(TextDraw.newNote(0,
                DetailAddActivity.this,
                xStart,//x
                yNote,//y
                -1L,//delay
                null,
                -2L,
                fixEnterNote(lets_rewrite_our_problem_on_top(index, topTxt, botTxt), 14),//text
                14,
                R.drawable.bg_chat_input//res
        ));
        models.add(textDraws);

        //ve dn gach ngang
        textDraws = new ArrayList<>();
        textDraws.add(TextDraw.newNote(0,
                DetailAddActivity.this,
                xStart,//x
                yNote,//y
                -1L,//delay
                null,
                -2L,
                fixEnterNote(we_draw_our_line_so_our_answer_can_add(index, botTxt), 14),//text
                14,
                R.drawable.bg_chat_input//res
        ));
        // Plus sign at once on the equation row and the line after 500ms, both kept for good.
        textDraws.add(new TextDraw(5,
                DetailAddActivity.this,
                xStart,//x
                yBotNum,//y
                -1L,//delay
                null,
                -1L,
                "+"//text
        ));
        TextDraw l = new TextDraw(4,
                DetailAddActivity.this,
                xStart,//x
                yDUongGach,//y
                500L,//delay
                null,
                -1L,
                lineTxt//text
        );
        textDraws.add(l);
        models.add(textDraws);

        // ghi lai de bai dua tren de cu va dau tinh cong
        textDraws = new ArrayList<>();
        textDraws.add(TextDraw.newNote(0,
                DetailAddActivity.this,
                xStart,//x
                yNote,//y
                -1L,//delay
                null,
                -1L,
                fixEnterNote(heres_how_we_do_long_addition_line_up(index), 14),//text
                14,
                R.drawable.bg_chat_input//res
        ));
        models.add(textDraws);

        // bat dau bai giai cong
        int count = 0;
        boolean isShowHowWriteCarried = false;
        int moveTopY;
        int moveBotY;
        // Each pass adds one shared column and emits two steps: the side equation, then the
        // placing of its result. The loop ends, after drawing, once either number has no digit
        // left of this column.
        while (true) {
            lengthTopArr -= 1;
            String topNumStr = topArr[lengthTopArr] + "";
            lengthBotArr -= 1;
            String botNumStr = botArr[lengthBotArr] + "";
            int topInt = Integer.parseInt(topNumStr);
            int botInt = Integer.parseInt(botNumStr);
            int sum = topInt + botInt;
            // isShowHowWriteCarried is the carry into this column from the one before.
            if (isShowHowWriteCarried) {
                sum++;
            }
            textDraws = new ArrayList<>();
            String text3 = "";
            String text4 = "";
            // The first column always passes n 0 to addTheDigit, so its note names both digits;
            // later columns use the plain add-this-column sentence.
            if (count == 0) {
                text3 = fixEnterNote(addTheDigit(index, count, topNumStr, botNumStr), 14);
                if (sum >= 10) {
                    text4 = fixEnterNote(writeLastAndCarry(index), 14);
                } else {
                    text4 = fixEnterNote(writeUnderAdd(index, sum + ""), 14);
                }
            } else {
                text3 = fixEnterNote(lets_add_the_digits_in_this_column(index), 14);
                if (sum >= 10) {
                    text4 = fixEnterNote(writeLastAndCarry(index), 14);
                } else {
                    text4 = fixEnterNote(writeUnderAdd(index, sum + ""), 14);
                }
            }
            textDraws.add(TextDraw.newNote(
                    0,
                    DetailAddActivity.this,
                    xStart,//x
                    yNote,//y
                    -1L,//delay
                    null,
                    -2L,
                    text3,//text
                    14,
                    R.drawable.bg_chat_input//res
            ));
            // xNumTop is this column's x; the rightmost digit starts one width before xRight.
            xNumTop = xRight - (wNum * count) - wNum;

            List<MoveModel> moves = new ArrayList<>();
            // The top digit slides to xMNum and the bottom digit to xInKQ on the equation row,
            // both in 400ms. moveTopY and moveBotY are kept for the leftover loops below.
            int moveTopX = xMNum - xNumTop;
            moveTopY = yBotNum - yTopNum;
            moves.add(new MoveModel(moveTopX, moveTopY, 400L, -1L));
            TextDraw l1 = new TextDraw(2,
                    DetailAddActivity.this,
                    xNumTop,//x
                    yTopNum,//y
                    -1L,//delay
                    null,
                    -2L,
                    moves,
                    topNumStr//text
            );

            List<MoveModel> moves0 = new ArrayList<>();
            moveBotY = yBotNum - yPlus;
            moves0.add(new MoveModel(xInKQ - xNumTop, moveBotY, 400L, -1L));
            TextDraw l2 = new TextDraw(2,
                    DetailAddActivity.this,
                    xNumTop,//x
                    yPlus,//y
                    -1L,//delay
                    null,
                    -2L,
                    moves0,
                    botNumStr//text
            );
            textDraws.add(l1);
            textDraws.add(l2);

            // chuyen 1 len nho
            if (isShowHowWriteCarried) {
                // The carry 1 slides along the carry row to two widths left of xMNum and drops at
                // 400ms, with a plus at 399ms, so the equation reads 1 + top + bottom.
                List<MoveModel> mover = new ArrayList<>();
                mover.add(new MoveModel(moveTopX - (wNum * 2), 0, 400L, -1L));
                mover.add(new MoveModel(moveTopX - (wNum * 2), yBotNum - yTextHello, 400L, 400L));
                textDraws.add(new TextDraw(6,
                        DetailAddActivity.this,
                        xNumTop,//x
                        yTextHello,//y
                        -1L,//delay
                        null,
                        -2L,
                        mover,
                        "1"//text
                ));
                //vet dau cong o hang chuc
                textDraws.add(new TextDraw(5,
                        DetailAddActivity.this,
                        xMNum - wNum,//x
                        yBotNum,//y
                        399L,//delay
                        null,
                        -2L,
                        "+"//text
                ));
            }
            //vet dau cong o hang don vi
            textDraws.add(new TextDraw(5,
                    DetailAddActivity.this,
                    xPlus2,//x
                    yBotNum,//y
                    399L,//delay
                    null,
                    -2L,
                    "+"//text
            ));
            // vet dau bang
            textDraws.add(new TextDraw(5,
                    DetailAddActivity.this,
                    xPlusG,//x
                    yBotNum,//y
                    399L + 500L,//delay
                    null,
                    -2L,
                    "="//text
            ));
            // ghi ket qua ra
            textDraws.add(new TextDraw(2,
                    DetailAddActivity.this,
                    xKQ,//x
                    yBotNum,//y
                    399L + 1000L,//delay
                    null,
                    -2L,
                    sum + ""//text
            ));

            models.add(textDraws);


            textDraws = new ArrayList<>();
            // isEnd1 means both numbers end at this column, so the closing note is replaced by a
            // 4000ms note naming the sum.
            boolean isEnd1 = lengthTopArr == 0 && lengthBotArr == 0;
            // neu la cuoi cung thi khong ghi
            if (!isEnd1) {
                textDraws.add(TextDraw.newNote(0,
                        DetailAddActivity.this,
                        xStart,//x
                        yNote,//y
                        -1L,//delay
                        null,
                        -2L,
                        text4,//text
                        14,
                        R.drawable.bg_chat_input//res
                ));
            }
            // ket qua nho hon 10 thi dua ket qua xuong duoi
            if (sum < 10) {
                // One-digit sum: down to the result row, then left under the column, and the carry
                // clears.
                if (isEnd1) {
                    textDraws.add(TextDraw.newNote(0,
                            DetailAddActivity.this,
                            xStart,//x
                            yNote,//y
                            0L,//delay
                            null,
                            4000L,
                            fixEnterNote(take_the_result_5_and_write_it_under(index, sum + ""), 14),//text
                            14,
                            R.drawable.bg_chat_input//res
                    ));
                }
                List<MoveModel> moves2 = new ArrayList<>();
                moves2.add(new MoveModel(0, yKQ - yBotNum, 400L, -1L));
                moves2.add(new MoveModel(
                        xNumTop - xKQ,
                        yKQ - yBotNum,
                        400L,
                        400L));
                TextDraw kq = new TextDraw(2,
                        DetailAddActivity.this,
                        xKQ,//x
                        yBotNum,//y
                        0L,//delay
                        null,
                        -1L,
                        moves2,
                        sum + ""//text
                );
                textDraws.add(kq);
                isShowHowWriteCarried = false;
            }
            // ket qua lon hon 10 lay so dau ghi o sau so ket qua va di xuong so thu 2
            else if (!isEnd1) {
                // For a sum of 13 the 1 at xKQ climbs to the carry row and lands one width left of
                // xNumTop, over the next column, while the 3 drawn at xKQ + wNum drops under this
                // column.
                String so = sum + "";
                String snext = so.substring(1);

                List<MoveModel> moves1 = new ArrayList<>();
                moves1.add(new MoveModel(0, yTextHello - yBotNum, 400L, -1L));
                moves1.add(new MoveModel(xNumTop - xKQ - wNum,
                        yTextHello - yBotNum,
                        400L,
                        400L));
                textDraws.add(new TextDraw(6,
                        DetailAddActivity.this,
                        xKQ,//x
                        yBotNum,//y
                        0L,//delay
                        null,
                        -2L,
                        moves1,
                        "1"//text
                ));

                List<MoveModel> moves3 = new ArrayList<>();
                moves3.add(new MoveModel(0, yKQ - yBotNum, 400L, -1L));
                moves3.add(new MoveModel(xNumTop - xKQ - wNum,
                        yKQ - yBotNum,
                        400L,
                        400L));
                textDraws.add(new TextDraw(2,
                        DetailAddActivity.this,
                        xKQ + wNum,//x
                        yBotNum,//y
                        0L,//delay
                        null,
                        -1L,
                        moves3,
                        snext//text
                ));
                isShowHowWriteCarried = true;
            } else {
                // Last column with a two-digit sum: the whole sum drops one width further left so
                // its tens digit begins a new column.
                textDraws.add(TextDraw.newNote(0,
                        DetailAddActivity.this,
                        xStart,//x
                        yNote,//y
                        0L,//delay
                        null,
                        4000L,
                        fixEnterNote(take_the_result_5_and_write_it_under(index, sum + ""), 14),//text
                        14,
                        R.drawable.bg_chat_input//res
                ));
                List<MoveModel> moves2 = new ArrayList<>();
                moves2.add(new MoveModel(0, yKQ - yBotNum, 400L, -1L));
                moves2.add(new MoveModel(xNumTop - xKQ - wNum,
                        yKQ - yBotNum,
                        400L,
                        400L));
                TextDraw kq = new TextDraw(2,
                        DetailAddActivity.this,
                        xKQ,//x
                        yBotNum,//y
                        0L,//delay
                        null,
                        -1L,
                        moves2,
                        sum + ""//text
                );
                textDraws.add(kq);
                isShowHowWriteCarried = false;
            }
            models.add(textDraws);
            // Stops once either number has no digit left; count is not advanced on this exit,
            // which the leftover loops make up with an extra wNum.
            if (lengthTopArr < 1 || lengthBotArr < 1) {
                break;
            }
            count++;
        }

        // length 1 means the top number has leftover digits; otherwise the bottom one does, and
        // for equal lengths its loop adds nothing.
        if (length == 1) {
            boolean rotHetChoa = false;
            while (lengthTopArr > 0) {
                lengthTopArr -= 1;
                String topNumStr = topArr[lengthTopArr] + "";
                List<TextDraw> textDraws2 = new ArrayList<>();
                List<TextDraw> textDraws3 = new ArrayList<>();
                if (isShowHowWriteCarried) {
                    int sum1 = Integer.parseInt(topNumStr) + 1;
                    // xDigit is the next column left of the last shared one: count still holds
                    // that column's index, hence the two widths.
                    int xDigit = xRight - (wNum * count) - wNum - wNum;
                    String text3;
                    String text4;
                    if (sum1 >= 10 && lengthTopArr != 0) {
                        text3 = fixEnterNote(add_the_digits_4_and_1_in_the_column(index, "1", topNumStr), 14);
                        text4 = fixEnterNote(writeLastAndCarry(index), 14);
                    } else {
                        text3 = fixEnterNote(add_the_digits_4_and_1_in_the_column(index, "1", topNumStr), 14);
                        text4 = fixEnterNote(writeUnderAdd(index, sum1 + ""), 14);
                    }
                    textDraws2.add(TextDraw.newNote(0,
                            DetailAddActivity.this,
                            xStart,//x
                            yNote,//y
                            0L,//delay
                            null,
                            -2L,
                            text3,//text
                            14,
                            R.drawable.bg_chat_input//res
                    ));
                    // The digit slides to xMNum with the vertical offset kept from the last shared
                    // column, and the 1 slides along the carry row to xInKQ and then drops, giving
                    // digit + 1.
                    List<MoveModel> mover = new ArrayList<>();
                    mover.add(new MoveModel(xMNum - xDigit, moveTopY, 400L, -1L));
                    textDraws2.add(new TextDraw(2,
                            DetailAddActivity.this,
                            xDigit,//x
                            yTopNum,//y
                            0L,//delay
                            null,
                            -2L,
                            mover,
                            topNumStr//text
                    ));
                    mover = new ArrayList<>();
                    int moveCarryX = xInKQ - xDigit;
                    mover.add(new MoveModel(moveCarryX, 0, 400L, -1L));
                    mover.add(new MoveModel(moveCarryX, yBotNum - yTextHello, 400L, 400L));
                    textDraws2.add(new TextDraw(6,
                            DetailAddActivity.this,
                            xDigit,//x
                            yTextHello,//y
                            0L,//delay
                            null,
                            -2L,
                            mover,
                            "1"//text
                    ));
                    textDraws2.add(new TextDraw(5,
                            DetailAddActivity.this,
                            xPlus2,//x
                            yBotNum,//y
                            400L,//delay
                            null,
                            -2L,
                            "+"//text
                    ));
                    textDraws2.add(new TextDraw(5,
                            DetailAddActivity.this,
                            xPlusG,//x
                            yBotNum,//y
                            400L + 500L,//delay
                            null,
                            -2L,
                            "="//text
                    ));
                    textDraws2.add(new TextDraw(2,
                            DetailAddActivity.this,
                            xKQ,//x
                            yBotNum,//y
                            400L + 1000L,//delay
                            null,
                            -2L,
                            sum1 + ""//text
                    ));

                    // A sum under 10 drops under its column; 10 at the leftmost digit is written
                    // whole one width further left; 10 anywhere else splits into a new carry and a
                    // 0 under the column.
                    if (sum1 < 10) {
                        mover = new ArrayList<>();
                        mover.add(new MoveModel(0, yKQ - yBotNum, 400L, -1L));
                        mover.add(new MoveModel(xDigit - xKQ,
                                yKQ - yBotNum,
                                400L,
                                400L));
                        textDraws3.add(new TextDraw(2,
                                DetailAddActivity.this,
                                xKQ,//x
                                yBotNum,//y
                                0L,//delay
                                null,
                                -1L,
                                mover,
                                sum1 + ""//text
                        ));
                        isShowHowWriteCarried = false;
                    } else if (lengthTopArr == 0) {
                        textDraws3.add(TextDraw.newNote(0,
                                DetailAddActivity.this,
                                xStart,//x
                                yNote,//y
                                0L,//delay
                                null,
                                4000L,
                                fixEnterNote(take_the_result_5_and_write_it_under(index,
                                        sum1 + ""), 14),//text
                                14,
                                R.drawable.bg_chat_input//res
                        ));
                        List<MoveModel> moves2 = new ArrayList<>();
                        moves2.add(new MoveModel(0, yKQ - yBotNum, 400L, -1L));
                        moves2.add(new MoveModel(xDigit - xKQ - wNum,
                                yKQ - yBotNum,
                                400L,
                                400L));
                        TextDraw kq = new TextDraw(2,
                                DetailAddActivity.this,
                                xKQ,//x
                                yBotNum,//y
                                0L,//delay
                                null,
                                -1L,
                                moves2,
                                sum1 + ""//text
                        );
                        textDraws3.add(kq);
                        isShowHowWriteCarried = false;
                    } else {

                        String so = sum1 + "";
                        String snext = so.substring(1);

                        int moveResultX = xDigit - xKQ - wNum;
                        List<MoveModel> moves1 = new ArrayList<>();
                        moves1.add(new MoveModel(0, yTextHello - yBotNum, 400L, -1L));
                        moves1.add(new MoveModel(moveResultX,
                                yTextHello - yBotNum,
                                400L,
                                400L));
                        textDraws3.add(new TextDraw(6,
                                DetailAddActivity.this,
                                xKQ,//x
                                yBotNum,//y
                                0L,//delay
                                null,
                                -2L,
                                moves1,
                                "1"//text
                        ));

                        List<MoveModel> moves = new ArrayList<>();
                        moves.add(new MoveModel(0, yKQ - yBotNum, 400L, -1L));
                        moves.add(new MoveModel(moveResultX,
                                yKQ - yBotNum,
                                400L,
                                400L));
                        textDraws3.add(new TextDraw(2,
                                DetailAddActivity.this,
                                xKQ + wNum,//x
                                yBotNum,//y
                                0L,//delay
                                null,
                                -1L,
                                moves,
                                snext//text
                        ));
                        isShowHowWriteCarried = true;
                    }
                    textDraws3.add(TextDraw.newNote(0,
                            DetailAddActivity.this,
                            xStart,//x
                            yNote,//y
                            0L,//delay
                            null,
                            -2L,
                            text4,//text
                            14,
                            R.drawable.bg_chat_input//res
                    ));
                } else {
                    // No carry: the copy note is shown once for 4000ms, then each remaining digit
                    // drops straight down; the second list of the pass stays empty and the next
                    // button skips it.
                    if (!rotHetChoa) {
                        textDraws2.add(TextDraw.newNote(0,
                                DetailAddActivity.this,
                                xStart,//x
                                yNote,//y
                                0L,//delay
                                null,
                                4000L,
                                fixEnterNote(now_copy_the_remaining_digit(index), 14),//text
                                14,
                                R.drawable.bg_chat_input//res
                        ));
                        rotHetChoa = true;
                    }
                    List<MoveModel> mover = new ArrayList<>();
                    mover.add(new MoveModel(0, yKQ - yTopNum, 400L, -1L));
                    textDraws2.add(new TextDraw(2,
                            DetailAddActivity.this,
                            xRight - (wNum * count) - wNum - wNum,//x
                            yTopNum,//y
                            0L,//delay
                            null,
                            -1L,
                            mover,
                            topNumStr//text
                    ));
                }
                count++;
                models.add(textDraws2);
                models.add(textDraws3);
            }
        } else {
            boolean rotHetChoa1 = false;
            // Same as the top branch for a longer bottom number, with digits rising from yPlus by
            // moveBotY and the equation read digit + 1.
            while (lengthBotArr > 0) {
                lengthBotArr -= 1;
                String botNumStr = botArr[lengthBotArr] + "";
                List<TextDraw> textDraws2 = new ArrayList<>();
                List<TextDraw> textDraws3 = new ArrayList<>();
                if (isShowHowWriteCarried) {
                    int sum1 = Integer.parseInt(botNumStr) + 1;// ket qua la bao nhieu?
                    String text3;
                    String text4;
                    // neu khong phai la con so cuoi cung va >=10 thi viet nhu vay
                    if (sum1 >= 10 && lengthBotArr != 0) {
                        text3 = fixEnterNote(add_the_digits_4_and_1_in_the_column(index, botNumStr, "1"), 14);
                        text4 = fixEnterNote(writeLastAndCarry(index), 14);
                    } else {
                        text3 = fixEnterNote(add_the_digits_4_and_1_in_the_column(index, botNumStr, "1"), 14);
                        text4 = fixEnterNote(writeUnderAdd(index, sum1 + ""), 14);
                    }
                    // yNoteBot places these notes below the result row; as with every note, only
                    // the text reaches tvNote.
                    int yNoteBot = yKQ + hNum + hNum;
                    // ghi ra so nho bang bao nhieu
                    textDraws2.add(TextDraw.newNote(0,
                            DetailAddActivity.this,
                            xStart,//x
                            yNoteBot,//y
                            0L,//delay
                            null,
                            -2L,
                            text3,//text
                            14,
                            R.drawable.bg_chat_input//res
                    ));
                    int xDigit = xRight - (wNum * count) - wNum - wNum;
                    List<MoveModel> mover = new ArrayList<>();
                    mover.add(new MoveModel(xMNum - xDigit, moveBotY, 400L, -1L));
                    textDraws2.add(new TextDraw(2,
                            DetailAddActivity.this,
                            xDigit,//x
                            yPlus,//y
                            0L,//delay
                            null,
                            -2L,
                            mover,
                            botNumStr//text
                    ));
                    // vet so nho len di
                    mover = new ArrayList<>();
                    int moveCarryX = xInKQ - xDigit;
                    mover.add(new MoveModel(moveCarryX, 0, 400L, -1L));
                    mover.add(new MoveModel(moveCarryX, yBotNum - yTextHello, 400L, 400L));
                    textDraws2.add(new TextDraw(6,
                            DetailAddActivity.this,
                            xDigit,//x
                            yTextHello,//y
                            0L,//delay
                            null,
                            -2L,
                            mover,
                            "1"//text
                    ));
                    // vet dau plus ra
                    textDraws2.add(new TextDraw(5,
                            DetailAddActivity.this,
                            xPlus2,//x
                            yBotNum,//y
                            400L,//delay
                            null,
                            -2L,
                            "+"//text
                    ));
                    textDraws2.add(new TextDraw(5,
                            DetailAddActivity.this,
                            xPlusG,//x
                            yBotNum,//y
                            400L + 500L,//delay
                            null,
                            -2L,
                            "="//text
                    ));
                    textDraws2.add(new TextDraw(2,
                            DetailAddActivity.this,
                            xKQ,//x
                            yBotNum,//y
                            400L + 1000L,//delay
                            null,
                            -2L,
                            sum1 + ""//text
                    ));

                    // so sau khi cong ko nho
                    if (sum1 < 10) {
                        mover = new ArrayList<>();
                        mover.add(new MoveModel(0, yKQ - yBotNum, 400L, -1L));
                        mover.add(new MoveModel(xDigit - xKQ,
                                yKQ - yBotNum,
                                400L,
                                400L));
                        textDraws3.add(new TextDraw(2,
                                DetailAddActivity.this,
                                xKQ,//x
                                yBotNum,//y
                                0L,//delay
                                null,
                                -1L,
                                mover,
                                sum1 + ""//text
                        ));
                        isShowHowWriteCarried = false;
                    }
                    // so sau khi cong lon hon 9, la con so cuoi cung
                    else if (lengthBotArr == 0) {
                        textDraws3.add(TextDraw.newNote(0,
                                DetailAddActivity.this,
                                xStart,//x
                                yNote,//y
                                0L,//delay
                                null,
                                4000L,
                                fixEnterNote(take_the_result_5_and_write_it_under(index, sum1 + ""), 14),//text
                                14,
                                R.drawable.bg_chat_input//res
                        ));
                        List<MoveModel> moves = new ArrayList<>();
                        moves.add(new MoveModel(0, yKQ - yBotNum, 400L, -1L));
                        moves.add(new MoveModel(xDigit - xKQ - wNum,
                                yKQ - yBotNum,
                                400L,
                                400L));
                        TextDraw kq = new TextDraw(2,
                                DetailAddActivity.this,
                                xKQ,//x
                                yBotNum,//y
                                0L,//delay
                                null,
                                -1L,
                                moves,
                                sum1 + ""//text
                        );
                        textDraws3.add(kq);
                        isShowHowWriteCarried = false;
                    } else {
                        // hang chuc di len 1
                        String so = sum1 + "";
                        String snext = so.substring(1);
                        int moveResultX = xDigit - xKQ - wNum;
                        List<MoveModel> moves2 = new ArrayList<>();
                        moves2.add(new MoveModel(0, yTextHello - yBotNum, 400L, -1L));
                        moves2.add(new MoveModel(moveResultX,
                                yTextHello - yBotNum,
                                400L,
                                400L));
                        textDraws3.add(new TextDraw(6,
                                DetailAddActivity.this,
                                xKQ,//x
                                yBotNum,//y
                                0L,//delay
                                null,
                                -2L,
                                moves2,
                                "1"//text
                        ));
                        List<MoveModel> moves = new ArrayList<>();
                        moves.add(new MoveModel(0, yKQ - yBotNum, 400L, -1L));
                        moves.add(new MoveModel(moveResultX,
                                yKQ - yBotNum,
                                400L,
                                400L));
                        textDraws3.add(new TextDraw(2,
                                DetailAddActivity.this,
                                xKQ + wNum,//x
                                yBotNum,//y
                                0L,//delay
                                null,
                                -1L,
                                moves,
                                snext//text
                        ));
                        isShowHowWriteCarried = true;
                    }
                    textDraws3.add(TextDraw.newNote(0,
                            DetailAddActivity.this,
                            xStart,//x
                            yNoteBot,//y
                            0L,//delay
                            null,
                            -2L,
                            text4,//text
                            14,
                            R.drawable.bg_chat_input//res
                    ));
                } else {
                    if (!rotHetChoa1) {
                        textDraws2.add(TextDraw.newNote(0,
                                DetailAddActivity.this,
                                xStart,//x
                                yNote,//y
                                0L,//delay
                                null,
                                4000L,
                                fixEnterNote(now_copy_the_remaining_digit(index), 14),//text
                                14,
                                R.drawable.bg_chat_input//res
                        ));
                        rotHetChoa1 = true;
                    }
                    List<MoveModel> mover = new ArrayList<>();
                    mover.add(new MoveModel(0, yKQ - yPlus, 400L, -1L));
                    textDraws2.add(new TextDraw(2,
                            DetailAddActivity.this,
                            xRight - (wNum * count) - wNum - wNum,//x
                            yPlus,//y
                            0L,//delay
                            null,
                            -1L,
                            mover,
                            botNumStr//text
                    ));
                }
                count++;
                models.add(textDraws2);
                models.add(textDraws3);
            }
        }
        // Closing note, kept for good.
        textDraws = new ArrayList<>();
        textDraws.add(TextDraw.newNote(0,
                DetailAddActivity.this,
                xStart,//x
                yNote,//y
                -1L,//delay
                null,
                -1L,
                fixEnterNote(sayBye(index), 14),//text
                14,
                R.drawable.bg_chat_input//res
        ));
        models.add(textDraws);
        return models;
    }

    /**
     * Integer plus decimal: the integer gets a fraction of zeros as long as bot's fraction, and
     * draw10 runs with the padding note. For 7 + 7.41234 the parts are 7 and 00000 against 7 and
     * 41234. bot must print with a point, as indexOf(".") has to find one.
     */
    private List<List<TextDraw>> draw1001(int index5, int top, BigDecimal bot) {
        String topStr = top + "";
        String botStr = bot.toPlainString();
        int index = botStr.indexOf(".");
        StringBuilder intsZero = new StringBuilder();
        String topa = botStr.substring(0, index);
        String botb = botStr.substring(index + 1);
        int lengthB = botb.length();
        for (int i = 0; i < lengthB; i++) {
            intsZero.append("0");
        }
        return draw10(index5, topStr, botStr, topStr, intsZero.toString(), topa, botb, true);
    }

    /**
     * Decimal plus integer, the mirror of draw1001: the integer bot gets as many zeros as top has
     * fraction digits.
     */
    private List<List<TextDraw>> draw1010(int index5, BigDecimal top, int bot) {
        String topStr = top.toPlainString();
        String botStr = bot + "";
        int index = topStr.indexOf(".");
        String topa = topStr.substring(0, index);
        String topb = topStr.substring(index + 1);
        StringBuilder intsZero = new StringBuilder();
        int lengthB = topb.length();
        for (int i = 0; i < lengthB; i++) {
            intsZero.append("0");
        }
        return draw10(index5, topStr, botStr, topa, topb, botStr, intsZero.toString(), true);
    }

    /**
     * Two decimals: pads the shorter fraction with trailing zeros so both have equal length, as
     * draw10 needs, and asks for the padding note only if zeros were added. For 1.5 + 2.25 the
     * fractions become 50 and 25. Both numbers must print with a point.
     */
    private List<List<TextDraw>> draw1011(int index5, BigDecimal top, BigDecimal bot) {
        String topStr = top.toPlainString();
        String botStr = bot.toPlainString();
        int index = topStr.indexOf(".");
        String topInt = topStr.substring(0, index);
        StringBuilder topDecimal = new StringBuilder(topStr.substring(index + 1));
        index = botStr.indexOf(".");
        String botInt = botStr.substring(0, index);
        StringBuilder botDecimal = new StringBuilder(botStr.substring(index + 1));
        int lengthTopB = topDecimal.length();
        int lengthBotB = botDecimal.length();
        boolean addZenoLast = false;
        if (lengthTopB > lengthBotB) {
            int coDd = lengthTopB - lengthBotB;
            for (int i = 0; i < coDd; i++) {
                botDecimal.append("0");
            }
            addZenoLast = true;
        } else if (lengthBotB > lengthTopB) {
            int coDd = lengthBotB - lengthTopB;
            for (int i = 0; i < coDd; i++) {
                topDecimal.append("0");
            }
            addZenoLast = true;
        }
        return draw10(index5, topStr, botStr, topInt, topDecimal.toString(),
                botInt, botDecimal.toString(), addZenoLast);
    }


    /**
     * Builds the step-by-step drawing lists for subtracting two decimal numbers.
     */

    private List<List<TextDraw>> draw20(int type,
            String summand_right,
            String after_rewrite,
            String summand1_left, String summand1_right,
            String summand2_left, String summand2_right,
            boolean has_zero
    ){
        // summand1 and summand2 are the full minuend and subtrahend with their points. The
        // fraction parts must have equal length so the points share a column, and the minuend must
        // be at least the subtrahend, since the borrow search walks left until it finds a non-zero
        // chunk. dif is the sign of the total length difference.
        char[] summand1 = (summand1_left+"."+summand1_right).toCharArray();
        char[] summand2 = (summand2_left+"."+summand2_right).toCharArray();
        int len1 = summand1.length;
        int len2 = summand2.length;
        int dif = Integer.compare(len1 - len2, 0);
        List<List<TextDraw>> result = new ArrayList<>();

        // 30 is the same text size TextDraw uses for digits, so the measured widths match what is
        // drawn.
        int pos_b = 30;

        int big_width_text = getWidthTv(summand_right, pos_b);
        getWidthTv(after_rewrite, pos_b);

        int summand1_left_width = getWidthTv(summand1_left, pos_b);
        int summand2_left_width = getWidthTv(summand2_left, pos_b);

        int summand1_right_width = getWidthTv(summand1_right, pos_b);

        int[] size = getSizeTv("8", pos_b);
        int one_number_size = size[0];
        int two_number_size = size[1];

        int start_x = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        int start_y = getResources().getDimensionPixelSize(R.dimen.dimen_16);

        // x of the decimal point and of the integer parts, aligned on the longer number
        int points_x;
        String point;
        int summand1_x;
        int summand2_x;
        // points_x is where both points go, after the longer integer part, and the shorter integer
        // part is shifted right to end there; the line is two cells longer than the longer number.
        if(dif == 0) {
            points_x = start_x + summand1_left_width;
            point = getGachDuoi(len1 + 2);
            summand1_x = start_x;
            summand2_x = summand1_x;
        }else if(dif == 1) {
            points_x = start_x + summand1_left_width;
            point = getGachDuoi(len1 + 2);
            summand2_x = points_x - summand2_left_width;
            summand1_x = start_x;
        }else{
            points_x = start_x + summand2_left_width;
            point = getGachDuoi(len2 + 2);
            summand2_x = start_x;
            summand1_x = points_x - summand1_left_width;
        }
        // big_line_x is the first fraction digit and right_end_x the end of the minuend's
        // fraction; columns are counted leftwards from right_end_x.
        int big_line_x = points_x + one_number_size;
        int right_end_x = big_line_x + summand1_right_width;

        // side equation "a - b = c" to the right of the numbers
        int minuend_x = right_end_x + one_number_size;
        int minus_x = minuend_x + one_number_size;
        int subtrahend_x = minus_x + one_number_size;
        int equal_x = subtrahend_x + one_number_size;
        int difference_x = equal_x + one_number_size;

        int line0_y = start_y + two_number_size;
        int line1_y = line0_y + two_number_size;
        int line2_y = line1_y + two_number_size;
        int line3_y = line2_y + two_number_size;
        int point_y = line3_y + 5;
        int result_y = point_y + two_number_size;
        int note_y = result_y + two_number_size + two_number_size;

        int title_x = start_x + one_number_size;
        int title_y = line0_y + two_number_size * 2;
        int minus_title_x = title_x + big_width_text + one_number_size;

        // Step 0: the problem on one line with the greeting, all gone on the next tap.
        List<TextDraw> list0 = new ArrayList<>();
        list0.add(new TextDraw(1, this, title_x, title_y, -1L, null, -2L, summand_right));
        list0.add(new TextDraw(1, this, minus_title_x + one_number_size + one_number_size, title_y, -1L, null, -2L, after_rewrite));
        list0.add(new TextDraw(5, this, minus_title_x, title_y, -1L, null, -2L, "-"));
        list0.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, -2L, fixEnterNote(sayHello(type), 14), 14, R.drawable.bg_chat_input));
        result.add(list0);

        String s_else = has_zero ? "\n" + adding_zeros_after_the_last_decimal_place(type) : "";


        // Step 1: minuend at 500ms and subtrahend at 1000ms, each as integer part, point and
        // fraction, kept for good.
        List<TextDraw> list1 = new ArrayList<>();

        list1.add(new TextDraw(1, this, summand1_x, line1_y, 500L, null, -1L, summand1_left));
        list1.add(new TextDraw(1, this, points_x, line1_y, 500L, null, -1L, "."));
        list1.add(new TextDraw(1, this, big_line_x, line1_y, 500L, null, -1L, summand1_right));
        list1.add(new TextDraw(1, this, summand2_x, line3_y, 1000L, null, -1L, summand2_left));
        list1.add(new TextDraw(1, this, points_x, line3_y, 1000L, null, -1L, "."));
        list1.add(new TextDraw(1, this, big_line_x, line3_y, 1000L, null, -1L, summand2_right));
        list1.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, -2L, fixEnterNote(youll_have_to_rewrite_it_with_the_numbers_stacked_up(type, summand_right, after_rewrite)  + s_else, 14), 14, R.drawable.bg_chat_input));
        result.add(list1);

        // Step 2: minus sign at once and the line at 500ms, with the note naming the subtrahend.
        List<TextDraw> list2 = new ArrayList<>();
        list2.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, -2L, fixEnterNote(and_the_number_you_are_taking_away(type, after_rewrite), 14), 14, R.drawable.bg_chat_input));
        list2.add(new TextDraw(5, this, start_x, line2_y, -1L, null, -1L, "-"));
        list2.add(new TextDraw(4, this, start_x, point_y, 500L, null, -1L, point));

        result.add(list2);


        // digits left over after borrowing, consumed from the end
        List<Character> borrowed = new ArrayList<>();

        // i counts processed columns, the point column included, so x1 steps one width left per
        // pass.
        int i=0;
        boolean less;
        int last1;
        // Each pass handles one minuend column from the right: a point is brought down on its own
        // step, a digit column is subtracted, borrowing when needed. The loop stops, after
        // drawing, when either number has no character left of this column.
        while (true){
            last1 = len1 - 1;
            String s1 = String.valueOf(summand1[last1]);
            int last2 = len2 - 1;
            String s2 = String.valueOf(summand2[last2]);
            int x1 = right_end_x - one_number_size * i - one_number_size;
            // Point column: the point moves down from the minuend row to the result row after
            // 500ms, and both lengths step past it.
            if(s1.equals(".")){
                List<MoveModel> listModel = new ArrayList<>();
                listModel.add(new MoveModel(0, result_y - line1_y, 400L, 500L));
                TextDraw textDraw = new TextDraw(2, this, x1, line1_y, -1L, null, -1L, listModel, ".");
                List<TextDraw> list = new ArrayList<>();
                list.add(textDraw);
                list.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, -2L, fixEnterNote(remember_to_copy_the_decimal_sign(type), 14), 14, R.drawable.bg_chat_input));
                result.add(list);
                i=i+1;
                len2 = last2;
                len1 = last1;
                continue;
            }

            int number1 = Integer.parseInt(s1);
            int number2 = Integer.parseInt(s2);

            boolean dem;

            // borrowed holds the reduced chunk from an earlier borrow and is read from its end. A
            // space marks where the point falls inside the chunk; when the last entry is a space
            // it is dropped and the character before it is used. dem then says this column's
            // minuend digit comes from the borrow row.
            int size_borrowed = borrowed.size();
            if(size_borrowed > 0) {
                int last = size_borrowed - 1;
                s1 = String.valueOf(borrowed.get(last));
                if(s1.equals(" ")){
                    size_borrowed -= 2;
                    s1 = String.valueOf(borrowed.get(size_borrowed));
                    borrowed.remove(last);
                    size_borrowed = borrowed.size();
                }
                number1 = Integer.parseInt(s1);
                borrowed.remove(size_borrowed - 1);

                dem = true;
            }else{
                dem = false;
            }

            // For 2 - 5, check is -3, so it becomes 7 and less marks a borrow.
            int check = number1 - number2;
            if(check < 0) {
                check = 10 + check;
                less = true;
            }else{
                less = false;
            }

            // Column items last one tap, or two when a borrow step follows, so the digits stay
            // beside it.
            long idDraw = -2L;

            if(less){
                idDraw = -3L;
            }
            List<TextDraw> listTime = new ArrayList<>();

            String xs1;
            if(!dem){
                // The minuend digit slides into the side equation from its own row, or from the
                // borrow row when an earlier borrow reduced it.
                List<MoveModel> listModel = new ArrayList<>();
                listModel.add(new MoveModel(minuend_x - x1, line2_y - line1_y, 400L, -1L));
                listTime.add(new TextDraw(2, this, x1, line1_y, -1L, null, idDraw, listModel, s1));
                xs1 = less? fixEnterNote(noteCantSub(type), 14): fixEnterNote(noteCanSub(type, i),14);

            }else{
                List<MoveModel> listModel = new ArrayList<>();
                listModel.add(new MoveModel(minuend_x - x1, line2_y - line0_y, 400L, -1L));
                listTime.add(new TextDraw(2, this, x1, line0_y, -1L, null, idDraw, listModel, s1));
                xs1 = less? fixEnterNote(noteCantSub(type), 14): fixEnterNote(noteCanSub(type, i),14);

            }

            String xs2 = fixEnterNote(noteResultSub(type, String.valueOf(check)), 14);

            List<MoveModel> listModel2 = new ArrayList<>();
            listModel2.add(new MoveModel(subtrahend_x - x1, line2_y - line3_y, 400L, -1L));
            listTime.add(new TextDraw(2, this, x1, line3_y, -1L, null, idDraw, listModel2, s2));


            listTime.add(new TextDraw(5, this, minus_x, line2_y, 399L, null, idDraw, "-"));
            listTime.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, -2L, xs1, 14, R.drawable.bg_chat_input));

            TextDraw textDa = null;

            boolean hide;

            if(less){
                // borrow from the next non-zero digit on the left
                String pre_s1 = String.valueOf(summand1[len1 - 2]);

                int dem_cham;
                int cham_index;
                boolean has_cham;

                // When the digit to the left is the point, the search starts at the digit before
                // the point: len1 drops by 3, dem_cham becomes 3 as the next offset from last1,
                // and cham_index 0 records that the point lies right of the chunk's last digit.
                if(pre_s1.equals(".")){
                    len1 -= 3;
                    pre_s1 = String.valueOf(summand1[len1]);
                    dem_cham = 3;
                    cham_index = 0;
                    has_cham = true;
                }else{
                    cham_index = -1;
                    dem_cham = 2;
                    has_cham = false;
                }
                int tong = Integer.parseInt(pre_s1);

                // While the chunk is 0, the next digit to the left is prepended, hopping over a
                // point and noting its place in cham_index. For 30.2 - 1.5 the first column
                // borrows; its neighbour across the point is 0, so the chunk grows to 30.
                while (tong == 0){
                    char c = summand1[last1 - dem_cham];
                    if(c == '.'){
                        int next = dem_cham + 1;
                        dem_cham--;
                        c = summand1[last1 - next];
                        has_cham = true;
                        cham_index = dem_cham;
                        dem_cham = next;
                    }
                    pre_s1 = c + pre_s1;
                    tong = Integer.parseInt(pre_s1);
                    dem_cham = dem_cham+1;

                }

                // The chunk loses 1 and keeps its digit count with a leading 0, so 10 becomes 09.
                // The space then goes cham_index places from the right: 30 becomes 29 followed by
                // a space, matching the point column that the next pass meets first.
                String s_tong = "" + tong;
                tong = tong-1;

                String s_tong_1 = "" + tong;

                if(s_tong.length() > s_tong_1.length()) {
                    s_tong_1 = "0"+ s_tong_1;
                }
                if(cham_index != -1){
                    int dem_temp = s_tong_1.length() - cham_index;
                    s_tong_1 = s_tong_1.substring(0, dem_temp) +" "+s_tong_1.substring(dem_temp);
                }

                int width = getWidthTv(pre_s1, pos_b);
                int width_tong = getWidthTv(s_tong_1, pos_b);

                // Every character of the reduced chunk, space included, is queued for the
                // following columns.
                for(char x: s_tong_1.toCharArray()){
                    borrowed.add(x);
                }
                int one_number = x1 - one_number_size;
                int line_one = one_number + one_number_size + width;

                String xs3 = fixEnterNote(noteMuon(type) +"\n"+ take_the_borrowed_1_and_write_it_in_front(type, s1), 14);

                // len2 - 2 is at least 0 when the subtrahend has a digit left of this column; len2
                // is reset from last2 at the end of the pass anyway.
                len2 = len2 - 2;

                TextDraw textTong;
                TextDraw textMove;
                if(len2 >= 0) {
                    // The reduced chunk stays on the borrow row with lifetime -2 per character,
                    // one lower when no point is inside; a two-digit chunk without a point gets
                    // -5, and 29 with its space gets -6.
                    int time_move = s_tong_1.length() * -2;
                    int time_move_1 = time_move - 1;
                    if(!has_cham) {
                        time_move = time_move_1;
                    }

                    if(borrowed.size() == 1){
                        List<MoveModel> listModel = new ArrayList<>();
                        // The reduced chunk appears after the equals sign and slides left by both
                        // chunk widths after 500ms.
                        listModel.add(new MoveModel( -width - width_tong, 0, 400L, 500L));

                        textTong = new TextDraw(6, this, line_one, line0_y, 499L, null, time_move, listModel, s_tong_1);

                    }else{
                        List<MoveModel> listModel = new ArrayList<>();
                        listModel.add(new MoveModel( -width - width_tong, 0, 400L, 500L));

                        textTong = new TextDraw(6, this, line_one, line0_y, 499L, null, time_move, listModel, s_tong_1);

                    }
                    textMove = null;
                    hide = false;
                }else if(!s_tong_1.equals("0")) {

                    // Subtrahend used up and a non-zero reduced chunk: it slides two widths left,
                    // and a copy drops to the result row in its own step; hide turns on the copy
                    // note for that step.
                    List<MoveModel> listModel = new ArrayList<>();

                    listModel.add(new MoveModel(one_number_size * -2, 0, 500L, 500L));

                    textMove = new TextDraw(6, this, line_one, line0_y, 499L, null, -3L, listModel, s_tong_1);


                    List<MoveModel> listModel2_3 = new ArrayList<>();
                    listModel2_3.add(new MoveModel(0, result_y - line0_y, 400L, -1L));

                    textDa = new TextDraw(2, this, line_one - one_number_size * 2, line0_y, 499L, null, -1L, listModel2_3, s_tong_1);
                    textTong = null;
                    hide=true;
                }else{
                    // A reduced chunk of 0 only slides away, and nothing is copied down.
                    List<MoveModel> listModel = new ArrayList<>();
                    listModel.add(new MoveModel(one_number_size * -2, 0, 500L, 500L));
                    textMove = new TextDraw(6, this, line_one, line0_y, 499L, null, -2L, listModel, s_tong_1);
                    textTong = null;
                    hide = false;
                }

                // Borrow step: the original chunk rises to the borrow row and goes after 1000ms,
                // then chunk = reduced + 1 appears at 499ms, and the 1 slides into the side
                // equation just left of the minuend digit, making 12 - 5 from 2 - 5; equals and
                // the difference follow at 1399 and 1899ms.
                List<MoveModel> listModel3 = new ArrayList<>();
                listModel3.add(new MoveModel(0, line0_y - line1_y, 400L, -1L));

                TextDraw textPre = new TextDraw(6, this, one_number, line1_y, -1L, null, 1000L, listModel3, pre_s1);
                TextDraw textEqual = new TextDraw(4, this, one_number + width, line0_y, 499L, null, 500L, "=");
                TextDraw textPlus = new TextDraw(4, this, line_one + width_tong, line0_y, 499L, null, 500L, "+");

                List<MoveModel> listModel4 = new ArrayList<>();
                int one_x = one_number + one_number_size * 2 + width + width_tong;
                listModel4.add(new MoveModel(right_end_x - one_x, line2_y - line0_y, 400L, 500L));
                TextDraw textOne = new TextDraw(6, this, one_x, line0_y, 499L, null, -2L, listModel4, "1");

                List<TextDraw> list3 = new ArrayList<>();
                list3.add(textPre);
                list3.add(textEqual);
                if(textTong != null) {
                    list3.add(textTong);
                }
                list3.add(textPlus);
                list3.add(textOne);
                if(textMove != null) {
                    list3.add(textMove);
                }
                list3.add(new TextDraw(5, this, equal_x, line2_y, 1399L, null, -2L, "="));
                list3.add(new TextDraw(2, this, difference_x, line2_y, 1899L, null, -2L, "" + check));
                list3.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, -2L, xs3, 14, R.drawable.bg_chat_input));

                result.add(listTime);
                result.add(list3);
            }else{
                // No borrow: equals at 899ms and the difference at 1399ms, in the same step as the
                // digits.
                listTime.add(new TextDraw(5, this, equal_x, line2_y, 899L, null, -2L, "="));
                listTime.add(new TextDraw(2, this, difference_x, line2_y, 1399L, null, -2L, "" + check));
                result.add(listTime);
                textDa = null;
                hide = false;
            }
            List<TextDraw> listTime2 = new ArrayList<>();

            // The difference drops to the result row and then moves left under its column, kept
            // for good.
            List<MoveModel> listModelA = new ArrayList<>();
            listModelA.add(new MoveModel(0, result_y - line2_y, 400L, -1L));
            listModelA.add(new MoveModel(x1 - difference_x, result_y - line2_y, 400L, 400L));
            listTime2.add(new TextDraw(2, this, difference_x, line2_y, -1L, null, -1L, listModelA, "" + check));
            listTime2.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, -2L, xs2, 14, R.drawable.bg_chat_input));
            result.add(listTime2);

            // Extra step for the copied chunk, with its copy note when hide is set.
            if(textDa != null){
                List<TextDraw> listTime3 = new ArrayList<>();

                if(hide) {
                    listTime3.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, 4000L, fixEnterNote(now_copy_the_remaining_digit(type), 14), 14, R.drawable.bg_chat_input));
                }
                listTime3.add(textDa);
                result.add(listTime3);
            }
            i=i+1;

            // Stops after the leftmost character of either number; otherwise the next pass starts
            // from the characters left of this column.
            if(last1 < 1 || last2 < 1) break;

            len1 = last1;
            len2 = last2;
        }

        // copy the remaining digits of the first number
        boolean er = false;
        // Leftover minuend digits, right to left. Borrowed entries are popped first, so digits
        // lowered by a borrow come from the borrow row. When the last shared column borrowed, the
        // first leftover only clears less and adds no step; the copy note appears once, for
        // 4000ms.
        while(last1 > 0){
            last1--;
            String s1 = String.valueOf(summand1[last1]);
            int x1 = right_end_x - one_number_size * i - one_number_size;
            int size_borrowed = borrowed.size();
            boolean dem;
            if(size_borrowed > 0) {
                size_borrowed--;
                s1 = String.valueOf(borrowed.get(size_borrowed));
                borrowed.remove(size_borrowed);
                dem = true;
            }else{
                dem = false;
            }

            if(less) {
                less = false;
            }else {
                List<TextDraw> listTime3 = new ArrayList<>();
                if(!er) {
                    listTime3.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, 4000L, fixEnterNote(now_copy_the_remaining_digit(type), 14), 14, R.drawable.bg_chat_input));
                    er = true;
                }
                List<MoveModel> listModel2_3 = new ArrayList<>();
                if(dem) {
                    listModel2_3.add(new MoveModel(0, result_y - line0_y, 400L, 500L));
                    listTime3.add(new TextDraw(2, this, x1, line0_y, -1L, null, -1L, listModel2_3, s1));
                }
                else {
                    listModel2_3.add(new MoveModel(0, result_y - line1_y, 400L, 500L));
                    listTime3.add(new TextDraw(2, this, x1, line1_y, -1L, null, -1L, listModel2_3, s1));
                }
                result.add(listTime3);
            }
            i=i+1;
        }


        List<TextDraw> list4 = new ArrayList<>();
        list4.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, -1L, fixEnterNote(sayBye(type), 14), 14, R.drawable.bg_chat_input));
        result.add(list4);

        return result;
    }



    /**
     * Builds the integer subtraction steps for numberA - numberB with the flow of draw20 without a
     * point: rewrite, then per column either subtract or borrow, then copy A's leftover digits.
     * numberA must be at least numberB and both must not be negative, since the line length and
     * the borrow search take A as the larger.
     */
    private List<List<TextDraw>> draw2000(int typeProblem, int numberA, int numberB){
        String aString = numberA + "";
        String bString = numberB + "";
        char[] aChar = aString.toCharArray();
        char[] bChar = bString.toCharArray();

        int lenA = aChar.length;
        int lenB = bChar.length;

        List<List<TextDraw>> res = new ArrayList<>();
        int widthA = getWidthTv(aString, 30);
        int widthB = getWidthTv(bString, 30);
        int[] size = getSizeTv("8", 30);
        int width = size[0];
        int height = size[1];
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        // The line is as long as A, and B is right-aligned to A's right edge newPosA.
        String gachDuoi = getGachDuoi(lenA);
        int newPosA = paddingLeft + widthA;
        int newPosB = newPosA - widthB;
        // Side equation: the borrowed 1 lands at x0, the minuend digit at x1, minus at x2,
        // subtrahend digit at x3, equals at x4 and the difference at x5.
        int x0 = newPosA + width*3, x1  = x0 + width, x2 = x1+width, x3 = x2+width, x4 = x3+width, x5 = x4+width;
        // Rows: y0 borrow row, y1 A, y2 operator and equation row, y3 B, y4 the line, y5 result
        // row.
        int y0 = paddingTop + height;
        int y1 = y0 + height;
        int y2 = y1 + height;
        int y3 = y2 + height;
        int y4 = y3 + 5;
        int y5 = y4 + height;
        int yNote = y5 + height + height;
        List<TextDraw> listTextDraw;
        /**
         * problem written in one line
         */
        listTextDraw = new ArrayList<>();
        listTextDraw.add(
                new TextDraw(
                        1,
                        this,
                        paddingLeft + width,
                        y0+height+height,
                        -1,
                        null,
                        -2,
                        aString
                )
        );
        listTextDraw.add(
                new TextDraw(
                        1,
                        this,
                        paddingLeft+width +widthA+width+width+width,
                        y0+height+height,
                        -1,
                        null,
                        -2,
                        bString
                )
        );
        listTextDraw.add(
                new TextDraw(
                        5,
                        this,
                        paddingLeft+width+widthA,
                        y0+height+height,
                        -1,
                        null,
                        -2,
                        "-"
                )
        );
        listTextDraw.add(
                TextDraw.newNote(0,
                        this,
                        paddingLeft,
                        yNote,
                        -1,
                        null,
                        -2,
                        fixEnterNote(sayHello(typeProblem), 14), 14, R.drawable.bg_chat_input)
        );
        res.add(listTextDraw);

        /**
         * problem rewritten in columns
         */
        listTextDraw = new ArrayList<>();
        listTextDraw.add(new TextDraw(
                1,
                this,
                paddingLeft,
                y1,
                500,
                null,
                -1,
                aString
        ));
        listTextDraw.add(new TextDraw(
                1,
                this,
                newPosB,
                y3,
                1000,
                null,
                -1,
                bString
        ));
        listTextDraw.add(
                TextDraw.newNote(0,
                        this,
                        paddingLeft,
                        yNote,
                        -1,
                        null,
                        -2,
                        fixEnterNote(lets_rewrite_our_problem_on_top(typeProblem, aString, bString), 14), 14, R.drawable.bg_chat_input)
        );
        res.add(listTextDraw);
        /**
         * minus sign and underline
         */
        listTextDraw = new ArrayList<>();
        listTextDraw.add(TextDraw.newNote(0,
                this,
                paddingLeft,
                yNote,
                -1,
                null,
                -2,
                fixEnterNote(and_the_number_you_are_taking_away(typeProblem, bString), 14), 14, R.drawable.bg_chat_input)
        );
        listTextDraw.add(
                new TextDraw(
                        5,
                        this,
                        paddingLeft,
                        y2,
                        -1,
                        null,
                        -1,
                        "-"
                )
        );
        // This y, paddingTop plus four rows plus 5, equals y4.
        listTextDraw.add(
                new TextDraw(
                        4,
                        this,
                        paddingLeft,
                        paddingTop + height + height + height + height + 5,
                        500,
                        null,
                        -1,
                        gachDuoi
                )
        );
        res.add(listTextDraw);


        // digits left after borrowing, taken from the end
        List<Character> nho = new ArrayList<>();
        int x, y;
        TextDraw textDrawsTmp;
        List<MoveModel> moveModelList;
        TextDraw textDrawNode2;
        TextDraw textDrawCopy;
        boolean copyNote;
        boolean mark2;
        int indexA;
        // offset counts columns from the right; the first column is one width left of newPosA.
        int offset = 0;
        // Each pass subtracts one column and ends, after drawing, when either number has no digit
        // left of it.
        while (true){
            /**
             * subtract the digits of one column
             */
            indexA = lenA - 1;
            int indexB = lenB - 1;
            String caiA = String.valueOf(aChar[indexA]);
            String caiB = String.valueOf(bChar[indexB]);
            int caiAInt = Integer.parseInt(caiA);
            int caiBInt = Integer.parseInt(caiB);

            boolean mark1 = false;
            mark2 = false;
            int sizeX = nho.size();
            // A pending borrowed digit replaces this column's minuend digit and comes off the end
            // of nho; mark1 says it is drawn from the borrow row.
            if (sizeX > 0){
                caiA = String.valueOf(nho.get(sizeX-1));
                caiAInt = Integer.parseInt(caiA);
                nho.remove(sizeX-1);

                mark1 = true;
            }

            int result = caiAInt - caiBInt;
            // mark2 marks a borrow: 3 - 8 gives -5, which becomes 5.
            if (result < 0){
                mark2 = true;
                result+=10;
            }

            x = newPosA - width*offset - width;
            // y serves as a lifetime here: -3 keeps the column items through the borrow step, -2
            // otherwise.
            y = mark2 ? -3 : -2;
            listTextDraw = new ArrayList<>();
            String mNote;
            if (!mark1){

                moveModelList = new ArrayList<>();
                moveModelList.add(new MoveModel(x1-x,  y2 - y1, 400, -1));
                listTextDraw.add(new TextDraw(
                        2,
                        this,
                        x,
                        y1,
                        -1,
                        null,
                        y,
                        moveModelList,
                        caiA
                ));

            }else{
                moveModelList = new ArrayList<>();
                moveModelList.add(new MoveModel(x1-x,  y2 - y0, 400, -1));
                listTextDraw.add(
                        new TextDraw(
                                2,
                                this,
                                x,
                                y0,
                                -1,
                                null,
                                y,
                                moveModelList,
                                caiA
                        )
                );
            }
            if (mark2){
                mNote = fixEnterNote(noteCantSub(typeProblem), 14);
            }else{
                mNote = fixEnterNote(noteCanSub(typeProblem, offset), 14);
            }

            String resultStr = String.valueOf(result);
            String qqtring = fixEnterNote(noteResultSub(typeProblem, resultStr), 14);
            moveModelList = new ArrayList<>();
            moveModelList.add(new MoveModel(x3-x,  y2 - y3, 400, -1));
            listTextDraw.add(new TextDraw(
                    2,
                    this,
                    x,
                    y3,
                    -1,
                    null,
                    y,
                    moveModelList,
                    caiB
            ));
            listTextDraw.add(new TextDraw(
                    5,
                    this,
                    x2,
                    y2,
                    399,
                    null,
                    y,
                    "-"
            ));
            listTextDraw.add(
                    TextDraw.newNote(0,
                            this,
                            paddingLeft,
                            yNote,
                            -1,
                            null,
                            -2,
                            mNote, 14, R.drawable.bg_chat_input)
            );
            // Borrow: lenA - 2 is the digit left of this column, and while the chunk is 0 the next
            // digit to the left is prepended. For 1000 - 1 the chunk grows to 100, drops to 99 and
            // is padded to 099, so nho holds 0, 9, 9 and later pops give 9, 9, then 0.
            if (mark2){
                lenA -= 2;
                String subtract1str = aChar[lenA] + "";
                int subtract1 = Integer.parseInt(subtract1str);
                int tmp = 2;
                // borrow across zeros: take in the digits in front until the number is not 0
                while (subtract1 == 0){
                    subtract1str = aChar[indexA-tmp] + subtract1str;
                    subtract1 = Integer.parseInt(subtract1str);
                    tmp ++;
                }
                String srcNho1 = "" + subtract1;
                String dstnho1 = "" + --subtract1;

                if (srcNho1.length() > dstnho1.length()) dstnho1 = "0" + dstnho1;

                int width01 = getWidthTv(subtract1str, 30);
                int width02 = getWidthTv(dstnho1, 30);

                char[] c01 = dstnho1.toCharArray();
                for (char c: c01){
                    nho.add(c);
                }
                /**
                 * source of the borrow
                 */
                int xTmp2 = x;
                xTmp2 -= width;
                int xTmpS1 = xTmp2;
                xTmp2 += width;
                xTmp2 += width01;
                int xTmpD1 = xTmp2;
                String noteStr = fixEnterNote(noteMuon(typeProblem) + "\n" + take_the_borrowed_1_and_write_it_in_front(typeProblem, caiA), 14);

                // B still has a digit left of this column: the reduced chunk stays on the borrow
                // row, sliding left over the chunk, with lifetime -2 per digit and one lower when
                // it has no leading 0.
                if ((lenB-2) >= 0){
                    int markerOffset = -2 * (dstnho1.length());

                    if (!dstnho1.startsWith("0")){
                        markerOffset--;
                    }

                    if (nho.size() == 1){
                        moveModelList = new ArrayList<>();
                        moveModelList.add(new MoveModel(- (width01+width02),  0, 400, 500));
                        textDrawsTmp = new TextDraw(
                                2,
                                this,
                                xTmpD1,
                                y0,
                                499,
                                null,
                                markerOffset,
                                moveModelList,
                                dstnho1
                        );
                    }else{
                        moveModelList = new ArrayList<>();
                        moveModelList.add(new MoveModel(- (width01+width02),  0, 400, 500));
                        textDrawsTmp = new TextDraw(
                                2,
                                this,
                                xTmpD1,
                                y0,
                                499,
                                null,
                                markerOffset,
                                moveModelList,
                                dstnho1
                        );
                    }
                    textDrawNode2 = null;
                    copyNote = false;
                    textDrawCopy = null;
                }else{
                    // B is used up: a reduced 0 only slides away; any other value slides and a
                    // copy drops to the result row in its own step with a copy note.
                    String subtract2 = dstnho1;
                    if (subtract2.equals("0")){
                        moveModelList = new ArrayList<>();
                        moveModelList.add(new MoveModel(- width * 2,  0, 500, 500));
                        textDrawNode2 = new TextDraw(
                                2,
                                this,
                                xTmpD1,
                                y0,
                                499,
                                null,
                                -2,
                                moveModelList,
                                dstnho1
                        );
                        textDrawsTmp = null;
                        copyNote = false;
                        textDrawCopy = null;
                    }else{
                        moveModelList = new ArrayList<>();
                        moveModelList.add(new MoveModel(- width * 2,  0, 500, 500));
                        textDrawNode2 = new TextDraw(
                                6,
                                this,
                                xTmpD1,
                                y0,
                                499,
                                null,
                                -3,
                                moveModelList,
                                dstnho1
                        );
                        moveModelList = new ArrayList<>();
                        moveModelList.add(new MoveModel(0,  y5 - y0, 400, -1));
                        textDrawCopy = new TextDraw(
                                2,
                                this,
                                xTmpD1 - width * 2,
                                y0,
                                499,
                                null,
                                -1,
                                moveModelList,
                                dstnho1
                        );
                        textDrawsTmp = null;
                        copyNote = true;
                    }
                }

                /**
                 * dst
                 */
                moveModelList = new ArrayList<>();
                // Borrow equation on the borrow row: the chunk rises from A's row and goes after
                // 1000ms, then equals, the reduced chunk, plus and a 1 that slides at 500ms to x0,
                // in front of the minuend digit in the side equation.
                moveModelList.add(new MoveModel(0, y0-y1, 400, -1));
                TextDraw textDrawNodeDstDstnho1 = new TextDraw(
                        2,
                        this,
                        xTmpS1,
                        y1,
                        -1,
                        null,
                        1000,
                        moveModelList,
                        subtract1str
                );
                TextDraw textDrawCharEqualDst = new TextDraw(
                        5,
                        this,
                        xTmpS1 + width01,
                        y0,
                        499,
                        null,
                        500,
                        "="
                );

                TextDraw txtDraw = new TextDraw(
                        5,
                        this,
                        xTmpD1 + width02,
                        y0,
                        499,
                        null,
                        500,
                        "+"
                );

                moveModelList = new ArrayList<>();
                moveModelList.add(new MoveModel(x0 - (xTmpS1 + width * 2 + width01+width02),  y2-y0, 400, 500));
                TextDraw textDrawMo1 = new TextDraw(
                        2,
                        this,
                        xTmpS1+ width * 2 + width01+width02,
                        y0,
                        499,
                        null,
                        -2,
                        moveModelList,
                        "1"
                );

                List<TextDraw> textDraws = new ArrayList<>();
                textDraws.add(textDrawNodeDstDstnho1);
                textDraws.add(textDrawCharEqualDst);
                if (textDrawsTmp != null){
                    textDraws.add(textDrawsTmp);
                }
                textDraws.add(txtDraw);
                textDraws.add(textDrawMo1);
                if (textDrawNode2 != null){
                    textDraws.add(textDrawNode2);
                }
                // Equals and the difference follow the borrow equation at 1399 and 1899ms.
                textDraws.add(new TextDraw(
                        5,
                        this,
                        x4,
                        y2,
                        1399,
                        null,
                        -2,
                        "="
                ));
                textDraws.add(
                        new TextDraw(
                                2,
                                this,
                                x5,
                                y2,
                                1899,
                                null,
                                -2,
                                "" + result
                        )
                );
                textDraws.add(TextDraw.newNote(0,
                                this,
                                paddingLeft,
                                yNote,
                                -1,
                                null,
                                -2,
                                noteStr, 14, R.drawable.bg_chat_input)
                );
                // The column step and then the borrow step are added, in that order.
                res.add(listTextDraw);
                res.add(textDraws);
            }else{
                // No borrow: equals at 899ms and the difference at 1399ms join the column step.
                listTextDraw.add(
                        new TextDraw(
                                5,
                                this,
                                x4,
                                y2,
                                899,
                                null,
                                -2,
                                "="
                        )
                );
                listTextDraw.add(
                        new TextDraw(
                                2,
                                this,
                                x5,
                                y2,
                                1399,
                                null,
                                -2,
                                "" + result
                        )
                );
                res.add(listTextDraw);
                textDrawCopy = null;
                copyNote = false;
            }

            // The difference drops to y5 and moves left under its column, kept for good, with the
            // result note.
            List<TextDraw> textDrawsTmpLast = new ArrayList<>();
            moveModelList = new ArrayList<>();
            moveModelList.add(new MoveModel(0,  y5-y2, 400, -1));
            moveModelList.add(new MoveModel(x-x5,  y5-y2, 400, 400));
            textDrawsTmpLast.add(new TextDraw(
                    2,
                    this,
                    x5,
                    y2,
                    -1,
                    null,
                    -1,
                    moveModelList,
                    result+""
            ));
            textDrawsTmpLast.add(TextDraw.newNote(0,
                            this,
                            paddingLeft,
                            yNote,
                            -1,
                            null,
                            -2,
                            qqtring, 14, R.drawable.bg_chat_input)
            );
            res.add(textDrawsTmpLast);

            // Copy step for a reduced chunk when B has run out.
            if (textDrawCopy != null){
                List<TextDraw> textDraws = new ArrayList<>();
                if (copyNote){
                    textDraws.add(TextDraw.newNote(0,
                                    this,
                                    paddingLeft,
                                    yNote,
                                    -1,
                                    null,
                                    4000,
                                    fixEnterNote(now_copy_the_remaining_digit(typeProblem), 14), 14, R.drawable.bg_chat_input)
                    );
                }
                textDraws.add(textDrawCopy);
                res.add(textDraws);
            }
            offset++;
            // Stops after the leftmost digit of A or B.
            if (indexA < 1 || indexB < 1){
                break;
            }
            lenA = indexA;
            lenB = indexB;
        }


        // copy the remaining digits of A
        boolean isDone = false;
        // Leftover digits of A. A popped borrowed 0 at the leftmost place ends the loop, so no
        // leading zero is written, and a borrow in the last shared column makes the first leftover
        // add no step. The copy note is shown once.
        while (indexA > 0){
            indexA--;
            String caiA = String.valueOf(aChar[indexA]);
            int tmpx = newPosA - width*offset - width;

            int sizeX = nho.size();
            boolean mark1 = false;
            if (sizeX > 0){
                caiA = String.valueOf(nho.get(sizeX-1));
                int caiAInt = Integer.parseInt(caiA);
                nho.remove(sizeX-1);
                if (caiAInt!=0 || indexA != 0){
                    mark1 = true;
                }else{
                    break;
                }
            }
            if (mark2){
                mark2 = false;
            }else{
                List<TextDraw> textDraws = new ArrayList<>();
                if (!isDone){
                    textDraws.add(TextDraw.newNote(0,
                                    this,
                                    paddingLeft,
                                    yNote,
                                    -1,
                                    null,
                                    4000,
                                    fixEnterNote(now_copy_the_remaining_digit(typeProblem), 14), 14, R.drawable.bg_chat_input)
                    );
                    isDone = true;
                }

                moveModelList = new ArrayList<>();
                if (mark1){
                    moveModelList.add(new MoveModel(0,  y5 -(y0),
                            400, 500));

                    textDraws.add(
                            new TextDraw(
                                    2,
                                    this,
                                    tmpx,
                                    y0,
                                    -1,
                                    null,
                                    -1,
                                    moveModelList,
                                    caiA
                            )
                    );
                }else{
                    moveModelList.add(new MoveModel(0,  y5 -(y1),
                            400, 500));
                    textDraws.add(
                            new TextDraw(
                                    2,
                                    this,
                                    tmpx,
                                    y1,
                                    -1,
                                    null,
                                    -1,
                                    moveModelList,
                                    caiA
                            )
                    );
                }
                res.add(textDraws);
            }
            offset++;
        }

        List<TextDraw> textDraws = new ArrayList<>();
        textDraws.add(TextDraw.newNote(0,
                        this,
                        paddingLeft,
                        yNote,
                        -1,
                        null,
                        -1,
                        fixEnterNote(sayBye(typeProblem), 14), 14, R.drawable.bg_chat_input)
        );
        res.add(textDraws);
        return res;
    }

    private List<List<TextDraw>> draw2001(int typeProblem , int intA, BigDecimal bigDecimalB){

        /**
         * A 7
         * B 7.41234
         *
         * bInt = 7, bDot = 41234
         * addZore = 00000
         */

        String aDotb = intA + "";
        // draw20 gets the integer as the minuend with a zero fraction as long as b's, and the
        // padding note; b must print with a point.
        String bDotb = bigDecimalB.toPlainString();
        int indexDot = bDotb.indexOf(".");

        StringBuilder addZore = new StringBuilder();
        String bInt = bDotb.substring(0, indexDot);
        String bDot = bDotb.substring(indexDot+1);

        int lenBDot = bDot.length();
        for (int i=0; i< lenBDot; i++){
            addZore.append("0");
        }
        return draw20(typeProblem, aDotb, bDotb, aDotb, addZore.toString(), bInt, bDot, true);
    }
    private List<List<TextDraw>> draw2010(int typeProblem , BigDecimal bigDecimalA, int intB){
        /**
         * A 7.41234
         * B 7
         *
         * aInt = 7, aDot = 41234
         * addZore = 00000
         */

        String aDotb = bigDecimalA.toPlainString();
        // Mirror of draw2001: the integer subtrahend gets a zero fraction as long as a's.
        String bDotb = intB + "";
        int indexDot = aDotb.indexOf(".");

        String aInt = aDotb.substring(0, indexDot);
        String aDot = aDotb.substring(indexDot+1);
        StringBuilder addZore = new StringBuilder();
        int len = aDot.length();
        for (int i=0;i< len; i++){
            addZore.append("0");
        }
        return draw20(typeProblem, aDotb, bDotb, aInt, aDot, bDotb, addZore.toString(), true);
    }


    private List<List<TextDraw>> draw2011(int typeProblem , BigDecimal bigDecimalA, BigDecimal bigDecimalB){
        /**
         * A 7.4234
         * B 7.413
         * aInt = 7, aDot = 4234
         * bInt 7, bDot = 4130
         */

        String aDotb = bigDecimalA.toPlainString();
        String bDotb = bigDecimalB.toPlainString();

        int indexDot = aDotb.indexOf(".");

        String aInt = aDotb.substring(0, indexDot);
        String aDot = aDotb.substring(indexDot+1);
        StringBuilder aDotS = new StringBuilder(aDot);

        indexDot = bDotb.indexOf(".");

        String bInt = bDotb.substring(0, indexDot);
        String bDot = bDotb.substring(indexDot+1);
        StringBuilder bDotS = new StringBuilder(bDot);

        boolean mark = false;


        // The shorter fraction gets zeros until both lengths match, and mark asks for the padding
        // note.
        if (aDotS.length() > bDotS.length()){
            mark = true;
            int maxLength = aDotS.length();
            while(maxLength > bDotS.length()){
                bDotS.append("0");
            }
        }else  if (bDotS.length() > aDotS.length()){
            mark = true;
            int bDotLength = bDotS.length();
            while(bDotLength > aDotS.length()){
                aDotS.append("0");
            }
        }


        return draw20(typeProblem, aDotb, bDotb, aInt, aDotS.toString(), bInt, bDotS.toString(), mark);
    }

    /**
     * Builds the long multiplication steps for n1 × n2: each digit of n2, right to left,
     * multiplies every digit of n1 into a partial product row shifted one column per digit, with
     * carries written above n1. With more than one character in n2 the rows are summed, and when
     * either factor has a point the decimal places are counted and the result is shown with its
     * point. Both factors come from toPlainString, so a point is a character that the loops step
     * over.
     */
    private List<List<TextDraw>> draw3000(
            int ngugnuy,
            BigDecimal n1,
            BigDecimal n2) {
        String sN1 = n1.toPlainString();
        String sN2 = n2.toPlainString();
        char[] arrn1 = sN1.toCharArray();
        char[] arrn2 = sN2.toCharArray();
        int lenn1 = arrn1.length;
        int lenn2 = arrn2.length;
        int idn1n2 = Integer.compare(lenn1, lenn2);
        List<List<TextDraw>> rListListBoxs = new ArrayList<>();
        int widthTv1 = getWidthTv(sN1, 30);
        int widthTv2 = getWidthTv(sN2, 30);
        int[] sizeTv = getSizeTv("8", 30);
        int widthTv = sizeTv[0];
        int heightTv = sizeTv[1];
        // np is 10 to the power of n2's character count minus one, and sumFirstTwo is n1
        // multiplied through BigNumber.nhan by n2's first digit times np; its width fixes the
        // common right edge. For 123 × 45 that is 123 × 40.
        int maxN2 = lenn2 - 1;
        int np = powSmall(10, maxN2);
        String sumFirstTwo = BigNumber.nhan(
                n1, Integer.parseInt(String.valueOf(arrn2[0])) * np).toPlainString();
        int widthFirstTwo = getWidthTv(sumFirstTwo, 30);
        String gachDuoisumFirstTwo = getGachDuoi(sumFirstTwo.length());
        int doubleWidth = widthTv * 2;

        int x2;
        String gachDuoin1n2;
        int x1;
        int xSign;

        // The operator and the line line up with the longer of the two numbers
        if (idn1n2 == 1) {
            // Both numbers end at bottomRight, and the sign and the line start at the longer one.
            int bottomRight = doubleWidth + widthFirstTwo;
            gachDuoin1n2 = getGachDuoi(lenn1);
            x2 = bottomRight - widthTv2;
            x1 = bottomRight - widthTv1;
            xSign = x1;
        } else {
            int bottomRight = doubleWidth + widthFirstTwo;
            gachDuoin1n2 = getGachDuoi(lenn2);
            x1 = bottomRight - widthTv1;
            x2 = bottomRight - widthTv2;
            xSign = x2;
        }

        // Side equation slots to the right: the n2 digit at xTks, × or + at xCong, the n1 digit at
        // xNhieu, equals at xTh, the product at xMang and a split-off ones digit at xMang2.
        int xRight = doubleWidth + widthFirstTwo;

        int xTks = xRight + doubleWidth;
        int xCong = xTks + widthTv;
        int xNhieu = xCong + widthTv;
        int xTh = xNhieu + widthTv;
        int xMang = xTh + widthTv;
        int xMang2 = xMang + widthTv;

        int yn1 = heightTv + heightTv;
        int yMang = yn1 + heightTv;
        int yn2 = yMang + heightTv;
        int yLine = yn2 + 5;
        int yPartial = yLine + heightTv;
        int yTdhm = hParent - heightTv * 8;

        /*Row*/
        List<TextDraw> listBoxs = new ArrayList<>();
        // The one-line problem sits three rows down and goes on the next tap together with the
        // greeting.
        int yHeader = heightTv + heightTv * 2;
        listBoxs.add(new TextDraw(1, this,
                widthTv, yHeader, -1L, null, -2L, sN1));
        listBoxs.add(new TextDraw(1, this,
                widthTv + widthTv1 + widthTv + widthTv + widthTv, yHeader, -1L, null, -2L, sN2));
        listBoxs.add(new TextDraw(5, this,
                widthTv + widthTv + widthTv1, yHeader, -1L, null, -2L, "\u00d7"));

        listBoxs.add(TextDraw.newNote(0,
                this,
                0, yTdhm, -1L, null, -2L,
                fixEnterNote(sayHello(ngugnuy), 14), 14,
                R.drawable.bg_chat_input));
        rListListBoxs.add(listBoxs);

        /*Row*/
        listBoxs = new ArrayList<>();

        // n1 at 500ms and n2 at 1000ms, both right-aligned and kept.
        listBoxs.add(new TextDraw(1, this,
                x1, yn1, 500L, null, -1L, sN1));

        listBoxs.add(new TextDraw(1, this,
                x2, yn2, 1000L, null, -1L, sN2));

        listBoxs.add(TextDraw.newNote(0,
                this,
                0, yTdhm, -1L, null, -2L,
                fixEnterNote(
                lets_rewrite_our_problem_on_top(
                ngugnuy, sN1, sN2), 14), 14, R.drawable.bg_chat_input));
        rListListBoxs.add(listBoxs);

        /*Row*/
        listBoxs = new ArrayList<>();

        listBoxs.add(TextDraw.newNote(0,
                this,
                0, yTdhm, -1L, null, -2L,
                fixEnterNote(
                        we_draw_our_line_so_our_answer_can_go(
                ngugnuy, sN2), 14), 14, R.drawable.bg_chat_input));

        // Sign and line start at the longer number and stay for good.
        listBoxs.add(new TextDraw(5, this,
                xSign, yMang, -1L, null, -1L, "\u00d7"));

        listBoxs.add(new TextDraw(4, this,
                xSign, yLine, 500L, null, -1L, gachDuoin1n2));

        rListListBoxs.add(listBoxs);

        // foc collects the zeros that shift each later partial product, ynhieu is the current
        // partial product row and j counts the n2 digits handled so far.
        String foc = "";
        int ynhieu = heightTv;
        int xN2 = xRight;
        int j = 0;

        // Each digit of the second number, from right to left, gives one partial product
        for (int i = maxN2; i >= 0; i--) {
            String runn2 = String.valueOf(arrn2[i]);
            // A point takes half a digit width, so it moves x by half.
            if (runn2.equals(".")) {
                xN2 -= widthTv / 2;
            } else {
                xN2 -= widthTv;
                int realN2 = Integer.parseInt(runn2);
                // Row j of the partial products; xNhr shifts its digits j widths left.
                ynhieu = yPartial + j * heightTv;
                int xNhr = widthTv * j;
                // One step highlights the n2 digit in green with the note naming it.
                TextDraw drawN2 = new TextDraw(2, this,
                        xN2, yn2, -1L, null, -2L, runn2);
                String fixEnterNote = fixEnterNote(
                        ta_lay_n1_o_hang_duoi_nhan_lan_luot_voi_cac(ngugnuy, runn2), 14);
                List<TextDraw> stt1 = new ArrayList<>();
                stt1.add(TextDraw.newNote(0,
                        this,
                        0, yTdhm, -1L, null, -2L,
                        fixEnterNote, 14, R.drawable.bg_chat_input));
                stt1.add(drawN2);
                rListListBoxs.add(stt1);

                int maxN1 = lenn1 - 1;
                int xN1 = xRight;
                // xN1 follows n1's printed characters, point included; xN1next moves only on
                // digits, so products land in point-free columns.
                int xN1next = xN1;
                // nhieu is the carry from the previous n1 digit.
                int nhieu = 0;
                for (int v = maxN1; v >= 0; v--) {
                    /*Row*/
                    List<TextDraw> stt = new ArrayList<>();
                    String runn1 = String.valueOf(arrn1[v]);
                    if (runn1.equals(".")) {
                        xN1 -= widthTv / 2;
                    } else {
                        xN1 -= widthTv;
                        xN1next -= widthTv;
                        int realN1 = Integer.parseInt(runn1);
                        stt.add(new TextDraw(5, this,
                                xTh, yMang, 899L, null, -2L, "="));
                        int k = realN1 * realN2;
                        /*Row*/
                        List<TextDraw> stt2 = new ArrayList<>();
                        // With a carry the equation runs in two phases: digit × digit = product,
                        // then the product slides to just left of xTks at 1899ms while the digits
                        // and the × go at 1900 and 1500ms, the carry falls from the carry row to
                        // xNhieu, and plus, equals and the new total follow. For 8 × 7 with carry
                        // 3 that is 56, then 56 + 3 = 59.
                        if (nhieu != 0) {
                            List<MoveModel> andn1 = new ArrayList<>();
                            andn1.add(new MoveModel(xNhieu - xN1, yMang - yn1, 400L, -1L));
                            List<MoveModel> andn2 = new ArrayList<>();
                            andn2.add(new MoveModel(xTks - xN2, yMang - yn2, 400L, -1L));
                            // xn1
                            stt.add(new TextDraw(2, this,
                                    xN1, yn1, -1L, null, 1900L, andn1, runn1));
                            // xn2
                            stt.add(new TextDraw(2, this,
                                    xN2, yn2, -1L, null, 1900L, andn2, runn2));

                            stt.add(new TextDraw(5, this,
                                    xCong, yMang, 399L, null, 1500L, "\u00d7"));

                            List<MoveModel> andp1 = new ArrayList<>();
                            andp1.add(new MoveModel(xTks - xMang - widthTv, 0, 400L, 500L));
                            int product = k;
                            stt.add(new TextDraw(2, this,
                                    xMang, yMang, 1399L, null, -2L, andp1, "" + product));

                            stt.add(new TextDraw(5, this,
                                    xCong, yMang, 2299L, null, -2L, "+"));
                            stt.add(new TextDraw(5, this,
                                    xTh, yMang, 2799L, null, -2L, "="));

                            // The carried digit comes down next to the product
                            List<MoveModel> andk2 = new ArrayList<>();
                            // moveX brings the carry from above its n1 digit to xMang minus two
                            // widths, which is xNhieu.
                            int moveX = xMang - xN1 - doubleWidth;
                            andk2.add(new MoveModel(moveX, 0, 400L, 1900L));
                            andk2.add(new MoveModel(moveX, yMang - heightTv, 400L, 2300L));
                            stt.add(new TextDraw(6, this,
                                    xN1, heightTv, -1L, null, -2L, andk2, "" + nhieu));

                            k = product + nhieu;

                            stt.add(new TextDraw(2, this,
                                    xMang, yMang, 3299L, null, -2L, "" + k));
                        } else {
                            List<MoveModel> andn1 = new ArrayList<>();
                            andn1.add(new MoveModel(xNhieu - xN1, yMang - yn1, 400L, -1L));
                            List<MoveModel> andn2 = new ArrayList<>();
                            andn2.add(new MoveModel(xTks - xN2, yMang - yn2, 400L, -1L));
                            // xn1
                            stt.add(new TextDraw(2, this,
                                    xN1, yn1, -1L, null, -2L, andn1, runn1));
                            // xn2
                            stt.add(new TextDraw(2, this,
                                    xN2, yn2, -1L, null, -2L, andn2, runn2));

                            stt.add(new TextDraw(5, this,
                                    xCong, yMang, 399L, null, -2L, "\u00d7"));

                            stt.add(new TextDraw(2, this,
                                    xMang, yMang, 1399L, null, -2L, "" + k));
                        }
                        // One-digit product: it drops to this partial product row and left to its
                        // column, and the carry resets. The very first cell can have no carry, so
                        // its note never adds the carry sentence.
                        if (k < 10) {
                            String dunx1 = multiply_the_digits_n1_and_n2(ngugnuy, runn2, runn1);
                            String dunx = i == maxN2 && v == maxN1 ? fixEnterNote(dunx1, 14)
                                    : nhieu != 0
                                    ? fixEnterNote(dunx1 + "\n" + now_add_the_carried_digit_to_the_result(ngugnuy), 14)
                                    : fixEnterNote(dunx1, 14);
                            String fixcopy = fixEnterNote(copy_the_result(ngugnuy), 14);
                            stt.add(TextDraw.newNote(0,
                                    this,
                                    0, yTdhm, -1L, null, -2L,
                                    dunx, 14, R.drawable.bg_chat_input));

                            List<MoveModel> andTk = new ArrayList<>();
                            int yDrop = ynhieu - yMang;
                            andTk.add(new MoveModel(0, yDrop, 400L, -1L));
                            andTk.add(new MoveModel(xN1next - xMang - xNhr, yDrop, 400L, 400L));
                            stt2.add(new TextDraw(2, this,
                                    xMang, yMang, -1L, null, -1L, andTk, "" + k));

                            stt2.add(TextDraw.newNote(0,
                                    this,
                                    0, yTdhm, -1L, null, -2L,
                                    fixcopy, 14,
                                    R.drawable.bg_chat_input));
                            nhieu = 0;
                        } else {
                            // Two-digit product with more n1 digits to come: the tens digit rises
                            // as the carry over the next n1 digit, one width left of xN1, and the
                            // ones digit drops into the row. Products reach at most 9 × 9 + 8 =
                            // 89, so the tens part is one digit.
                            if (v != 0) {
                                String fixk = "" + k;
                                String fixfirst = fixk.substring(0, 1);
                                String fixRest = fixk.substring(1);
                                //Push note
                                String dunx1 = multiply_the_digits_n1_and_n2(ngugnuy, runn2, runn1);
                                String dunx = nhieu != 0
                                        ? fixEnterNote(dunx1 + "\n" + now_add_the_carried_digit_to_the_result(ngugnuy), 14)
                                        : fixEnterNote(dunx1, 14);
                                String fixdunx = fixEnterNote(
                                        take_the_last_digit_of_their_result_and_write(ngugnuy, "" + fixfirst), 14);

                                stt.add(TextDraw.newNote(0,
                                        this,
                                        0, yTdhm, -1L, null, -2L,
                                        dunx, 14, R.drawable.bg_chat_input));

                                nhieu = Integer.parseInt(fixfirst);

                                // The tens digit goes up as the carry
                                List<MoveModel> andp = new ArrayList<>();
                                int yUp = heightTv - yMang;
                                andp.add(new MoveModel(0, yUp, 400L, -1L));
                                andp.add(new MoveModel(xN1 - xMang - widthTv, yUp, 400L, 400L));
                                stt2.add(new TextDraw(6, this,
                                        xMang, yMang, -1L, null, -2L, andp, "" + nhieu));

                                // The ones digit goes down into the partial product
                                List<MoveModel> andph = new ArrayList<>();
                                int yDrop = ynhieu - yMang;
                                andph.add(new MoveModel(0, yDrop, 400L, -1L));
                                andph.add(new MoveModel(xN1next - xMang2 - xNhr, yDrop, 400L, 400L));
                                stt2.add(new TextDraw(2, this,
                                        xMang2, yMang, -1L, null, -1L, andph, fixRest));

                                stt2.add(TextDraw.newNote(0,
                                        this,
                                        0, yTdhm, -1L, null, -2L,
                                        fixdunx, 14,
                                        R.drawable.bg_chat_input));
                            } else {
                                // Leftmost n1 digit: the whole product goes into the row, one
                                // width further left so its tens digit takes a new column, and no
                                // carry remains.
                                String dunx1 = multiply_the_digits_n1_and_n2(ngugnuy, runn2, runn1);
                                String dunx = nhieu != 0
                                        ? fixEnterNote(dunx1 + "\n" + now_add_the_carried_digit_to_the_result(ngugnuy), 14)
                                        : fixEnterNote(dunx1, 14);
                                String fixcopy = fixEnterNote(copy_the_result(ngugnuy), 14);

                                stt.add(TextDraw.newNote(0,
                                        this,
                                        0, yTdhm, -1L, null, -2L,
                                        dunx, 14, R.drawable.bg_chat_input));

                                List<MoveModel> andkCopy = new ArrayList<>();
                                int yDrop = ynhieu - yMang;
                                andkCopy.add(new MoveModel(0, yDrop, 400L, -1L));
                                andkCopy.add(new MoveModel(xN1next - xMang - widthTv - xNhr, yDrop, 400L, 400L));
                                stt2.add(new TextDraw(2, this,
                                        xMang, yMang, -1L, null, -1L, andkCopy, "" + k));

                                stt2.add(TextDraw.newNote(0,
                                        this,
                                        0, yTdhm, -1L, null, -2L,
                                        fixcopy, 14, R.drawable.bg_chat_input));
                                nhieu = 0;
                            }
                        }
                        rListListBoxs.add(stt);
                        rListListBoxs.add(stt2);
                    }
                }

                // Before the next n2 digit, the next row gets its shift zeros, right-aligned to
                // xRight: one 0 on the second row, 00 on the third.
                if (i > 0) {
                    String nextFoc = foc + "0";
                    String dunInfo = fixEnterNote(lets_move_on_to_the_next_digit_to_the_left(ngugnuy), 14);
                    /*Row*/
                    List<TextDraw> stt3 = new ArrayList<>();
                    stt3.add(TextDraw.newNote(0,
                            this,
                            0, yTdhm, -1L, null, -2L,
                            dunInfo, 14, R.drawable.bg_chat_input));
                    stt3.add(new TextDraw(6, this,
                            xRight - (j + 1) * widthTv,
                            ynhieu + heightTv, 500L, null, -1L, foc = nextFoc));
                    rListListBoxs.add(stt3);
                }
                j++;
            }
        }

        /*Row*/
        String sum = BigNumber.nhan(n1, n2).toPlainString();
        // Only with several partial products is there a sum step: a line under the last row and
        // the product without its point below it. When the product has a point that pointless sum
        // lasts one tap more (-3), until the last step shows the product with its point on the
        // same row.
        if (lenn2 != 1) {
            String sumStr = sum.replaceAll("\\.", "");
            int distance = sum.contains(".") ? -3 : -1;
            int widthTong = getWidthTv("" + sumStr, 30);
            List<TextDraw> stt = new ArrayList<>();
            int xTong = xRight - widthTong;
            stt.add(new TextDraw(4, this,
                    xTong, ynhieu, -1L, null, -1L, gachDuoisumFirstTwo));

            stt.add(new TextDraw(3, this,
                    xTong, ynhieu + heightTv, 500L, null,
                    distance, "" + sumStr));

            stt.add(TextDraw.newNote(0,
                    this,
                    0, yTdhm, -1L, null, -2L, fixEnterNote(
                            add_the_partial_products(ngugnuy), 14), 14, R.drawable.bg_chat_input));

            rListListBoxs.add(stt);
        }

        // x1p and x2p are the point positions, -1 when a factor has none.
        int x1p = sN1.indexOf(".");
        int x2p = sN2.indexOf(".");

        // Integer factors: the last row, or the sum, is the answer, so only the closing note with
        // the product follows.
        if (x1p == -1
                && x2p == -1) {
            /*Row*/
            List<TextDraw> stt = new ArrayList<>();
            stt.add(TextDraw.newNote(0,
                    this,
                    0, yTdhm, -1L, null, -1L,
                    fixEnterNote(we_did_it_our_result_of_long_multiplication(ngugnuy, sum), 14),
                    14, R.drawable.bg_chat_input));
            rListListBoxs.add(stt);
        } else {
            // Sizes measured at 14sp; wv and hv offset the small labels above the digits.
            int[] sizeNote = getSizeTv("8", 14);
            int wv = sizeNote[0];
            int hv = sizeNote[1];
            /*Row*/
            List<TextDraw> stt1 = new ArrayList<>();
            String fixdun = fixEnterNote(since_there_are_decimals_in_the_initial_numbers(ngugnuy)
                    + "\n"
                    + count_up_the_decimal_places_in_both_factors(ngugnuy), 14);
            int ydun = ynhieu + heightTv;
            stt1.add(TextDraw.newNote(0,
                    this,
                    xRight, ydun + heightTv, -1L, null, -2L, fixdun, 14,
                    R.drawable.bg_chat_input));
            // Decimal places are numbered with small labels above n1's fraction digits and then
            // n2's, the count running on across both. Each label's delay k grows by 0, 500, 1000
            // and so on, so labels appear at 0, 500, 1500 and 3000ms.
            long k = 0L;
            int dem;
            // Number the decimal places of both factors one after another
            if (x1p != -1) {
                int xp = xRight + wv / 2;
                int xd = sN1.length() - x1p - 1;
                dem = 1;
                for (int p = 1; p <= xd; p++) {
                    xp -= widthTv;
                    k += p * 500L - 500L;
                    // The 12-argument constructor with bg -1 and zero padding gives a plain small
                    // label.
                    stt1.add(new TextDraw(2, this,
                            xp, yn1 - hv, k, null, -1L, "" + dem, 14, -1, 0, 0));
                    dem++;
                }
            } else {
                // Without a point in n1, n2's labels start counting at 1.
                dem = 1;
            }

            if (x2p != -1) {
                int xd = sN2.length() - x2p - 1;
                int xp = xRight + wv / 2;
                for (int p = 1; p <= xd; p++) {
                    xp -= widthTv;
                    k += p * 500L - 500L;
                    stt1.add(new TextDraw(2, this,
                            xp, yn2 - hv, k, null, -1L, "" + dem, 14, -1, 0, 0));
                    dem++;
                }
            }

            rListListBoxs.add(stt1);

            /*Row*/
            List<TextDraw> stt = new ArrayList<>();
            stt.add(TextDraw.newNote(0,
                    this,
                    0, yTdhm, -1L, null, -2L,
                    fixEnterNote(we_did_it_our_result_of_long_multiplication(ngugnuy, sum), 14),
                    14, R.drawable.bg_chat_input));

            // The product with its point is right-aligned to xRight on the sum row at 499ms and
            // kept.
            stt.add(new TextDraw(3, this,
                    xRight - widthTv * sum.length(), ydun, 499L, null, -1L, sum));

            rListListBoxs.add(stt);
        }

        /*Row*/
        List<TextDraw> stt = new ArrayList<>();
        stt.add(TextDraw.newNote(0,
                this,
                0, yTdhm, -1L, null, -1L, fixEnterNote(sayBye(ngugnuy), 14), 14,
                R.drawable.bg_chat_input));
        rListListBoxs.add(stt);

        return rListListBoxs;
    }

    /**
     * Builds long division steps in the layout with the divisor left of a ) and the dividend under
     * an answer line. For each quotient digit it divides the current chunk, writes the digit
     * above, multiplies back, subtracts and brings the next digit down. b must not be 0, and the
     * quotient s3 sets the number of passes. For 75 / 5, 7 gives 1 with 2 left, then 25 gives 5
     * with 0 left.
     */
    private List<List<TextDraw>> draw4000_0(
            int lang,
            int a, int b){
        int paddingR = (int) (density * 6.0F);
        String s1 = "" + a;
        String s2 = "" + b;
        String s3 = "" + a / b;
        // chars1 holds the divisor's digits, so charCount1 is the chunk size tried first;
        // charCount2 is the number of quotient digits.
        char[] chars1 = s2.toCharArray();
        char[] chars2 = s3.toCharArray();
        int charCount1 = chars1.length;
        int charCount2 = chars2.length;
        List<List<TextDraw>> list = new ArrayList<>();
        int w1 = getWidthTv(s1, 30);
        int w2 = getWidthTv(s2, 30);
        int[] sizeInt = getSizeTv("8", 30);
        int w3 = sizeInt[0];
        int h3 = sizeInt[1];
        // l1 is the divisor's x, l2 the bracket and line, l3 the dividend's x; t1 is the problem
        // row and t2 the first subtraction row.
        int l1 = getResources().getDimensionPixelSize(R.dimen.dimen_16) + w3;
        int l2 = l1 + w2 + w3 / 2;
        int l3 = l2 + w3;
        int t1 = h3 + h3 * 2;
        int t2 = t1 + paddingR + h3;
        int textNoteTop = hParent - h3 * 6;
        List<TextDraw> listNote1 = new ArrayList<>();
        int _t1_gach_ = (int) (t1 - h3 * 0.7F);
        listNote1.add(new TextDraw(1, this, w3 + w1 + w3 + w3 + w3, t1, -1L, null, -2L, s2));
        listNote1.add(new TextDraw(1, this, w3, t1, -1L, null, -2L, s1));
        listNote1.add(new TextDraw(5, this, w3 + w3 + w1, t1, -1L, null, -2L, "\u00f7"));
        listNote1.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                fixEnterNote(sayHello(lang), 14), 14, R.drawable.bg_chat_input));
        list.add(listNote1);

        String gach = getGachDuoi(s1.length() + 2);

        // Write the problem in long division layout
        listNote1 = new ArrayList<>();
        // Divisor at once, dividend at 500ms, bracket at 1000ms and line at 1500ms, all kept.
        listNote1.add(new TextDraw(1, this, l1, t1, -1L, null, -1L, s2));
        listNote1.add(new TextDraw(1, this, l3, t1, 500L, null, -1L, s1));
        listNote1.add(new TextDraw(4, this, l2, t1, 1000L, null, -1L, ")"));
        listNote1.add(new TextDraw(4, this, l2, _t1_gach_, 1500L, null, -1L, gach));
        listNote1.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                fixEnterNote(start_off_by_writing_the_problem_like_this(lang), 14), 14, R.drawable.bg_chat_input));
        list.add(listNote1);

        addTextDrawToList(list,
                TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                fixEnterNote(ta_lay_lan_luot_tu_trai_qua_phai_cac_chu(lang, s1, s2), 14), 14, R.drawable.bg_chat_input));

        // m2 and m3 are where the current chunk is drawn, starting at the dividend; lenRemain is
        // the length of the last remainder.
        int m2 = l3, m3 = t1;
        int lenRemain = charCount1;
        for (int i = 0; i < charCount2; i++){
            String digitDown = "0";
            List<TextDraw> listNote = new ArrayList<>();
            String digit = String.valueOf(chars2[i]);
            int nhon = Integer.parseInt(digit);
            String text1;
            String text2;
            // text1 is the leading chunk of what is left and text2 the rest; what is left being
            // shorter than the divisor gives chunk 0 and no rest.
            if (s1.length() >= charCount1){
                text1 = s1.substring(0, charCount1);
                text2 = s1.substring(charCount1);
            } else {
                text1 = "0";
                text2 = "";
            }
            // tich uses the quotient digit from s3 rather than dividing the chunk, so every step
            // follows s3.
            int tich = nhon * b;
            int so1 = Integer.parseInt(text1);
            // Widens the chunk by one digit when it is smaller than b, unless the quotient digit
            // is 0 and the chunk already holds a brought-down digit. For 852 / 4 the second pass
            // has s1 = "052", and "0" widens to "05". In that zero case the chunk keeps charCount1
            // digits, so tich is 0 and ss equals text1.
            if ((nhon != 0 || lenRemain >= charCount1) && so1 < b && s1.length() >= charCount1 + 1){
                text1 = s1.substring(0, charCount1 + 1);
                so1 = Integer.parseInt(text1);
                text2 = s1.substring(charCount1 + 1);
            }
            int wText1 = getWidthTv(text1, 30);
            int m22 = m2 + wText1;

            // Divide the current part by the divisor
            List<MoveModel> moveModelList1 = new ArrayList<>();
            // Division equation on the top row: the chunk slides up to w3, then ÷, a divisor copy
            // from l1, equals and the quotient digit, each about 500ms apart.
            moveModelList1.add(new MoveModel(w3 - m2, h3 - m3, 500L, -1L));
            listNote.add(new TextDraw(2, this, m2, m3, -1L, null, -2L, moveModelList1, text1));
            int xDivide = w3 + wText1 + w3;
            listNote.add(new TextDraw(5, this, xDivide, h3, 499L, null, -2L, "\u00f7"));
            int xDivisor = xDivide + w3 + w3;
            List<MoveModel> moveModelList2 = new ArrayList<>();
            moveModelList2.add(new MoveModel(xDivisor - l1, h3 - t1, 500L, -1L));
            listNote.add(new TextDraw(2, this, l1, t1, 999L, null, -2L, moveModelList2, s2));
            int xEqual = xDivisor + w2 + w3;
            listNote.add(new TextDraw(5, this, xEqual, h3, 1499L, null, -2L, "="));
            int xDigit = xEqual + w3 + w3;
            listNote.add(new TextDraw(2, this, xDigit, h3, 1499L, null, -2L, digit));
            listNote.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                    i == 0 ? fixEnterNote(well_start_from_the_left_by_dividing_the(lang, s2, text1), 14)
                    : fixEnterNote(lets_divide_n1_by_n2(lang, text1, s2), 14), 14, R.drawable.bg_chat_input));

            // Write the quotient digit on the answer line
            List<TextDraw> listRemember = new ArrayList<>();
            // tg is this digit's place on the answer line, one width per quotient digit from l3;
            // the digit drops to the line and then slides there.
            int tg = l3 + i * w3;
            List<MoveModel> moveModelList = new ArrayList<>();
            moveModelList.add(new MoveModel(0, _t1_gach_ - h3, 400L, -1L));
            moveModelList.add(new MoveModel(tg - xDigit, _t1_gach_ - h3, 400L, 400L));
            listRemember.add(new TextDraw(2, this, xDigit, h3, -1L, null, -1L, moveModelList, digit));
            // Notes rotate: one sentence for the first digit, then different ones for even and odd
            // digits.
            listRemember.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                    i == 0 ? fixEnterNote(lets_write_the_quotient_on_the_answer_line(lang), 14)
                    : i % 2 == 0 ? fixEnterNote(remember_what_comes_next_we_write_the_quotient(lang), 14)
                    : fixEnterNote(then_well_write_the_quotient_on_the_answer(lang), 14), 14, R.drawable.bg_chat_input));

            //Nhân
            List<TextDraw> listNhan = new ArrayList<>();
            // Multiply equation: divisor × quotient digit = tich, with the digit rising back from
            // the answer line.
            moveModelList = new ArrayList<>();
            moveModelList.add(new MoveModel(w3 - l3, h3 - t1, 500L, -1L));
            listNhan.add(new TextDraw(2, this, l3, t1, -1L, null, -2L, moveModelList, s2));
            int tgX = w3 + w2 + w3;
            int tg1 = tgX + w3 * 4;
            listNhan.add(new TextDraw(5, this, tgX, h3, 499L, null, -2L, "\u00d7"));
            listNhan.add(new TextDraw(5, this, tg1, h3, 999L, null, -2L, "="));
            moveModelList = new ArrayList<>();
            moveModelList.add(new MoveModel(tgX + w3 * 2 - tg, h3 - _t1_gach_, 400L, -1L));
            listNhan.add(new TextDraw(2, this, tg, _t1_gach_, -1L, null, -2L, moveModelList, digit));
            int m32 = tg1 + w3 + w3;
            String stich = String.valueOf(tich);
            listNhan.add(new TextDraw(2, this, m32, h3, 1499L, null, -2L, stich));
            int parity = i % 2;
            listNhan.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                    parity == 0 ? fixEnterNote(next_well_multiply_n1_by_n2_and_write(lang, digit, s2, text1), 14)
                    : fixEnterNote(now_multiply_7_by_152_and_write_the_product(lang, digit, s2), 14), 14,
                    R.drawable.bg_chat_input));

            // Tru
            List<TextDraw> listTru = new ArrayList<>();
            // The product is right-aligned under the chunk: for chunk 12 and product 9 it starts
            // one width right of m2, under the 2.
            int xTich = m2 + (text1.length() - stich.length()) * w3;
            moveModelList = new ArrayList<>();
            moveModelList.add(new MoveModel(xTich - m32, t2 - h3, 400L, -1L));
            listTru.add(new TextDraw(2, this, m32, h3, -1L, null, -1L, moveModelList, stich));
            int xMinus = xTich - w3;
            listTru.add(new TextDraw(5, this, xMinus, t2, 400L, null, -1L, "-"));
            String gachTru = getGachDuoi(("" + tich).length() + 1);
            int tGach = t2 + paddingR;
            listTru.add(new TextDraw(4, this, xMinus, tGach, 900L, null, -1L, gachTru));
            // The remainder is right-aligned to the chunk's right edge m22 on the row below the
            // line, which becomes the next chunk's place.
            String ss = "" + (so1 - tich);
            m2 = m22 - getWidthTv(ss, 30);
            m3 = tGach + h3;
            listTru.add(new TextDraw(2, this, m2, m3, 1400L, null, -1L, ss));
            listTru.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                    i == 0 ? fixEnterNote(and_now_we_subtract_the_numbers_(lang), 14)
                    : parity == 0 ? fixEnterNote(what_will_we_do_with_these_numbers_you(lang), 14)
                    : fixEnterNote(and_now_we_subtract_the_numbers_(lang), 14), 14, R.drawable.bg_chat_input));
            list.add(listNote);
            list.add(listRemember);
            list.add(listNhan);
            list.add(listTru);
            // Bring the next digit down
            if (!text2.isEmpty()){
                // digitDown stays "0" when the remainder followed by the next digit is zero,
                // otherwise it is the next digit; it drops from the dividend row at m22 to beside
                // the remainder.
                if (Integer.parseInt(ss + text2.substring(0, 1)) != 0) {
                    digitDown = text2.length() < 1 ? text2 : text2.substring(0, 1);
                }
                List<TextDraw> listDown = new ArrayList<>();
                moveModelList = new ArrayList<>();
                moveModelList.add(new MoveModel(0, m3 - t1, 400L, -1L));
                listDown.add(new TextDraw(2, this, m22, t1, -1L, null, -1L, moveModelList, digitDown));
                listDown.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                        i == 0 ? fixEnterNote(since_we_havent_used_all_digits_in(lang, s1), 14)
                        : fixEnterNote(continue_by_bringing_the_next_digit_down(lang), 14), 14, R.drawable.bg_chat_input));
                list.add(listDown);
            }
            // What is left for the next pass is the remainder followed by the unused digits; a
            // remainder 2 with rest 5 gives 25.
            s1 = ss + text2;
            lenRemain = ss.length();
            t2 = m3 + h3 + paddingR;
        }
        //Hoàn thành phép chia
        listNote1 = new ArrayList<>();
        // Closing note with s3 as the result and "0" as the remainder text.
        listNote1.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -1L,
                fixEnterNote(weve_used_all_digits_so_were_done_the(lang, s3, "0"), 14), 14, R.drawable.bg_chat_input));
        list.add(listNote1);

        listNote1 = new ArrayList<>();
        listNote1.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -1L, fixEnterNote(sayBye(lang), 14), 14,
                R.drawable.bg_chat_input));
        list.add(listNote1);
        return list;
    }


    /**
     * Same division algorithm in the other layout: dividend on the left, a bar and then the
     * divisor, the quotient written on row t3 under the divisor, and subtraction rows from t3 down
     * under the dividend.
     */
    private List<List<TextDraw>> draw4000_1(
            int lang,
            int a, int b){
        int paddingR = (int) (density * 6.0F);
        String s1 = "" + a;
        String s2 = "" + b;
        String s3 = "" + a / b;
        char[] chars1 = s2.toCharArray();
        char[] chars2 = s3.toCharArray();
        int charCount1 = chars1.length;
        int charCount2 = chars2.length;
        List<List<TextDraw>> list = new ArrayList<>();
        int w1 = getWidthTv(s1, 30);
        int w2 = getWidthTv(s2, 30);
        int[] sizeInt = getSizeTv("8", 30);
        int w3 = sizeInt[0];
        int h3 = sizeInt[1];
        int l1 = getResources().getDimensionPixelSize(R.dimen.dimen_16) + w3;
        // l2 follows the dividend, and l3, the divisor and quotient column, is one width after the
        // bar.
        int l2 = l1 + w1 + w3 / 2;
        int l3 = l2 + w3;
        int t1 = h3 + h3 * 2;
        int t2 = t1 + paddingR;
        int t3 = t2 + h3;
        int textNoteTop = hParent - h3 * 6;
        List<TextDraw> listNote1 = new ArrayList<>();
        listNote1.add(new TextDraw(1, this, w3, t1, -1L, null, -2L, s1));
        listNote1.add(new TextDraw(1, this, w3 + w1 + w3 + w3 + w3, t1, -1L, null, -2L, s2));
        listNote1.add(new TextDraw(5, this, w3 + w3 + w1, t1, -1L, null, -2L, "\u00f7"));
        listNote1.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                fixEnterNote(sayHello(lang), 14), 14, R.drawable.bg_chat_input));
        list.add(listNote1);

        int charCountNext = charCount1 + 1;
        String gach = getGachDuoi(charCountNext);

        // Write the problem in long division layout
        listNote1 = new ArrayList<>();
        listNote1.add(new TextDraw(1, this, l1, t1, -1L, null, -1L, s1));
        listNote1.add(new TextDraw(1, this, l3, t1, 500L, null, -1L, s2));
        // Bar and the line under the divisor are both at t2, after 1000 and 1500ms.
        listNote1.add(new TextDraw(4, this, l2, t2, 1000L, null, -1L, "|"));
        listNote1.add(new TextDraw(4, this, l2, t2, 1500L, null, -1L, gach));
        listNote1.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                fixEnterNote(start_off_by_writing_the_problem_like_this(lang), 14), 14, R.drawable.bg_chat_input));
        list.add(listNote1);

        addTextDrawToList(list,
                TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                fixEnterNote(ta_lay_lan_luot_tu_trai_qua_phai_cac_chu(lang, s1, s2), 14), 14, R.drawable.bg_chat_input));

        // Chunks start at the dividend's x l1, and the first product row is t3.
        int m2 = l1, m3 = t1;
        int lenRemain = charCount1;
        int tSub = t3;
        for (int i = 0; i < charCount2; i++){
            String digitDown = "0";
            List<TextDraw> listNote = new ArrayList<>();
            String digit = String.valueOf(chars2[i]);
            int nhon = Integer.parseInt(digit);
            String text1;
            String text2;
            if (s1.length() >= charCount1){
                text1 = s1.substring(0, charCount1);
                text2 = s1.substring(charCount1);
            } else {
                text1 = "0";
                text2 = "";
            }
            int tich = nhon * b;
            int so1 = Integer.parseInt(text1);
            if ((nhon != 0 || lenRemain >= charCount1) && so1 < b && s1.length() >= charCountNext){
                text1 = s1.substring(0, charCountNext);
                so1 = Integer.parseInt(text1);
                text2 = s1.substring(charCountNext);
            }
            int wText1 = getWidthTv(text1, 30);
            int m22 = m2 + wText1;

            // Divide the current part by the divisor
            List<MoveModel> moveModelList1 = new ArrayList<>();
            moveModelList1.add(new MoveModel(w3 - m2, h3 - m3, 500L, -1L));
            listNote.add(new TextDraw(2, this, m2, m3, -1L, null, -2L, moveModelList1, text1));
            int xDivide = w3 + wText1 + w3;
            listNote.add(new TextDraw(5, this, xDivide, h3, 499L, null, -2L, "\u00f7"));
            int xDivisor = xDivide + w3 + w3;
            List<MoveModel> moveModelList2 = new ArrayList<>();
            // The divisor copy slides from its own place at l3.
            moveModelList2.add(new MoveModel(xDivisor - l3, h3 - t1, 500L, -1L));
            listNote.add(new TextDraw(2, this, l3, t1, 999L, null, -2L, moveModelList2, s2));
            int xEqual = xDivisor + w2 + w3;
            listNote.add(new TextDraw(5, this, xEqual, h3, 1499L, null, -2L, "="));
            int xDigit = xEqual + w3 + w3;
            listNote.add(new TextDraw(2, this, xDigit, h3, 1499L, null, -2L, digit));
            listNote.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                    i == 0 ? fixEnterNote(well_start_from_the_left_by_dividing_the(lang, s2, text1), 14)
                    : fixEnterNote(lets_divide_n1_by_n2(lang, text1, s2), 14), 14, R.drawable.bg_chat_input));

            // Write the quotient digit on the answer line
            List<TextDraw> listRemember = new ArrayList<>();
            int tg = l3 + i * w3;
            List<MoveModel> moveModelList = new ArrayList<>();
            moveModelList.add(new MoveModel(0, t3 - h3, 400L, -1L));
            moveModelList.add(new MoveModel(tg - xDigit, t3 - h3, 400L, 400L));
            listRemember.add(new TextDraw(2, this, xDigit, h3, -1L, null, -1L, moveModelList, digit));
            listRemember.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                    i == 0 ? fixEnterNote(lets_write_the_quotient_on_the_answer_line(lang), 14)
                    : i % 2 == 0 ? fixEnterNote(remember_what_comes_next_we_write_the_quotient(lang), 14)
                    : fixEnterNote(then_well_write_the_quotient_on_the_answer(lang), 14), 14, R.drawable.bg_chat_input));

            //Nhân
            List<TextDraw> listNhan = new ArrayList<>();
            moveModelList = new ArrayList<>();
            moveModelList.add(new MoveModel(w3 - l3, h3 - t1, 500L, -1L));
            listNhan.add(new TextDraw(2, this, l3, t1, -1L, null, -2L, moveModelList, s2));
            int tgX = w3 + w2 + w3;
            int tg1 = tgX + w3 * 4;
            listNhan.add(new TextDraw(5, this, tgX, h3, 499L, null, -2L, "\u00d7"));
            listNhan.add(new TextDraw(5, this, tg1, h3, 999L, null, -2L, "="));
            // One copy of the quotient digit reappears at 1499ms on the answer row while another
            // rises into the multiply equation.
            listNhan.add(new TextDraw(2, this, tg, t3, 1499L, null, -2L, digit));
            moveModelList = new ArrayList<>();
            moveModelList.add(new MoveModel(tgX + w3 * 2 - tg, h3 - t3, 400L, -1L));
            listNhan.add(new TextDraw(2, this, tg, t3, -1L, null, -2L, moveModelList, digit));
            int m32 = tg1 + w3 + w3;
            String stich = String.valueOf(tich);
            listNhan.add(new TextDraw(2, this, m32, h3, 1499L, null, -2L, stich));
            int parity = i % 2;
            listNhan.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                    parity == 0 ? fixEnterNote(next_well_multiply_n1_by_n2_and_write(lang, digit, s2, text1), 14)
                    : fixEnterNote(now_multiply_7_by_152_and_write_the_product(lang, digit, s2), 14), 14,
                    R.drawable.bg_chat_input));

            // Tru
            List<TextDraw> listTru = new ArrayList<>();
            int xTich = m2 + (text1.length() - stich.length()) * w3;
            moveModelList = new ArrayList<>();
            moveModelList.add(new MoveModel(xTich - m32, tSub - h3, 400L, -1L));
            listTru.add(new TextDraw(2, this, m32, h3, -1L, null, -1L, moveModelList, stich));
            int xMinus = xTich - w3;
            listTru.add(new TextDraw(5, this, xMinus, tSub, 400L, null, -1L, "-"));
            String gachTru = getGachDuoi(("" + tich).length() + 1);
            int tGach = tSub + paddingR;
            listTru.add(new TextDraw(4, this, xMinus, tGach, 900L, null, -1L, gachTru));
            String ss = "" + (so1 - tich);
            m2 = m22 - getWidthTv(ss, 30);
            m3 = tGach + h3;
            listTru.add(new TextDraw(2, this, m2, m3, 1400L, null, -1L, ss));
            listTru.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                    i == 0 ? fixEnterNote(and_now_we_subtract_the_numbers_(lang), 14)
                    : parity == 0 ? fixEnterNote(what_will_we_do_with_these_numbers_you(lang), 14)
                    : fixEnterNote(and_now_we_subtract_the_numbers_(lang), 14), 14, R.drawable.bg_chat_input));
            list.add(listNote);
            list.add(listRemember);
            list.add(listNhan);
            list.add(listTru);
            // Bring the next digit down
            if (!text2.isEmpty()){
                if (Integer.parseInt(ss + text2.substring(0, 1)) != 0) {
                    digitDown = text2.length() < 1 ? text2 : text2.substring(0, 1);
                }
                List<TextDraw> listDown = new ArrayList<>();
                moveModelList = new ArrayList<>();
                moveModelList.add(new MoveModel(0, m3 - t1, 400L, -1L));
                listDown.add(new TextDraw(2, this, m22, t1, -1L, null, -1L, moveModelList, digitDown));
                listDown.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                        i == 0 ? fixEnterNote(since_we_havent_used_all_digits_in(lang, s1), 14)
                        : fixEnterNote(continue_by_bringing_the_next_digit_down(lang), 14), 14, R.drawable.bg_chat_input));
                list.add(listDown);
            }
            s1 = ss + text2;
            lenRemain = ss.length();
            // tSub moves to one row plus the gap below the latest remainder.
            tSub = m3 + h3 + paddingR;
        }
        //Hoàn thành phép chia
        listNote1 = new ArrayList<>();
        listNote1.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -1L,
                fixEnterNote(weve_used_all_digits_so_were_done_the(lang, s3, "0"), 14), 14, R.drawable.bg_chat_input));
        list.add(listNote1);

        listNote1 = new ArrayList<>();
        listNote1.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -1L, fixEnterNote(sayBye(lang), 14), 14,
                R.drawable.bg_chat_input));
        list.add(listNote1);
        return list;
    }

    /**
     * Wires the division layout chooser. The stored layout defaults to getDefaultType for the
     * current language, so afterOnCreate sets idLanguage first, and typeDetail must already be
     * read for the visibility test.
     */
    private void initChoseType() {
        btnTypeDivide = findViewById(R.id.ac_type_divide);
        btnTypeDivide.setOnClickListener(v -> clickChosseType());
        typeDivide = PreferenceApp.getInstance().getInteger("key_type_divide", getDefaultType(idLanguage));
        if (typeDetail == 4000) {
            btnTypeDivide.setVisibility(View.VISIBLE);
            updateBtnChose();
        } else {
            btnTypeDivide.setVisibility(View.GONE);
        }
        layoutChose = findViewById(R.id.layout_chose_type_divide);
        findViewById(R.id.ac_chosse_divide_type1).setOnClickListener(v -> {
            clickChose(0);
        });
        findViewById(R.id.ac_chosse_divide_type2).setOnClickListener(v -> {
            clickChose(1);
        });
        findViewById(R.id.ac_chosse_divide_type3).setOnClickListener(v -> {
            clickChose(2);
        });
        findViewById(R.id.btn_close_chose).setOnClickListener(v -> {
            clickChosseType();
        });
    }

    /**
     * Note for a column with a carry coming in, and in draw1000 for every column after the first.
     */
    private String lets_add_the_digits_in_this_column(int idLanguage) {
        if (idLanguage == 242) {
            return "Chúng ta hãy cộng các chữ số trên cột này lại với nhau";
        }
        if (idLanguage == 191) {
            return "Vamos adicionar os dígitos nesta coluna";
        }
        if (idLanguage == 62) {
            return "Sumemos los dígitos en esta columna";
        }
        if (idLanguage == 163) {
            return "Addiere die Ziffern in der zweiten Spalte";
        }
        if (idLanguage == 72) {
            return "Additionnez les chiffres de cette colonne";
        }
        if (idLanguage == 98) {
            return "Mari kita tambahkan digit - digit pada kolom ini";
        }
        if (idLanguage == 107) {
            return "Sommiamo le cifre in questa colonna";
        }
        if (idLanguage == 198) {
            return "Давайте сложим цифры в этом столбике";
        }
        if (idLanguage == 154) {
            return "Mari tambahkan digit - digit di lajur ini";
        }
        if (idLanguage == 108) {
            return "この 列 の 数 を 足し て みよ う";
        }
        if (idLanguage == 172) {
            return "Dodajmy cyfry z tej kolumny";
        }
        return "Let's add the digits in this column";
    }

    /**
     * Sentence for bringing a decimal point down.
     */
    private String lets_bring_down_the_decimal_sign(int idLanguage) {
        if (idLanguage == 242) {
            return "Ta hạ dấu thập phân thẳng hàng xuống sau dấu gạch ngang";
        }
        if (idLanguage == 191) {
            return "Desceremos os sinais decimais";
        }
        if (idLanguage == 62) {
            return "Bajemos el punto decimal";
        }
        if (idLanguage == 163) {
            return "Lass uns nun das Dezimalzeichen entfernen";
        }
        if (idLanguage == 72) {
            return "Descendons le signe décimal";
        }
        if (idLanguage == 98) {
            return "Mari kita turunkan tanda desimalnya";
        }
        if (idLanguage == 107) {
            return "Abbassiamo il segno decimale";
        }
        if (idLanguage == 198) {
            return "Снесем десятичный знак";
        }
        if (idLanguage == 154) {
            return "Jom bawa turun tanda perpuluhan";
        }
        if (idLanguage == 108) {
            return "小数点 を 下ろそ う !";
        }
        return "Let's bring down the decimal sign";
    }

    /**
     * Division note for quotient digits after the first: chunk first, divisor second.
     */
    private String lets_divide_n1_by_n2(int idLanguage, String... numbers) {
        String n1 = "";
        String n2 = "";
        if (numbers.length == 2) {
            n1 = numbers[0];
            n2 = numbers[1];
        }
        if (idLanguage == 242) {
            return "Ta hãy chia " + n1 + " cho " + n2;
        }
        if (idLanguage == 191) {
            return "Vamos dividir " + n1 + " por " + n2;
        }
        if (idLanguage == 62) {
            return "Dividamos " + n1 + " entre " + n2;
        }
        if (idLanguage == 163) {
            return "Wir dividieren " + n1 + " durch " + n2;
        }
        if (idLanguage == 72) {
            return "Divisons " + n1 + " par " + n2;
        }
        if (idLanguage == 98) {
            return "Mari kita bagi " + n1 + " dengan " + n2;
        }
        if (idLanguage == 107) {
            return "Dividiamo " + n1 + " per " + n2;
        }
        if (idLanguage == 198) {
            return "Давайте разделим " + n1 + " на " + n2;
        }
        if (idLanguage == 154) {
            return "Jom bahagikan " + n1 + " dengan " + n2;
        }
        if (idLanguage == 108) {
            return n1 + " を " + n2 + " で 割っ て みよ う";
        }
        return " Let's divide " + n1 + " by " + n2;
    }

    /**
     * One of the random openers addTheDigit can pick.
     */
    private String lets_go_ahead_and_add_the_digits_in_this(int idLanguage) {
        if (idLanguage == 242) {
            return "Chúng ta tiếp tục cộng các chữ số trên cột này với nhau";
        }
        if (idLanguage == 191) {
            return "Vamos adicionar os dígitos nesta coluna";
        }
        if (idLanguage == 62) {
            return "Sigamos adelante y sumemos los dígitos en esta columna";
        }
        if (idLanguage == 163) {
            return "Addieren wir nun die Ziffern in dieser Spalte";
        }
        if (idLanguage == 72) {
            return "Allons - y et additionnons les chiffres de cette colonne";
        }
        if (idLanguage == 98) {
            return "Mari kita lanjutkan dan tambahkan digit - digit pada kolom ini";
        }
        if (idLanguage == 107) {
            return "Vai avanti e somma le cifre in questa colonna";
        }
        if (idLanguage == 198) {
            return "Давайте продолжим и сложим цифры в этом столбике";
        }
        if (idLanguage == 154) {
            return "Mari tambahkan digit - digit di lajur ini";
        }
        if (idLanguage == 108) {
            return "次に 、 この 列 の 数 を 足し て いき ましょ う";
        }
        if (idLanguage == 172) {
            return "Chodźmy dalej i dodaj cyfry w tej kolumnie";
        }
        return "Let's go ahead and add the digits in this column";
    }

    /**
     * Note before each new n2 digit in draw3000, explaining the shifted row.
     */
    private String lets_move_on_to_the_next_digit_to_the_left(int idLanguage) {
        if (idLanguage == 242) {
            return "hãy di chuyển sang chữ số kế tiếp bên trái. Ta sẽ viết các kết quả này ở hàng mới, lùi vào và thêm một số 0";
        }
        if (idLanguage == 191) {
            return "Continuaremos para o próximo dígito à esquerda . Escreveremos estes resultados numa nova linha por baixo , adicionando zeros extra";
        }
        if (idLanguage == 62) {
            return "Pasemos al siguiente dígito de la izquierda . Escribiremos estos resultados en una nueva línea a continuación completando con ceros adicionales";
        }
        if (idLanguage == 163) {
            return "Gehen wir zur nächsten Ziffer auf der linken Seite über . Wir schreiben diese Ergebnisse in eine neue Zeile unten , versetzt durch zusätzliche Nullen";
        }
        if (idLanguage == 72) {
            return "Passons au chiffre suivant à gauche . Ecrivons ces résultats sur une nouvelle ligne en dessous , en les décalant par des zéros supplémentaires .";
        }
        if (idLanguage == 98) {
            return "Mari kita beralih ke digit berikutnya di sebelah kiri . Kami akan menulis hasil ini di baris baru di bawah ini , diimbangi dengan nol ekstra";
        }
        if (idLanguage == 107) {
            return "Passiamo alla prossima cifra a sinistra . Scriveremo questi risultati in una nuova riga sotto , compensati da zeri extra";
        }
        if (idLanguage == 198) {
            return "Давайте перейдем к следующей цифре слева. Мы запишем эти результаты в новой строке ниже, сдвигая на дополнительные 0";
        }
        if (idLanguage == 154) {
            return "Jom beralih ke digit seterusnya di sebelah kiri . Kita tuliskan hasilnya pada garisan baru di bawah , ofset dengan ekstra sifar";
        }
        if (idLanguage == 108) {
            return "次に 左 の 数 に 移り ましょ う 。 この 結果 を ゼロ の 分 ず らし て ､ 新た に 下 に 書き ます";
        }
        return "Let's move on to the next digit to the left . We'll write these results in a new line below , offset by extra zeros";
    }

    /**
     * Rewrite note; n1 is the number put on top. Codes 98, 154, 108 and 172 have no branch and get
     * English.
     */
    private String lets_rewrite_our_problem_on_top(int idLanguage, String... numbers) {
        String n1 = "";
        String n2 = "";
        if (numbers.length == 2) {
            n1 = numbers[0];
            n2 = numbers[1];
        }
        if (idLanguage == 242) {
            return "Hãy viết lại vấn đề của chúng ta: " + n1 + " ở trên, " + n2 + " ở dưới, với những vị trí được xếp ngay ngắn";
        }
        if (idLanguage == 191) {
            return "Escrever " + n2 + " abaixo de " + n1 + " para que esses dois números se alinhem das unidades às centenas, milhares, etc";
        }
        if (idLanguage == 62) {
            return "Escribamos " + n2 + " debajo de " + n1 + " para que estos dos números estén alineados desde las unidades hasta las centenas, miles,...";
        }
        if (idLanguage == 163) {
            return "Wir schreiben Sie " + n2 + " unter " + n1 + ", damit diese beiden Zahlen von Einheiten zu Hunderten, Tausenden, ... ausgerichtet sind.";
        }
        if (idLanguage == 72) {
            return "Nous écrivons " + n2 + " sous " + n1 + " afin que ces deux nombres s'alignent verticalement des unités aux centaines, milliers,...";
        }
        if (idLanguage == 107) {
            return "Scriviamo il " + n2 + " sotto il " + n1 + " in modo che questi numeri siano in fila dal unità al centinaia, migliaia....";
        }
        if (idLanguage == 198) {
            return "Запишем " + n2 + " под " + n1 + " так, чтобы единицы находились над единицами, десятки над десятками, сотни над сотнями и т.д.";
        }

        return "Let's re-write our problem: " + n1 + " on  top, " + n2 +" below it, with the ones places lined up neatly" ;
    }

    /**
     * Quotient note for the first quotient digit.
     */
    private String lets_write_the_quotient_on_the_answer_line(int idLanguage) {
        if (idLanguage == 242) {
            return "Chúng ta ghi thương tìm được vào ô trả lời";
        }
        if (idLanguage == 191) {
            return "Vamos escrever o quociente na linha de resposta";
        }
        if (idLanguage == 62) {
            return "Escribamos el cociente en la línea de respuesta";
        }
        if (idLanguage == 163) {
            return "Lass uns schreiben den Quotienten auf die Antwortlinie";
        }
        if (idLanguage == 72) {
            return "Écrivons le quotient sur la ligne de résultat";
        }
        if (idLanguage == 98) {
            return "Mari kita tulis hasil bagi di baris jawaban";
        }
        if (idLanguage == 107) {
            return "Scriviamo il quoziente sulla linea della risposta";
        }
        if (idLanguage == 198) {
            return "Запишем частное в строке ответа";
        }
        if (idLanguage == 154) {
            return "Jom tulis hasil bahagi pada garisan jawapan";
        }
        if (idLanguage == 108) {
            return "商 を 答え の 線 に 書き ます";
        }
        return "Let's write the quotient on the answer line";
    }

    /**
     * Sentence for writing a result under its column.
     */
    private String lets_write_the_result_under_the_column(int idLanguage) {
        if (idLanguage == 242) {
            return "Hãy viết kết quả ở dưới cột này";
        }
        if (idLanguage == 191) {
            return "Escreveremos o resultado por baixo da coluna";
        }
        if (idLanguage == 62) {
            return "Escribamos el resultado debajo de la columna";
        }
        if (idLanguage == 163) {
            return "Schreiben wir das Ergebnis in die Spalte";
        }
        if (idLanguage == 72) {
            return "Écrivons le résultat sous la colonne";
        }
        if (idLanguage == 98) {
            return "Mari kita tuliskan hasilnya di bawah kolom tersebut";
        }
        if (idLanguage == 107) {
            return "Scriviamo il risultato sotto la colonna";
        }
        if (idLanguage == 198) {
            return "Запишем результат под столбиком";
        }
        if (idLanguage == 154) {
            return "Jom tulis hasilnya di bawah lajur";
        }
        if (idLanguage == 108) {
            return "列 の 下 に 結果 を 書こ う";
        }
        return "Let's write the result under the column";
    }

    /**
     * Fetches the language list through RequestQueueVolley when the cached Utils.dataLanguage is
     * empty; otherwise only parses the cache. Without a network nothing is requested, and a failed
     * request is only logged, so the arrays stay null until a later try succeeds.
     */
    private void loadDataLanguage() {
        if (Utils.dataLanguage.isEmpty()) {
            if (Utils.isNetworkConnected()) {
                // Volley delivers the response on the main thread, where it is cached and parsed
                // at once.
                StringRequest request = new StringRequest(Request.Method.GET, URL.server + "/ListCountry.php", data -> {
                    try {
                        Utils.dataLanguage = data;
                        setupLang();
                    } catch (Exception ignore) {


                    }
                }, error -> {
                    Utils.LOG_ERROR("data: error language" + error.getMessage());
                }) {

                };
                RequestQueueVolley.getInstance(this).addToRequestQueue(request);
            }
        } else {
            setupLang();
        }
    }

    /**
     * Default opener in noteCanSub, and the only one it gives for the first column.
     */
    private String look_at_the_numbers_in_the_column_we_can(int idLanguage) {
        if (idLanguage == 242) {
            return "Hãy nhìn vào các số trên cột này. Ta thấy chữ số hàng thứ nhất lớn hơn chữ số hàng thứ hai nên ta chỉ cần trừ chúng cho nhau";
        }
        if (idLanguage == 191) {
            return "Olhe para os números na coluna . Podemos subtraí - los facilmente , então iremos fazê - lo simplesmente";
        }
        if (idLanguage == 62) {
            return "Mira los números en la columna . Podemos restarlos fácilmente , así que simplemente restaremos";
        }
        if (idLanguage == 163) {
            return "Prüfe die Zahlen in der Spalte . Wir können sie leicht subtrahieren , also subtrahieren wir sie einfach";
        }
        if (idLanguage == 72) {
            return "Regardez les nombres dans la colonne . On peut les soustraire facilement , soustrayons les donc";
        }
        if (idLanguage == 98) {
            return "Perhatikan angka pada kolom berikut . Kita dapat menguranginya dengan mudah , jadi kita cukup menguranginya";
        }
        if (idLanguage == 107) {
            return "Guarda i numeri nella colonna . Possiamo sottrarli tranquillamente , quindi eseguiamo la sottrazione";
        }
        if (idLanguage == 198) {
            return "Посмотрите на числа в столбике . Мы легко можем их вычесть , поэтому просто вычтем";
        }
        if (idLanguage == 154) {
            return "Lihat nombor - nombor dalam lajur . Kita boleh tolak dengan mudah , jadi tolakkan sahaja";
        }
        if (idLanguage == 108) {
            return "列 の 数 を 見 ます 。 簡単 に 引き算 を できる ので 、 単純 に 引き算 を し ます";
        }

        return "Look at the numbers in the column . We can subtract them easily , so we'll simply subtract";
    }

    /**
     * Starts one MoveModel after its delay; the view animates its translation to the model's x and
     * y over the duration. Translation is relative to the layout position, so x and y are offsets
     * from the item's left and top margins.
     */
    private void move(View view, MoveModel moveModel) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (view != null) {
                runOnUiThread(() -> {
                    view.animate().translationX(moveModel.getX()).translationY(moveModel.getY()).setDuration(moveModel.getDucation()).start();
                });
            }
        }, moveModel.getTimeStart());
    }

    
    /**
     * Opener for a column without a borrow. xxx 0, the first column, always gets the plain
     * sentence; otherwise calcRan(4) gives 0 to 4, three values pick a varied sentence and 3 or 4
     * the plain one.
     */
    private String noteCanSub(int currentLang, int xxx ){
        if (xxx != 0){
            int ran = calcRan(4);
            if (ran == 0) return again_look_at_the_numbers_in_the_column(currentLang);
            if (ran == 1) return well_move_to_the_next_column_and_once(currentLang);
            if (ran == 2) return weve_got_one_more_easy_subtraction_on_our(currentLang);
        }
        return look_at_the_numbers_in_the_column_we_can(currentLang);
    }
    /**
     * One of three borrow openers, each with chance one in three.
     */
    private String noteCantSub(int currentLang){
        Random rand = new Random();
        int ran = rand.nextInt(3);
        if (ran == 0) return take_a_look_at_the_numbers_in_the_column(currentLang);
        if (ran == 1) return we_cant_subtract_normally_because_the_second(currentLang);
        return in_this_column_we_cant_subtract_normally(currentLang);
    }
    /**
     * Result note: nextInt(5) gives 0 to 4; 0, 1 and 2 pick fixed sentences and 3 or 4 the one
     * naming the result, so that one comes up two times in five.
     */
    private String noteResultSub(int currentLang,String result){
        Random rand = new Random();
        int ran = rand.nextInt(5);
        if (ran == 0) return what_will_we_do_with_the_result_of_subtraction(currentLang);
        if (ran == 1) return now_write_the_result_of_subtraction_under(currentLang);
        if (ran == 2) return ok_its_time_to_write_the_result_under(currentLang);
        return take_the_result_5_and_write_it_under(currentLang, String.valueOf(result));
    }
    /**
     * Borrow explanation: 0 and 1 pick the first two sentences, 2 and 3 the last, so the last one
     * comes up half the time.
     */
    private String noteMuon(int currentLang){
        Random rand = new Random();
        int ran = rand.nextInt(4);
        if (ran == 0) return we_need_to_borrow_1_from_the_digit_on_the(currentLang);
        if (ran == 1) return to_subtract_the_bigger_number_from_the_smaller_2(currentLang);
        return to_subtract_the_bigger_number_from_the_smaller_1(currentLang);
    }
    /**
     * Note shown once, for 4000ms, before leftover digits are copied down.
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
    /**
     * One of the result notes noteResultSub picks, on 1.
     */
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
    /**
     * One of the result notes noteResultSub picks, on 2.
     */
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
     * a to the power x by repeated multiplication; x of 0 or less gives 1, and results past the
     * int range wrap. draw3000 uses it for 10 to n2's length minus one.
     */
    private int powSmall(int a, int x){
        int k = 1;
        for (int i = 0; i < x; i++) k *= a;
        return k;
    }
    /**
     * Sets count to the second step and clears viewMain before drawing the first, so the rebuilt
     * steps start again from the first one instead of stacking on top of the old drawing.
     */
    private void reDraw(){
        count = 1;
        viewMain.removeAllViews();
        listDraw = getTestDraws(num1, num2);
        addStepDraw(listDraw.get(0));
    }
    
    /**
     * Multiply note naming the n2 digit first and the n1 digit second, as draw3000 passes them.
     */
    private String multiply_the_digits_n1_and_n2(int currentLang, String ...a) {
        String t1 = "", t2 = "";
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
        if (currentLang == 108) return
                t1 + " と " + t2 + " を 掛ける";
        if (currentLang == 154) return
                "Darabkan digit " + t1 + " dan " + t2;
        return
                " Multiply the digits " + t1 + " and " + t2;
    }
    /**
     * Multiply note for even-numbered quotient digits: digit, divisor, and the chunk it came from.
     */
    private String next_well_multiply_n1_by_n2_and_write(int currentLang, String ...a) {
        String t1 = "", t2 = "", t3 = "";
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
     * Label of the next button, set at start and whenever the language changes.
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
    /**
     * Added on a new line to the multiply note when a carry is pending.
     */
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
    /**
     * Note for the decimal point step in addition and subtraction.
     */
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
     * Multiply note for odd-numbered quotient digits: digit, then divisor.
     */
    private String now_multiply_7_by_152_and_write_the_product(int currentLang, String ...a) {
        String t1 = "", t2 = "";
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

    /**
     * Closing note of every walkthrough, kept for good.
     */
    private String sayBye(int idL){
        if (idL == 242){
            return "Tuyệt vời quá, chúng ta đã làm xong rồi nè";
        } else
        if (idL == 191){
            return "Excelente, já terminamos.";
        } else
        if (idL == 62){
            return "Excelente, hemos terminado";
        } else
        if (idL == 163){
            return "Das ist großartig, wir sind fertig";
        } else
        if (idL == 72){
            return "Génial, nous avons terminé";
        } else
        if (idL == 107){
            return "Grande, noi l’abbiamo finito";
        } else
        if (idL == 198){
            return "Отлично, мы закончили";
        }
        return "Great job, we're done";
    }

    /**
     * Greeting shown in step 0 of every walkthrough.
     */
    private String sayHello(int idL){
        if (idL == 242){
            return "Xin chào! \nMình là vẹt Quillo, mình sẽ cùng bạn làm phép tính này nhé.\nMình cùng bắt đầu nào";
        } else
        if (idL == 191){
            return "Olá! \nMEu sou papagaio Quillo, eu vou fazer esta operação com você.\nVamos começar";
        } else
        if (idL == 62){
            return "Hola! \nYo soy cotorra Quillo, voy a hacer este cálculo contigo.\nEmpecemos";
        } else
        if (idL == 163){
            return "Hallo! \nIch bin ein Quillo-Papagei, ich mache diese Berechnung mit dir.\nFangen wir an";
        } else
        if (idL == 72){
            return "Salut! \nJe suis perroquet Quillo, je vais faire ce calcul avec vous.\nAllez, nous allons commencer";
        } else
        if (idL == 107){
            return "Salve!\nSono il pappagallo Quillo, io faccio con te questo calcolo.\nCominciamo";
        } else
        if (idL == 198){
            return "Привет! \nЯ попугай Quillo, мы с вами будем выполнять это математическое действие.\nДавайте начнем";
        }
        return "Hi! \nI'm a Quillo parrot, I'll do this math with you.\nLet's get started";
    }

    /**
     * Measures the screen. hParent takes the larger side, so note positions stay the same in both
     * orientations; for 1080 by 2340 pixels it is 2340. It must run before reDraw, since the draw
     * methods read hParent, margin and density.
     */
    private void setup(){
        density = getResources().getDisplayMetrics().density;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        hParent = width > height ? width : height;
        margin = 5f * density;
    }

    // Entries are separated by "⊻"; within an entry, field 1 is the name and field 2 the language code
    private void setupLang(){
        // Overwrites both arrays in parallel; a code that does not parse falls back to 60, the
        // same default as idLanguage.
        String[] ss = Utils.dataLanguage.split("⊻");
        int n = ss.length;
        if (n > 0){
            langNames = new String[n];
            langCodes = new int [n];
            for (int i =0; i < n; i++){
                String[] arr = ss[i].split("⩙");
                langNames[i] = arr[1];
                try {
                    langCodes[i] = Integer.parseInt(arr[2]);
                } catch (Exception e){
                    langCodes[i] = 60;
                }
            }
        }
    }

    /**
     * Opens the single-choice language dialog, or, while the list is missing, starts loading it
     * and returns, so the user has to tap again once it has arrived. Picking a row applies its
     * code and closes the dialog.
     */
    private void showSelectionLanguage(){
        if (langNames == null || langCodes == null){
            loadDataLanguage();
            return;
        }
        // getNumFromId turns the current code into the preselected row.
        int selection = getNumFromId(idLanguage);
        new AlertDialog.Builder(this)
                .setTitle(R.string.st_changer_language)
                .setSingleChoiceItems(langNames, selection, (dialog, which) -> {
                    int idLanguage = langCodes[which];
                    clickChoosedLanguage(idLanguage);
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();

    }

    /**
     * Note for the step that draws the division layout.
     */
    private String start_off_by_writing_the_problem_like_this(int idL){
        if (idL == 242){
            return "Bắt đầu bằng cách viết bài toán như thế này ";

        } else
            if (idL == 191){
                return "Primeiramente, Montar a conta";

            } else
        if (idL == 62){
            return "Primero ubica los números";
        } else
            if (idL == 163){
                return "Wie löst man so etwas nun? Erst einmal schreiben wir die Aufgabe ohne Begriffe hin:";
            } else
        if (idL == 72){
            return "La division des grands nombres peut être compliquée à faire de tête, on peut alors la poser, comme on pose l’addition, la soustraction ou la multiplication.";
        } else
            if (idL == 107){
                return "Fare questa divisione in colonna";
            } else
        if (idL == 198){
            return "Углом это выражение записывается  следующим образом:";
        }
        return "Start off by writing the problem like this";
    }
    /**
     * Bring-down note for the first quotient digit; s is the dividend as it was given.
     */
    private String since_we_havent_used_all_digits_in(int idL, String... strings){
        String s = "";
        if (strings.length == 1){
            s = strings[0];
        }
        if (idL == 242){
            return "Vì chúng ta chưa dùng hết các chữ số trong "+s
                    +" , nên chúng ta sẽ hạ từng chữ số xuống và lặp lại các bước trước đó . Ta cùng làm nào";

        } else

        if (idL == 191){
            return "Dado que não utilizámos todos os dígitos em "+s
                    +" , desceremos cada um deles e repetiremos os passos anteriores . Aqui vamos nós !";

        } else
        if (idL == 62){
            return "Como no hemos usado todos los dígitos en "+s
                    +" , bajamos cada uno y repetimos los pasos anteriores . ¡ Aquí vamos !";

        } else

        if (idL == 163){
            return "Da wir nicht alle Ziffern in "+s
                    +" verwendet haben , bringen wir jede einzelne nach unten und wiederholen unsere vorherigen Schritte . Los geht's !";
        } else
        if (idL == 72){
            return "Puisque on n'a pas utilisé tous les chiffres du nombre "+s
                    +" , ramènerons chacun d'eux vers le bas et répétons les étapes précédentes . C'est parti !";
        } else
            if (idL == 98){
                return "Karena kami belum menggunakan semua digit di "+s
                        +" , kami akan menurunkan satu per satu dan mengulangi langkah kami sebelumnya . Ini dia !";

            } else
        if (idL == 107){
            return "Dal momento che non abbiamo usato tutte le cifre in "+s
                    +" , le abbasseremo tutte e ripeteremo passi precedenti . Ecco fatto !";
        } else
            if (idL == 198){
                return "Так как мы не использовали все цифры в "+s
                        +" , мы снесем каждую цифру и повторим наши предыдущие шаги . Поехали !";
            } else
            if (idL == 154){
                return "Disebabkan kita tidak menggunakan kesemua digit dalam "+s
                        +" , kita bawa turun setiap satu dan ulangi langkah - langkah kita yang sebelum ini . Jom !";
            } else
        if (idL == 108){
                return s+" の すべて の 数 を まだ 使っ て い ない ので 、 順番 に おろし て 行っ て 、 先ほど の ステップ を 繰り返し ま す 。 さあ 、 はじめ ます よ !";
        }
        return "Since we haven't used all digits in "+s
                +" , we'll bring each one down and repeat our previous steps . Here we go ! ";
    }
    /**
     * First half of draw3000's decimal note.
     */
    private String since_there_are_decimals_in_the_initial_numbers(int idL){
        if (idL == 242){
            return "Vì có các chữ số thập phân trong các số ban đầu , nên kết quả của ta cũng viết ở dưới dạng thập phân";
        } else
        if (idL == 191){
            return "Dado que existem décimas nos números iniciais , o nosso resultado também deve ser escrito em notação decimal";
        } else
        if (idL == 62){
            return "Dado que hay decimales en los números iniciales , nuestro resultado también debe escribirse en notación decimal";
        } else

            if (idL == 163){
                return "Da die Ausgangszahlen Dezimalzahlen enthalten , muss unser Ergebnis auch in Dezimalschreibweise angegeben werden";
            } else
        if (idL == 72){
            return "Comme il y a des décimales dans les nombres initiaux , le résultat doit également être écrit en notation décimale";
        } else
            if (idL == 98){
                return "Karena ada desimal di angka awal , hasil kita juga harus ditulis dalam notasi desimal";
            } else
        if (idL == 107){
            return "Dato che ci sono decimali nei numeri iniziali , anche il risultato deve essere scritto in notazione decimale";
        } else
            if (idL == 198){
                return "Так как в условии есть десятичные дроби , наш результат тоже должен быть записан в виде десятичной дроби";
            } else
            if (idL == 154){
                return "Disebabkan ada perpuluhan di nombor awal , jawapan kita juga mesti ditulis dalam tatatanda perpuluhan";
            } else
        if (idL == 108){
            return "最初 の 数 に 小数点 が ある ので ､ 答え も 小数 を 記述 す る 必要 が ある";
        }
        return "Since there are decimals in the initial numbers , our result must also be written in decimal notation";
    }

    /**
     * Quotient note for even-numbered digits after the first.
     */
    private String remember_what_comes_next_we_write_the_quotient(int idL){

        if (idL == 242){
            return "Bạn nhớ bước tiếp theo là làm gì không ? Ta viết kết quả tìm được vào ô trả lời";

        } else
            if (idL == 191){
                return "Lembra - se do que vem a seguir ? Escrevemos o quociente na linha de resposta";

            } else
                if (idL == 62){
                    return "¿ Recuerdas qué sigue ? Escribimos el cociente en la línea de respuesta";

                } else
                    if (idL == 163){
                        return "Wissen Sie noch , was jetzt kommt ? Wir schreiben den Quotienten in die Antwortzeile";
                    } else
                        if (idL == 72){
                            return "Qu'est - ce qui vient ensuite ? Ecrivons le quotient sur la ligne de résultat";
                        } else
                            if (idL == 98){
                                return "Ingat apa yang terjadi selanjutnya ? Kami menulis hasil bagi di baris jawaban";
                            } else
                                if (idL == 107){
                                    return "Ricordi cosa succede dopo ? Scriviamo il quoziente sulla linea di risposta";
                                } else
                                    if (idL == 198){
                                        return "Помните , что дальше ? Мы записываем частное в строке ответа";
                                    } else
                                        if (idL == 154){
                                            return "Ingat apa langkah selepas ini ? Kita tulis hasil bahaginya pada garisan jawapan";
                                        } else
                                            if (idL == 108){
                                                return "次 は 何 する か 覚え て い ます か ? 商 を 答え の 線 に 書き ます";
                                            }
                                return "Remember what comes next ? We write the quotient on the answer line";
    }

    /**
     * Division overview naming dividend and divisor; codes without a branch get an empty string.
     */
    private String ta_lay_lan_luot_tu_trai_qua_phai_cac_chu(int idL, String... strings){
        String s = "";
        String s1 = "";
        if (strings.length == 2){
            s = strings[0];
            s1 = strings[1];
        }
        if (idL == 242){
            return "Ta lấy lần lượt từ trái qua phải các chữ số của "+s+" chia cho "+s1+" .";

        } else
            if (idL == 191){
                return "Tomamos cada um de esquerda a direita os dígitos de "+s+", dividimos por "+s1+".";

            } else
                if (idL == 62){
                    return "Tomamos de izquierda a derecha las cifras para dividir "+s+" por "+s1+".";

                } else
                    if (idL == 163){
                        return "Wir nehmen der Reihe nach von links nach rechts die Ziffern von "+s+" dividiert durch "+s1+".";
                    } else
                        if (idL == 72){
                            return "Nous prennons tour à tour de gauche à droite les chiffres de "+s+" divisés par "+s1+" .";
                        } else
                            if (idL == 107){
                                return "Prendiamo a turno dal sinistro al destro i numeri del "+s+" divide per "+s1+" .";
                            } else
                                    if (idL == 198){
                                        return "Делим цифры "+s+
                                                " на "+s1+", начнем с верхнего разряда";
                                    }
                return "";
    }

    /**
     * Note naming the n2 digit that multiplies n1 in the coming steps; codes without a branch get
     * a short English sentence.
     */
    private String ta_lay_n1_o_hang_duoi_nhan_lan_luot_voi_cac(int idL, String... strings){
        String s = "";
        if (strings.length == 1){
            s = strings[0];
        }
        if (idL == 242){
            return "Ta lấy "+s
                    +" ở hàng dưới nhân lần lượt với các chữ số ở hàng trên theo thứ tự từ phải qua trái từ hàng đơn vị đến hàng chục,trăm ...";
        } else
        if (idL == 191){
            return "Pegamos "+s
                    +" na linha abaixo e multiplicamos pelos dígitos na linha superior por sua vez da direita para a esquerda das unidades para as dezenas, centenas …";
        } else
        if (idL == 62){
            return "Tomamos "+s
                    +" abajo para multiplicar por todos los números arriba de derecha a izquierda, de unidades a decenas, centenas...";
        } else
            if (idL == 163){
                return "Wir nehmen "+s
                        +" in der unteren Reihe multipliziert mit den Ziffern in der oberen Reihe in der Reihenfolge von rechts nach links von Einer zu Zehner, Hunderter ...";
            } else
                if (idL == 72){
                    return "Nous prenons "+s
                            +" dans la rangée inférieure et multiplions par les chiffres de la rangée supérieure dans l'ordre de droite à gauche des unités aux dizaines, centaines...";
                } else
                    if (idL == 107){
                        return "Prendiamo "+s
                                +" dalla riga sotto e moltiplicalo per i numeri della riga sopra uno per uno da destra a sinistra , da unità a decine , centinai ...";
                    } else
                            if (idL == 198){
                                return "Умножим "+s
                                        +" в нижней строке на цифры в верхней строке по порядку справа налево от единиц к десяткам, сотням...";
                            }
        return "Multiply the top numbers by "+s;
    }

    /*
     * Among its members are private helpers that return localized explanation sentences
     * for a column-based arithmetic walkthrough, choosing the text by a language code
     * and falling back to English.
     */
    // Take a look at the numbers in the column
    private String take_a_look_at_the_numbers_in_the_column(int langId) {
        if (langId == 62) {
            return "Echa un vistazo a los números de la columna . Observa que el segundo digito es mayor que el primero . ¡ Parece que tendremos que hacer algo más para restarlos !";
        }
        if (langId == 191) {
            return "Repare nos números das colunas . Repare que o segundo dígito é superior ao primeiro . Parece que teremos de fazer algo mais para podermos subtraí - los !";
        }
        if (langId == 72) {
            return "Jetez un œil aux nombres dans la colonne . Notez que le deuxième chiffre est supérieur au premier . On dirait qu'on doit faire autre chose pour les soustraire !";
        }
        if (langId == 163) {
            return "Betrachte die Zahlen in der Spalte . Die zweite Ziffer ist größer als die erste . Sieht so aus , als müssten wir etwas anderes tun , um sie zu subtrahieren !";
        }
        if (langId == 107) {
            return "Dai un'occhiata ai numeri nella colonna . Nota che la seconda cifra è maggiore della prima . Sembra che dovremo ricorrere a qualcos'altro per sottrarli !";
        }
        if (langId == 108) {
            return "列 の 数 を 見 て み ます 。 二 番目 の 数 の 方 が 一 番目 より 大きい こと に 注目 。 だから いつも と 違う 方法 で 引き 算 を し なけれ ば いけ ませ ん";
        }
        if (langId == 242) {
            return "Hãy xem qua các chữ số trên phép tính này. Ta thấy chữ số thứ hai lớn hơn chữ số thứ nhất. Có vẻ như ta sẽ cần phải làm gì đó để trừ các chữ số này cho nhau !";
        }
        if (langId == 98) {
            return "Perhatikan angka di kolom . Perhatikan bahwa digit kedua lebih besar dari yang pertama . Sepertinya kita perlu melakukan sesuatu yang lain untuk menguranginya !";
        }
        if (langId == 198) {
            return "Посмотрите на числа в столбике . Обратите внимание , что вторая цифра больше первой . Похоже , нам нужно сделать что - то еще , чтобы их вычесть !";
        }
        if (langId == 154) {
            return "Cuba tengok nombor - nombor di lajur . Perhatikan yang digit kedua lebih besar dari yang pertama . Nampaknya kita perlu buat cara lain untuk menolaknya !";
        }
        return "Take a look at the numbers in the column . Notice that the second digit is greater than the first . Looks like we'll need to do something else in order to subtract them!";
    }
    // Take the borrowed 1 and write it in front of $n
    private String take_the_borrowed_1_and_write_it_in_front(int langId, String... ss) {
        // A single argument is the minuend digit the borrowed 1 goes in front of; any other count
        // leaves it blank.
        String n = ss.length == 1 ? ss[0] : "";
        if (langId == 62) {
            return "Tome el 1 prestado y escribalo delante del " + n;
        }
        if (langId == 191) {
            return "Leve o 1 emprestado e escreva - o em frente a " + n;
        }
        if (langId == 72) {
            return "Prenez le 1 emprunté et écrivez - le devant " + n;
        }
        if (langId == 163) {
            return "Nehme die geliehene 1 und schreibe es vor " + n;
        }
        if (langId == 107) {
            return "Prendi 1 in prestito e scrivilo davanti a " + n;
        }
        if (langId == 108) {
            return "借り て き た 1 を " + n + " の 前 に 書き ます";
        }
        if (langId == 242) {
            return "Lấy số nhớ 1 viết vào phía trước " + n;
        }
        if (langId == 98) {
            return "Ambil 1 yang dipinjam dan tulislah di depan " + n;
        }
        if (langId == 198) {
            return "Возьмите 1 , которую мы заняли , и запишите её перед " + n;
        }
        if (langId == 154) {
            return "Ambil 1 yang dipinjam dan tuliskannya di depan " + n;
        }
        return " Take the borrowed 1 and write it in front of " + n;
    }
    // Take the last digit of their result and write it down, then carry $number to the next calculation
    private String take_the_last_digit_of_their_result_and_write(int langId, String... ss) {
        // number is the tens digit carried to the next n1 digit in draw3000.
        String number = ss.length == 1 ? ss[0] : "";
        if (langId == 62) {
            return "Tome el último dígito del resultado y escríbalo abajo... luego lleve el "
                    + number + " y guardelo para el próximo cálculo";
        }
        if (langId == 191) {
            return "Leve o último dígito do resultado e escreva - o ... depois leve o "
                    + number + " e guarde - o para o próximo cálculo";
        }
        if (langId == 72) {
            return "Prenez le dernier chiffre de leur résultat et écrivez - le ...puis portez le "
                    + number + " et le garder pour le prochain calcul";
        }
        if (langId == 163) {
            return "Nimm die letzte Ziffer ihres Ergebnisses und schreibe sie auf ... dann die "
                    + number + " übertragen und für die nächste Berechnung speichern";
        }
        if (langId == 107) {
            return "Prendi l'ultima cifra del risultato e scrivila... poi riporta "
                    + number + " e salvalo per il prossimo calcolo";
        }
        if (langId == 108) {
            return "その 結果 の 最後 の 数 を とり 、 それ を 書く..."
                    + number + " を もっ て いっ て 、 次 の 計算 の ため に 残し ます";
        }
        if (langId == 242) {
            return "Lấy chữ số cuối của kết quả vừa tính rồi viết nó ra ...sau đó nhớ "
                    + number + " và nhớ cộng vào cho phép tính tiếp theo";
        }
        if (langId == 98) {
            return "Ambil angka terakhir dari hasil tersebut dan tuliskan...lalu bawa "
                    + number + " dan simpanlah untuk perhitungan selanjutnya";
        }
        if (langId == 198) {
            return "Возьмите последнюю цифру результата и запишите её... затем , перенесите "
                    + number + " и сохраните её для дальнейших вычислений";
        }
        if (langId == 154) {
            return "Ambil digit terakhir dari hasilnya dan tuliskannya... kemudian bawa "
                    + number + " dan simpan untuk pengiraan selepas ini";
        }
        return "Take the last digit of their result and write it down...then carry the "
                + number + " and save it for the next calculation ";
    }
    // Take the last digit of their sum and write it under the column...then carry the 1 ...
    private String take_the_last_digit_of_their_sum_and_write(int langId) {
        if (langId == 62) {
            return "Tome el último dígito de la suma y escríbalo debajo de la columna Luego lleve el 1 a la siguiente columna a la izquierda";
        }
        if (langId == 191) {
            return "Use o último dígito da soma e escreva - o debaixo da coluna... depois leve 1 para a próxima coluna à esquerda";
        }
        if (langId == 72) {
            return "Prenez le dernier chiffre de la somme et écrivez le sous la colonne...puis porter le 1 à la colonne suivante vers la gauche";
        }
        if (langId == 163) {
            return "Nimm die letzte Ziffer ihrer Summe und schreibe sie unter die Spalte...dann übertrage die 1 in die nächste Spalte nach links";
        }
        if (langId == 107) {
            return "Prendi l'ultima cifra della somma e scrivila sotto colonna... poi riporta 1 nella successiva colonna a sinistra";
        }
        if (langId == 108) {
            return "和 の 最後 の 桁 を 列 の 下 に 書く...そして 1 を 左 の 列 に もっ て いく";
        }
        if (langId == 242) {
            return "Lấy chữ số cuối cùng trong tổng tính rồi viết dưới cột tính...sau đó đưa 1 qua cột bên cạnh phía bên trái";
        }
        if (langId == 98) {
            return "Ambil digit terakhir dari jumlah tersebut dan tuliskan di bawah kolom... lalu bawa 1 ke kolom sebelah kiri";
        }
        if (langId == 198) {
            return "Возьмите последнюю цифру их суммы и запишите ее под столбиком... затем перенесите 1 в следующий столбик слева";
        }
        if (langId == 154) {
            return "Ambil digit terakhir hasil tambahnya dan tuliskan di bawah lajur ...kemudian bawa 1 ke lajur sebelah kiri";
        }
        if (langId == 172) {
            return "Ostatnią cyfrę sumy tych liczb zapisz pod kolumną...następnie przenieś 1 do następnego rzędu po lewej";
        }
        return "Take the last digit of their sum and write it under the column...then carry the 1 to the next column to the left";
    }
    // Take the result $number and write it under the column
    private String take_the_result_5_and_write_it_under(int langId, String... ss) {
        // One of the two sentences writeUnderAdd picks from, and the fixed 4000ms note of last
        // columns; the 108 branch has no placeholder.
        String number = ss.length == 1 ? ss[0] : "";
        if (langId == 62) {
            return "Tome el resultado , " + number + " , y escribalo debajo de la columna";
        }
        if (langId == 191) {
            return "Use o resultado , " + number + " , e escreva - o por baixo da coluna";
        }
        if (langId == 72) {
            return "Ecrivez le résultat , " + number + " , sous la colonne";
        }
        if (langId == 163) {
            return "Nehmen Sie das Ergebnis , " + number + " , und schreiben es unter die Spalte";
        }
        if (langId == 107) {
            return "Prendi il risultato , " + number + " , e scrivilo sotto la colonna";
        }
        if (langId == 108) {
            return "結果 5 を 列 の 下 に 書く";
        }
        if (langId == 242) {
            return "Ta tính kết quả, " + number + " , rồi viết nó dưới dạng cột";
        }
        if (langId == 98) {
            return "Ambil hasilnya , " + number + " , dan tuliskan di bawah kolom";
        }
        if (langId == 198) {
            return "Возьмите результат , " + number + " , и запишите его под столбиком";
        }
        if (langId == 154) {
            return "Ambil hasilnya , " + number + " , dan tulis di bawah lajur";
        }
        if (langId == 172) {
            return "Wynik , " + number + " , zapisz pod tym rzędem";
        }
        return " Take the result , " + number + " , and write it under the column ";
    }
    // Then we'll write the quotient on the answer line
    private String then_well_write_the_quotient_on_the_answer(int langId) {
        if (langId == 62) {
            return "Ahora escribiremos el cociente en la línea de respuesta";
        }
        if (langId == 191) {
            return "Depois vamos escrever o quociente na linha de resposta";
        }
        if (langId == 72) {
            return "Puis on écriras le quotient sur la ligne de résultat";
        }
        if (langId == 163) {
            return "Dann schreiben wir den Quotienten in die Antwortzeile";
        }
        if (langId == 107) {
            return "Poi scriveremo il quoziente sulla riga della risposta";
        }
        if (langId == 108) {
            return "それ から 、 商 を 答え の 線 に 書き ます";
        }
        if (langId == 242) {
            return "Sau đó ta viết thương vào ô trả lời";
        }
        if (langId == 98) {
            return "Kemudian kita akan menulis hasil bagi di baris jawaban";
        }
        if (langId == 198) {
            return "Затем мы запишем частное в строке ответа";
        }
        if (langId == 154) {
            return "Kemudian kita tuliskan hasil bahagi pada garisan jawapan";
        }
        return "Then we'll write the quotient on the answer line";
    }
    // This is our result: ${n}
    private String this_is_our_result_10165(int langId, String... ss) {
        String n = ss.length == 1 ? ss[0] : "";
        if (langId == 62) {
            return "Este es nuestro resultado : " + n;
        }
        if (langId == 191) {
            return "Este é o nosso resultado : " + n;
        }
        if (langId == 72) {
            return "Voici notre résultat : " + n;
        }
        if (langId == 163) {
            return "Dies ist unser Ergebnis : " + n;
        }
        if (langId == 107) {
            return "Questo è il nostro risultato : " + n;
        }
        if (langId == 108) {
            return "答え は : " + n;
        }
        if (langId == 242) {
            return "Kết quả của chúng ta là : " + n;
        }
        if (langId == 98) {
            return "Ini adalah hasil kita : " + n;
        }
        if (langId == 198) {
            return "Вот наш ответ : " + n;
        }
        if (langId == 154) {
            return "Inilah hasil kita : " + n;
        }
        if (langId == 172) {
            return "To jest nasz wynik : " + n;
        }
        return "This is our result:  " + n;
    }
    // "To subtract the bigger number from the smaller, let's borrow one from the next number."
    private String to_subtract_the_bigger_number_from_the_smaller_1(int langId) {
        // Borrow sentence noteMuon picks on 2 or 3.
        if (langId == 62) {
            return "Para restar el número más grande del más pequeño , tomaremos prestado uno del siguiente número";
        }
        if (langId == 191) {
            return "Para subtrair o maior número do menor , vamos emprestar um do próximo número";
        }
        if (langId == 72) {
            return "Pour soustraire le plus grand nombre du plus petit , empruntons un au nombre suivant";
        }
        if (langId == 163) {
            return "Um die größere Zahl von der kleineren zu subtrahieren , leihen wir uns eine von der nächsten Zahl";
        }
        if (langId == 107) {
            return "Per sottrarre il numero più grande dal più piccolo , prendiamo in prestito uno dal numero successivo";
        }
        if (langId == 108) {
            return "小さい 数 から 大きい 数 を 引く とき 、 隣 の 位 から 1 を 借り ます";
        }
        if (langId == 242) {
            return "Để lấy số nhỏ trừ số lớn , ta sẽ mượn một từ số liền kề nó";
        }
        if (langId == 98) {
            return "Untuk mengurangi angka yang lebih besar dari yang lebih kecil , mari kita pinjam satu dari angka berikutnya";
        }
        if (langId == 198) {
            return "Чтобы вычесть большее число из меньшего займем единицу из следующего числа";
        }
        if (langId == 154) {
            return "Untuk menolak nombor yang lebih besar dari nombor yang lebih kecil , jom pinjam satu dari nombor di sebelah";
        }
        return "To subtract the bigger number from the smaller , let's borrow one from the next number";
    }

    /**
     * Borrow sentence noteMuon picks on 1.
     */
    private String to_subtract_the_bigger_number_from_the_smaller_2(int lang){
        if(lang == 242){
            return "Để lấy số nhỏ trừ số lớn , ta mượn một từ chữ số liền trái của nó";
        }

        if(lang == 191){
            return "Para subtrair o maior número do menor , emprestaremos um ao próximo dígito da esquerda";
        }

        if(lang == 62){
            return "Para restar el número más grande del más pequeño , tomaremos prestado uno del siguiente dígito a la izquierda";
        }

        if(lang == 163){
            return "Um die größere Zahl von der kleineren zu subtrahieren , leihen wir uns eine Zahl von der nächsten Stelle links";
        }

        if(lang == 72){
            return "Pour soustraire le plus grand nombre du plus petit , empruntons un au chiffre suivant à gauche";
        }

        if(lang == 98){
            return "Untuk mengurangi angka yang lebih besar dari yang lebih kecil , mari kita pinjam satu dari angka berikutnya";
        }

        if(lang == 107){
            return "Per sottrarre il numero più grande dal più piccolo , prendiamo in prestito una cifra da quella successiva a sinistra";
        }

        if(lang == 198){
            return "Чтобы вычесть большее число из меньшего , займем единицу из следующей цифры слева";
        }

        if(lang == 154){
            return "Untuk menolak nombor yang lebih besar dari nombor yang lebih kecil , kita akan pinjam satu dari nombor di sebelah kiri";
        }

        if(lang == 108){
            return "小さい 数 から 大きい 数 を 引く とき 、 隣 の 位 から 1 を 借り ます";
        }

        return "To subtract the bigger number from the smaller , we'll borrow one from the next digit to the left";
    }

    /**
     * Only 1 and 2 have their own icons; 0 and any other value show the first.
     */
    private void updateBtnChose(){
        if(typeDivide == 1){

            btnTypeDivide.setImageResource(R.drawable.ic_divide_2);

        }else if(typeDivide == 2){

            btnTypeDivide.setImageResource(R.drawable.ic_divide_3);

        }else {

            btnTypeDivide.setImageResource(R.drawable.ic_divide_1);

        }
    }

    private void waitKillOb(TextDraw draw){
        // The removal is posted lifetime milliseconds after the attach, so a lifetime of 4000
        // removes the item four seconds after it appeared.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if(draw == null) return;
            TextView tv = draw.getTv();
            if(tv == null) return;
            runOnUiThread(() -> {
                // Type 0 notes share the single tvNote, so only its text is cleared, and only
                // while it still shows this note. Any other type owns a TextView added to
                // viewMain, and that view is detached instead.
                if(draw.getType() == 0) { if(tvNote.getText().toString().equals(tv.getText().toString())) tvNote.setText(""); }
                else viewMain.removeView(tv);

            });

        }, draw.getTimeLives());
    }
    /**
     * Sentence for crossing out a used digit and lowering it by 1.
     */
    private String wait_before_we_move_forward_we_have_to(int lang){
        if(lang == 242){
            return "Trước khi tiếp tục, chúng ta phải gạch bỏ chữ số đã sử dụng và giảm nó đi 1";
        }

        if(lang == 191){
            return "Espere ! Antes de avançarmos , teremos de cruzar o dígito usado e diminuí - lo por 1";
        }

        if(lang == 62){
            return "¡ Espera ! Antes de seguir adelante , tenemos que tachar el dígito usado y restarle 1";
        }

        if(lang == 163){
            return "Bevor wir weitermachen , müssen wir die verwendete Ziffer durchstreichen und sie um 1 verringern";
        }

        if(lang == 72){
            return "Attendez ! Avant d'avancer , il faut rayer le chiffre utilisé et le diminuer d'1";
        }

        if(lang == 98){
            return "Tunggu ! Sebelum kita melangkah maju , kita harus mencoret digit yang digunakan dan menguranginya dengan 1";
        }

        if(lang == 107){
            return "Prima di andare avanti , dobbiamo barrare la cifra usata e diminuirla di 1";
        }

        if(lang == 198){
            return "Подождите ! Перед тем как двигаться дальше , мы должны зачеркнуть цифру , от которой мы занимали , и уменьшить ее на 1";
        }

        if(lang == 154){
            return "Tunggu ! Sebelum kita teruskan , kita perlu potong digit yang telah digunakan dan kurangkan 1 daripadanya";
        }

        if(lang == 108){
            return "待っ て ! 進む 前 に 使っ た 数字 を 消し て 、 1 だけ 引き ます";
        }

        return " Wait ! Before we move forward , we have to cross out the used digit and decrease it by 1 ";
    }
    /**
     * Borrow opener noteCantSub picks on 1.
     */
    private String we_cant_subtract_normally_because_the_second(int lang){

        if(lang == 242){
            return "Ta không thể trừ theo cách thông thường vì chữ số hai lớn hơn chũ số thứ nhất . Vậy sẽ làm thế nào đây";
        }

        if(lang == 191){
            return "Não conseguimos subtrair normalmente porque o segundo dígito é maior do que o primeiro . Então , o que faremos ?";
        }

        if(lang == 62){
            return "No podemos restar de manera habitual porque el segundo dígito es mayor que el primero . ¿ Entonces que haremos ?";
        }

        if(lang == 163){
            return "Wir können nicht normal subtrahieren , weil die zweite Ziffer größer ist als die erste . Was sollen wir also tun ?";
        }

        if(lang == 72){
            return "On ne peut pas soustraire normalement car le deuxième chiffre est supérieur au premier . Alors , que faire ?";
        }

        if(lang == 98){
            return "Kita tidak dapat mengurangi secara normal karena digit kedua lebih besar dari digit pertama . Jadi , apa yang akan kita lakukan ?";
        }

        if(lang == 107){
            return "In questa colonna , non possiamo sottrarre in modo normale perché la seconda cifra è maggiore della prima";
        }

        if(lang == 198){
            return "Мы не можем просто вычесть , так как вторая цифра больше первой . Итак , что мы будем делать ?";
        }

        if(lang == 154){
            return "Kita tak boleh tolak secara normal kerana digit kedua lebih besar dari yang pertama . Jadi , apa yang kita akan buat ?";
        }

        if(lang == 108){
            return "二つ 目 の 数字 の 方 が 一つ 目 より 大きい ため 、 普通 に は 引き算 が でき ない から 、 どう する ?";
        }

        return "We can't subtract normally because the second digit is greater than the first . So , what will we do ?";
    }

    /**
     * Final multiplication note with the product text as value.
     */
    private String we_did_it_our_result_of_long_multiplication(int lang, String... arr){

        String value = "";
        if(arr.length == 1) value = arr[0];
        if(lang == 242) return "Ta đã xong ! ta có kết quả của phép nhân là " + value;

        if(lang == 191) return "Conseguimos ! O nosso resultado da multiplicação é " + value;

        if(lang == 62) return "¡ Lo logramos ! Nuestro resultado de multiplicación larga es " + value;

        if(lang == 163) return "Wir haben es geschafft ! Unser Ergebnis der langen Multiplikation ist " + value;

        if(lang == 72) return "On a réussi ! Le résultat de la multiplication longue est " + value;

        if(lang == 98) return "Kita berhasil ! hasil dari perkalian panjang Kita adalah " + value;

        if(lang == 107) return "Ce l'abbiamo fatta ! Il risultato della moltiplicazione in colonna è " + value;

        if(lang == 198) return "Мы это сделали ! Наш результат умножения в столбик : " + value;

        if(lang == 154) return "Kita berjaya ! Hasil pendaraban panjang kita adalah " + value;

        if(lang == 108) return "やっ た ! 掛け算 の 答え は " + value + " です";

        return " We did it ! Our result of long multiplication is " + value;
    }

    /**
     * Note for the plus sign and line; value is the second number, and codes without a branch get
     * English without it.
     */
    private String we_draw_our_line_so_our_answer_can_add(int lang, String... arr){

        String value = "";
        if(arr.length == 1) value = arr[0];
        if(lang == 242) return "Sau đó ta thêm dấu cộng ở giữa hai số đó đồng thời thêm dấu gạch ngang ở dưới " + value;
        if(lang == 191) return "Em seguida, adicionamos um sinal de mais entre esses dois números e adicionamos um traço abaixo do número " + value;
        if(lang == 62) return "Luego ponemos un signo de suma entre esos dos números y ponemos una raya debajo del número " + value;
        if(lang == 163) return "Dann fügen wir ein Pluszeichen zwischen diesen beiden Zahlen ein und fügen einen Bindestrich unter der Zahl " + value+ " hinzu";
        if(lang == 72) return "Ensuite, nous ajoutons un signe plus entre ces deux nombres et ajoutons un tiret sous le nombre " + value;
        if(lang == 107) return "Poi aggiungiamo il segno pìu al mezzo di quei numeri, allo stesso tempo mettiamo il trattino sotto il " + value;
        if(lang == 198) return "Затем добавим знак сложения между этими двумя числами и добавим черту под числом " + value;

        return "We draw our line so our answer can go below it and we write a sign over here on the left to show that we're addition";
    }

    /**
     * Note for the multiplication sign and line; value is the second factor, and codes without a
     * branch get English without it.
     */
    private String we_draw_our_line_so_our_answer_can_go(int lang, String... arr){

        String value = "";
        if(arr.length == 1) value = arr[0];
        if(lang == 242) return "Sau đó ta thêm dấu nhân ở giữa hai số đó đồng thời thêm dấu gạch ngang ở dưới số " + value;
        if(lang == 191) return "Em seguida, adicionamos um sinal de multiplicação entre esses dois números e adicionamos um traço abaixo do número " + value;
        if(lang == 62) return "Luego ponemos el signo de multiplicar entre los dos números y ponemos una raya debajo del número " + value;
        if(lang == 163) return "Dann fügen wir ein Multiplikationszeichen zwischen diesen beiden Zahlen ein und fügen einen Bindestrich unter der Zahl " + value+ " hinzu";
        if(lang == 72) return "Ensuite, nous ajoutons un signe de multiplication entre ces deux nombres et ajoutons un tiret sous le nombre " + value;
        if(lang == 107) return "Poi, aggiungiamo il segno moltiplicare al mezzo di quei numeri, allo stesso tempo aggiungiamo il trattino sotto il " + value;
        if(lang == 198) return "Затем мы добавим знак умножения между этими двумя числами и добавим черту под числом " + value;

        return "We draw our line so our answer can go below it and we write a sign over here on the left to show that we're multiplication";
    }

    /**
     * Borrow explanation noteMuon picks on 0.
     */
    private String we_need_to_borrow_1_from_the_digit_on_the(int lang){

        if(lang == 242){
            return "Ta cần mượn 1 từ chữ số liền trái";
        }

        if(lang == 191){
            return "Temos de emprestar 1 do dígito à esquerda";
        }

        if(lang == 62){
            return "Necesitamos tomar prestado 1 del digito de la izquierda";
        }

        if(lang == 163){
            return "Wir müssen uns 1 von der linken Ziffer ausleihen";
        }

        if(lang == 72){
            return "Empruntons 1 au chiffre de gauche";
        }

        if(lang == 98){
            return "Kita perlu meminjam 1 dari digit di sebelah kiri";
        }

        if(lang == 107){
            return "Dobbiamo prendere in prestito 1 dalla cifra a sinistra";
        }

        if(lang == 198){
            return "Нам нужно занять 1 от цифры слева";
        }

        if(lang == 154){
            return "Kita perlu pinjam 1 dari digit sebelah kiri";
        }

        if(lang == 108){
            return "左 の 位 から 1 を 借り ない と いけ ない です";
        }

        return " We need to borrow 1 from the digit on the left ";
    }

    /**
     * Column opener noteCanSub picks on 1.
     */
    private String well_move_to_the_next_column_and_once(int lang){

        if(lang == 242){
            return "Ta chuyển sang cột kế tiếp , một lần nữa , ta đơn giản chỉ việc trừ các số này cho nhau";
        }

        if(lang == 191){
            return "Moveremos para a próxima coluna e , novamente , simplesmente subtrairemos os números";
        }

        if(lang == 62){
            return "Pasaremos a la siguiente columna y , una vez más , simplemente restaremos los números";
        }

        if(lang == 163){
            return "Wir gehen zur nächsten Spalte über und subtrahieren wieder einfach die Zahlen";
        }

        if(lang == 72){
            return "Passons à la colonne suivante et , encore une fois , soustrayons simplement les nombres";
        }

        if(lang == 98){
            return "Kita akan pindah ke kolom berikutnya dan , sekali lagi , cukup kurangi angkanya";
        }

        if(lang == 107){
            return "Passiamo alla colonna successiva e , ancora una volta , sottraiamo direttamente i numeri";
        }

        if(lang == 198){
            return "Мы перейдем к следующему столбику и еще раз просто вычтем числа";
        }

        if(lang == 154){
            return "Kita beralih ke lajur seterusnya dan , sekali lagi , tolakkan sahaja nombor - nombornya";
        }

        if(lang == 108){
            return "次 の 列 に 移っ て 、 また 引き算 を し ます";
        }

        return "We'll move to the next column and , once again , simply subtract the numbers";
    }

    /*
     * Text-building helpers that produce the localized explanation lines for the
     * addition, subtraction and division steps. Each helper takes a language code
     * and falls back to English for any code it does not know:
     * 242 vi, 191 pt, 62 es, 163 de, 72 fr, 98 id, 107 it, 198 ru, 154 ms, 108 ja, 172 pl.
     */
    private String well_start_from_the_left_by_dividing_the(int langCode, String... dueString){
        // The first argument is the divisor and the second the first chunk.
        String divisors = "";
        String res = "";
        if (dueString.length == 2){
            divisors = dueString[0];
            res = dueString[1];
        }
        if (langCode == 242) return "Ta bắt đầu từ chữ số phía bên trái trước, lấy số nhỏ nhất chia được cho " + divisors + ", đó là " + res;
        if (langCode == 191) return "Começaremos pela esquerda dividindo o menor número divisível por " + divisors + " , e esse é "  + res;
        if (langCode == 62) return "Comenzaremos desde la izquierda dividiendo el número más pequeño divisible por " + divisors + " , y ese es  " + res;
        if (langCode == 163) return "Wir beginnen von links , indem wir die kleinste durch " + divisors + " teilbare Zahl dividieren , und das ist  " + res;
        if (langCode == 72) return "Commençons par la gauche en divisant le plus petit nombre divisible par " + divisors + " , et c'est  " + res;
        if (langCode == 98) return "Kita akan mulai dari kiri dengan membagi bilangan terkecil yang bisa dibagi dengan " + divisors + " , dan itu adalah  " + res;
        if (langCode == 107) return "Inizieremo da sinistra dividendo per " + divisors + " il più piccolo numero divisibile per " + divisors + " , e questo è  " + res;
        if (langCode == 198) return "Мы начнем слева , с деления самого маленького числа , которое можно разделить на " + divisors + " , и это  " + res;
        if (langCode == 154) return "Kita mulakan dari kiri dengan membahagikan nombor terkecil yang boleh dibahagi dengan " + divisors + " , dan ia adalah  " + res;
        if (langCode == 108) return "左 から 順 に 見 て 、 " + divisors + " で 割る こと の できる 最小 の 数 で 割り ます 、 そして 、 それ は " + res + " です";
        // en
        return " We'll start from the left by dividing the smallest number divisible by " + divisors + " , and that's " + res;
    }
    /**
     * Column opener noteCanSub picks on 2.
     */
    private String weve_got_one_more_easy_subtraction_on_our(int langCode){
        if (langCode == 242) return "Ta có thêm một phép trừ đơn giản nữa, cùng tính thôi";
        if (langCode == 191) return "Temos mais uma subtração fácil no nosso caminho , então vamos lá !";
        if (langCode == 62) return "Hemos obtenido otra resta fácil en nuestro camino , jasí que hagámosla !";
        if (langCode == 163) return "Wir haben noch eine einfache Subtraktion vor uns , also los geht's !";
        if (langCode == 72) return "On a encore une soustraction facile sur notre chemin , alors allons - y !";
        if (langCode == 98) return "Kami memiliki satu pengurangan lagi yang mudah , jadi mari kita lakukan !";
        if (langCode == 107) return "Abbiamo un'altra facile sottrazione in arrivo , quindi eseguiamola !";
        if (langCode == 198) return "На нашем пути еще одно простое вычитание , сделаем это !";
        if (langCode == 154) return "Kita dapat satu lagi penolakan mudah , jadi jom kita lakukannya !";
        if (langCode == 108) return "簡単 な 引き算 が もう 一 つ やって来 た 、 やっ て み よ う !";
        // en
        return "We've got one more easy subtraction on our way , so let's do it !";
    }
    /**
     * Closing note of division with the quotient and the remainder text.
     */
    private String weve_used_all_digits_so_were_done_the(int langCode, String... dueString){
        String result = "";
        String remaining = "";
        if (dueString.length == 2){
            result = dueString[0];
            remaining = dueString[1];
        }
        if (langCode == 242) return "Ta đã dùng hết các chữ số , vậy là xong !Kết quả của phép chia là " + result + " và số dư là " + remaining;
        if (langCode == 191) return "Usámos todos os dígitos , terminámos ! 0 resultado é " + result + " com um resto de " + remaining;
        if (langCode == 62) return "Hemos usado todos los dígitos , así que ¡ hemos terminado ! El resultado es " + result + " con resto " + remaining;
        if (langCode == 163) return "Wir haben alle Ziffern verwendet , also sind wir fertig ! Das Ergebnis ist " + result + " mit einem Rest von " + remaining;
        if (langCode == 72) return "On a utilisé tous les chiffres , donc on a terminé ! Le résultat est " + result + " avec un reste de " + remaining;
        if (langCode == 98) return "Kita telah menggunakan semua digit , jadi kita telah selesai ! Hasilnya adalah " + result + " dengan sisa " + remaining;
        if (langCode == 107) return "Abbiamo usato tutte le cifre , quindi abbiamo finito ! Il risultato è " + result + " con un resto di " + remaining;
        if (langCode == 198) return "Мы использовали все цифры , готово ! Ответ : " + result + " с остатком " + remaining;
        if (langCode == 154) return "Kita sudah menggunakan semua digit , sudah siap ! Jawapannya adalah " + result + " dengan baki " + remaining;
        if (langCode == 108) return "すべて の 数 を 使っ た ので 、 これ で 終わり ! 答え は " + result + " あまり " + remaining;
        // en
        return " We've used all digits , so we're done ! The result is " + result + " with a remainder of " + remaining;
    }
    /**
     * Result note noteResultSub picks on 0.
     */
    private String what_will_we_do_with_the_result_of_subtraction(int langCode){
        if (langCode == 242) return "Ta sẽ làm gì với kết quả của phép trừ này ? Đúng rồi , ta sẽ viết nó dưới cột này";
        if (langCode == 191) return "O que faremos com o resultado da subtração ? Certo , escreva - o debaixo da coluna";
        if (langCode == 62) return "¿ Qué haremos con el resultado de la resta ? Correcto , escribelo debajo de la columna";
        if (langCode == 163) return "Was machen wir mit dem Ergebnis der Subtraktion ? Richtig , wir schreiben es unter die Spalte";
        if (langCode == 72) return "Que faire avec le résultat de la soustraction ? Écrivons le à droite sous la colonne";
        if (langCode == 98) return "Apa yang akan kita lakukan dengan hasil pengurangan ? Benar , tuliskan di bawah kolom";
        if (langCode == 107) return "Cosa faremo con il risultato della sottrazione ? Bene , lo scriviamo sotto la colonna";
        if (langCode == 198) return "Что нам делать с результатом вычитания ? Правильно , запишите его под столбиком";
        if (langCode == 154) return "Apa yang kita akan buat dengan hasil tolaknya ? Betul , kita tulis di bawah lajur";
        if (langCode == 108) return "引き算 の 結果 は どう する の か な ? そう よ ね 、 列 の 下 に 書き ます";
        // en
        return "What will we do with the result of subtraction ? Right , write it under the column";
    }
    /**
     * Subtraction note for even-numbered quotient digits after the first.
     */
    private String what_will_we_do_with_these_numbers_you(int langCode){
        if (langCode == 242) return "Chúng ta làm gì với các số này đây ? Bạn biết rồi đó - ta sẽ phải trừ chúng cho nhau";
        if (langCode == 191) return "O que faremos com estes números ? Já sabe temos de os subtrair !";
        if (langCode == 62) return "¿ Qué haremos con estos números ? Ya lo sabes ¡ tenemos que restarlos !";
        if (langCode == 163) return "Was werden wir mit diesen Zahlen machen ? Du hast es erfasst - wir müssen sie subtrahieren !";
        if (langCode == 72) return "Que faire de ces chiffres ? Trouvé - soustrayons les !";
        if (langCode == 98) return "Apa yang akan kita lakukan dengan digit - digit ini ? Anda mengerti - kita harus menguranginya !";
        if (langCode == 107) return "Cosa facciamo con questi numeri ? Ci sei : dobbiamo sottrarli !";
        if (langCode == 198) return "Что мы будем делать с этими числами ? Понятно , нам надо их вычесть !";
        if (langCode == 154) return "Apa yang akan kita buat dengan nombor - nombor ini ? Anda dah pun tahu - kita mesti tolakkannya !";
        if (langCode == 108) return "これら の 数 を どう すれ ば よい でしょ う か ? その 通 り 。 引き算 を し ましょ う !";
        // en
        return "What will we do with these numbers ? You got it - we have to subtract them !";
    }
    // Picks one of two wordings at random for the "write last digit and carry" step
    private String writeLastAndCarry(int langCode){
        if (calcRan(2) == 0) return take_the_last_digit_of_their_sum_and_write(langCode);
        return write_the_last_digit_of_their_sum_under_the(langCode);
    }
    // Picks one of two wordings at random for the "write the result under the column" step
    private String writeUnderAdd(int langCode, String result){
        if (calcRan(2) == 0) return take_the_result_5_and_write_it_under(langCode, result);
        return write_the_result_6_under_the_column(langCode, result);
    }
    /**
     * Carry sentence writeLastAndCarry picks two times in three.
     */
    private String write_the_last_digit_of_their_sum_under_the(int langCode){
        if (langCode == 242) return "Ta viết chữ số cuối của tổng ra để dưới cột tính...sau đó đưa chữ số đầu sang cột cạnh phía bên trái";
        if (langCode == 191) return "Escreva o último dígito da soma debaixo da coluna... depois leve o primeiro dígito para a próxima coluna da esquerda";
        if (langCode == 62) return "Escriba el último dígito de la suma debajo de la columna. Luego lleve el primer dígito a la siguiente columna a la izquierda ";
        if (langCode == 163) return "Schreibe die letzte Zahl als Summe unter die Spalte... dann die erste Ziffer in die nächste Spalte nach links übertragen";
        if (langCode == 72) return "Ecrivez le dernier chiffre de la somme sous la colonne...puis reporter le premier chiffre dans la colonne suivante à gauche";
        if (langCode == 98) return "Tulislah angka terakhir dari jumlah tersebut di bawah kolom... lalu bawa digit pertama ke kolom berikutnya di sebelah kiri";
        if (langCode == 107) return "Scrivi l'ultima cifra della somma sotto la colonna... poi riporta la prima cifra nella successiva colonna a sinistra";
        if (langCode == 198) return "Запишите последнюю цифру их суммы под столбиком...Затем перенесите первую цифру в следующий столбик слева";
        if (langCode == 154) return "Tuliskan digit terakhir hasil tambahnya di bawah lajur...kemudian bawa digit pertama ke lajur sebelah kiri";
        if (langCode == 108) return "和 の 最後 の 桁 を 列 の 下 に 書く...そして 、 左 の 列 に 一つ 目 の 数 を くりあげる";
        if (langCode == 172) return "Zapisz ostatnią cyfrę sumy tych liczb pod tą kolumną... następnie przenieś pierwszą cyfrę do następnego rzędu po lewej";
        // english
        return "Write the last digit of their sum under the column...then carry the first digit to the next column to the left";
    }
    /**
     * Sentence with the column sum, picked two times in three by writeUnderAdd.
     */
    private String write_the_result_6_under_the_column(int langCode, String ... dueString){
        String result = "";
        if (dueString.length == 1){
            result = dueString[0];
        }
        if (langCode == 242) return "Ta viết kết quả " + result + " ngay phía dưới cột tính";
        if (langCode == 191) return "Escreva o resultado , " + result + " , por baixo da coluna";
        if (langCode == 62) return "Escriba el resultado , " + result + " , debajo de la columna";
        if (langCode == 163) return "Schreibe das Ergebnis , " + result + " , unter die Spalte";
        if (langCode == 72) return "Prenez le résultat , " + result + " , et écrivez le sous la colonne";
        if (langCode == 98) return "Tuliskan hasilnya , " + result + " , di bawah kolom";
        if (langCode == 107) return "Scrivi il risultato , " + result + " , sotto la colonna";
        if (langCode == 198) return "Запишите результат , " + result + " , под столбиком";
        if (langCode == 154) return "Tulis hasilnya , " + result + " , di bawah lajur";
        if (langCode == 108) return "結果 " + result + " を 列 の 下 に 書く";
        if (langCode == 172) return "Zapisz wynik , " + result + " , w tej kolumnie";
        // en
        return " Write the result , " + result + " , under the column ";
    }
    /**
     * Column opener addTheDigit picks on 1.
     */
    private String you_already_know_what_to_do_add_the_digits(int langCode){
        if (langCode == 242) return "Bạn đã biết làm gì rồi đó : ta sẽ cộng các chữ số trên cột này với nhau";
        if (langCode == 191) return "Já sabe o que tem de fazer : some os dígitos a esta coluna";
        if (langCode == 62) return "Ya sabes qué hacer : suma los dígitos en esta columna";
        if (langCode == 163) return "Du weißt bereits , was zu tun ist : Addiere die Ziffern in dieser Spalte";
        if (langCode == 72) return "Additionnez les chiffres de cette colonne";
        if (langCode == 98) return "Anda sudah tau apa yang harus dilakukan : tambahkan digit - digit pada kolom ini";
        if (langCode == 107) return "Sai già cosa fare : somma le cifre in questa colonna";
        if (langCode == 198) return "Вы уже знаете , что делать : сложите цифры в этом столбике";
        if (langCode == 154) return "Anda telahpun tahu apa yang perlu dibuat : tambahkan digit - digit di lajur ini";
        if (langCode == 108) return "何 を すれ ば よい か ､ わかる よ ね ? この 列 の 数 を 足す";
        if (langCode == 172) return "Wiesz już co zrobić : dodaj cyfry z tej kolumny";
        // English
        return "You already know what to do : add the digits in this column";
    }

    // Note explaining how to write the numbers one under the other, in the given language
    private String youll_have_to_rewrite_it_with_the_numbers_stacked_up(int language, String... values) {
        // Rewrite note in draw20; first and second are the two numbers, and only the 72 branch
        // uses them.
        String first;
        String second;
        if (values.length == 2) {
            first = values[0];
            second = values[1];
        } else {
            first = "";
            second = "";
        }
        if (language == 242)
            return "Ta vi\u1ebft S\u1ed0 TR\u1eea b\u00ean d\u01b0\u1edbi S\u1ed0 B\u1eca TR\u1eea sao cho s\u1ed1 b\u1ecb tr\u1eeb c\u00f3 c\u00e1c ch\u1eef s\u1ed1 tr\u01b0\u1edbc d\u1ea5u th\u1eadp ph\u00e2n th\u1eb3ng h\u00e0ng, th\u1eb3ng c\u1ed9t v\u1edbi c\u00e1c ch\u1eef s\u1ed1 c\u1ee7a s\u1ed1 tr\u1eeb";
        if (language == 191)
            return "Ao efetuar uma adi\u00e7\u00e3o, escrevem-se as parcelas umas sobre as outras, como uma \u201cpilha\u201d de parcelas e abaixo \u00e9 feito um tra\u00e7o.";
        if (language == 62)
            return "Puedes sumar poniendo un n\u00famero debajo del otro y despu\u00e9s sumar una columna cada vez, as\u00ed:";
        if (language == 163)
            return "Musst du sie zun\u00e4chst richtig aufschreiben, und zwar so, dass Einer unter Einern stehen, Zehner unter Zehnern, Hunderter unter Hundertern und so weiter. Unter die beiden Zahlen ziehst du dann einen Strich, unter den du anschlie\u00dfend das Ergebnis schreibst.";
        if (language == 72)
            return "Pour calculer " + first + " + " + second + ", on commence par placer " + first + " et " + second
                    + " l'un en dessous de l'autre en alignant bien les chiffres des unit\u00e9s, des dizaines, des centaines, etc...";
        if (language == 107)
            return "Per rendere l'operazione matematica meno difficile, mettiamo i numeri in colonna, uno sopra l'altro.";
        if (language == 198)
            return "\u0417\u0430\u043f\u0438\u0448\u0435\u043c \u0438\u0445 \u0432 \u0441\u0442\u043e\u043b\u0431\u0438\u043a. \u041e\u0434\u0438\u043d\u0430\u043a\u043e\u0432\u044b\u0435 \u0440\u0430\u0437\u0440\u044f\u0434\u044b \u0434\u043e\u043b\u0436\u043d\u044b \u0431\u044b\u0442\u044c \u0434\u0440\u0443\u0433 \u043f\u043e\u0434 \u0434\u0440\u0443\u0433\u043e\u043c.";
        return "You'll have to re-write it with the numbers stacked up, you have to make sure that the first number, the one you're taking FROM, goes on top";
    }

    /**
     * Sets up the screen in the order later calls need: language and intent values before
     * initChoseType, setup before reDraw, and viewMain, tvNote and mainHandler before reDraw,
     * which plays step 0 at once.
     */
    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_detail_add);
        parentView = findViewById(R.id.parent_view);
        idLanguage = PreferenceApp.getInstance().getInteger("language_solution",
                60);
        ((ImageView) findViewById(R.id.ac_language)).setOnClickListener(v -> showSelectionLanguage());
        num1 = BigNumber.getBigDec(1);
        num2 = BigNumber.getBigDec(1);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            typeDetail = bundle.getInt("typeDetail");
            String strValueCalc = bundle.getString("valueCalc");
            try {
                // valueCalc goes through getParam; on any failure both operands stay 1.
                ModelTypeNum[] params = getParam(strValueCalc);
                num1 = params[0].getA();
                num2 = params[1].getA();
            } catch (Exception ex) {

            }
        }
        initChoseType();
        setup();
        ((ImageView) findViewById(R.id.ac_back)).setOnClickListener(v -> super.onBackPressed());
        viewMain = findViewById(R.id.view_main);
        tvNote = findViewById(R.id.tv_note);
        mainHandler = new Handler(Looper.getMainLooper());
        reDraw();
        btnNext = findViewById(R.id.btn_next);
        btnNext.setText(next(idLanguage));
        // Next button: closes the chooser if open, ignores taps while a step still plays, clears
        // the previous step, ages longer-lived items, then plays the next non-empty step.
        btnNext.setOnClickListener(v -> {
            if (isShowChoseType)
                clickChosseType();
            if (listDraw == null || isRunning)
                return;
            // Remove the views of the previous step
            if (listBefore.size() > 0) {
                // A note item only clears tvNote; any other item's view leaves viewMain.
                for (TextDraw dr : listBefore) {
                    runOnUiThread(() -> {
                        if (dr.getType() == 0)
                            tvNote.setText("");
                        else
                            viewMain.removeView(dr.getTv());
                    });
                }
                listBefore.clear();
            }
            if (listBeforeOfBefore.size() > 0) {
                Iterator<TextDraw> iterator = listBeforeOfBefore.iterator();
                while (iterator.hasNext()) {
                    TextDraw textDraw = iterator.next();
                    // Each tap raises a waiting lifetime by 1; at -2 the item joins listBefore and
                    // goes on the next tap.
                    textDraw.setTimeLives(textDraw.getTimeLives() + 1);
                    if (textDraw.getTimeLives() == -1 - 1) {
                        listBefore.add(textDraw);
                        iterator.remove();
                    }
                }
            }
            //Draw
            if (count < listDraw.size()) {
                // Empty steps, such as the second list of a copy pass, are skipped, so a tap shows
                // something while steps remain.
                List<TextDraw> list = listDraw.get(count);
                while (list.size() == 0)
                    if (++count >= listDraw.size())
                        break;
                    else
                        list = listDraw.get(count);
                addStepDraw(list);
            }
            // count moves past the step just played, and beyond the end once everything has run,
            // after which taps draw nothing.
            count++;
        });
    }


    /**
     * Closes the screen for swipe type 5; other types are ignored.
     */
    @Override
    protected void swipeScreen(int type, float dimen) {
        if(type == 5)
            finish();
    }

    /**
     * One drawable item: a TextView colored by type through colorNum, sized by measuring its text
     * and placed with FrameLayout margins, plus its wait, lifetime and moves. Type 0 marks a note,
     * whose text attachView copies into tvNote.
     */
    private static class TextDraw {
        private final int type;
        private final String content;
        private final TextView tv;
        private final int width, height;
        private final long timeWait;
        private final Animation animation;
        /**
         * Not final, because the next button ages values below -2 toward -2.
         */
        private long timeLives;
        /**
         * Time from the start of the step to the end of the item's last move, set by calcTimeDraw.
         */
        private long timeDraw = 0;
        private final List<MoveModel> listMoves;

        /**
         * Constructor with moves. measure(0, 0) sizes the bold 30sp view to its text, and that
         * size fixes the layout params, so later text changes would not resize it.
         */
        public TextDraw(int type, Context c, int left, int top,
                        long timeWait, Animation animation, long timeLives,
                        List<MoveModel> listMoves, String content) {
            this.type = type;
            this.content = content;
            tv = new TextView(c);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setTextSize(30f);
            tv.setText(content);
            tv.setTextColor(colorNum(type));
            tv.measure(0, 0);
            width = tv.getMeasuredWidth();
            height = tv.getMeasuredHeight();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            tv.setLayoutParams(layoutParams);
            this.timeWait = timeWait;
            this.animation = animation;
            this.timeLives = timeLives;
            this.listMoves = listMoves;
            calcTimeDraw();
        }


        /**
         * Same without moves; the empty list lets calcTimeDraw and attachView loop over moves
         * without a null check.
         */
        public TextDraw(int type, Context c, int left, int top,
                        long timeWait, Animation animation, long timeLives,
                        String content) {
            this.type = type;
            this.content = content;
            tv = new TextView(c);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setTextSize(30f);
            tv.setText(content);
            tv.setTextColor(colorNum(type));
            tv.measure(0, 0);
            width = tv.getMeasuredWidth();
            height = tv.getMeasuredHeight();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            tv.setLayoutParams(layoutParams);
            this.timeWait = timeWait;
            this.animation = animation;
            this.timeLives = timeLives;
            listMoves = new ArrayList<>();
            calcTimeDraw();
        }

        /**
         * Constructor for notes and small labels: given text size, no bold, a background only when
         * bg is not -1, and padding.
         */
        public TextDraw(int type, Context c, int left, int top,
                        long timeWait, Animation animation, long timeLives,
                        String content, int textSize, int bg, int paddingLeftRight, int paddingTopBot) {
            this.type = type;
            this.content = content;
            tv = new TextView(c);
            tv.setTextSize(textSize);
            tv.setText(content);
            if (bg != -1)
                tv.setBackgroundResource(bg);
            tv.setTextColor(colorNum(type));
            tv.setPadding(paddingLeftRight, paddingTopBot, paddingLeftRight, paddingTopBot);
            tv.measure(0, 0);
            width = tv.getMeasuredWidth();
            height = tv.getMeasuredHeight();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            tv.setLayoutParams(layoutParams);
            this.timeWait = timeWait;
            this.animation = animation;
            this.timeLives = timeLives;
            listMoves = new ArrayList<>();
            calcTimeDraw();
        }

        /**
         * timeDraw is the wait plus the latest move end, a move delay of -1 counting as 0. For
         * wait 499 and moves of 400ms at -1 and 400ms at 400 that is 499 + 800 = 1299; a wait of
         * -1 lowers the total by 1.
         */
        private void calcTimeDraw() {
            timeDraw += timeWait;
            long max = 0;//Max
            for (int i = 0; i < listMoves.size(); i++) {
                MoveModel model = listMoves.get(i);
                long ml = model.getTimeStart() != -1 ? model.getTimeStart() : 0;
                ml += model.getDucation();
                if (max < ml)
                    max = ml;
            }
            timeDraw += max;
        }

        /**
         * Color per type; 0 and any unknown type are white.
         */
        private int colorNum(int type) {
            switch (type) {
                case 0:
                    return Color.parseColor("#FFFFFF");//white
                case 1:
                    return Color.parseColor("#F96F5C");//Red
                case 2:
                    return Color.GREEN;
                case 3:
                    return Color.parseColor("#e06e52");//orange
                case 4:
                    return Color.parseColor("#FFDDA9");
                case 5:
                    return Color.parseColor("#FF6D00");
                case 6:
                    return Color.parseColor("#FEA84F");
                default:
                    return Color.parseColor("#FFFFFF");//white
            }
        }

        /**
         * Builds a note with 15dp horizontal and 10dp vertical padding, scaled by
         * Utils4.getDensity.
         */
        private static TextDraw newNote(int type, Context c, int left, int top,
                                        long timeWait, Animation animation, long timeLives,
                                        String content, int textSize, int bg) {
            int p1 = (int) (15 * Utils4.getDensity());
            int p2 = (int) (10 * Utils4.getDensity());
            return new TextDraw(type, c, left, top, timeWait, animation, timeLives,
                     content, textSize, bg, p1, p2);
        }

        public Animation getAnimation() {
            return animation;
        }

        public List<MoveModel> getListMoves() {
            return listMoves;
        }

        public long getTimeDraw() {
            return timeDraw;
        }

        public long getTimeLives() {
            return timeLives;
        }

        public long getTimeWait() {
            return timeWait;
        }

        public TextView getTv() {
            return tv;
        }

        public int getType() {
            return type;
        }

        /**
         * Called only by the next button when it ages lifetimes below -2.
         */
        public void setTimeLives(long timeLives) {
            this.timeLives = timeLives;
        }
    }

}
