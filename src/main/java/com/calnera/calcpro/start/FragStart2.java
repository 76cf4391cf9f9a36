/*
 * Presents a graphing demo page. It parses three fixed expressions and hands them to a
 * GraphSurfaceView. A single background thread analyzes the second expression, and the result is
 * posted to the main thread to fill a details card with title and body text views. layout1, the
 * details card and the description are hidden on create and on pause. They are animated in on
 * every resume, so the intro replays each time the page returns.
 */
package com.calnera.calcpro.start;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.graph.ExprParser;
import com.calnera.calcpro.graph.GraphAnalyzer;
import com.calnera.calcpro.graph.GraphAnalyzerRational;
import com.calnera.calcpro.graph.GraphDetails;
import com.calnera.calcpro.graph.GraphEntry;
import com.calnera.calcpro.graph.GraphItem;
import com.calnera.calcpro.graph.GraphRepository;
import com.calnera.calcpro.graph.GraphSurfaceView;
import com.calnera.calcpro.graph.ParseOutcome;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FragStart2 extends Fragment {
    private GraphSurfaceView graphView;
    private LinearLayout detailsContainer;
    private LinearLayout layout1;
    private MaterialCardView detailGraph;
    private TextView detailsTitle;
    /**
     * Runs the one analysis job started in init; onDestroy calls shutdownNow, which interrupts a
     * job still running.
     */
    private final ExecutorService exec = Executors.newSingleThreadExecutor();
    /**
     * Posts analysis results back to the UI thread, the only thread that touches the views.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private TextView desUpgrade;

    /**
     * Converts dp to px with truncation, e.g. 8 dp at density 2.5 gives 20 px.
     */
    private int dp(Context ctx, int v) {
        return (int) (v * ctx.getResources().getDisplayMetrics().density);
    }

    /**
     * Hidden here so the next onResume starts the animation from an invisible state.
     */
    @Override
    public void onPause() {
        super.onPause();
        layout1.setVisibility(View.GONE);
        detailGraph.setVisibility(View.GONE);
        desUpgrade.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        animateViews();
    }

    @Override
    public void onDestroy() {
        exec.shutdownNow();
        super.onDestroy();
    }

    private void animateViews(){
        // layout1 is null until onCreateView has run, and then this does nothing.
        if(layout1 != null){
            layout1.setVisibility(View.VISIBLE);
            detailGraph.setVisibility(View.VISIBLE);
            desUpgrade.setVisibility(View.VISIBLE);

            // The start states keep each view transparent until its animator begins, since set2
            // and set3 start later in the sequence.
            layout1.setAlpha(0f);
            layout1.setScaleX(0.4f);
            layout1.setScaleY(0.4f);

            detailGraph.setAlpha(0f);
            detailGraph.setScaleX(0.4f);
            detailGraph.setScaleY(0.4f);

            desUpgrade.setAlpha(0f);
            desUpgrade.setScaleX(0.4f);
            desUpgrade.setScaleY(0.4f);

            AnimatorSet set1 = new AnimatorSet();
            // layout1 and the details card grow from 0.2 to 0.8 scale, ending at 80 percent, while
            // desUpgrade grows from 0.4 to full size.
            set1.playTogether(
                    ObjectAnimator.ofFloat(layout1, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(layout1, "scaleX", 0.2f, 0.8f),
                    ObjectAnimator.ofFloat(layout1, "scaleY", 0.2f, 0.8f)
            );
            set1.setDuration(500);

            AnimatorSet set2 = new AnimatorSet();
            set2.playTogether(
                    ObjectAnimator.ofFloat(detailGraph, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(detailGraph, "scaleX", 0.2f, 0.8f),
                    ObjectAnimator.ofFloat(detailGraph, "scaleY", 0.2f, 0.8f)
            );
            set2.setStartDelay(150);
            set2.setDuration(500);

            AnimatorSet set3 = new AnimatorSet();
            set3.playTogether(
                    ObjectAnimator.ofFloat(desUpgrade, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(desUpgrade, "scaleX", 0.4f, 1f),
                    ObjectAnimator.ofFloat(desUpgrade, "scaleY", 0.4f, 1f)
            );
            set3.setStartDelay(150);
            set3.setDuration(500);

            AnimatorSet allSet = new AnimatorSet();
            // Each set's start delay applies after the previous set ends, giving roughly 0–500 ms,
            // 650–1150 ms and 1300–1800 ms.
            allSet.playSequentially(set1, set2, set3);
            allSet.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_start2, container, false);
        init(rootView);
        // These stay hidden until onResume calls animateViews.
        layout1.setVisibility(View.GONE);
        detailGraph.setVisibility(View.GONE);
        desUpgrade.setVisibility(View.GONE);
        return rootView;
    }

    private void init(View view){
        layout1 = view.findViewById(R.id.layout1);
        graphView = view.findViewById(R.id.graphView);
        detailGraph = view.findViewById(R.id.detailsSheet);
        detailsContainer = view.findViewById(R.id.detailsContainer);
        detailsTitle = view.findViewById(R.id.detailsTitle);
        desUpgrade = view.findViewById(R.id.des_upgrade);
        desUpgrade.setBackgroundResource(R.drawable.bg_start_des2);
        desUpgrade.setText(Utils.getText("des_graph", "Powerful graphing for high school math: plot functions and inequalities from the curriculum, visualize solutions instantly, and explore detailed explanations of each equation and how its graph is constructed."));
        List<GraphItem> parsedList = refresh();
        // Index 1 is the second parsed entry, so refresh must yield at least two items or get
        // throws IndexOutOfBoundsException.
        GraphItem item = parsedList.get(1);
        exec.execute(() -> {
            GraphDetails details = null;
            try {
                // The rational analyzer runs first, and a null result falls back to the general
                // GraphAnalyzer. Any Throwable leaves details null, and then no card is filled.
                details = new GraphAnalyzerRational().analyze(item.outcome);
                if (details == null) {
                    details = new GraphAnalyzer().analyze(item.outcome);
                }
            } catch (Throwable ignore) { }
            try {
                // Markers are computed only for explicit y = f(x) outcomes, over the view's
                // current axis range; errors are swallowed so the post below still happens.
                if (item.outcome.kind == ParseOutcome.Kind.EXPLICIT_Y && item.outcome.explicitY != null) {
                    GraphSurfaceView.computeKeyMarkers(
                            item.outcome.explicitY,
                            graphView.getXMin(), graphView.getXMax(),
                            graphView.getYMin(), graphView.getYMax()
                    );
                }
            } catch (Throwable ignore) {}
            // The lambda below needs an effectively final copy of details.
            final GraphDetails finalDetails = details;
            main.post(() -> {
                if (finalDetails != null) {
                    showDetailsSheet(view.getContext(), finalDetails);
                }
            });
        });
    }

    /**
     * A null input gives an empty list, and the result holds only the entries before the first
     * parse failure, in their original order.
     */
    private List<GraphItem> buildParsedList(List<GraphEntry> entries) {
        List<GraphItem> out = new ArrayList<>();
        if (entries == null) return out;
        for (GraphEntry e : entries) {
            try {
                ParseOutcome outcome = ExprParser.parseGraph(e.source);
                out.add(new GraphItem(e.color, e.source, outcome));
            } catch (Exception ex) {
                // stop at the first entry that fails to parse
                break;
            }
        }
        return out;
    }

    /**
     * A single-entry variant: a parse failure or a null entry gives an empty list.
     */
    private List<GraphItem> buildParsedList(GraphEntry entry) {
        List<GraphItem> out = new ArrayList<>();
        if (entry == null) return out;
        try {
            ParseOutcome outcome = ExprParser.parseGraph(entry.source);
            out.add(new GraphItem(entry.color, entry.source, outcome));
        } catch (Exception ignore) { }
        return out;
    }

    private List<GraphItem> refresh() {
        // Three fixed entries, each with an id, an int color and a source expression; their order
        // decides which one init analyzes.
        String jsonItems = "[{\"id\":\"5192fa47-3709-4bac-8930-89b1fad1c6e9\",\"color\":-277470,\"source\":\"Y=3X+5\"},{\"id\":\"c0ec2930-7d50-4295-be37-45ddc2b9104f\",\"color\":-6767021,\"source\":\"Y=-X\u2ab53\u2ab6+X+1\"},{\"id\":\"dedf2767-27c5-4600-aff3-4fbea7006a9e\",\"color\":-4718131,\"source\":\"Y=-X\u2ab52\u2ab6+4X+3\"}]";

        // Every parsed item is drawn, but only the second one is analyzed.
        List<GraphItem> list = buildParsedList(GraphRepository.allEntries(jsonItems));
        graphView.setItems(list);
        return list;
    }

    private void showDetailsSheet(Context ctx, GraphDetails details) {
        // The post can run after the fragment is detached or its view destroyed, so those cases
        // return without touching views.
        if (!isAdded() || ctx == null || getView() == null) return;
        populateDetails(ctx, details);
    }

    private void populateDetails(Context ctx, GraphDetails details) {
        // Falls back to a fixed title when the analyzer supplies none.
        detailsTitle.setText(details.title != null ? details.title : "Chi tiết đồ thị");
        // Cleared first so repeated calls do not stack sections.
        detailsContainer.removeAllViews();

        for (GraphDetails.Section s : details.sections) {
            // Only the powers 2 and 3 become superscripts, e.g. "x^2-1" shows as "x²-1" while
            // "x^4" stays unchanged.
            String body = s.body.replace("^2", "²").replace("^3", "³");

            // Each section adds two views: a bold gray title with 8 dp above and 4 dp below,
            // followed by its body text.
            TextView t1 = new TextView(ctx);
            t1.setText(s.title);
            t1.setTypeface(Typeface.DEFAULT_BOLD);
            t1.setTextSize(15);
            t1.setTextColor(Color.parseColor("#424242"));
            t1.setPadding(0, dp(ctx, 8), 0, dp(ctx, 4));
            detailsContainer.addView(t1);

            TextView t2 = new TextView(ctx);
            t2.setText(body);
            t2.setTextSize(14);
            t2.setTextColor(Color.parseColor("#616161"));
            t2.setLineSpacing(0, 1.15f);
            detailsContainer.addView(t2);
        }
    }
}
