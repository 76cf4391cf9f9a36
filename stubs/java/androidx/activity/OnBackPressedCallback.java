// Stands in for androidx.activity.OnBackPressedCallback: a back handler the dispatcher calls while enabled.
package androidx.activity;

public abstract class OnBackPressedCallback {
    final boolean mEnabled;

    public OnBackPressedCallback(boolean enabled) {
        mEnabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
