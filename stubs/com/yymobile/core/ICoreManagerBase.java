package com.yymobile.core;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.basechannel.IChannelLinkCoreEx;
import com.yymobile.core.combo.ComboUICoreImpl;
import com.yymobile.core.combo.IComboUICore;

import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the host's core manager. getCore(key) answers the core registered for the key: a core the
 * host's part registered, else the plug-in's own core from a registered Darts factory, else the host's own
 * core (one channel link core for both keys, ComboUICoreImpl, a channel controller that takes over nothing),
 * else a {@link StandInCore} for a host interface. addClient/removeClient bind and unbind an EventCompat's events.
 */
public class ICoreManagerBase {
    private static final Map<Class<?>, Object> CORES = new ConcurrentHashMap<>();
    private static final List<DartsFactory> FACTORIES = new CopyOnWriteArrayList<>();

    public static void registerDartsFactory(DartsFactory factory) {
        FACTORIES.add(factory);
    }

    public static <T> void registerCore(Class<T> key, T core) {
        CORES.put(key, core);
    }

    /** Forgets every core and factory (a new host session). */
    public static void reset() {
        CORES.clear();
        FACTORIES.clear();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getCore(Class<T> key) {
        if (key == IChannelLinkCoreEx.class) {
            return (T) getCore(IChannelLinkCore.class);
        }
        Object core = CORES.get(key);
        if (core == null) {
            for (DartsFactory factory : FACTORIES) {
                Darts darts = factory.getDartsMap().get(key);
                if (darts != null) {
                    return (T) darts.getDartsInstance();
                }
            }
            if (key == IChannelLinkCore.class) {
                core = StandInCore.create(IChannelLinkCoreEx.class);
            } else if (key == IComboUICore.class) {
                core = new ComboUICoreImpl();
            } else if (key == AbsChannelControllerCore.class) {
                core = new AbsChannelControllerCore() { };
            } else if (key.isInterface()) {
                core = StandInCore.create(key);
            } else if (!Modifier.isAbstract(key.getModifiers())) {
                try {
                    core = key.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("no core for " + key.getName(), e);
                }
            }
            if (core != null) {
                CORES.put(key, core);
            }
        }
        return (T) core;
    }

    public static IChannelLinkCore getChannelLinkCore() {
        return getCore(IChannelLinkCore.class);
    }

    public static void addClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventBind();
        }
    }

    public static void removeClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventUnBind();
        }
    }
}
