package com.yymobile.core.mobilelive;

import com.yymobile.core.IBaseCore;

/** Stand-in for the host's live plug-in core interface (the plug-in's LivePluginCoreImpl serves it). */
public interface ILivePluginCore extends IBaseCore {
}
