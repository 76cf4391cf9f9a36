// Stands in for androidx.viewpager2.adapter.FragmentStateAdapter (AndroidX viewpager2).
package androidx.viewpager2.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Each page is a container in which the activity's FragmentManager shows createFragment(position),
 * made once per position.
 */
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FragmentManager mFragmentManager;
    /**
     * Fragments made here are kept for every position ever bound and are never removed or saved,
     * unlike the library adapter, which removes fragments for pages that leave the window and
     * keeps their saved state.
     */
    private final SparseArray<Fragment> mFragments = new SparseArray<>();

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        mFragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = createFragment(position);
            mFragments.put(position, fragment);
        }
        mFragmentManager.beginTransaction().replace(holder.itemView.getId(), fragment).commit();
    }
}
