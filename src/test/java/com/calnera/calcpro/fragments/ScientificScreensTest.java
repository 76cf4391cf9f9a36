/*
 * Robolectric tests for the scientific calculator screens. Each test opens MainActivity on a type
 * through UiDriver.start and presses keys by their string resource, using shift and alpha for the
 * shifted and alpha layers and picking popup rows by index. Checks read one of three things: the
 * parser's input text, where | marks the caret; the editor's drawn text; or the result line. The
 * @Before sets keyboard layout 2, and a test that needs another layout overwrites it before
 * calling open. Results worked out away from the main thread are awaited with waitFor, not read at
 * once.
 */
package com.calnera.calcpro.fragments;

import static com.calnera.calcpro.UiDriver.alpha;
import static com.calnera.calcpro.UiDriver.clickPopupRow;
import static com.calnera.calcpro.UiDriver.fragment;
import static com.calnera.calcpro.UiDriver.key;
import static com.calnera.calcpro.UiDriver.popupList;
import static com.calnera.calcpro.UiDriver.press;
import static com.calnera.calcpro.UiDriver.result;
import static com.calnera.calcpro.UiDriver.settle;
import static com.calnera.calcpro.UiDriver.shift;
import static com.calnera.calcpro.UiDriver.start;
import static com.calnera.calcpro.UiDriver.touch;
import static com.calnera.calcpro.UiDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.enum_app.Values;
import com.calnera.calcpro.grapfic.MyMatrix;
import com.calnera.calcpro.model.Favorite;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The scientific screens, driven from the program's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ScientificScreensTest {
    /**
     * Set by open so the input, shown and equals helpers read the activity of the current test.
     */
    private MainActivity a;

    /** Most tests use the 991 layout, which carries every key. */
    @Before
    public void layout991() {
        PreferenceApp.getInstance().putValue("type_keyboard", 2);
    }

    private MainActivity open(TYPE_PHUONG_TRINH type) {
        return a = start(type);
    }

    private String input() {
        // The parser's text, with | at the caret, for example "1|3" after deleting the middle
        // digit of 123.
        return ((ScientificBaseFragment) fragment(a)).mPaserVl.getValue();
    }

    /** The input as the editor draws it. */
    private String shown() {
        // Can differ from input(); in complex mode it gives "(3+4i)×(1-2i)▶r∠θ|".
        return ((ScientificBaseFragment) fragment(a)).myMath.getDrawMath().getValues();
    }

    /** "=" and wait for a result other than the one shown. */
    private String equals() {
        // The old result is captured so the wait ends only on a new one; pressing "=" when that
        // same result is already shown would never satisfy the wait.
        String before = result(a);
        press(a, R.string.bang);
        waitFor(() -> !result(a).isEmpty() && !result(a).equals(before));
        return result(a);
    }

    @Test
    public void eachKeyboardLayoutEvaluatesTypedExpression() {
        // 0 ScientificFragment1, 1 ScientificFragment2, 2 Scientific991, 3 Scientific36x, 4 the small keyboard
        for (int kb = 0; kb < 5; kb++) {
            // kb % 4 maps pass 4 back to layout 0, with is_small turning on the small keyboard.
            PreferenceApp.getInstance().putValue("type_keyboard", kb % 4);
            PreferenceApp.getInstance().putValue("is_small", kb == 4);
            open(TYPE_PHUONG_TRINH.NORMAL);
            // 1 + 2/3 × √8 + 3² (+ sin(30) where the layout shows sin)
            press(a, R.string.mot, R.string.cong, R.string.hai, R.string.phanso, R.string.ba, R.string.right, R.string.nhan);
            // On layout 3 the root key is on the shift layer.
            if (kb == 3) shift(a, R.string.can); else press(a, R.string.can);
            press(a, R.string.tam, R.string.right, R.string.cong, R.string.ba, R.string.mu_2);
            // Layouts 1 and 4 have no sin key, so that term is skipped for them.
            boolean sin = kb != 1 && kb != 4;
            if (sin) press(a, R.string.cong, R.string.sin, R.string.ba, R.string.khong, R.string.ngoac_phai);
            // 2/3 × √8 = 1.885618083, plus 1 plus 3² = 9 gives 11.885618083; sin(30) = 0.5 in
            // degrees adds 0.5 to give 12.385618083.
            assertEquals(sin ? "= 12.385618083" : "= 11.885618083", equals());
        }
    }

    @Test
    public void editingKeysAutoResultUndoAndCaret() {
        open(TYPE_PHUONG_TRINH.NORMAL);
        // The left key moves the caret before the 3, so del then removes the 2.
        press(a, R.string.mot, R.string.hai, R.string.ba, R.string.left);
        touch(key(a.getWindow().getDecorView(), R.string.del));
        assertEquals("1|3", input());
        // the result follows the typing after a pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitFor(() -> !result(a).isEmpty());
        assertEquals("= 13", result(a));
        a.findViewById(R.id.ac_undo).performClick();
        settle();
        // Undo restores the digits with the caret back at the end.
        assertEquals("123|", input());
        press(a, R.string.ac);
        assertEquals("|", input());
    }

    @Test
    public void resultFormsSwitch() {
        open(TYPE_PHUONG_TRINH.NORMAL);
        press(a, R.string.mot, R.string.chia, R.string.bay);
        // 1 ÷ 7 rounded to nine decimals.
        assertEquals("= 0.142857143", equals());
        press(a, R.string.s_to_d);
        assertEquals("= ≚1_7≜", result(a));
        // The second s_to_d goes back to decimal; ENG then writes 0.142857143 as 142.857143×10 to
        // the -3.
        press(a, R.string.s_to_d, R.string.eng);
        assertEquals("= 142.857143×10⪵-3⪶", result(a));
        shift(a, R.string.eng_left);
        assertEquals("= 0.142857143", result(a));
        press(a, R.string.do_char);
        // 0.142857143° × 60 = 8.571 minutes, giving 8', and 0.571 × 60 = 34.29 seconds.
        assertEquals("= 0°8'34.29\"", result(a));
        press(a, R.string.ac, R.string.bay, R.string.phanso, R.string.hai);
        assertEquals("= 3.5", equals());
        shift(a, R.string.honso_to_phanso);
        // 7/2 = 3.5 shown as the mixed number 3 and 1/2.
        assertEquals("= ⪻3_1_2⪼", result(a));
    }

    @Test
    public void engLeftKeepsTheSignInFront() {
        open(TYPE_PHUONG_TRINH.NORMAL);
        press(a, R.string.tru, R.string.nam);
        assertEquals("= -5", equals());
        shift(a, R.string.eng_left);
        // -5 becomes -0.005 × 10³, with the minus kept ahead of the mantissa.
        assertEquals("= -0.005×10⪵3⪶", result(a));
    }

    @Test
    public void variablesAnsAndMemory() throws Exception {
        open(TYPE_PHUONG_TRINH.NORMAL);
        // 5 + 2 stored into A (popup row 2), which also shows 7 as the result.
        press(a, R.string.nam, R.string.cong, R.string.hai, R.string.sto);
        clickPopupRow(2); // → A
        assertEquals("= 7", result(a));
        press(a, R.string.ac);
        alpha(a, R.string.a_hoa);
        press(a, R.string.nhan, R.string.hai);
        assertEquals("= 14", equals());
        // Ans is 14 from A × 2, so Ans + 1 gives 15; preans then recalls the previous answer, 14.
        press(a, R.string.ac, R.string.ans, R.string.cong, R.string.mot);
        assertEquals("= 15", equals());
        alpha(a, R.string.preans);
        assertEquals("= 14", equals());
        press(a, R.string.ac);
        shift(a, R.string.rcl);
        // The RCL list shows the stored A on the same row 2 used to store it.
        assertEquals("A = 7", popupList().getAdapter().getItem(2));
        clickPopupRow(2);
        assertEquals("= 7", result(a));
        // M+ with 3 and then 7 makes 10 in M; 2 taken off with M- leaves 8.
        press(a, R.string.ac, R.string.ba, R.string.m_cong, R.string.ac, R.string.bay, R.string.m_cong, R.string.ac, R.string.hai);
        shift(a, R.string.m_tru);
        assertEquals("8", Values.M(false).getDisplay());
    }

    @Test
    public void shiftStoEndsShift() {
        // Layout 0 replaces the @Before choice for this test only.
        PreferenceApp.getInstance().putValue("type_keyboard", 0);
        open(TYPE_PHUONG_TRINH.NORMAL);
        press(a, R.string.nam);
        shift(a, R.string.sto);
        clickPopupRow(2); // → A
        press(a, R.string.hai);
        // After storing, the next key types a plain digit rather than acting as a shifted key.
        assertEquals("2|", input());
    }

    @Test
    public void calcPromptsForEachVariableThenEvaluates() {
        open(TYPE_PHUONG_TRINH.NORMAL);
        alpha(a, R.string.b_hoa);
        // CALC asks for each variable in turn, B first and then X; with B = 3 and X = 4, 3² + 4 =
        // 13.
        press(a, R.string.mu_2, R.string.cong, R.string.x_hoa, R.string.calc);
        assertEquals("B?", input());
        press(a, R.string.ba, R.string.bang);
        assertEquals("X?", input());
        press(a, R.string.bon);
        assertEquals("= 13", equals());
    }

    @Test
    public void solveFindsARootFromTheStartValue() {
        open(TYPE_PHUONG_TRINH.NORMAL);
        press(a, R.string.x_hoa, R.string.mu_2, R.string.tru, R.string.hai);
        shift(a, R.string.solve);
        // The prompt text is compared exactly as the screen writes it.
        assertEquals("Solove for X", input());
        press(a, R.string.mot);
        // Starting from X = 1, the solver lands on √2; L-R is the leftover difference of the two
        // sides at that X.
        assertEquals("X = 1.414213562\nL-R = 4.51×10⪵-12⪶", equals());
    }

    @Test
    public void factFactorsTheResult() {
        open(TYPE_PHUONG_TRINH.NORMAL);
        press(a, R.string.mot, R.string.hai, R.string.sau);
        assertEquals("= 126", equals());
        shift(a, R.string.fact);
        waitFor(() -> !result(a).equals("= 126"));
        // 126 = 2 × 3² × 7.
        assertEquals("= 2×3⪵2⪶×7", result(a));
    }

    @Test
    public void copyAResultAndPasteIt() {
        open(TYPE_PHUONG_TRINH.NORMAL);
        press(a, R.string.bay, R.string.chia, R.string.hai);
        equals();
        shift(a, R.string.copy);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the bare number, without the "= " prefix.
        assertEquals("3.5", clip.getPrimaryClip().getItemAt(0).getText().toString());
        press(a, R.string.ac, R.string.mot, R.string.cong);
        shift(a, R.string.paste);
        // Paste inserts at the caret, after the typed "1+".
        assertEquals("1+3.5|", input());
    }

    @Test
    public void complexModeRectangularAndPolar() {
        open(TYPE_PHUONG_TRINH.COMPLEX);
        press(a, R.string.ngoac_left, R.string.ba, R.string.cong, R.string.bon, R.string.i, R.string.ngoac_phai, R.string.nhan,
                R.string.ngoac_left, R.string.mot, R.string.tru, R.string.hai, R.string.i, R.string.ngoac_phai);
        // (3+4i)(1-2i) = 3 - 6i + 4i - 8i² = 11 - 2i.
        assertEquals("= 11-2i", equals());
        press(a, R.string.cmplx);
        clickPopupRow(4); // ▶r∠θ
        assertEquals("(3+4i)×(1-2i)▶r∠θ|", shown());
        // |11-2i| = √125 = 11.180339887, and atan(-2/11) = -10.304846469 in degrees.
        assertEquals("= 11.180339887∠-10.304846469", equals());
    }

    @Test
    public void matrixDefineThenDeterminantAndProduct() {
        open(TYPE_PHUONG_TRINH.MATRIX);
        press(a, R.string.matrix_nut);
        // The rows and columns popups are both set to row 1; the determinant of -2 matches a 2×2
        // matrix of 1, 2, 3, 4 (1×4 - 2×3).
        clickPopupRow(0); // define matrix
        a.findViewById(R.id.rows_matrix).performClick();
        clickPopupRow(1);
        a.findViewById(R.id.colum_matrix).performClick();
        clickPopupRow(1);
        press(a, R.string.mot, R.string.next2, R.string.hai, R.string.next2, R.string.ba, R.string.next2, R.string.bon, R.string.next2);
        // Back closes the matrix editor before MatA is used.
        a.onBackPress();
        settle();
        press(a, R.string.matrix_nut);
        clickPopupRow(6); // det(
        press(a, R.string.matrix_nut);
        clickPopupRow(1); // MatA
        press(a, R.string.ngoac_phai);
        assertEquals("= -2", equals());
        press(a, R.string.ac, R.string.matrix_nut);
        clickPopupRow(1);
        press(a, R.string.nhan, R.string.matrix_nut);
        clickPopupRow(1);
        press(a, R.string.bang);
        MyMatrix matrix = a.findViewById(R.id.draw_result_matrix);
        waitFor(() -> matrix.isShown());
        assertTrue(matrix.isShown() && matrix.getWidth() > 0);
        // A × A = [[7,10],[15,22]], listed row by row after the leading fields.
        assertEquals("MatAns:2:2:0:7,10,15,22", matrix.getDrawMatrix().getValues());
        press(a, R.string.ac, R.string.matrix_nut);
        clickPopupRow(6); // det(
        press(a, R.string.matrix_nut);
        clickPopupRow(5); // MatAns
        press(a, R.string.ngoac_phai);
        // det(MatAns) = 7×22 - 10×15 = 4.
        assertEquals("= 4", equals());
    }

    @Test
    public void vectorDefineThenDotProductAndAngle() {
        open(TYPE_PHUONG_TRINH.VECTOR);
        press(a, R.string.vector);
        clickPopupRow(0); // define vector
        // The results match VctA = (1,2) and VctB = (3,4): their dot product is 1×3 + 2×4 = 11.
        press(a, R.string.mot, R.string.right, R.string.hai, R.string.next2, R.string.ba, R.string.right, R.string.bon, R.string.next2);
        a.onBackPress();
        settle();
        press(a, R.string.vector);
        clickPopupRow(1); // VctA
        press(a, R.string.vector);
        clickPopupRow(6); // ⋅
        press(a, R.string.vector);
        clickPopupRow(2); // VctB
        assertEquals("VctADotVctB|", shown());
        assertEquals("= 11", equals());
        press(a, R.string.ac, R.string.vector);
        clickPopupRow(1);
        press(a, R.string.nhan, R.string.vector);
        clickPopupRow(2);
        // The result is not checked here; the call only leaves the cross product in VctAns.
        equals();
        press(a, R.string.ac, R.string.vector);
        clickPopupRow(5); // VctAns
        // The cross product of (1,2) and (3,4) has z = 1×4 - 2×3 = -2.
        assertEquals("= (0 ; 0 ; -2)", equals());
        press(a, R.string.ac, R.string.vector);
        clickPopupRow(7); // Angle(
        press(a, R.string.vector);
        clickPopupRow(1);
        // The shifted key gives the comma between Angle's two arguments.
        shift(a, R.string.phay);
        press(a, R.string.vector);
        clickPopupRow(2);
        press(a, R.string.ngoac_phai);
        // cos θ = 11 / (√5 × 5) = 0.98387, so θ = 10.304846469°.
        assertEquals("= 10.304846469", equals());
    }

    @Test
    public void favouritesSaveReloadDelete() {
        open(TYPE_PHUONG_TRINH.NORMAL);
        press(a, R.string.mot, R.string.cong, R.string.hai, R.string.cong, R.string.ba);
        // Saves the typed 1+2+3 and opens the favourites list.
        a.findViewById(R.id.btn_save_favorite).performClick();
        settle();
        press(a, R.string.ac);
        // row 0 is the list's header
        touch(popupRow(1).findViewById(R.id.my_math_fav1));
        settle();
        assertEquals("1+2+3|", input());
        a.findViewById(R.id.ac_favorite).performClick();
        settle();
        popupRow(1).findViewById(R.id.delete_fav).performClick();
        settle();
        // with none saved, the list shows its sample (id -2)
        assertEquals(-2, ((Favorite) popupList().getAdapter().getItem(1)).id());
    }

    /**
     * Builds a fresh row from the popup's adapter, so clicks on it reach the listeners the adapter
     * attached.
     */
    private static View popupRow(int position) {
        ListView lv = popupList();
        return lv.getAdapter().getView(position, null, lv);
    }
}
