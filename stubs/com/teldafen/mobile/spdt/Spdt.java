package com.teldafen.mobile.spdt;

import com.teldafen.mobile.spdt.annotation.SpdtIndex;
import com.yy.mobile.config.BasicConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's flavour runtime. The actual class of an expected one comes from the generated
 * factory com.teldafen.mobile.spdt.factory.&lt;Module&gt;&lt;abs(name hash)&gt;SpdtFactory of a loaded plug-in,
 * whose @SpdtIndex names the expected class. The flavour is the host's; none is set by default.
 */
public class Spdt {
    /** The plug-ins this host loads. */
    private static final String[] MODULES = {"Pluginunionlive"};
    private static final Map<Class<?>, Object> ACTUALS = new HashMap<>();
    private static Object flavor = new Object();

    public static Object currentFlavor() {
        return flavor;
    }

    public static synchronized void setFlavor(Object newFlavor) {
        flavor = newFlavor;
        ACTUALS.clear();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T ofOrNull(Class<T> expected) {
        if (ACTUALS.containsKey(expected)) {
            return (T) ACTUALS.get(expected);
        }
        T actual = null;
        for (String module : MODULES) {
            String name = "com.teldafen.mobile.spdt.factory." + module
                    + Math.abs(expected.getName().hashCode()) + "SpdtFactory";
            try {
                Class<?> factory = Class.forName(name);
                SpdtIndex index = factory.getAnnotation(SpdtIndex.class);
                if (index != null && index.clsName().equals(expected.getName())) {
                    actual = ((SpdtExpectToActualFactory<T>) factory.getDeclaredConstructor().newInstance()).create();
                    break;
                }
            } catch (ReflectiveOperationException ignored) {
                // no factory of this module for the class
            }
        }
        ACTUALS.put(expected, actual);
        return actual;
    }

    public static <T> T of(Class<T> expected) {
        T actual = ofOrNull(expected);
        if (actual == null) {
            throw new IllegalStateException("no actual class for " + expected.getName());
        }
        return actual;
    }

    public static int color(int colorResId) {
        return BasicConfig.getInstance().getAppContext().getResources().getColor(colorResId);
    }
}
