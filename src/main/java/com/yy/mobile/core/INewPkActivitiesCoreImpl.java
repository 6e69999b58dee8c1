/*
 * Empty class that DartsRegister registers as the INewPkActivitiesCore implementation.
 */
package com.yy.mobile.core;

import com.yy.android.sniper.annotation.sneak.DartsRegister;

@DartsRegister(dependent = INewPkActivitiesCore.class)
public class INewPkActivitiesCoreImpl implements INewPkActivitiesCore {
}
