package com.yymobile.core.subscribe;

import io.reactivex.Observable;

/** Stand-in for the host's subscribe (follow anchor) core; the answer to subscribe comes as ISubscribeClient_onSubscribeResult. */
public interface ISubscribeCore {
    Observable<Boolean> querySubscribeObservable(long anchorUid);

    void subscribe(long anchorUid);
}
