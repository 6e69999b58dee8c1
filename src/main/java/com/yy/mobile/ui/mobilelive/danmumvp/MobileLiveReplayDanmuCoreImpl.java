/*
 * Empty class that DartsRegister registers as the implementation of IMobileLiveReplayDanmuCore,
 * adding no members of its own.
 */
package com.yy.mobile.ui.mobilelive.danmumvp;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yymobile.core.mobilelive.IMobileLiveReplayDanmuCore;

@DartsRegister(dependent = IMobileLiveReplayDanmuCore.class)
public class MobileLiveReplayDanmuCoreImpl implements IMobileLiveReplayDanmuCore {
}
