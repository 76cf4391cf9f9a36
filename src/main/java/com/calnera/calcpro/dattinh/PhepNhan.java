package com.calnera.calcpro.dattinh;

import java.util.List;

/**
 * Long multiplication ("phép nhân"): the first number is multiplied by each digit of the second,
 * from the units, each partial product moved one column further left; with more than one partial
 * product they are added under a second line.
 */
public class PhepNhan extends PhepTinhBase {

    public PhepNhan(int width, int height) {
        super(width, height);
    }

    public List<List<ItemDetail>> draw3000(int idLanguage, int num1, int num2) {
        this.idLanguage = idLanguage;
        String a = String.valueOf(num1), b = String.valueOf(num2);
        long product = (long) num1 * num2;
        String p = String.valueOf(product);
        int cols = Math.max(Math.max(a.length(), b.length()), p.length());
        int partials = b.length();
        layout(cols + 1, partials > 1 ? partials + 4 : 4);
        // Rows: 1 first number, 2 second number, 3.. partial products, then the sum.
        number(a, 0, 1, COLOR_NUM);
        number(b, 0, 2, COLOR_NUM);
        digit("\u00d7", cols, 2, COLOR_LINE);
        line(cols, 0, 2);
        step(null, text("Let's multiply " + a + " by " + b + ". Write the numbers one under the other, lined up on the right.",
                "Ta nhân " + a + " với " + b + ". Đặt tính sao cho các chữ số cùng hàng thẳng cột với nhau."));

        for (int k = 0; k < partials; k++) {
            int dg = digitAt(b, k);
            long part = (long) num1 * dg;
            String ps = String.valueOf(part);
            int row = 3 + k;
            number(ps, k, row, partials > 1 ? COLOR_NUM : COLOR_RESULT);
            String note = a + " \u00d7 " + dg + " = " + part + ". ";
            if (k > 0) {
                note += text("Write it one more place to the left, under the tens of the line above.",
                        "Viết lùi sang trái một cột so với dòng trên.");
            } else {
                note += text("Write it under the line.", "Viết kết quả dưới gạch ngang.");
            }
            step(highlight(k, k, 2, 2), note);
        }
        if (partials > 1) {
            int sumRow = 3 + partials;
            digit("+", cols, sumRow - 1, COLOR_LINE);
            line(cols, 0, sumRow - 1);
            number(p, 0, sumRow, COLOR_RESULT);
            step(highlight(p.length() - 1, 0, sumRow, sumRow), text("Add the partial products: " + p + ".",
                    "Cộng các tích riêng lại: " + p + "."));
        }
        step(null, text("So " + a + " \u00d7 " + b + " = " + p + ".", "Vậy " + a + " \u00d7 " + b + " = " + p + "."));
        return steps;
    }
}
