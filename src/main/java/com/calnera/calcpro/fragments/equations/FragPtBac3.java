/*
 * A four-entry variant of the same screen, with entries registered at indices 0 to 3. tinh falls
 * back to solveBac2 on the last three entries when the first has signum zero. Otherwise it appends
 * the output of setupCucTri to the result of giaiPhuongTrinhBac3. setupCucTri works in two ways at
 * once. It computes Δ and both critical points numerically to decide whether extrema exist and
 * which point is the maximum. It also builds the same quantities as expression strings from each
 * entry's getDataCalc, which UtilsCalc.calcResult evaluates for display.
 */
package com.calnera.calcpro.fragments.equations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.exception.MyException;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.ModelInputPt;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.ui.MainActivity;

import java.math.BigDecimal;
import java.util.List;

public class FragPtBac3 extends BaseEquation{

    private void init(View root){
        root.findViewById(R.id.line_between).setBackgroundColor(
                resourceBase.divederHyp(root.getContext()));

        TextView textViewaA = root.findViewById(R.id.tv_a);
        TextView textViewaB = root.findViewById(R.id.tv_b);
        TextView textViewaC = root.findViewById(R.id.tv_c);
        TextView textViewaD = root.findViewById(R.id.tv_d);

        TextView a3 = root.findViewById(R.id.bac3_a);
        TextView b3 = root.findViewById(R.id.bac3_b);
        TextView c3 = root.findViewById(R.id.bac3_c);
        TextView d3 = root.findViewById(R.id.bac3_d);

        a3.setOnClickListener(clickItem);
        b3.setOnClickListener(clickItem);
        c3.setOnClickListener(clickItem);
        d3.setOnClickListener(clickItem);

        // tinh reads these back by index, and index 0 is the entry whose sign selects the branch.
        addListModel(0, a3);
        addListModel(1, b3);
        addListModel(2, c3);
        addListModel(3, d3);
        addTextView(textViewaA);
        addTextView(textViewaB);
        addTextView(textViewaC);
        addTextView(textViewaD);

        update();
    }

    public static FragPtBac3 newInstance(){
        FragPtBac3 ins = new FragPtBac3();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type",
                TYPE_PHUONG_TRINH.KEYBOARD.get_id());
        ins.setArguments(bundle);
        return ins;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_ptbac3, container, false);
    }

    /**
     * Local extrema of f(x) = a·x³ + b·x² + c·x + d.
     * <br>  f'(x) = 3a·x² + 2b·x + c, Δ = 4b² - 12ac
     * <br>  If Δ > 0 the extrema are at x = (-2b ± √Δ) / (6a); the one with the
     * larger f(x) is the local max, the other the local min. Otherwise there is none.
     */
    private String setupCucTri(
            ModelTypeNum a,
            ModelTypeNum b,
            ModelTypeNum c,
            ModelTypeNum d
    ) throws MyExceptionState, NumberException, MyException {
        // These BigDecimal values only decide the sign of Δ and which extremum is larger; the
        // printed values come from the strings evaluated further down.
        BigDecimal va = a.calculate();
        BigDecimal vb = b.calculate();
        BigDecimal vc = c.calculate();
        BigDecimal vd = d.calculate();

        // Example with a=1, b=0, c=-3: Δ is 4·0·0 − 12·1·(−3) = 36, which is positive.
        BigDecimal valueDelta = BigNumber.subtract(
                BigNumber.nhan(4, vb, vb),
                BigNumber.nhan(12, va, vc)
        );

        String localMax;
        String localMin;
        String xMax;
        String xMin;
        String yMax;
        String yMin;

        // When Δ is zero or negative, the derivative has at most one root, so the single "No Local
        // Max/Min" text is returned.
        if(valueDelta.signum()>0){
            String sta = a.getDataCalc();
            String stb = b.getDataCalc();
            String stc = c.getDataCalc();
            String std = d.getDataCalc();

            // This repeats the valueDelta formula as a string built from the entries' own
            // expressions.
            String stDelta = "4×"+stb+"×"+stb+"-12×"+sta+"×"+stc;

            // x1 takes the minus root and x2 the plus root. With a=1, b=0, Δ=36, that gives
            // x1=(0−6)/6=−1 and x2=1. This divides by 6a, and tinh calls the method only when
            // a3.signum() is not zero.
            BigDecimal x1 = BigNumber.chia(
                    BigNumber.subtract(
                            BigNumber.nhan(-2, vb),
                            BigNumber.sqrt(valueDelta)
                    ),
                    BigNumber.nhan(6, va)
            );
            BigDecimal x2 = BigNumber.chia(
                    BigNumber.add(
                            BigNumber.nhan(-2, vb),
                            BigNumber.sqrt(valueDelta)
                    ),
                    BigNumber.nhan(6, va)
            );

            // With a=1, b=0, c=-3, d=0, y1=f(−1)=2 and y2=f(1)=−2, so x1 becomes the local max.
            BigDecimal y1 = calcY(va, vb, vc, vd, x1);
            BigDecimal y2 = calcY(va, vb, vc, vd, x2);

            // The minus/plus order in these strings must match x1 and x2, or the max and min
            // labels attach to the wrong points.
            String xx1 = "\u225a-2\u00d7"+stb+"-\u2ab1"+stDelta+"\u2ab2_6\u00d7"+sta+"\u225c";
            String xx2 = "\u225a-2\u00d7"+stb+"+\u2ab1"+stDelta+"\u2ab2_6\u00d7"+sta+"\u225c";

            // The string form of f(x1) is built by substituting xx1 into the cubic as repeated
            // products; yy2 does the same with xx2.
            String yy1 = sta+"×"+xx1+"×"+xx1+"×"+xx1+
                    "+"+stb+"×"+xx1+"×"+xx1+
                    "+"+stc+"×"+xx1+
                    "+"+std;

            String yy2 = sta+"×"+xx2+"×"+xx2+"×"+xx2+
                    "+"+stb+"×"+xx2+"×"+xx2+
                    "+"+stc+"×"+xx2+
                    "+"+std;

            ModelTypeNum xResult1;
            ModelTypeNum xResult2;

            ModelTypeNum yResult1;
            ModelTypeNum yResult2;

            // Equal y values take the else branch, which labels x2 as the max.
            if(y1.compareTo(y2)>0){
                xResult1 = UtilsCalc.calcResult(xx1, 0);
                xResult2 = UtilsCalc.calcResult(xx2, 0);
                yResult1 = UtilsCalc.calcResult(yy1, 0);
                yResult2 = UtilsCalc.calcResult(yy2, 0);
            }else{
                xResult1 = UtilsCalc.calcResult(xx2, 0);
                xResult2 = UtilsCalc.calcResult(xx1, 0);
                yResult1 = UtilsCalc.calcResult(yy2, 0);
                yResult2 = UtilsCalc.calcResult(yy1, 0);
            }

            // When lineDisplay is 2, the getDisplayReal text is printed before the updateShow
            // value. Otherwise the string stays empty and only the updateShow value appears.
            xMax = xResult1.lineDisplay()==2? xResult1.getDisplayReal():"";
            xMin = xResult2.lineDisplay()==2? xResult2.getDisplayReal():"";
            yMax = yResult1.lineDisplay()==2? yResult1.getDisplayReal():"";
            yMin = yResult2.lineDisplay()==2? yResult2.getDisplayReal():"";
            localMax = yMax.isEmpty()
                    ? "⩚⩚Local max of f(x)  =   "+Utils.math(
                    Utils.updateShow(yResult1.calculate())
            )
                    : "⩚⩚Local max of f(x) = "+Utils.math(yMax)
                    +" = "+Utils.math(Utils.updateShow(yResult1.calculate()));

            localMax = xMax.isEmpty()
                    ? localMax+"⩚ At x = "
                    +  Utils.math(Utils.updateShow(xResult1.calculate()))
                    : localMax+"⩚ At x = "+Utils.math(xMax)
                    +" = "+Utils.math(Utils.updateShow(xResult1.calculate()));

            localMin = "⩚Local min of f(x)";
            localMin = yMin.isEmpty() ? localMin+"= "+Utils.math(
                    Utils.updateShow(yResult2.calculate())
            )
                    : localMin+"= "+Utils.math(yMin)
                    +" = "+Utils.math(Utils.updateShow(yResult2.calculate()));

            localMin = xMin.isEmpty()
                    ? localMin+"⩚ At x = "
                    +  Utils.math(Utils.updateShow(xResult2.calculate()))
                    : localMin+"⩚ At x = "+Utils.math(xMin)
                    +" = "+Utils.math(Utils.updateShow(xResult2.calculate()));

            // Both parts are joined, so the method returns one string that tinh appends to the
            // root text.
            localMax += localMin;
        } else {
            localMax = "⩚⩚No Local Max/Min";
        }
        return localMax;
    }

    private BigDecimal calcY(BigDecimal a,
                             BigDecimal b,
                             BigDecimal c,
                             BigDecimal d,
                             BigDecimal x
    ){
        // Used only to compare the two critical values, so no rounding is applied here.
        return BigNumber.add(
                BigNumber.nhan(a, x, x, x),
                BigNumber.nhan(b, x, x),
                BigNumber.nhan(c, x),
                d
        );
    }
    @Override
    public void onPause() {
        FragmentActivity activity = getActivity();
        if(activity!=null){
            ((MainActivity)activity).setBackPree(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if(activity!=null){
            ((MainActivity)activity).setBackPree(true);
        }
        setTitle(R.string.ptbac3);
    }

    @Override
    protected void processCreateView(View root) {
        super.processCreateView(root);
        init(root);
    }

    @Override
    void tinh() {
        try {
            List<ModelInputPt> list = getList();
            String result;
            ModelTypeNum a3 = list.get(0).vlResult();
            ModelTypeNum b3 = list.get(1).vlResult();
            ModelTypeNum c3 = list.get(2).vlResult();
            ModelTypeNum d3 = list.get(3).vlResult();
            // A zero leading coefficient reduces the equation to a quadratic in b, c, d and skips
            // the extrema. For example, entries 0, 1, 0, −4 call solveBac2 on 1, 0, −4.
            if(a3.signum()==0){
                result = UtilsCalc.solveBac2(
                        b3, c3, d3
                );
            }else{
                result = UtilsCalc.giaiPhuongTrinhBac3(
                        a3, b3, c3, d3
                );
                result += setupCucTri(a3, b3, c3, d3);
            }
            result = Utils.text(result, 1, 8);
            afterCalculate(result);
        } catch (Exception e) {
            // An exception from any step, setupCucTri included, discards the partially built
            // result and shows the error instead.
            showError();
        }
    }
}
