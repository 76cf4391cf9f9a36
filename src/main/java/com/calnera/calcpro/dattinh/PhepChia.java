package com.calnera.calcpro.dattinh;

import java.util.List;

/**
 * Long division ("phép chia") of whole numbers, in three ways of writing it: draw4000_0 with the
 * divisor left of a bracket and the quotient above the dividend, draw4000_1 with the divisor
 * right of a bar and the quotient under it, draw4000_2 on one line as a : b = q. The working is
 * the same: take digits of the dividend until the divisor fits, write how many times it fits,
 * subtract, bring the next digit down.
 */
public class PhepChia extends PhepTinhBase {
    private int type;

    public PhepChia(int width, int height) {
        super(width, height);
    }

    public List<List<ItemDetail>> draw4000_0(int idLanguage, int num1, int num2) {
        type = 0;
        return draw(idLanguage, num1, num2);
    }

    public List<List<ItemDetail>> draw4000_1(int idLanguage, int num1, int num2) {
        type = 1;
        return draw(idLanguage, num1, num2);
    }

    public List<List<ItemDetail>> draw4000_2(int idLanguage, int num1, int num2) {
        type = 2;
        return draw(idLanguage, num1, num2);
    }

    private List<List<ItemDetail>> draw(int idLanguage, int num1, int num2) {
        this.idLanguage = idLanguage;
        String a = String.valueOf(num1), b = String.valueOf(num2);
        if (num2 == 0) {
            layout(a.length() + 4, 2);
            step(null, text("We cannot divide by 0.", "Không thể chia cho 0."));
            return steps;
        }
        String q = String.valueOf(num1 / num2);
        int n = a.length();
        int qDigits = q.length();
        // Row of the dividend, and the first row of the working under it.
        int rowA = type == 0 ? 1 : 0;
        int rows = rowA + 2 * qDigits + 2;
        int left = type == 0 ? n + b.length() + 1 : n;
        int right = type == 0 ? 0 : Math.max(b.length() + 2 + (type == 2 ? qDigits + 1 : 0), qDigits + 2);
        layout(left + right, rows);
        // layout centres columns 0..cols-1; columns right of the units are negative here.
        xRight = (width - (left + right) * colW) / 2f + left * colW;

        number(a, 0, rowA, COLOR_NUM);
        if (type == 0) {
            board.add(ItemDetail.getInstanceLine(colX(n - 1) - colW * 0.3f, rowY(0) + rowH * 0.25f, colX(0) + colW, rowY(0) + rowH * 0.25f, COLOR_LINE));
            digit(")", n, rowA, COLOR_LINE);
            number(b, n + 1, rowA, COLOR_NUM);
        } else if (type == 1) {
            float x = colX(-1) + colW * 0.3f;
            board.add(ItemDetail.getInstanceLine(x, rowY(0) - rowH, x, rowY(1) + rowH * 0.3f, COLOR_LINE));
            number(b, -1 - b.length(), 0, COLOR_NUM);
            board.add(ItemDetail.getInstanceLine(x, rowY(0) + rowH * 0.25f, colX(-2 - Math.max(b.length(), qDigits)) + colW, rowY(0) + rowH * 0.25f, COLOR_LINE));
        } else {
            digit(":", -1, 0, COLOR_LINE);
            number(b, -1 - b.length(), 0, COLOR_NUM);
            digit("=", -2 - b.length(), 0, COLOR_LINE);
        }
        step(null, text("Let's divide " + a + " by " + b + ".", "Ta chia " + a + " cho " + b + "."));

        long cur = 0;
        int row = rowA + 1;
        int written = 0;
        boolean first = true;
        for (int i = 0; i < n; i++) {
            cur = cur * 10 + (a.charAt(i) - '0');
            int col = n - 1 - i;
            if (first && cur < num2 && i < n - 1) {
                continue;
            }
            if (!first) {
                // The next digit of the dividend comes down beside the remainder.
                digit(String.valueOf(a.charAt(i)), col, row - 1, COLOR_NUM);
                step(highlight(col, col, rowA, row - 1), text("Bring down the next digit, " + a.charAt(i) + ": we now divide " + cur + ".",
                        "Hạ chữ số tiếp theo là " + a.charAt(i) + " xuống, ta được " + cur + "."));
            }
            long qd = cur / num2, p = qd * num2, r = cur - p;
            writeQuotient(String.valueOf(qd), col, written, b.length());
            written++;
            String ps = String.valueOf(p);
            number(ps, col, row, COLOR_NUM);
            digit("-", col + ps.length(), row, COLOR_LINE);
            line(col + String.valueOf(cur).length() - 1, col, row);
            number(String.valueOf(r), col, row + 1, COLOR_RESULT);
            step(highlight(col + String.valueOf(cur).length() - 1, col, row - 1, row + 1),
                    text(b + " goes into " + cur + " " + qd + " times. Write " + qd + " in the quotient; "
                                    + qd + " \u00d7 " + b + " = " + p + ", and " + cur + " - " + p + " = " + r + ".",
                            cur + " chia " + b + " được " + qd + ", viết " + qd + " vào thương; "
                                    + qd + " \u00d7 " + b + " = " + p + ", " + cur + " - " + p + " = " + r + "."));
            cur = r;
            row += 2;
            first = false;
        }
        long rest = (long) num1 % num2;
        String end = rest == 0
                ? text("So " + a + " \u00f7 " + b + " = " + q + ".", "Vậy " + a + " : " + b + " = " + q + ".")
                : text("So " + a + " \u00f7 " + b + " = " + q + " with remainder " + rest + ".",
                "Vậy " + a + " : " + b + " = " + q + " dư " + rest + ".");
        step(null, end);
        return steps;
    }

    /**
     * Places the k-th digit of the quotient: above the dividend digit just used, under the
     * divisor, or after the "=".
     */
    private void writeQuotient(String qd, int col, int k, int bLen) {
        if (type == 0) {
            digit(qd, col, 0, COLOR_RESULT);
        } else if (type == 1) {
            digit(qd, -2 - k, 1, COLOR_RESULT);
        } else {
            digit(qd, -3 - bLen - k, 0, COLOR_RESULT);
        }
    }
}
