package com.calnera.calcpro.ui;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.calnera.calcpro.R;

/**
 * Screen that shows step-by-step arithmetic notes. Each text helper maps an integer lang code to
 * one fixed translation, and any code without a branch falls back to English. Adding a language
 * means adding the same code to every helper, or that language silently shows English there.
 */
public class DetailAddActivity extends BaseActivity {

    /**
     * Chooses which divide icon updateBtnChose shows. The default 0 gets the same icon as any
     * value other than 1 or 2.
     */
    private int typeDivide;

    private TextView tvNote;
    private ImageView btnTypeDivide;

    private FrameLayout viewMain;
    /**
     * Takes no value: the text is fixed per language.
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
     * The icon index is one above the type: type 1 shows ic_divide_2, type 2 shows ic_divide_3,
     * and every other value, including 0 and negatives, shows ic_divide_1.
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

    /**
     * Removes a note once its lifetime has passed. The delay is draw.getTimeLives() in
     * milliseconds, read when the task is posted, not when it runs.
     */
    private void waitKillOb(TextDraw draw){
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The task runs later, so the TextView may be gone by then; without a TextView there
            // is nothing to clear.
            if(draw == null) return;
            TextView tv = draw.getTv();
            if(tv == null) return;
            // The delayed task already runs on the main looper, so runOnUiThread executes this
            // block at once rather than queuing it again.
            runOnUiThread(() -> {
                // Type 0 notes share the single tvNote, so only its text is cleared. Any other
                // type owns a TextView added to viewMain, and that view is detached instead.
                if(draw.getType() == 0) tvNote.setText("");
                else viewMain.removeView(tv);

            });

        }, draw.getTimeLives());
    }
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

        // Unlike most translations, the English text keeps a leading and trailing space. Any
        // caller that compares or concatenates it will see those spaces.
        return " Wait ! Before we move forward , we have to cross out the used digit and decrease it by 1 ";
    }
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
     * Only a single extra argument is used. With zero or two or more, value stays "" and the
     * sentence ends right after the lead-in, for example "... is " with nothing after it.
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

        // Japanese word order puts the number before the closing "です", so value sits in the middle
        // here, not at the end. With arr = {"56"} the result ends "答え は 56 です".
        if(lang == 108) return "やっ た ! 掛け算 の 答え は " + value + " です";

        return " We did it ! Our result of long multiplication is " + value;
    }

    /**
     * Like the other varargs helpers, value is filled only when exactly one argument is passed.
     * Codes 98, 154 and 108 have no branch here, so they get the English sentence.
     */
    private String we_draw_our_line_so_our_answer_can_add(int lang, String... arr){

        String value = "";
        if(arr.length == 1) value = arr[0];
        if(lang == 242) return "Sau đó ta thêm dấu cộng ở giữa hai số đó đồng thời thêm dấu gạch ngang ở dưới " + value;
        if(lang == 191) return "Em seguida, adicionamos um sinal de mais entre esses dois números e adicionamos um traço abaixo do número " + value;
        if(lang == 62) return "Luego ponemos un signo de suma entre esos dos números y ponemos una raya debajo del número " + value;
        // German needs the verb particle after the number. With arr = {"12"} the sentence ends
        // "unter der Zahl 12 hinzu".
        if(lang == 163) return "Dann fügen wir ein Pluszeichen zwischen diesen beiden Zahlen ein und fügen einen Bindestrich unter der Zahl " + value+ " hinzu";
        if(lang == 72) return "Ensuite, nous ajoutons un signe plus entre ces deux nombres et ajoutons un tiret sous le nombre " + value;
        if(lang == 107) return "Poi aggiungiamo il segno pìu al mezzo di quei numeri, allo stesso tempo mettiamo il trattino sotto il " + value;
        if(lang == 198) return "Затем добавим знак сложения между этими двумя числами и добавим черту под числом " + value;

        // The English sentence never appends value, so the argument has no effect for any code
        // without a branch.
        return "We draw our line so our answer can go below it and we write a sign over here on the left to show that we're addition";
    }

    /**
     * Same layout as the addition helper but with the multiplication sign. Codes 98, 154 and 108
     * fall through to English, and that fallback ignores value.
     */
    private String we_draw_our_line_so_our_answer_can_go(int lang, String... arr){

        String value = "";
        if(arr.length == 1) value = arr[0];
        if(lang == 242) return "Sau đó ta thêm dấu nhân ở giữa hai số đó đồng thời thêm dấu gạch ngang ở dưới số " + value;
        if(lang == 191) return "Em seguida, adicionamos um sinal de multiplicação entre esses dois números e adicionamos um traço abaixo do número " + value;
        if(lang == 62) return "Luego ponemos el signo de multiplicar entre los dos números y ponemos una raya debajo del número " + value;
        // As in the addition text, " hinzu" must follow the number to complete the German verb.
        if(lang == 163) return "Dann fügen wir ein Multiplikationszeichen zwischen diesen beiden Zahlen ein und fügen einen Bindestrich unter der Zahl " + value+ " hinzu";
        if(lang == 72) return "Ensuite, nous ajoutons un signe de multiplication entre ces deux nombres et ajoutons un tiret sous le nombre " + value;
        if(lang == 107) return "Poi, aggiungiamo il segno moltiplicare al mezzo di quei numeri, allo stesso tempo aggiungiamo il trattino sotto il " + value;
        if(lang == 198) return "Затем мы добавим знак умножения между этими двумя числами и добавим черту под числом " + value;

        // value is not included in the fallback sentence.
        return "We draw our line so our answer can go below it and we write a sign over here on the left to show that we're multiplication";
    }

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

        // The English text carries a leading and trailing space that the translations do not.
        return " We need to borrow 1 from the digit on the left ";
    }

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

}
