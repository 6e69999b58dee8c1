/*
 * Routes bus events to a GiftComponentController. bindEvent keeps the target and subscribes
 * mProjectConsumer to ten event types on RxBus. projectEventConsume takes each event, casts it to
 * its type and calls the target's handler for that type. The invoke flag links the two: binding
 * runs only when the flag flips from false to true, and events arriving while it is false are
 * dropped.
 */
package com.yy.mobile.ui.streamlight;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.event.video.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.liveapi.commonnotice.event.EarnigCommonRxEvent;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onClickSmallCombo_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUICreated_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIHide_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIShow_EventArgs;
import com.yymobile.core.topbc.PublicChatTopBC_OnBcVisibilityChanged_EventArgs;

/**
 * Adding an event type takes two matching edits: a register line in bindEvent and a check in
 * projectEventConsume. A type that is only registered is received and ignored; a type that is only
 * checked never arrives.
 */
public class GiftComponentController$$EventBinder extends EventProxy<GiftComponentController> {
    public void projectEventConsume(Object event) {
        // When invoke is false every event is dropped, even one that a subscription has already
        // delivered.
        if (invoke.get()) {
            // The checks are separate ifs, not else-ifs, so each event is tested against all ten
            // types and reaches every handler whose type it is an instance of.
            if (event instanceof IChatEmotionClient_onChatInputSwitch_EventArgs) {
                target.onChatInputSwitch((IChatEmotionClient_onChatInputSwitch_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_onGiftUIShow_EventArgs) {
                target.onGiftUIShow((IGiftUIListener_onGiftUIShow_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_onGiftUICreated_EventArgs) {
                target.onGiftUICreated((IGiftUIListener_onGiftUICreated_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_onGiftUIHide_EventArgs) {
                target.onGiftUIHide((IGiftUIListener_onGiftUIHide_EventArgs) event);
            }
            if (event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                target.onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs) event);
            }
            if (event instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                target.leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) event);
            }
            if (event instanceof MediaVideoViewSiteChangeEvent) {
                target.onMediaVideoModeChange((MediaVideoViewSiteChangeEvent) event);
            }
            if (event instanceof IGiftUIListener_onClickSmallCombo_EventArgs) {
                target.onClickSmallCombo((IGiftUIListener_onClickSmallCombo_EventArgs) event);
            }
            if (event instanceof EarnigCommonRxEvent) {
                target.commonNoticeEvents((EarnigCommonRxEvent) event);
            }
            if (event instanceof PublicChatTopBC_OnBcVisibilityChanged_EventArgs) {
                target.onBcVisibilityChanged((PublicChatTopBC_OnBcVisibilityChanged_EventArgs) event);
            }
        }
    }

    @Override
    public void bindEvent(GiftComponentController target) {
        // compareAndSet makes binding happen once. A second bindEvent while invoke is already true
        // leaves the target and the subscriptions as they are, so no type is subscribed twice.
        if (invoke.compareAndSet(false, true)) {
            // The target is set before any subscription, so an event that arrives at once already
            // has a handler.
            this.target = target;
            // Each register call subscribes the same consumer, and the handle it returns goes into
            // mSniperDisposableList. The two true arguments are passed the same way for all ten
            // types.
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatInputSwitch_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftUIShow_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftUICreated_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftUIHide_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(MediaVideoViewSiteChangeEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onClickSmallCombo_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(EarnigCommonRxEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(PublicChatTopBC_OnBcVisibilityChanged_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
