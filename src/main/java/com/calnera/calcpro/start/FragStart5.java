package com.calnera.calcpro.start;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Last onboarding page: the app logo among the icons of its other tools (math, physics and
 * chemistry formulas, converter, matrix, vector). On every resume the logo zooms in and the icons
 * pop in one after another. Next on this page opens the calculator (FragStart).
 */
public class FragStart5 extends Fragment {
    private ImageView startLogo;
    private final List<ImageView> icons = new ArrayList<>();
    private TextView desUpgrade;

    /**
     * Hiding the views on pause means the next onResume replays the entrance animation from a
     * hidden state.
     */
    @Override
    public void onPause() {
        super.onPause();
        startLogo.setVisibility(View.GONE);
        for (ImageView icon : icons) {
            icon.setVisibility(View.GONE);
        }
        desUpgrade.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        animateViews();
    }

    private void animateViews() {
        // startLogo is null until onCreateView has run init.
        if (startLogo != null) {
            List<Animator> sets = new ArrayList<>();
            startLogo.setVisibility(View.VISIBLE);
            sets.add(popIn(startLogo, 500));
            for (ImageView icon : icons) {
                icon.setVisibility(View.VISIBLE);
                sets.add(popIn(icon, 150));
            }
            desUpgrade.setVisibility(View.VISIBLE);
            sets.add(popIn(desUpgrade, 500));

            AnimatorSet allSet = new AnimatorSet();
            allSet.playSequentially(sets);
            allSet.start();
        }
    }

    /**
     * The onboarding pages' entrance: the view fades in while it zooms from 40 % to full size.
     * Alpha is preset to 0 so the view stays invisible until its turn in the sequence.
     */
    static AnimatorSet popIn(View view, long duration) {
        view.setAlpha(0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.4f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.4f, 1f)
        );
        set.setDuration(duration);
        return set;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_start5, container, false);
        init(rootView);
        return rootView;
    }

    private void init(View view) {
        startLogo = view.findViewById(R.id.start_logo);
        icons.clear();
        icons.add(view.findViewById(R.id.start_math));
        icons.add(view.findViewById(R.id.start_physical));
        icons.add(view.findViewById(R.id.start_hoahoc));
        icons.add(view.findViewById(R.id.start_convert));
        icons.add(view.findViewById(R.id.start_matrix));
        icons.add(view.findViewById(R.id.start_vector));
        desUpgrade = view.findViewById(R.id.des_upgrade);
        desUpgrade.setBackgroundResource(R.drawable.bg_start_des2);
        desUpgrade.setText(Utils.getText("des_all_tools", "Formulas for math, physics and chemistry, a unit converter, matrices and vectors: all in one calculator."));
    }
}
