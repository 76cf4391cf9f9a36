package com.calnera.calcpro.ui;
import com.calnera.calcpro.R;
import java.util.ArrayList;
import java.util.List;

public class DetailAddActivity extends BaseActivity {
    /**
     * Fixed-step path for one animated label. x and y are offsets from where the label was first
     * placed, not from the end of the previous move. In every two-step path below, the second move
     * repeats the first one's y. The first move uses timeStart -1, and the second uses timeStart
     * 400, equal to the first move's ducation.
     */
    private static class MoveModel{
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
     * Builds the frames of a step-by-step long addition of a and b, which are split into integer
     * parts a1, b1 and decimal parts a2, b2. Each inner list is one frame, in display order. The
     * decimal digits are walked from the right using b2's length as the index base for both
     * numbers, so a2 and b2 must have the same number of digits. Both must be non-empty, and every
     * character must be a digit 0-9, or parseInt throws.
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
        // Sign of the integer-length difference: 0 means the same length, 1 means a1 is longer, -1
        // means b1 is longer. It picks the alignment below and which number's leftover integer
        // digits get copied at the end.
        int compareSize = Integer.compare(a11len - b11len,0);
        List<List<TextDraw>> listDraws = new ArrayList<>();
        int sizeA1 = getWidthTv(a1,30);
        int sizeB1 = getWidthTv(b1,30);
        int sizeA2 = getWidthTv(a2,30);
        int sizeB2 = getWidthTv(b2,30);
        // Width and height of one digit at the same size 30 used for every label. The column
        // arithmetic treats every digit as exactly widthNumber wide, so a measured width like
        // sizeA2 is taken as a22len * widthNumber.
        int[] sizeTv = getSizeTv("8",30);
        int widthNumber = sizeTv[0];
        int sizeNumber = sizeTv[1];
        int startBoxX = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        int startBoxY = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        int max21len = Math.max(a11len, b11len);
        int max22len = Math.max(a22len, b22len);
        // The underline spans every integer and decimal column plus two more. For example, 12.5 +
        // 3.75 gives 2 + 2 + 2 = 6.
        int minusLen = max21len + max22len + 2;
        String gachDuoi = getGachDuoi(minusLen);
        int startB11X;
        int startA11X;
        int startA22X;
        // Right-aligns both integer parts on the decimal point at startA22X. The longer integer
        // part starts at startBoxX, and the shorter one is pushed right by the width difference.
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
        int startA21X;
        // Start of the side equation, two digit widths past the end of the wider decimal part. For
        // example, with widthNumber 20 and a2 = "25", it sits 80 to the right of the decimal
        // point.
        if(a22len > b22len){
            startA21X = startA22X + 2*widthNumber + sizeA2;
        }else{
            startA21X = startA22X + 2*widthNumber + sizeB2;
        }
        // Side-equation slots, one digit width apart: digit of a, "+", digit of b, "=", result.
        // startA12X is the second digit of a two-digit result.
        int startOperatorX = startA21X + widthNumber;
        int startPlusX = startOperatorX + widthNumber;
        int startEqualX = startPlusX + widthNumber;
        int startResultX = startEqualX + widthNumber;
        int startA12X = startResultX + widthNumber;

        // Rows from the top: the carry row, the row of a, the equation row with the "+" sign, and
        // the row of b. The underline sits a fixed 5 below that, with the answer row one step
        // lower and the note two steps below the answer.
        int startA11Y = startBoxY + sizeNumber;
        int startB11Y = startA11Y + sizeNumber;
        int startA22Y = startB11Y + sizeNumber;
        int startY= startA22Y + sizeNumber;
        int startAnswerY = startY + 5;
        int startA12Y = startAnswerY + sizeNumber;
        int startNoteY = startA12Y + 2*sizeNumber;
        int sizeNote = 14;
        // Frame order: a + b with the greeting, the rewritten column form, the line, and the
        // method note. Then come two frames per column, the decimal-point copy, leftover integer
        // digits, and the closing note.
        List<TextDraw> textDraws0 = new ArrayList<>();
        int enX = startBoxX + widthNumber;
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
        TextDraw textDraw21 = new TextDraw(1, this, startA11X, startB11Y, 500, null, -1, a1);
        TextDraw textDraw22 = new TextDraw(1, this, startA22X, startB11Y, 500, null, -1, ".");
        TextDraw textDraw23 = new TextDraw(1, this, startA22X + widthNumber, startB11Y, 500, null, -1, a2);
        // The extra line about added zeros appears only when isZerosEnd is set.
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
        TextDraw textDraw31 = new TextDraw(5, this, startBoxX, startA22Y, -1, null, -1, "+");
        TextDraw textDraw32 = new TextDraw(4, this, startBoxX, startAnswerY, 500, null, -1, gachDuoi);
        textDraws3.add(textDraw33);
        textDraws3.add(textDraw31);
        textDraws3.add(textDraw32);
        listDraws.add(textDraws3);


        List<TextDraw> textDraws4 = new ArrayList<>();
        String startNoteString3 = heres_how_we_do_long_addition_line_up(index);
        TextDraw textDraw41 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -1, fixEnterNote(startNoteString3,sizeNote), sizeNote, R.drawable.bg_chat_input);
        textDraws4.add(textDraw41);
        listDraws.add(textDraws4);

        boolean addTick = false;//cờ biểu thị có nhớ hay không

        // Decimal part, column by column from the right
        for (int i = 0; ; i++){
            // The loop has no condition. It ends only through the return after the last decimal
            // column.
            List<TextDraw> listDraw5 = new ArrayList<>();

            // Column i counts from the rightmost decimal digit, using the same index into both
            // numbers.
            String a22 = String.valueOf(a22s[b22len - 1 - i]);
            String b22 = String.valueOf(b22s[b22len - 1 - i]);
            // Extra hop used only on the leftmost decimal column, so that a carry from it skips
            // over the decimal point.
            int xLast = (i == b22len - 1 ? widthNumber : 0);
            int a22Int = Integer.parseInt(a22);
            int b22Int = Integer.parseInt(b22);
            int resultNumber = a22Int + b22Int;
            String add;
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
            // The largest column sum is 9 + 9 + 1 = 19, so a carry is always exactly 1 and the
            // result has at most two digits.
            if(resultNumber >= 10){
                under = fixEnterNote(writeLastAndCarry(index),sizeNote);
            }else {
                under = fixEnterNote(writeUnderAdd(index,String.valueOf(resultNumber)),sizeNote);
            }
            TextDraw textVAddDraw = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -2, add, sizeNote, R.drawable.bg_chat_input);
            listDraw5.add(textVAddDraw);

            // X of decimal column i. For example, with widthNumber 20, a2 = "25" and i = 0, this
            // is 40 right of the decimal point, where the "5" was drawn. Each larger i steps one
            // digit width left.
            int startNumber1X = startA21X - (i * widthNumber) - widthNumber - widthNumber;
            List<MoveModel> startMove2 = new ArrayList<>();
            // Slides the digit of a from its column to startA21X on the equation row. The digit of
            // b below goes to startPlusX the same way.
            startMove2.add(new MoveModel(startA21X - startNumber1X, startA22Y - startB11Y, 400, -1));

            TextDraw textVNumber1Draw = new TextDraw(2, this, startNumber1X, startB11Y, -1, null, -2, startMove2, a22);

            List<MoveModel> startMove3 = new ArrayList<>();
            startMove3.add(new MoveModel(startPlusX - startNumber1X, startA22Y - startY, 400, -1));
            TextDraw textVNumber2Draw = new TextDraw(2, this, startNumber1X, startY, -1, null, -2, startMove3, b22);
            listDraw5.add(textVNumber1Draw);
            listDraw5.add(textVNumber2Draw);
            if(addTick){
                List<MoveModel> startMove6 = new ArrayList<>();
                // The carried "1" first slides level to two digit widths left of startA21X, then
                // drops to the equation row. With the "+" drawn one width left of startA21X, the
                // equation reads 1 + a + b.
                startMove6.add(new MoveModel(startMove2.get(0).getX() - widthNumber - widthNumber, 0, 400, -1));
                startMove6.add(new MoveModel(startMove6.get(0).getX(), startA22Y - startA11Y, 400, 400));
                TextDraw textVNumberC6Draw = new TextDraw(6, this, startNumber1X, startA11Y, -1, null, -2, startMove6, "1");
                TextDraw textVNumber1C6Draw = new TextDraw(5, this, startA21X - widthNumber, startA22Y , 399, null, -2, "+");
                listDraw5.add(textVNumberC6Draw);
                listDraw5.add(textVNumber1C6Draw);
            }
            TextDraw textVNumber1C1Draw = new TextDraw(5, this, startOperatorX, startA22Y , 399, null, -2, "+");
            TextDraw textVNumber1CmnnDraw = new TextDraw(5, this, startEqualX, startA22Y , 899, null, -2, "=");
            TextDraw textVNumberC4Draw = new TextDraw(2, this, startResultX, startA22Y , 1399, null, -2, "" + resultNumber);

            listDraw5.add(textVNumber1C1Draw);
            listDraw5.add(textVNumber1CmnnDraw);
            listDraw5.add(textVNumberC4Draw);

            List<TextDraw> textDraws6 = new ArrayList<>();
            boolean isLastZerosEnd = compareSize == 0 && a11len == 0;
            if(!isLastZerosEnd){
                TextDraw textDraw6 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -2, under, sizeNote, R.drawable.bg_chat_input);
                textDraws6.add(textDraw6);
            }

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
                    // Units digit of a two-digit sum. For example, 7 + 5 = 12 gives "2", while the
                    // "1" is moved up as the carry.
                    String headTick = ("" + resultNumber).substring(1);
                    int zx = (i + 1 < b22len) ? -2: -3;
                    List<MoveModel> startMoveC61 = new ArrayList<>();
                    startMoveC61.add(new MoveModel(0, startA11Y - startA22Y , 400, -1));
                    // The carry "1" ends one column left of the current one on the carry row, and
                    // one more width left on the leftmost decimal column so it lands past the
                    // point.
                    startMoveC61.add(new MoveModel(startNumber1X - startResultX - widthNumber - xLast, startA11Y - startA22Y , 400, 400));
                    TextDraw textVTick6Draw = new TextDraw(6, this, startResultX, startA22Y, -1, null, zx, startMoveC61, "1");
                    List<MoveModel> startMoveC62 = new ArrayList<>();
                    startMoveC62.add(new MoveModel(0, startA12Y - startA22Y, 400, -1));
                    startMoveC62.add(new MoveModel(startNumber1X - startResultX - widthNumber, startA12Y - startA22Y , 400, 400));
                    // Drawn at startA12X and moved by startNumber1X - startResultX - widthNumber,
                    // so it ends at exactly startNumber1X, under its column.
                    TextDraw textVTick6Draw2 = new TextDraw(2, this, startA12X, startA22Y, -1, null, -1, startMoveC62, headTick);
                    textDraws6.add(textVTick6Draw);
                    textDraws6.add(textVTick6Draw2);
                    addTick = true;
                }
            }
            listDraws.add(listDraw5);
            listDraws.add(textDraws6);


            // Runs once, after the leftmost decimal column. It copies the point down, then does
            // the whole integer part and returns.
            if(i + 1 >= b22len) {
                List<TextDraw> textDraws7 = new ArrayList<>();
                String copy = remember_to_copy_the_decimal_sign(index);
                TextDraw textDraw7 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -2, fixEnterNote(copy,sizeNote), sizeNote, R.drawable.bg_chat_input);
                textDraws7.add(textDraw7);
                List<MoveModel> startMove70 = new ArrayList<>();
                // The point drops straight from the row of b to the answer row at startA22X.
                startMove70.add(new MoveModel(0, startA12Y - startY, 400, 500));
                TextDraw textVDotTextDraw = new TextDraw(2, this, startA22X, startY, -1, null, -1, startMove70, ".");
                textDraws7.add(textVDotTextDraw);
                listDraws.add(textDraws7);

                // Integer part, columns where both numbers still have digits
                int a11Left = a11len;
                int b11Left = b11len;
                int j = 0;
                while (true){
                    List<TextDraw> listDraw8 = new ArrayList<>();

                    // Decrements before indexing, so a11Left and b11Left count the digits still
                    // unread, and the first pass reads the last integer digit.
                    a11Left--;
                    String a11 = String.valueOf(a11s[a11Left]);
                    b11Left--;
                    String b11 = String.valueOf(b11s[b11Left]);
                    int a11Int = Integer.parseInt(a11);
                    int b11Int = Integer.parseInt(b11);
                    int resultNumber8 = a11Int + b11Int;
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
                            add8 = fixEnterNote(addTheDigit(index,j + i,a11,b11),sizeNote);
                            under8 = fixEnterNote(writeLastAndCarry(index),sizeNote);
                        }else{
                            add8 = fixEnterNote(addTheDigit(index,j + i,a11,b11),sizeNote);
                            under8 = fixEnterNote(writeUnderAdd(index,String.valueOf(resultNumber8)),sizeNote);
                        }
                    }
                    TextDraw textVAddDraw8 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -2, add8, sizeNote, R.drawable.bg_chat_input);
                    listDraw8.add(textVAddDraw8);

                    // X of integer column j. j = 0 is the digit just left of the point at
                    // startA22X.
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
                    // With equal integer lengths, the column where a11Left reaches 0 is the last
                    // one. Its sum is written whole, so no carry is left over.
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
                    // Stops when either integer part runs out, without incrementing j. That is why
                    // the leftover-digit loops subtract an extra widthNumber: they draw column j +
                    // 1 first.
                    if(a11Left < 1 || b11Left < 1){
                        break;
                    }
                    j++;
                }
                // Remaining digits of the longer integer part
                boolean isCopied = false;
                // Only the longer integer part has digits left. With equal lengths, b11Left is
                // already 0 and the else loop does not run.
                if(compareSize == 1){
                    while (a11Left > 0){
                        a11Left--;
                        String a1Digit = String.valueOf(a11s[a11Left]);
                        List<TextDraw> listT9 = new ArrayList<>();
                        List<TextDraw> listT91 = new ArrayList<>();
                        if(addTick){
                            int plus1 = Integer.parseInt(a1Digit) + 1;
                            // X of column j + 1, because j was not incremented at the break. For
                            // example, with j = 1 and widthNumber 20, this is 60 left of the
                            // point.
                            int x1 = startA22X - (j * widthNumber) - widthNumber - widthNumber;
                            String adds9 = fixEnterNote(add_the_digits_4_and_1_in_the_column(index, "1", a1Digit),sizeNote);
                            String under1;
                            // plus1 is at most 9 + 1 = 10. The carry note is used only when more
                            // digits follow. On the last digit, the 10 is written whole.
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
                            // The carried "1" goes to startPlusX, the slot of b, so the equation
                            // reads digit + 1.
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
                            // Once no carry is pending, addTick stays false for this loop, so
                            // every remaining digit is copied straight down. The copy note is
                            // added only with the first one.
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
                        j++;
                        listDraws.add(listT9);
                        listDraws.add(listT91);
                    }
                }else {
                    // Same steps as above for leftover digits of b, read from the row of b at
                    // startY.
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
                // Closing note, always the last frame.
                List<TextDraw> listT10 = new ArrayList<>();
                String result = sayBye(index);
                TextDraw textVResult10 = TextDraw.newNote(0, this, startBoxX, startNoteY, -1, null, -1, fixEnterNote(result,sizeNote),sizeNote, R.drawable.bg_chat_input);
                listT10.add(textVResult10);
                listDraws.add(listT10);
                return listDraws;
            }
        }
    }
}
