package com.calnera.calcpro.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calnera.calcpro.model.HeSo2;
import com.calnera.calcpro.preferen.PreferenceApp;
import java.util.List;
import java.util.Random;

/**
 * Screen that shows steps as TextDraw views, with optional animation and moves, and keeps some
 * views across steps in two lists.
 */
public class DetailAddActivity extends BaseActivity{

    private TextView btnNext;
    private LinearLayout layoutChose;
    private TextView tvNote;
    private int idLanguage;
    private int count;
    private boolean isShowChoseType;
    private int typeDivide;
    /**
     * Filled only by attachView, with items whose lifetime is exactly -2.
     */
    final List<TextDraw> listBefore;
    /**
     * Filled only by attachView, with items whose lifetime is below -2.
     */
    final List<TextDraw> listBeforeOfBefore;

    /**
     * One move passed to move(); immutable once built.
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
     * Only a single argument is used; zero or several leave answer empty. The English fallback
     * ignores answer, and one branch puts answer before a trailing word.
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
     * Any id not matched gets English; the matched ids differ from method to method.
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


    private void attachView(FrameLayout layout_add, TextDraw o) {


        // A type 0 item only copies its text into tvNote, so its view is never added to
        // layout_add.
        View v = o.getTv();
        if (o.getType() == 0) {
            tvNote.setVisibility(View.VISIBLE);
            tvNote.setText(o.getTv().getText());
        } else {
            // A View can have only one parent, and addView throws IllegalStateException if it is
            // still attached elsewhere, so a reused view is detached first.
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            layout_add.addView(v);

            // The animation starts only after the view has been added.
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
            // Only lifetimes of 0 or more reach this branch.
            waitKillOb(o);

        }

        // Moves run for every type, including type 0, whose view was not added here.
        List<MoveModel> listMoves = o.getListMoves();

        if (listMoves != null) {
            for (MoveModel move : listMoves) {
                move(v, move);
            }
        }
    }


    /**
     * Returns 0 to max inclusive, e.g. max 3 gives 0..3. A negative max, or Integer.MAX_VALUE,
     * which overflows to a negative bound, makes nextInt throw IllegalArgumentException.
     */
    private int calcRan(int max) {
        return new Random().nextInt(max + 1);
    }


    /**
     * The flag flips after the visibility change, so true means the chooser is visible.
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
        // A null number throws NullPointerException here.
        return heSo.getNum1().contains("\u2a58") || heSo.getNum2().contains("\u2a58");
    }


    private void clickChoosedLanguage(int id_language) {
        // The step counter is reset so reDraw starts from the beginning in the new language.
        count = 0;
        idLanguage = id_language;
        PreferenceApp.getInstance().putValue("language_solution", idLanguage);
        btnNext.setText(next(idLanguage));
        reDraw();
    }

    private void clickChose(int id_type) {
        typeDivide = id_type;
        PreferenceApp.getInstance().putValue("key_type_divide", typeDivide);
        // This toggles rather than hides, so it closes the chooser only when it is open.
        clickChosseType();
        updateBtnChose();
        reDraw();
    }
}
