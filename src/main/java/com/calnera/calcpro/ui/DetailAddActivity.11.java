package com.calnera.calcpro.ui;

import android.util.DisplayMetrics;

import androidx.appcompat.app.AlertDialog;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;

public class DetailAddActivity extends BaseActivity{

    private int idLanguage;
    private float density;
    private int hParent;
    private float margin;
    private String[] langNames;
    private int[] langCodes;

    /**
     * Each id selects one fixed translation; any id not listed here, including the 60 fallback
     * from setupLang, gets the English line.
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
     * The returned text carries its own line breaks, so the greeting shows as three lines wherever
     * it is displayed.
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
     * Reads the display size once; the fields it sets are meant to be read only after this has
     * run.
     */
    private void setup(){
        density = getResources().getDisplayMetrics().density;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Keeps the longer screen side, so the value is the same in portrait and landscape; a 1080
        // by 2340 display gives 2340.
        hParent = width > height ? width : height;
        // Five density-independent pixels turned into real pixels; at density 2.0 the margin is 10
        // pixels.
        margin = 5f * density;
    }

    // Entries are separated by "⊻"; within an entry, field 1 is the name and field 2 the language code
    private void setupLang(){
        // If the data holds only separators, the split is empty, both arrays stay null, and
        // showSelectionLanguage loads the data instead of opening the dialog.
        String[] ss = Utils.dataLanguage.split("⊻");
        int n = ss.length;
        if (n > 0){
            // The two arrays are parallel: index i in langNames is shown in the dialog and the
            // same index in langCodes is the id it stands for.
            langNames = new String[n];
            langCodes = new int [n];
            for (int i =0; i < n; i++){
                String[] arr = ss[i].split("⩙");
                // An entry with fewer than two fields throws here, outside the try, and stops the
                // whole setup.
                langNames[i] = arr[1];
                try {
                    langCodes[i] = Integer.parseInt(arr[2]);
                } catch (Exception e){
                    // A missing third field or a non-numeric code both land here, so that entry
                    // maps to 60 rather than aborting the list.
                    langCodes[i] = 60;
                }
            }
        }
    }

    private void showSelectionLanguage(){
        // With no list yet, this call only starts loading and returns; the dialog does not open
        // until this method is called again.
        if (langNames == null || langCodes == null){
            loadDataLanguage();
            return;
        }
        int selection = getNumFromId(idLanguage);
        new AlertDialog.Builder(this)
                .setTitle(R.string.st_changer_language)
                .setSingleChoiceItems(langNames, selection, (dialog, which) -> {
                    // This local name shadows the field, so picking an entry does not change the
                    // field itself; the chosen id is passed to clickChoosedLanguage.
                    int idLanguage = langCodes[which];
                    clickChoosedLanguage(idLanguage);
                    // The choice takes effect on tap; the OK button below only closes the dialog
                    // without choosing.
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();

    }

    /**
     * Unlike the other helpers, the Vietnamese text here ends with a trailing space, which matters
     * if more text is appended to it.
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
     * The number is used only when exactly one argument is passed; with none or several, the
     * sentence is built around an empty slot.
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
                // Here the number comes first because the Japanese sentence puts it before the
                // verb.
                return s+" の すべて の 数 を まだ 使っ て い ない ので 、 順番 に おろし て 行っ て 、 先ほど の ステップ を 繰り返し ま す 。 さあ 、 はじめ ます よ !";
        }
        return "Since we haven't used all digits in "+s
                +" , we'll bring each one down and repeat our previous steps . Here we go ! ";
    }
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
     * Both values are used only when exactly two arguments are passed, the dividend first and then
     * the divisor; any other count leaves both slots empty.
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
                // There is no English fallback here: unlisted ids get an empty string, so callers
                // show nothing for them.
                return "";
    }

    /**
     * The multiplier is used only when exactly one argument is passed.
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
        // The English fallback is much shorter than the other versions and leaves out the
        // right-to-left digit order.
        return "Multiply the top numbers by "+s;
    }

}
