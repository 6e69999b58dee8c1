/*
 * Routes eight bus event types by class to a ReplayControlFragment. They cover profile and user
 * detail results, replay reporting, playback time and playing state, hiding the controller, and
 * deletion of replay histories. bindEvent stores the fragment and subscribes mProjectConsumer to
 * all eight on RxBus.getDefault(). The shared invoke flag lets binding happen once and blocks
 * delivery while it is false.
 */
package com.yy.mobile.ui.mobilelive;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_replayReportFinish_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_replayReport_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayPlaying_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayTimeChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.ISongChooseClient_onHideReplayController_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;

public class ReplayControlFragment$$EventBinder extends EventProxy<ReplayControlFragment> {
    public void projectEventConsume(Object event) {
        // The checks are independent ifs, so each event is tested against every type below, not
        // just until the first match.
        if (invoke.get()) {
            if (event instanceof IProfileClient_onRequestProfile_EventArgs) {
                target.onRequestProfile((IProfileClient_onRequestProfile_EventArgs) event);
            }
            if (event instanceof IMobileLiveClient_replayReport_EventArgs) {
                target.replayReport((IMobileLiveClient_replayReport_EventArgs) event);
            }
            if (event instanceof IMobileLiveClient_replayReportFinish_EventArgs) {
                target.replayReportFinish((IMobileLiveClient_replayReportFinish_EventArgs) event);
            }
            // Time-changed events reach onReplayTimeChanged every time they are posted; this
            // binder does no throttling.
            if (event instanceof IMobileLiveReplayClient_onReplayTimeChanged_EventArgs) {
                target.onReplayTimeChanged((IMobileLiveReplayClient_onReplayTimeChanged_EventArgs) event);
            }
            if (event instanceof IMobileLiveReplayClient_onReplayPlaying_EventArgs) {
                target.onReplayPlaying((IMobileLiveReplayClient_onReplayPlaying_EventArgs) event);
            }
            // The hide-controller event type is declared under the song-choose client, but this
            // fragment handles it.
            if (event instanceof ISongChooseClient_onHideReplayController_EventArgs) {
                target.onHideReplayController((ISongChooseClient_onHideReplayController_EventArgs) event);
            }
            if (event instanceof IUserClient_onRequestDetailUserInfo_EventArgs) {
                target.onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs) event);
            }
            if (event instanceof IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs) {
                target.onDeleteMobileLiveReplayHistories((IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs) event);
            }
        }
    }

    /**
     * Only the call that changes invoke from false to true stores the target and subscribes; any
     * later call leaves the first target in place.
     */
    @Override
    public void bindEvent(ReplayControlFragment target) {
        if (invoke.compareAndSet(false, true)) {
            // The target is assigned before the first subscription, so events from these
            // subscriptions find it already set.
            this.target = target;
            // Every registration passes the same two true flags and the same consumer, and keeps
            // the returned disposable in mSniperDisposableList.
            mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveClient_replayReport_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveClient_replayReportFinish_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveReplayClient_onReplayTimeChanged_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveReplayClient_onReplayPlaying_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ISongChooseClient_onHideReplayController_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
