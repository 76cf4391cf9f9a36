/*
 * Builds a static preview of the detail screen: one calculation row, the theme's detail button
 * beside it and a line explaining step-by-step solutions. onCreateView runs init, which styles the
 * views, draws the sample and its computed result, then leaves the row and the text hidden. Each
 * onResume shows them again and plays their pop-in one after the other, and onPause hides them, so
 * the animation replays every time the page comes back. onPause reads both fields directly, so it
 * relies on onCreateView having already run.
 */
package com.calnera.calcpro.start;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMathWrap;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;

/**
 * Detail demo page. It shows one calculation row the way the detail screen lists it, with the
 * detail button beside it, and the result worked out by the calculator itself. The row and the
 * text fade and zoom in again on every resume.
 */
public class FragStart3 extends Fragment {
    /**
     * 1/2 + 1/3, in the calculator's own fraction notation.
     */
    private static final String SAMPLE = "\u225a1_2\u225c+\u225a1_3\u225c";

    /**
     * Both are assigned in init and toggled together in onPause, onResume and onCreateView.
     */
    private RelativeLayout viewChitietgiai;
    private TextView desUpgrade;

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the views hidden here means the next resume brings them back through the pop-in
        // instead of showing them already in place.
        viewChitietgiai.setVisibility(View.GONE);
        desUpgrade.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        animateViews();
    }

    private void animateViews() {
        // viewChitietgiai is null until onCreateView has run init.
        if (viewChitietgiai != null) {
            viewChitietgiai.setVisibility(View.VISIBLE);
            desUpgrade.setVisibility(View.VISIBLE);
            // The text's set waits 150 ms after it is started, which playSequentially does only
            // when the row's pop-in ends, so the text follows the row with a short pause.
            AnimatorSet set2 = FragStart5.popIn(desUpgrade, 500);
            set2.setStartDelay(150);

            AnimatorSet allSet = new AnimatorSet();
            allSet.playSequentially(FragStart5.popIn(viewChitietgiai, 500), set2);
            allSet.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_start3, container, false);
        init(rootView);
        // Hidden from creation so nothing shows before onResume animates it in.
        viewChitietgiai.setVisibility(View.GONE);
        desUpgrade.setVisibility(View.GONE);
        return rootView;
    }

    private void init(View view) {
        ResourceBase resourceBase = ThemeControl.getBaseTheme();
        viewChitietgiai = view.findViewById(R.id.view_chitietgiai);
        RelativeLayout layoutItem = view.findViewById(R.id.layout_item_detail);
        layoutItem.setBackgroundResource(resourceBase.bgItemHis());
        ImageView btnDetail = view.findViewById(R.id.btn_detail);
        btnDetail.setImageResource(resourceBase.iconDetail());
        btnDetail.setBackgroundResource(resourceBase.bgBtnDetail());

        desUpgrade = view.findViewById(R.id.des_upgrade);
        desUpgrade.setBackgroundResource(R.drawable.bg_start_des2);
        desUpgrade.setText(Utils.getText("des_detail", "Step-by-step solutions: tap the detail button next to a result to see how it was worked out, step by step."));

        // The row takes the theme's history colours, as the rows of the detail screen do.
        int textColor = resourceBase.ofCalculationInHis(view.getContext());
        int textSize = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        MyMathWrap mathValues = view.findViewById(R.id.math_detail_values);
        // Each math view gets its own DrawMath built with the same colour and size, so the
        // calculation and its result match.
        DrawMath drawValues = newDrawMath(textColor, textSize);
        mathValues.setDrawMath(drawValues);
        drawValues.setText(SAMPLE);
        mathValues.requestLayout();

        MyMathWrap mathDetail = view.findViewById(R.id.math_detail);
        try {
            // The result is worked out by the calculator from the same SAMPLE string, so the shown
            // value always matches what the calculator gives for it.
            String result = UtilsCalc.calcResult(SAMPLE, 0).getDisplay(true);
            DrawMath drawDetail = newDrawMath(textColor, textSize);
            mathDetail.setDrawMath(drawDetail);
            // The leading " = " lets this line read as the continuation of the calculation row
            // above.
            drawDetail.setText(" = " + result);
            mathDetail.requestLayout();
        } catch (Exception e) {
            // Without a result the row shows the calculation alone.
            mathDetail.setVisibility(View.GONE);
            Utils.LOG_ERROR("Start detail demo: " + e.getMessage());
        }
    }

    private DrawMath newDrawMath(int color, int textSize) {
        DrawMath drawMath = new DrawMath();
        // Zoom is off and the text aligned left so the sample keeps one size and starts at the
        // row's edge.
        drawMath.setAllowsZoom(false);
        drawMath.setAlignLeft(true);
        drawMath.setColorOfText(color);
        drawMath.setTextSize(textSize);
        return drawMath;
    }
}
