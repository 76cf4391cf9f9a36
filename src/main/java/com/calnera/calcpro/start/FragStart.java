/*
 * Runs a multi-page start flow: six child fragments, created once in a fixed order, are swapped
 * into R.id.fragment_container by the child fragment manager. The Previous and Next buttons move
 * currentFeatureIndex, and each move calls showFeature. That swaps the page, recolors the root
 * background and re-highlights the matching progress dot. Pressing Next on the last page hands
 * control to MainActivity.openCalculatorAfterStart. rootView is assigned only in getRootView, and
 * init → showFeature → updateLayout reads it, so getRootView must have run before
 * processCreateView.
 */
package com.calnera.calcpro.start;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.fragments.AdsBaseFragment;
import com.calnera.calcpro.task.MainExecutor;
import com.calnera.calcpro.task.TaskGetImageTheme;
import com.calnera.calcpro.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class FragStart extends AdsBaseFragment implements View.OnClickListener {

    View rootView;
    /**
     * Index into listFragFeatures of the page on screen, kept within 0..size-1 by clickNext and
     * clickPrevious.
     */
    private int currentFeatureIndex = 0;
    private ImageView btnNext;
    private ImageView btnPrevious;
    /**
     * Each page instance is reused, so revisiting a page replaces the container with the same
     * fragment object again.
     */
    private final List<Fragment> listFragFeatures = new ArrayList<>();
    private final List<View> viewProgress = new ArrayList<>();
    /**
     * Dot size is 6 dp converted to pixels, e.g. density 2.0 gives 12 px.
     */
    final int s1 = (int) (Utils4.getDensity() * 6);
    /**
     * One LayoutParams object is shared by every dot, and init adds margins to it.
     */
    final LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(s1, s1);

    /**
     * The order of these adds fixes the page order and the number of dots, which is six.
     */
    public FragStart() {
        listFragFeatures.add(new FragStart1());
        listFragFeatures.add(new FragStart3());
        listFragFeatures.add(new FragStart2());
        listFragFeatures.add(new FragStart4());
        listFragFeatures.add(new FragTwo());
        listFragFeatures.add(new FragStart5());
    }

    /**
     * At index 5, the last page, Next ends the flow instead of advancing.
     */
    private void clickNext() {
        if (currentFeatureIndex < listFragFeatures.size() - 1) {
            currentFeatureIndex++;
            showFeature(currentFeatureIndex);
        } else {
            clickSart();
        }
    }

    /**
     * Does nothing at index 0, where showFeature has also hidden the button.
     */
    private void clickPrevious() {
        if (currentFeatureIndex > 0) {
            currentFeatureIndex--;
            showFeature(currentFeatureIndex);
        }
    }

    /**
     * Opens the calculator in NORMAL mode through the host; when the fragment is detached,
     * getActivity() is null and the click does nothing.
     */
    private void clickSart() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.openCalculatorAfterStart(TYPE_PHUONG_TRINH.NORMAL);
        }
    }

    /**
     * Indices 0 and 4, and any value outside 1..5, all get #F7F5EE.
     */
    private int getColorBg(int pos) {
        if (pos == 1) return Color.parseColor("#FFEDDD");
        else if (pos == 2) return Color.parseColor("#CEF3E9");
        else if (pos == 3) return Color.parseColor("#FFDFDF");
        else if (pos == 4) return Color.parseColor("#F7F5EE");
        else if (pos == 5) return Color.parseColor("#F6E9E7");
        return Color.parseColor("#F7F5EE");
    }

    private void init(View view){
        btnNext = view.findViewById(R.id.btn_start_next);
        btnNext.setOnClickListener(this);
        btnPrevious = view.findViewById(R.id.btn_start_previous);
        btnPrevious.setOnClickListener(this);
        LinearLayout layout_dot = view.findViewById(R.id.layout_dot);


        // A 6 dp margin on every side, e.g. 18 px at density 3.0.
        int margin = (int) (Utils4.getDensity() * 6);
        llp1.setMargins(margin, margin, margin, margin);

        for (int i = 0; i < listFragFeatures.size(); i++) {
            View childView = new View(view.getContext());
            // Highlights the starting dot with the same rule updateProgress applies later.
            if (i == currentFeatureIndex) {
                childView.setLayoutParams(llp1);
                childView.setBackgroundResource(R.drawable.bg_step_current_start);
            } else {
                childView.setLayoutParams(llp1);
                childView.setBackgroundResource(R.drawable.bg_step);
            }
            viewProgress.add(childView);
            layout_dot.addView(childView);
        }
        // Shows the first page, which needs rootView to be set already.
        showFeature(currentFeatureIndex);

    }

    @Override
    protected void processCreateView(View view) {
        // Uses the same color that getColorBg returns for page 0.
        view.setBackgroundColor(Color.parseColor("#F7F5EE"));
        init(view);
    }

    public static FragStart newIntansce() {
        return new FragStart();
    }

    /**
     * Button visibility reads currentFeatureIndex rather than pos; every caller sets the index to
     * pos first, so both agree.
     */
    private void showFeature(int pos) {
        if (currentFeatureIndex == 0) {
            btnPrevious.setVisibility(View.GONE);
        } else {
            btnPrevious.setVisibility(View.VISIBLE);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, listFragFeatures.get(pos));
        transaction.commit();
        updateLayout();
    }

    private void updateLayout() {
        // Recolors the whole page for the new index, e.g. index 2 gives #CEF3E9.
        rootView.setBackgroundColor(getColorBg(currentFeatureIndex));
        updateProgress();
    }

    /**
     * Visits every dot, so exactly the one at currentFeatureIndex carries the current drawable.
     */
    private void updateProgress() {
        for (int i = 0; i < viewProgress.size(); i++) {
            View childView = viewProgress.get(i);
            if (i == currentFeatureIndex) {
                childView.setLayoutParams(llp1);
                childView.setBackgroundResource(R.drawable.bg_step_current_start);
            } else {
                childView.setLayoutParams(llp1);
                childView.setBackgroundResource(R.drawable.bg_step);
            }
        }
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        // Kept so updateLayout can recolor the background on each page change.
        rootView = inflater.inflate(R.layout.frag_start, container, false);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons registered in init route here.
        int id = v.getId();
        if (id == R.id.btn_start_previous) {
            clickPrevious();
        } else if (id == R.id.btn_start_next) {
            clickNext();
        }
    }

    @Override
    public void reDrawMath() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Queues a TaskGetImageTheme on the shared executor on every resume.
        MainExecutor.getInstance().execute(new TaskGetImageTheme());
    }
}
