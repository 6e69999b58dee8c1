/*
 * Routes two default-RxBus events to a BasicFuncitonComponent. bindEvent records the target and
 * subscribes both event types to mProjectConsumer, and projectEventConsume passes a channel-info
 * update to updateCurrentChannelInfo and a clear-screen touch to onSwipeLandScape.
 */
package com.yy.mobile.ui.basefunction;

import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;

public class BasicFuncitonComponent$$EventBinder extends EventProxy<BasicFuncitonComponent> {
    public void projectEventConsume(Object event) {
        // Events that arrive while the binder is not bound are dropped.
        if (invoke.get()) {
            if (event instanceof IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
                target.updateCurrentChannelInfo((IChannelLinkClient_updateCurrentChannelInfo_EventArgs) event);
            }
            if (event instanceof ITouchClearScreen_EventArgs) {
                target.onSwipeLandScape((ITouchClearScreen_EventArgs) event);
            }
        }
    }

    @Override
    public void bindEvent(BasicFuncitonComponent target) {
        // compareAndSet lets only the first call bind, so a second bindEvent neither replaces the
        // target nor doubles the subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ITouchClearScreen_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
