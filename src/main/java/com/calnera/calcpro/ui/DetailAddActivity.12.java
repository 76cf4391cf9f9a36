package com.calnera.calcpro.ui;

/**
 * Among its members are private helpers that return localized explanation sentences
 * for a column-based arithmetic walkthrough, choosing the text by a language code
 * and falling back to English.
 */
public class DetailAddActivity extends BaseActivity {

    // Take a look at the numbers in the column
    private String take_a_look_at_the_numbers_in_the_column(int langId) {
        // Each id is compared once and returns at once, so the branches could be reordered without
        // changing any result. Every id not listed, including zero and negative values, gets the
        // English sentence at the end. This helper takes no value to insert.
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
        // English is the fallback for any id without a branch above.
        return "Take a look at the numbers in the column . Notice that the second digit is greater than the first . Looks like we'll need to do something else in order to subtract them!";
    }
    // Take the borrowed 1 and write it in front of $n
    private String take_the_borrowed_1_and_write_it_in_front(int langId, String... ss) {
        // Only a call with exactly one argument fills n. For example, passing "7" ends the
        // sentence with "in front of 7". Passing nothing, or "7" and "8", gives an empty n, so the
        // sentence stops after "in front of" and the extra arguments are dropped, not joined. A
        // null argument is concatenated as the text "null".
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
            // Here n sits in the middle of the sentence rather than at its end, so the passed text
            // is read between the surrounding words.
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
        // The same one-argument rule applies. A single "1" reads "carry the 1", while zero or
        // several arguments leave "carry the" followed by nothing.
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
            // This branch joins number straight after the ellipsis with no space between them.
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
        // The carried amount is written into every sentence as a fixed 1. No value is inserted.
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
        // Id 172 has its own text only in this helper, the result-under-column helper and the
        // final-result helper. In every other helper that id falls through to the English
        // sentence.
        if (langId == 172) {
            return "Ostatnią cyfrę sumy tych liczb zapisz pod kolumną...następnie przenieś 1 do następnego rzędu po lewej";
        }
        return "Take the last digit of their sum and write it under the column...then carry the 1 to the next column to the left";
    }
    // Take the result $number and write it under the column
    private String take_the_result_5_and_write_it_under(int langId, String... ss) {
        // Only a single argument makes number appear. With zero or several arguments the sentence
        // keeps its two commas around an empty value.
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
        // Id 172 is checked here too. Helpers without this check return English for that id.
        if (langId == 172) {
            return "Wynik , " + number + " , zapisz pod tym rzędem";
        }
        return " Take the result , " + number + " , and write it under the column ";
    }
    // Then we'll write the quotient on the answer line
    private String then_well_write_the_quotient_on_the_answer(int langId) {
        // No argument is taken, so each id always yields the same fixed sentence.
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
        // With zero or several arguments n is empty, so the text ends right after the colon and
        // the spacing each language puts there.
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
            // In this branch n follows the colon directly, as in the other languages.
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
        // Id 172 is matched here as well. Adding an id to only some helpers leaves the rest of its
        // walkthrough in English.
        if (langId == 172) {
            return "To jest nasz wynik : " + n;
        }
        return "This is our result:  " + n;
    }
    // "To subtract the bigger number from the smaller, let's borrow one from the next number."
    private String to_subtract_the_bigger_number_from_the_smaller_1(int langId) {
        // The sentence is fixed per id and carries no number. Unlisted ids return the English text
        // at the end.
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
}
