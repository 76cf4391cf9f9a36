// Stands in for androidx.activity.OnBackPressedDispatcher (AndroidX activity).
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * The newest enabled callback handles back, else the activity's own back handling runs.
 */
public final class OnBackPressedDispatcher {
    private final Runnable mFallback;
    private final List<OnBackPressedCallback> mCallbacks = new ArrayList<>();

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        mFallback = fallbackOnBackPressed;
    }

    public void addCallback(LifecycleOwner owner, OnBackPressedCallback callback) {
        mCallbacks.add(callback);
    }

    public void onBackPressed() {
        for (int i = mCallbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = mCallbacks.get(i);
            if (callback.mEnabled) {
                callback.handleOnBackPressed();
                return;
            }
        }
        mFallback.run();
    }
}
