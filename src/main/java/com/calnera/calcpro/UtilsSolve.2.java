package com.calnera.calcpro;

import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelTypeNum;

public class UtilsSolve {



    /**
     * Builds the Arabic step-by-step text for solving a·x² + b·x + c = 0. The *Show strings are
     * printed as given, and the *Calc strings are passed to UtilsCalc. d is only printed; the
     * branch taken depends on the sign computed from deltaModel, so d and deltaModel must describe
     * the same discriminant.
     */
    private static String getDataSolveEquation2_01(String aShow, String aCalc,
            String bShow, String bCalc, String cShow,
            String d,ModelTypeNum deltaModel, ModelTypeNum sqrtDeltaModel

    ) throws MyExceptionState, NumberException, MyException{



        ModelTypeNum x1Model;
        ModelTypeNum x2Model;


        String data = "";


        // Exactly one branch runs. A negative D returns a no-real-roots message, zero returns one
        // repeated root, and anything else falls through to the two-root branch. sqrtDeltaModel is
        // read only in that last branch.
        int signum = deltaModel.calculate().signum();

        // Each branch writes the whole D line itself, so its sign suffix (" < 0", " > 0", or none
        // for zero) sits directly after d.
        if (signum < 0){
            data += "\u2a5a";
            data += "لدينا: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
                    + " = " + Utils.math(Utils.mu("(" + bShow + ")", "2")
                            + " - 4×(" + aShow + ")×(" + cShow + ")");
            data += " = " + Utils.math(d);
            data += " < 0";
            data += "\u2a5a";


            data += "بما أن D < 0، فإن المعادلة السابقة ليس لها جذور حقيقية";


            return data;



        }



                if (signum == 0){


            // With D = 0 the root comes from -b/(2a) alone, so sqrtDeltaModel is not needed.
            // Example: a = 1, b = -4, c = 4 gives D = 0 and x₁ = x₂ = 4/2 = 2.
            x1Model = UtilsCalc.calcResult("≚-(" + bCalc + ")_2×(" + aCalc + ")≜", 0);



            data += "\u2a5a";
            data += "لدينا: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
                    + " = " + Utils.math(Utils.mu("(" + bShow + ")", "2")
                            + " - 4×(" + aShow + ")×(" + cShow + ")");
            data += " = " + Utils.math(d);
            data += "\u2a5a";
            data += "\u2a5a";


            // these result types also show their exact form before the inline value
            String x1Display;
            int type = x1Model.getType();
            if (type == 1 || type == 3 || type == 4 || type == 5) {
                x1Display = Utils.math(x1Model.getDisplay(true)) + " = " +
                        Utils.math(x1Model.getDisplayInline());
            } else {
                x1Display = Utils.math(x1Model.getDisplayInline());
            }
            data += "D = 0، المعادلة السابقة لها جذور مكررة \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-b", "2a"));
            data += "\u2a5a=> \u2a32₁ = \u2a32₂ = " +
                    Utils.math(Utils.frac("-(" + bShow + ")", "2×(" + aShow + ")"))
                    + " = " + x1Display;




            return data;

        }



        else{


            // x₁ takes the minus sign and x₂ the plus sign, matching the formulas printed below.
            // Example: a = 1, b = -3, c = 2 gives D = 1, x₁ = (3 - 1)/2 = 1 and x₂ = (3 + 1)/2 =
            // 2. When a is negative, x₁ is the larger root.
            x1Model = UtilsCalc.calcResult("≚-" + bCalc + "-" + sqrtDeltaModel.getDataCalc()
                    + "_2×" + (aCalc) + "≜", 0);

            x2Model = UtilsCalc.calcResult("≚-" + bCalc + "+" + sqrtDeltaModel.getDataCalc()
                    + "_2×" + (aCalc) + "≜", 0);


            data += "\u2a5a";
            data += "لدينا: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
                    + " = " + Utils.math(Utils.mu("(" + bShow + ")", "2")
                            + " - 4×(" + aShow + ")×(" + cShow + ")");
            data += " = " + Utils.math(d);
            data += " > 0";
            data += "\u2a5a";


                data += "D > 0، المعادلة لها جذور متعددة: ";

                // these result types also show their exact form before the inline value
                int type = x1Model.getType();
                int type1 = x2Model.getType();
                String x1Display = type == 1 || type == 3 || type == 4 || type == 5
                        ? Utils.math(x1Model.getDisplay(true)) + " = " + Utils.math(x1Model.getDisplayInline())
                        : Utils.math(x1Model.getDisplayInline());
                String x2Display = type1 == 1 || type1 == 3 || type1 == 4 || type1 == 5
                        ? Utils.math(x2Model.getDisplay(true)) + " = " + Utils.math(x2Model.getDisplayInline())
                        : Utils.math(x2Model.getDisplayInline());

                data += "\u2a5a\u2a32₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                        + " = " +
                        x1Display;
                data += "\u2a5a";
                data += "\u2a5a\u2a32₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                        + " = " +
                        x2Display;






        }

        // Reached only when D > 0, because the other two branches return early.
        return data;

    }



    /**
     * Hindi variant. It first spells out a, b, c and the formula, so the intro is built before the
     * sign of D is known and ends mid-equation. Each branch appends " = d" itself.
     */
    private static String getDataSolveEquation2_100(String aShow, String aCalc,
            String bShow, String bCalc, String cShow,
            String d,ModelTypeNum deltaModel, ModelTypeNum sqrtDeltaModel

    ) throws MyExceptionState, NumberException, MyException{



        ModelTypeNum x1Model;
        ModelTypeNum x2Model;


        String data = "";

        data += "a, b, तथा c का मान ज्ञात करें: एक द्विघात समीकरण में पद इस तरह होते हैं: x² पद = a, x पद = b, तथा स्थिरांक पद (constant term) = c। \u2a5a=> a = "
                + Utils.math(aShow) + " , b = " + Utils.math(bShow) + " , c = " + Utils.math(cShow);

        data += "\u2a5aविविक्तकर (Discriminant)-मान निकालने के लिए a,b,c-मान को समीकरण में रखें";

        data += "\u2a5aसूत्र द्वारा, D = b² – 4ac";

        data += "\u2a5a=> D = b² – 4ac = ( " + Utils.math(bShow) + " )² – 4. " +
                Utils.math(Utils.getAddNgoac(aShow)) + " . " +
                Utils.math(Utils.getAddNgoac(cShow));

        int signum = deltaModel.calculate().signum();

        if (signum < 0){
            // This branch keeps the intro without the leading line break that the other two
            // branches add.
            data += " = " + Utils.math(d);

            data += "\u2a5aयदि D < 0 है तो मूल वास्तविक नहीं होंगे, काल्पनिक होंगे।";

            return data;
        }

        if (signum == 0){
            x1Model = UtilsCalc.calcResult("≚-(" + bCalc + ")_2×(" + aCalc + ")≜", 0);

            // from here on the whole text so far is opened with a line break
            data = "\u2a5a" + data + " = " + Utils.math(d);

            data += "\u2a5a";

            data += "\u2a5a";

            // these result types also show their exact form before the inline value
            String x1Display;
            int type = x1Model.getType();
            if (type == 1 || type == 3 || type == 4 || type == 5) {
                x1Display = Utils.math(x1Model.getDisplay(true)) + " = " +
                        Utils.math(x1Model.getDisplayInline());
            } else {
                x1Display = Utils.math(x1Model.getDisplayInline());
            }

            data += "\u2a5aयदि D = 0 है तो मूल बराबर और वास्तविक होंगे।";

            data += "\u2a5a=> \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-b", "2a")) +
                    " = " + Utils.math(Utils.frac("-(" + bShow + ")", "2×(" + aShow + ")"))
                    + " = " + x1Display;

            data += "\u2a5aइस प्रकार द्विघात समीकरण  के मूल x = " +
                    x1Display + " हैं। ";

            return data;
        }

        // The two earlier branches return, so this condition is always true when reached, and the
        // final return always follows this block.
        if (signum > 0){
            x1Model = UtilsCalc.calcResult("≚-" + bCalc + "-" + sqrtDeltaModel.getDataCalc()
                    + "_2×" + (aCalc) + "≜", 0);

            x2Model = UtilsCalc.calcResult("≚-" + bCalc + "+" + sqrtDeltaModel.getDataCalc()
                    + "_2×" + (aCalc) + "≜", 0);

            // from here on the whole text so far is opened with a line break
            data = "\u2a5a" + data + " = " + Utils.math(d);

            data += "\u2a5aयदि D > 0 है तो मूल भिन्न और वास्तविक होंगे।";

            // these result types also show their exact form before the inline value
            int type = x1Model.getType();
            int type1 = x2Model.getType();
            String x1Display = type == 1 || type == 3 || type == 4 || type == 5
                    ? Utils.math(x1Model.getDisplay(true)) + " = " + Utils.math(x1Model.getDisplayInline())
                    : Utils.math(x1Model.getDisplayInline());
            String x2Display = type1 == 1 || type1 == 3 || type1 == 4 || type1 == 5
                    ? Utils.math(x2Model.getDisplay(true)) + " = " + Utils.math(x2Model.getDisplayInline())
                    : Utils.math(x2Model.getDisplayInline());

            data += "\u2a5a\u2a32₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a")) + " = " +
                    x1Display;

            data += "\u2a5a";
            data += "\u2a5a\u2a32₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a")) + " = " +
                    x2Display;

            // The closing sentence uses only the inline values, even for result types whose exact
            // form is printed just above.
            data += "\u2a5aइस प्रकार द्विघात समीकरण  के मूल x = " +
                    Utils.math(x1Model.getDisplayInline()) +
                    " और x = " +
                    Utils.math(x2Model.getDisplayInline()) + " हैं। ";

        }


        return data;

    }

    /**
     * Bengali variant. The D line is written once before the sign check and left open, so every
     * branch must append " = d" first for the equation to read complete.
     */
    private static String getDataSolveEquation2_101(String aShow, String aCalc,
            String bShow, String bCalc, String cShow,
            String d,ModelTypeNum deltaModel, ModelTypeNum sqrtDeltaModel

    ) throws MyExceptionState, NumberException, MyException{



        ModelTypeNum x1Model;
        ModelTypeNum x2Model;


        String data = "";
        data += "\u2a5a";
        data += "আমাদের আছে: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
                + " = " + Utils.math(Utils.mu("(" + bShow + ")", "2")
                        + " - 4×(" + aShow + ")×(" + cShow + ")");

        // The else below covers only D > 0, since the negative case returns first.
        int signum = deltaModel.calculate().signum();

        if (signum < 0){

            data += " = " + Utils.math(d);
            data += " < 0";
            data += "\u2a5a";


            data += "D < 0 হওয়ায়, উপরের সমীকরণের কোন বাস্তব মূল নেই";


            return data;



        }



        if (signum == 0){
            x1Model = UtilsCalc.calcResult("≚-(" + bCalc + ")_2×(" + aCalc + ")≜", 0);

            data += " = " + Utils.math(d);
            data += "\u2a5a";
            data += "\u2a5a";

            // these result types also show their exact form before the inline value
            String x1Display;
            int type = x1Model.getType();
            if (type == 1 || type == 3 || type == 4 || type == 5) {
                x1Display = Utils.math(x1Model.getDisplay(true)) + " = " +
                        Utils.math(x1Model.getDisplayInline());
            } else {
                x1Display = Utils.math(x1Model.getDisplayInline());
            }

            data += "D = 0, উপরের সমীকরণের দ্বিগুণ মূল আছে \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-b", "2a"));

            data += "\u2a5a=> \u2a32₁ = \u2a32₂ = " +
                    Utils.math(Utils.frac("-(" + bShow + ")", "2×(" + aShow + ")"))
                    + " = " + x1Display;




            return data;

        }



        else{


            x1Model = UtilsCalc.calcResult("≚-" + bCalc + "-" + sqrtDeltaModel.getDataCalc()
                    + "_2×" + (aCalc) + "≜", 0);

            x2Model = UtilsCalc.calcResult("≚-" + bCalc + "+" + sqrtDeltaModel.getDataCalc()
                    + "_2×" + (aCalc) + "≜", 0);

            data += " = " + Utils.math(d);

            data += " > 0";
            data += "\u2a5a";


                data += "D > 0, সমীকরণের দুটি মূল আছে: ";

                // these result types also show their exact form before the inline value
                int type = x1Model.getType();
                int type1 = x2Model.getType();
                String x1Display = type == 1 || type == 3 || type == 4 || type == 5
                        ? Utils.math(x1Model.getDisplay(true)) + " = " + Utils.math(x1Model.getDisplayInline())
                        : Utils.math(x1Model.getDisplayInline());
                String x2Display = type1 == 1 || type1 == 3 || type1 == 4 || type1 == 5
                        ? Utils.math(x2Model.getDisplay(true)) + " = " + Utils.math(x2Model.getDisplayInline())
                        : Utils.math(x2Model.getDisplayInline());

                data += "\u2a5a\u2a32₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                        + " = " +
                        x1Display;
                data += "\u2a5a";
                data += "\u2a5a\u2a32₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                        + " = " +
                        x2Display;






        }

        return data;

    }

        /**
         * Marathi variant with the same layout as the Bengali one. The D line is left open for
         * each branch to close with " = d".
         */
        private static String getDataSolveEquation2_102(String aShow, String aCalc,
            String bShow, String bCalc, String cShow,
            String d,ModelTypeNum deltaModel, ModelTypeNum sqrtDeltaModel

    ) throws MyExceptionState, NumberException, MyException{



        ModelTypeNum x1Model;
        ModelTypeNum x2Model;


        String data = "";
        data += "\u2a5a";
        data += "आपल्याकडे आहे: D = " + Utils.math(Utils.mu("b", "2") + " - 4ac")
                + " = " + Utils.math(Utils.mu("(" + bShow + ")", "2")
                        + " - 4×(" + aShow + ")×(" + cShow + ")");

        int signum = deltaModel.calculate().signum();

        if (signum < 0){

            data += " = " + Utils.math(d);
            data += " < 0";
            data += "\u2a5a";


            data += "D < 0 असल्याने, वरील समीकरणाची खरी मूळे नाहीत";


            return data;



        }



        if (signum == 0){
            x1Model = UtilsCalc.calcResult("≚-(" + bCalc + ")_2×(" + aCalc + ")≜", 0);

            data += " = " + Utils.math(d);
            data += "\u2a5a";
            data += "\u2a5a";

            // these result types also show their exact form before the inline value
            String x1Display;
            int type = x1Model.getType();
            if (type == 1 || type == 3 || type == 4 || type == 5) {
                x1Display = Utils.math(x1Model.getDisplay(true)) + " = " +
                        Utils.math(x1Model.getDisplayInline());
            } else {
                x1Display = Utils.math(x1Model.getDisplayInline());
            }

            data += "D = 0, वरील समीकरणाची दुहेरी मूळे आहेत \u2a32₁ = \u2a32₂ = " + Utils.math(Utils.frac("-b", "2a"));

            data += "\u2a5a=> \u2a32₁ = \u2a32₂ = " +
                    Utils.math(Utils.frac("-(" + bShow + ")", "2×(" + aShow + ")"))
                    + " = " + x1Display;




            return data;

        }



        else{


            x1Model = UtilsCalc.calcResult("≚-" + bCalc + "-" + sqrtDeltaModel.getDataCalc()
                    + "_2×" + (aCalc) + "≜", 0);

            x2Model = UtilsCalc.calcResult("≚-" + bCalc + "+" + sqrtDeltaModel.getDataCalc()
                    + "_2×" + (aCalc) + "≜", 0);

            data += " = " + Utils.math(d);

            data += " > 0";
            data += "\u2a5a";


                data += "D > 0, समीकरणाची दोन मूळे आहेत: ";

                // these result types also show their exact form before the inline value
                int type = x1Model.getType();
                int type1 = x2Model.getType();
                String x1Display = type == 1 || type == 3 || type == 4 || type == 5
                        ? Utils.math(x1Model.getDisplay(true)) + " = " + Utils.math(x1Model.getDisplayInline())
                        : Utils.math(x1Model.getDisplayInline());
                String x2Display = type1 == 1 || type1 == 3 || type1 == 4 || type1 == 5
                        ? Utils.math(x2Model.getDisplay(true)) + " = " + Utils.math(x2Model.getDisplayInline())
                        : Utils.math(x2Model.getDisplayInline());

                data += "\u2a5a\u2a32₁ = " + Utils.math(Utils.frac("-b - " + Utils.can2("D"), "2a"))
                        + " = " +
                        x1Display;
                data += "\u2a5a";
                data += "\u2a5a\u2a32₂ = " + Utils.math(Utils.frac("-b + " + Utils.can2("D"), "2a"))
                        + " = " +
                        x2Display;






        }

        return data;

    }

}
