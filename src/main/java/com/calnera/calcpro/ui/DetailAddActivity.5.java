package com.calnera.calcpro.ui;

import com.calnera.calcpro.R;
import java.util.ArrayList;
import java.util.List;

public class DetailAddActivity extends BaseActivity {


    /**
     * One animation step for a TextDraw. x and y are offsets from the text's starting position;
     * for example, (0, result_y - line1_y) drops a character from the minuend row to the result
     * row.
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
     * Builds the step-by-step drawing lists for subtracting two decimal numbers.
     */

    private List<List<TextDraw>> draw20(int type,
            String summand_right,
            String after_rewrite,
            String summand1_left, String summand1_right,
            String summand2_left, String summand2_right,
            boolean has_zero
    ){
        // Each inner list of the result is one step of the walkthrough, normally with its own
        // note. The first three steps show the title, the stacked numbers, and the minus sign with
        // the rule.
        char[] summand1 = (summand1_left+"."+summand1_right).toCharArray();
        char[] summand2 = (summand2_left+"."+summand2_right).toCharArray();
        int len1 = summand1.length;
        int len2 = summand2.length;
        // dif is -1, 0 or 1. It compares full lengths, so it picks the longer integer part only
        // when the fractional parts are equally long.
        int dif = Integer.compare(len1 - len2, 0);
        List<List<TextDraw>> result = new ArrayList<>();

        int pos_b = 30;

        int big_width_text = getWidthTv(summand_right, pos_b);
        getWidthTv(after_rewrite, pos_b);

        int summand1_left_width = getWidthTv(summand1_left, pos_b);
        int summand2_left_width = getWidthTv(summand2_left, pos_b);

        int summand1_right_width = getWidthTv(summand1_right, pos_b);

        int[] size = getSizeTv("8", pos_b);
        int one_number_size = size[0];
        int two_number_size = size[1];

        int start_x = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        int start_y = getResources().getDimensionPixelSize(R.dimen.dimen_16);

        // x of the decimal point and of the integer parts, aligned on the longer number
        int points_x;
        String point;
        int summand1_x;
        int summand2_x;
        if(dif == 0) {
            points_x = start_x + summand1_left_width;
            point = getGachDuoi(len1 + 2);
            summand1_x = start_x;
            summand2_x = summand1_x;
        }else if(dif == 1) {
            points_x = start_x + summand1_left_width;
            point = getGachDuoi(len1 + 2);
            summand2_x = points_x - summand2_left_width;
            summand1_x = start_x;
        }else{
            points_x = start_x + summand2_left_width;
            point = getGachDuoi(len2 + 2);
            summand2_x = start_x;
            summand1_x = points_x - summand1_left_width;
        }
        // Fractional parts start one digit width right of the point, so the fractional digits of
        // both numbers line up from big_line_x.
        int big_line_x = points_x + one_number_size;
        int right_end_x = big_line_x + summand1_right_width;

        // side equation "a - b = c" to the right of the numbers
        int minuend_x = right_end_x + one_number_size;
        int minus_x = minuend_x + one_number_size;
        int subtrahend_x = minus_x + one_number_size;
        int equal_x = subtrahend_x + one_number_size;
        int difference_x = equal_x + one_number_size;

        // Rows from the top are the borrow row, minuend, equation row, subtrahend, the rule 5 px
        // lower, and the result, with the note one empty row further down. With start_y 16 and a
        // row height of 40 they fall at 56, 96, 136, 176, 181, 221 and 301.
        int line0_y = start_y + two_number_size;
        int line1_y = line0_y + two_number_size;
        int line2_y = line1_y + two_number_size;
        int line3_y = line2_y + two_number_size;
        int point_y = line3_y + 5;
        int result_y = point_y + two_number_size;
        int note_y = result_y + two_number_size + two_number_size;

        int title_x = start_x + one_number_size;
        // The title row uses the same y as line2_y.
        int title_y = line0_y + two_number_size * 2;
        int minus_title_x = title_x + big_width_text + one_number_size;

        List<TextDraw> list0 = new ArrayList<>();
        list0.add(new TextDraw(1, this, title_x, title_y, -1L, null, -2L, summand_right));
        list0.add(new TextDraw(1, this, minus_title_x + one_number_size + one_number_size, title_y, -1L, null, -2L, after_rewrite));
        list0.add(new TextDraw(5, this, minus_title_x, title_y, -1L, null, -2L, "-"));
        list0.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, -2L, fixEnterNote(sayHello(type), 14), 14, R.drawable.bg_chat_input));
        result.add(list0);

        // The extra note line about appended zeros appears only when has_zero is set.
        String s_else = has_zero ? "\n" + adding_zeros_after_the_last_decimal_place(type) : "";


        List<TextDraw> list1 = new ArrayList<>();

        list1.add(new TextDraw(1, this, summand1_x, line1_y, 500L, null, -1L, summand1_left));
        list1.add(new TextDraw(1, this, points_x, line1_y, 500L, null, -1L, "."));
        list1.add(new TextDraw(1, this, big_line_x, line1_y, 500L, null, -1L, summand1_right));
        list1.add(new TextDraw(1, this, summand2_x, line3_y, 1000L, null, -1L, summand2_left));
        list1.add(new TextDraw(1, this, points_x, line3_y, 1000L, null, -1L, "."));
        list1.add(new TextDraw(1, this, big_line_x, line3_y, 1000L, null, -1L, summand2_right));
        list1.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, -2L, fixEnterNote(youll_have_to_rewrite_it_with_the_numbers_stacked_up(type, summand_right, after_rewrite)  + s_else, 14), 14, R.drawable.bg_chat_input));
        result.add(list1);

        List<TextDraw> list2 = new ArrayList<>();
        list2.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, -2L, fixEnterNote(and_the_number_you_are_taking_away(type, after_rewrite), 14), 14, R.drawable.bg_chat_input));
        list2.add(new TextDraw(5, this, start_x, line2_y, -1L, null, -1L, "-"));
        list2.add(new TextDraw(4, this, start_x, point_y, 500L, null, -1L, point));

        result.add(list2);


        // digits left over after borrowing, consumed from the end
        List<Character> borrowed = new ArrayList<>();

        int i=0;
        boolean less;
        int last1;
        while (true){
            last1 = len1 - 1;
            String s1 = String.valueOf(summand1[last1]);
            int last2 = len2 - 1;
            String s2 = String.valueOf(summand2[last2]);
            // Gives the x of the i-th character from the right, one digit width per column. With
            // right_end_x 200 and a width of 20, i = 0 gives 180 and i = 1 gives 160.
            int x1 = right_end_x - one_number_size * i - one_number_size;
            // The point moves straight down to the result row. Both lengths step past it in the
            // same pass, so this relies on both fractional parts having the same length.
            if(s1.equals(".")){
                List<MoveModel> listModel = new ArrayList<>();
                listModel.add(new MoveModel(0, result_y - line1_y, 400L, 500L));
                TextDraw textDraw = new TextDraw(2, this, x1, line1_y, -1L, null, -1L, listModel, ".");
                List<TextDraw> list = new ArrayList<>();
                list.add(textDraw);
                list.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, -2L, fixEnterNote(remember_to_copy_the_decimal_sign(type), 14), 14, R.drawable.bg_chat_input));
                result.add(list);
                i=i+1;
                len2 = last2;
                len1 = last1;
                continue;
            }

            int number1 = Integer.parseInt(s1);
            int number2 = Integer.parseInt(s2);

            boolean dem;

            // After a borrow, the column takes its minuend digit from the end of borrowed. It is
            // then animated from the borrow row instead of the minuend row.
            int size_borrowed = borrowed.size();
            if(size_borrowed > 0) {
                int last = size_borrowed - 1;
                s1 = String.valueOf(borrowed.get(last));
                // A space in borrowed stands for the decimal point inside a borrowed run. The
                // point column never pops, so the next digit finds the space on top, drops it and
                // uses the digit below it.
                if(s1.equals(" ")){
                    size_borrowed -= 2;
                    s1 = String.valueOf(borrowed.get(size_borrowed));
                    borrowed.remove(last);
                    size_borrowed = borrowed.size();
                }
                number1 = Integer.parseInt(s1);
                borrowed.remove(size_borrowed - 1);

                dem = true;
            }else{
                dem = false;
            }

            // A negative difference borrows ten: 3 - 7 gives -4, which is drawn as 6.
            int check = number1 - number2;
            if(check < 0) {
                check = 10 + check;
                less = true;
            }else{
                less = false;
            }

            long idDraw = -2L;

            if(less){
                idDraw = -3L;
            }
            List<TextDraw> listTime = new ArrayList<>();

            String xs1;
            if(!dem){
                List<MoveModel> listModel = new ArrayList<>();
                listModel.add(new MoveModel(minuend_x - x1, line2_y - line1_y, 400L, -1L));
                listTime.add(new TextDraw(2, this, x1, line1_y, -1L, null, idDraw, listModel, s1));
                xs1 = less? fixEnterNote(noteCantSub(type), 14): fixEnterNote(noteCanSub(type, i),14);

            }else{
                List<MoveModel> listModel = new ArrayList<>();
                listModel.add(new MoveModel(minuend_x - x1, line2_y - line0_y, 400L, -1L));
                listTime.add(new TextDraw(2, this, x1, line0_y, -1L, null, idDraw, listModel, s1));
                xs1 = less? fixEnterNote(noteCantSub(type), 14): fixEnterNote(noteCanSub(type, i),14);

            }

            String xs2 = fixEnterNote(noteResultSub(type, String.valueOf(check)), 14);

            List<MoveModel> listModel2 = new ArrayList<>();
            listModel2.add(new MoveModel(subtrahend_x - x1, line2_y - line3_y, 400L, -1L));
            listTime.add(new TextDraw(2, this, x1, line3_y, -1L, null, idDraw, listModel2, s2));


            listTime.add(new TextDraw(5, this, minus_x, line2_y, 399L, null, idDraw, "-"));
            listTime.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, -2L, xs1, 14, R.drawable.bg_chat_input));

            TextDraw textDa = null;

            boolean hide;

            if(less){
                // borrow from the next non-zero digit on the left
                String pre_s1 = String.valueOf(summand1[len1 - 2]);

                int dem_cham;
                int cham_index;
                boolean has_cham;

                if(pre_s1.equals(".")){
                    len1 -= 3;
                    pre_s1 = String.valueOf(summand1[len1]);
                    dem_cham = 3;
                    cham_index = 0;
                    has_cham = true;
                }else{
                    cham_index = -1;
                    dem_cham = 2;
                    has_cham = false;
                }
                int tong = Integer.parseInt(pre_s1);

                // A zero cannot lend, so characters further left are prepended until the value is
                // non-zero. For example, "1002" borrowing for the 2 reads "0", then "00", then
                // "100".
                while (tong == 0){
                    char c = summand1[last1 - dem_cham];
                    if(c == '.'){
                        int next = dem_cham + 1;
                        dem_cham--;
                        c = summand1[last1 - next];
                        has_cham = true;
                        cham_index = dem_cham;
                        dem_cham = next;
                    }
                    pre_s1 = c + pre_s1;
                    tong = Integer.parseInt(pre_s1);
                    dem_cham = dem_cham+1;

                }

                String s_tong = "" + tong;
                tong = tong-1;

                String s_tong_1 = "" + tong;

                // Keeps one character per column when decrementing loses a digit. Borrowing from
                // "100" gives 99, padded to "099" so the leading 0 still replaces the 1.
                if(s_tong.length() > s_tong_1.length()) {
                    s_tong_1 = "0"+ s_tong_1;
                }
                // Marks with a space where the decimal point falls inside the decremented run,
                // cham_index digits from the right. For minuend 10.02, borrowing for the final 2
                // grows pre_s1 to "100". 100 - 1 = 99 is padded to "099" and becomes "09 9".
                if(cham_index != -1){
                    int dem_temp = s_tong_1.length() - cham_index;
                    s_tong_1 = s_tong_1.substring(0, dem_temp) +" "+s_tong_1.substring(dem_temp);
                }

                int width = getWidthTv(pre_s1, pos_b);
                int width_tong = getWidthTv(s_tong_1, pos_b);

                for(char x: s_tong_1.toCharArray()){
                    borrowed.add(x);
                }
                int one_number = x1 - one_number_size;
                int line_one = one_number + one_number_size + width;

                String xs3 = fixEnterNote(noteMuon(type) +"\n"+ take_the_borrowed_1_and_write_it_in_front(type, s1), 14);

                // len2 - 2 is the index of the subtrahend character left of this column. A
                // negative value means the subtrahend ends here. The decremented run is then
                // copied straight to the result, or only moved aside when it is "0".
                len2 = len2 - 2;

                TextDraw textTong;
                TextDraw textMove;
                if(len2 >= 0) {
                    int time_move = s_tong_1.length() * -2;
                    int time_move_1 = time_move - 1;
                    if(!has_cham) {
                        time_move = time_move_1;
                    }

                    if(borrowed.size() == 1){
                        List<MoveModel> listModel = new ArrayList<>();
                        // Shifting by width + width_tong makes the decremented run end at x1, so
                        // its digits sit over the minuend digits they replace.
                        listModel.add(new MoveModel( -width - width_tong, 0, 400L, 500L));

                        textTong = new TextDraw(6, this, line_one, line0_y, 499L, null, time_move, listModel, s_tong_1);

                    }else{
                        List<MoveModel> listModel = new ArrayList<>();
                        listModel.add(new MoveModel( -width - width_tong, 0, 400L, 500L));

                        textTong = new TextDraw(6, this, line_one, line0_y, 499L, null, time_move, listModel, s_tong_1);

                    }
                    textMove = null;
                    hide = false;
                }else if(!s_tong_1.equals("0")) {

                    List<MoveModel> listModel = new ArrayList<>();

                    listModel.add(new MoveModel(one_number_size * -2, 0, 500L, 500L));

                    textMove = new TextDraw(6, this, line_one, line0_y, 499L, null, -3L, listModel, s_tong_1);


                    List<MoveModel> listModel2_3 = new ArrayList<>();
                    listModel2_3.add(new MoveModel(0, result_y - line0_y, 400L, -1L));

                    textDa = new TextDraw(2, this, line_one - one_number_size * 2, line0_y, 499L, null, -1L, listModel2_3, s_tong_1);
                    textTong = null;
                    hide=true;
                }else{
                    List<MoveModel> listModel = new ArrayList<>();
                    listModel.add(new MoveModel(one_number_size * -2, 0, 500L, 500L));
                    textMove = new TextDraw(6, this, line_one, line0_y, 499L, null, -2L, listModel, s_tong_1);
                    textTong = null;
                    hide = false;
                }

                List<MoveModel> listModel3 = new ArrayList<>();
                listModel3.add(new MoveModel(0, line0_y - line1_y, 400L, -1L));

                TextDraw textPre = new TextDraw(6, this, one_number, line1_y, -1L, null, 1000L, listModel3, pre_s1);
                TextDraw textEqual = new TextDraw(4, this, one_number + width, line0_y, 499L, null, 500L, "=");
                TextDraw textPlus = new TextDraw(4, this, line_one + width_tong, line0_y, 499L, null, 500L, "+");

                List<MoveModel> listModel4 = new ArrayList<>();
                int one_x = one_number + one_number_size * 2 + width + width_tong;
                // The borrowed 1 lands at right_end_x on the equation row, one column left of
                // minuend_x, so it reads as a tens digit: 3 becomes 13.
                listModel4.add(new MoveModel(right_end_x - one_x, line2_y - line0_y, 400L, 500L));
                TextDraw textOne = new TextDraw(6, this, one_x, line0_y, 499L, null, -2L, listModel4, "1");

                List<TextDraw> list3 = new ArrayList<>();
                list3.add(textPre);
                list3.add(textEqual);
                if(textTong != null) {
                    list3.add(textTong);
                }
                list3.add(textPlus);
                list3.add(textOne);
                if(textMove != null) {
                    list3.add(textMove);
                }
                list3.add(new TextDraw(5, this, equal_x, line2_y, 1399L, null, -2L, "="));
                list3.add(new TextDraw(2, this, difference_x, line2_y, 1899L, null, -2L, "" + check));
                list3.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, -2L, xs3, 14, R.drawable.bg_chat_input));

                result.add(listTime);
                result.add(list3);
            }else{
                listTime.add(new TextDraw(5, this, equal_x, line2_y, 899L, null, -2L, "="));
                listTime.add(new TextDraw(2, this, difference_x, line2_y, 1399L, null, -2L, "" + check));
                result.add(listTime);
                textDa = null;
                hide = false;
            }
            List<TextDraw> listTime2 = new ArrayList<>();

            List<MoveModel> listModelA = new ArrayList<>();
            listModelA.add(new MoveModel(0, result_y - line2_y, 400L, -1L));
            // The difference first drops to the result row, then slides across to column x1. The
            // second step starts at 400, which is the duration of the first.
            listModelA.add(new MoveModel(x1 - difference_x, result_y - line2_y, 400L, 400L));
            listTime2.add(new TextDraw(2, this, difference_x, line2_y, -1L, null, -1L, listModelA, "" + check));
            listTime2.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, -2L, xs2, 14, R.drawable.bg_chat_input));
            result.add(listTime2);

            if(textDa != null){
                List<TextDraw> listTime3 = new ArrayList<>();

                if(hide) {
                    listTime3.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, 4000L, fixEnterNote(now_copy_the_remaining_digit(type), 14), 14, R.drawable.bg_chat_input));
                }
                listTime3.add(textDa);
                result.add(listTime3);
            }
            i=i+1;

            // Stops once the leftmost character of either number has been processed.
            if(last1 < 1 || last2 < 1) break;

            len1 = last1;
            len2 = last2;
        }

        // copy the remaining digits of the first number
        boolean er = false;
        // Copies the minuend digits left of where the subtrahend ended, taking decremented digits
        // from borrowed first.
        while(last1 > 0){
            last1--;
            String s1 = String.valueOf(summand1[last1]);
            int x1 = right_end_x - one_number_size * i - one_number_size;
            int size_borrowed = borrowed.size();
            boolean dem;
            if(size_borrowed > 0) {
                size_borrowed--;
                s1 = String.valueOf(borrowed.get(size_borrowed));
                borrowed.remove(size_borrowed);
                dem = true;
            }else{
                dem = false;
            }

            // less still true means the loop's last column borrowed after the subtrahend was used
            // up. The digit left of it was already handled in that borrow step, so it is skipped
            // once.
            if(less) {
                less = false;
            }else {
                List<TextDraw> listTime3 = new ArrayList<>();
                // The copy note appears only with the first copied digit.
                if(!er) {
                    listTime3.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, 4000L, fixEnterNote(now_copy_the_remaining_digit(type), 14), 14, R.drawable.bg_chat_input));
                    er = true;
                }
                List<MoveModel> listModel2_3 = new ArrayList<>();
                if(dem) {
                    listModel2_3.add(new MoveModel(0, result_y - line0_y, 400L, 500L));
                    listTime3.add(new TextDraw(2, this, x1, line0_y, -1L, null, -1L, listModel2_3, s1));
                }
                else {
                    listModel2_3.add(new MoveModel(0, result_y - line1_y, 400L, 500L));
                    listTime3.add(new TextDraw(2, this, x1, line1_y, -1L, null, -1L, listModel2_3, s1));
                }
                result.add(listTime3);
            }
            i=i+1;
        }


        List<TextDraw> list4 = new ArrayList<>();
        list4.add(TextDraw.newNote(0, this, start_x, note_y, -1L, null, -1L, fixEnterNote(sayBye(type), 14), 14, R.drawable.bg_chat_input));
        result.add(list4);

        return result;
    }


}
