/*
 * Connects a ShenYouBead to fourteen bus event types. bindEvent registers twelve types on the
 * default RxBus and the two paid-gift sends on PluginBus, all feeding the one mProjectConsumer,
 * and keeps each subscription in mSniperDisposableList. Each event then comes back through
 * projectEventConsume, which finds its type by instanceof and, only while invoke is set, calls the
 * bead's handler of the matching name.
 */
package com.yy.mobile.ui.profile.bead;

import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGiftExtend_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_hidHotGiftGuid_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onReceiveMstate_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_pkLoserGiftInfoNotify_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_pkLoserGiftInfoRsp_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_showHotGiftGuid_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftIconVisibleChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIHide_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onBasketballStateChanged_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.gift.event.IGiftClient_SetHotGiftIconVisible_EventArgs;

public class ShenYouBead$$EventBinder extends EventProxy<ShenYouBead> {
    public void projectEventConsume(Object event) {
        // Events that arrive once invoke is false are dropped rather than delivered to the bead.
        if (invoke.get()) {
            // These are independent ifs rather than else-ifs: an event is tested against every
            // type, and an event of no listed type reaches no handler.
            if (event instanceof IPKClient_hidHotGiftGuid_EventArgs) {
                target.hideHotGiftGuidTip((IPKClient_hidHotGiftGuid_EventArgs) event);
            }
            if (event instanceof IChatEmotionClient_onChatInputSwitch_EventArgs) {
                target.onChatInputSwitch((IChatEmotionClient_onChatInputSwitch_EventArgs) event);
            }
            // Showing and hiding the hot-gift guide come as two event types, each tested
            // separately and sent to its own handler.
            if (event instanceof IPKClient_showHotGiftGuid_EventArgs) {
                target.showHotGiftGuid((IPKClient_showHotGiftGuid_EventArgs) event);
            }
            // The PK loser gift info arrives both as a notify event and as a rsp event, and each
            // goes to its own handler.
            if (event instanceof IPKClient_pkLoserGiftInfoNotify_EventArgs) {
                target.pkLoserGiftInfoNotify((IPKClient_pkLoserGiftInfoNotify_EventArgs) event);
            }
            if (event instanceof IPKClient_pkLoserGiftInfoRsp_EventArgs) {
                target.pkLoserGiftInfoRsp((IPKClient_pkLoserGiftInfoRsp_EventArgs) event);
            }
            if (event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                target.onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs) event);
            }
            if (event instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                target.leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) event);
            }
            // The binder passes each event object through as it is, cast to its own type; what
            // happens next is up to the bead's handler.
            if (event instanceof IPKClient_onReceiveMstate_EventArgs) {
                target.onReceiveMstate((IPKClient_onReceiveMstate_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_onGiftUIHide_EventArgs) {
                target.onGiftUIHide((IGiftUIListener_onGiftUIHide_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_onGiftIconVisibleChanged_EventArgs) {
                target.onGiftIconVisibleChanged((IGiftUIListener_onGiftIconVisibleChanged_EventArgs) event);
            }
            if (event instanceof IMobileLiveClient_onBasketballStateChanged_EventArgs) {
                target.onBasketballStateChanged((IMobileLiveClient_onBasketballStateChanged_EventArgs) event);
            }
            if (event instanceof IGiftClient_SetHotGiftIconVisible_EventArgs) {
                target.setHotGiftIconVisible((IGiftClient_SetHotGiftIconVisible_EventArgs) event);
            }
            // The two paid-gift handlers are fed from PluginBus (see bindEvent); they are the only
            // types here not taken from the default RxBus.
            if (event instanceof IGiftClient_onSendPaidGiftExtend_EventArgs) {
                target.onSendPaidGiftExtend((IGiftClient_onSendPaidGiftExtend_EventArgs) event);
            }
            if (event instanceof IGiftClient_onSendPaidGift_EventArgs) {
                target.onSendPaidGift((IGiftClient_onSendPaidGift_EventArgs) event);
            }
        }
    }

    @Override
    public void bindEvent(ShenYouBead target) {
        // Only the call that flips invoke from false to true sets the target and subscribes; a
        // repeated bindEvent leaves the existing subscriptions as they are.
        if (invoke.compareAndSet(false, true)) {
            // target is set before any subscription, so an event arriving during registration
            // already has a bead to call.
            this.target = target;
            // Each registration's Disposable goes into mSniperDisposableList. A type registered
            // here but not tested in projectEventConsume would be received and ignored, and a type
            // tested there but not registered here would never arrive.
            mSniperDisposableList.add(RxBus.getDefault().register(IPKClient_hidHotGiftGuid_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatInputSwitch_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPKClient_showHotGiftGuid_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPKClient_pkLoserGiftInfoNotify_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPKClient_pkLoserGiftInfoRsp_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPKClient_onReceiveMstate_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftUIHide_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftIconVisibleChanged_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveClient_onBasketballStateChanged_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftClient_SetHotGiftIconVisible_EventArgs.class, true, true).subscribe(mProjectConsumer));
            // Subscribed through PluginBus.INSTANCE.get() instead of RxBus.getDefault(), but into
            // the same consumer and disposable list.
            mSniperDisposableList.add(PluginBus.INSTANCE.get().register(IGiftClient_onSendPaidGiftExtend_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(PluginBus.INSTANCE.get().register(IGiftClient_onSendPaidGift_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
