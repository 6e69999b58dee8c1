package com.yy.mobile.ui.chatemotion;

import com.yymobile.core.IBaseCore;

/** The plug-in's core for forbidden chat text, registered in its Darts map. */
public interface ForbidTextCore extends IBaseCore {
}
