/*
 * Builds the frames of a column addition of two ints on the shared board. The numbers are stacked
 * right-aligned under a plus sign and a rule. Each column from the units is then summed with the
 * carry, and its last digit goes into the result row. A sum of 10 or more puts a small 1 over the
 * next column. A carry left after the last column is brought down, and a final frame states the
 * sum.
 */
package com.calnera.calcpro.dattinh;

import java.util.List;

/**
 * Column addition ("phép cộng"): the numbers stacked by place value, then one column at a time
 * from the units, each sum's last digit written under the line and its ten carried to the next
 * column.
 */
public class PhepCong extends PhepTinhBase {

    public PhepCong(int width, int height) {
        super(width, height);
    }

    public List<List<ItemDetail>> draw1000(int idLanguage, int num1, int num2) {
        this.idLanguage = idLanguage;
        // The sum is taken as a long, so two large ints cannot wrap: 2147483647 + 1 gives
        // "2147483648", and the layout gets room for that extra digit.
        String a = String.valueOf(num1), b = String.valueOf(num2), s = String.valueOf((long) num1 + num2);
        int cols = Math.max(Math.max(a.length(), b.length()), s.length());
        // The extra column holds the plus sign, which sits left of the widest number.
        layout(cols + 1, 4);
        // Rows: 0 carries, 1 first number, 2 second number, 3 result.
        number(a, 0, 1, COLOR_NUM);
        number(b, 0, 2, COLOR_NUM);
        digit("+", cols, 2, COLOR_LINE);
        line(cols, 0, 2);
        step(null, text("Let's add " + a + " and " + b + ". Write the numbers one under the other so the digits of the same place are in the same column.",
                "Ta cộng " + a + " với " + b + ". Đặt tính sao cho các chữ số cùng hàng thẳng cột với nhau."));

        int carry = 0;
        for (int col = 0; col < cols; col++) {
            // The loop stops once both numbers run out of digits; a carry still pending is written
            // after the loop. For 95 + 7, cols is 3: column 0 gives 12 (write 2, carry 1), column
            // 1 gives 10 (write 0, carry 1), and column 2 breaks here.
            if (col >= a.length() && col >= b.length()) {
                break;
            }
            int da = digitAt(a, col), db = digitAt(b, col);
            int sum = da + db + carry;
            digit(String.valueOf(sum % 10), col, 3, COLOR_RESULT);
            String add = da + " + " + db + (carry > 0 ? " + " + carry : "") + " = " + sum;
            String note;
            if (sum >= 10) {
                // The carry is drawn small over the first number, one column to the left.
                small("1", col + 1, 1);
                note = text(add + ". Write " + sum % 10 + " and carry 1 to the next column.",
                        add + ". Viết " + sum % 10 + ", nhớ 1 sang cột bên trái.");
            } else {
                note = text(add + ". Write " + sum + " under this column.", add + ". Viết " + sum + " dưới cột này.");
            }
            carry = sum / 10;
            step(highlight(col, col, 1, 3), note);
        }
        if (carry > 0) {
            // The carried 1 goes one column left of the longer number, the column the loop broke
            // on.
            int col = Math.max(a.length(), b.length());
            digit("1", col, 3, COLOR_RESULT);
            step(highlight(col, col, 1, 3), text("Bring the carried 1 down.", "Hạ 1 đã nhớ xuống."));
        }
        step(null, text("So " + a + " + " + b + " = " + s + ".", "Vậy " + a + " + " + b + " = " + s + "."));
        return steps;
    }
}
