/*
 * Routes bus events by class to a MicCardController's handlers: mode switch, connectivity,
 * leave-channel clearing, video stream presence, content recommendation and mic card URL changes.
 * bindEvent stores the target and subscribes mProjectConsumer to seven types, six on RxBus and one
 * on PluginBus; the invoke flag gates delivery.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard;

import com.duowan.mobile.entlive.events.IMediaVideoBasicClient_showContentRecommendComponent_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onLeaveClear_EventArgs;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onSetMicCardUrl_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;

public class MicCardController$$EventBinder extends EventProxy<MicCardController> {
    public void projectEventConsume(Object event) {
        // Nothing is delivered to the controller while invoke is false.
        if (invoke.get()) {
            // Several handler names differ from their event names, so match them by the cast type,
            // not the name. For example, the stop-switch event goes to onVideoAudioModeSwitch and
            // the leave-clear event goes to onLeaveChannelClear.
            if (event instanceof IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs) {
                target.onVideoAudioModeSwitch((IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs) event);
            }
            if (event instanceof IConnectivityClient_onConnectivityChange_EventArgs) {
                target.onConnectivityChange((IConnectivityClient_onConnectivityChange_EventArgs) event);
            }
            if (event instanceof IMediaVideoBasicClient_onLeaveClear_EventArgs) {
                target.onLeaveChannelClear((IMediaVideoBasicClient_onLeaveClear_EventArgs) event);
            }
            // The no-stream and has-stream events are separate classes with separate handlers,
            // onNoVideoStreamNotify and hasVideoStreamNotify, so the controller learns of each
            // change through a distinct call.
            if (event instanceof NoVideoStreamEvent) {
                target.onNoVideoStreamNotify((NoVideoStreamEvent) event);
            }
            if (event instanceof HasVideoStreamEvent) {
                target.hasVideoStreamNotify((HasVideoStreamEvent) event);
            }
            if (event instanceof IMediaVideoBasicClient_showContentRecommendComponent_EventArgs) {
                target.showContentRecommendComponent((IMediaVideoBasicClient_showContentRecommendComponent_EventArgs) event);
            }
            if (event instanceof IMediaVideoBasicClient_onSetMicCardUrl_EventArgs) {
                target.onMicCardChange((IMediaVideoBasicClient_onSetMicCardUrl_EventArgs) event);
            }
        }
    }

    /**
     * Only the first call that sets invoke from false to true stores the target and subscribes, so
     * repeated binding adds no duplicate subscriptions.
     */
    @Override
    public void bindEvent(MicCardController target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Each subscription's disposable is added to mSniperDisposableList.
            mSniperDisposableList.add(RxBus.getDefault().register(IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IConnectivityClient_onConnectivityChange_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMediaVideoBasicClient_onLeaveClear_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(NoVideoStreamEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(HasVideoStreamEvent.class, true, true).subscribe(mProjectConsumer));
            // The content recommendation event is the only one taken from PluginBus; all the
            // others here use RxBus.getDefault().
            mSniperDisposableList.add(PluginBus.INSTANCE.get().register(IMediaVideoBasicClient_showContentRecommendComponent_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMediaVideoBasicClient_onSetMicCardUrl_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
