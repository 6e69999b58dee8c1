/*
 * Empty class that DartsRegister registers as the IExtendLayoutCore implementation.
 */
package com.yy.live.module.extend;

import com.yy.android.sniper.annotation.sneak.DartsRegister;

@DartsRegister(dependent = IExtendLayoutCore.class)
public class ExtendLayoutCoreImpl implements IExtendLayoutCore {
}
