/*
 * Emits whether the anchor query succeeds, with `false` as the fallback. If the uid is positive,
 * the user is logged in and the controller core and its query observable exist, it subscribes to
 * the query with a 2-second timeout and hands the emitter to two result and error handlers. In
 * every other case it emits `false` directly.
 */
package com.yy.mobile.ui.vacancy.presenter

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yymobile.core.ICoreManagerBase

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.util.concurrent.TimeUnit

internal class ExtensibleVacancyPresenterOnJoinChannelSuccessClosure3(private val anchorUid: Long) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        if (anchorUid > 0 && LoginUtil.isLogined()) {
            ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)?.apply {
                // `subscribe` returns a non-null disposable whenever the query observable exists,
                // so the early return skips the fallback, and a query silent for 2 seconds reaches
                // the error handler as a timeout.
                if (querySubscribeObservable(anchorUid)?.timeout(2, TimeUnit.SECONDS)
                                ?.subscribe(ExtensibleVacancyPresenterOnJoinChannelSuccessClosure3x1(emitter),
                                        ExtensibleVacancyPresenterOnJoinChannelSuccessClosure3x2(emitter)) != null) {
                    return
                }
            }
        }
        emitter.onNext(false)
    }
}
