/*
 * Robolectric tests that open MainActivity in a given mode through UiDriver.start and drive its
 * keypad, either by visible key label or by string resource. After each input they wait for the
 * on-screen readouts before asserting. Programmer mode types 255 and checks its conversions into
 * each base, then switches to binary input and evaluates bitwise expressions. The table mode edits
 * the first function, sets the end value, shows the table and checks that the list stays above the
 * keyboard.
 */
package com.calnera.calcpro.fragments;

import static com.calnera.calcpro.UiDriver.keyText;
import static com.calnera.calcpro.UiDriver.press;
import static com.calnera.calcpro.UiDriver.settle;
import static com.calnera.calcpro.UiDriver.start;
import static com.calnera.calcpro.UiDriver.topWindow;
import static com.calnera.calcpro.UiDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Programmer mode and the table of values. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ToolScreensTest {

    /**
     * Presses each label in order by finding the key whose text matches it under the decor view.
     * settle() runs after every press so the previous input is handled before the next key.
     */
    private static void keys(MainActivity a, String... texts) {
        for (String t : texts) {
            keyText(a.getWindow().getDecorView(), t).performClick();
            settle();
        }
    }

    /**
     * Reads a TextView's current text by resource id. It throws ClassCastException if that id is
     * not a TextView.
     */
    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void programmerShowsAllBasesAndLogic() {
        MainActivity a = start(TYPE_PHUONG_TRINH.PROGRAMER);
        keys(a, "2", "5", "5");
        // 255 is 11111111 in binary, FF in hex and 377 in octal. Waiting on the binary readout
        // first lets the three asserts read final values.
        waitFor(() -> text(a, R.id.tv_pro_bin).equals("11111111"));
        assertEquals("FF", text(a, R.id.tv_pro_hex));
        assertEquals("377", text(a, R.id.tv_pro_oct));
        assertEquals("11111111", text(a, R.id.tv_pro_bin));
        // in BIN: 1100 AND 1010, then XOR 1
        a.findViewById(R.id.tv_bin).performClick();
        // Eight DELs, one for each digit of the eight-digit binary value now shown.
        keys(a, "DEL", "DEL", "DEL", "DEL", "DEL", "DEL", "DEL", "DEL");
        keys(a, "1", "1", "0", "0", "AND", "1", "0", "1", "0");
        // 1100 AND 1010 is 1000, which is 8 in decimal.
        waitFor(() -> text(a, R.id.tv_pro_dec).equals("8"));
        assertEquals("8", text(a, R.id.tv_pro_dec));
        keys(a, "XOR", "1");
        waitFor(() -> text(a, R.id.tv_pro_dec).equals("9"));
        // 1000 XOR 1 is 1001, which is 9 in both decimal and hex.
        assertEquals("9", text(a, R.id.tv_pro_hex));
        // then XOR (NOT(1010)): NOT right after a bracket
        keys(a, "XOR", "(", "NOT", "1", "0", "1", "0", ")", ")");
        // 1001 XOR 0101 is 1100, or 12, so the expected value requires NOT(1010) to evaluate to
        // 0101 here.
        waitFor(() -> text(a, R.id.tv_pro_dec).equals("12"));
        assertEquals("12", text(a, R.id.tv_pro_dec));
    }

    @Test
    public void tableOfValuesFromStartToEndByStep() {
        MainActivity a = start(TYPE_PHUONG_TRINH.TABLE);
        // F0(x) = X² (edit the first function), end 3
        firstRowMenu(a).performClick();
        topWindow().findViewById(R.id.item_edit_note).performClick();
        // Types the function body into the row opened by the row's edit item, then confirms it.
        press(a, R.string.mu_2, R.string.next2);
        a.findViewById(R.id.ly_end).performClick();
        press(a, R.string.ac, R.string.ba, R.string.next2);
        // The end field must read 3 before the table is built, because the row count depends on
        // it.
        waitFor(() -> text(a, R.id.edt_end_table).equals("3"));
        a.findViewById(R.id.btn_show_table_content).performClick();
        ListView table = a.findViewById(R.id.lv_content_table);
        waitFor(() -> table.getAdapter().getCount() == 4);
        assertEquals(4, table.getAdapter().getCount());
        // Four rows are expected, and the fourth is F0 at x = 3, where 3² = 9.
        assertEquals("[F0(3)\n= 9]", table.getAdapter().getItem(3).toString());
        // The list ends above the keyboard, so it scrolls each row into view.
        int[] list = new int[2], keyboard = new int[2];
        table.getLocationInWindow(list);
        ((View) a.findViewById(R.id.keyboard).getParent()).getLocationInWindow(keyboard);
        // The list's bottom edge, its window y plus its height, must not pass the top of the
        // keyboard's parent container.
        assertTrue(list[1] + table.getHeight() <= keyboard[1]);
    }

    /** The first function row's menu button. */
    private static View firstRowMenu(MainActivity a) {
        // findViewById searches depth-first and returns the first match, so the button comes from
        // the first function row. Waiting makes sure the rows have been added before the lookup.
        View rows = a.findViewById(R.id.ly_equation_table);
        waitFor(() -> rows.findViewById(R.id.btn_more) != null);
        return rows.findViewById(R.id.btn_more);
    }
}
