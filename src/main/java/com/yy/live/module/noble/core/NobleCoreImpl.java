/*
 * Empty class that DartsRegister registers as the INobleCore implementation.
 */
package com.yy.live.module.noble.core;

import com.yy.android.sniper.annotation.sneak.DartsRegister;

@DartsRegister(dependent = INobleCore.class)
public class NobleCoreImpl implements INobleCore {
}
