package com.yymobile.core.rn;

import com.yymobile.core.IBaseCore;

/** Stand-in for the host's React Native fragment core interface (the plug-in's RnFragmentCoreImpl serves it). */
public interface IRnFragmentCore extends IBaseCore {
}
