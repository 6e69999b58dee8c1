/*
 * Routes profile-answer events from the default RxBus to
 * SmallVideoLiveStatusPresenter.onRequestProfile: bindEvent sets the target and subscribes the
 * shared consumer once, and projectEventConsume forwards events only while invoke is true.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.livestatus;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;

public class SmallVideoLiveStatusPresenter$$EventBinder extends EventProxy<SmallVideoLiveStatusPresenter> {
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof IProfileClient_onRequestProfile_EventArgs) {
                target.onRequestProfile((IProfileClient_onRequestProfile_EventArgs) event);
            }
        }
    }

    @Override
    public void bindEvent(SmallVideoLiveStatusPresenter target) {
        // Only the call that switches invoke from false to true registers; a repeated bindEvent
        // adds no second subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
