/*
 * Connects a DiamondBroadcastViewController to two event buses and routes each arriving event, by
 * its class, to the matching handler on that controller. bindEvent must run first: it stores the
 * target and subscribes mProjectConsumer to eleven event types, seven on PluginBus and four on
 * RxBus. The shared invoke flag gates both sides, so binding happens once and no handler is called
 * while the flag is false.
 */
package com.yy.mobile.ui.fullservicebroadcast;

import com.duowan.mobile.entlive.events.BroadcastClient_onPRedPacketDiamondBC_EventArgs;
import com.duowan.mobile.entlive.events.BroadcastClient_onPRedPacketDiamondRemindBC_EventArgs;
import com.duowan.mobile.entlive.events.BroadcastClient_onPRedPacketGoldBC_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onComboAllChannelNotify_EventArgs;
import com.duowan.mobile.entlive.events.IMessageQueueClient_onBroadCastNotify_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onHourRankBC_EventArgs;
import com.duowan.mobile.entlive.events.ITouchComponentClient_onSwipeVertical_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarBrocastNotify_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftButtonClick_EventArgs;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryMobPushRsp_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;

public class DiamondBroadcastViewController$$EventBinder extends EventProxy<DiamondBroadcastViewController> {
    /**
     * Each check is a separate if rather than an else-if chain, so an object that is an instance
     * of more than one listed class reaches every matching handler, in the order written here.
     */
    public void projectEventConsume(Object event) {
        // Events that arrive while invoke is false are dropped without reaching the controller.
        if (invoke.get()) {
            if (event instanceof IMessageQueueClient_onBroadCastNotify_EventArgs) {
                target.onBroadCastNotify((IMessageQueueClient_onBroadCastNotify_EventArgs) event);
            }
            if (event instanceof IRichTopClient_onHourRankBC_EventArgs) {
                target.onHourRankBC((IRichTopClient_onHourRankBC_EventArgs) event);
            }
            if (event instanceof IGiftClient_onComboAllChannelNotify_EventArgs) {
                target.onComboAllChannelNotify((IGiftClient_onComboAllChannelNotify_EventArgs) event);
            }
            if (event instanceof BroadcastClient_onPRedPacketGoldBC_EventArgs) {
                target.onPRedPacketGoldBC((BroadcastClient_onPRedPacketGoldBC_EventArgs) event);
            }
            if (event instanceof BroadcastClient_onPRedPacketDiamondBC_EventArgs) {
                target.onPRedPacketDiamondBC((BroadcastClient_onPRedPacketDiamondBC_EventArgs) event);
            }
            if (event instanceof BroadcastClient_onPRedPacketDiamondRemindBC_EventArgs) {
                target.onPRedPacketDiamondRemindBC((BroadcastClient_onPRedPacketDiamondRemindBC_EventArgs) event);
            }
            if (event instanceof IWeekStarClient_onWeekStarBrocastNotify_EventArgs) {
                target.onWeekStarBrocastNotify((IWeekStarClient_onWeekStarBrocastNotify_EventArgs) event);
            }
            // Join-channel success is routed like the broadcast notices even though it is
            // subscribed on the other bus.
            if (event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                target.onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs) event);
            }
            if (event instanceof ITrueLoveClient_onQueryMobPushRsp_EventArgs) {
                target.onQueryMobPushRsp((ITrueLoveClient_onQueryMobPushRsp_EventArgs) event);
            }
            if (event instanceof ITouchComponentClient_onSwipeVertical_EventArgs) {
                target.onSwipeVertical((ITouchComponentClient_onSwipeVertical_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_onGiftButtonClick_EventArgs) {
                target.onGiftButtonClick((IGiftUIListener_onGiftButtonClick_EventArgs) event);
            }
        }
    }

    /**
     * Only the first call that changes invoke from false to true stores the target and subscribes.
     * Later calls while the flag stays true do nothing, so a second controller passed in is
     * ignored and no event type is subscribed twice.
     */
    @Override
    public void bindEvent(DiamondBroadcastViewController target) {
        if (invoke.compareAndSet(false, true)) {
            // The target is stored before any subscription exists, so events from these
            // subscriptions find it already set.
            this.target = target;
            // Every registration shares mProjectConsumer and adds its returned disposable to
            // mSniperDisposableList; the two true arguments are the same for all eleven.
            mSniperDisposableList.add(PluginBus.INSTANCE.get().register(IMessageQueueClient_onBroadCastNotify_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(PluginBus.INSTANCE.get().register(IRichTopClient_onHourRankBC_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(PluginBus.INSTANCE.get().register(IGiftClient_onComboAllChannelNotify_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(PluginBus.INSTANCE.get().register(BroadcastClient_onPRedPacketGoldBC_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(PluginBus.INSTANCE.get().register(BroadcastClient_onPRedPacketDiamondBC_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(PluginBus.INSTANCE.get().register(BroadcastClient_onPRedPacketDiamondRemindBC_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(PluginBus.INSTANCE.get().register(IWeekStarClient_onWeekStarBrocastNotify_EventArgs.class, true, true).subscribe(mProjectConsumer));
            // From here the registrations use RxBus.getDefault(): join-channel, mob-push query,
            // vertical swipe and gift button events come from that bus, not from PluginBus.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ITrueLoveClient_onQueryMobPushRsp_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ITouchComponentClient_onSwipeVertical_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftButtonClick_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
