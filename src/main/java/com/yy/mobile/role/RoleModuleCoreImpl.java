/*
 * Empty class that DartsRegister registers as the RoleModuleCore implementation.
 */
package com.yy.mobile.role;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yymobile.core.role.RoleModuleCore;

@DartsRegister(dependent = RoleModuleCore.class)
public class RoleModuleCoreImpl implements RoleModuleCore {
}
