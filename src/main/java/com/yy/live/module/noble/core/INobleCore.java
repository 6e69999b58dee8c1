package com.yy.live.module.noble.core;

import com.yymobile.core.IBaseCore;

/** The plug-in's noble core, registered in its Darts map. */
public interface INobleCore extends IBaseCore {
}
