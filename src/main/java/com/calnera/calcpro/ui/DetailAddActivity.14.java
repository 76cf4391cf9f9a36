package com.calnera.calcpro.ui;

/**
 * Text-building helpers that produce the localized explanation lines for the
 * addition, subtraction and division steps. Each helper takes a language code
 * and falls back to English for any code it does not know:
 * 242 vi, 191 pt, 62 es, 163 de, 72 fr, 98 id, 107 it, 198 ru, 154 ms, 108 ja, 172 pl.
 */
public class DetailAddActivity extends BaseActivity {

    /**
     * Expects exactly two values: the divisor, then the part of the dividend that is divided
     * first. With any other count, including none or three, both stay empty rather than failing.
     * The sentence still renders, just with blank gaps.
     */
    private String well_start_from_the_left_by_dividing_the(int langCode, String... dueString){
        String divisors = "";
        String res = "";
        // The length is checked as a whole, so passing only the divisor drops it too. For example,
        // ("7") yields "... divisible by  , and that's ".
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
        // The Japanese text ends with "です" after the result, so its pieces sit in a different
        // order than in the other languages. Keep both insertion points when editing it.
        if (langCode == 108) return "左 から 順 に 見 て 、 " + divisors + " で 割る こと の できる 最小 の 数 で 割り ます 、 そして 、 それ は " + res + " です";
        // en
        return " We'll start from the left by dividing the smallest number divisible by " + divisors + " , and that's " + res;
    }
    /**
     * Code 172 has no entry here, so Polish falls through to the English text. The same holds for
     * the other division and subtraction helpers, unlike the addition helpers further down.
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
     * Takes the quotient first, then the remainder. Swapping the arguments swaps the two numbers
     * in the sentence without any error.
     */
    private String weve_used_all_digits_so_were_done_the(int langCode, String... dueString){
        String result = "";
        String remaining = "";
        // Anything other than exactly two values leaves both numbers empty, e.g. "The result is
        // with a remainder of ".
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
        // The Japanese form places "あまり" directly between quotient and remainder, so both values
        // must stay adjacent in that order.
        if (langCode == 108) return "すべて の 数 を 使っ た ので 、 これ で 終わり ! 答え は " + result + " あまり " + remaining;
        // en
        return " We've used all digits , so we're done ! The result is " + result + " with a remainder of " + remaining;
    }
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
        // Only a return value of 0 picks the first wording; any other value from calcRan(2)
        // selects the second.
        if (calcRan(2) == 0) return take_the_last_digit_of_their_sum_and_write(langCode);
        return write_the_last_digit_of_their_sum_under_the(langCode);
    }
    // Picks one of two wordings at random for the "write the result under the column" step
    private String writeUnderAdd(int langCode, String result){
        // The result is forwarded as one vararg, so write_the_result_6_under_the_column sees
        // exactly one value and prints it.
        if (calcRan(2) == 0) return take_the_result_5_and_write_it_under(langCode, result);
        return write_the_result_6_under_the_column(langCode, result);
    }
    /**
     * Carries no numbers, so the sentence fits any column whose sum has two digits. Worked case: 7
     * + 5 = 12, write 2 under the column and carry 1 to the left. Unlike the division helpers,
     * this one has a Polish entry (172).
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
     * Uses exactly one value. With none or with two or more, result stays empty and the text reads
     * "Write the result ,  , under the column".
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
     * Takes no numbers; the sentence refers to "this column" without naming any digits, so it can
     * be shown before the sum is known.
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
}
