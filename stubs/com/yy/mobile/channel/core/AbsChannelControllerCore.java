package com.yy.mobile.channel.core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;

/**
 * Stand-in for the host's channel controller core: by default the channel template takes over nothing (no
 * interception, no subscribe answer of its own, no head-info fragment of its own); a template overrides.
 */
public abstract class AbsChannelControllerCore {
    public Observable<Boolean> querySubscribeObservable(long anchorUid) {
        return null;
    }

    public boolean isInterceptShowLeaveChannelTip(long anchorUid, FragmentActivity activity) {
        return false;
    }

    public boolean isInterceptShowPersonalCard(long uid, boolean isAnchor, int from, FragmentManager fragmentManager,
            boolean hasNoble, String headUrl) {
        return false;
    }

    public boolean isInterceptShowSlideFunctionsComponent() {
        return false;
    }

    public boolean isInterceptPrivateChatComponent(long uid, FragmentManager fragmentManager) {
        return false;
    }

    /** The template's own head-info fragment for the anchor, or null for the plug-in's. */
    public Fragment interceptNewProgramInfoFragmentInstance(long uid) {
        return null;
    }
}
