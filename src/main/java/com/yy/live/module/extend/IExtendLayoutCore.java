package com.yy.live.module.extend;

import com.yymobile.core.IBaseCore;

/** The plug-in's extend-layout core, registered in its Darts map. */
public interface IExtendLayoutCore extends IBaseCore {
}
