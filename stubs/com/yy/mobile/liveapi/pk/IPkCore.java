package com.yy.mobile.liveapi.pk;

import com.yymobile.core.IBaseCore;

/** Stand-in for the host's PK core interface (the plug-in's PkCoreImpl serves it). */
public interface IPkCore extends IBaseCore {
    boolean isPkShow();
}
