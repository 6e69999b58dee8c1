/*
 * Forwards events from two buses to one LinkGiftCombleController: bindEvent subscribes
 * mProjectConsumer to five event types, keeping each subscription in mSniperDisposableList, and
 * projectEventConsume calls the handler on target that matches the event's runtime type. Both
 * paths share the invoke flag, so binding happens at most once and events reach target only while
 * the flag is true.
 */
package com.yy.mobile.ui.widget.comble;

import com.duowan.mobile.entlive.events.IGiftClient_onSendComboGift_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendNewComboGift_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.ICavalierClient_onTaskFinishDelayTips_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideImmediately_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;

public class LinkGiftCombleController$$EventBinder extends EventProxy<LinkGiftCombleController> {
    public void projectEventConsume(Object event) {
        // Events delivered while invoke is false are dropped without reaching target.
        if (invoke.get()) {
            if (event instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                target.leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_onHideImmediately_EventArgs) {
                target.onHideImmediately((IGiftUIListener_onHideImmediately_EventArgs) event);
            }
            if (event instanceof IGiftClient_onSendComboGift_EventArgs) {
                target.onSendComboGift((IGiftClient_onSendComboGift_EventArgs) event);
            }
            if (event instanceof IGiftClient_onSendNewComboGift_EventArgs) {
                target.onSendNewComboGift((IGiftClient_onSendNewComboGift_EventArgs) event);
            }
            if (event instanceof ICavalierClient_onTaskFinishDelayTips_EventArgs) {
                target.onTaskFinishDelayTips((ICavalierClient_onTaskFinishDelayTips_EventArgs) event);
            }
        }
    }

    @Override
    public void bindEvent(LinkGiftCombleController target) {
        // compareAndSet lets only the first call bind; a later call, even with another controller,
        // changes neither target nor the subscriptions.
        if (invoke.compareAndSet(false, true)) {
            // target is assigned before any subscription is made, so no consumed event can find it
            // unset.
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onHideImmediately_EventArgs.class, true, true).subscribe(mProjectConsumer));
            // The two gift combo events come from PluginBus; the other three come from the default
            // RxBus.
            mSniperDisposableList.add(PluginBus.INSTANCE.get().register(IGiftClient_onSendComboGift_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(PluginBus.INSTANCE.get().register(IGiftClient_onSendNewComboGift_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ICavalierClient_onTaskFinishDelayTips_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
