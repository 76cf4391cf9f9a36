/*
 * Plots one expression from the DATA extra in a random opaque color and fills a details sheet,
 * sized to a third of the screen height, with analysis text. The expression is parsed on the UI
 * thread into zero or one GraphItem. Analysis runs on a single background thread:
 * GraphAnalyzerRational is tried first, and GraphAnalyzer is used when it returns null. The result
 * is posted back through a main-looper Handler. Parse and analysis failures are swallowed, leaving
 * the graph empty or the sheet unfilled.
 */
package com.calnera.calcpro.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.calnera.calcpro.R;
import com.calnera.calcpro.graph.ExprParser;
import com.calnera.calcpro.graph.GraphAnalyzer;
import com.calnera.calcpro.graph.GraphAnalyzerRational;
import com.calnera.calcpro.graph.GraphDetails;
import com.calnera.calcpro.graph.GraphEntry;
import com.calnera.calcpro.graph.GraphItem;
import com.calnera.calcpro.graph.GraphSurfaceView;
import com.calnera.calcpro.graph.ParseOutcome;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DetailGraphActivity extends BaseActivity {

    private GraphSurfaceView graph;
    private MaterialCardView detailsSheet;
    private LinearLayout detailsContainer;
    private TextView detailsTitle;

    /**
     * A single worker, so analysis tasks run one at a time; onDestroy interrupts it with
     * shutdownNow.
     */
    private final ExecutorService exec = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_detail_graph);
        Bundle bundle = getIntent().getExtras();
        GraphEntry entry = null;
        if (bundle != null) {
            String data = bundle.getString("DATA");
            // Alpha is forced to 0xFF; nextInt(0x00FFFFFF) yields RGB from 0x000000 to 0xFFFFFE,
            // so pure white never comes up.
            int color = 0xFF000000 | new Random().nextInt(0x00FFFFFF);
            entry = new GraphEntry(UUID.randomUUID().toString(), color, data);
        }

        ImageView btnBack = findViewById(R.id.ac_back);
        btnBack.setOnClickListener(v -> finish());

        graph = findViewById(R.id.graphView);
        detailsSheet = findViewById(R.id.detailsSheet);
        detailsContainer = findViewById(R.id.detailsContainer);
        detailsTitle = findViewById(R.id.detailsTitle);

        // For example, a display 2400 pixels high gives a sheet of 792 px.
        int heightPx = (int)(getResources().getDisplayMetrics().heightPixels * 0.33f);
        ViewGroup.LayoutParams lp = detailsSheet.getLayoutParams();
        lp.height = heightPx;
        detailsSheet.setLayoutParams(lp);

        if (entry != null) {
            List<GraphItem> parsed = buildParsedList(entry);
            graph.setItems(parsed);

            // The list is empty when parsing failed, and then no analysis runs.
            if (parsed.isEmpty()) return;
            GraphItem activeItemForDetails = parsed.get(0);
            exec.execute(() -> {
                GraphDetails details;
                try {
                    // A null from the rational analyzer triggers the fallback; a Throwable from
                    // either analyzer leaves details null.
                    details = new GraphAnalyzerRational().analyze(activeItemForDetails.outcome);
                    if (details == null) {
                        details = new GraphAnalyzer().analyze(activeItemForDetails.outcome);
                    }
                } catch (Throwable ignore) {
                    details = null;
                }
                try {
                    if (activeItemForDetails.outcome.kind == ParseOutcome.Kind.EXPLICIT_Y && activeItemForDetails.outcome.explicitY != null) {
                        // Runs only for explicit y outcomes with a non-null function, using the
                        // current graph bounds; its return value is discarded and its errors are
                        // ignored.
                        GraphSurfaceView.computeKeyMarkers(
                                activeItemForDetails.outcome.explicitY,
                                graph.getXMin(),
                                graph.getXMax(),
                                graph.getYMin(),
                                graph.getYMax()
                        );
                    }
                } catch (Throwable ignore) {}

                GraphDetails finalDetails = details;
                main.post(() -> {
                    // The sheet is filled only when some analyzer produced details.
                    if (finalDetails != null) {
                        showDetailsSheet(finalDetails);
                    }
                });
            });
        }
    }

    @Override
    protected void onDestroy() {
        exec.shutdownNow();
        super.onDestroy();
    }

    @Override
    protected void swipeScreen(int direction, float percent) {
        if (direction == 5) {
            finish();
        }
    }

    private List<GraphItem> buildParsedList(GraphEntry e) {
        List<GraphItem> list = new ArrayList<>();
        if (e == null) return list;
        try {
            // A parse exception is ignored and leaves the list empty.
            ParseOutcome parsed = ExprParser.parseGraph(e.source);
            list.add(new GraphItem(e.color, e.source, parsed));
        } catch (Exception ignore) {}
        return list;
    }

    private int dp(int v) {
        // Truncates when converting dp to pixels: 8 dp at density 2.75 gives 22 px.
        return (int)(v * getResources().getDisplayMetrics().density);
    }


    private void populateDetails(GraphDetails d) {
        // A null title falls back to a fixed string, and old rows are removed so repeated calls do
        // not stack.
        detailsTitle.setText(d.title != null ? d.title : "Chi tiết đồ thị");
        detailsContainer.removeAllViews();
        for (GraphDetails.Section s : d.sections) {
            String text = s.body;
            // Only "^2" and "^3" become superscripts; any other power keeps its caret form.
            text = text.replace("^2", "²").replace("^3", "³");

            // Each section gets a bold 15sp grey heading followed by a 14sp body with 1.15 line
            // spacing.
            TextView head = new TextView(this);
            head.setText(s.title);
            head.setTypeface(Typeface.DEFAULT_BOLD);
            head.setTextSize(15f);
            head.setTextColor(Color.parseColor("#424242"));
            head.setPadding(0, dp(8), 0, dp(4));
            detailsContainer.addView(head);

            TextView body = new TextView(this);
            body.setText(text);
            body.setTextSize(14f);
            body.setTextColor(Color.parseColor("#616161"));
            body.setLineSpacing(0, 1.15f);
            detailsContainer.addView(body);
        }
    }

    private void showDetailsSheet(GraphDetails detailValue) {
        populateDetails(detailValue);
    }
}
