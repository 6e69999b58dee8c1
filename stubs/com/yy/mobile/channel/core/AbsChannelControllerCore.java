package com.yy.mobile.channel.core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;

/** Stand-in for the host's channel controller core, which a channel template may register to take over. */
public abstract class AbsChannelControllerCore {
    public abstract Observable<Boolean> querySubscribeObservable(long anchorUid);

    public abstract boolean isInterceptShowLeaveChannelTip(long anchorUid, FragmentActivity activity);

    public abstract boolean isInterceptShowPersonalCard(long uid, boolean isAnchor, int from, FragmentManager fragmentManager,
            boolean hasNoble, String headUrl);

    public abstract boolean isInterceptShowSlideFunctionsComponent();

    public abstract boolean isInterceptPrivateChatComponent(long uid, FragmentManager fragmentManager);

    /** The template's own head-info fragment for the anchor, or null for the plug-in's. */
    public abstract Fragment interceptNewProgramInfoFragmentInstance(long uid);
}
