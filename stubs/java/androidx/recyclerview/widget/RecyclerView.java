// Stands in for androidx.recyclerview.widget.RecyclerView (AndroidX recyclerview).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A framework ListView that shows the adapter's holders (vertical list; holders are reused as
 * ListView recycles their views).
 */
public class RecyclerView extends ListView {
    private Adapter<?> mAdapter;
    private final Map<View, ViewHolder> mHolders = new HashMap<>();
    private final Bridge mBridge = new Bridge();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a RecyclerView draws no dividers or item highlight of its own
        setDivider(null);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setAdapter(Adapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mBridge.mObserver);
        }
        mAdapter = adapter;
        mHolders.clear();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mBridge.mObserver);
        }
        super.setAdapter(adapter == null ? null : mBridge);
    }

    /** Only vertical linear layout is supported, which is the one the app sets. */
    public void setLayoutManager(LayoutManager layout) {
    }

    /** A divider decoration becomes the list divider, at the drawable's own height (none if it has no height). */
    public void addItemDecoration(ItemDecoration decor) {
        // Any other decoration is ignored, where RecyclerView calls each one's drawing and offset
        // methods.
        if (decor instanceof DividerItemDecoration) {
            Drawable divider = ((DividerItemDecoration) decor).mDivider;
            setDivider(divider);
            setDividerHeight(divider == null ? 0 : Math.max(0, divider.getIntrinsicHeight()));
        }
    }

    /** Shows the adapter through ListView: a holder per recycled view, bound for each position. */
    private class Bridge extends BaseAdapter {
        final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        @Override
        public int getCount() {
            return mAdapter == null ? 0 : mAdapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = convertView == null ? null : mHolders.get(convertView);
            if (holder == null) {
                // View type is always 0 here; RecyclerView passes the adapter's
                // getItemViewType(position).
                holder = mAdapter.onCreateViewHolder(RecyclerView.this, 0);
                mHolders.put(holder.itemView, holder);
            }
            ((Adapter) mAdapter).onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
                observer.onChanged();
            }
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        /**
         * Accepts a null view; RecyclerView throws IllegalArgumentException for one.
         */
        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemDecoration {
    }
}
