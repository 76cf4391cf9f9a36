package com.calnera.calcpro;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;

/**
 * Evaluation to a plain number text, the clipboard, and the history time stamp.
 */
public class Utils2 {
    /**
     * Evaluates the expression in real mode and returns the value as plain digits ("0.5",
     * "1000"), which parseBigDecimal reads back and which can be put into an expression again.
     */
    public static String getKetQua(String expr) throws MyException, MyExceptionState, NumberException {
        return BigNumber.toPlainString(UtilsCalc.calcResult(expr, 0).calculate());
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("calculator", text));
    }

    /**
     * Statistics copy: a number is copied in plain digits (1E+3 becomes 1000), any other text as
     * it is.
     */
    public static void copy2(Context context, String text) {
        try {
            text = BigNumber.toPlainString(BigNumber.parseBigDecimal(text));
        } catch (NumberException ignored) {
        }
        copy(context, text);
    }

    /**
     * The first item of the clipboard as text, or null when the clipboard is empty.
     */
    public static CharSequence getClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        return clip.getItemAt(0).coerceToText(context);
    }

    /**
     * The clipboard text, trimmed; "" when there is none.
     */
    public static String getClipboard2(Context context) {
        CharSequence text = getClipboard(context);
        return text == null ? "" : text.toString().trim();
    }

    /**
     * Only a plain number may be pasted into a value cell.
     */
    public static boolean checkPaste(String text) {
        return BigNumber.isNumber(text);
    }

    /**
     * Milliseconds since the epoch, the form history rows keep and parse back with Long.parseLong.
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
