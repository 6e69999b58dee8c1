package com.yymobile.core.mobilelive;

import com.yymobile.core.IBaseCore;

/** Stand-in for the host's replay danmu core interface (the plug-in's MobileLiveReplayDanmuCoreImpl serves it). */
public interface IMobileLiveReplayDanmuCore extends IBaseCore {
}
