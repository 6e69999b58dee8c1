/*
 * Empty class that DartsRegister registers as the implementation of ILivePluginCore.
 */
package com.yy.live.core;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yymobile.core.mobilelive.ILivePluginCore;

@DartsRegister(dependent = ILivePluginCore.class)
public class LivePluginCoreImpl implements ILivePluginCore {
}
