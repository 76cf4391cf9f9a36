package com.calnera.calcpro.ui;
import com.calnera.calcpro.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DetailAddActivity extends BaseActivity{

    /**
     * Holds one movement of a drawn item: x and y are offsets from where it starts. The values
     * passed in this file use 400 or 500 for ducation, and -1 or a positive time for timeStart.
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
     * Builds the steps of a column subtraction of numberA minus numberB. Each inner list is one
     * frame, and frames play in the order they are added to res. Digits are read one char at a
     * time from the right. A borrow in A's leftmost column reads below index 0 and throws
     * ArrayIndexOutOfBoundsException; numberA >= numberB rules that out.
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
        // All column math uses the size of "8" at text size 30 as the width and height of one
        // digit cell.
        int[] size = getSizeTv("8", 30);
        int width = size[0];
        int height = size[1];
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        String gachDuoi = getGachDuoi(lenA);
        int newPosA = paddingLeft + widthA;
        // Right-aligns B under A. For example, newPosA 130 and widthB 60 start B at 70.
        int newPosB = newPosA - widthB;
        // A scratch area three cells right of A. A single column is worked there as digit (x1),
        // "-" (x2), digit (x3), "=" (x4) and result (x5).
        int x0 = newPosA + width*3, x1  = x0 + width, x2 = x1+width, x3 = x2+width, x4 = x3+width, x5 = x4+width;
        // Rows from the top: y0 borrow row, y1 A, y2 scratch row, y3 B, y4 underline, y5 answer,
        // yNote the note bubble.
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
        int offset = 0;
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
            // A digit left by an earlier borrow replaces the original digit of A. mark1 records
            // this so the digit is drawn from the borrow row y0 instead of the A row y1.
            if (sizeX > 0){
                caiA = String.valueOf(nho.get(sizeX-1));
                caiAInt = Integer.parseInt(caiA);
                nho.remove(sizeX-1);

                mark1 = true;
            }

            int result = caiAInt - caiBInt;
            // Borrowing adds 10 to this column, e.g. 5 - 7 becomes 15 - 7 = 8. The matching 1 is
            // taken from the digits to the left below.
            if (result < 0){
                mark2 = true;
                result+=10;
            }

            // The left edge of the column offset places from the right, treating every digit as
            // one "8" wide. For example, offset 0 gives newPosA - width, the units column.
            x = newPosA - width*offset - width;
            y = mark2 ? -3 : -2;
            listTextDraw = new ArrayList<>();
            String mNote;
            if (!mark1){

                moveModelList = new ArrayList<>();
                // Move offsets are relative to the start point: target column minus x, and target
                // row minus the start row.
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
            if (mark2){
                // lenA is still indexA + 1 here, so lenA - 2 is the column just left of the
                // current one. lenA is reset from indexA at the end of the pass, so this change
                // only affects this read.
                lenA -= 2;
                String subtract1str = aChar[lenA] + "";
                int subtract1 = Integer.parseInt(subtract1str);
                int tmp = 2;
                // borrow across zeros: take in the digits in front until the number is not 0
                while (subtract1 == 0){
                    // Worked example, A = 1005, B = 7: the units give 5 - 7, so the walk reads
                    // "0", then "00", then "100". The walk stops at the first non-zero prefix.
                    // That prefix is part of an int, so parseInt cannot overflow here.
                    subtract1str = aChar[indexA-tmp] + subtract1str;
                    subtract1 = Integer.parseInt(subtract1str);
                    tmp ++;
                }
                String srcNho1 = "" + subtract1;
                String dstnho1 = "" + --subtract1;

                // Keeps the digit count unchanged so that each column borrowed across gets one
                // digit back: 100 - 1 = 99 is padded to "099", and nho then holds '0','9','9'.
                // Later columns pop from the end, so they get '9', '9', then '0'.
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
                // Lays out the borrow row y0 as "subtract1str = dstnho1 + 1". subtract1str starts
                // one column left of x, and dstnho1 starts at x + width01.
                xTmp2 -= width;
                int xTmpS1 = xTmp2;
                xTmp2 += width;
                xTmp2 += width01;
                int xTmpD1 = xTmp2;
                String noteStr = fixEnterNote(noteMuon(typeProblem) + "\n" + take_the_borrowed_1_and_write_it_in_front(typeProblem, caiA), 14);

                // lenB is still indexB + 1, so this checks that B has another digit to the left.
                // If it does not, this column is B's last, and the else branch draws the reduced
                // digit itself.
                if ((lenB-2) >= 0){
                    // Worked numbers: "099" gives -6. A single "9" gives -2, then -1 more because
                    // it has no leading zero, so -3.
                    int markerOffset = -2 * (dstnho1.length());

                    if (!dstnho1.startsWith("0")){
                        markerOffset--;
                    }

                    if (nho.size() == 1){
                        moveModelList = new ArrayList<>();
                        // Slides dstnho1 left so it ends above the digits it replaces. With width
                        // 20, x = 200 and one digit: xTmpD1 = 220, and after moving by -40 it sits
                        // at 180 = xTmpS1.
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
                    String subtract2 = dstnho1;
                    // If the digit left over is "0", it is only moved and never copied down. Any
                    // other value also gets textDrawCopy, which drops it into the answer row y5 in
                    // the next frame.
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
                // The borrowed-from digits rise from the A row to the borrow row before the
                // equation is drawn around them.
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
                // Moves the borrowed "1" from the end of the borrow row to x0. x0 is one column
                // left of x1, where caiA lands, so the 1 is written in front of that digit.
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
                // These times are 500 later than the 899 and 1399 used when there is no borrow, so
                // "=" and the result follow the borrow frame.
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
                // The column frame goes in before the borrow frame, so the digits are set up in
                // the workspace before the borrow is explained.
                res.add(listTextDraw);
                res.add(textDraws);
            }else{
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

            List<TextDraw> textDrawsTmpLast = new ArrayList<>();
            moveModelList = new ArrayList<>();
            moveModelList.add(new MoveModel(0,  y5-y2, 400, -1));
            // The result first drops from the workspace row to the answer row, then moves left by
            // x - x5 into its own column.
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
            // The loop stops once either number runs out of digits. Leftover digits of A are
            // copied below; leftover digits of B are never visited, so B must not have more digits
            // than A.
            if (indexA < 1 || indexB < 1){
                break;
            }
            lenA = indexA;
            lenB = indexB;
        }


        // copy the remaining digits of A
        boolean isDone = false;
        // indexA is where the column loop stopped; each pass handles the next digit to its left.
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
                // A leading 0 left by a borrow is dropped and ends the copy; zeros in any other
                // position are still written.
                if (caiAInt!=0 || indexA != 0){
                    mark1 = true;
                }else{
                    break;
                }
            }
            // If the last subtracted column borrowed, the first remaining digit is consumed from
            // nho and offset advances, but no frame is added for it. Clearing mark2 limits this to
            // one digit.
            if (mark2){
                mark2 = false;
            }else{
                List<TextDraw> textDraws = new ArrayList<>();
                // isDone keeps the "copy the remaining digit" note to the first copied digit only.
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
                // Digits changed by a borrow come from the borrow row y0, and untouched digits
                // come from the A row y1.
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
        // toPlainString follows the scale, so 7.50 keeps both fraction digits and bDot becomes
        // "50".
        String bDotb = bigDecimalB.toPlainString();
        // bigDecimalB must render with a '.'. If indexOf returns -1, substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        int indexDot = bDotb.indexOf(".");

        StringBuilder addZore = new StringBuilder();
        String bInt = bDotb.substring(0, indexDot);
        String bDot = bDotb.substring(indexDot+1);

        int lenBDot = bDot.length();
        // A is given one zero after the point for each fraction digit of B, so both fractions line
        // up digit for digit.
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
        String bDotb = intB + "";
        // bigDecimalA must contain a '.'; otherwise the substring with index -1 throws.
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

        // Both values must render with a '.'. Each string has its own dot position, so indexDot is
        // looked up again for B.
        int indexDot = aDotb.indexOf(".");

        String aInt = aDotb.substring(0, indexDot);
        String aDot = aDotb.substring(indexDot+1);
        StringBuilder aDotS = new StringBuilder(aDot);

        indexDot = bDotb.indexOf(".");

        String bInt = bDotb.substring(0, indexDot);
        String bDot = bDotb.substring(indexDot+1);
        StringBuilder bDotS = new StringBuilder(bDot);

        boolean mark = false;


        // Right-pads the shorter fraction with zeros to equal length, e.g. 4234 and 413 become
        // 4234 and 4130. mark is true only when padding took place.
        if (aDotS.length() > bDotS.length()){
            mark = true;
            int maxLength = aDotS.length();
            // The loop ends because bDotS grows on every pass while maxLength stays fixed.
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



}
