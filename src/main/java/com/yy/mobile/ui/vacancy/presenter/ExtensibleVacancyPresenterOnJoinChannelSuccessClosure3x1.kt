/*
 * Passes each boolean from a success callback unchanged into an Observable emitter's onNext.
 */
package com.yy.mobile.ui.vacancy.presenter

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class ExtensibleVacancyPresenterOnJoinChannelSuccessClosure3x1(private val emitter: ObservableEmitter<Boolean>) : Consumer<Boolean> {

    override fun accept(subscribed: Boolean) {
        emitter.onNext(subscribed)
    }
}
