/*
 * Shows the calculator's built-in help text in a WebView and narrows it to the sections that match
 * typed search text. documentModes splits the help HTML into sections and pairs each non-empty one
 * with a lowercase, accent-free, tag-stripped key with stop words removed, and initWv renders
 * every section. Search text is debounced on the fragment's Handler, normalized and matched by
 * substring on a ChildExecutor thread, and the matches are rendered back on the UI thread.
 * listGoc1, listGoc2 and STOP_WORDS are filled once during view creation and only read afterwards,
 * while searchRunnable's identity marks the latest query.
 */
package com.calnera.calcpro.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.task.ChildExecutor;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.CustomSearchView;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Help screen fragment whose back and resume handlers cast getActivity() to MainActivity, so it
 * expects to be hosted there.
 */
public class FragDocument extends AdsBaseFragment {
    /**
     * Shows the assembled HTML page; it is assigned in initWv and reloaded as a whole by
     * updateList.
     */
    private WebView wv1;
    /**
     * Raw stop-word tokens; the one-element placeholder is replaced in documentModes before any
     * lookup happens.
     */
    private String[] stopwords = new String[1];
    /**
     * Set used by removeStopWords; built in documentModes before any key is made, and repeated
     * entries in the source list collapse into one.
     */
    private Set<String> STOP_WORDS;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; debounced searches and the WebView reloads they trigger run there.
     */
    private final Handler handler = new Handler();
    /**
     * Most recently posted search; it is replaced on every keystroke, and taskSearch compares
     * against it to discard results of superseded queries.
     */
    private Runnable searchRunnable;
    /**
     * Searchable sections with their normalized keys, in document order; filter scans this list
     * from the executor thread.
     */
    private List<DocumentApp> listGoc1;
    /**
     * Every piece produced by splitting the help text, empty ones included, used to show the full
     * document again when the search text is empty.
     */
    private List<String> listGoc2;
    /**
     * Help content as HTML; the separator character between entries marks section boundaries, so
     * each entry becomes one search result and one block on the page. New sections must keep that
     * separator, and any tag not stripped in fixKeyword becomes searchable text.
     */
    final String data = "<h2 class=\"line\">Science</h2><p>Perform complex calculations with real coefficients.</p><p>- Includes calculations such as: fractions, mixed numbers, radicals, integrals, derivatives, trigonometry, natural logarithm and ln, Pol and Rec functions, permutation (nPr), combination (nCr), factorials, absolute values.  \n" +
            "- Solve equations: Enter the equation directly, and the app will display the solutions and the process to find them. (The app can solve for variables X or Y. Example: 3Y + 3 = 9).  \n" +
            "- Fill in >, <, = in an expression: Input an expression containing `?` between two sides, and the app will calculate and determine the appropriate symbol to replace `?`. You can also view detailed steps. (Example: 34+5?45-3).  \n" +
            "- Verify the correctness of two statements: Input two expressions with an equal sign to check their validity. (Example: 34+5=45-3).  \n" +
            "- Perform operations on variables A, B, C, D, E, F, X, Y, and M.  </p>⨙\n" +
            "<h2 class=\"line\">Standard</h2><p>Optimized for basic calculation needs.  </p><p>- Perform addition, subtraction, multiplication, division, exponentiation, and square root calculations.  \n" +
            "- Operate on memory variables (M+ and M-).  \n" +
            "- Provide a tax calculation feature (for reference only). </p>⨙\n" +
            "<h2 class=\"line\">Complex Numbers</h2><p>Perform calculations with complex coefficients.  </p><p>- Supported complex functions: Argument, Conjugate, Real Part, Imaginary Part. </p>⨙\n" +
            "<h2 class=\"line\">Programmer</h2><p>Perform calculations in different numeral systems.  </p><p>- Convert between numeral systems.  \n" +
            "- Supported numeral systems: Base 16 (Hexadecimal), Base 10 (Decimal), Base 8 (Octal), Base 2 (Binary). </p>⨙\n" +
            "<h2 class=\"line\">Table</h2><p>Perform statistical evaluations for one or more functions based on a sequence of values defined by a start, end, and step. (The start value must be smaller than the end value).  </p><p>- Input a function with variable X.  \n" +
            "- Add Start, End, Step values.  \n" +
            "- Click SHOW to view the table of values. </p>⨙\n" +
            "<h2 class=\"line\">Matrix</h2><p>Perform matrix calculations, supporting matrices up to 4x4.  </p><p>- Define matrices: The app provides four variables to store matrices: MatA, MatB, MatC, MatD. (Choose MATRIX -> Define Matrix).  \n" +
            "- Supported matrix operations: Determinant, Transposition, Identity, Det1, Det2, Det3, Det4, Addition, Subtraction, Multiplication, Division.</p>⨙\n" +
            "<h2 class=\"line\">Vector</h2><p>Perform vector calculations.  </p><p>- Define vectors: The app provides four variables to store vectors: VctA, VctB, VctC, VctD. (Choose VECTOR -> Define Vector).  \n" +
            "- Supported vector operations: Dot product, Angle, Unit vector, Addition, Subtraction, Multiplication, Division.  </p>⨙\n" +
            "<h2 class=\"line\">Statistics</h2><p>Perform calculations related to statistics.  </p><p>- Single-variable statistics.  \n" +
            "- Two-variable statistics.  \n" +
            "- Data grouping.  \n" +
            "- Statistical formulas.</p>⨙\n" +
            "<h2 class=\"line\">Graph</h2><p>Draw function graphs and observe their features. </p><p>- Line graphs, linear functions: y = ax + b.  \n" +
            "- Hyperbolas, quadratic functions: y = ax² + bx + c.  \n" +
            "- Cubic functions: y = ax³ + bx² + cx + d.  </p>⨙\n" +
            "<h2 class=\"line\">Equation</h2><p>Solve and provide methods for solving common equations. </p><p>- Quadratic equations in one variable: ax² + bx + c = 0.  \n" +
            "- Cubic equations in one variable: ax³ + bx² + cx + d = 0.  \n" +
            "- Linear systems with two variables.  \n" +
            "- Linear systems with three variables.  \n" +
            "- Quadratic inequalities in one variable.  </p>⨙\n" +
            "<h2 class=\"line\">Conversion</h2><p>Supports conversion of 14 different units:  </p><p>Includes Currency, Area, Cooking, Data Storage, Energy, Fuel Consumption, Length, Weight, Power, Pressure, Speed, Time, Volume, Temperature.  </p>⨙\n" +
            "<h2 class=\"line\">Formulas</h2><p>Provides a comprehensive reference to all formulas in the primary and secondary education curriculum for Mathematics and Physics.  </p>⨙\n" +
            "<h2 class=\"line\">Chemistry</h2><p>Provides a reference for most chemical reactions of substances and compounds.  </p><p>- Easily search for reactions of a substance or compound. \n- All reactions are balanced for accuracy. </p>⨙\n" +
            "<h2 class=\"line\">Accessibility</h2><b>Scientific, Complex, Matrix, Vector:</b><br>• On the keyboard, swipe from right to left <=> click  <button class=\"button\">Shift</button><br>• On the keyboard, swipe from left to right <=> click  <button class=\"button\">Alpha</button><br>• On the keyboard, swipe top down to show Menu<br><br><b>History: </b><br>• Swipe from left to right to Back<br><br><b>Define Matrix: </b><br>• On the keyboard, swipe from right to left <=> click  <button class=\"button\">Shift</button><br>• Swipe from left to right to Back<br><br><b>Define Vector: </b><br>• On the keyboard, swipe from right to left <=> click  <button class=\"button\">Shift</button><br>• Swipe from left to right to Back<br><br><b>Equation: </b><br>• Swipe from left to right to Back<br><br><b>Convert: </b><br>• Swipe from left to right to Back⨙\n" +
            "<h2 class=\"line\">Shift</h2><p>Compact layout has some functions accessible via <button class=\"button\">Shift</button> key. Symbols of these secondary functions are displayed above their keys</p><p class=\"exp\">Enter π constant in compact layout:<br><br><button class=\"button\">Shift</button> → <button class=\"button\">π</button></p><p>Tips: On the keyboard, swipe from right to left</p>⨙\n" +
            "<h2 class=\"line\">Alpha</h2><p>Pressing the <button class=\"button\">Alpha</button> key followed by a second perform the alternate function of the second key</p><p class=\"exp\">Enter X constant in compact layout:<br><br><button class=\"button\">Alpha</button> → <button class=\"button\">X</button></p><p>Tips: On the keyboard, swipe from left to right</p>⨙\n" +
            "<h2 class=\"line\">Favorite (▤)</h2><p>Create favorite calculations that make calculations faster</p><h4>1) Save</h4><p> Enter the calculation you want to save. Then, click the ⭐ to save the calculation to your favorite calculation list.<h4>2) Use</h4><p>Click the calculation you want to use. To remove the calculation, click the trash can icon.</p>⨙\n" +
            "<h2 class=\"line\">Undo (⟲)</h2><p>If you were to write or deleted something and made a mistake you could reverse (undo) the mistake</p>⨙\n" +
            "<h2 class=\"line\">CALC</h2><p>CALC lets you save calculation expressions that contain variables. The following describes the types of expressions you can save with CALC.</p>• Expressions: 2X + 3Y, 2AX + 3BY + C, A + Bi<br>• Multi-statements: X + Y : X (X + Y)<br>• Equalities with a single variable on the left and an expression including<br>variables on the right: A = B + C, Y = X2 + X + 3<br>(Use <button class=\"button\">Alpha</button> → <button class=\"button\">=</button> to input the equals sign of the equality.)<p class=\"exp\">To store 3A + B and then substitute the following values to perform the calculation: (A, B) = (5, 10), (7, 20):<br><br><button class=\"button\">3</button> <button class=\"button\">Alpha</button> <button class=\"button\">A</button> <button class=\"button\">+</button> <button class=\"button\">B</button> <button class=\"button\">CALC</button></p><p class=\"inset\">A?<br><br>0</p>\n" +
            "<p >Prompts for input of a value for A and current value of A</p>\n" +
            "<p class=\"exp\"> 5 <button class=\"button\">=</button> 10 <button class=\"button\">=</button><br></p><p>To exit CALC: <button class=\"button\">AC</button></p>⨙\n" +
            "<h2 class=\"line\">SOLVE</h2><p>\n" +
            "SOLVE uses Newton’s Law to approximate the solution of equations.The following describes the types of equations whose solutions can be obtained using SOLVE.<br>SOLVE solves for X. An expression like X2 + 2X – 2 is treated as X2 + 2X – 2 = 0.</p><p class=\"exp\">To solve x2 + 2 = 0 :<br><br><button class=\"button\">Alpha</button> <button class=\"button\">X</button> <button class=\"button\">□<sup><small>2</small></sup></button> <button class=\"button\">-</button> <b>2</b> <button class=\"button\">Shift</button> <button class=\"button\">SOLVE</button> </p><p class=\"inset\">Solve for X?<br><br>0</p>\n" +
            "<p>Input an initial value for X (Here, input 1): <b>1</b> <button class=\"button\">=</button></p><p>To exit SOLVE: <button class=\"button\">AC</button></p><p><b>Note</b>: During the time from when you press <button class=\"button\">Shift</button> <button class=\"button\">SOLVE</button> until you exit SOLVE by pressing <button class=\"button\">AC</button>, you should use Linear Display input procedures for input.</p><p><b>Important</b>: • Depending on what you input for the initial value for X (solution variable), SOLVE may not be able to obtain solutions. If this happens, try changing the initial value so they are closer to the solution. • SOLVE may not be able to determine the correct solution, even when one exists. • SOLVE uses Newton’s Law, so even if there are multiple solutions, only one of them will be returned.  • Due to limitations in Newton’s Law, solutions tend to be difficult to obtain for equations like the following: y = sin(x), y = e<sup><small>x</small></sup>, y = √x .</p>⨙\n" +
            "<h2 class=\"line\">Integration <button class=\"button\">∫dx</button></h2><p>Function for performing numerical integration using the Gauss-Kronrod method. tol specifies tolerance, which becomes 1 x 10\u20135 when nothing is input for tol. Also see “Integration and Differential Calculation Precautions” and “Tips for Successful Integration Calculations” for more information</p>⨙\n" +
            "<h2 class=\"line\">Zoom 🔍</h2><p>Click to button ⁝ -> Zoom 🔍</p><p>To adjust the size text seems to be bigger and closer — often + on</p>⨙\n" +
            "<h2 class=\"line\">Factorial <button class=\"button\">(□!)</button></h2><p>Factorial function</p>⨙\n" +
            "<h2 class=\"line\">Powers, power roots, and reciprocals</h2><p>□<sup><small>2</small></sup>, □<sup><small>3</small></sup>, □<sup><small>■</small></sup>, √■, <sup><small>3</small></sup>√■, <sup><small>■</small></sup>√□, x<sup><small>-1</small></sup>: Powers, power roots, and reciprocals. </p>⨙\n" +
            "<h2 class=\"line\">Sum <button class=\"button\">(∑)</button></h2><p>Function that, for a specified range of f(x). ∑(f(x), a, b) = f(a) + f(a+1) + f(a+2) + ...+ f(b) a and b are integers</p>⨙\n" +
            "<h2 class=\"line\">Product <button class=\"button\">(∏)</button></h2><p>Function that, for a specified range of f(x). ∏(f(x), a, b) = f(a) × f(a+1) × f(a+2) × ...× f(b) a and b are integers</p>⨙\n" +
            "<h2 class=\"line\">Logarithmic</h2><p>Logarithmic function. Use the <button class=\"button\">Log</button> key to input log<sub><small>a</small></sub>b as log (a, b). Base 10 is the default setting if you do not input anything for a. The <button class=\"button\">log<sub><small>■</small></sub>□</button> key also can be used for input, but only while Natural Display is selected. In this case, you must input a value for the base</p>⨙\n" +
            "<h2 class=\"line\">Frac Calculations</h2><p>To calculation 1/2 + 2/3:</p><button class=\"button\">1</button> <button class=\"button\">℀</button> <button class=\"button\">2</button> <button class=\"button\">+</button> <button class=\"button\">2</button> <button class=\"button\">℀</button>  <button class=\"button\">3</button> ⨙\n" +
            "<h2 class=\"line\">Percent Calculations</h2><p>Inputting a value and pressing <button class=\"button\">Shift</button> <button class=\"button\">%</button> causes the input value to become a percent.</p><p class=\"exp\">150 x 20% = 30  <b>150</b><button class=\"button\">x</button> <b>20</b> <button class=\"button\">Shift</button> <button class=\"button\">%</button> <button class=\"button\">=</button> <b>30</b></p><p class=\"exp\">Increase 2500 by 15%. (2875)<br><br><b>2500</b><button class=\"button\">+</button> <b>2500</b> <button class=\"button\">x</button> <b>15</b> <button class=\"button\">Shift</button> <button class=\"button\">%</button> <button class=\"button\">=</button> <b>2875</b></p>⨙\n" +
            "<h2 class=\"line\">Degree, Minute, Second (Sexagesimal) Calculations</h2><p>Performing an addition or subtraction operation between sexagesimal values, or a multiplication or division operation between a sexagesimal value and a decimal value will cause the result to be displayed as a sexagesimal value. You also can convert between sexagesimal and decimal. The following is the input format for a sexagesimal value: {degrees} <button class=\"button\">°’’’</button> {minutes} <button class=\"button\">°’’’</button> {seconds} <button class=\"button\">°’’’</button>.</p><p class=\"exp\">2°20'30\" + 39'30\" = 3°00'00\" <br><br> <b>2</b><button class=\"button\">°’’’</button><b>20</b> <button class=\"button\">°’’’</button> <b>30</b> <button class=\"button\">°’’’</button> <button class=\"button\">+</button> <b>0</b> <button class=\"button\">°’’’</button> <b>39</b> <button class=\"button\">°’’’</button> <b>30</b> <button class=\"button\">°’’’</button> <button class=\"button\">=</button> <b>3°00'00\"</b> </p>⨙\n" +
            "<h2 class=\"line\">Variables (A, B, C, D, E, F, X, Y)</h2><p>Your calculator has eight preset variables named A, B, C, D, E, F, X, and Y. You can assign values to variables and also use the variables in calculations.</p><p class=\"exp\">To assign the result of 3 + 5 to variable A <br><br><b>3</b> <button class=\"button\">+</button> <b>5</b> <button class=\"button\">Shift</button> <button class=\"button\">STO</button> select A</p>⨙\n" +
            "<h2 class=\"line\">Independent Memory (M)</h2><p>You can add calculation results to or subtract results from independent memory. The “M” appears on the display when there is any value other than zero stored in independent memory.</p><p class=\"exp\">To clear the contents of M <br><br><b>0</b> <button class=\"button\">STO</button> select M</p><p class=\"exp\">To add the result of 10 x 5 to M <br><br> <b>10</b> <button class=\"button\">+</button> <b>5</b> <button class=\"button\">M+</button></p><p class=\"exp\">To subtract the result of 10 + 5 from M <br><br> <b>10</b> <button class=\"button\">+</button> <b>5</b> <button class=\"button\">Shift-</button> <button class=\"button\">M-</button></p><p class=\"exp\">To recall the contents of M <br><br> <button class=\"button\">RCL</button> select M</p><p><b>Note:</b> Variable M is used for independent memory.</p>⨙\n" +
            "<h2 class=\"line\">Pi (π)</h2><p>π is displayed as 3.141592654, but π = 3.14159265358980 is used for internal calculations.</p><p class=\"exp\">To get pi   <button class=\"button\">Shift</button>  <button class=\"button\">π</button> </p>⨙\n" +
            "<h2 class=\"line\">mathematical constant (ℯ)</h2><p>e is displayed as 2.718281828, but e = 2.71828182845904 is used for internal calculations.</p>⨙\n" +
            "<h2 class=\"line\">sin, cos, tan, sin<sup><small>-1</small></sup>, cos<sup><small>-1</small></sup>, tan<sup><small>-1</small></sup></h2><p>Trigonometric functions. Specify the angle unit before performing calculations</p>⨙\n" +
            "<h2 class=\"line\">Sin</h2><p class=\"exp\">Exp: sin(60) : <button class=\"button\">Sin</button> <b>60</b> <button class=\"button\">=</button></p>⨙\n" +
            "<h2 class=\"line\">Cos</h2><p class=\"exp\">Exp: cos(60) : <button class=\"button\">Cos</button> <b>60</b> <button class=\"button\">=</button></p>⨙\n" +
            "<h2 class=\"line\">Tan</h2><p class=\"exp\">Exp: tan(60) : <button class=\"button\">Tan</button> <b>60</b> <button class=\"button\">=</button></p>⨙\n" +
            "<h2 class=\"line\">sin<sup><small>-1</small></sup></h2><p class=\"exp\">Exp: sin<sup><small>-1</small></sup>(0.5) : <button class=\"button\">sin<sup><small>-1</small></sup></button> <b>0.5</b> <button class=\"button\">=</button></p>⨙\n" +
            "<h2 class=\"line\">cos<sup><small>-1</small></sup></h2><p class=\"exp\">Exp: cos<sup><small>-1</small></sup>(0.5) : <button class=\"button\">cos<sup><small>-1</small></sup></button> <b>0.5</b> <button class=\"button\">=</button></p>⨙\n" +
            "<h2 class=\"line\">tan<sup><small>-1</small></sup></h2><p class=\"exp\">Exp: tan<sup><small>-1</small></sup>(0.6) : <button class=\"button\">tan<sup><small>-1</small></sup></button> <b>0.6</b> <button class=\"button\">=</button></p>⨙\n" +
            "<h2 class=\"line\">sinh, cosh, tanh, sinh<sup><small>-1</small></sup>, cosh<sup><small>-1</small></sup>, tanh<sup><small>-1</small></sup></h2><p>Hyperbolic functions. Input a function from the menu that appears when you press <button class=\"button\">hyp</button>. The angle unit setting does not affect calculations.</p>⨙\n" +
            "<h2 class=\"line\">Sinh</h2><p class=\"exp\">Exp: sinh(60) : <button class=\"button\">hyp</button> select <b>Sinh</b> <b>60</b> <button class=\"button\">=</button></p>⨙\n" +
            "<h2 class=\"line\">Cosh</h2><p class=\"exp\">Exp: cosh(60) : <button class=\"button\">hyp</button> select <b>Cosh</b>  <b>60</b> <button class=\"button\">=</button></p>⨙\n" +
            "<h2 class=\"line\">Tanh</h2><p class=\"exp\">Exp: tanh(60) : <button class=\"button\">hyp</button> select <b>Tanh</b>  <b>60</b> <button class=\"button\">=</button></p>⨙\n" +
            "<h2 class=\"line\">sinh<sup><small>-1</small></sup></h2><p class=\"exp\">Exp: sinh<sup><small>-1</small></sup>(0.5) : <button class=\"button\">hyp</button> select <b>Sinh</b><sup><small>-1</small></sup> <b>0.5</b> <button class=\"button\">=</button></p>⨙\n" +
            "<h2 class=\"line\">cosh<sup><small>-1</small></sup></h2><p class=\"exp\">Exp: cosh<sup><small>-1</small></sup>(0.5) : <button class=\"button\">hyp</button> select <b>Cosh</b><sup><small>-1</small></sup> <b>0.5</b> <button class=\"button\">=</button></p>⨙\n" +
            "<h2 class=\"line\">tanh<sup><small>-1</small></sup></h2><p class=\"exp\">Exp: tanh<sup><small>-1</small></sup>(0.5) : <button class=\"button\">hyp</button> select <b>Tanh</b><sup><small>-1</small></sup> <b>0.5</b> <button class=\"button\">=</button></p>⨙\n" +
            "<h2 class=\"line\">°, <sup><small>r</small></sup>,<sup><small>g</small></sup></h2><p>°, <sup><small>r</small></sup>,<sup><small>g</small></sup> : These functions specify the angle unit. ° specifies degrees, r radians, and g grads. Input a function from the menu that appears when you perform the following key operation: <button class=\"button\">Shift</button> <button class=\"button\">Drg></button></p>⨙\n" +
            "<h2 class=\"line\">Abs</h2><p>Absolute value function.</p><p class=\"exp\">Absolute of 3-4: <br> <br><button class=\"button\">Shift</button> → <button class=\"button\">Abs</button>  → <button class=\"button\">3</button> → <button class=\"button\">-</button> → <button class=\"button\">4</button> </p><p>Result 1</p>⨙\n" +
            "<h2 class=\"line\">Ran#</h2><p>Generates a 3-digit pseudo random number that is less than 1.</p>⨙\n" +
            "<h2 class=\"line\">RanInt#(a, b)</h2><p>For input of the function of the form RanInt#(a, b), which generates a random integer within the range of a to b</p>⨙\n" +
            "<h2 class=\"line\">nPr, nCr</h2><p>nPr, nCr : Permutation (nPr) and combination (nCr) functions</p><p class=\"exp\">Exp: 9P6 ? : <b>9</b> <button class=\"button\">Shift</button> <button class=\"button\">nPr</button> <b>6</b> <button class=\"button\">=</button></p><p class=\"exp\">Exp: 8P5 ? : <b>8</b> <button class=\"button\">Shift</button> <button class=\"button\">nCr</button> <b>5</b> <button class=\"button\">=</button></p>⨙\n" +
            "<h2 class=\"line\">LCM</h2><p>Find the last common multiple for multiple numbers</p><p class=\"exp\">Exp: LCM(5, 7) ? : <button class=\"button\">Alpha</button> <button class=\"button\">LCM</button> <b>5</b> <button class=\"button\">Shift</button> <button class=\"button\">,</button> <b>7</b> <button class=\"button\">=</button></p>⨙\n" +
            "<h2 class=\"line\">GCD</h2><p>Find the greatest common divisor for multiple numbers</p><p class=\"exp\">Exp: GCD(8, 6) ? : <button class=\"button\">Alpha</button> <button class=\"button\">GCD</button> <b>8</b> <button class=\"button\">Shift</button> <button class=\"button\">,</button> <b>6</b> <button class=\"button\">=</button></p>⨙\n" +
            "<h2 class=\"line\">COPY, PASTE</h2><p>Use clipboard to copy or paste</p><p class=\"exp\">Click : <button class=\"button\">Shift</button> <button class=\"button\">Copy</button> (1) or <button class=\"button\">Paste</button> (2)</p>⨙\n" +
            "<h2 class=\"line\">Div</h2><p class=\"exp\">Calculate 23 div 5 : <b>23</b> <button class=\"button\">Alpha</button> <button class=\"button\">÷R</button> <b>5</b></p>⨙\n" +
            "<h2 class=\"line\">Prime factorization</h2><p>You can factor a integer number into prime factors</p><p class=\"exp\">to perform prime factorization on 1286 : <b>1286</b> <button class=\"button\">Shift</button> <button class=\"button\">FACT</button></p>⨙\n" +
            "<h2 class=\"line\">Constants</h2><p>Your calculator comes with 40 buil-in scientific constants that can be used.</p><p class=\"exp\">to input a scientific constant into a calculation :<button class=\"button\">Shift</button> <button class=\"button\">CONST</button> select the constant you want.</p>⨙\n" +
            "<h2 class=\"line\">History</h2><p>Press <button class=\"button\">His</button> to open history</p>\n";
    /**
     * Comma-separated stop words that fixKeyword drops from section keys; repeated words are
     * harmless because they are loaded into a HashSet. The search query itself is not stripped of
     * them.
     */
    private final String stp = "a,an,and,are,as,at,be,been,but,by,can,could,did,do,does,each,for,from,had,has,have,he,hence,her,here,hers,him,his,how,i,if,in,into,is,it,its,may,might,more,must,my,no,nor,not,of,on,or,our,ours,shall,she,should,so,some,such,than,that,the,their,theirs,them,then,there,these,they,this,those,through,to,too,under,until,up,was,we,were,what,when,where,which,while,who,whom,why,will,with,would,you,your,yours,about,above,after,again,against,all,almost,along,also,although,always,am,among,an,another,any,anyone,anything,anywhere,apart,appear,are,around,as,aside,ask,asking,associated,at,available,away,barely,because,become,becomes,becoming,been,before,beg,begin,behind,being,below,beneath,beside,besides,between,beyond,both,brief,bring,brought,but,by,came,can,cannot,certain,certainly,clear,clearly,come,comes,commonly,concerning,consider,considered,considering,contain,containing,contains,currently,definitely,described,despite,did,different,do,does,doing,done,down,during,each,earlier,easily,either,else,elsewhere,enough,entirely,especially,etc,even,eventually,every,everybody,everyone,everything,everywhere,exactly,except,far,few,finally,find,following,for,former,formerly,found,further,goes,gone,got,had,hardly,has,have,having,he,her,here,hers,him,himself,his,how,however,if,in,indeed,indicate,indicated,indicates,inside,instead,into,is,it,its,itself,just,keep,keeps,kind,know,known,knows,last,later,least,less,likely,look,looking,looks,made,mainly,make,makes,many,may,maybe,me,mean,means,meantime,meanwhile,merely,might,more,moreover,most,mostly,much,must,my,myself,name,namely,near,nearly,necessary,need,needs,neither,never,nevertheless,new,next,no,nobody,nonetheless,noone,nor,normally,not,nothing,now,nowhere,obviously,of,off,often,oh,on,once,one,ones,only,onto,or,other,others,otherwise,our,ours,ourselves,out,outside,over,overall,own,particular,particularly,past,per,perhaps,placed,please,possible,presumably,probably,provides,quite,quickly,rather,really,reasonably,regarding,regardless,relatively,respectively,right,same,saw,say,saying,says,second,see,seem,seemed,seeming,seems,sees,seen,self,sensible,sent,serious,seriously,several,she,should,show,showed,shown,shows,similar,similarly,since,sit,small,so,some,somebody,somehow,someone,something,sometime,sometimes,somewhat,somewhere,soon,specific,specifically,still,such,sure,take,taken,than,that,the,their,theirs,them,themselves,then,there,thereafter,thereby,therefore,therein,theres,thereupon,these,they,think,third,this,those,though,through,throughout,thus,to,today,together,too,took,toward,towards,truly,try,trying,two,under,unfortunately,unless,unlikely,until,up,upon,us,use,used,useful,uses,using,usually,value,various,very,via,was,way,we,well,went,were,what,whatever,when,whence,whenever,where,whereafter,whereas,whereby,wherein,whereupon,wherever,whether,which,while,whither,who,whoever,whole,whom,whose,why,will,with,within,without,wonder,would,yes,yet,you,your,yours,yourself,yourselves\n";

    public static FragDocument newInstance() {
        FragDocument frag = new FragDocument();
        Bundle bundle = new Bundle();
        // Stores the DOCUMENT id under key_type in the arguments bundle; the help content itself
        // takes no arguments.
        bundle.putInt("key_type", TYPE_PHUONG_TRINH.DOCUMENT.get_id());
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void clickBackPress() {
        // getActivity() is null once the fragment is detached, so the call is skipped then; a
        // non-null host that is not a MainActivity would fail the cast.
        Activity activity = getActivity();
        if (activity != null)
            ((MainActivity) activity).onBackPress();

    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        // Inflates frag_document without attaching it to the container.
        return inflater.inflate(R.layout.frag_document, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment with the host through setmFragBase on each resume; skipped while
        // detached.
        Activity activity = getActivity();
        if (activity != null)
            ((MainActivity) activity).setmFragBase(this);
    }

    /**
     * Called by the base fragment once the root view exists; all view wiring happens in init.
     */
    @Override
    protected void processCreateView(View view) {
        init(view);
    }

    private void init(View view) {
        CustomSearchView searchView = view.findViewById(R.id.search_view);
        searchView.setBackground(R.drawable.bg_unit_convert_theme2);
        searchView.setOnSearchListener(new CustomSearchView.OnSearchListener() {
            @Override public void onCancel() {
                FragDocument.this.cancelSearch();
            }

            @Override public void onSearch(String text) {
                // Removing the pending runnable means only text left unchanged for the delay
                // triggers a search: typing s, i, n quickly posts three runnables, but only the
                // one for sin runs.
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable);
                }
                // Replacing the field before posting also marks any search already running on the
                // executor as stale, because that search's captured runnable no longer matches.
                searchRunnable = () -> {
                    // Text that UtilsNew.isEmpty treats as empty restores the full list directly,
                    // with no executor work.
                    if (UtilsNew.isEmpty(text)) {
                        updateList(listGoc2);
                    } else {
                        searchHelp(text);
                    }
                };
                handler.postDelayed(searchRunnable, 500); // khoảng cách 500ms giữa các lần tìm
            }
        });

        initWv(view);
    }

    private void initWv(View view) {
        wv1 = view.findViewById(R.id.wv1);
        // Must run before getDataContent below: documentModes assigns listGoc2 as a side effect,
        // and the loop in getDataContent would fail on a null list.
        listGoc1 = documentModes();
        String s = getDataContent(listGoc2);
        // No base URL or history URL is given; the page consists only of inline HTML and CSS.
        wv1.loadDataWithBaseURL(null, s, "text/html", "UTF-8",null);
    }

    /**
     * Returns the searchable sections and, as side effects, fills stopwords, STOP_WORDS and
     * listGoc2; STOP_WORDS is set first because fixKeyword calls removeStopWords for every
     * section.
     */
    private List<DocumentApp> documentModes() {
        // The stop-word text comes from Utils.getText called with the key str_stopword and stp.
        stopwords = Utils.getText("str_stopword", stp).split(",");
        STOP_WORDS = new HashSet<>(Arrays.asList(stopwords));
        // The document text is obtained the same way, with the key str_document and data.
        String str = Utils.getText("str_document", data);
        // String.split takes a regular expression, but the separator is a single character with no
        // regex meaning; trailing empty pieces are dropped, and each piece after the first starts
        // with the newline that follows a separator.
        String[] sl = str.split("⨙");
        List<DocumentApp> list = new ArrayList<>();
        for (String s : sl) {
            // Empty pieces, such as the one before a leading separator, get no key and so can
            // never be found by search.
            if (!s.isEmpty()) {
                list.add(new DocumentApp(s, fixKeyword(s)));
            }
        }
        // Arrays.asList gives a fixed-size list backed by sl, keeping every piece in order, empty
        // ones included.
        listGoc2 = Arrays.asList(sl);
        return list;
    }

    /**
     * Wraps the given sections in a page with inline CSS for the classes the help text uses
     * (button, inset, line headings, exp examples). An empty list yields a page with only the
     * style header, which is what a search with no matches shows.
     */
    private String getDataContent(List<String> list) {
        float density = Utils4.getDensity();
        // Button padding scales with screen density: at a density of 2.75 the sides get 8.25px and
        // top and bottom 2.75px, because the floats are concatenated as decimal text.
        float padding = 3 * density;
        String s1 = "<!DOCTYPE html><html><head>\n" +
                "<style>\n" +
                "body {\n" +
                "    line-height: 1.6;" +
                "}" +
                ".button {\n" +
                "    border-radius: 10%;\n" +
                "    padding-left: " + padding + "px;\n" +
                "    padding-right: " + padding + "px;\n" +
                "    padding-top: " + density + "px;\n" +
                "    padding-bottom: " + density + "px;\n" +
                "    text-align: center;\n" +
                "    background-color: " + "#0045A5" + ";\n" +
                "    color: white;\n" +
                "    font-weight: bold;\n" +
                "    border: 2px solid #0045A5;\n" +
                "}" +
                "p.inset {" +
                "border-style: inset;" +
                "background-color: #e8f4e7;\n" +
                "padding: 5px;" +
                "color: #000000;\n" +
                "}" +
                "h2.line {" +
                "text-align: center;" +
                "background-color: #E3F2FD;" +
                "padding: 5px;" +
                "}" +
                "p.exp {" +
                "background-color: #EEEEEE;" +
                "padding: 5px;" +
                "}" +
                "</style>\n" +
                "</head><body>";
        StringBuilder s2 = new StringBuilder(s1);
        // Each section is followed by a line break, so two matches render as first<br>second<br>
        // inside the body.
        for (String s : list) {
            s2.append(s).append("<br>");
        }
        s2.append("</body></html>");
        return s2.toString();
    }


    /**
     * Closing the search only hides the system UI through the base class; the page keeps whatever
     * list it last showed.
     */
    private void cancelSearch() { hideSystemUI();}

    /**
     * Called from the debounced runnable; it returns at once, and the work happens in taskSearch.
     */
    private void searchHelp(String s) {
        taskSearch(s);
    }

    /**
     * The result callback runs on the executor thread, so it hops to the UI thread before touching
     * the WebView. If the fragment is detached by then, or newer text has been typed since, the
     * result is dropped.
     */
    private void taskSearch(String keyword) {
        // Read while the debounced runnable that called this method is still running, so the field
        // still holds that very runnable, and only a later keystroke can change it.
        Runnable search = searchRunnable;
        taskSearch(keyword, new RunnableWithTaskSearch() {
            @Override
            protected void run(List<String> list) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        // Example: results for sin arrive after sinh was typed; onSearch has
                        // already replaced searchRunnable, so the comparison fails and the stale
                        // list is not shown.
                        if (search == searchRunnable) updateList(list);
                    });
                }
            }
        });
    }

    /**
     * Normalizes and matches off the UI thread and hands the result list to r on that same worker
     * thread, leaving any thread switch to r.
     */
    private void taskSearch(String keyword, RunnableWithTaskSearch r) {
        ChildExecutor.getInstance().execute(() -> {
            // Only accents are removed and case lowered; stop words stay in the query, so typing
            // the log key finds nothing, while log key matches the Logarithmic section, whose key
            // lost use and the.
            String key = fixKeywordInput(keyword);
            List<String> list1 = filter(key);
            r.run(list1);
            return null;
        });
    }

    /**
     * Substring match against each section's key, so cos also finds the cosh sections; matches
     * keep document order. It reads listGoc1 on the executor thread, relying on the list having
     * been filled during view creation and not changed afterwards.
     */
    private List<String> filter(String s) {
        List<String> list = new ArrayList<>();
        for (DocumentApp app : listGoc1) {
            if (app != null) {
                if (app.key.contains(s))
                    list.add(app.content);
            }
        }
        return list;
    }

    /**
     * Receives the matching section HTML; invoked on the executor thread.
     */
    abstract static class RunnableWithTaskSearch {
        protected abstract void run(List<String> list);
    }

    /**
     * Builds a section's search key. Accents are removed and the text lowercased first, so the
     * lowercase tag patterns below still match; then listed tags become spaces, runs of spaces
     * collapse and stop words are dropped.
     */
    private String fixKeyword(String s) {
        String s1 = removeAccents(s);
        // replaceAll treats each pattern as a regex, but these contain no special characters, so
        // they match literally. Tags not in this list, such as br, sub or p class="inset", stay in
        // the key.
        s1 = s1.replaceAll("<h2 class=\"line\">", " ");
        s1 = s1.replaceAll("</h2>", " ");
        s1 = s1.replaceAll("<p>", " ");
        s1 = s1.replaceAll("</p>", " ");
        s1 = s1.replaceAll("<button class=\"button\">", " ");
        s1 = s1.replaceAll("</button>", " ");
        s1 = s1.replaceAll("<p class=\"exp\">", " ");
        s1 = s1.replaceAll("<sup><small>", " ");
        s1 = s1.replaceAll("</small></sup>", " ");
        s1 = s1.replaceAll("<b>", " ");
        s1 = s1.replaceAll("</b>", " ");
        s1 = s1.replaceAll("<h4>", " ");
        s1 = s1.replaceAll("</h4>", " ");
        // replaceAll collapses pairs without overlap, so one pass can leave pairs behind: five
        // spaces become three, then two, then one, hence the loop.
        while (s1.contains("  ")) {
            s1 = s1.replaceAll(" {2}", " ");
        }

        // Stop-word removal also rejoins the words with single spaces, so newlines and tabs inside
        // a section become plain spaces in the key.
        String s2 = removeStopWords(s1);
        return s2.toLowerCase();
    }

    /**
     * Normalizes accents and case the same way as keys, but does no tag removal, stop-word removal
     * or space collapsing, so a query containing a doubled space matches nothing.
     */
    private String fixKeywordInput(String s) {
        String s1 = removeAccents(s);
        return s1.toLowerCase();
    }

    /**
     * Rebuilds and reloads the whole page for the given sections; it touches the WebView, so
     * callers invoke it from the handler's thread or through runOnUiThread.
     */
    private void updateList(List<String> list) {
        String s = getDataContent(list);
        wv1.loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
    }

    /**
     * Only direction code 5 is handled, and it calls the base class's clickBackPress rather than
     * this class's override; other codes are ignored.
     */
    @Override
    public void swipeScreen(int direction, float velocity) {
        switch(direction) {
            case 5:
                super.clickBackPress();
                break;
        }
    }

    @Override public void reDrawMath() { }

    public String removeAccents(String input) {
        // NFD decomposition splits an accented letter into its base letter plus combining marks,
        // which the pattern then deletes: é becomes e followed by U+0301, and only e remains.
        // Characters with no decomposition, such as π or ∑, pass through unchanged.
        String normalized = Normalizer.normalize(input, Normalizer.Form.NFD);

        // Compiled on every call; it matches only characters in the Unicode Combining Diacritical
        // Marks block.
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        String result = pattern.matcher(normalized).replaceAll("");

        // Lowercasing here means every caller, keys and queries alike, gets lowercase text.
        return result.toLowerCase();
    }

    /**
     * Splits on any whitespace and rejoins the surviving words with single spaces. Words are
     * compared whole, with punctuation attached, so that followed by a comma is kept while that on
     * its own is dropped.
     */
    public String removeStopWords(String input) {
        String[] words = input.split("\\s+");
        StringBuilder sb = new StringBuilder();

        for (String word : words) {
            // Requires STOP_WORDS to be set, which documentModes does before it calls fixKeyword.
            if (!STOP_WORDS.contains(word.toLowerCase())) {
                // Leading whitespace yields an empty first token; it is kept but adds nothing, and
                // because the builder is still empty, no leading space is written.
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(word);
            }
        }

        return sb.toString();
    }

    /**
     * Pairs one raw HTML section, returned as-is as a search result, with the normalized key used
     * for matching.
     */
    private static class DocumentApp {
        private final String content;
        private final String key;

        public DocumentApp(String content, String key) {
            this.content = content;
            this.key = key;
        }
    }
}
