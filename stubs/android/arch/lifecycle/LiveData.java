package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Architecture Components' LiveData (not served by the registry): an observer of a
 * LifecycleOwner gets the latest value while the owner is at least STARTED, and is dropped when it is destroyed.
 */
public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private final Map<Observer<T>, Binding> bindings = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object data = NOT_SET;
    private int version;

    public void observe(LifecycleOwner owner, Observer<T> observer) {
        // Re-observing an observer already held, even with another owner, is silently ignored
        // here, whereas the real LiveData throws IllegalArgumentException.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || bindings.containsKey(observer)) {
            return;
        }
        Binding binding = new Binding(owner, observer);
        bindings.put(observer, binding);
        owner.getLifecycle().addObserver(binding);
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }

    protected void setValue(T value) {
        data = value;
        version++;
        for (Binding binding : new ArrayList<>(bindings.values())) {
            binding.dispatch();
        }
    }

    /**
     * Each post sets its own value here, while the real LiveData keeps only the last of the posts
     * still pending on the main thread.
     */
    protected void postValue(final T value) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    private class Binding implements GenericLifecycleObserver {
        private final LifecycleOwner owner;
        private final Observer<T> observer;
        private int seenVersion;

        Binding(LifecycleOwner owner, Observer<T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        void dispatch() {
            if (seenVersion < version && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                seenVersion = version;
                observer.onChanged(getValue());
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                bindings.remove(observer);
                source.getLifecycle().removeObserver(this);
            } else {
                dispatch();
            }
        }
    }
}
