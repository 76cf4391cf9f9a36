// Stands in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime AAR): holds a state, tells observers.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    /**
     * Held strongly; AndroidX keeps the owner through a WeakReference.
     */
    private final LifecycleOwner mOwner;
    private final Map<LifecycleObserver, Observed> mObservers = new LinkedHashMap<>();
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        mOwner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (mObservers.containsKey(observer)) {
            return;
        }
        Observed observed = new Observed(observer);
        mObservers.put(observer, observed);
        observed.moveTo(mState, mOwner);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    /**
     * No main-thread check, and observers stay after DESTROYED; AndroidX throws off the main
     * thread and drops all observers once destroyed.
     */
    public void handleLifecycleEvent(Event event) {
        mState = event.getTargetState();
        for (Observed observed : new ArrayList<>(mObservers.values())) {
            if (mObservers.containsValue(observed)) {
                observed.moveTo(mState, mOwner);
            }
        }
    }

    private static class Observed {
        final LifecycleEventObserver observer;
        State state = State.INITIALIZED;

        Observed(LifecycleObserver observer) {
            this.observer = Lifecycling.lifecycleEventObserver(observer);
        }

        /** Sends every event between the observer's state and the target, one step at a time. */
        void moveTo(State target, LifecycleOwner owner) {
            while (state != target) {
                Event event = state.compareTo(target) < 0 ? Event.upFrom(state) : Event.downFrom(state);
                if (event == null) {
                    state = target;
                    return;
                }
                state = event.getTargetState();
                observer.onStateChanged(owner, event);
            }
        }
    }
}
