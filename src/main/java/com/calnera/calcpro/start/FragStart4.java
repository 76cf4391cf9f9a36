/*
 * Builds the equation demo page: onCreateView inflates it, links a DrawAll to the solutions view,
 * starts the solve and hides the three blocks. onResume reveals the blocks in a chained pop-in,
 * and onPause hides them, so every return replays it. The solution is computed on a one-thread
 * executor and posted to the main thread, where it becomes the drawer's content. onDestroy shuts
 * the executor down.
 */
package com.calnera.calcpro.start;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.grapfic.DrawAll;
import com.calnera.calcpro.grapfic.MyMathAll;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.model.ModelTypeNum;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Equation demo page. It solves x² - 3x + 2 = 0 with the quadratic-equation solver off the main
 * thread and shows its worked solution as the equation screen does. The blocks fade and zoom in
 * again on every resume.
 */
public class FragStart4 extends Fragment {
    private LinearLayout layout1;
    private LinearLayout layoutResult;
    private TextView desUpgrade;
    private MyMathAll mTvMathAll;
    private DrawAll drawMathDetail;
    private final ExecutorService exec = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void onPause() {
        super.onPause();
        layout1.setVisibility(View.GONE);
        layoutResult.setVisibility(View.GONE);
        desUpgrade.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        animateViews();
    }

    @Override
    public void onDestroy() {
        // Interrupts the solve if it is still running; a result already posted finds no view by
        // then and is dropped.
        exec.shutdownNow();
        super.onDestroy();
    }

    private void animateViews() {
        // layout1 is null until onCreateView has run init, so before that nothing is animated.
        if (layout1 != null) {
            layout1.setVisibility(View.VISIBLE);
            layoutResult.setVisibility(View.VISIBLE);
            desUpgrade.setVisibility(View.VISIBLE);
            // popIn zeroes alpha only for the views it animates, and layoutResult gets a plain
            // fade, so it is zeroed here to stay unseen while layout1 pops in.
            layoutResult.setAlpha(0f);

            AnimatorSet set2 = new AnimatorSet();
            set2.playTogether(
                    ObjectAnimator.ofFloat(layoutResult, "alpha", 0f, 1f),
                    FragStart5.popIn(desUpgrade, 500)
            );
            set2.setStartDelay(150);
            // A set's duration overrides its children's, so the fade also lasts 500 ms; after
            // layout1's stage from 0 to 500 ms, this stage runs from 650 to 1150 ms.
            set2.setDuration(500);

            AnimatorSet allSet = new AnimatorSet();
            allSet.playSequentially(FragStart5.popIn(layout1, 500), set2);
            allSet.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_start4, container, false);
        init(rootView);
        layout1.setVisibility(View.GONE);
        layoutResult.setVisibility(View.GONE);
        desUpgrade.setVisibility(View.GONE);
        return rootView;
    }

    private void init(View view) {
        layout1 = view.findViewById(R.id.layout_1);
        layoutResult = view.findViewById(R.id.layout_result);
        desUpgrade = view.findViewById(R.id.des_upgrade);
        desUpgrade.setBackgroundResource(R.drawable.bg_start_des2);
        desUpgrade.setText(Utils.getText("des_equation", "Solve equations, inequalities and systems of equations, and follow every step of the solution."));

        mTvMathAll = view.findViewById(R.id.solutions_detail);
        // The drawer takes its paint and perspective from mTvMathAll and is then attached back to
        // it, so the later setValues changes what that view shows.
        Perspective2 perspective2 = new Perspective2(mTvMathAll.getHolder());
        drawMathDetail = new DrawAll(mTvMathAll.getPaint());
        drawMathDetail.setPerspective(perspective2);
        drawMathDetail.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_14));
        drawMathDetail.setColor3(Color.parseColor("#37474F"));
        mTvMathAll.setDrawMath(drawMathDetail);

        // Runs once per created view; on any exception the error is logged and nothing is posted.
        exec.execute(() -> {
            String result;
            try {
                // The same call and text limits as the quadratic-equation screen.
                result = UtilsCalc.solveBac2(ModelTypeNum.instanceZ(1), ModelTypeNum.instanceZ(-3),
                        ModelTypeNum.instanceZ(2));
                result = Utils.text(result, 1, 8);
            } catch (Exception e) {
                Utils.LOG_ERROR("Start equation demo: " + e.getMessage());
                return;
            }
            // result is reassigned above, so the lambda needs this effectively final copy.
            String finalResult = result;
            // Views may only be touched on the main thread, and only while the page is shown.
            main.post(() -> {
                if (isAdded() && getView() != null) {
                    drawMathDetail.setValues(UtilsDifferent.reapleaseVietTat2(finalResult), false);
                    // The drawer has new content, so the view is measured and laid out again to
                    // fit it.
                    mTvMathAll.requestLayout();
                }
            });
        });
    }
}
