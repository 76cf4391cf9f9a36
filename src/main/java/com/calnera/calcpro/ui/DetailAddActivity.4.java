package com.calnera.calcpro.ui;
import com.calnera.calcpro.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds step-by-step drawing scripts for column addition. Each inner list returned by a draw
 * method is one step of TextDraw items.
 */
public class DetailAddActivity extends BaseActivity {
    /**
     * Used to place the explanation notes, which sit eight digit heights above this value, so it
     * must be set before draw1000 runs.
     */
    private int hParent;
    /**
     * Left and top inset of the layout. It is cast to int where used, so any fraction is dropped.
     */
    private float margin;

    /**
     * One leg of an animated path. In every list built here, a second leg repeats the first leg's
     * x and adds a y, e.g. (dx, 0) then (dx, dy) to go right then down. So x and y act as offsets
     * from the drawing's starting point, not from the previous leg. timeStart is -1 on a first leg
     * and 400 on a second leg, which is the first leg's duration.
     */
    private static class MoveModel {
        private final int x, y;
        private final long ducation, timeStart;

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
     * Lays out long addition of two ints in steps: the problem written inline, then restacked and
     * right-aligned, then one column at a time from the units digit with carries, then the digits
     * only the longer number has, then a closing note. Every character of top and bot goes through
     * Integer.parseInt, so both must be non-negative; a '-' sign throws NumberFormatException.
     */
    private List<List<TextDraw>> draw1000(int index, int top, int bot) {
        String topTxt = top + "";
        String botTxt = bot + "";
        char[] topArr = topTxt.toCharArray();
        char[] botArr = botTxt.toCharArray();
        int lengthTopArr = topArr.length;
        int lengthBotArr = botArr.length;
        // Sign of the length difference: 0 for equal digit counts, 1 when top is longer, -1 when
        // bot is longer. It picks the alignment below and which tail loop runs after the shared
        // columns.
        int length = Integer.compare((lengthTopArr - lengthBotArr), 0);
        List<List<TextDraw>> models = new ArrayList<>();
        int wTopTxt = getWidthTv(topTxt, 30);
        int wBotTxt = getWidthTv(botTxt, 30);
        // Digit columns step by the size of "8" at text size 30. They match the measured number
        // widths only while every digit renders as wide as "8".
        int[] sizeHW = getSizeTv("8", 30);
        int wNum = sizeHW[0];
        int hNum = sizeHW[1];
        // One digit width is kept free left of the numbers for the stacked "+" drawn at xStart.
        int xStart = (int) margin + wNum;
        int yStart = (int) margin;
        int xRight, xTopTxt, xBotTxt;
        String lineTxt = "";
        if (length == 0) { // 2 so cung do dai
            // The line is one character longer than the longer number.
            lineTxt = getGachDuoi(lengthTopArr + 1);
            xRight = xStart + wTopTxt;
            xTopTxt = xStart;
            xBotTxt = xTopTxt;
        } else if (length == 1) {// so tren dai hon so duoi
            // The shorter bot is shifted right so its last digit sits under top's last digit. E.g.
            // wNum 20, top "123", bot "45" gives xRight = xStart + 60 and xBotTxt = xStart + 20.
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
        // Working row to the right of the stacked sum, one digit width per slot: carry at xMNum -
        // 2*wNum, its "+" at xMNum - wNum, then first operand, "+", second operand, "=" and the
        // result at xKQ. The operand slots sit three widths past xRight.
        int xMNum = xRight + wNum * 3;
        int xPlus2 = xMNum + wNum;
        int xInKQ = xPlus2 + wNum;
        int xPlusG = xInKQ + wNum;
        int xKQ = xPlusG + wNum;
        // Rows from top to bottom, one digit height apart: carry row, top number, working row
        // (also holding the stacked "+"), bottom number. The line sits 5 below the bottom number,
        // and the result row is one height below that.
        int yTextHello = yStart + hNum;
        int yTopNum = yTextHello + hNum;
        int yBotNum = yTopNum + hNum;
        int yPlus = yBotNum + hNum;
        int yDUongGach = yPlus + 5;
        int yKQ = yDUongGach + hNum;
        // Notes are anchored to the parent's height, not to the number rows.
        int yNote = hParent - hNum * 8;

        // b0 lam 1 phep tinh cong
        List<TextDraw> textDraws = new ArrayList<>();
        int xNumTop = xStart + wNum;
        // yTextHello + 2*hNum equals yBotNum, so the inline problem sits on the row later used for
        // the working equations.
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
        // Bot starts three digit widths after top ends, leaving room for the "+" placed one width
        // after top.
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
        // The stacked "+" goes on the row between the two numbers, in the space kept free left of
        // xStart's numbers.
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
        // True while a 1 is carried into the next column. The tail loops read it to decide whether
        // the first extra digit still needs adding.
        boolean isShowHowWriteCarried = false;
        // Declared outside the loop because the tail loops reuse the distances from the shared
        // columns. The loop body always runs at least once, so both are set.
        int moveTopY;
        int moveBotY;
        while (true) {
            // Indices are decremented before reading, so digits are taken from the units end
            // leftward. Afterwards each index equals the number of unread digits of its number.
            lengthTopArr -= 1;
            String topNumStr = topArr[lengthTopArr] + "";
            lengthBotArr -= 1;
            String botNumStr = botArr[lengthBotArr] + "";
            int topInt = Integer.parseInt(topNumStr);
            int botInt = Integer.parseInt(botNumStr);
            // The most a column can reach is 9 + 9 + 1 = 19, so a carry is always exactly 1 and
            // the written digit is sum's second character.
            int sum = topInt + botInt;
            if (isShowHowWriteCarried) {
                sum++;
            }
            textDraws = new ArrayList<>();
            String text3 = "";
            String text4 = "";
            // Only the first column gets the note naming its two digits; later columns use the
            // generic prompt.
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
            // x of column count, counted from the right. With wNum 20 and xRight 200, units sit at
            // 180 and tens at 160.
            xNumTop = xRight - (wNum * count) - wNum;

            List<MoveModel> moves = new ArrayList<>();
            // The top digit slides to the first operand slot of the working row and the bottom
            // digit to the second.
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
                // The carried 1 first moves along the carry row to two slots left of the first
                // operand, then drops to the working row, so the equation reads 1 + a + b = sum.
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
            // True only when both numbers run out in the same column, which happens only when they
            // have equal length.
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
                // The final column gets the closing result note instead of text4.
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
                // The result drops to the result row, then slides left to end under its own column
                // at xNumTop.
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
                String so = sum + "";
                // E.g. sum 14: "1" goes up to the carry row and "4" down to the result row.
                String snext = so.substring(1);

                List<MoveModel> moves1 = new ArrayList<>();
                moves1.add(new MoveModel(0, yTextHello - yBotNum, 400L, -1L));
                // The 1 ends on the carry row at xNumTop - wNum, the next column left, where the
                // next step picks it up.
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
                // It starts one slot right of xKQ and moves by the same x as the 1, so the units
                // digit lands exactly at xNumTop.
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
                // This is the last column and its sum is 10 or more. The whole two-digit sum moves
                // from xKQ to xNumTop - wNum, so its tens digit opens a new column and its units
                // digit sits under this one.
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
            // Stops as soon as either number is out of digits. count is not advanced on this pass,
            // so the tail loops reach the next column with one more wNum.
            if (lengthTopArr < 1 || lengthBotArr < 1) {
                break;
            }
            count++;
        }

        // Only the longer number has digits left. With equal lengths both indices are already 0,
        // and the else loop body never runs.
        if (length == 1) {
            // Makes the copy-remaining note appear once, on the first digit that no longer has a
            // carry.
            boolean rotHetChoa = false;
            while (lengthTopArr > 0) {
                lengthTopArr -= 1;
                String topNumStr = topArr[lengthTopArr] + "";
                List<TextDraw> textDraws2 = new ArrayList<>();
                List<TextDraw> textDraws3 = new ArrayList<>();
                if (isShowHowWriteCarried) {
                    // Only a carry can be added here, so sum1 is at most 10.
                    int sum1 = Integer.parseInt(topNumStr) + 1;
                    // One column left of the last one handled. This is the same x where the
                    // previous step left the carried 1 on the carry row.
                    int xDigit = xRight - (wNum * count) - wNum - wNum;
                    String text3;
                    String text4;
                    // text3 is the same either way; only text4 differs. A last digit that reaches
                    // 10 gets the write-under text with "10" instead of the carry text.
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
                    List<MoveModel> mover = new ArrayList<>();
                    // moveTopY is yBotNum - yTopNum from the shared columns, so the digit lands on
                    // the working row in the first operand slot.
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
                    // With no second number left, the carried 1 takes the second operand slot at
                    // xInKQ: right along the carry row, then down.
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

                    // Once no carry is produced, the flag stays false and every remaining digit
                    // takes the copy branch.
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
                        // Only 9 + 1 reaches this, so "10" moves as a whole, with its 1 ending one
                        // column left of xDigit.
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
                        // sum1 is 10 here, so snext is "0" and the 1 carries on to the next digit.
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
                    // Shown in this digit's second step, after the result has moved.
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
                    // Copies the digit straight down from the top row to the result row; no
                    // addition is drawn.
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
                // textDraws3 stays empty on the copy path but is still added, so each remaining
                // digit always contributes two steps.
                models.add(textDraws2);
                models.add(textDraws3);
            }
        } else {
            // Mirror of the top-longer loop for when bot is longer, reading bot's digits from its
            // row at yPlus.
            boolean rotHetChoa1 = false;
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
                    // Unlike the other notes, the two notes for a carried bottom digit sit two
                    // rows below the result row rather than at yNote.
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
                    // Here the bottom digit takes the first operand slot at xMNum and the carry
                    // the second, the reverse of the shared columns.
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
                    // Copies the digit down from the bottom number's row to the result row.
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
        // Closing note, always the last step.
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
     * Int plus decimal. bot must have at least one digit after the point. Its plain string then
     * contains '.'; otherwise indexOf returns -1 and substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    private List<List<TextDraw>> draw1001(int index5, int top, BigDecimal bot) {
        String topStr = top + "";
        // toPlainString never uses exponent notation, so the split at '.' sees every digit.
        String botStr = bot.toPlainString();
        int index = botStr.indexOf(".");
        StringBuilder intsZero = new StringBuilder();
        String topa = botStr.substring(0, index);
        String botb = botStr.substring(index + 1);
        int lengthB = botb.length();
        // Gives the integer top a zero fractional part as long as bot's. E.g. top 12, bot 3.45:
        // topa "3", botb "45", zeros "00".
        for (int i = 0; i < lengthB; i++) {
            intsZero.append("0");
        }
        // Arguments are the whole strings, then top's integer and fractional parts, then bot's.
        // true matches draw1011, which sets the flag exactly when a fractional part was padded
        // with zeros.
        return draw10(index5, topStr, botStr, topStr, intsZero.toString(), topa, botb, true);
    }

    /**
     * Decimal plus int, the mirror of draw1001. top must contain '.', or the substring call
     * throws.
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
        // E.g. top 7.125, bot 4: top's parts are "7" and "125", bot's are "4" and "000".
        return draw10(index5, topStr, botStr, topa, topb, botStr, intsZero.toString(), true);
    }

    /**
     * Both operands are decimal, and each plain string must contain '.'.
     */
    private List<List<TextDraw>> draw1011(int index5, BigDecimal top, BigDecimal bot) {
        String topStr = top.toPlainString();
        String botStr = bot.toPlainString();
        int index = topStr.indexOf(".");
        String topInt = topStr.substring(0, index);
        // Scale sets the length, not the value: 1.50 keeps "50", because toPlainString keeps
        // trailing zeros.
        StringBuilder topDecimal = new StringBuilder(topStr.substring(index + 1));
        index = botStr.indexOf(".");
        String botInt = botStr.substring(0, index);
        StringBuilder botDecimal = new StringBuilder(botStr.substring(index + 1));
        int lengthTopB = topDecimal.length();
        int lengthBotB = botDecimal.length();
        // Stays false when both already have the same number of fractional digits.
        boolean addZenoLast = false;
        // Pads the shorter fractional part on the right with zeros so both have the same digit
        // count. E.g. 1.5 and 2.25 become "50" and "25"; the value is unchanged.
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

}
