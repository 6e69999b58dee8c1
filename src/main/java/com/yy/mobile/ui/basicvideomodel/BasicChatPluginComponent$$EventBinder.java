/*
 * Forwards bus events to a BasicChatPluginComponent. The first call to bindEvent stores the target
 * and subscribes the inherited mProjectConsumer to five event types on the default RxBus, keeping
 * each subscription in the inherited mSniperDisposableList. projectEventConsume then checks each
 * event it receives against those five types and calls the target's handler of the same name.
 * Events are forwarded only while the inherited invoke flag is true, and bindEvent is what sets
 * that flag.
 */
package com.yy.mobile.ui.basicvideomodel;

import com.duowan.mobile.entlive.events.ISlipChannel_onSlipStart_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs;
import com.yy.mobile.plugin.main.events.IAnchorInfoCardClient_onShowPersonCard_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_webviewwidth_EventArgs;

public class BasicChatPluginComponent$$EventBinder extends EventProxy<BasicChatPluginComponent> {
    public void projectEventConsume(Object event) {
        // When the invoke flag is false, for example before bindEvent or after it is reset, each
        // incoming event is dropped without touching target.
        if (invoke.get()) {
            // The checks are separate ifs in the order the types are registered, and the same
            // event object is tested against every type.
            if (event instanceof IAnchorInfoCardClient_onShowPersonCard_EventArgs) {
                target.onShowPersonCard((IAnchorInfoCardClient_onShowPersonCard_EventArgs) event);
            }
            if (event instanceof IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs) {
                target.onShowPersonCardAnchor((IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs) event);
            }
            if (event instanceof IWebViewClient_webviewwidth_EventArgs) {
                target.webviewwidth((IWebViewClient_webviewwidth_EventArgs) event);
            }
            if (event instanceof IAuthClient_onLoginSucceed_EventArgs) {
                target.onLoginSucceed((IAuthClient_onLoginSucceed_EventArgs) event);
            }
            if (event instanceof ISlipChannel_onSlipStart_EventArgs) {
                target.onSlipStart((ISlipChannel_onSlipStart_EventArgs) event);
            }
        }
    }

    @Override
    public void bindEvent(BasicChatPluginComponent target) {
        // compareAndSet lets only the first call bind while the flag is false, so a second
        // bindEvent neither replaces the target nor adds duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            // The target is stored before any subscription exists, so an event delivered as soon
            // as it is registered already has a target to call.
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IAnchorInfoCardClient_onShowPersonCard_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IAnchorInfoCardClient_onShowPersonCardAnchor_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_webviewwidth_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ISlipChannel_onSlipStart_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
