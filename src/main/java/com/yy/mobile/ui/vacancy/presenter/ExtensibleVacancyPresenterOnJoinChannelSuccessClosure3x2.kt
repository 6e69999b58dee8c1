/*
 * Turns an error callback into a false onNext, so the emitter never receives onError.
 */
package com.yy.mobile.ui.vacancy.presenter

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class ExtensibleVacancyPresenterOnJoinChannelSuccessClosure3x2(private val emitter: ObservableEmitter<Boolean>) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        emitter.onNext(false)
    }
}
