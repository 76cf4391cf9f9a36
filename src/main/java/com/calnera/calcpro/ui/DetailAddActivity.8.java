package com.calnera.calcpro.ui;

import com.calnera.calcpro.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the animated long-division walkthroughs. Each inner list returned by the draw methods is
 * one step: its drawings followed by the note shown with it. The outer list keeps steps in the
 * order they are added.
 */
public class DetailAddActivity extends BaseActivity {
    /**
     * Both fields must be set before a draw method runs. With hParent at 0, textNoteTop comes out
     * negative.
     */
    private float density;
    private int hParent;

    private static class MoveModel{
        private final int x, y;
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
     * Divisor on the left, ")" and the dividend to its right, quotient on the bar row. Needs a >=
     * 0 and b > 0. For 852 / 4 the loop runs once per quotient digit of "213".
     */
    private List<List<TextDraw>> draw4000_0(
            int lang,
            int a, int b){
        int paddingR = (int) (density * 6.0F);
        String s1 = "" + a;
        String s2 = "" + b;
        String s3 = "" + a / b;
        char[] chars1 = s2.toCharArray();
        char[] chars2 = s3.toCharArray();
        int charCount1 = chars1.length;
        int charCount2 = chars2.length;
        List<List<TextDraw>> list = new ArrayList<>();
        int w1 = getWidthTv(s1, 30);
        int w2 = getWidthTv(s2, 30);
        // The width of "8" is used as one digit column. Every per-digit x step below is a multiple
        // of w3.
        int[] sizeInt = getSizeTv("8", 30);
        int w3 = sizeInt[0];
        int h3 = sizeInt[1];
        int l1 = getResources().getDimensionPixelSize(R.dimen.dimen_16) + w3;
        int l2 = l1 + w2 + w3 / 2;
        int l3 = l2 + w3;
        // Places the dividend row three text heights down. The rows above stay free for the side
        // equation drawn at y = h3.
        int t1 = h3 + h3 * 2;
        int t2 = t1 + paddingR + h3;
        // Notes sit six text heights above the bottom of hParent.
        int textNoteTop = hParent - h3 * 6;
        List<TextDraw> listNote1 = new ArrayList<>();
        // The bar row sits 0.7 text heights above the dividend baseline. Quotient digits are moved
        // onto this row.
        int _t1_gach_ = (int) (t1 - h3 * 0.7F);
        listNote1.add(new TextDraw(1, this, w3 + w1 + w3 + w3 + w3, t1, -1L, null, -2L, s2));
        listNote1.add(new TextDraw(1, this, w3, t1, -1L, null, -2L, s1));
        listNote1.add(new TextDraw(5, this, w3 + w3 + w1, t1, -1L, null, -2L, "\u00f7"));
        listNote1.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                fixEnterNote(sayHello(lang), 14), 14, R.drawable.bg_chat_input));
        list.add(listNote1);

        String gach = getGachDuoi(s1.length() + 2);

        // Write the problem in long division layout
        listNote1 = new ArrayList<>();
        listNote1.add(new TextDraw(1, this, l1, t1, -1L, null, -1L, s2));
        listNote1.add(new TextDraw(1, this, l3, t1, 500L, null, -1L, s1));
        listNote1.add(new TextDraw(4, this, l2, t1, 1000L, null, -1L, ")"));
        listNote1.add(new TextDraw(4, this, l2, _t1_gach_, 1500L, null, -1L, gach));
        listNote1.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                fixEnterNote(start_off_by_writing_the_problem_like_this(lang), 14), 14, R.drawable.bg_chat_input));
        list.add(listNote1);

        addTextDrawToList(list,
                TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                fixEnterNote(ta_lay_lan_luot_tu_trai_qua_phai_cac_chu(lang, s1, s2), 14), 14, R.drawable.bg_chat_input));

        // m2/m3 give the position of the current partial dividend. They start at the dividend
        // itself and then follow each remainder.
        int m2 = l3, m3 = t1;
        for (int i = 0; i < charCount2; i++){
            String digitDown = "0";
            List<TextDraw> listNote = new ArrayList<>();
            String digit = String.valueOf(chars2[i]);
            int nhon = Integer.parseInt(digit);
            String text1;
            String text2;
            // The chunk starts as many digits as the divisor has. If fewer digits remain, it falls
            // back to "0" with nothing left to bring down.
            if (s1.length() >= charCount1){
                text1 = s1.substring(0, charCount1);
                text2 = s1.substring(charCount1);
            } else {
                text1 = "0";
                text2 = "";
            }
            int tich = nhon * b;
            int so1 = Integer.parseInt(text1);
            // Widens the chunk by one digit when it is smaller than b and the quotient digit is
            // not 0. For 852 / 4 the second pass has s1 = "052", and "0" widens to "05". A zero
            // digit keeps charCount1 digits, so tich is 0 and ss equals text1.
            if (nhon != 0 && so1 < b && s1.length() >= charCount1 + 1){
                text1 = s1.substring(0, charCount1 + 1);
                so1 = Integer.parseInt(text1);
                text2 = s1.substring(charCount1 + 1);
            }
            int wText1 = getWidthTv(text1, 30);
            int m22 = m2 + wText1;

            // Divide the current part by the divisor
            List<MoveModel> moveModelList1 = new ArrayList<>();
            // Moves text1 from the working to x = w3 on the equation row. The ÷, divisor, = and
            // digit then follow one after another to its right.
            moveModelList1.add(new MoveModel(w3 - m2, h3 - m3, 500L, -1L));
            listNote.add(new TextDraw(2, this, m2, m3, -1L, null, -2L, moveModelList1, text1));
            int xDivide = w3 + wText1 + w3;
            listNote.add(new TextDraw(5, this, xDivide, h3, 499L, null, -2L, "\u00f7"));
            int xDivisor = xDivide + w3 + w3;
            List<MoveModel> moveModelList2 = new ArrayList<>();
            moveModelList2.add(new MoveModel(xDivisor - l1, h3 - t1, 500L, -1L));
            listNote.add(new TextDraw(2, this, l1, t1, 999L, null, -2L, moveModelList2, s2));
            int xEqual = xDivisor + w2 + w3;
            listNote.add(new TextDraw(5, this, xEqual, h3, 1499L, null, -2L, "="));
            int xDigit = xEqual + w3 + w3;
            listNote.add(new TextDraw(2, this, xDigit, h3, 1499L, null, -2L, digit));
            listNote.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                    i == 0 ? fixEnterNote(well_start_from_the_left_by_dividing_the(lang, s2, text1), 14)
                    : fixEnterNote(lets_divide_n1_by_n2(lang, text1, s2), 14), 14, R.drawable.bg_chat_input));

            // Write the quotient digit on the answer line
            List<TextDraw> listRemember = new ArrayList<>();
            // Quotient digit i goes i columns right of l3, above the i-th dividend digit.
            int tg = l3 + i * w3;
            List<MoveModel> moveModelList = new ArrayList<>();
            // The first move drops the digit to the bar row. The second starts at 400, when the
            // first ends, and slides it sideways to tg.
            moveModelList.add(new MoveModel(0, _t1_gach_ - h3, 400L, -1L));
            moveModelList.add(new MoveModel(tg - xDigit, _t1_gach_ - h3, 400L, 400L));
            listRemember.add(new TextDraw(2, this, xDigit, h3, -1L, null, -1L, moveModelList, digit));
            listRemember.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                    i == 0 ? fixEnterNote(lets_write_the_quotient_on_the_answer_line(lang), 14)
                    : i % 2 == 0 ? fixEnterNote(remember_what_comes_next_we_write_the_quotient(lang), 14)
                    : fixEnterNote(then_well_write_the_quotient_on_the_answer(lang), 14), 14, R.drawable.bg_chat_input));

            //Nhân
            List<TextDraw> listNhan = new ArrayList<>();
            moveModelList = new ArrayList<>();
            moveModelList.add(new MoveModel(w3 - l3, h3 - t1, 500L, -1L));
            listNhan.add(new TextDraw(2, this, l3, t1, -1L, null, -2L, moveModelList, s2));
            int tgX = w3 + w2 + w3;
            int tg1 = tgX + w3 * 4;
            listNhan.add(new TextDraw(5, this, tgX, h3, 499L, null, -2L, "\u00d7"));
            listNhan.add(new TextDraw(5, this, tg1, h3, 999L, null, -2L, "="));
            moveModelList = new ArrayList<>();
            moveModelList.add(new MoveModel(tgX + w3 * 2 - tg, h3 - _t1_gach_, 400L, -1L));
            listNhan.add(new TextDraw(2, this, tg, _t1_gach_, -1L, null, -2L, moveModelList, digit));
            int m32 = tg1 + w3 + w3;
            String stich = String.valueOf(tich);
            listNhan.add(new TextDraw(2, this, m32, h3, 1499L, null, -2L, stich));
            // Alternates the note wording on every other step. Step 0 has its own wording in most
            // steps.
            int parity = i % 2;
            listNhan.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                    parity == 0 ? fixEnterNote(next_well_multiply_n1_by_n2_and_write(lang, digit, s2, text1), 14)
                    : fixEnterNote(now_multiply_7_by_152_and_write_the_product(lang, digit, s2), 14), 14,
                    R.drawable.bg_chat_input));

            // Tru
            List<TextDraw> listTru = new ArrayList<>();
            // Right-aligns the product under text1. With text1 "05" and stich "4", the product
            // starts one column in, under the 5.
            int xTich = m2 + (text1.length() - stich.length()) * w3;
            moveModelList = new ArrayList<>();
            moveModelList.add(new MoveModel(xTich - m32, t2 - h3, 400L, -1L));
            listTru.add(new TextDraw(2, this, m32, h3, -1L, null, -1L, moveModelList, stich));
            int xMinus = xTich - w3;
            listTru.add(new TextDraw(5, this, xMinus, t2, 400L, null, -1L, "-"));
            // One column longer than the product so the line also covers the minus sign.
            String gachTru = getGachDuoi(("" + tich).length() + 1);
            int tGach = t2 + paddingR;
            listTru.add(new TextDraw(4, this, xMinus, tGach, 900L, null, -1L, gachTru));
            String ss = "" + (so1 - tich);
            // Right-aligns the remainder with the end of text1 (m22). The next chunk is then read
            // starting at the remainder's left edge.
            m2 = m22 - getWidthTv(ss, 30);
            m3 = tGach + h3;
            listTru.add(new TextDraw(2, this, m2, m3, 1400L, null, -1L, ss));
            listTru.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                    i == 0 ? fixEnterNote(and_now_we_subtract_the_numbers_(lang), 14)
                    : parity == 0 ? fixEnterNote(what_will_we_do_with_these_numbers_you(lang), 14)
                    : fixEnterNote(and_now_we_subtract_the_numbers_(lang), 14), 14, R.drawable.bg_chat_input));
            list.add(listNote);
            list.add(listRemember);
            list.add(listNhan);
            list.add(listTru);
            // Bring the next digit down
            if (!text2.isEmpty()){
                // Inside this block text2 is never empty, so the first digit of text2 is always
                // taken. When ss and that digit are both 0, the default "0" is the same digit.
                if (Integer.parseInt(ss + text2.substring(0, 1)) != 0) {
                    digitDown = text2.length() < 1 ? text2 : text2.substring(0, 1);
                }
                List<TextDraw> listDown = new ArrayList<>();
                moveModelList = new ArrayList<>();
                moveModelList.add(new MoveModel(0, m3 - t1, 400L, -1L));
                // Starts from the dividend row at the column right after text1. It drops by m3 -
                // t1 to land beside the remainder.
                listDown.add(new TextDraw(2, this, m22, t1, -1L, null, -1L, moveModelList, digitDown));
                listDown.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                        i == 0 ? fixEnterNote(since_we_havent_used_all_digits_in(lang, s1), 14)
                        : fixEnterNote(continue_by_bringing_the_next_digit_down(lang), 14), 14, R.drawable.bg_chat_input));
                list.add(listDown);
            }
            // The next pass reads the remainder followed by the unused digits. A leading "0" is
            // expected here, as in "052", and Integer.parseInt accepts it.
            s1 = ss + text2;
            // The next product row sits one text height plus padding below this remainder.
            t2 = m3 + h3 + paddingR;
        }
        //Hoàn thành phép chia
        listNote1 = new ArrayList<>();
        listNote1.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -1L,
                fixEnterNote(weve_used_all_digits_so_were_done_the(lang, s3, "0"), 14), 14, R.drawable.bg_chat_input));
        list.add(listNote1);

        listNote1 = new ArrayList<>();
        listNote1.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -1L, fixEnterNote(sayBye(lang), 14), 14,
                R.drawable.bg_chat_input));
        list.add(listNote1);
        return list;
    }


    /**
     * Same stepping as draw4000_0 in a second layout. The dividend is on the left, "|" follows,
     * and the divisor sits to the right with the quotient row underneath it. Preconditions are the
     * same: a >= 0, b > 0.
     */
    private List<List<TextDraw>> draw4000_1(
            int lang,
            int a, int b){
        int paddingR = (int) (density * 6.0F);
        String s1 = "" + a;
        String s2 = "" + b;
        String s3 = "" + a / b;
        char[] chars1 = s2.toCharArray();
        char[] chars2 = s3.toCharArray();
        int charCount1 = chars1.length;
        int charCount2 = chars2.length;
        List<List<TextDraw>> list = new ArrayList<>();
        int w1 = getWidthTv(s1, 30);
        int w2 = getWidthTv(s2, 30);
        int[] sizeInt = getSizeTv("8", 30);
        int w3 = sizeInt[0];
        int h3 = sizeInt[1];
        int l1 = getResources().getDimensionPixelSize(R.dimen.dimen_16) + w3;
        int l2 = l1 + w1 + w3 / 2;
        int l3 = l2 + w3;
        int t1 = h3 + h3 * 2;
        int t2 = t1 + paddingR;
        int t3 = t2 + h3;
        int textNoteTop = hParent - h3 * 6;
        List<TextDraw> listNote1 = new ArrayList<>();
        listNote1.add(new TextDraw(1, this, w3, t1, -1L, null, -2L, s1));
        listNote1.add(new TextDraw(1, this, w3 + w1 + w3 + w3 + w3, t1, -1L, null, -2L, s2));
        listNote1.add(new TextDraw(5, this, w3 + w3 + w1, t1, -1L, null, -2L, "\u00f7"));
        listNote1.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                fixEnterNote(sayHello(lang), 14), 14, R.drawable.bg_chat_input));
        list.add(listNote1);

        // Divisor digit count plus one. It sets both the bar length and the widened chunk size.
        int charCountNext = charCount1 + 1;
        String gach = getGachDuoi(charCountNext);

        // Write the problem in long division layout
        listNote1 = new ArrayList<>();
        listNote1.add(new TextDraw(1, this, l1, t1, -1L, null, -1L, s1));
        listNote1.add(new TextDraw(1, this, l3, t1, 500L, null, -1L, s2));
        listNote1.add(new TextDraw(4, this, l2, t2, 1000L, null, -1L, "|"));
        listNote1.add(new TextDraw(4, this, l2, t2, 1500L, null, -1L, gach));
        listNote1.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                fixEnterNote(start_off_by_writing_the_problem_like_this(lang), 14), 14, R.drawable.bg_chat_input));
        list.add(listNote1);

        addTextDrawToList(list,
                TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                fixEnterNote(ta_lay_lan_luot_tu_trai_qua_phai_cac_chu(lang, s1, s2), 14), 14, R.drawable.bg_chat_input));

        // The working starts at the dividend, which in this layout sits at l1.
        int m2 = l1, m3 = t1;
        // The first product row shares its y with the quotient row t3, to the left of the bar. It
        // moves down after each subtraction.
        int tSub = t3;
        for (int i = 0; i < charCount2; i++){
            String digitDown = "0";
            List<TextDraw> listNote = new ArrayList<>();
            String digit = String.valueOf(chars2[i]);
            int nhon = Integer.parseInt(digit);
            String text1;
            String text2;
            if (s1.length() >= charCount1){
                text1 = s1.substring(0, charCount1);
                text2 = s1.substring(charCount1);
            } else {
                text1 = "0";
                text2 = "";
            }
            int tich = nhon * b;
            int so1 = Integer.parseInt(text1);
            // Same widening rule as draw4000_0. For 852 / 4: "8" gives remainder "0", then "05"
            // gives "1", then "12" gives "0".
            if (nhon != 0 && so1 < b && s1.length() >= charCountNext){
                text1 = s1.substring(0, charCountNext);
                so1 = Integer.parseInt(text1);
                text2 = s1.substring(charCountNext);
            }
            int wText1 = getWidthTv(text1, 30);
            int m22 = m2 + wText1;

            // Divide the current part by the divisor
            List<MoveModel> moveModelList1 = new ArrayList<>();
            moveModelList1.add(new MoveModel(w3 - m2, h3 - m3, 500L, -1L));
            listNote.add(new TextDraw(2, this, m2, m3, -1L, null, -2L, moveModelList1, text1));
            int xDivide = w3 + wText1 + w3;
            listNote.add(new TextDraw(5, this, xDivide, h3, 499L, null, -2L, "\u00f7"));
            int xDivisor = xDivide + w3 + w3;
            List<MoveModel> moveModelList2 = new ArrayList<>();
            moveModelList2.add(new MoveModel(xDivisor - l3, h3 - t1, 500L, -1L));
            listNote.add(new TextDraw(2, this, l3, t1, 999L, null, -2L, moveModelList2, s2));
            int xEqual = xDivisor + w2 + w3;
            listNote.add(new TextDraw(5, this, xEqual, h3, 1499L, null, -2L, "="));
            int xDigit = xEqual + w3 + w3;
            listNote.add(new TextDraw(2, this, xDigit, h3, 1499L, null, -2L, digit));
            listNote.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                    i == 0 ? fixEnterNote(well_start_from_the_left_by_dividing_the(lang, s2, text1), 14)
                    : fixEnterNote(lets_divide_n1_by_n2(lang, text1, s2), 14), 14, R.drawable.bg_chat_input));

            // Write the quotient digit on the answer line
            List<TextDraw> listRemember = new ArrayList<>();
            int tg = l3 + i * w3;
            List<MoveModel> moveModelList = new ArrayList<>();
            // Quotient digits land on row t3, under the divisor. The second move starts once the
            // first 400-long drop ends.
            moveModelList.add(new MoveModel(0, t3 - h3, 400L, -1L));
            moveModelList.add(new MoveModel(tg - xDigit, t3 - h3, 400L, 400L));
            listRemember.add(new TextDraw(2, this, xDigit, h3, -1L, null, -1L, moveModelList, digit));
            listRemember.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                    i == 0 ? fixEnterNote(lets_write_the_quotient_on_the_answer_line(lang), 14)
                    : i % 2 == 0 ? fixEnterNote(remember_what_comes_next_we_write_the_quotient(lang), 14)
                    : fixEnterNote(then_well_write_the_quotient_on_the_answer(lang), 14), 14, R.drawable.bg_chat_input));

            //Nhân
            List<TextDraw> listNhan = new ArrayList<>();
            moveModelList = new ArrayList<>();
            moveModelList.add(new MoveModel(w3 - l3, h3 - t1, 500L, -1L));
            listNhan.add(new TextDraw(2, this, l3, t1, -1L, null, -2L, moveModelList, s2));
            int tgX = w3 + w2 + w3;
            int tg1 = tgX + w3 * 4;
            listNhan.add(new TextDraw(5, this, tgX, h3, 499L, null, -2L, "\u00d7"));
            listNhan.add(new TextDraw(5, this, tg1, h3, 999L, null, -2L, "="));
            listNhan.add(new TextDraw(2, this, tg, t3, 1499L, null, -2L, digit));
            moveModelList = new ArrayList<>();
            moveModelList.add(new MoveModel(tgX + w3 * 2 - tg, h3 - t3, 400L, -1L));
            listNhan.add(new TextDraw(2, this, tg, t3, -1L, null, -2L, moveModelList, digit));
            int m32 = tg1 + w3 + w3;
            String stich = String.valueOf(tich);
            listNhan.add(new TextDraw(2, this, m32, h3, 1499L, null, -2L, stich));
            int parity = i % 2;
            listNhan.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                    parity == 0 ? fixEnterNote(next_well_multiply_n1_by_n2_and_write(lang, digit, s2, text1), 14)
                    : fixEnterNote(now_multiply_7_by_152_and_write_the_product(lang, digit, s2), 14), 14,
                    R.drawable.bg_chat_input));

            // Tru
            List<TextDraw> listTru = new ArrayList<>();
            // Right-aligns the product under the current chunk, one w3 column per missing digit.
            int xTich = m2 + (text1.length() - stich.length()) * w3;
            moveModelList = new ArrayList<>();
            moveModelList.add(new MoveModel(xTich - m32, tSub - h3, 400L, -1L));
            listTru.add(new TextDraw(2, this, m32, h3, -1L, null, -1L, moveModelList, stich));
            int xMinus = xTich - w3;
            listTru.add(new TextDraw(5, this, xMinus, tSub, 400L, null, -1L, "-"));
            String gachTru = getGachDuoi(("" + tich).length() + 1);
            int tGach = tSub + paddingR;
            listTru.add(new TextDraw(4, this, xMinus, tGach, 900L, null, -1L, gachTru));
            String ss = "" + (so1 - tich);
            // The remainder's right edge stays at m22. The next chunk and bring-down line up from
            // there.
            m2 = m22 - getWidthTv(ss, 30);
            m3 = tGach + h3;
            listTru.add(new TextDraw(2, this, m2, m3, 1400L, null, -1L, ss));
            listTru.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                    i == 0 ? fixEnterNote(and_now_we_subtract_the_numbers_(lang), 14)
                    : parity == 0 ? fixEnterNote(what_will_we_do_with_these_numbers_you(lang), 14)
                    : fixEnterNote(and_now_we_subtract_the_numbers_(lang), 14), 14, R.drawable.bg_chat_input));
            list.add(listNote);
            list.add(listRemember);
            list.add(listNhan);
            list.add(listTru);
            // Bring the next digit down
            if (!text2.isEmpty()){
                if (Integer.parseInt(ss + text2.substring(0, 1)) != 0) {
                    digitDown = text2.length() < 1 ? text2 : text2.substring(0, 1);
                }
                List<TextDraw> listDown = new ArrayList<>();
                moveModelList = new ArrayList<>();
                moveModelList.add(new MoveModel(0, m3 - t1, 400L, -1L));
                listDown.add(new TextDraw(2, this, m22, t1, -1L, null, -1L, moveModelList, digitDown));
                listDown.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -2L,
                        i == 0 ? fixEnterNote(since_we_havent_used_all_digits_in(lang, s1), 14)
                        : fixEnterNote(continue_by_bringing_the_next_digit_down(lang), 14), 14, R.drawable.bg_chat_input));
                list.add(listDown);
            }
            s1 = ss + text2;
            // Moves the next subtraction below the new remainder.
            tSub = m3 + h3 + paddingR;
        }
        //Hoàn thành phép chia
        listNote1 = new ArrayList<>();
        listNote1.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -1L,
                fixEnterNote(weve_used_all_digits_so_were_done_the(lang, s3, "0"), 14), 14, R.drawable.bg_chat_input));
        list.add(listNote1);

        listNote1 = new ArrayList<>();
        listNote1.add(TextDraw.newNote(0, this, 0, textNoteTop, -1L, null, -1L, fixEnterNote(sayBye(lang), 14), 14,
                R.drawable.bg_chat_input));
        list.add(listNote1);
        return list;
    }
}
