/*
 * Routes three bus event types to handlers of a WebViewPopupController. bindEvent subscribes one
 * shared consumer per event type and keeps the target. projectEventConsume then picks the handler
 * by instanceof checks on the event's class.
 */
package com.yy.mobile.ui.webview;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IWebViewClient_closeActWindow_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_openActWindow_EventArgs;
import com.yymobile.event.keyboard.KayBoardStateChangeEventArgs;

public class WebViewPopupController$$EventBinder extends EventProxy<WebViewPopupController> {
    public void projectEventConsume(Object event) {
        // Events that arrive while invoke is false are dropped without reaching the target.
        if (invoke.get()) {
            // The checks are separate ifs, not else-ifs, so the event is tested against every type
            // in turn.
            if (event instanceof IWebViewClient_openActWindow_EventArgs) {
                target.openActWindow((IWebViewClient_openActWindow_EventArgs) event);
            }
            if (event instanceof IWebViewClient_closeActWindow_EventArgs) {
                target.closeActWindow((IWebViewClient_closeActWindow_EventArgs) event);
            }
            if (event instanceof KayBoardStateChangeEventArgs) {
                target.onChatInputSwitch((KayBoardStateChangeEventArgs) event);
            }
        }
    }

    @Override
    public void bindEvent(WebViewPopupController target) {
        // compareAndSet makes any later bindEvent a no-op, so each type is subscribed once and the
        // first target stays.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Each subscription's Disposable is added to mSniperDisposableList, so the three can
            // be disposed together.
            mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_openActWindow_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_closeActWindow_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(KayBoardStateChangeEventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
