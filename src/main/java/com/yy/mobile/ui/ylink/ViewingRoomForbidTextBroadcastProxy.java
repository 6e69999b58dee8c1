/*
 * Holds an empty DefaultForbidText, registered through DartsRegister as the implementation for
 * ForbidTextCore, with no members of its own.
 */
package com.yy.mobile.ui.ylink;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.ui.chatemotion.ForbidTextCore;

public class ViewingRoomForbidTextBroadcastProxy {

    /** The viewing room's default {@link ForbidTextCore}. */
    @DartsRegister(dependent = ForbidTextCore.class)
    public static class DefaultForbidText implements ForbidTextCore {
    }
}
