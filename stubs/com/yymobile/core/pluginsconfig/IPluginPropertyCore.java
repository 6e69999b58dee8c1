package com.yymobile.core.pluginsconfig;

/** Stand-in for the host's plug-in property core: per-plug-in settings the server configures. */
public interface IPluginPropertyCore {
    /** The setting for the key, or the default when it is not configured (nothing is, in a new host session). */
    default Object getCustomerConfig(String key, Object defaultValue) {
        return defaultValue;
    }
}
