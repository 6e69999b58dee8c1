package com.yymobile.core.role;

import com.yymobile.core.IBaseCore;

/** Stand-in for the host's role core interface (the plug-in's RoleModuleCoreImpl serves it). */
public interface RoleModuleCore extends IBaseCore {
}
