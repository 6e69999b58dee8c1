/*
 * Hooks a SpecialConfigGiftBead to channel join and leave events on the default RxBus. bindEvent
 * sets the target and subscribes both types once into mProjectConsumer, and projectEventConsume
 * sends each event to the handler of the same name while invoke is true.
 */
package com.yy.mobile.ui.profile.bead;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;

public class SpecialConfigGiftBead$$EventBinder extends EventProxy<SpecialConfigGiftBead> {
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                target.onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs) event);
            }
            if (event instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                target.leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) event);
            }
        }
    }

    @Override
    public void bindEvent(SpecialConfigGiftBead target) {
        // A second bindEvent while invoke is already true registers nothing more, so neither type
        // gets a duplicate subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
