// Stands in for androidx.fragment.app.FragmentManager: a view of the framework manager that holds the carriers.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final android.app.FragmentManager mManager;

    FragmentManager(android.app.FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mManager.beginTransaction());
    }

    /** The added fragments (read by Glide). */
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (android.app.Fragment f : mManager.getFragments()) {
            if (f instanceof Fragment.Host) {
                fragments.add(((Fragment.Host) f).mFragment);
            } else if (f instanceof DialogFragment.DialogHost) {
                fragments.add(((DialogFragment.DialogHost) f).mFragment);
            }
        }
        return fragments;
    }
}
