/*
 * Shows the calculator's help as one HTML page in a WebView and narrows it with a search box. Each
 * topic is an HTML fragment held in a field and paired with a short search key in a DocumentMode.
 * documentModes builds that list once into listGoc, and getDataContent wraps any list of entries
 * in a shared style header and closing tag to produce the page. Typing, or pressing the search
 * button, either restores the full list or starts a background TaskSeach. That task keeps entries
 * whose key contains the query, ignoring case, and hands the result to updateList on the main
 * thread. Each new search or reset cancels the previous task, so only the newest one may redraw
 * the page.
 */
package com.calnera.calcpro.fragments.help;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.fragments.AdsBaseFragment;
import com.calnera.calcpro.model.DocumentMode;
import com.calnera.calcpro.my_view.ChatDialog;
import com.calnera.calcpro.ui.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Help screen fragment. Clicks on the chat button arrive through its own onClick, while the search
 * field and search button use anonymous listeners set in init.
 */
public class FragDocument extends AdsBaseFragment implements View.OnClickListener{

    /**
     * Full list of help entries in display order. It starts empty and is replaced by documentModes
     * in initWv. Search tasks read it off the main thread and only filter it; nothing in this
     * class changes it after initWv, and a reset redraws the page from it.
     */
    private List<DocumentMode> listGoc = new ArrayList<>();
    /**
     * The page view. It is assigned in initWv, so updateList can only work once the view has been
     * set up there.
     */
    private WebView wv1;
    /**
     * Most recent search task, or null before the first search. It is kept only so the next search
     * or reset can cancel it. It is not cleared when the task finishes, and cancelling an already
     * finished AsyncTask simply returns false.
     */
    private TaskSeach taskSeach;
    /**
     * Start of every page. It declares the CSS classes the topic fragments rely on: button for key
     * caps, inset for the display mock-up, line for topic headings and exp for example boxes. It
     * then opens the body. Renaming a class here changes the look of every fragment that uses it.
     */
    private final String header1 = "<!DOCTYPE html><html><head>\n" +
            "<style>\n" +
            ".button {\n" +
            "border-radius: 18%;padding: 5px;text-align: center;background-color: #ffffff;\n" +
            "color: black;\n" +
            "border: 2px solid #000000;}" +
            "p.inset {border-style: inset;background-color: #e8f4e7;\n" +
            "padding: 5px;color: #000000;\n" +
            "}" +
            "h2.line {text-align: center;background-color: #E3F2FD;padding: 5px;}" +
            "p.exp {background-color: #EEEEEE;padding: 5px;}" +
            "</style>\n" +
            "</head><body>";
    /**
     * Closes the body and document opened by header1. getDataContent appends it once, after all
     * entries.
     */
    private final String closeTag = "</body></html>";
    /**
     * From here on, each topic is partial HTML with no html or body tags. It renders as styled
     * only when placed between header1 and closeTag, and documentModes pairs each one with its
     * search key.
     */
    private final String shift = "" +
            "<h2 class=\"line\">Shift</h2>" +
            "<p>Compact layout has some functions accessible via <button class=\"button\">Shift</button> key. " +
            "Symbols of these secondary functions are displayed above their keys</p>" +
            "<p class=\"exp\">Enter π constant in compact layout:<br><br>" +
            "<button class=\"button\">Shift</button> → <button class=\"button\">π</button></p>";
    private final String alpha = "" +
            "<h2 class=\"line\">Alpha</h2>" +
            "<p>Pressing the <button class=\"button\">Alpha</button> key followed by a second perform the alternate function of the second key</p>" +
            "<p class=\"exp\">Enter X constant in compact layout:<br><br>" +
            "<button class=\"button\">Alpha</button> → <button class=\"button\">X</button></p>";

    private final String favorite = "" +
            "<h2 class=\"line\">Favorite (▤)</h2>" +
            "<p>Create favorite calculations that make calculations faster</p>" +
            "<h4>1) Save</h4>" +
            "<p> Enter the calculation you want to save. Then, click the <button class=\"button\">Shift</button> → <button class=\"button\">Save</button>" +
            "to save the calculation to your favorite calculation list." +
            "<h4>2) Use</h4>" +
            "<p>Click the calculation you want to use. To remove the calculation, click the trash can icon.</p>";

    private final String undo = "" +
            "<h2 class=\"line\">Undo</h2>" +
            "<p>If youo were to write or deleted something and made a mistake you could reverse (undo) the mistake</p>";

    private final String calc = "<h2 class=\"line\">CALC</h2>" +
            "<p>CALC lets you save calculation expressions that contain variables. The following describes the " +
            "types of expressions you can save with CALC.</p>" +
            "• Expressions: 2X + 3Y, 2AX + 3BY + C, A + B" + "i<br>" +
            "• Multi-statements: X + Y : X (X + Y)<br>• Equalities with a single variable on the left and an expression including<br>" +
            "variables on the right: A = B + C, Y = X" + "2 + X + 3<br>" + "(" +
            "Use <button class=\"button\">Alpha</button> → <button class=\"button\">=</button> to " +
            "input the equals sign of the equality.)" +
            "<p class=\"exp\">To store 3A + B and then substitute the following values to perform the calculation: (A, B) = (5, 10), (7, 20):<br><br>" +
            "<button class=\"button\">3</button> <button class=\"button\">Alpha</button> <button class=\"button\">A</button> <button class=\"button\">+</button>" +
            " <button class=\"button\">B</button> <button class=\"button\">CALC</button></p>" +
            "<p class=\"inset\">A?<br><br>0</p>\n" +
            "<p >Prompts for input of a value for A and current value of A</p>\n" +
            "<p class=\"exp\"> 5 <button class=\"button\">=</button> 10 <button class=\"button\">=</button><br></p>" +
            "<p>To exit CALC: <button class=\"button\">AC</button></p>";

    private final String solve = "<h2 class=\"line\">SOLVE</h2>" +
            "<p>\n" +
            "SOLVE uses Newton’s Law to approximate the solution of equations." +
            "The following describes the types of equations whose solutions can be obtained using SOLVE.<br>" +
            "SOLVE solves for X. An expression like X" + "2 + 2X – 2 is treated as X" +
            "2 + 2X – 2 = 0.</p>" +
            "<p class=\"exp\">To solve x" + "2 + 2 = 0 :<br><br>" +
            "<button class=\"button\">Alpha</button> <button class=\"button\">X</button> <button class=\"button\">□<sup><small>2</small></sup></button> " +
            "<button class=\"button\">-</button> <b>2</b> <button class=\"button\">Shift</button> <button class=\"button\">SOLVE</button> </p>" +
            "<p class=\"inset\">Solve for X?<br><br>0</p>\n" +
            "<p>Input an initial value for X (Here, input 1): <b>1</b> <button class=\"button\">=</button></p>" +
            "<p>To exit SOLVE: <button class=\"button\">AC</button></p>" +
            "<p><b>Note</b>: During the time from when you press <button class=\"button\">Shift</button> <button class=\"button\">SOLVE</button> " +
            "until you exit SOLVE by pressing <button class=\"button\">AC</button>, you should use Linear Display input procedures for input.</p>" +
            "<p><b>Important</b>: " +
            "• Depending on what you input for the initial value for X (solution variable), SOLVE may not be able to obtain solutions. " +
            "If this happens, try changing the initial value so they are closer to the solution. " +
            "• SOLVE may not be able to determine the correct solution, even when one exists. " +
            "• SOLVE uses Newton’s Law, so even if there are multiple solutions, only one of them will be returned.  " +
            "• Due to limitations in Newton’s Law, solutions tend to be difficult to obtain for equations like the following: y = sin(x), y = e" +
            "<sup><small>x</small></sup>, y = √x .</p>";

    private final String tich_phan = "" +
            "<h2 class=\"line\">Integration</h2><p>Function for performing numerical integration using the Gauss-Kronrod method. " +
            "tol specifies tolerance, which becomes 1 x 10–5 when nothing is input for tol. Also see “Integration and Differential " +
            "Calculation Precautions” and “Tips for Successful Integration Calculations” for more information</p>";

    private final String zoom = "" +
            "<h2 class=\"line\"><button class=\"button\">Zoom+</button>, <button class=\"button\"> Zoom-</button></h2>" +
            "<p>to adjust the size text seems to be bigger and closer —often + on</p>" ;

    private final String factorial = "" +
            "<h2 class=\"line\">Factorial <button class=\"button\">(□!)</button></h2>" +
            "<p>Factorial function</p>" ;

    private final String powers = "" +
            "<h2 class=\"line\">Powers, power roots, and reciprocals</h2>" +
            "<p>□<sup><small>2</small></sup>, □<sup><small>3</small></sup>, □<sup><small>■</small></sup>, √■, <sup><small>3</small></sup>√■, " +
            "<sup><small>■</small></sup>√□, x<sup><small>-1</small></sup>: Powers, power roots, and reciprocals. </p>" ;

    private final String sum = "" +
            "<h2 class=\"line\">Sum</h2><p>Function that, for a specified range of f(x). " +
            "\u2211(f(x), a, b) = f(a) + f(a+1) + f(a+2) + ...+ f(b) " +
            "a and b are integers</p>" ;

    private final String product = "" +
            "<h2 class=\"line\">Product</h2><p>Function that, for a specified range of f(x). " +
            "\u220f(f(x), a, b) = f(a) × f(a+1) × f(a+2) × ...× f(b) " +
            "a and b are integers</p>" ;

    private final String log = "" +
            "<h2 class=\"line\">Logarithmic</h2>" +
            "<p>Logarithmic function. Use the <button class=\"button\">Log</button> key to input log" + "<sub><small>a</small></sub>b as log (a, b). " +
            "Base 10 is the default setting if you do not input anything for a. " +
            "The <button class=\"button\">log<sub><small>■</small></sub>□</button> " +
            "key also can be used for input, but only while Natural Display is selected. " +
            "In this case, you must input a value for the base</p>" ;

    private final String fraction = "" +
            "<h2 class=\"line\">Fraction Calculations</h2>" +
            "<p>To calculation 1/2 + 2/3:</p><button class=\"button\">1</button> <button class=\"button\">" + '℀' + "</button> " +
            "<button class=\"button\">2</button> <button class=\"button\">+</button> " +
            "<button class=\"button\">2</button> <button class=\"button\">" + '℀' + "</button>  <button class=\"button\">3</button> ";

    private final String percent = "" +
            "<h2 class=\"line\">Percent Calculations</h2><p>" +
            "Inputting a value and pressing <button class=\"button\">Shift</button> <button class=\"button\">%</button> " +
            "causes the input value to become a percent.</p>" +
            "<p class=\"exp\">150 x 20% = 30  <b>150</b><button class=\"button\">x</button> " +
            "<b>20</b> <button class=\"button\">Shift</button> <button class=\"button\">%</button> <button class=\"button\">=</button> <b>30</b></p>" +
            "<p class=\"exp\">Increase 2500 by 15%. (2875)<br><br><b>2500</b><button class=\"button\">+</button> " +
            "<b>2500</b> <button class=\"button\">x</button> " +
            "<b>15</b> <button class=\"button\">Shift</button> <button class=\"button\">%</button> <button class=\"button\">=</button> <b>2875</b></p>";


    private final String dms = "" +
            "<h2 class=\"line\">Degree, Minute, Second (Sexagesimal) Calculations</h2><p>" +
            "Performing an addition or subtraction operation between sexagesimal values, or a multiplication or division operation between a sexagesimal value and a decimal value will cause the result to be displayed as a sexagesimal value. " +
            "You also can convert between sexagesimal and decimal. " +
            "The following is the input format for a sexagesimal value: " +
            "{degrees} <button class=\"button\">°’’’</button> {minutes} <button class=\"button\">°’’’</button> {seconds} <button class=\"button\">°’’’</button>." +
            "</p>" +
            "<p class=\"exp\">" +
            "2°20'30\" + 39'30\" = 3°00'00\" <br><br> " +
            "<b>2</b><button class=\"button\">°’’’</button><b>20</b> <button class=\"button\">°’’’</button> " +
            "<b>30</b> <button class=\"button\">°’’’</button> <button class=\"button\">+</button> " +
            "<b>0</b> <button class=\"button\">°’’’</button> " +
            "<b>39</b> <button class=\"button\">°’’’</button> " +
            "<b>30</b> <button class=\"button\">°’’’</button> " +
            "<button class=\"button\">=</button> " +
            "<b>3°00'00\"</b> " +
            "</p>";

    private final String variables = "" +
            "<h2 class=\"line\">Variables (A, B, C, D, E, F, X, Y)</h2><p>" +
            "Your calculator has eight preset variables named A, B, C, D, E, F, X, and Y. You can assign values to variables and also use the variables in calculations.</p>" +
            "<p class=\"exp\">To assign the result of 3 + 5 to variable A <br><br>" +
            "<b>3</b> <button class=\"button\">+</button> <b>5</b> <button class=\"button\">Shift</button> <button class=\"button\">STO</button> select A</p>";

    private final String m_cong = "" +
            "<h2 class=\"line\">Independent Memory (M)</h2><p>" +
            "You can add calculation results to or subtract results from independent memory. " +
            "The “M” appears on the display when there is any value other than zero stored in independent memory.</p>" +
            "<p class=\"exp\">To clear the contents of M <br><br>" +
            "<b>0</b> <button class=\"button\">RCL</button> select M</p>" +
            "<p class=\"exp\">To add the result of 10 x 5 to M <br><br> " +
            "<b>10</b> <button class=\"button\">+</button> <b>5</b> " +
            "<button class=\"button\">M+</button></p>" +
            "<p class=\"exp\">To subtract the result of 10 + 5 from M <br><br> " +
            "<b>10</b> <button class=\"button\">+</button> <b>5</b> " +
            "<button class=\"button\">Shift-</button> <button class=\"button\">M-</button></p>" +
            "<p class=\"exp\">To recall the contents of M <br><br> " +
            "<button class=\"button\">RCL</button> select M</p>" +
            "<p><b>Note:</b> Variable M is used for independent memory.</p>";

    private final String pi = "" +
            "<h2 class=\"line\">Pi (π)</h2>" +
            "<p>π is displayed as 3.141592654, but π = 3.14159265358980 is used for internal calculations.</p>" +
            "<p class=\"exp\">To get pi   <button class=\"button\">Shift</button>  <button class=\"button\">π</button> </p>";

    private final String e_lama = "" +
            "<h2 class=\"line\">mathematical constant (ℯ)</h2>" +
            "<p>e is displayed as 2.718281828, but e = 2.71828182845904 is used for internal calculations.</p>";

    private final String luong_giac = "" +
            "<h2 class=\"line\">sin, cos, tan, sin<sup><small>-1</small></sup>, cos<sup><small>-1</small></sup>, tan<sup><small>-1</small></sup></h2>" +
            "<p>Trigonometric functions. Specify the angle unit before performing calculations</p>";

    private final String sin = "" +
            "<h2 class=\"line\">Sin</h2>" +
            "<p class=\"exp\">Exp: sin(60) : " +
            "<button class=\"button\">Sin</button> " +
            "<b>60</b> <button class=\"button\">=</button></p>";

    private final String cos = "" +
            "<h2 class=\"line\">Cos</h2>" +
            "<p class=\"exp\">Exp: cos(60) : " +
            "<button class=\"button\">Cos</button> " +
            "<b>60</b> <button class=\"button\">=</button></p>";

    private final String tan = "" +
            "<h2 class=\"line\">Tan</h2>" +
            "<p class=\"exp\">Exp: tan(60) : " +
            "<button class=\"button\">Tan</button> " +
            "<b>60</b> <button class=\"button\">=</button></p>";

    private final String sin_tru = "" +
            "<h2 class=\"line\">sin<sup><small>-1</small></sup></h2>" +
            "<p class=\"exp\">Exp: sin<sup><small>-1</small></sup>(0.5) : " +
            "<button class=\"button\">sin<sup><small>-1</small></sup></button> " +
            "<b>0.5</b> <button class=\"button\">=</button></p>";

    private final String cos_tru = "" +
            "<h2 class=\"line\">cos<sup><small>-1</small></sup></h2>" +
            "<p class=\"exp\">Exp: cos<sup><small>-1</small></sup>(0.5) : " +
            "<button class=\"button\">cos<sup><small>-1</small></sup></button> " +
            "<b>0.5</b> <button class=\"button\">=</button></p>";

    private final String tan_tru = "" +
            "<h2 class=\"line\">tan<sup><small>-1</small></sup></h2>" +
            "<p class=\"exp\">Exp: tan<sup><small>-1</small></sup>(0.6) : " +
            "<button class=\"button\">tan<sup><small>-1</small></sup></button> " +
            "<b>0.6</b> <button class=\"button\">=</button></p>";

    private final String luong_giac_2 = "" +
            "<h2 class=\"line\">sinh, cosh, tanh, sinh<sup><small>-1</small></sup>, cosh<sup><small>-1</small></sup>, tanh<sup><small>-1</small></sup></h2>" +
            "<p>Hyperbolic functions. Input a function from the menu that appears when you press <button class=\"button\">hyp</button>. " +
            "The angle unit setting does not affect calculations.</p>";

    private final String sinh = "" +
            "<h2 class=\"line\">Sinh</h2>" +
            "<p class=\"exp\">Exp: sinh(60) : " +
            "<button class=\"button\">hyp</button> select <b>Sinh</b> " +
            "<b>60</b> <button class=\"button\">=</button></p>";

    private final String cosh = "" +
            "<h2 class=\"line\">Cosh</h2>" +
            "<p class=\"exp\">Exp: cosh(60) : " +
            "<button class=\"button\">hyp</button> select <b>Cosh</b> " +
            " <b>60</b> <button class=\"button\">=</button></p>";

    private final String tanh = "" +
            "<h2 class=\"line\">Tanh</h2>" +
            "<p class=\"exp\">Exp: tanh(60) : " +
            "<button class=\"button\">hyp</button> select <b>Tanh</b> " +
            " <b>60</b> <button class=\"button\">=</button></p>";

    private final String sinh_tru = "" +
            "<h2 class=\"line\">sinh<sup><small>-1</small></sup></h2>" +
            "<p class=\"exp\">Exp: sinh<sup><small>-1</small></sup>(0.5) : " +
            "<button class=\"button\">hyp</button> select <b>Sinh</b><sup><small>-1</small></sup> " +
            "<b>0.5</b> <button class=\"button\">=</button></p>";

    private final String cosh_tru = "" +
            "<h2 class=\"line\">cosh<sup><small>-1</small></sup></h2>" +
            "<p class=\"exp\">Exp: cosh<sup><small>-1</small></sup>(0.5) : " +
            "<button class=\"button\">hyp</button> select <b>Cosh</b><sup><small>-1</small></sup> " +
            "<b>0.5</b> <button class=\"button\">=</button></p>";

    private final String tanh_tru = "" +
            "<h2 class=\"line\">tanh<sup><small>-1</small></sup></h2>" +
            "<p class=\"exp\">Exp: tanh<sup><small>-1</small></sup>(0.5) : " +
            "<button class=\"button\">hyp</button> select <b>Tanh</b><sup><small>-1</small></sup> " +
            "<b>0.5</b> <button class=\"button\">=</button></p>";

    private final String angle_unit = "" +
            "<h2 class=\"line\">°, <sup><small>r</small></sup>,<sup><small>g</small></sup></h2>" +
            "<p>°, <sup><small>r</small></sup>,<sup><small>g</small></sup> : These functions specify " +
            "the angle unit. ° specifies degrees, r radians, and g grads. Input a function from the menu " +
            "that appears when you perform the following key operation: " +
            "<button class=\"button\">Shift</button> <button class=\"button\">Drg></button></p>";

    private final String abs = "" +
            "<h2 class=\"line\">Abs</h2>" +
            "<p>Absolute value function.</p>";

    private final String ran = "" +
            "<h2 class=\"line\">Ran#</h2>" +
            "<p>Generates a 3-digit pseudo random number that is less than 1.</p>";

    private final String ranint = "" +
            "<h2 class=\"line\">RanInt#(a, b)</h2>" +
            "<p>For input of the function of the form RanInt#(a, b), which generates a random integer within the range of a to b</p>";

    private final String npr = "" +
            "<h2 class=\"line\">nPr, nCr</h2>" +
            "<p>nPr, nCr : Permutation (nPr) and combination (nCr) functions</p>" +
            "<p class=\"exp\">Exp: 9P6 ? : " +
            "<b>9</b> <button class=\"button\">Shift</button> " +
            "<button class=\"button\">nPr</button> " +
            "<b>6</b> <button class=\"button\">=</button></p>" +
            "<p class=\"exp\">Exp: 8P5 ? : " +
            "<b>8</b> <button class=\"button\">Shift</button> " +
            "<button class=\"button\">nCr</button> " +
            "<b>5</b> <button class=\"button\">=</button></p>";

    private final String lcm = "" +
            "<h2 class=\"line\">LCM</h2>" +
            "<p>Find the last common multiple for multiple numbers</p>" +
            "<p class=\"exp\">" +
            "Exp: LCM(5, 7) ? : <button class=\"button\">Alpha</button> " +
            "<button class=\"button\">LCM</button> <b>5</b> " +
            "<button class=\"button\">Shift</button> <button class=\"button\">,</button> <b>7</b> " +
            "<button class=\"button\">=</button></p>";

    private final String gcd = "" +
            "<h2 class=\"line\">GCD</h2>" +
            "<p>Find the greatest common divisor for multiple numbers</p>" +
            "<p class=\"exp\">" +
            "Exp: GCD(8, 6) ? : <button class=\"button\">Alpha</button> " +
            "<button class=\"button\">GCD</button> <b>8</b> " +
            "<button class=\"button\">Shift</button> <button class=\"button\">,</button> <b>6</b> " +
            "<button class=\"button\">=</button></p>";

    private final String copy = "" +
            "<h2 class=\"line\">COPY, PASTE</h2>" +
            "<p>Use clipboard to copy or paste</p>" +
            "<p class=\"exp\">Click : <button class=\"button\">Shift</button> <button class=\"button\">Copy</button> (1)" +
            " or <button class=\"button\">Paste</button> (2)</p>";

    private final String div = "" +
            "<h2 class=\"line\">Div</h2>" +
            "<p class=\"exp\">Calculate 23 div 5 : <b>23</b> " +
            "<button class=\"button\">Alpha</button> " +
            "<button class=\"button\">÷R</button> <b>5</b></p>" ;

    private final String fact = "" +
            "<h2 class=\"line\">Prime factorization</h2>" +
            "<p>You can factor a integer number into prime factors</p>" +
            "<p class=\"exp\">to perform prime factorization on 1286 : " +
            "<b>1286</b> <button class=\"button\">Shift</button> " +
            "<button class=\"button\">FACT</button></p>" ;

    private final String constants = "" +
            "<h2 class=\"line\">Constants</h2>" +
            "<p>Your calculator comes with 40 buil-in scientific constants that can be used.</p>" +
            "<p class=\"exp\">to input a scientific constant into a calculation :" +
            "<button class=\"button\">Shift</button> " +
            "<button class=\"button\">CONST</button> select the constant you want.</p>" ;

    private final String his = "" +
            "<h2 class=\"line\">History</h2>" +
            "<p>Press <button class=\"button\">His</button> to open history</p>" ;

    /**
     * Factory with no arguments. All of the fragment's content comes from its own fields, so no
     * bundle is needed.
     */
    public static FragDocument newInstance() {
        return new FragDocument();
    }

    /**
     * Hook from the base fragment that receives the inflated root view. Listener setup and the
     * first page load both happen in init.
     */
    @Override
    protected void processCreateView(View view) {
        init(view);
    }

    /**
     * attachToRoot is false, so the view is returned unattached and the container only supplies
     * layout parameters.
     */
    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_document, container, false);
    }

    /**
     * Wires the chat button, the search field and the search button, then loads the full page. The
     * listeners are registered before initWv fills listGoc. This works because they only fire on
     * later user input, not during setup.
     */
    private void init(View view) {
        view.findViewById(R.id.btn_chat).setOnClickListener(this);
        ImageView btnSeachDocument = view.findViewById(R.id.btn_seach_document);
        EditText edtSeach = view.findViewById(R.id.edt_seach_document);
        // Runs a search on every edit. Typing "log" one letter at a time starts tasks for "l",
        // "lo" and "log" in turn.
        edtSeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field restores the whole page. The pending task is cancelled first,
                // so a filtered result that finishes late cannot replace the full list just drawn.
                if (UtilsNew.isEmpty(s.toString())) {
                    cancelSearch();
                    updateList(listGoc);
                } else {
                    searchHelp(s.toString());
                }
            }
        });
        // The search button repeats the query held in the field. With an empty field it resets the
        // page the same way clearing the text does, and puts focus back in the field.
        btnSeachDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = edtSeach.getText().toString();
                if (UtilsNew.isEmpty(key)) {
                    cancelSearch();
                    updateList(listGoc);
                    edtSeach.requestFocus();
                } else {
                    searchHelp(key);
                }
            }
        });
        initWv(view);
    }

    /**
     * Builds the entry list and shows every topic. This is the only place listGoc is filled, so a
     * search that ran before it would filter an empty list.
     */
    private void initWv(View view) {
        wv1 = view.findViewById(R.id.wv1);
        listGoc = documentModes();
        String data = getDataContent(listGoc);
        // Passes the HTML as a string with no base URL. Declaring UTF-8 lets the non-ASCII symbols
        // in the fragments, such as π, ∑ and °, display correctly.
        wv1.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    /**
     * Replaces the whole page with the given entries: listGoc for a reset, or a task result for a
     * filter. An empty list yields only header1 and closeTag, so a query with no match shows a
     * blank page.
     */
    private void updateList(List<DocumentMode> list) {
        String data = getDataContent(list);
        wv1.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        wv1.reload();
    }

    /**
     * Starts a filter for a non-empty query; both callers check the text for emptiness before
     * calling it.
     */
    private void searchHelp(String inputData) {
        // Each call starts its own task on the shared thread pool and cancels the previous one,
        // so only the latest search sets the page.
        cancelSearch();
        taskSeach = new TaskSeach(this);
        taskSeach.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inputData);
    }

    /**
     * Asks the last task to stop without interrupting its thread. The filter loop may still run to
     * the end, but AsyncTask then calls onCancelled instead of onPostExecute, so a cancelled
     * result is never drawn. Before the first search this does nothing.
     */
    private void cancelSearch() {
        if (taskSeach != null) {
            taskSeach.cancel(false);
        }
    }

    /**
     * Forwards back presses to the host activity. It requires the fragment to be attached to a
     * MainActivity, since the cast fails for any other host.
     */
    @Override
    public void clickBackPress() {
        ((MainActivity)getActivity()).onBackPress();
    }

    /**
     * Only the chat button is registered with this listener; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_chat) {
            clickChat();
        }
    }

    /**
     * Opens the chat screen as a separate activity, started from the host activity's context.
     */
    private void clickChat() {
        Intent intent = new Intent(getActivity(), ChatDialog.class);
        startActivity(intent);
    }

    /**
     * Concatenates header1, each entry's content followed by a line break, and closeTag. For two
     * entries with contents A and B, the page is header1 + A<br> + B<br> + closeTag. Entries keep
     * the order of the given list, and an empty list gives just the header and closing tag.
     */
    private String getDataContent(List<DocumentMode> list) {
        int size = list.size();
        StringBuilder builder = new StringBuilder();
        builder.append(header1);
        for (int i = 0; i < size; i++) {
            builder.append(list.get(i).getContent()).append("<br>");
        }
        builder.append(closeTag);
        return builder.toString();
    }

    /**
     * Builds the topic list in display order, pairing each search key with its fragment. Keys are
     * matched as substrings, so a comma-separated key such as "percent, %" makes one entry
     * findable by either word. A query can also match any part of a key: "cal" finds only the CALC
     * entry, while "e" matches many.
     */
    private List<DocumentMode> documentModes() {
        List<DocumentMode> list = new ArrayList<>();
        list.add(getDocumentMode("shift", shift));
        list.add(getDocumentMode("alpha", alpha));
        list.add(getDocumentMode("favorite", favorite));
        list.add(getDocumentMode("undo", undo));
        list.add(getDocumentMode("calc", calc));
        list.add(getDocumentMode("solve, fx", solve));
        list.add(getDocumentMode("integral", tich_phan));
        list.add(getDocumentMode("zoom", zoom));
        list.add(getDocumentMode("factorial", factorial));
        list.add(getDocumentMode("powers, power roots, and reciprocals", powers));
        list.add(getDocumentMode("sum", sum));
        list.add(getDocumentMode("product", product));
        list.add(getDocumentMode("Logarithmic, log", log));
        list.add(getDocumentMode("fraction", fraction));
        list.add(getDocumentMode("percent, %", percent));
        list.add(getDocumentMode("degree, minute, second", dms));
        list.add(getDocumentMode("variables", variables));
        list.add(getDocumentMode("independent memory m+, m-", m_cong));
        list.add(getDocumentMode("pi", pi));
        list.add(getDocumentMode("e", e_lama));
        list.add(getDocumentMode("sin, cos, tan", luong_giac));
        // Several keys repeat. The sin and inverse sin entries both use "sin", and the same holds
        // for cos, tan and the hyperbolic pairs. A search for "sin" therefore returns the
        // trigonometry overview and both sin entries, and because it also matches the "sinh" keys
        // it yields six entries in all.
        list.add(getDocumentMode("sin", sin));
        list.add(getDocumentMode("cos", cos));
        list.add(getDocumentMode("tan", tan));
        list.add(getDocumentMode("sin", sin_tru));
        list.add(getDocumentMode("cos", cos_tru));
        list.add(getDocumentMode("tan", tan_tru));
        list.add(getDocumentMode("sinh, cosh, tanh", luong_giac_2));
        list.add(getDocumentMode("sinh", sinh));
        list.add(getDocumentMode("cosh", cosh));
        list.add(getDocumentMode("tanh", tanh));
        list.add(getDocumentMode("sinh", sinh_tru));
        list.add(getDocumentMode("cosh", cosh_tru));
        list.add(getDocumentMode("tanh", tanh_tru));
        list.add(getDocumentMode("angle unit", angle_unit));
        list.add(getDocumentMode("abs, absolute", abs));
        list.add(getDocumentMode("ran#", ran));
        list.add(getDocumentMode("ranint#", ranint));
        list.add(getDocumentMode("nPr, nCr, permutation, combination", npr));
        list.add(getDocumentMode("last common multiple, lcm", lcm));
        list.add(getDocumentMode("greatest common divisor, gcd", gcd));
        list.add(getDocumentMode("copy, paste, clipboard", copy));
        list.add(getDocumentMode("div", div));
        list.add(getDocumentMode("prime factorization", fact));
        list.add(getDocumentMode("constants", constants));
        list.add(getDocumentMode("history", his));
        return list;
    }

    /**
     * Wraps a key and an HTML fragment into the DocumentMode that the search reads through getKey
     * and the page builder reads through getContent.
     */
    private DocumentMode getDocumentMode(String key, String content) {
        return new DocumentMode(key, content);
    }

    /**
     * Does nothing; no code in this fragment runs on this call.
     */
    @Override
    public void reDrawMath() {

    }

    /**
     * Filters listGoc off the main thread and passes the matches to updateList on the main thread.
     * It is static and holds the fragment only through a weak reference, so a pending search does
     * not keep a closed screen in memory.
     */
    private static class TaskSeach extends AsyncTask<String, Void, List<DocumentMode>> {

        /**
         * Cleared by the garbage collector once nothing else holds the fragment strongly. Each use
         * re-reads it and checks for null.
         */
        final WeakReference<FragDocument> mmWeak;

        TaskSeach(FragDocument fragment) {
            mmWeak = new WeakReference<>(fragment);
        }

        /**
         * Keeps each entry whose lowercased key contains the lowercased query, in listGoc order.
         * For example, "LOG" becomes "log" and matches only the key "Logarithmic, log", giving a
         * one-entry list. Only the first argument is used.
         */
        @Override
        protected List<DocumentMode> doInBackground(String... strings) {
            String key = strings[0].toLowerCase();
            List<DocumentMode> list = new ArrayList<>();
            FragDocument fragment = mmWeak.get();
            // If the fragment is gone there is nothing to filter, so an empty list is returned;
            // onPostExecute will find no fragment either.
            if (fragment == null) {
                return list;
            }
            for (DocumentMode mode : fragment.listGoc) {
                // Null entries are skipped. Matching entries are added as the same objects held in
                // listGoc, not copies.
                if (mode != null && mode.getKey().toLowerCase().contains(key)) {
                    list.add(mode);
                }
            }
            return list;
        }

        /**
         * Runs on the main thread, and only for a task that was not cancelled. Any later search or
         * reset would have cancelled this task, so reaching here means no newer request replaced
         * it. The page is redrawn only while the fragment still exists.
         */
        @Override
        protected void onPostExecute(List<DocumentMode> list) {
            super.onPostExecute(list);
            FragDocument fragment = mmWeak.get();
            if (fragment != null) {
                fragment.updateList(list);
            }
        }
    }
}
