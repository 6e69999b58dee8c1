/*
 * Routes three bus event types by class to a MobileLiveReplayLeaveActivity: replay lists,
 * leave-replay info and detailed user info. bindEvent is guarded by the invoke flag; it stores the
 * target once and subscribes mProjectConsumer to each type.
 */
package com.yy.mobile.ui.mobilelive;

import com.duowan.mobile.entlive.events.IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onGetReplayInfos_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;

public class MobileLiveReplayLeaveActivity$$EventBinder extends EventProxy<MobileLiveReplayLeaveActivity> {
    public void projectEventConsume(Object event) {
        // While invoke is false, events are dropped before any cast.
        if (invoke.get()) {
            if (event instanceof IMobileLiveClient_onGetReplayInfos_EventArgs) {
                target.onGetReplayInfos((IMobileLiveClient_onGetReplayInfos_EventArgs) event);
            }
            if (event instanceof IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs) {
                target.onQueryLeaveReplayInfo((IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs) event);
            }
            if (event instanceof IUserClient_onRequestDetailUserInfo_EventArgs) {
                target.onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs) event);
            }
        }
    }

    @Override
    public void bindEvent(MobileLiveReplayLeaveActivity target) {
        // Calls after the first successful flag change do nothing, so this binder never subscribes
        // the activity twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveClient_onGetReplayInfos_EventArgs.class, true, true).subscribe(mProjectConsumer));
            // Leave-replay info comes from PluginBus; the other two come from RxBus.
            mSniperDisposableList.add(PluginBus.INSTANCE.get().register(IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
