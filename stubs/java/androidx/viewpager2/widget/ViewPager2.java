// Stands in for androidx.viewpager2.widget.ViewPager2 (AndroidX viewpager2).
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the adapter's page for the current item (one page at a time, switched by setCurrentItem; no swiping).
 */
public final class ViewPager2 extends FrameLayout {
    private RecyclerView.Adapter<?> mAdapter;
    private RecyclerView.ViewHolder mPage;
    private int mCurrentItem;
    private final List<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    /**
     * Only onChanged (notifyDataSetChanged) refreshes the page in this stub, while the library
     * pager also updates on item notifications such as notifyItemChanged.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showCurrent();
        }
    };

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        removeAllViews();
        mPage = null;
        mCurrentItem = 0;
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            showCurrent();
        }
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return mAdapter;
    }

    /**
     * The page switches at once with no scroll animation, while the library scrolls smoothly by
     * default.
     */
    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getItemCount() - 1));
        if (item == mCurrentItem) {
            return;
        }
        mCurrentItem = item;
        showCurrent();
        for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void showCurrent() {
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            return;
        }
        mCurrentItem = Math.min(mCurrentItem, mAdapter.getItemCount() - 1);
        if (mPage == null) {
            mPage = mAdapter.onCreateViewHolder(this, 0);
            addView(mPage.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        ((RecyclerView.Adapter) mAdapter).onBindViewHolder(mPage, mCurrentItem);
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }
}
