/*
 * Builds the formula search demo: init fills the captions and draws the sample formula into the
 * card once per created view, and onCreateView hides the card and the bottom text. onResume
 * reveals everything in one sequence. onPause hides those two views again, and animateViews zeroes
 * both captions itself, so each resume replays the whole entrance.
 */
package com.calnera.calcpro.start;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMathWrap;
import com.calnera.calcpro.view.MyText;

/**
 * Formula search demo page. It shows one result card the way the search dialog draws it: the
 * formula for the area of a circle and its Calculate button. The card and the texts fade and zoom
 * in again on every resume.
 */
public class FragTwo extends Fragment {
    /**
     * S = π×r², in the calculator's own notation (⪵…⪶ is the exponent).
     */
    private static final String SAMPLE_FORMULA = "S = \u03c0\u00d7r\u2ab52\u2ab6";

    private LinearLayout layoutResult;
    private TextView desSearch1;
    private TextView desSearch2;
    private TextView desUpgrade;

    @Override
    public void onPause() {
        super.onPause();
        layoutResult.setVisibility(View.GONE);
        desUpgrade.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        animateViews();
    }

    private void animateViews() {
        // layoutResult is null until onCreateView has run init.
        if (layoutResult != null) {
            layoutResult.setVisibility(View.VISIBLE);
            desUpgrade.setVisibility(View.VISIBLE);
            // The captions are faded by plain animators, which unlike popIn do not zero alpha, so
            // they are hidden here before the set starts.
            desSearch1.setAlpha(0f);
            desSearch2.setAlpha(0f);

            AnimatorSet set1 = new AnimatorSet();
            set1.playSequentially(
                    ObjectAnimator.ofFloat(desSearch1, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(desSearch2, "alpha", 0f, 1f)
            );
            // Applies to each child, so the captions fade one after the other for 300 ms each, 600
            // ms in all.
            set1.setDuration(300);

            AnimatorSet set2 = FragStart5.popIn(layoutResult, 500);
            set2.setStartDelay(150);

            AnimatorSet set3 = FragStart5.popIn(desUpgrade, 500);
            set3.setStartDelay(150);

            AnimatorSet allSet = new AnimatorSet();
            // Timeline from start: captions 0 to 600 ms, card 750 to 1250 ms, bottom text 1400 to
            // 1900 ms, since each start delay counts from the end of the stage before.
            allSet.playSequentially(set1, set2, set3);
            allSet.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_two, container, false);
        init(rootView);
        layoutResult.setVisibility(View.GONE);
        desUpgrade.setVisibility(View.GONE);
        return rootView;
    }

    private void init(View view) {
        desSearch1 = view.findViewById(R.id.des_search1);
        desSearch1.setText(Utils.getText("des_search1", "Search formulas"));
        desSearch2 = view.findViewById(R.id.des_search2);
        desSearch2.setText(Utils.getText("des_search2", "Type what you need, e.g. \"area of a circle\""));
        layoutResult = view.findViewById(R.id.layout_resutl_search);
        desUpgrade = view.findViewById(R.id.des_upgrade);
        desUpgrade.setBackgroundResource(R.drawable.bg_start_des2);
        desUpgrade.setText(Utils.getText("des_search", "Find math, physics and chemistry formulas by name, then calculate with them directly."));

        // Drawn like a card of the search dialog.
        MyMathWrap mathFormulas = view.findViewById(R.id.my_math_formulas);
        DrawMath drawMath = new DrawMath();
        drawMath.setAllowsZoom(false);
        drawMath.setTextSize(Utils4.getTextSizeMain() * Utils4.getDoGiam());
        drawMath.setColorOfText(Color.parseColor("#fca311"));
        mathFormulas.setDrawMath(drawMath);
        drawMath.setText(SAMPLE_FORMULA);
        // The text was set after the view got its drawer, so the view is laid out again to fit the
        // formula.
        mathFormulas.requestLayout();

        MyText calc = view.findViewById(R.id.btn_calculate);
        // Only the caption is set here, so the button is shown just as it looks in a result card.
        calc.setText(Utils.getText("calculate", "Calculate"));
    }
}
