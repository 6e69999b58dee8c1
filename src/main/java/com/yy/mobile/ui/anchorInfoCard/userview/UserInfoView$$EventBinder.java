/*
 * Routes bus events to a UserInfoView. bindEvent subscribes the proxy's consumer to
 * ITrueLoveClient_onQueryAnchorRoomId_EventArgs on the default RxBus once. projectEventConsume
 * then forwards each matching event to the bound view while the invoke flag is set.
 */
package com.yy.mobile.ui.anchorInfoCard.userview;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryAnchorRoomId_EventArgs;

public class UserInfoView$$EventBinder extends EventProxy<UserInfoView> {
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof ITrueLoveClient_onQueryAnchorRoomId_EventArgs) {
                target.onQueryAnchorRoomId((ITrueLoveClient_onQueryAnchorRoomId_EventArgs) event);
            }
        }
    }

    @Override
    public void bindEvent(UserInfoView target) {
        // compareAndSet makes a repeated bind without an unbind a no-op, so one view never gets
        // two subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(ITrueLoveClient_onQueryAnchorRoomId_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
