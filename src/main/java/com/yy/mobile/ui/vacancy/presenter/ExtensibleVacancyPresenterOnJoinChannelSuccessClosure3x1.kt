package com.yy.mobile.ui.vacancy.presenter

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class ExtensibleVacancyPresenterOnJoinChannelSuccessClosure3x1(private val emitter: ObservableEmitter<kotlin.Boolean>) : Consumer<kotlin.Boolean> {

    override fun accept(subscribed: kotlin.Boolean) {
        emitter.onNext(subscribed)
    }
}
