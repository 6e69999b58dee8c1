package com.yy.android.sniper.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Stand-in for the host's sniper event runtime: the base of the generated X$$EventBinder classes.
 * A generated binder subscribes {@link #mProjectConsumer} to each bus event in bindEvent(target);
 * each event reaches projectEventConsume(event) until unBindEvent() disposes the subscriptions.
 */
public abstract class EventProxy<T extends EventCompat> implements EventBinder {
    protected final AtomicBoolean invoke = new AtomicBoolean(false);
    protected T target;
    protected final List<Disposable> mSniperDisposableList = new ArrayList<>();
    protected final Consumer<Object> mProjectConsumer = new Consumer<Object>() {
        @Override
        public void accept(Object event) {
            projectEventConsume(event);
        }
    };

    public abstract void bindEvent(T target);

    @SuppressWarnings("unchecked")
    @Override
    public void bindEvent(Object target) {
        bindEvent((T) target);
    }

    public void projectEventConsume(Object event) {
    }

    @Override
    public void unBindEvent() {
        if (invoke.compareAndSet(true, false)) {
            for (Disposable disposable : mSniperDisposableList) {
                disposable.dispose();
            }
            mSniperDisposableList.clear();
            target = null;
        }
    }
}
