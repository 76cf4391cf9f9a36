/*
 * Shows saved graph entries as RecyclerView rows. submit replaces the adapter's list and redraws
 * every row. onBindViewHolder renders each entry's source through the row's own DrawMath and fills
 * a colour dot. Row taps and the delete and detail buttons are forwarded to a Listener supplied by
 * the host. The adapter keeps no state beyond its list and that listener.
 */
package com.calnera.calcpro.graph;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMathWrap;

import java.util.ArrayList;
import java.util.List;

public class GraphListAdapter extends RecyclerView.Adapter<GraphListAdapter.VH> {

    public interface Listener {
        void onClick(GraphEntry e);
        void onDelete(GraphEntry e);
        void onDetail(GraphEntry e);
    }

    /**
     * Adapter-owned list: submit copies the caller's elements into it, so later changes to the
     * caller's list do not show until submit is called again.
     */
    private final ArrayList<GraphEntry> data = new ArrayList<>();
    private final Listener listener;

    public GraphListAdapter(Listener l) { this.listener = l; }

    @NonNull @Override public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_graph, parent, false);
        return new VH(v);
    }

    @Override public void onBindViewHolder(@NonNull VH h, int pos) {
        GraphEntry e = data.get(pos);
        h.drawMath.setText(UtilsDifferent.reapleaseVietTat2(e.source));
        h.dot.setBackgroundColor(e.color);
        // Listeners are reset on every bind and capture this position's entry, so a recycled
        // holder never reports the entry it showed before. A null listener turns the taps into
        // no-ops.
        h.itemView.setOnClickListener(v -> { if (listener!=null) listener.onClick(e); });
        h.btnDel.setOnClickListener(v -> { if (listener!=null) listener.onDelete(e); });
        h.btnDetail.setOnClickListener(v -> { if (listener!=null) listener.onDetail(e); });
    }

    private String preview(String src) {
        if (src == null) return "";
        String s = src.replace('\n', ' ').trim();
        return s.length() > 60 ? s.substring(0, 60) + "…" : s;
    }

    @Override public int getItemCount() { return data.size(); }

    public void submit(List<GraphEntry> list) {
        // A null list clears all rows. notifyDataSetChanged redraws every row because no per-item
        // difference is computed.
        data.clear(); if (list != null) data.addAll(list); notifyDataSetChanged();
    }

    static class VH extends RecyclerView.ViewHolder {
        final View dot;
        final MyMathWrap mTvMath;
        final ImageView btnDel, btnDetail;

        final DrawMath drawMath;

        VH(@NonNull View v) {
            super(v);
            dot = v.findViewById(R.id.colorDot);
            mTvMath = v.findViewById(R.id.math_equation);

            btnDel = v.findViewById(R.id.btnDelete);
            btnDetail = v.findViewById(R.id.btnDetail);
            // Each holder gets its own DrawMath with a fixed text size and colour. It is attached
            // to the MyMathWrap, so setText in onBindViewHolder changes what that row draws.
            drawMath = new DrawMath();
            drawMath.setTextSize(v.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_16));
            drawMath.setColorOfText(Color.parseColor("#6F6F6F"));
            mTvMath.setDrawMath(drawMath);
        }
    }
}
