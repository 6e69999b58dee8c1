package com.yy.mobile;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Stand-in for the host's event bus: what is posted reaches every subscriber registered for its type,
 * on the posting thread. getDefault() is the host's bus; a plug-in makes its own named instance.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus("default");

    private final String name;
    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    public RxBus(String name) {
        this.name = name;
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public String getName() {
        return name;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> register(Class<T> eventType) {
        return subject.ofType(eventType);
    }

    public <T> Observable<T> register(Class<T> eventType, boolean sync, boolean ignoreErrors) {
        return register(eventType);
    }
}
