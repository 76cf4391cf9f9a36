package com.calnera.calcpro.dattinh;

import java.util.List;

/**
 * Column subtraction ("phép trừ"): one column at a time from the units; when the top digit is
 * too small, 1 is borrowed from the next column. A larger second number is subtracted the other
 * way round and the result gets a minus sign.
 */
public class PhepTru extends PhepTinhBase {

    public PhepTru(int width, int height) {
        super(width, height);
    }

    public List<List<ItemDetail>> draw2000(int idLanguage, int num1, int num2) {
        this.idLanguage = idLanguage;
        boolean swap = num1 < num2;
        String a = String.valueOf(Math.max(num1, num2)), b = String.valueOf(Math.min(num1, num2));
        String d = String.valueOf(Math.abs((long) num1 - num2));
        int cols = a.length();
        layout(cols + 2, 4);
        // Rows: 0 borrows, 1 top number, 2 number taken away, 3 result.
        number(a, 0, 1, COLOR_NUM);
        number(b, 0, 2, COLOR_NUM);
        digit("-", cols, 2, COLOR_LINE);
        line(cols, 0, 2);
        String intro = text("Let's subtract " + num2 + " from " + num1 + ". Write the numbers one under the other so the digits of the same place are in the same column.",
                "Ta lấy " + num1 + " trừ " + num2 + ". Đặt tính sao cho các chữ số cùng hàng thẳng cột với nhau.");
        if (swap) {
            intro += text(" The second number is bigger, so we take " + a + " - " + b + " and put a minus sign on the result.",
                    " Số trừ lớn hơn số bị trừ nên ta tính " + a + " - " + b + " rồi thêm dấu trừ vào kết quả.");
        }
        step(null, intro);

        int borrow = 0;
        int last = d.length() - 1;
        for (int col = 0; col < cols; col++) {
            int top = digitAt(a, col) - borrow, bot = digitAt(b, col);
            String note;
            if (top < bot) {
                small("1", col, 1);
                if (col + 1 < cols) small(String.valueOf(digitAt(a, col + 1) - 1 < 0 ? 9 : digitAt(a, col + 1) - 1), col + 1, 0.6f);
                String sub = (top + 10) + " - " + bot + " = " + (top + 10 - bot) + ".";
                // A 0 that already lent 1 stands at -1 here; borrowing in turn makes it 9.
                note = top < 0
                        ? text("This column also borrows 1 from the next one: " + sub, "Cột này cũng mượn 1 ở cột bên trái: " + sub)
                        : text(top + " is smaller than " + bot + ", so we borrow 1 from the next column: " + sub,
                        top + " nhỏ hơn " + bot + " nên ta mượn 1 ở cột bên trái: " + sub);
                top += 10;
                borrow = 1;
            } else {
                note = text(top + " - " + bot + " = " + (top - bot) + ".", top + " - " + bot + " = " + (top - bot) + ".");
                borrow = 0;
            }
            // Leading zeros of the result are not written.
            if (col <= last) digit(String.valueOf(top - bot), col, 3, COLOR_RESULT);
            step(highlight(col, col, 1, 3), note);
        }
        if (swap) {
            digit("-", last + 1, 3, COLOR_RESULT);
        }
        String result = (swap ? "-" : "") + d;
        step(null, text("So " + num1 + " - " + num2 + " = " + result + ".", "Vậy " + num1 + " - " + num2 + " = " + result + "."));
        return steps;
    }
}
