package com.calnera.calcpro.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.singleton.RequestQueueVolley;

public class DetailAddActivity extends BaseActivity {
    private ImageView btnTypeDivide;
    private LinearLayout layoutChose;
    private int typeDetail;
    private int idLanguage;
    private int typeDivide;

    /**
     * Immutable timing and target for one view animation, consumed by move(). x and y are absolute
     * translation offsets in pixels; ducation and timeStart are in milliseconds.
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
     * Wires the division-type chooser. idLanguage must already be set, because it picks the
     * default type when no choice is stored yet.
     */
    private void initChoseType() {
        btnTypeDivide = findViewById(R.id.ac_type_divide);
        btnTypeDivide.setOnClickListener(v -> clickChosseType());
        // The stored preference wins over the language default, so a previous choice carries
        // across launches and language changes.
        typeDivide = PreferenceApp.getInstance().getInteger("key_type_divide", getDefaultType(idLanguage));
        // The chooser button appears only when typeDetail is 4000. For any other value it is GONE,
        // which also frees its layout space.
        if (typeDetail == 4000) {
            btnTypeDivide.setVisibility(View.VISIBLE);
            // Runs only in the visible branch and only after typeDivide has been loaded above.
            updateBtnChose();
        } else {
            btnTypeDivide.setVisibility(View.GONE);
        }
        layoutChose = findViewById(R.id.layout_chose_type_divide);
        // The three chooser rows pass fixed indices 0, 1 and 2, in layout order.
        findViewById(R.id.ac_chosse_divide_type1).setOnClickListener(v -> {
            clickChose(0);
        });
        findViewById(R.id.ac_chosse_divide_type2).setOnClickListener(v -> {
            clickChose(1);
        });
        findViewById(R.id.ac_chosse_divide_type3).setOnClickListener(v -> {
            clickChose(2);
        });
        // Closing goes through the same handler as the chooser button itself.
        findViewById(R.id.btn_close_chose).setOnClickListener(v -> {
            clickChosseType();
        });
    }

    /**
     * Every phrase method returns a fixed sentence for each listed id. Any other id, including 0,
     * falls back to English.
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
     * Unlike the column-adding phrases, this one has no branch for 172, so that id gets English.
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
     * The first argument is the dividend and the second the divisor. If anything other than
     * exactly two values is passed, both are blank and the sentence has empty slots.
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
        // This branch puts n1 first to fit the sentence order, so both numbers are still needed.
        if (idLanguage == 108) {
            return n1 + " を " + n2 + " で 割っ て みよ う";
        }
        return " Let's divide " + n1 + " by " + n2;
    }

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
     * numbers[0] is the top number and numbers[1] the one written below it. Some sentences mention
     * n2 first, so the argument order must not be swapped. Ids 98, 154, 108 and 172 have no branch
     * here and get English.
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
     * Fills the shared Utils.dataLanguage cache once per process, then calls setupLang.
     * Utils.dataLanguage must not be null, since isEmpty is called on it.
     */
    private void loadDataLanguage() {
        if (Utils.dataLanguage.isEmpty()) {
            // When offline, nothing is requested and setupLang is not called at all.
            if (Utils.isNetworkConnected()) {
                StringRequest request = new StringRequest(Request.Method.GET, "https://calc-data.example/ListCountry.php", data -> {
                    try {
                        // The cache is stored before setupLang runs. After that, later calls find
                        // it non-empty and skip the request. An empty response body leaves it
                        // empty, so the next call fetches again.
                        Utils.dataLanguage = data;
                        // Any exception from setupLang on this path is swallowed. The cached data
                        // is kept either way.
                        setupLang();
                    } catch (Exception ignore) {


                    }
                }, error -> {
                    // A failed request is only logged. There is no retry until loadDataLanguage is
                    // called again.
                    Utils.LOG_ERROR("data: error language" + error.getMessage());
                }) {

                };
                RequestQueueVolley.getInstance(this).addToRequestQueue(request);
            }
        } else {
            setupLang();
        }
    }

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
     * Starts the animation after moveModel.getTimeStart() ms. Because translationX/Y are absolute,
     * repeating a model does not move the view further. For example, MoveModel(100, 0, 300, 500)
     * waits 500 ms and then slides the view to 100 px right of its layout position over 300 ms.
     */
    private void move(View view, MoveModel moveModel) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The view is checked when the delay ends, not when the call is made.
            if (view != null) {
                // The handler already runs on the main looper, so runOnUiThread executes this
                // immediately rather than posting again.
                runOnUiThread(() -> {
                    view.animate().translationX(moveModel.getX()).translationY(moveModel.getY()).setDuration(moveModel.getDucation()).start();
                });
            }
        }, moveModel.getTimeStart());
    }
}
