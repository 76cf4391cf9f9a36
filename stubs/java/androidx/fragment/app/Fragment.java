// Stands in for androidx.fragment.app.Fragment (AndroidX fragment).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain class carried by a framework fragment (Host), which the framework FragmentManager places,
 * stacks and drives; Host forwards each lifecycle call.
 */
public class Fragment implements LifecycleOwner {
    private Bundle mArguments;
    /** The framework fragment that carries this one; made on first use, kept for reuse. */
    android.app.Fragment mHost;
    private LifecycleRegistry mLifecycle = new LifecycleRegistry(this);

    public Fragment() {
    }

    /** Framework fragment carrying a plain Fragment; public static so the framework accepts it. */
    public static class Host extends android.app.Fragment {
        Fragment mFragment;

        public Host() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mFragment.pauseLeaving();
            mFragment.performCreate();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            mFragment.pauseLeaving();
            return mFragment.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            mFragment.performStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            mFragment.performResume();
        }

        @Override
        public void onPause() {
            mFragment.performPause();
            super.onPause();
        }

        @Override
        public void onStop() {
            mFragment.performStop();
            super.onStop();
        }

        @Override
        public void onDestroy() {
            mFragment.performDestroy();
            super.onDestroy();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The carrier, made on first use. */
    final android.app.Fragment host() {
        if (mHost == null) {
            mHost = createHost();
        }
        return mHost;
    }

    /** DialogFragment makes a DialogHost instead. */
    android.app.Fragment createHost() {
        Host host = new Host();
        host.mFragment = this;
        return host;
    }

    void performCreate() {
        if (mLifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            // added again after it was destroyed: a fresh lifecycle, as a new fragment would have
            mLifecycle = new LifecycleRegistry(this);
        }
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    void performStart() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    void performStop() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    void performResume() {
        pauseLeaving();
        getActivity().mResumedFragments.add(this);
        onResume();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    /**
     * The framework manager creates and resumes the incoming fragment before it pauses the
     * outgoing one; androidx pauses the outgoing one first (its onPause may cancel shared work the
     * incoming one has started), so fragments being removed (or inside one being removed) are
     * paused here before the incoming one is created.
     */
    void pauseLeaving() {
        for (Fragment other : new ArrayList<>(getActivity().mResumedFragments)) {
            if (other != this && other.isLeaving()) {
                other.performPause();
            }
        }
    }

    void performPause() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.mResumedFragments.remove(this)) {
            return; // already paused ahead of its carrier
        }
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        onPause();
    }

    private boolean isLeaving() {
        for (android.app.Fragment f = mHost; f != null; f = f.getParentFragment()) {
            if (f.isRemoving()) {
                return true;
            }
        }
        return false;
    }

    void performDestroy() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    /** The activity while attached, null before and after. */
    public FragmentActivity getActivity() {
        return mHost == null ? null : (FragmentActivity) mHost.getActivity();
    }

    public FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public Context getContext() {
        return mHost == null ? null : mHost.getContext();
    }

    public Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public FragmentManager getChildFragmentManager() {
        if (!isAdded()) {
            throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        }
        return new FragmentManager(mHost.getChildFragmentManager());
    }

    /** The activity's inflater (also safe to call while a DialogFragment builds its dialog). */
    public LayoutInflater getLayoutInflater() {
        return requireActivity().getLayoutInflater();
    }

    public void startActivity(Intent intent) {
        requireActivity();
        mHost.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity();
        mHost.startActivityForResult(intent, requestCode);
    }

    public final boolean isAdded() {
        return mHost != null && mHost.isAdded();
    }

    public final boolean isVisible() {
        return mHost != null && mHost.isVisible();
    }

    public View getView() {
        return mHost == null ? null : mHost.getView();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
