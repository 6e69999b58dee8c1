package com.yy.mobile.core;

import com.yymobile.core.IBaseCore;

/** The plug-in's PK activities core, registered in its Darts map. */
public interface INewPkActivitiesCore extends IBaseCore {
}
