package com.yy.android.sniper.api.darts;

import java.util.Map;

/** Stand-in for the host's Darts runtime: a plug-in's generated map of core interface to its core. */
public interface DartsFactory {
    Map<Class, Darts> getDartsMap();
}
