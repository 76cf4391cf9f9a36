/*
 * Lists the stored graph expressions, draws them on a graph surface, and shows an analysis sheet
 * for the entry the user picks. refresh() reads every entry from GraphRepository, gives all of
 * them to the list adapter, parses each source into a GraphItem, and passes only the parsed items
 * to the surface. Asking for an entry's details highlights it, then either shows cached results or
 * runs the analysis and the key-point search on one background thread, posting the results back to
 * the main thread. Details and markers are cached under the same key, built from the canonical
 * form or the raw source.
 */
package com.calnera.calcpro.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.calnera.calcpro.R;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.graph.ExprParser;
import com.calnera.calcpro.graph.GraphAnalyzer;
import com.calnera.calcpro.graph.GraphAnalyzerRational;
import com.calnera.calcpro.graph.GraphDetails;
import com.calnera.calcpro.graph.GraphEntry;
import com.calnera.calcpro.graph.GraphItem;
import com.calnera.calcpro.graph.GraphListAdapter;
import com.calnera.calcpro.graph.GraphRepository;
import com.calnera.calcpro.graph.GraphSurfaceView;
import com.calnera.calcpro.graph.InputActivity;
import com.calnera.calcpro.graph.ParseException;
import com.calnera.calcpro.graph.ParseOutcome;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FragGrapNew extends AdsBaseFragment implements View.OnClickListener {

    /**
     * Request code used when opening the editor; onActivityResult reloads the list only for this
     * code.
     */
    public static final int REQ_EDIT = 1001;

    private GraphListAdapter adapter;
    private GraphSurfaceView graph;
    private RecyclerView rv;
    private TextView btnAdd, btnToggle;
    private View panel;
    /**
     * The list starts expanded; togglePanel flips this flag and shows the list while it is true.
     */
    private boolean expanded = true;

    /**
     * A single worker runs analysis and marker jobs one at a time, in the order they are
     * submitted; onDestroy shuts it down.
     */
    private final ExecutorService exec = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private RecyclerView rvGraphs;

    /**
     * Maps an entry id to its parsed item. buildParsedList rebuilds it on every refresh, and
     * onEntryClick adds to it when an id is missing.
     */
    private final Map<String, GraphItem> parsedById = new HashMap<>();

    // Access-ordered LRU cache holding at most 50 analyzed graphs
    private final Map<String, GraphDetails> detailsCache =
            new LinkedHashMap<String, GraphDetails>(32, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, GraphDetails> eldest) {
                    // The map is built with access order on, so the get() in openDetails also
                    // counts as use. When a put makes the size 51, the entry least recently read
                    // or written is dropped.
                    return size() > 50;
                }
            };

    /**
     * Unbounded, and it only ever receives non-empty lists, so an expression with no markers is
     * searched again on every open.
     */
    private final Map<String, List<GraphSurfaceView.Marker>> markerCache = new HashMap<>();

    /**
     * One third of the screen height. It is used both as the sheet's height and as its hidden
     * downward offset.
     */
    private int sheetHeightPx;

    private MaterialCardView detailsSheet;
    private LinearLayout detailsContainer;
    private TextView detailsTitle;
    private ImageView btnCloseDetails;
    private View loadingOverlay;

    /**
     * The colour is forced opaque: if nextInt returns 0x3366CC, the result is 0xFF3366CC. The
     * bound is exclusive, so 0xFFFFFF itself is never chosen.
     */
    private void addSample(String source) {
        GraphRepository.create(
                (0xFF000000 | new Random().nextInt(0xFFFFFF)),
                source);
    }

    private List<GraphItem> buildParsedList(List<GraphEntry> entries) {
        List<GraphItem> out = new ArrayList<>();
        // The map is cleared before the null check, so a null entry list also leaves it empty.
        parsedById.clear();

        if (entries == null) return out;

        for (GraphEntry e : entries) {
            // An entry that fails to parse gets a toast and is left out of both the output and the
            // id map. The surface can therefore show fewer graphs than the list does.
            try {
                ParseOutcome o = ExprParser.parseGraph(e.source);
                GraphItem gi = new GraphItem(e.color, e.source, o);
                out.add(gi);
                parsedById.put(e.id, gi);
            } catch (ParseException pe) {
                Toast.makeText(requireContext(),
                        "Lỗi biểu thức: \"" + safePreview(e.source) + "\" → " + pe.getMessage(),
                        Toast.LENGTH_SHORT)
                        .show();
            } catch (Exception ex) {
                Toast.makeText(requireContext(),
                        "Lỗi xử lý: " + safePreview(e.source),
                        Toast.LENGTH_SHORT).show();
            }
        }
        return out;
    }

    /**
     * Reads the surface's current viewport on the worker thread. Only explicit y = f(x) outcomes
     * get markers, and any error yields an empty list. An empty result changes neither the cache
     * nor the highlight.
     */
    private void computeMarkersAsync(GraphItem item, String key) {
        exec.execute(() -> {
            List<GraphSurfaceView.Marker> markers = Collections.emptyList();
            try {
                if (item.outcome.kind == ParseOutcome.Kind.EXPLICIT_Y && item.outcome.explicitY != null) {
                    markers = GraphSurfaceView.computeKeyMarkers(
                            item.outcome.explicitY,
                            graph.getXMin(), graph.getXMax(),
                            graph.getYMin(), graph.getYMax()
                    );
                }
            } catch (Throwable ignored) {
            }
            final List<GraphSurfaceView.Marker> fm = markers;

            main.post(() -> {
                if (!fm.isEmpty()) {
                    markerCache.put(key, fm);
                    graph.setHighlight(item, fm);
                }
            });
        });
    }

    /**
     * The cast truncates: at density 2.75, dp(8) gives 22 pixels.
     */
    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private void hideDetailsSheet() {
        // The highlight is cleared even when the sheet is already hidden; only the animation is
        // skipped.
        graph.clearHighlight();

        if (detailsSheet.getVisibility() != View.VISIBLE) return;

        // List layout stays suppressed while the sheet moves and is resumed in the end action.
        rvGraphs.suppressLayout(true);

        // Fades out and slides down by its own height over 180 ms, then becomes GONE.
        detailsSheet.animate()
                .alpha(0f)
                .translationY(sheetHeightPx)
                .setDuration(180)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(() -> {
                    detailsSheet.setVisibility(View.GONE);
                    rvGraphs.suppressLayout(false);
                })
                .start();
    }

    /**
     * Keying by the canonical form lets different sources that parse to the same form share cache
     * entries. Without a non-empty canonical form it falls back to the source, and a null item or
     * source gives "".
     */
    private String keyOf(GraphItem gi) {
        if (gi == null) return "";
        if (gi.outcome != null && gi.outcome.canonical != null && !gi.outcome.canonical.isEmpty()) {
            return gi.outcome.canonical;
        }
        return gi.source == null ? "" : gi.source;
    }

    public static FragGrapNew newInstance() {
        FragGrapNew fragment = new FragGrapNew();
        Bundle args = new Bundle();
        // Stores the GRAPH type id under "key_type" in the fragment arguments.
        args.putInt("key_type", TYPE_PHUONG_TRINH.GRAPH.get_id());
        fragment.setArguments(args);
        return fragment;
    }

    private void onEntryClick(GraphEntry e) {
        // Reuses the item parsed during the last refresh. Entries that failed then are parsed
        // again here, and on success they are added to the id map.
        GraphItem gi = parsedById.get(e.id);
        if (gi != null) {
            openDetails(gi);
        } else {
            try {
                ParseOutcome o = ExprParser.parseGraph(e.source);
                gi = new GraphItem(e.color, e.source, o);
                parsedById.put(e.id, gi);
                openDetails(gi);
            } catch (Exception ex) {
                Toast.makeText(requireContext(), "Không thể phân tích biểu thức", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void openDetails(GraphItem item) {
        if (item == null || item.outcome == null) return;

        final String key = keyOf(item);

        // Highlights with no markers at once, so the selection shows before any marker result
        // arrives.
        graph.setHighlight(item, null);

        final GraphDetails cached = detailsCache.get(key);
        // Cache hit: the sheet opens right away, and markers come from their cache or are computed
        // in the background.
        if (cached != null) {
            showDetailsSheet(cached);
            List<GraphSurfaceView.Marker> markers = markerCache.get(key);
            if (markers != null) {
                graph.setHighlight(item, markers);
            } else {
                computeMarkersAsync(item, key);
            }
            return;
        }

        // Cache miss: the loading overlay is shown until the background job posts its result.
        showLoading(true);
        exec.execute(() -> {
            GraphDetails d = null;
            try {
                // The rational analyzer runs first, and the general one only if it returns null.
                // If the first one throws, the fallback is skipped and d stays null.
                d = new GraphAnalyzerRational().analyze(item.outcome);
                if (d == null) d = new GraphAnalyzer().analyze(item.outcome);
            } catch (Throwable ignored) {
            }

            final GraphDetails finalD = d;

            List<GraphSurfaceView.Marker> markers = Collections.emptyList();
            try {
                if (item.outcome.kind == ParseOutcome.Kind.EXPLICIT_Y && item.outcome.explicitY != null) {
                    markers = GraphSurfaceView.computeKeyMarkers(
                            item.outcome.explicitY,
                            graph.getXMin(), graph.getXMax(),
                            graph.getYMin(), graph.getYMax()
                    );
                }
            } catch (Throwable ignored) {
            }
            final List<GraphSurfaceView.Marker> fm = markers;

            main.post(() -> {
                // The screen may have been left while the analysis ran.
                if (!isAdded()) return;
                showLoading(false);
                if (finalD != null) {
                    detailsCache.put(key, finalD);
                    if (!fm.isEmpty()) {
                        markerCache.put(key, fm);
                    }
                    if (!fm.isEmpty()) {
                        graph.setHighlight(item, fm);
                    }
                    showDetailsSheet(finalD);
                } else {
                    Toast.makeText(
                            requireContext(),
                            "Chỉ hỗ trợ y = f(x) bậc 1–3 hoặc phân thức.",
                            Toast.LENGTH_LONG
                    ).show();
                }
            });
        });
    }

    /**
     * The add button passes null, so no "edit_id" extra is sent.
     */
    private void openEditor(String id) {
        Intent it = new Intent(getActivity(), InputActivity.class);
        if (id != null) it.putExtra("edit_id", id);
        startActivityForResult(it, REQ_EDIT);
    }

    private void populateDetails(GraphDetails d) {
        // The title falls back to a fixed label, and the views of earlier sections are removed
        // before the new ones are added.
        detailsTitle.setText(d.title != null ? d.title : "Chi tiết đồ thị");
        detailsContainer.removeAllViews();

        LayoutInflater.from(requireContext());
        // Each section adds a bold 15sp heading padded 8dp above and 4dp below, then a 14sp body
        // with 1.15 line spacing.
        for (GraphDetails.Section s : d.sections) {
            TextView h = new TextView(requireContext());
            h.setText(s.title);
            h.setTypeface(Typeface.DEFAULT_BOLD);
            h.setTextSize(15);
            h.setTextColor(Color.parseColor("#424242"));
            h.setPadding(0, dp(8), 0, dp(4));
            detailsContainer.addView(h);

            TextView b = new TextView(requireContext());
            b.setText(s.body);
            b.setTextSize(14);
            b.setTextColor(Color.parseColor("#616161"));
            b.setLineSpacing(0, 1.15f);
            detailsContainer.addView(b);
        }
    }

    private void prepareDetailsUI(View root) {
        panel = root.findViewById(R.id.panel);
        rvGraphs = root.findViewById(R.id.rvGraphs);
        detailsSheet = root.findViewById(R.id.detailsSheet);
        detailsContainer = root.findViewById(R.id.detailsContainer);
        detailsTitle = root.findViewById(R.id.detailsTitle);
        btnCloseDetails = root.findViewById(R.id.btnCloseDetails);
        loadingOverlay = root.findViewById(R.id.loadingOverlay);

        btnCloseDetails.setOnClickListener(v -> hideDetailsSheet());

        // For example, a screen 2400 pixels tall gives a sheet 792 pixels high.
        sheetHeightPx = (int) (getResources().getDisplayMetrics().heightPixels * 0.33f);
        ViewGroup.LayoutParams lp = detailsSheet.getLayoutParams();
        lp.height = sheetHeightPx;
        detailsSheet.setLayoutParams(lp);

        // The sheet starts below its slot and fully transparent, so the first show slides it up
        // from the hidden position.
        detailsSheet.setTranslationY(sheetHeightPx);
        detailsSheet.setAlpha(0f);
    }

    private void refresh() {
        List<GraphEntry> entries = GraphRepository.allEntries();
        // The adapter receives every entry, including ones that fail to parse, before the surface
        // gets the parsed subset.
        adapter.submit(entries);
        List<GraphItem> items = buildParsedList(entries);
        graph.setItems(items);
    }

    private String safePreview(String s) {
        if (s == null) return "";
        // Newlines become spaces before trimming. A 40-character result is cut to its first 32
        // characters plus an ellipsis.
        String t = s.replace('\n', ' ').trim();
        if (t.length() > 32) t = t.substring(0, 32) + "…";
        return t;
    }

    private void showDetailsSheet(GraphDetails d) {
        // Content is filled in before the sheet becomes visible. It then animates from its current
        // offset and alpha to fully shown over 220 ms.
        populateDetails(d);

        rvGraphs.suppressLayout(true);

        detailsSheet.setVisibility(View.VISIBLE);
        detailsSheet.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(220)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> rvGraphs.suppressLayout(false))
                .start();
    }

    private void showLoading(boolean show) {
        if (show) {
            // Showing resets alpha to 0 and fades in over 120 ms; hiding fades out and then sets
            // the overlay to GONE.
            loadingOverlay.setAlpha(0f);
            loadingOverlay.setVisibility(View.VISIBLE);
            loadingOverlay.animate().alpha(1f).setDuration(120).start();
        } else
            loadingOverlay.animate().alpha(0f).setDuration(120)
                    .withEndAction(() -> loadingOverlay.setVisibility(View.GONE))
                    .start();
    }

    private void togglePanel() {
        expanded = !expanded;
        rv.setVisibility(expanded ? View.VISIBLE : View.GONE);
        btnToggle.setText(expanded ? "▼" : "▲");
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_graph, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled edit also reloads the list.
        if (requestCode == REQ_EDIT) refresh();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a running job and drops queued ones. Callbacks that were already
        // posted can still run, which is why openDetails checks isAdded.
        exec.shutdownNow();
        super.onDestroy();
    }

    @Override
    protected void processCreateView(View view) {
        graph = view.findViewById(R.id.graphView);
        // rv and rvGraphs are looked up by the same id, so both fields refer to one list view.
        rv = view.findViewById(R.id.rvGraphs);
        btnAdd = view.findViewById(R.id.btnAdd);
        btnToggle = view.findViewById(R.id.btnToggle);

        rv.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Tapping an entry opens the editor, delete removes it from the repository and reloads,
        // and the detail action opens the analysis sheet.
        adapter = new GraphListAdapter(new GraphListAdapter.Listener() {
            @Override
            public void onClick(GraphEntry e) {
                openEditor(e.id);
            }

            @Override
            public void onDelete(GraphEntry e) {
                GraphRepository.delete(e.id);
                refresh();
            }

            @Override
            public void onDetail(GraphEntry e) {
                onEntryClick(e);
            }
        });
        rv.setAdapter(adapter);

        btnAdd.setOnClickListener(v -> openEditor(null));
        btnToggle.setOnClickListener(v -> togglePanel());

        prepareDetailsUI(view);

        // Runs after prepareDetailsUI, so every view reference is set before the first load.
        refresh();

    }

    @Override
    public void reDrawMath() {
        refresh();
    }

}
