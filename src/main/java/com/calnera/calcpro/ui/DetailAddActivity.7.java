package com.calnera.calcpro.ui;
import com.calnera.calcpro.R;
import com.calnera.calcpro.bigdecimal.BigNumber;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DetailAddActivity extends BaseActivity {
    private int hParent;

    /**
     * One leg of a box's movement: an x/y offset, how long it takes and when it starts. Both legs
     * of every path here carry the same y, so offsets are measured from the box's starting point,
     * not from the end of the previous leg.
     */
    private static class MoveModel {
        private final int x;
        private final int y;
        private final long ducation;
        private final long timeStart;

        public MoveModel(int x, int y, long ducation
                , long timeStart) {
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
     * Returns the animation in order; each inner list is one step, drawn together. Both factors
     * are right-aligned at xRight. A scratch row at yMang shows each digit product, and partial
     * products stack from yPartial down. Every char of n1 and n2 other than '.' goes through
     * Integer.parseInt and must be a digit, or it throws NumberFormatException.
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
        // This is 1 only when n1 has more chars than n2. Equal lengths take the else branch, where
        // both underlines have the same length anyway.
        int idn1n2 = Integer.compare(lenn1, lenn2);
        List<List<TextDraw>> rListListBoxs = new ArrayList<>();
        int widthTv1 = getWidthTv(sN1, 30);
        int widthTv2 = getWidthTv(sN2, 30);
        int[] sizeTv = getSizeTv("8", 30);
        int widthTv = sizeTv[0];
        int heightTv = sizeTv[1];
        int maxN2 = lenn2 - 1;
        // sumFirstTwo is the leading digit of n2 times n1 with its place zeros. It sizes the left
        // margin and the final underline. Example: n1 = 23, n2 = 45 gives np = 10 and 23·4·10 =
        // 920.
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

        // This is the right edge shared by both factors, the placeholder zeros and the sum. Two
        // glyph widths plus the width of sumFirstTwo leave room for the operator.
        int xRight = doubleWidth + widthFirstTwo;

        // These are the scratch row columns, one glyph apart from left to right: n2 digit,
        // operator, n1 digit, "=", product. xMang2 is the ones place of a two-digit product.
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
        // Notes sit eight rows above the parent's bottom, so hParent must hold the parent height
        // before this runs.
        int yTdhm = hParent - heightTv * 8;

        /*Row*/
        List<TextDraw> listBoxs = new ArrayList<>();
        // The header row writes the problem inline as "n1 × n2", with one glyph of space on each
        // side of the sign.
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

        listBoxs.add(new TextDraw(5, this,
                xSign, yMang, -1L, null, -1L, "\u00d7"));

        listBoxs.add(new TextDraw(4, this,
                xSign, yLine, 500L, null, -1L, gachDuoin1n2));

        rListListBoxs.add(listBoxs);

        // These are the placeholder zeros for the next partial product; one "0" is added per digit
        // of n2.
        String foc = "";
        int ynhieu = heightTv;
        int xN2 = xRight;
        // j counts digits of n2 already used, never '.'. It sets both the row of the partial
        // product and how many columns it shifts left.
        int j = 0;

        // Each digit of the second number, from right to left, gives one partial product
        for (int i = maxN2; i >= 0; i--) {
            String runn2 = String.valueOf(arrn2[i]);
            // A decimal point takes half a glyph width and produces no partial product.
            if (runn2.equals(".")) {
                xN2 -= widthTv / 2;
            } else {
                xN2 -= widthTv;
                int realN2 = Integer.parseInt(runn2);
                ynhieu = yPartial + j * heightTv;
                int xNhr = widthTv * j;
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
                // xN1 follows n1 as drawn, with its half-width point. xN1next skips the point,
                // because partial products are written without one.
                int xN1next = xN1;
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
                        // A carry is pending from the previous digit. The scratch row first shows
                        // the bare product, then the carry flies in. The sum replaces the product
                        // at 3299.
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
                            // The carry starts in the carry row at height heightTv. It ends at
                            // xMang - 2·widthTv, which is xNhieu. Its second leg's y of yMang -
                            // heightTv brings it down exactly to yMang.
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
                        // A one-digit result is copied straight into the partial product and
                        // leaves no carry.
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
                            // The target column is the n1 digit's column moved left by j columns,
                            // as each later partial product is.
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
                            // Two-digit result on any digit but the leftmost: the tens digit
                            // becomes the carry and the ones digit goes down. On the leftmost
                            // digit the whole number is written down instead.
                            if (v != 0) {
                                String fixk = "" + k;
                                // k is at most 9·9 + 8 = 89, so the carry is never above 8 and
                                // both parts are a single digit.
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
                                // The carry ends in the carry row one column left of the current
                                // n1 digit, above the next digit to be multiplied.
                                andp.add(new MoveModel(xN1 - xMang - widthTv, yUp, 400L, 400L));
                                stt2.add(new TextDraw(6, this,
                                        xMang, yMang, -1L, null, -2L, andp, "" + nhieu));

                                // The ones digit goes down into the partial product
                                List<MoveModel> andph = new ArrayList<>();
                                int yDrop = ynhieu - yMang;
                                andph.add(new MoveModel(0, yDrop, 400L, -1L));
                                // The ones digit starts at xMang2 so it first appears where it sat
                                // inside the two-digit product.
                                andph.add(new MoveModel(xN1next - xMang2 - xNhr, yDrop, 400L, 400L));
                                stt2.add(new TextDraw(2, this,
                                        xMang2, yMang, -1L, null, -1L, andph, fixRest));

                                stt2.add(TextDraw.newNote(0,
                                        this,
                                        0, yTdhm, -1L, null, -2L,
                                        fixdunx, 14,
                                        R.drawable.bg_chat_input));
                            } else {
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
                                // The extra widthTv shifts the two-digit result left so its ones
                                // digit lands in this digit's column.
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

                // After every digit of n2 but the last, the next row gets its placeholder zeros.
                // There are j + 1 of them, ending at xRight.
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
        // With a single char in n2 there is only one partial product, already the answer, so no
        // sum row is drawn.
        if (lenn2 != 1) {
            // The sum is written without its point here. The decimal step below writes it again
            // with the point.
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

        int x1p = sN1.indexOf(".");
        int x2p = sN2.indexOf(".");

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
            int[] sizeNote = getSizeTv("8", 14);
            int wv = sizeNote[0];
            int hv = sizeNote[1];
            /*Row*/
            List<TextDraw> stt1 = new ArrayList<>();
            String fixdun = fixEnterNote(since_there_are_decimals_in_the_initial_numbers(ngugnuy)
                    + "\n"
                    + count_up_the_decimal_places_in_both_factors(ngugnuy), 14);
            // This is one row under the last partial product; the decimal note goes one row lower
            // still.
            int ydun = ynhieu + heightTv;
            stt1.add(TextDraw.newNote(0,
                    this,
                    xRight, ydun + heightTv, -1L, null, -2L, fixdun, 14,
                    R.drawable.bg_chat_input));
            long k = 0L;
            int dem;
            // Number the decimal places of both factors one after another
            if (x1p != -1) {
                // Labels start half a small glyph right of xRight and step left one digit width
                // per place, so each number sits over a decimal digit.
                int xp = xRight + wv / 2;
                // This counts the digits after the point, e.g. "12.345" gives 6 - 2 - 1 = 3.
                int xd = sN1.length() - x1p - 1;
                dem = 1;
                for (int p = 1; p <= xd; p++) {
                    xp -= widthTv;
                    // Delays grow by (p - 1)·500. Neither k nor dem is reset between n1 and n2, so
                    // numbering and timing carry on across both factors. Example: three places in
                    // n1 and two in n2 give labels 1 to 5 at 0, 500, 1500, 1500 and 2000.
                    k += p * 500L - 500L;
                    stt1.add(new TextDraw(2, this,
                            xp, yn1 - hv, k, null, -1L, "" + dem, 14, -1, 0, 0));
                    dem++;
                }
            } else {
                // With no decimals in n1, numbering starts at 1 on n2.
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
}
